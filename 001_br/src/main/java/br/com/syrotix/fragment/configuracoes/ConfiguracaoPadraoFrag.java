/*
 * Binds a settings layout of Getlookup fields and switches to a Parametros object supplied by the
 * host activity, and reacts when the device's usa_config_servidor field changes. Setup fetches
 * Parametros through Listener, stores the original configuration id, registers listeners and loads
 * the server instance, then runs iniciaComponentes and dataBinding. Tapping a lookup opens a
 * ConsultaView query with this fragment as the receiver; OnResult matches the returned request id
 * against the same view ids and stores the selected id, while one-way bindings show the matching
 * description. Turning the server flag on runs ControleConfiguracaoServidor, and an error or
 * cancel turns it back off.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.SwitchCheckedPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.geral.ControleConfiguracaoServidor;
import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

public class ConfiguracaoPadraoFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener,
        BaseCadastro.FieldOnChangeListener {

    /**
     * Host activities must implement this to supply the shared Parametros; without it setup throws
     * and only an error message appears.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    /**
     * Protected, so subclasses share the same instance; null until onActivityCreated succeeds.
     */
    protected Parametros mParametros;
    /**
     * Configuration id held by the device when the screen opened; onSetUsaConfigServidor uses it
     * to decide whether turning the flag off should clear the id.
     */
    private Integer mCfgServidorIdOriginal;
    /**
     * View id from the launching intent's Component extra; 0 means none.
     */
    private int mComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_configuracao_padrao, container, false);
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
                // Loads the server-side instance for the device's current configuration id before
                // any widget is bound.
                mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());

            } else
                throw new Exception("Interface ConfiguracaoPadraoFrag.Listener não implementada.");

            iniciaComponentes();
            dataBinding();
        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }


    /**
     * Called from onChange when usa_config_servidor changes; reads the new flag from Parametros
     * and either reverts the id or fetches a server configuration.
     */
    private void onSetUsaConfigServidor() {
        try {

            if (!mParametros.getUsaConfigServidor()) {
                // Only an id that was absent when the screen opened is cleared: if the original
                // was null and 7 was set during this session, turning the flag off puts it back to
                // null; if the original was 5, whatever id is current is left untouched.
                if (mCfgServidorIdOriginal == null)
                    mParametros.getInstanceDispositivo().setConfiguracaoMobileInteger(null);
                return;
            } else {

                // Passes the device instance to ControleConfiguracaoServidor; each outcome is
                // handled in one of the callbacks below.
                ControleConfiguracaoServidor.execute(getActivity(), mParametros.getInstanceDispositivo(), true, new ControleConfiguracaoServidor.Listener() {
                    @Override
                    public void onSucesso() {
                        try {
                            // On success the server instance is reloaded with whatever
                            // configuration id the device holds after the call, so an id set
                            // during the call is the one loaded.
                            mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());
                        } catch (Exception ex) {
                            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                        }
                    }
                    @Override
                    public void onErro(Exception pException) {
                        // A failed fetch leaves the flag off again, then the error is shown.
                        mParametros.setUsaConfigServidor(false);
                        MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO);
                    }
                    @Override
                    public void onCancel() {
                        // Cancelling also reverts the flag, without any message.
                        mParametros.setUsaConfigServidor(false);
                    }
                });

            }

        } catch (Exception ex) {
            // Catches exceptions raised while starting the fetch itself; failures reported later
            // go through onErro.
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {

        // Every lookup routes its click to onClick, which picks the query by view id.
        getView().findViewById(R.id.cpnCadastrosEmpresa).setOnClickListener(this);
        getView().findViewById(R.id.cpnCadastrosCliente).setOnClickListener(this);
        getView().findViewById(R.id.cpnPedidoTipo).setOnClickListener(this);
        getView().findViewById(R.id.cpnTabelaPreco).setOnClickListener(this);
        getView().findViewById(R.id.cpnCadastrosRepresentante).setOnClickListener(this);
        getView().findViewById(R.id.cpnCadastrosRepresentanteExterno).setOnClickListener(this);
        getView().findViewById(R.id.cpnCadastrosUsuario).setOnClickListener(this);

        // The lookups and switches start editable only while the server configuration is off.
        HabilitaCampos(!mParametros.getUsaConfigServidor());

        mComponent = getActivity().getIntent().getIntExtra("Component", 0);
        if (mComponent != 0)
            getView().findViewById(mComponent).requestFocus();
    }


    private void dataBinding() {

        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        // Each lookup gets two bindings: its integer id property two-way, and below it the
        // matching Fantasia or Descricao property written one-way into the view's
        // AutoFitTextViewText, so the text shown follows the id but editing the view does not
        // write the description back.
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnCadastrosEmpresa), Property.OnBlinding.FOCUS),
                mParametros, "EmpresaInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnCadastrosEmpresa, "AutoFitTextViewText",
                mParametros, "EmpresaFantasia", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnCadastrosCliente), Property.OnBlinding.FOCUS),
                mParametros, "ClienteInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnCadastrosCliente, "AutoFitTextViewText",
                mParametros, "ClienteFantasia", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnPedidoTipo), Property.OnBlinding.FOCUS),
                mParametros, "TipoPedidoInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnPedidoTipo, "AutoFitTextViewText",
                mParametros, "TipoPedidoDescricao", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnTabelaPreco), Property.OnBlinding.FOCUS),
                mParametros, "TabelaPrecoPadraoInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnTabelaPreco, "AutoFitTextViewText",
                mParametros, "TabelaPrecoPadraoDescricao", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnCadastrosRepresentante), Property.OnBlinding.FOCUS),
                mParametros, "VendedorInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnCadastrosRepresentante, "AutoFitTextViewText",
                mParametros, "VendedorFantasia", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnCadastrosRepresentanteExterno), Property.OnBlinding.FOCUS),
                mParametros, "VendedorExternoInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnCadastrosRepresentanteExterno, "AutoFitTextViewText",
                mParametros, "VendedorExternoFantasia", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cpnCadastrosUsuario), Property.OnBlinding.FOCUS),
                mParametros, "UsuarioPadraoInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getView(), R.id.cpnCadastrosUsuario, "AutoFitTextViewText",
                mParametros, "UsuarioPadraoDescricao", BindingMode.ONE_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.cpnBloquearDadosPadrao)),
                mParametros, "BloquearDadosPadrao", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.cpnUtilizaMultiEmpresa)),
                mParametros, "MultiEmpresa", BindingMode.TWO_WAY);

        // Unlike the two switches above, this one is bound to an Integer property through
        // SwitchCheckedPropertyInteger.
        UiBinder.bind(new SwitchCheckedPropertyInteger((Switch) getView().findViewById(R.id.cpnControlarUsuario)),
                mParametros, "Controla_usuarioInteger", BindingMode.TWO_WAY);

    }

    /**
     * Chamada de resultado de consulta da dinamica
     */
    @Override
    public void OnResult(Object pSelectedId, Integer pRequestId) {

        try {
            // pRequestId is unboxed for the switch, so a null id throws; that exception and a
            // non-Integer pSelectedId failing the cast both end in the error message below. Ids
            // matching no case are ignored.
            switch (pRequestId) {

                case R.id.cpnCadastrosEmpresa:
                    // Stores the chosen id, which the two-way binding carries to the lookup, then
                    // returns focus to the lookup's edit text.
                    mParametros.setEmpresaInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnCadastrosEmpresa)).getEditText().requestFocus();
                    break;
                case R.id.cpnCadastrosCliente:
                    mParametros.setClienteInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnCadastrosCliente)).getEditText().requestFocus();
                    break;
                case R.id.cpnPedidoTipo:
                    mParametros.setTipoPedidoInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnPedidoTipo)).getEditText().requestFocus();
                    break;
                case R.id.cpnTabelaPreco:
                    mParametros.setTabelaPrecoPadraoInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnTabelaPreco)).getEditText().requestFocus();
                    break;

                case R.id.cpnCadastrosRepresentante:
                    mParametros.setVendedorInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnCadastrosRepresentante)).getEditText().requestFocus();
                    break;

                case R.id.cpnCadastrosRepresentanteExterno:
                    mParametros.setVendedorExternoInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnCadastrosRepresentanteExterno)).getEditText().requestFocus();
                    break;

                case R.id.cpnCadastrosUsuario:
                    mParametros.setUsuarioPadraoInteger((Integer) pSelectedId);
                    ((Getlookup) getView().findViewById(R.id.cpnCadastrosUsuario)).getEditText().requestFocus();
                    break;

            }
        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void onClick(View v) {

        // The view id picks the query; each receives this fragment so its choice returns through
        // OnResult. Unlisted ids do nothing.
        switch (v.getId()) {
            case R.id.cpnCadastrosEmpresa:
                ConsultaView.ConsultaEmpresa(v, getActivity(), this);
                break;
            case R.id.cpnCadastrosCliente:
                ConsultaView.ConsultaCliente(v, getActivity(), this);
                break;
            case R.id.cpnTabelaPreco:
                ConsultaView.TabelaPreco(v, getActivity(), this);
                break;
            case R.id.cpnPedidoTipo:
                ConsultaView.TipoPedidoVenda(v, getActivity(), this);
                break;
            case R.id.cpnCadastrosRepresentante:
                // Both representative lookups use the same query, told apart only by INTERNO or
                // EXTERNO.
                ConsultaView.ConsultaVendedor(v, getActivity(), TiposCadastro.CadastroTipoVendedor.INTERNO, this);
                break;
            case R.id.cpnCadastrosRepresentanteExterno:
                ConsultaView.ConsultaVendedor(v, getActivity(), TiposCadastro.CadastroTipoVendedor.EXTERNO, this);
                break;
            case R.id.cpnCadastrosUsuario:
                ConsultaView.Usuario(v, getActivity(), this);
                break;

        }
    }

    @Override
    public void onChange(String pFieldName, Object pOldValue) {
        // Matched without regard to case; any other field name is ignored.
        if (pFieldName.equalsIgnoreCase("usa_config_servidor")) {
            onSetUsaConfigServidor();
        }
    }

    /**
     * Returns early when there is no view. The four lookups go through
     * FuncoesUteis.SetEnableAllItens and the three switches through setEnabled; the
     * representative, external representative and user lookups are not toggled here.
     */
    public void HabilitaCampos(boolean pHabilitar) {

        if (getView() == null)
            return;

        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cpnCadastrosEmpresa), pHabilitar);
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cpnCadastrosCliente), pHabilitar);
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cpnPedidoTipo), pHabilitar);
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cpnTabelaPreco), pHabilitar);

        getView().findViewById(R.id.cpnUtilizaMultiEmpresa).setEnabled(pHabilitar);
        getView().findViewById(R.id.cpnControlarUsuario).setEnabled(pHabilitar);
        getView().findViewById(R.id.cpnBloquearDadosPadrao).setEnabled(pHabilitar);
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onActivityCreated; skipped when setup never obtained
        // Parametros.
        if (mParametros != null)
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        super.onDestroy();
    }

}
