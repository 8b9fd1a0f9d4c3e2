/*
 * Settings menu screen: it takes the shared Parametros from its host activity, loads the
 * server-side configuration linked to the device, and lists configuration sections that each open
 * their own activity. Setup runs in onActivityCreated in a fixed order: fetch the parameters and
 * snapshot the device's server configuration id, register as listener, load the server
 * configuration, wire clicks and subtitles, bind the server switch, then set the description
 * visibility and attach the search filter. Each section click saves the parameters through
 * SalvarParametros before starting that section's activity. Toggling the server switch reaches
 * onSetUsaConfigServidor through the device's field change callback, which requests or discards
 * the server configuration; onDestroy unregisters that callback.
 */
package br.com.syrotix.fragment.configuracoes;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.ConfiguracaoBaixaPedidoView;
import br.com.syrotix.view.ConfiguracaoClienteView;
import br.com.syrotix.view.ConfiguracaoConsultaView;
import br.com.syrotix.view.ConfiguracaoImpressoraView;
import br.com.syrotix.view.ConfiguracaoListaView;
import br.com.syrotix.view.ConfiguracaoOutrosView;
import br.com.syrotix.view.ConfiguracaoPadraoView;
import br.com.syrotix.view.ConfiguracaoProdutoView;
import br.com.syrotix.view.ConfiguracaoVendaView;
import br.com.syrotix.view.ConfiguracaoVendedorView;

import futura.android.application.br.ApplicationContext;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.geral.ControleConfiguracaoServidor;
import melbeTec.model.geral.Parametros;

/**
 * Registered with Parametros as its server-configuration change listener and, on the device
 * instance, as a field change listener; field changes arrive in onChange, menu taps in onClick.
 */
public class ConfiguracaoFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {
    /**
     * Parameters supplied by the host activity in onActivityCreated; null until then, which is why
     * onDestroy checks it before unregistering. The server switch is bound to it and
     * SalvarParametros persists it.
     */
    protected Parametros mParametros;
    /**
     * Change flag read and written only through getmAlteracao and setmAlteracao; nothing else in
     * this class touches it.
     */
    protected Boolean mAlteracao = false;

    private Integer mAltCliente;
    /**
     * Server configuration id the device had when the screen was set up, taken before any toggle;
     * onSetUsaConfigServidor uses it to decide whether turning the server option off should clear
     * an id fetched during this session.
     */
    private Integer mCfgServidorIdOriginal;

    public Boolean getmAlteracao() {
        return mAlteracao;
    }

    public void setmAlteracao(Boolean mAlteracao) {
        this.mAlteracao = mAlteracao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.gf_fragment_configuracao_mobile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any exception in the setup below, including a host without the Listener interface, is
        // shown as an error message and the remaining setup steps are skipped.
        try {
            // The parameters come only from the host activity, so a host that does not implement
            // Listener cannot use this screen.
            if (!(getActivity() instanceof ConfiguracaoFrag.Listener)) {
                throw new Exception("Interface ConfiguracaoFrag.Listener não implementada.");
            }

            mParametros = ((ConfiguracaoFrag.Listener)getActivity()).onGetParametros();
            // The snapshot is taken before the listeners are registered, so it reflects the stored
            // state and not a change made on this screen.
            mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
            mParametros.setOnChangeConfiguracaoServidorListener(this);
            mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);

            // Loads the server configuration matching the device's current id so the bound
            // description has data when the switch is already on.
            mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());

            // The view returned by onCreateView exists by now, so the getView() lookups inside
            // these helpers find their widgets; binding comes after click and subtitle setup, and
            // visibility is set after binding so it reflects the bound value.
            iniciaComponentes();

            dataBinding();

            setConfiguracaoServidorVisibility();

            // Filtra os menus de configuração pelo texto digitado na pesquisa
            ((TextView) getView().findViewById(R.id.edit_pesquisa)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each section row stays visible when its title or subtitle contains the typed
                    // text, compared in lower case; the non-short-circuit | evaluates both sides.
                    // For example typing "preço" shows the sale section if its subtitle lists that
                    // label, and an empty search matches every row because contains("") is true.
                    // Rows not listed here, such as the sale query entry, are never hidden by the
                    // filter.
                    if((((TextView) getView().findViewById(R.id.title_padrao)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_padrao)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_padrao).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_padrao).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_venda)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_venda)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_venda).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_venda).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_vendedor)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_vendedor)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_vendedor).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_vendedor).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_cliente)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_cliente)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_cliente).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_cliente).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_produto)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_produto)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_produto).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_produto).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_lista)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_lista)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_lista).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_lista).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_baixa)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_baixa)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                            getView().findViewById(R.id.menu_config_baixa_pedido).setVisibility(View.VISIBLE);
                    }
                    else {
                            getView().findViewById(R.id.menu_config_baixa_pedido).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_impressao)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_impressao)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                        getView().findViewById(R.id.menu_impressao).setVisibility(View.VISIBLE);
                    }
                    else {
                        getView().findViewById(R.id.menu_impressao).setVisibility(View.GONE);
                    }
                    if((((TextView) getView().findViewById(R.id.title_outros)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase())) |
                            (((TextView) getView().findViewById(R.id.subtitle_outros)).getText().toString().toLowerCase().contains(((TextView) getView().findViewById(R.id.edit_pesquisa)).getText().toString().toLowerCase()))) {
                        getView().findViewById(R.id.menu_outros).setVisibility(View.VISIBLE);
                    }
                    else {
                        getView().findViewById(R.id.menu_outros).setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            // Errors are shown to the user instead of being thrown, so the fragment stays on
            // screen even when setup failed part way.
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    public void HabilitaCampos(boolean enabel) {
    }

    private void iniciaComponentesVendasExternas() {
        getView().findViewById(R.id.menu_cliente).setOnClickListener(this);
        getView().findViewById(R.id.menu_lista).setOnClickListener(this);
        getView().findViewById(R.id.menu_outros).setOnClickListener(this);
        getView().findViewById(R.id.menu_config_flex).setOnClickListener(this);
        getView().findViewById(R.id.menu_venda).setOnClickListener(this);
        getView().findViewById(R.id.menu_vendedor).setOnClickListener(this);
        getView().findViewById(R.id.menu_produto).setOnClickListener(this);
        getView().findViewById(R.id.menu_padrao).setOnClickListener(this);
        getView().findViewById(R.id.menu_lista_consulta_venda).setOnClickListener(this);
        getView().findViewById(R.id.edit_pesquisa).setOnClickListener(this);

        ((TextView) getView().findViewById(R.id.subtitle_padrao)).
                setText(String.valueOf(getText(R.string.Empresa)) + ", " +
                        String.valueOf(getText(R.string.Tipo_Pedido)) + ", " +
                        String.valueOf(getText(R.string.TabelaDePreco)) + ", " +
                        String.valueOf(getText(R.string.Vendedor)) + ", " +
                        String.valueOf(getText(R.string.VendedorExterno)) + ", " +
                        String.valueOf(getText(R.string.UsuarioPadrao)) + ", " +
                        String.valueOf(getText(R.string.MultiEmpresa)) + ", " +
                        String.valueOf(getText(R.string.ControleDeUsuarios)) + ", " +
                        String.valueOf(getText(R.string.Bloquear_Dados_Padrao)) + ", " +
                        String.valueOf(getText(R.string.LayoutComp)));

        ((TextView) getView().findViewById(R.id.subtitle_venda)).
                setText(String.valueOf(getText(R.string.modelo_digitacao)) + ", " +
                        String.valueOf(getText(R.string.OrigemDosDados)) + ", " +
                        String.valueOf(getText(R.string.DigitacaoCodigo)) + ", " +
                        String.valueOf(getText(R.string.DigitaQuantidadeVenda)) + ", " +
                        String.valueOf(getText(R.string.DigitaValorVenda)) + ", " +
                        String.valueOf(getText(R.string.TravaValorMiniVenda)) + ", " +
                        String.valueOf(getText(R.string.TravaQuantidadeMinimaVenda)) + ", " +
                        String.valueOf(getText(R.string.TravaQuantidadeMaximaVenda)) + ", " +
                        String.valueOf(getText(R.string.ControlaDescontoMaximo)) + ", " +
                        String.valueOf(getText(R.string.configuracao_height_grade)) + ", " +
                        String.valueOf(getText(R.string.configuracao_width_grade)) + ", " +
                        String.valueOf(getText(R.string.ItemRepetidoVenda)) + ", " +
                        String.valueOf(getText(R.string.CalculoEstoqueVenda)) + ", " +
                        String.valueOf(getText(R.string.PrecoCustoVenda)));
        ((TextView) getView().findViewById(R.id.subtitle_vendedor)).
                setText(String.valueOf(getText(R.string.UsuarioVendedor)) + ", " +
                        String.valueOf(getText(R.string.vendedorObrigatorio)) + ", " +
                        String.valueOf(getText(R.string.Vendedor_Visualiza_Clientes)) + ", " +
                        String.valueOf(getText(R.string.Vendedor_Visualiza_Vendas)) + ", " +
                        String.valueOf(getText(R.string.UtilizaVendedorExterno)) + ", " +
                        String.valueOf(getText(R.string.vendedorPorItem)));
        ((TextView) getView().findViewById(R.id.subtitle_cliente)).
                setText(String.valueOf(getText(R.string.PermiteCNPJCPFEmBranco)) + ", " +
                        String.valueOf(getText(R.string.aprovacao_de_clientes)));
        ((TextView) getView().findViewById(R.id.subtitle_produto)).
                setText(String.valueOf(getText(R.string.UtilizaImagens)) + ", " +
                        String.valueOf(getText(R.string.UtilizaProdutoCodigoCaixa)) + ", " +
                        String.valueOf(getText(R.string.CodigoBarrasFormatado)));
        ((TextView) getView().findViewById(R.id.subtitle_lista)).
                setText(String.valueOf(getText(R.string.tipo_lista)) + ", " +
                        String.valueOf(getText(R.string.ordem_lista)));
        ((TextView) getView().findViewById(R.id.subtitle_flex)).
                setText(String.valueOf(getText(R.string.UtilizaSistemaFlex)) + ", " +
                        String.valueOf(getText(R.string.TabelaDePreco)) + ", " +
                        String.valueOf(getText(R.string.LimiteSistemaFlex)));
        ((TextView) getView().findViewById(R.id.subtitle_outros)).
                setText(String.valueOf(getText(R.string.CasasDecimais)) + ", " +
                        String.valueOf(getText(R.string.CasasDecimaisQuantidade)));
        this.HabilitaCampos(mParametros.getUsaConfigServidor() == false);
    }

    /**
     * Wires every section row to onClick and fills each subtitle with the comma-separated labels
     * of the settings inside that section; those subtitles are the text the search filter matches
     * against, so a new setting label added here becomes searchable.
     */
    private void iniciaComponentes() {
        FuncoesUteis.setOnClickSwitch((ViewGroup) getView().findViewById(R.id.layer_usa_config_servidor));
        getView().findViewById(R.id.menu_cliente).setOnClickListener(this);
        getView().findViewById(R.id.menu_lista).setOnClickListener(this);
        getView().findViewById(R.id.menu_outros).setOnClickListener(this);
        getView().findViewById(R.id.menu_impressao).setOnClickListener(this);
        getView().findViewById(R.id.menu_config_baixa_pedido).setOnClickListener(this);
        getView().findViewById(R.id.menu_venda).setOnClickListener(this);
        getView().findViewById(R.id.menu_vendedor).setOnClickListener(this);
        getView().findViewById(R.id.menu_produto).setOnClickListener(this);
        getView().findViewById(R.id.menu_padrao).setOnClickListener(this);
        getView().findViewById(R.id.menu_lista_consulta_venda).setOnClickListener(this);
        // The search field is also a click target: tapping it saves and opens the query
        // configuration activity, besides filtering rows as text changes.
        getView().findViewById(R.id.edit_pesquisa).setOnClickListener(this);

        ((TextView) getView().findViewById(R.id.subtitle_padrao)).
                setText(String.valueOf(getText(R.string.Empresa)) + ", " +
                        String.valueOf(getText(R.string.Cliente)) + ", " +
                        String.valueOf(getText(R.string.Tipo_Pedido)) + ", " +
                        String.valueOf(getText(R.string.TabelaDePreco)) + ", " +
                        String.valueOf(getText(R.string.Vendedor)) + ", " +
                        String.valueOf(getText(R.string.VendedorExterno)) + ", " +
                        String.valueOf(getText(R.string.UsuarioPadrao)) + ", " +
                        String.valueOf(getText(R.string.MultiEmpresa)) + ", " +
                        String.valueOf(getText(R.string.ControleDeUsuarios)) + ", " +
                        String.valueOf(getText(R.string.Bloquear_Dados_Padrao)) + ", " +
                        String.valueOf(getText(R.string.LayoutComp)));

        ((TextView) getView().findViewById(R.id.subtitle_venda)).
                setText(String.valueOf(getText(R.string.modelo_digitacao)) + ", " +
                        String.valueOf(getText(R.string.OrigemDosDados)) + ", " +
                        String.valueOf(getText(R.string.DigitacaoCodigo)) + ", " +
                        String.valueOf(getText(R.string.DigitaQuantidadeVenda)) + ", " +
                        String.valueOf(getText(R.string.DigitaValorVenda)) + ", " +
                        String.valueOf(getText(R.string.TravaValorMiniVenda)) + ", " +
                        String.valueOf(getText(R.string.TravaQuantidadeMinimaVenda)) + ", " +
                        String.valueOf(getText(R.string.TravaQuantidadeMaximaVenda)) + ", " +
                        String.valueOf(getText(R.string.ControlaDescontoMaximo)) + ", " +
                        String.valueOf(getText(R.string.configuracao_height_grade)) + ", " +
                        String.valueOf(getText(R.string.configuracao_width_grade)) + ", " +
                        String.valueOf(getText(R.string.ItemRepetidoVenda)) + ", " +
                        String.valueOf(getText(R.string.CalculoEstoqueVenda)) + ", " +
                        String.valueOf(getText(R.string.PrecoCustoVenda)));
        ((TextView) getView().findViewById(R.id.subtitle_vendedor)).
                setText(String.valueOf(getText(R.string.UsuarioVendedor)) + ", " +
                        String.valueOf(getText(R.string.vendedorObrigatorio)) + ", " +
                        String.valueOf(getText(R.string.Vendedor_Visualiza_Clientes)) + ", " +
                        String.valueOf(getText(R.string.Vendedor_Visualiza_Vendas)) + ", " +
                        String.valueOf(getText(R.string.UtilizaVendedorExterno)) + ", " +
                        String.valueOf(getText(R.string.vendedorPorItem)));
         ((TextView) getView().findViewById(R.id.subtitle_cliente)).
                 setText(String.valueOf(getText(R.string.PermiteCNPJCPFEmBranco)) + ", " +
                        String.valueOf(getText(R.string.aprovacao_de_clientes)));
         ((TextView) getView().findViewById(R.id.subtitle_produto)).
                 setText(String.valueOf(getText(R.string.UtilizaImagens)) + ", " +
                         String.valueOf(getText(R.string.UtilizaProdutoCodigoCaixa)) + ", " +
                         String.valueOf(getText(R.string.CodigoBarrasFormatado)));
         ((TextView) getView().findViewById(R.id.subtitle_lista)).
                 setText(String.valueOf(getText(R.string.tipo_lista)) + ", " +
                         String.valueOf(getText(R.string.ordem_lista)));
         ((TextView) getView().findViewById(R.id.subtitle_baixa)).
                 setText(String.valueOf(getText(R.string.PermitirBaixa)) + ", " +
                         String.valueOf(getText(R.string.TipoBaixa1)) + ", " +
                         String.valueOf(getText(R.string.ControlaMovimentoDoCaixa)) + ", " +
                         String.valueOf(getText(R.string.ControlaTrocaDeOperador)) + ", " +
                         String.valueOf(getText(R.string.TipoDeBaixa)) + ", " +
                         String.valueOf(getText(R.string.NroCaixaResponsavel)));
         ((TextView) getView().findViewById(R.id.subtitle_impressao)).
                 setText(String.valueOf(getText(R.string.UtilizaImpressoraBluetooth)) + ", " +
                         String.valueOf(getText(R.string.ConfigBluetoothDesc)) + ", " +
                         String.valueOf(getText(R.string.ImpressoraBluetooth)) + ", " +
                         String.valueOf(getText(R.string.LayoutVendaBluetooth)) + ", " +
                         String.valueOf(getText(R.string.LayoutListaEscolarBluetooth)));
         ((TextView) getView().findViewById(R.id.subtitle_outros)).
                 setText(String.valueOf(getText(R.string.CasasDecimais)) + ", " +
                         String.valueOf(getText(R.string.CasasDecimaisQuantidade)) + ", " +
                         String.valueOf(getText(R.string.DigitaQuantidadeConferencia)) + ", " +
                         String.valueOf(getText(R.string.ItemRepetidoBalanco)));

        // The server configuration switch can only be changed by users whose access control grants
        // the mark/unmark server configuration module.
        getView().findViewById(R.id.config_servidor_switch).setEnabled(ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_MarcaDesmarcaConfServidor));
        this.HabilitaCampos(mParametros.getUsaConfigServidor() == false);
    }

    private void dataBinding() {
        // Trackers already attached to the device's UsaConfigServidor trackable are cleared before
        // the switch is bound to the same property.
        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();
        // Two-way binding: toggling the switch writes UsaConfigServidor into mParametros, and
        // changes to that property update the switch.
        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.config_servidor_switch)), this.mParametros, "UsaConfigServidor", BindingMode.TWO_WAY);
        // One-way binding: the description text only follows the device's
        // ConfiguracaoMobileDescricao and never writes back.
        UiBinder.bind(getView(), R.id.conf_mobile_servidor_descricao, "Text", this.mParametros.getInstanceDispositivo(), "ConfiguracaoMobileDescricao", BindingMode.ONE_WAY);
    }

    public void OnResult(Object result, Integer requestCode) {
    }

    /**
     * Validates, saves to the database, reloads the parameters into the application context and
     * warns when the shared instance differs from the one edited here. The result is reported only
     * through messages; callers continue regardless.
     */
    public void SalvarParametros() {
        try {
            // A validation failure is only printed to the log; the save below still runs.
            this.mParametros.validar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A save failure is shown as an error and ends the method, so no reload or comparison
            // happens.
            ParametrosDB.getInstance().save(this.getActivity(), this.mParametros);
        } catch (Exception e2) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e2), MensagemView.MensageTipo.ERRO);
            return;
        }
        Parametros mMyParametros;
        // The shared instance is fetched before LoadParametros, and equals then compares it with
        // this screen's parameters; a difference is reported with the "Registro Alterado" warning.
        mMyParametros = Parametros.getInstace();
        ParametrosDB.getInstance().LoadParametros(ApplicationContext.get());
        if (!mMyParametros.equals(this.mParametros)) {
            MensagemView.show(this.getActivity(), "Registro Alterado", MensagemView.MensageTipo.AVISO);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Each branch saves the current parameters first so the section activity starts from what
        // is stored. Row ids without a case here do nothing.
        switch (v.getId()) {
            case R.id.edit_pesquisa:
                // Saves before launching and again right after; startActivity returns at once, so
                // the second save runs before the new activity is shown.
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoConsultaView.class);
                startActivity(intent);
                SalvarParametros();
                break;
            case R.id.menu_cliente:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoClienteView.class);
                startActivity(intent);
                break;
            case R.id.menu_produto:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoProdutoView.class);
                startActivity(intent);
                break;
            case R.id.menu_lista:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoListaView.class);
                startActivity(intent);
                break;
            case R.id.menu_venda:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoVendaView.class);
                startActivity(intent);
                break;
            case R.id.menu_impressao:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoImpressoraView.class);
                startActivity(intent);
                break;
            case R.id.menu_config_baixa_pedido:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoBaixaPedidoView.class);
                startActivity(intent);
                break;
            case R.id.menu_lista_consulta_venda:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoConsultaView.class);
                startActivity(intent);
                break;
            case R.id.menu_vendedor:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoVendedorView.class);
                startActivity(intent);
                break;
            case R.id.menu_outros:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoOutrosView.class);
                startActivity(intent);
                break;
            case R.id.menu_padrao:
                SalvarParametros();
                intent = new Intent(getActivity(), ConfiguracaoPadraoView.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Field change callback from the device instance; the name is compared ignoring case, and
     * every other field is ignored.
     */
    public void onChange(String name, Object value) {
        if (name.equalsIgnoreCase("usa_config_servidor")) {
            this.onSetUsaConfigServidor();
        }
    }

    /**
     * Runs after the server configuration flag changes. Turning it on asks the server for a
     * configuration; turning it off clears the device's id only when it had none at setup.
     */
    private void onSetUsaConfigServidor() {
        try {
            // Visibility is refreshed first so the description hides at once when the flag turns
            // off or no id is set yet.
            this.setConfiguracaoServidorVisibility();
            if (this.mParametros.getUsaConfigServidor() == true) {
                //Solicita a configuração
                ControleConfiguracaoServidor.execute(getActivity(), this.mParametros.getInstanceDispositivo(), true, new ControleConfiguracaoServidor.Listener() {
                    @Override
                    public void onSucesso() {
                        try {
                            // After a successful request the device's id may be new, so the server
                            // configuration is reloaded for that id before the description is
                            // shown.
                            mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());
                            setConfiguracaoServidorVisibility();
                        } catch (Exception e) {
                            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                        }
                    }

                    @Override
                    public void onErro(Exception e) {
                        // On error the flag is set back to false before the message is shown, so
                        // the switch bound to it reflects that no configuration was obtained.
                        mParametros.setUsaConfigServidor(false);
                        MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling also resets the flag to false, with no message.
                        mParametros.setUsaConfigServidor(false);
                    }
                });
            } else {
                // Example: the screen opened with no id, the user turned the option on and an id
                // was fetched, then turned it off; the id is reset to null. Had the screen opened
                // with an id, that id is kept.
                if(this.mCfgServidorIdOriginal == null) this.mParametros.getInstanceDispositivo().setConfiguracaoMobileInteger(null);
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void setConfiguracaoServidorVisibility() {
        int v;
        // The description shows only when the device has a configuration id and its own
        // UsaConfigServidor flag is true; either a missing id or a false flag hides it with GONE,
        // so it takes no space.
        if(this.mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger() == null || (this.mParametros.getInstanceDispositivo().getUsaConfigServidor() == false)) {
            v = View.GONE;
        } else {
            v = View.VISIBLE;
        }
        this.getView().findViewById(R.id.conf_mobile_servidor_descricao).setVisibility(v);
    }

    @Override
    public void onDestroy() {
        // mParametros stays null when setup failed before fetching it, so there is no listener to
        // remove in that case.
        if(this.mParametros != null) {
            this.mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Must be implemented by the host activity; onActivityCreated calls onGetParametros once to
     * obtain the parameters this screen edits and saves.
     */
    public interface Listener{
        public Parametros onGetParametros();
    }
}
