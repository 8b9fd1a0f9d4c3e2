/*
 * Android fragment that shows two spinners for how the salesperson sees clients and sales, bound
 * two-way to integer properties of a Parametros object supplied by the host activity. When the
 * activity is created, it fetches that object and records the device's mobile configuration id. It
 * then registers itself for server-configuration and device field changes, loads the server
 * instance for that id, and builds and binds the spinners. The spinners start enabled only when
 * server configuration is not in use. The field listener is removed again in onDestroy.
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
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos.VisualizacaoVendasVendedorTipo;
import melbeTec.model.geral.ParametrosTipos.VisualizacaoVendedorTipo;

public class ConfiguracaoVendedorVendasExternasFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {

    /**
     * The host activity must implement this to hand over the shared Parametros instance the
     * spinners read from and write to.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    private Parametros mParametros;
    private int mComponent;
    /**
     * Device mobile configuration id as it stood when the fragment started, taken before any
     * binding can change it.
     */
    private Integer mCfgServidorIdOriginal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_configuracao_vendedor_vendas_externas, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Precondition: without the interface, the thrown exception is caught below and shown
            // as an error, leaving the spinners unbound.
            if (!(getActivity() instanceof Listener))
                throw new Exception("Interface ConfiguracaoVendedorFrag.Listener não implementada.");

            mParametros = ((Listener) getActivity()).onGetParametros();
            mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
            mParametros.setOnChangeConfiguracaoServidorListener(this);
            mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);

            // Loads the server instance for the device's configuration id before the spinners are
            // set up and bound.
            mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());

            // Both steps call getView(), which is only available because onCreateView has already
            // inflated the layout.
            iniciaComponentes();
            dataBinding();


        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void OnResult(Object reference, Integer id) {

    }

    @Override
    public void onClick(View view) {
    }

    private void iniciaComponentes() {
        // The spinners are editable only when the device does not use the server configuration.
        HabilitaCampos(!mParametros.getUsaConfigServidor());

        // The launching intent may name a view id under "Component". The default 0 means none, so
        // no focus is requested.
        mComponent = getActivity().getIntent().getIntExtra("Component", 0);

        if (mComponent != 0){
            getView().findViewById(mComponent).requestFocus();
        }
    }

    private void dataBinding() {
        // Drops existing trackers on the UsaConfigServidor trackable before new bindings are made.
        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        Spinner spinnerVisualizacaoVendedorClientes = (Spinner) getView().findViewById(R.id.Spinner_VisualizacaoVendedorClientes);
        // Items come from values() in declaration order, so a spinner position is that constant's
        // index. The binder then ties the position to the named integer property in both
        // directions.
        final ArrayAdapter<VisualizacaoVendedorTipo> adapterVisualizacaoVendedorClientes = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, VisualizacaoVendedorTipo.values());
        adapterVisualizacaoVendedorClientes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVisualizacaoVendedorClientes.setAdapter(adapterVisualizacaoVendedorClientes);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerVisualizacaoVendedorClientes), mParametros, "VendedorVisualizaClientesInteger", BindingMode.TWO_WAY);

        Spinner spinnerVisualizacaoVendaVendedor = (Spinner) getView().findViewById(R.id.Spinner_VisualizacaoVendasVendedor);
        final ArrayAdapter<VisualizacaoVendasVendedorTipo> adaptervisualizacaoVendedorVendas = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, VisualizacaoVendasVendedorTipo.values());
        adaptervisualizacaoVendedorVendas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVisualizacaoVendaVendedor.setAdapter(adaptervisualizacaoVendedorVendas);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerVisualizacaoVendaVendedor), mParametros, "VendedorVisualizaVendasInteger", BindingMode.TWO_WAY);
    }

    @Override
    public void onChange(String propName, Object value) {

    }

    public void HabilitaCampos(boolean bHabilita) {
        // Does nothing if called before the view is inflated or after it is gone.
        if (getView() == null)
            return;

        getView().findViewById(R.id.Spinner_VisualizacaoVendedorClientes).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_VisualizacaoVendasVendedor).setEnabled(bHabilita);
    }

    @Override
    public void onDestroy() {
        // mParametros is still null if onActivityCreated failed at the interface check. Otherwise,
        // unregistering stops the device instance from notifying a destroyed fragment.
        if(mParametros != null)
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        super.onDestroy();
    }
}
