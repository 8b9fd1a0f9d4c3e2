/*
 * Shows and edits the header of a sales order (company, customer, internal and external seller,
 * order type, payment term and contact), together with the order total and a list of its items
 * that can be shown or hidden. The host calls setListener, and onActivityCreated then pulls the
 * shared Controle from it and binds the lookups to mControle.mPedido. Clicking a lookup opens a
 * query through ConsultaView with this fragment as the callback, and OnResult writes the chosen
 * code back into the order. The adapter and exibirItens share mItensVisivel and mPosicaoItem on
 * that Controle to decide how many cards to show and which ones to animate.
 */
package br.com.syrotix.fragment.catalogo.catalogovenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.view.CatalogoVendaView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.FaturaPrazo;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.utils.GenericUtils;
import melbeTec.view.ConsultaView;

public class CatalogoVendaInfoFrag  extends Fragment implements View.OnClickListener,
                                                                      DinamicaConsultaView.DinamicaConsultaResult {
    /**
     * Shared control object taken from the listener in iniciarComponentes; it holds the order
     * being edited, the items-visible flag and the highest item position already animated.
     */
    CatalogoVendaView.Controle mControle;

    /**
     * Host callback; it stays null until setListener is called, and every use of it here is
     * null-checked.
     */
    CatalogoVendaListener mListener;

    /**
     * Contract the host implements: onGetControleVenda is read once when the components start, and
     * onGetTotal is read each time the total label is refreshed.
     */
    public interface CatalogoVendaListener {
        Float onGetTotal();

        CatalogoVendaView.Controle onGetControleVenda();
    }

    /**
     * Must be called before onActivityCreated, because dataBinding reads mControle, which is only
     * filled from this listener.
     */
    public void setListener(CatalogoVendaListener pListener) {
        mListener = pListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout becomes getView(), which every later method uses to find its
        // widgets.
        return inflater.inflate( R.layout.frag_catalogo_venda_info, null);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //========================================================================

        super.onActivityCreated(savedInstanceState);

        // Order matters: iniciarComponentes sets mControle, and dataBinding reads
        // mControle.mPedido right away.
        iniciarComponentes();
        dataBinding();

    }

    private void iniciarComponentes() {

        // Without a listener mControle keeps its previous value, which is null on first creation.
        if (mListener != null) {
            mControle = mListener.onGetControleVenda();
        }

        //Ajustar o recyclerView para exibir os itens da venda-------------------
        if (getActivity().getIntent().hasExtra("pedido_item_parcelable")) {
            // The list only gets a layout manager and adapter when the activity's intent carries
            // the "pedido_item_parcelable" extra.
            RecyclerView recyclerViewResultado = (RecyclerView) getView().findViewById(R.id.rec_catalogo_info);
            recyclerViewResultado.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewResultado.setAdapter(new RecyclerAdapter());
        }
        //-------------------------------------------------------------

        //Registrar os listener-----------------------------------------
        getView().findViewById(R.id.ac_catalogo_info_empresa).setOnClickListener(this);
        getView().findViewById(R.id.ac_catalogo_info_cadastro).setOnClickListener(this);
        getView().findViewById(R.id.ac_catalogo_info_vendedor).setOnClickListener(this);
        getView().findViewById(R.id.ac_catalogo_info_vendedor_externo).setOnClickListener(this);
        getView().findViewById(R.id.ac_catalogo_info_fatura_prazo).setOnClickListener(this);
        getView().findViewById(R.id.ac_catalogo_info_tipo_pedido).setOnClickListener(this);
        // The items toggle row shares the same click handler as the lookups, and onClick sends it
        // to exibirItens.
        getView().findViewById(R.id.CatalogoVendaInfo_lyExibirItens).setOnClickListener(this);
        //--------------------------------------------------------------

        //Bloquear dados padrão-----------------------------------------------------------
        if (Parametros.getInstace().getBloquearDadosPadrao()) {
            // Disabling the container rows for internal seller, external seller and order type
            // stops the user from changing the defaults already on the order.
            getView().findViewById(R.id.CatalogoVendaInfo_lyVendedorInterno).setEnabled(false);
            getView().findViewById(R.id.CatalogoVendaInfo_lyVendedorExterno).setEnabled(false);
            getView().findViewById(R.id.CatalogoVendaInfo_lyTipoPedido).setEnabled(false);
        }
        //------------------------------------------------------------------------------

        //MultiEmpresa-------------------------------------------
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.ac_catalogo_info_empresa), Parametros.getInstace().getMultiEmpresa());
        //--------------------------------------------------------

        //Utilizar vendedor externo------------------------------------------
        getView().findViewById(R.id.CatalogoVendaInfo_lyVendedorExterno).setVisibility(!Parametros.getInstace().getUtilizaVendedorExterno() ? View.GONE : View.VISIBLE);
        //---------------------------------------------------------------------
    }

    /**
     * Each lookup gets two bindings: its integer code is bound TWO_WAY to the order, and its
     * display text is bound ONE_WAY from the matching name or description property, so choosing a
     * code also refreshes the text shown.
     */
    private void dataBinding() {
        //bloqueando o evento afterTextChanged nos autocompletes (modo balinding)--------
        mControle.mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        // The try/finally makes sure the order leaves LOADING even if a binding throws; otherwise
        // its autocomplete events would stay blocked.
        try {
            //pedido view-----------------------------------------------------------------------------------------------------------

            //AUTO COMPLETE EMPRESA---------------------------------------------------------------------------------------------
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(((Getlookup) getView().findViewById(R.id.ac_catalogo_info_empresa))),
                    mControle.mPedido,
                    "EmpresaInteger",
                    BindingMode.TWO_WAY);

            // ONE_WAY means the lookup text follows EmpresaFantasia, but typing in the lookup
            // never writes back into that property.
            UiBinder.bind(this.getActivity(),
                    R.id.ac_catalogo_info_empresa,
                    "AutoFitTextViewText",
                    mControle.mPedido,
                    "EmpresaFantasia",
                    BindingMode.ONE_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //AUTO COMPLETE CADASTRO--------------------------------------------------------------------------------------------
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(((Getlookup) getView().findViewById(R.id.ac_catalogo_info_cadastro))),
                    mControle.mPedido,
                    "CadastroInteger",
                    BindingMode.TWO_WAY);

            // Same pattern for the customer: CadastroInteger is edited, and CadastroFantasia is
            // display only.
            UiBinder.bind(this.getActivity(),
                    R.id.ac_catalogo_info_cadastro,
                    "AutoFitTextViewText",
                    mControle.mPedido,
                    "CadastroFantasia",
                    BindingMode.ONE_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //AUTO COMPLETE VENDEDOR INTERNO------------------------------------------------------------------------------------
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(((Getlookup) getView().findViewById(R.id.ac_catalogo_info_vendedor))),
                    mControle.mPedido,
                    "VendedorInteger",
                    BindingMode.TWO_WAY);

            // The internal seller binds VendedorInteger and shows VendedorFantasia.
            UiBinder.bind(this.getActivity(),
                    R.id.ac_catalogo_info_vendedor,
                    "AutoFitTextViewText",
                    mControle.mPedido,
                    "VendedorFantasia",
                    BindingMode.ONE_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //AUTO COMPLETE VENDEDOR EXTERNO------------------------------------------------------------------------------------
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(((Getlookup) getView().findViewById(R.id.ac_catalogo_info_vendedor_externo))),
                    mControle.mPedido,
                    "VendedorExternoInteger",
                    BindingMode.TWO_WAY);

            // The external seller is bound even when its row is hidden by the
            // UtilizaVendedorExterno parameter.
            UiBinder.bind(this.getActivity(),
                    R.id.ac_catalogo_info_vendedor_externo,
                    "AutoFitTextViewText",
                    mControle.mPedido,
                    "VendedorExternoFantasia",
                    BindingMode.ONE_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //AUTO COMPLETE TIPO DE PEDIDO--------------------------------------------------------------------------------------
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(((Getlookup) getView().findViewById(R.id.ac_catalogo_info_tipo_pedido))),
                    mControle.mPedido,
                    "TipoPedidoInteger",
                    BindingMode.TWO_WAY);

            // Order type and payment term show a description property rather than a trade-name
            // property.
            UiBinder.bind(this.getActivity(),
                    R.id.ac_catalogo_info_tipo_pedido,
                    "AutoFitTextViewText",
                    mControle.mPedido,
                    "TipoPedidoDescricao",
                    BindingMode.ONE_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //AUTO COMPLETE FATURA PRAZO----------------------------------------------------------------------------------------
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(((Getlookup) getView().findViewById(R.id.ac_catalogo_info_fatura_prazo))),
                    mControle.mPedido,
                    "FaturaPrazoInteger",
                    BindingMode.TWO_WAY);

            // Shows FaturaPrazoDescricao next to the payment-term code chosen through
            // FaturaPrazoInteger.
            UiBinder.bind(this.getActivity(),
                    R.id.ac_catalogo_info_fatura_prazo,
                    "AutoFitTextViewText",
                    mControle.mPedido,
                    "FaturaPrazoDescricao",
                    BindingMode.ONE_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //CONTATO-----------------------------------------------------------------------------------------------------------
            UiBinder.bind(new EditTextTextPropertyString(((EditText) getView().findViewById(R.id.ed_catalogo_info_contato)),
                            Property.OnBlinding.FOCUS),
                    mControle.mPedido,
                    "Contato",
                    BindingMode.TWO_WAY);
            //--------------------------------------------------------------------------------------------------------------------

            //--------------------------------------------------------------------------------------------------------------------
            if (mListener != null) {
                ((TextView) getView().findViewById(R.id.tv_catalogo_info_total)).setText(GenericUtils.formatarValor(mListener.onGetTotal()));
            }

        } finally {
            // Switching back to BROWSING turns the autocomplete events on again once all bindings
            // are in place.
            mControle.mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
        }
    }

    //evento para exibição do resultado da consulta-----------------------------------------------------------------------------------------
    @Override
    public void OnResult(Object pValue, Integer ac) {
        // ac is the id of the lookup whose query produced pValue, and it matches the ids used in
        // onClick. A pValue that is not an Integer, or a null ac, throws here and is reported by
        // the catch below.
        try {
            //Preenche o campo consultado-----------------------------------------
            switch (ac) {
                // Setting the code on the order relies on the TWO_WAY and ONE_WAY bindings to
                // refresh both the code and the name in the lookup.
                case R.id.ac_catalogo_info_empresa:
                    mControle.mPedido.setEmpresaInteger((Integer) pValue);
                    break;
                case R.id.ac_catalogo_info_cadastro:
                    mControle.mPedido.setCadastroInteger((Integer) pValue);
                    break;
                case R.id.ac_catalogo_info_vendedor:
                    mControle.mPedido.setVendedorInteger((Integer) pValue);
                    break;
                case R.id.ac_catalogo_info_vendedor_externo:
                    mControle.mPedido.setVendedorExternoInteger((Integer) pValue);
                    break;
                case R.id.ac_catalogo_info_tipo_pedido:
                    mControle.mPedido.setTipoPedidoInteger((Integer) pValue);
                    break;
                // An id not listed here sets nothing, but the view with that id is still cast to
                // Getlookup and focused.
                case R.id.ac_catalogo_info_fatura_prazo:
                    mControle.mPedido.setFaturaPrazoInteger((Integer) pValue);
                    break;
            }

            ((Getlookup) getView().findViewById(ac)) .getEditText().requestFocus();

        } catch (Exception ex) {
            // Errors are shown to the user in an ERRO message and not rethrown, so a failed lookup
            // result does not crash the screen.
            MensagemView.show(this.getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    //evento para disparar a consulta-------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Each query gets the clicked view, the activity and this fragment, so the chosen value
        // comes back through OnResult.
        switch (v.getId()) {
            case R.id.ac_catalogo_info_empresa:
                ConsultaView.ConsultaEmpresa(v, getActivity(), this);
                break;
            case R.id.ac_catalogo_info_cadastro:
                ConsultaView.ConsultaCliente(v, getActivity(), this);
                break;
            case R.id.ac_catalogo_info_vendedor:
                // Internal and external sellers use the same query, filtered by the seller type
                // passed in.
                ConsultaView.ConsultaVendedor(v, getActivity(), TiposCadastro.CadastroTipoVendedor.INTERNO, this);
                break;
            case R.id.ac_catalogo_info_vendedor_externo:
                ConsultaView.ConsultaVendedor(v, getActivity(), TiposCadastro.CadastroTipoVendedor.EXTERNO, this);
                break;
            case R.id.ac_catalogo_info_fatura_prazo:
                // Payment terms are restricted to the RECEBER account type.
                ConsultaView.FaturaPrazo(v,  getActivity(), this, FaturaPrazo.FaturaPrazoTipoConta.RECEBER);
                break;
            case R.id.ac_catalogo_info_tipo_pedido:
                ConsultaView.TipoPedidoVenda(v, getActivity(), this);
                break;
            //'exibir os itens de pedido
            case R.id.CatalogoVendaInfo_lyExibirItens:
                // The toggle row opens no query; it only flips the items list.
                exibirItens();
                break;
        }
        ;
    }
    //--------------------------------------------------------------------------------------------------------------------------------------

    //exibir os itens do pedido
    private void exibirItens() {
        // Resetting mPosicaoItem to -1 lets every card slide in again when the list is shown. For
        // example, after five items were shown it was 4, and after the reset position 0 animates
        // again.
        mControle.mItensVisivel = !mControle.mItensVisivel;
        mControle.mPosicaoItem = -1;

        //altera o label do textview
        if (mControle.mItensVisivel) {
            ((TextView) getView().findViewById(R.id.tv_catalogo_info_exibir_itens)).setText(R.string.OcultarItens);
        } else {
            ((TextView) getView().findViewById(R.id.tv_catalogo_info_exibir_itens)).setText(R.string.ExibirItens);
        }
        //----------------------------------

        ((RecyclerView) getView().findViewById(R.id.rec_catalogo_info)).getAdapter().notifyDataSetChanged();
    }

    /**
     * Called by the host after the items or the total change. The getView() check skips the
     * refresh when the fragment has no view yet or any more.
     */
    public void atualizarVisualizacao() {
        //atualizar a tela de venda
        if (getView() != null) {
            ((RecyclerView) getView().findViewById(R.id.rec_catalogo_info)).getAdapter().notifyDataSetChanged();

            // The total is read from the host each time, not cached here.
            if (mListener != null) {
                ((TextView) getView().findViewById(R.id.tv_catalogo_info_total)).setText(GenericUtils.formatarValor(mListener.onGetTotal()));
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------
    //Classes customizadas
    //--------------------------------------------------------------------------------------------------------------------------------------

    //Adapter de resultado da consulta--------------------------------------------------------------------------------------------------
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        //Carregar o layout dos itens da lista-----------------------------------------------------------------------------
        //-----------------------------------------------------------------------------------------------------------------
        public RecyclerAdapter() {
        }

        /**
         * Keeps only the card root; onBindViewHolder finds the child text views inside it on every
         * bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public CardView mCardView;

            public ViewHolder(CardView v) {
                super(v);
                mCardView = v;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder vh = null;
            // Inflated against the parent with attachToRoot false, so it gets the list's layout
            // params, and the RecyclerView itself attaches the card.
            CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_grid_catalogo_info, parent, false);
            //configurar a criação do card---------------------------------------------------------
            vh = new ViewHolder(view);
            //-------------------------------------------------------------------------------------
            return vh;
        }
        //-----------------------------------------------------------------------------------------------------------------

        //Alimentar de acordo com a posicao da lista-----------------------------------------------------------------------
        //-----------------------------------------------------------------------------------------------------------------
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PedidoItem pedidoItem;
            ViewHolder itemHolder;
            CardView card;

            // The item is taken by position from the order's own item list.
            pedidoItem = mControle.mPedido.getPedidoItens().get(position);
            itemHolder = (ViewHolder) holder;
            card = (CardView) itemHolder.mCardView;

            //-------------------------------------------------------------------------------------------
            ((TextView) card.findViewById(R.id.tv_card_catalogo_info_item_consulta_codigo)).setText(pedidoItem.getProdutoCodigoBarra());
            ((TextView) card.findViewById(R.id.tv_card_catalogo_info_item_consulta_descricao)).setText(pedidoItem.getProdutoDescricao());
            ((TextView) card.findViewById(R.id.tv_card_catalogo_info_item_consulta_quantidade)).setText(GenericUtils.formatarQuantidade(pedidoItem.getQuantidade()));
            ((TextView) card.findViewById(R.id.tv_card_catalogo_info_item_consulta_unitario)).setText(GenericUtils.formatarValor(pedidoItem.getUnitValor()));
            ((TextView) card.findViewById(R.id.tv_card_catalogo_info_item_consulta_subtotal)).setText(GenericUtils.formatarValor(pedidoItem.getQuantidade().floatValue() * pedidoItem.getUnitValor().floatValue()));

            //Esconder o desconto
            card.findViewById(R.id.layout_layout_card_grid_catalogo_desconto).setVisibility(View.GONE);

            //----------------------------------------------------------------------------------------------

            //Executar a animação para exibir o item na lista
            animacaoItem(itemHolder.mCardView, position);
        }

        /**
         * Slides a card in only when its position is beyond the highest one animated so far, then
         * records it. For example, with mPosicaoItem at 4, binding position 2 while scrolling back
         * does nothing, and binding position 5 animates and stores 5.
         */
        private void animacaoItem(View view, int i) {
            Animation animation;
            if (i > mControle.mPosicaoItem) {
                animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
                view.startAnimation(animation);
                mControle.mPosicaoItem = i;
            }
        }
        //-----------------------------------------------------------------------------------------------------------------

        @Override
        public int getItemCount() {
            // Returning 0 while hidden makes the notifyDataSetChanged in exibirItens empty the
            // list, and the same call fills it again once the flag is true.
            if (mControle.mItensVisivel) {
                return mControle.mPedidoItens.size();
            } else {
                return 0;
            }
        }

    }
    //--------------------------------------------------------------------------------------------------------------------------------------
}
//--------------------------------------------------------------------------------------------------------------------------------------
