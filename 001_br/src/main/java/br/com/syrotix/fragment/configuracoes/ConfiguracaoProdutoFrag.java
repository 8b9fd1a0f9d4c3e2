/*
 * Binds three switches and six integer fields of a product settings layout two-way to a Parametros
 * object supplied by the host activity. Setup in onActivityCreated fetches Parametros through
 * Listener, registers listeners and loads the server instance for the device's configuration id.
 * It then runs iniciaComponentes before dataBinding. HabilitaCampos toggles exactly the nine
 * inputs that dataBinding binds, disabling them while the server configuration is in use. Setup
 * errors are shown as messages, and onDestroy removes the field listener.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;

import br.com.syrotix.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

public class ConfiguracaoProdutoFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener,
        BaseCadastro.FieldOnChangeListener {

    /**
     * Null until onActivityCreated obtains it from the host; onDestroy relies on that null check.
     */
    private Parametros mParametros;
    /**
     * Configuration id held by the device when the screen opened.
     */
    private Integer mCfgServidorIdOriginal;
    /**
     * View id from the launching intent's Component extra; 0 means no focus request.
     */
    private int mComponent;

    /**
     * Must be implemented by the host activity; otherwise setup throws and the screen is left
     * unbound with an error message.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_configuracao_produto, container, false);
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
                throw new Exception("Interface ConfiguracaoProdutoFrag.Listener não implementada.");

            // Both steps use getView(), which holds the layout returned by onCreateView at this
            // point, and both read mParametros, so they must follow the block above.
            iniciaComponentes();
            dataBinding();

        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {

        FuncoesUteis.setOnClickSwitch((ViewGroup) getView().findViewById(R.id.card_configuracao_produto));
        // Both the card_configuracao_produto and card_cb_formatado containers go through the same
        // helper.
        FuncoesUteis.setOnClickSwitch((ViewGroup) getView().findViewById(R.id.card_cb_formatado));

        // With getUsaConfigServidor() true every bound input is disabled; with false they stay
        // editable.
        HabilitaCampos(!mParametros.getUsaConfigServidor());

        mComponent = getActivity().getIntent().getIntExtra("Component", 0);
        // An id missing from this layout yields null here; the resulting exception is reported by
        // onActivityCreated and dataBinding is skipped.
        if (mComponent != 0)
            getView().findViewById(mComponent).requestFocus();

    }

    private void dataBinding() {

        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        // Property names are strings handed to UiBinder, so they must match Parametros exactly;
        // the compiler does not check them.
        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.cb_agrupamento)),
                mParametros, "AgrupamentoProduto", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.btnUtilizaProdutoCodigoCaixa)),
                mParametros, "UtilizaProdutoCodigoCaixa", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.btnUtilizaCbFormatado)),
                mParametros, "UtilizaCbFormatado", BindingMode.TWO_WAY);

        // Each Ini/Fim pair (valor, peso, codigo de produto) gets its own EditText bound as an
        // integer.
        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_cbvalori)),
                mParametros, "CbValorIni", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_cbvalorf)),
                mParametros, "CbValorFim", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_cbpesoi)),
                mParametros, "CbPesoIni", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_cbpesof)),
                mParametros, "CbPesoFim", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_codprodi)),
                mParametros, "CbCodigoProdIni", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.qtd_digito_codprodf)),
                mParametros, "CbCodigoProdFim", BindingMode.TWO_WAY);

    }

    /**
     * Does nothing without a view; this list must be kept in step with dataBinding, since both
     * cover the same nine inputs.
     */
    public void HabilitaCampos(boolean pHabilitar){

        if (getView() == null)
            return;

        getView().findViewById(R.id.cb_agrupamento).setEnabled(pHabilitar);
        getView().findViewById(R.id.btnUtilizaProdutoCodigoCaixa).setEnabled(pHabilitar);
        getView().findViewById(R.id.btnUtilizaCbFormatado).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_codprodi).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_codprodf).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_cbvalori).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_cbvalorf).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_cbpesoi).setEnabled(pHabilitar);
        getView().findViewById(R.id.qtd_digito_cbpesof).setEnabled(pHabilitar);
    }

    /**
     * These interface methods have no work on this screen.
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
        // Undoes the addFieldOnChangeListener from setup when Parametros was obtained.
        if (mParametros != null)
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        super.onDestroy();
    }
}
