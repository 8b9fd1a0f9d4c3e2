/*
 * Binds the switches, integer fields and two enum spinners of a settings layout two-way to
 * properties of a Parametros object supplied by the host activity. onActivityCreated gets that
 * object through Listener, registers this fragment as a listener and loads the server instance for
 * the device's configuration id. It then runs iniciaComponentes before dataBinding, and both need
 * the inflated view. HabilitaCampos disables four inputs while Parametros reports that the server
 * configuration is in use. Setup errors are shown as messages rather than thrown, and onDestroy
 * removes the field listener added at creation.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;

import br.com.syrotix.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

public class ConfiguracaoOutrosFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener,
        BaseCadastro.FieldOnChangeListener {

    /**
     * Set only in onActivityCreated; stays null when the host does not implement Listener, which
     * is why onDestroy checks it.
     */
    private Parametros mParametros;
    private Integer mCfgServidorIdOriginal;
    /**
     * View id taken from the launching intent's Component extra; 0 means no view is to receive
     * focus.
     */
    private int mComponent;

    /**
     * The host activity must implement this to hand over the shared Parametros; otherwise
     * onActivityCreated throws and only an error message is shown.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_configuracao_outros, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() instanceof Listener) {
                mParametros = ((Listener) getActivity()).onGetParametros();
                mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
                mParametros.setOnChangeConfiguracaoServidorListener(this);
                mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);
                mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());
            } else
                throw new Exception("Interface ConfiguracaoOutrosFrag.Listener não implementada.");

            // Runs after the Parametros setup because both steps read mParametros; if anything
            // above throws, neither runs and the layout stays unbound.
            iniciaComponentes();
            dataBinding();

        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {

        FuncoesUteis.setOnClickSwitch((ViewGroup) getView().findViewById(R.id.card_configuracao_outros));
         // Inputs are editable only while the server configuration is off; for example
         // getUsaConfigServidor() true gives HabilitaCampos(false).
         HabilitaCampos(!mParametros.getUsaConfigServidor());

        // If the id is not in this layout, findViewById returns null, requestFocus throws, and the
        // catch in onActivityCreated reports it, so dataBinding is skipped.
        mComponent = getActivity().getIntent().getIntExtra("Component", 0);
        if (mComponent != 0)
            getView().findViewById(mComponent).requestFocus();

    }

    private void dataBinding() {

        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        // Property names are plain strings, so renaming a Parametros property is not caught by the
        // compiler and must be mirrored here.
        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_valor)),
                mParametros, "CasasDecimais", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_qtde)),
                mParametros, "CasasDecimaisQuantidade", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.perguntar_item_igual)),
                mParametros, "AvisaItemRepetidoBalanco", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.ativar_conferenciaqtd)),
                mParametros, "ConferenciaQuantidadeDigita", BindingMode.TWO_WAY);

        Spinner spinnerTipoDigi = getView().findViewById(R.id.spinner_tipo_digi);
        // The adapter lists DispositivoTipo.values() in declaration order and the binding below
        // ties the spinner position to an integer property, so the stored number is an index into
        // that order; reordering the constants changes what saved values mean.
        ArrayAdapter<ParametrosTipos.DispositivoTipo> dataAdapter = new ArrayAdapter<ParametrosTipos.DispositivoTipo>(getActivity(), android.R.layout.simple_spinner_item, ParametrosTipos.DispositivoTipo.values());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTipoDigi.setAdapter(dataAdapter);

        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerTipoDigi),
                mParametros, "ProdutoDigitacaoTiposInteger", BindingMode.TWO_WAY);

        Spinner spinnerleitor = (Spinner) getView().findViewById(R.id.cpnLeitorCodigoBarras);
        // Same position-to-index scheme as the spinner above, over
        // TipoLeitorCodigoBarras.values().
        ArrayAdapter<Tipos.TipoLeitorCodigoBarras> dataAdapterleitor = new ArrayAdapter<Tipos.TipoLeitorCodigoBarras>(getActivity(), android.R.layout.simple_spinner_item, Tipos.TipoLeitorCodigoBarras.values());
        dataAdapterleitor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerleitor.setAdapter(dataAdapterleitor);

        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerleitor),
                mParametros, "TipoLeitorCodigoBarrasInteger", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.swNotificacaoSemRede)),
                mParametros, "NotificacaoSemRede", BindingMode.TWO_WAY);

    }


    /**
     * Returns without effect when the view is not created or already gone; only the two integer
     * fields and two switches listed are toggled, while the spinners and the notification switch
     * keep their state.
     */
    public void HabilitaCampos(boolean pHabilitar){

        if (getView() == null)
            return;

        getView().findViewById(R.id.qtd_digito_valor).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_qtde).setEnabled(pHabilitar);
        getView().findViewById(R.id.ativar_conferenciaqtd).setEnabled(pHabilitar);
        getView().findViewById(R.id.perguntar_item_igual).setEnabled(pHabilitar);
    }


    /**
     * Required by the implemented interfaces; this screen does nothing on field changes, clicks or
     * query results.
     */
    @Override
    public void onChange(String pFieldName, Object pOldValue) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnResult(Object pSelectedId, Integer pRequestId) {

    }

    @Override
    public void onDestroy() {
        // Undoes the addFieldOnChangeListener call from onActivityCreated so the device instance
        // stops calling this fragment after destruction.
        if (mParametros != null)
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        super.onDestroy();
    }
}
