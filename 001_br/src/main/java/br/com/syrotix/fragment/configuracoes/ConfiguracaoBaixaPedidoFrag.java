/*
 * Edits the PedidoBaixa options kept in the shared Parametros. On activity creation it gets the
 * Parametros from the host and registers for server-configuration and device field changes. It
 * then loads the server instance for the device's mobile configuration id, sets which controls are
 * enabled, and binds each switch, spinner and text field two-way to a Parametros property. Changes
 * to pedido_baixa_utiliza or pedido_baixa_tipo recompute the enabled states. Any exception during
 * setup is shown as an error message, and the field listener is removed in onDestroy.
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
import solvorio.ui.SwitchCheckedPropertyInteger;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

public class ConfiguracaoBaixaPedidoFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {

    public interface Listener {
        Parametros onGetParametros();
    }

    private Parametros mParametros;
    private int mComponent;
    private Integer mCfgServidorIdOriginal;

    public ConfiguracaoBaixaPedidoFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_configuracao_baixa_pedido, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            // Throwing here sends control to the catch below. The message is shown and neither
            // iniciaComponentes nor dataBinding runs.
            if (!(getActivity() instanceof Listener)) {
                throw new Exception("Interface ConfiguracaoBaixaPedidoFrag.Listener não implementada.");
            } else {
                mParametros = ((Listener) getActivity()).onGetParametros();
                mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();

                // Both registrations happen before the load and binding below, so changes made
                // during setup reach this fragment.
                mParametros.setOnChangeConfiguracaoServidorListener(this);
                mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);
                // Loads the server-side settings for the configuration id the device currently
                // points to. This happens before iniciaComponentes reads the flags.
                mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());
            }

            iniciaComponentes();

            dataBinding();

        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {
        // When Parametros uses the server configuration, the local controls start disabled.
        HabilitaCampos(!mParametros.getUsaConfigServidor());

        // The "Component" extra is a view id, put there by ConfiguracaoConsultaFrag when a search
        // result opens this screen. A value of 0 means no field should get focus.
        mComponent = getActivity().getIntent().getIntExtra("Component", 0);

        if (mComponent != 0) {
            getView().findViewById(mComponent).requestFocus();
        }
    }

    private void dataBinding() {
        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.ControleTrocaOperador)), mParametros, "ControleTrocaOperador", BindingMode.TWO_WAY);
        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.ControleCaixa)), mParametros, "ControleCaixa", BindingMode.TWO_WAY);
        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.UtilizaPedidoBaixa)), mParametros, "PedidoBaixaUtiliza", BindingMode.TWO_WAY);
        // The target property is an integer, so this adapter maps the switch's checked state to
        // and from an Integer value.
        UiBinder.bind(new SwitchCheckedPropertyInteger((Switch) getView().findViewById(R.id.UtilizaPedidoBaixaAutomatica)), mParametros, "TipoPedidoBaixaAutomaticaInteger", BindingMode.TWO_WAY);

        Spinner swTipoBaixa = (Spinner) getView().findViewById(R.id.PedidoBaixaTipo);
        // The spinner position bound below indexes into PedidoBaixaTipo.values(), so position 0 is
        // the first declared constant.
        ArrayAdapter<Tipos.PedidoBaixaTipo> adapterTipoBaixa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, Tipos.PedidoBaixaTipo.values());
        adapterTipoBaixa.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        swTipoBaixa.setAdapter(adapterTipoBaixa);
        UiBinder.bind(new SpinnerPositionPropertyInteger(swTipoBaixa), mParametros, "TipoPedidoBaixaInteger", BindingMode.TWO_WAY);

        // The cash register number is typed as text but bound to an integer property.
        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.PedidoBaixaNroCaixa)), mParametros, "PedidoBaixaNroCaixa", BindingMode.TWO_WAY);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void OnResult(Object data, Integer ID) {

    }

    /**
     * Only the two properties that affect enablement trigger a refresh; changes to other fields
     * are ignored.
     */
    @Override
    public void onChange(String cpProperty, Object value) {
        if (FuncoesUteis.stringIn(cpProperty, new String[]{"pedido_baixa_utiliza", "pedido_baixa_tipo"})) {
            setCamposBaixaPedidoEnabled();
        }
    }

    /**
     * Does nothing once the view is gone. It first sets five controls from val, then
     * setCamposBaixaPedidoEnabled recomputes four of them from Parametros. So after this call only
     * UtilizaPedidoBaixa keeps the value of val.
     */
    public void HabilitaCampos(boolean val) {
        if (getView() == null) {
            return;
        }

        getView().findViewById(R.id.UtilizaPedidoBaixa).setEnabled(val);
        getView().findViewById(R.id.UtilizaPedidoBaixaAutomatica).setEnabled(val);
        getView().findViewById(R.id.ControleTrocaOperador).setEnabled(val);
        getView().findViewById(R.id.ControleCaixa).setEnabled(val);
        getView().findViewById(R.id.PedidoBaixaTipo).setEnabled(val);

        setCamposBaixaPedidoEnabled();
    }

    /**
     * Example: no server configuration, PedidoBaixa used and type PDV. Automatic mode and the type
     * spinner are enabled, the operator and cash controls are disabled (they need a
     * PDV_CONTROLE_CAIXA type), and the register number is enabled. The register number rule does
     * not check the server flag.
     */
    private void setCamposBaixaPedidoEnabled() {
        getView().findViewById(R.id.UtilizaPedidoBaixaAutomatica).setEnabled(!mParametros.getUsaConfigServidor() && mParametros.getPedidoBaixaUtiliza());
        getView().findViewById(R.id.PedidoBaixaTipo).setEnabled(!mParametros.getUsaConfigServidor() && mParametros.getPedidoBaixaUtiliza());
        getView().findViewById(R.id.ControleTrocaOperador).setEnabled(!mParametros.getUsaConfigServidor() && mParametros.getPedidoBaixaUtiliza() && (mParametros.getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA||
                mParametros.getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS));
        getView().findViewById(R.id.ControleCaixa).setEnabled(!mParametros.getUsaConfigServidor() && mParametros.getPedidoBaixaUtiliza() && (mParametros.getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA ||
                mParametros.getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS));
        getView().findViewById(R.id.PedidoBaixaNroCaixa).setEnabled(mParametros.getPedidoBaixaUtiliza() && mParametros.getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV);
    }

    @Override
    public void onDestroy() {
        // mParametros stays null when the host lacks Listener, so the removal is guarded.
        if (mParametros != null) {
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        }
        super.onDestroy();
    }

}
