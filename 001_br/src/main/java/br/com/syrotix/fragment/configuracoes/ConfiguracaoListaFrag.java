/*
 * Settings screen for the default list type and list order, each chosen from a spinner bound to
 * Parametros. Setup runs in onActivityCreated in the same order as the Bluetooth printer screen:
 * get Parametros from the Listener host, register listeners, load the server instance, then enable
 * the fields and bind the spinners. The fields are editable only when the server configuration is
 * not in use.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

public class ConfiguracaoListaFrag
        extends Fragment
        implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener
{
    /**
     * Shared settings object supplied by the host. Both spinners read and write it through
     * bindings.
     */
    private Parametros mParametros;
    /**
     * Configuration id of the device instance when the screen opened.
     */
    private Integer mCfgServidorIdOriginal;
    private int mComponent;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.fragment_configuracao_lista, container, false);
   }

    public interface Listener {
        Parametros  onGetParametros();
    }


   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
       try
       {
           Object fragActivity = getActivity();
           // A host that is not a Listener, or a null activity, stops the setup with this message.
           if ( !(fragActivity instanceof Listener) )
               throw new Exception("Interface ConfiguracaoListaFrag.Listener não implementada."); 
           
           mParametros = ((Listener) fragActivity ).onGetParametros();
           mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
           mParametros.setOnChangeConfiguracaoServidorListener( this );
           mParametros.getInstanceDispositivo().addFieldOnChangeListener( this );
           mParametros.getInstanceServidor().LoadDB( mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger() );
           iniciaComponentes();
           dataBinding();
       } catch (Exception e) 
       {
           MensagemView.show( getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO );
       }
   }

    private void iniciaComponentes()
    {
       // The spinners are disabled while getUsaConfigServidor is true. For example, true makes
       // HabilitaCampos(false).
       HabilitaCampos( !mParametros.getUsaConfigServidor() );
       mComponent = getActivity().getIntent().getIntExtra("Component", 0);
       // Focuses the view whose id came in the intent extra "Component". A value of 0 means none.
       if ( mComponent != 0 ) getView().findViewById( mComponent ).requestFocus();
   }

    private void dataBinding()
    {
        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();
        Spinner spinner = (Spinner) getView().findViewById(R.id.spn_TipoListaPadrao);
        // The bound integer is the spinner position, which is the index into TipoLista.values().
        // The same holds for OrdemLista below, so enum order defines the stored values.
        ArrayAdapter<Tipos.TipoLista> adapter = new ArrayAdapter<Tipos.TipoLista>(getActivity(), android.R.layout.simple_spinner_item, Tipos.TipoLista.values());
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinner), mParametros, "TipoListaPadraoInteger", BindingMode.TWO_WAY);
        spinner = (Spinner) getView().findViewById(R.id.spn_OrdemListaPadrao);
        ArrayAdapter<Tipos.OrdemLista> adapter2 = new ArrayAdapter<Tipos.OrdemLista>(getActivity(), android.R.layout.simple_spinner_item, Tipos.OrdemLista.values());
        adapter2.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter2);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinner), mParametros, "OrdemListaPadraoInteger", BindingMode.TWO_WAY);


     }

    /**
     * This screen has no clickable lookups, so the click and result callbacks are empty.
     */
    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void OnResult(Object object, Integer componenteId)
    {
    }

    @Override
    public void onDestroy()
    {
        // Undoes the field-listener registration. mParametros stays null if the host check failed.
        if ( mParametros != null )
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener( this );
        super.onDestroy();
    }

    /**
     * Enables or disables both spinners. It does nothing once the view is gone.
     */
    public void HabilitaCampos( boolean habilita )
   {
       if ( getView() == null )
           return;
       getView().findViewById( R.id.spn_TipoListaPadrao ).setEnabled(habilita);
       getView().findViewById( R.id.spn_OrdemListaPadrao ).setEnabled(habilita);
   }

    /**
     * Registered with the device instance but ignores every field change.
     */
    @Override
    public void onChange(String fieldName, Object o)
    {
    }
}
