/*
 * Shows and edits the general header of a sales order: company, customer, sellers, order type,
 * price table, discount, surcharge, freight and insurance values, read-only tax and product
 * totals, and a tracking link. onViewCreated takes the order from the host activity, wires click
 * handlers, binds each widget to an order property by name, and then applies the edit state stored
 * by any earlier setEnabled call. Lookup widgets open a query screen on click. The chosen value
 * returns through OnResult into the order's setters, and the two-way bindings show it. The
 * tracking link is requested through a callback-driven generator, then shared by intent or copied
 * by long press.
 */
package br.com.syrotix.fragment.movimentacao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaListener;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.view.ClientesCadastroView;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.bd.cadastro.CadastroDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.replicador.controle.ControleReplicacaoGerarLink;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.view.ConsultaView;

import java.text.DecimalFormat;

/**
 * The fragment is its own click, long-click and query-result listener, so onClick, onLongClick and
 * OnResult each dispatch on the view id.
 */
public class PedidoVendaCadastroGeralFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, View.OnLongClickListener{

    /**
     * Order obtained from the host activity in onViewCreated; every binding, handler and
     * setEnabled reads or writes it, so it must be set before any of them runs.
     */
    private Pedido mPedido;
    /**
     * Last requested edit state, false until setEnabled is called; kept so a call made before the
     * view exists is applied at the end of onViewCreated.
     */
    private boolean mEnabled;
    /**
     * Created only after binding and setEnabled succeed; GerarLink reuses this one instance for
     * each request.
     */
    private ControleReplicacaoGerarLink mGerarLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.frag_pedido_venda_cadastro_geral,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroGeralFrag] - 1");
        super.onViewCreated(view, savedInstanceState);
        // Any failure below, including a host that lacks PedidoVendaListener, is logged and shown
        // as an error message, and the setup steps after the failing one are skipped.
        try {
            if (getActivity() instanceof PedidoVendaListener) {
                mPedido = ((PedidoVendaListener) this.getActivity()).getPedido();
            }else{
                throw new Exception("Interface PedidoVendaListener não implementada!");
            }

            // Order matters: listeners and bindings go first, then setEnabled, which reads the
            // order's id and link to decide which groups to enable.
            iniciaComponentes();
            dataBinding();
            setEnabled(mEnabled);
            mGerarLink = new ControleReplicacaoGerarLink();
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroGeralFrag] - 2");
    }

    private void dataBinding() {
        // The order is marked LOADING while widgets are bound, and the finally block returns it to
        // BROWSING even if a bind throws.
        mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            // Each lookup widget gets two bindings: its integer id, two-way and triggered on
            // focus, and its display text, one-way from the order's name property.
            UiBinder.bind(   new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.pedidovenda_cadastro_view_empresa_fantasia), Property.OnBlinding.FOCUS), mPedido, "EmpresaInteger", BindingMode.TWO_WAY);
            UiBinder.bind(   this.getView(),R.id.pedidovenda_cadastro_view_empresa_fantasia, "AutoFitTextViewText", mPedido, "EmpresaFantasia", BindingMode.ONE_WAY );
            UiBinder.bind(   new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia), Property.OnBlinding.FOCUS), mPedido, "CadastroInteger", BindingMode.TWO_WAY);
            UiBinder.bind(   this.getView().getRootView(), R.id.pedidovenda_cadastro_view_cliente_fantasia, "AutoFitTextViewText", mPedido, "CadastroFantasiaRazao", BindingMode.ONE_WAY );
            UiBinder.bind(   new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.pedidovenda_cadastro_view_vendedor_externo), Property.OnBlinding.FOCUS), mPedido, "VendedorExternoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(  this.getView(), R.id.pedidovenda_cadastro_view_vendedor_externo, "AutoFitTextViewText", mPedido, "VendedorExternoFantasia", BindingMode.ONE_WAY );
            UiBinder.bind(   new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.pedidovenda_cadastro_view_vendedor_interno), Property.OnBlinding.FOCUS), mPedido, "VendedorInteger", BindingMode.TWO_WAY);
            UiBinder.bind(   this.getView(), R.id.pedidovenda_cadastro_view_vendedor_interno, "AutoFitTextViewText", mPedido, "VendedorFantasia", BindingMode.ONE_WAY );
            UiBinder.bind(   new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido), Property.OnBlinding.FOCUS), mPedido, "TipoPedidoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(   this.getView(), R.id.pedidovenda_cadastro_view_tipo_pedido, "AutoFitTextViewText", mPedido, "TipoPedidoDescricao", BindingMode.ONE_WAY );
            UiBinder.bind(   new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.pedidovenda_cadastro_view_tabelaPreco), Property.OnBlinding.FOCUS), mPedido, "TabelaPrecoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(   this.getView(), R.id.pedidovenda_cadastro_view_tabelaPreco, "AutoFitTextViewText", mPedido, "TabelaPrecoDescricao", BindingMode.ONE_WAY );
            // Money and percentage fields are two-way floats formatted with the configured number
            // of decimal places.
            UiBinder.bind(   new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.pedidovenda_cadastro_view_valor_desconto), Parametros.getInstace().getCasasDecimais()), mPedido, "TotalDesconto", BindingMode.TWO_WAY );
            UiBinder.bind(   new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.pedidovenda_cadastro_view_valor_acrescimo), Parametros.getInstace().getCasasDecimais()) , mPedido, "TotalAcrescimo", BindingMode.TWO_WAY );
            UiBinder.bind(   new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.pedidovenda_cadastro_view_percentual_desconto), Parametros.getInstace().getCasasDecimais()), mPedido, "TotalDescontoPercentual", BindingMode.TWO_WAY );
            UiBinder.bind(   new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.pedidovenda_cadastro_view_percentual_acrescimo), Parametros.getInstace().getCasasDecimais()), mPedido, "TotalAcrescimoPercentual", BindingMode.TWO_WAY);
            UiBinder.bind(   new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.pedidovenda_cadastro_view_valor_frete), Parametros.getInstace().getCasasDecimais()) , mPedido, "TotalFrete", BindingMode.TWO_WAY );
            UiBinder.bind(   new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.pedidovenda_cadastro_view_valor_seguro), Parametros.getInstace().getCasasDecimais()), mPedido, "TotalSeguro", BindingMode.TWO_WAY );
            // Tax and total fields are display-only; each builds its own DecimalFormat from the
            // configured mask and the app's decimal symbols.
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalipi, "Text", mPedido, "TotalIpi", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalst, "Text", mPedido, "TotalStValor", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalfcpst, "Text", mPedido, "TotalFCPSTValor", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalcbs, "Text", mPedido, "TotalCBS", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalibsuf, "Text", mPedido, "TotalIBSUF", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalibsmun, "Text", mPedido, "TotalIBSMun", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalibsuf, "Text", mPedido, "TotalIBSUF", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_iseltotal, "Text", mPedido, "TotalISEL", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_totalpedido, "Text", mPedido, "TotalProduto", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())) );
            // Bound one-way, so the link that GerarLink's success callback stores on the order is
            // what this field shows.
            UiBinder.bind(   this.getActivity(), R.id.pedidovenda_cadastro_view_linkacompanhamento, "Text", mPedido, "LinkAcompanhamento", BindingMode.ONE_WAY);
        }
        finally {
            // SetListItens runs even after a failed bind, once the state is back to BROWSING.
            mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
            mPedido.SetListItens();
        }
    }

    /**
     * Acts only for an order that already has an id above zero while the fragment is attached; for
     * a new order with id 0 nothing happens.
     */
    public void GerarLink(){

        if((mPedido.getId() > 0) && (getActivity() != null)) {
            // Setting the order id and callback and starting the request all happen on the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGerarLink.SetPedidoID(mPedido.getId());

                    mGerarLink.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                        @Override
                        public void OnSucesso() {
                            // On success the generated link is written to the order, and the
                            // one-way binding shows it in the link field.
                            mPedido.SetLinkAcompanhamento(mGerarLink.getLink());
                        }

                        public void OnErro(String msg){
                            // Any failure shows the generic query-error string; the msg argument
                            // is not displayed.
                            MensagemView.show(getActivity(), getActivity().getString(R.string.erro_consulta), MensagemView.MensageTipo.ERRO);
                        }

                    });
                    mGerarLink.execute(getActivity());
                }
            });
        }
    }

    /**
     * Shares the localized prompt, a space and the order's current link as plain text through a
     * system chooser that has no title.
     */
    public void Compartilhar()
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(this.getText(R.string.Acompanhe_pedido_link)) + " " + mPedido.getLinkAcompanhamento());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    /**
     * Registers click handlers for the six lookups and the two link buttons, a long-click copy on
     * the link field, and a custom long-click on the customer, then sets seller-area visibility
     * from parameters.
     */
    private void iniciaComponentes()
    {
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_empresa_fantasia).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_tabelaPreco).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_vendedor_externo).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_vendedor_interno).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_gerarlink).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_compartilhar).setOnClickListener(this);
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_linkacompanhamento).setOnLongClickListener(this);
        // A long press on the customer opens its registration screen only if the user may edit
        // customers, the field holds an id, and the seller-visibility rule allows it; it always
        // returns true, so the press is consumed.
        this.getView().findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_EditarCadastroCliente)) {

                    Getlookup getlookup = (Getlookup) view;
                    // Empty field text means no customer is chosen, so nothing opens.
                    if(getlookup.getEditTextText().equals("")) {
                        return true;
                    }else{
                        // Passes with the seller-customers permission or when customer visibility
                        // is SEM_CONTROLE; the switch below then decides how strict the check is
                        // for the configured mode.
                        if(ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes)||(Parametros.getInstace().getVendedorVisualizaClientes() == ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE)){
                            switch (Parametros.getInstace().getVendedorVisualizaClientes())
                            {
                                case SEM_CONTROLE:
                                    Intent i = new Intent(getActivity(), ClientesCadastroView.class);
                                    // The field text is the customer id; Integer.valueOf throws
                                    // NumberFormatException on non-numeric text.
                                    i.putExtra("cliente_id_open", Integer.valueOf(getlookup.getEditTextText()));
                                    startActivity(i);
                                    break;
                                case VENDEDOR:
                                    Cadastro cadastro = new Cadastro();
                                    CadastroDB ccb = new CadastroDB();
                                    try {
                                        // Loads the customer so its seller can be compared with
                                        // the logged-in user's employee id.
                                        ccb.getCadastro(Integer.valueOf(((Getlookup)view).getEditTextText()), cadastro);
                                    } catch (Exception e) {
                                        MensagemView.show(null, (String.valueOf(getText(R.string.ErroClientes)) + " " + e.getMessage()), MensagemView.MensageTipo.ERRO);
                                    }

                                    // Example: a customer whose seller is 12 opens for a user
                                    // whose employee id is 12; for employee 13 the
                                    // restricted-access warning is shown instead.
                                    if (cadastro.getVendedorInteger() == ControleAcesso.getInstance().getUser_current().getFk_funcionario()) {
                                        Intent j = new Intent(getActivity(), ClientesCadastroView.class);
                                        j.putExtra("cliente_id_open", Integer.valueOf(getlookup.getEditTextText()));
                                        startActivity(j);
                                    } else {
                                        MensagemView.show(null, (String) getText(R.string.AcessoRestrito), MensagemView.MensageTipo.AVISO);
                                    }
                                    break;

                                case GRUPO_VENDAS:
                                    Cursor cursorclientevenda = null;

                                    try {
                                        // Returns a row only when the customer has a CLIENTE-type
                                        // sales-group entry whose group also has a VENDEDOR-type
                                        // entry for the current user's employee id; the types are
                                        // passed as enum ordinals.
                                        cursorclientevenda  = BaseDados.getInstance().select(
                                                "select " +
                                                        " c._id " +
                                                        "from " +
                                                        "cadastro" + " c " +
                                                        "where (c._id = ?)" +
                                                        " and (" +
                                                        "exists(select gi._id from CADASTRO_GRUPO_VENDA_ITEM gi " +
                                                        "             where (gi.FK_CADASTRO = c._ID)" +
                                                        " and (gi.TIPO = ?)" +
                                                        "             and exists(select gi2._id from CADASTRO_GRUPO_VENDA_ITEM gi2 " +
                                                        "                       where (gi2.FK_CADASTRO = ?)" +
                                                        " and (gi2.TIPO = ?)" +
                                                        "                        and (gi2.FK_CADASTRO_GRUPO_VENDA = gi.FK_CADASTRO_GRUPO_VENDA)" +
                                                        "                       )" +
                                                        "               )" +
                                                        ")" +
                                                        ";",
                                                new String[]{((Getlookup)view).getEditTextText(),
                                                        String.valueOf(ParametrosTipos.GrupoVendaTipo.CLIENTE.ordinal()),
                                                        String.valueOf(ControleAcesso.getInstance().getUser_current().getFk_funcionario()),
                                                        String.valueOf(ParametrosTipos.GrupoVendaTipo.VENDEDOR.ordinal())});
                                    } catch (Exception e) {
                                        MensagemView.show(null, (String.valueOf(getText(R.string.ErroClientes)) + " " + e.getMessage()), MensagemView.MensageTipo.ERRO);
                                    }

                                    // The row count is read before the cursor is closed; a query
                                    // that threw leaves the cursor null, which counts as not
                                    // belonging to the group.
                                    boolean clienteDoGrupo = (cursorclientevenda != null) && (cursorclientevenda.getCount() > 0);
                                    if (cursorclientevenda != null) {
                                        cursorclientevenda.close();
                                    }

                                    if (clienteDoGrupo) {
                                        Intent j = new Intent(getActivity(), ClientesCadastroView.class);
                                        j.putExtra("cliente_id_open", Integer.valueOf(getlookup.getEditTextText()));
                                        startActivity(j);
                                    } else {
                                        MensagemView.show(null, (String) getText(R.string.AcessoRestrito), MensagemView.MensageTipo.AVISO);
                                    }
                                    break;
                            }
                        }
                    }
                }
                return true;
            }
        });

        // The disabled-seller text is shown only when external sellers are in use; the internal
        // seller group is hidden when sellers are set per item.
        View txtDesabilitado = this.getView().findViewById(R.id.pedidovenda_cadastro_view_vendedor_desabilitado);
        txtDesabilitado.setVisibility((Parametros.getInstace().getUtilizaVendedorExterno())? View.VISIBLE : View.GONE);
        View gbVendedorInterno = this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbvendedor_interno);
        gbVendedorInterno.setVisibility((Parametros.getInstace().getUtilizaVendedorPorItem()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the link copies the order's current link to the clipboard with an empty
        // label and confirms with a toast; other views return false, so their long press is not
        // consumed.
        switch (v.getId()){
            case R.id.pedidovenda_cadastro_view_linkacompanhamento:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", mPedido.getLinkAcompanhamento());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), R.string.link_copiado, Toast.LENGTH_SHORT).show();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View view) {

        // Lookup clicks open a query screen with this fragment as the result listener; the
        // selection comes back through OnResult with the same view id.
        switch (view.getId())
        {
            case R.id.pedidovenda_cadastro_view_empresa_fantasia:
                ConsultaView.ConsultaEmpresa(view, getActivity(), this);
                break;
            case R.id.pedidovenda_cadastro_view_cliente_fantasia:
                ConsultaView.ConsultaCliente(view, getActivity(), this);
                break;
            case R.id.pedidovenda_cadastro_view_vendedor_interno:
                ConsultaView.ConsultaVendedor(view,getActivity(),TiposCadastro.CadastroTipoVendedor.INTERNO,this);
                break;
            case R.id.pedidovenda_cadastro_view_vendedor_externo:
                ConsultaView.ConsultaVendedor(view,getActivity(),TiposCadastro.CadastroTipoVendedor.EXTERNO,this);
                break;
            case R.id.pedidovenda_cadastro_view_tipo_pedido:
                ConsultaView.TipoPedidoVenda(view,getActivity(),this);
                break;
            case R.id.pedidovenda_cadastro_view_tabelaPreco:
                ConsultaView.TabelaPreco(view,getActivity(),this);
                break;
            case R.id.pedidovenda_cadastro_view_gerarlink:
                // Share is enabled as soon as the request is made, not when the success callback
                // stores the link.
                GerarLink();
                this.getView().findViewById(R.id.pedidovenda_cadastro_view_compartilhar).setEnabled(true);
                break;
            case R.id.pedidovenda_cadastro_view_compartilhar:
                Compartilhar();
                break;
            default:break;
        }
    }

    /**
     * Casts the selection to Integer and stores it through the setter that matches the originating
     * view, which the two-way bindings then show; unknown ids change nothing. Focus then returns
     * to that view. A cast or setter error is shown as a message.
     */
    @Override
    public void OnResult(Object selected, Integer idview) {
        try {
            switch (idview) {
                case R.id.pedidovenda_cadastro_view_empresa_fantasia:
                    mPedido.setEmpresaInteger((Integer) selected);
                    break;
                case R.id.pedidovenda_cadastro_view_cliente_fantasia:
                    mPedido.setCadastroInteger((Integer) selected);
                    break;
                case R.id.pedidovenda_cadastro_view_tipo_pedido:
                    mPedido.setTipoPedidoInteger((Integer) selected);
                    break;
                case R.id.pedidovenda_cadastro_view_tabelaPreco:
                    mPedido.setTabelaPrecoInteger((Integer) selected);
                    break;
                case R.id.pedidovenda_cadastro_view_vendedor_externo:
                    mPedido.setVendedorExternoInteger((Integer) selected);
                    break;
                case R.id.pedidovenda_cadastro_view_vendedor_interno:
                    mPedido.setVendedorInteger((Integer) selected);
                    break;

            }
            this.getView().findViewById(idview).requestFocus();
        }
        catch (Exception e)
        {
            MensagemView.show(this.getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Stores the state and, once the view exists, first enables or disables every widget, then
     * narrows specific groups. Each later SetEnableAllItens call overrides the broad first call
     * for its own group, so this order must be kept.
     */
    public void setEnabled(boolean enabled)
    {
        this.mEnabled = enabled;
        if (this.getView() != null) {
            FuncoesUteis.SetEnableAllItens(this.getView(), enabled);
            habilitarDadosPadrao(enabled);
            this.getView().findViewById(R.id.pedidovenda_cadastro_view_empresa_fantasia).requestFocus();

           // Even when enabled, the internal seller group stays locked for users without the
           // seller-customers permission unless sales visibility is SEM_CONTROLE.
           if(!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes)&&(Parametros.getInstace().getVendedorVisualizaVendas() != ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE))
            {
                FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbvendedor_interno), false);
            }
            // The commercial group is editable only when enabled and either multi-company is on or
            // no default company is configured.
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbgrupocomercial), enabled && (Parametros.getInstace().getMultiEmpresa() || (Parametros.getInstace().getEmpresaInteger() == null)));
            // The purchase-sharing group depends only on the order being saved (id above zero),
            // not on the enabled flag.
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbcompartilhacompras), (mPedido.getId() > 0));
            // The share button is turned off while the order has no link.
            if(mPedido.getLinkAcompanhamento() == null){this.getView().findViewById(R.id.pedidovenda_cadastro_view_compartilhar).setEnabled(false);}
            // When disabling, focus is cleared from whichever view holds it, including the company
            // field focused just above.
            if (!enabled &&  (getActivity().getCurrentFocus() != null )) {
                    getActivity().getCurrentFocus().clearFocus();
            }
        }
    }

    /**
     * With blocked default data, the order type, seller and carrier areas stay read-only even on
     * an enabled screen; when the screen is disabled the broad call in setEnabled already covers
     * them.
     */
    private void habilitarDadosPadrao(Boolean enabled)
    {
        if(enabled && Parametros.getInstace().getBloquearDadosPadrao()){
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbtipopedido), false);
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_vendedor_desabilitado), false);
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbvendedor_interno), false);
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.pedidovenda_cadastro_view_gbtransportadora), false);
        }
    }
}
