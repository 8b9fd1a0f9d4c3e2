/*
 * Drives item entry for a sales order screen. The host activity must implement PedidoVendaListener
 * and supplies the order and the item being typed. The item can be saved directly, or split into
 * its kit components when kits are launched as items. Subclasses supply the layout and widgets
 * through the abstract methods. Stock is queried through one shared
 * ControleReplicacaoConsultaEstoque. The flag mWaitgForCalculo connects a save that is still
 * waiting for stock to the stock query's success callback, which then repeats the save.
 */
package br.com.syrotix.fragment.movimentacao;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import solvorio.Binding;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaListener;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.dialog.SubMenuDialog;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoKitDB;
import melbeTec.controle.ControleEstoqueVenda;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoCodigoCaixa;
import melbeTec.model.produto.ProdutoKit;
import melbeTec.model.produto.ProdutoKitItem;
import melbeTec.utils.TaskQueue;
import melbeTec.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Acts as the product search listener of the item being typed, so every new PedidoItem must get
 * setpesquisaProduto(this) again.
 */
public abstract class AbsPedidoVendaCadastroItensFrag extends Fragment implements SubMenuDialog.OnSubMenuClick, PedidoItem.IProdutoPesquisaListener
{
    /**
     * Passed to setEnabled when the view is created, so a value set before that decides whether
     * the fields start editable.
     */
    protected boolean mEnabled;
    protected Pedido mPedido;
    protected PedidoItem mPedidoItem;
    protected ControleReplicacaoConsultaEstoque mConsultaEstoque;
    /**
     * Set by executeGravarItem when the stock of an item is still unknown; the next successful
     * stock query then calls gravarItem(false) and clears it.
     */
    protected boolean mWaitgForCalculo;
    /**
     * The five bindings are created by the subclass in dataBinding and point at whatever
     * mPedidoItem was current when they were last bound.
     */
    protected Binding PedidoItemCodBarra = null;
    protected Binding PedidoItemLkpCodBarra = null;
    protected Binding PedidoItemQuantidade = null;
    protected Binding PedidoItemValor = null;
    protected Binding PedidoItemUnidade = null;
    /**
     * Row sequence whose stock is being recalculated; read later inside the asynchronous callback,
     * so a new call before it finishes changes which row receives the result.
     */
    protected Integer mSequenciaCalculoEstoque = null;
    protected boolean mLocalizaItemVenda = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        return inflater.inflate(getLayoutId(),null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Log.d("[PedidoVendaViewDesempenho]", "[AbsPedidoVendaCadastroItensFrag onActivityCreated] - 1");
        try
        {
            // Any earlier pending save is discarded when the view is rebuilt.
            mWaitgForCalculo = false;
            // Everything below casts getActivity() to this interface, so it fails early here with
            // a readable message instead.
            if ( !( getActivity() instanceof PedidoVendaListener ) )
                throw new Exception( "Interface PedidoVendaListener não implementada!" );
            mPedido = ((PedidoVendaListener)getActivity()).getPedido();
            mPedidoItem = ((PedidoVendaListener)getActivity()).getPedidoItem();
            mPedidoItem.setpesquisaProduto( this );
            // A new stock query object per view; every stock calculation in this fragment reuses
            // it and replaces its callback.
            mConsultaEstoque = new ControleReplicacaoConsultaEstoque();
            iniciaComponentes();
            dataBinding();
            // Must run after iniciaComponentes and dataBinding, because the subclass applies the
            // enabled state to widgets created there.
            setEnabled( mEnabled );

            // The "gerar_pedido" extra is a JSON array of objects with ID_PRODUTO and SALDO. Each
            // object's balance becomes the stock of every order item with the same product id. For
            // example, {ID_PRODUTO: 7, SALDO: 3} sets stock 3 on all items of product 7.
            if (getActivity().getIntent().hasExtra("gerar_pedido")) {
                TJSONArray TicketJSON = new TJSONArray(new JSONArray(getActivity().getIntent().getStringExtra("gerar_pedido")));
                // Returning here leaves the whole method, so the card visibility check and the
                // closing log below are skipped for an empty array.
                if (TicketJSON.size() == 0)
                    return;
                TJSONObject obj = null;
                for (int i = 0; i < TicketJSON.size(); i++) {
                    obj = TicketJSON.getJSONObject(i);
                    for (PedidoItem item : (ArrayList<PedidoItem>) (ArrayList) mPedido.getPedidoItens()) {
                        if (obj.getInt("ID_PRODUTO").intValue() == item.getProdutoInteger().intValue())
                            item.setEstoque(obj.getDouble("SALDO").floatValue());
                    }
                    // Rebuilds the list rows after each JSON object, so the displayed stock
                    // matches what was just assigned.
                    mPedido.SetListItens();
                }
            }
        }
        catch ( Exception e)
        {
            MensagemView.show( getActivity(), FuncoesUteis.getExceptionMessage( e ), MensagemView.MensageTipo.ERRO );
        }
        // Shows the items card when the order already has items, for example when an existing
        // order is opened.
        if (mPedido.getPedidoItens().size() > 0) {
            getCardViewItens().setVisibility(View.VISIBLE);
        }
        Log.d("[PedidoVendaViewDesempenho]", "[AbsPedidoVendaCadastroItensFrag onActivityCreated] - 2");
    }
    /**
     * Subclasses supply the layout, widgets, bindings, enabled state and product search;
     * getCardViewItens and getEditCodigoBarras must return views that already exist, because they
     * are used without null checks.
     */
    public abstract int  getLayoutId();
    public abstract void iniciaComponentes();
    public abstract void dataBinding();
    public abstract void setEnabled( Boolean pEnabled );
    public abstract void pesquisarProduto();
    public abstract CardView getCardViewItens();
    public abstract EditText getEditCodigoBarras();

    public  AbsPedidoVendaCadastroItensFrag getItensFrag()
    {
        return this;
    }



    /**
     * Discards the item being typed. The activity provides a fresh one, it is registered for
     * product search, and the bindings are moved to it. Focus is cleared first, and at the end it
     * returns to the barcode field.
     */
    public void cancelarItem()
    {
        try
        {
            if ( getActivity().getCurrentFocus() != null)
                getActivity().getCurrentFocus().clearFocus();
            mPedidoItem = ( ( PedidoVendaListener ) getActivity() ).onNovoItemDigitacao();
            mPedidoItem.setpesquisaProduto( this );
            atualizarDataBindingProduto();
        }
        catch( Exception e )
        {
            MensagemView.show( getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO );
        }
        // Runs even when the reset failed, so the user is always returned to the barcode field.
        if ( !getEditCodigoBarras().isFocused() )
            getEditCodigoBarras().requestFocus();
    }

    /**
     * Must be called every time mPedidoItem is replaced, otherwise the barcode, quantity, price,
     * description and unit fields keep showing and editing the previous item.
     */
    public void atualizarDataBindingProduto()
    {
        PedidoItemCodBarra.SetSourceProperty( mPedidoItem, "CarregarProdutoByType" );
        PedidoItemQuantidade.SetSourceProperty( mPedidoItem, "Quantidade" );
        PedidoItemValor.SetSourceProperty( mPedidoItem, "UnitValor" );
        PedidoItemLkpCodBarra.SetSourceProperty( mPedidoItem, "ProdutoDescricao" );
        PedidoItemUnidade.SetSourceProperty(mPedidoItem, "ProdutoUnidade");
    }
    /**
     * Queries stock only when the stock-on-sale parameter asks for validation; with NAO_VALIDA the
     * item keeps its current stock value.
     */
    public void estoqueAutomatico(PedidoItem pItem)
    {
        if (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA) {
            calcularEstoque(pItem);
        }
    }

    public void calcularEstoque(PedidoItem pPedidoItem)
    {
        calcularEstoque(pPedidoItem, null);
    }

    /**
     * With a callback, errors go to the callback and the progress dialog of the query is turned
     * off. This lets kit processing report progress itself. Without a callback, errors appear as
     * messages.
     */
    public void calcularEstoque(PedidoItem pPedidoItem, OnCalculoResult onCalculoResult)
    {
        if (mPedido.getEmpresaInteger() == null)
        {
            if (onCalculoResult == null)
                MensagemView.show(getActivity(), R.string.digite_a_empresa, MensagemView.MensageTipo.ERRO);
            else
                onCalculoResult.onErro(new ExceptionRes(R.string.digite_a_empresa));
            return;
        }
        if ( pPedidoItem.getProdutoInteger() == null )
        {
            if (onCalculoResult == null)
                MensagemView.show(getActivity(), R.string.digite_o_produto, MensagemView.MensageTipo.ERRO);
            else
                onCalculoResult.onErro(new ExceptionRes(R.string.digite_o_produto));

            return;
        }
        // The query is configured and started on the UI thread. With no activity attached, nothing
        // is queried, and a callback is told the calculation succeeded so a waiting task queue can
        // move on.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onCalculoResult != null)
                        mConsultaEstoque.setShowDialog(false);
                    mConsultaEstoque.setEmpresa( mPedido.getEmpresaInteger() );
                    mConsultaEstoque.setProduto(pPedidoItem.getProdutoInteger() );
                    // Replaces any callback set by a previous calculation, because
                    // mConsultaEstoque is shared.
                    mConsultaEstoque.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                        @Override
                        public void OnSucesso() {
                            try {
                                pPedidoItem.setEstoque( mConsultaEstoque.getEstoque());
                                mPedido.SetListItens();
                                // A save that stopped because stock was unknown is repeated now
                                // that stock is set; false keeps focus where it is.
                                if (mWaitgForCalculo)
                                    gravarItem(false);
                            } finally {
                                // Cleared in finally so that a failure in the repeated save does
                                // not leave later stock results triggering saves.
                                mWaitgForCalculo = false;
                                if (onCalculoResult != null)
                                    onCalculoResult.onSucesso();
                            }
                        }

                        @Override
                        public void OnErro(String pMsg) {
                            mWaitgForCalculo = false;
                            MensagemView.show(getActivity(), getActivity().getString(R.string.ErroConsultarEstoque), MensagemView.MensageTipo.ERRO);
                            if (onCalculoResult != null)
                                onCalculoResult.onErro(new Exception(pMsg));
                        }
                    });
                    mConsultaEstoque.execute(getActivity());
                }
            });
        } else {
            if (onCalculoResult != null)
                onCalculoResult.onSucesso();
        }
    }

    /**
     * Saves the item being typed. pFinalizando only changes focus handling: true leaves focus
     * cleared and moves it to the barcode field; false gives focus back to the view that had it.
     * An item with no product is ignored, and the card and focus updates below are skipped as
     * well.
     */
    public void gravarItem( boolean pFinalizando)
    {
        try
        {
            View currentFocus = getActivity().getCurrentFocus();
            if ( currentFocus != null)
            {
                if (pFinalizando)
                     currentFocus.clearFocus();
                else
                {
                    currentFocus.clearFocus();
                    // Clearing and asking again for focus on the same view triggers a focus change
                    // while leaving the cursor where the user was.
                    currentFocus.requestFocus();
                }
            }
            if ( mPedidoItem.getProduto() != null)
            {
                // Kits are expanded into their components only when the LancaItensKit parameter is
                // SIM and isKit finds the product in PRODUTO_KIT; otherwise the kit is saved as
                // one item.
                if ( ( Parametros.getInstace().getLancaItensKit() == Tipos.LancaItensKit.SIM ) && isKit(mPedidoItem.getProdutoInteger()))
                {
                    ProdutoKit ProdutoKit = new ProdutoKit();
                    try
                    {
                        if ( !ProdutoKitDB.getInstance().LoadProdutoKit( mPedidoItem.getProdutoInteger(), ProdutoKit))
                        {
                            MensagemView.show( getActivity(), getActivity().getString(R.string.ErroConsultarKit), MensagemView.MensageTipo.ERRO );
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        MensagemView.show( getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO );
                        return;
                    }
                    // The kit's unit price is passed as its total value; kitItensToPedidoItem
                    // divides it by the kit's total quantity to get a fallback unit price for each
                    // component.
                    kitItensToPedidoItem( ProdutoKit.getProdutoKitItens(), mPedidoItem.getQuantidade(), ProdutoKit.getQuantidadeTotal(), mPedidoItem.getUnitValor(), new OnKitResult() {
                        @Override
                        public void onSucesso(ArrayList<PedidoItem> result) {
                            float valorTotalItens = 0;
                            float valorOriginal = mPedidoItem.getUnitValor() * mPedidoItem.getQuantidade();

                            try {
                                for (int i = 0; i < result.size(); i++)
                                {
                                    // Only the last component gets the last-item flag, so a new
                                    // typing item is created once, after the whole kit.
                                    executeGravarItem(result.get(i), i == (result.size()-1));
                                    valorTotalItens += (result.get(i).getUnitValor() * result.get(i).getQuantidade());
                                }
                            } catch (Exception e) {
                                MensagemView.show( getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO );
                                return;
                            }
                            // A diferença entre o valor do kit e a soma dos itens vira acréscimo ou desconto do pedido
                            float Diferenca = valorOriginal - valorTotalItens;
                            try
                            {
                                if (Diferenca > 0)
                                    mPedido.setTotalAcrescimo( mPedido.getTotalAcrescimo() + Diferenca);
                                else if (Diferenca < 0)
                                    mPedido.setTotalDesconto( mPedido.getTotalDesconto() + ( Diferenca * -1));
                            }
                            catch ( Exception e )
                            {
                                throw new RuntimeException( e );
                            }
                        }
                        @Override
                        public void onErro(Exception pException) {
                            MensagemView.show( getActivity(), pException.getMessage(), MensagemView.MensageTipo.ERRO );
                        }
                    });
                }
                else
                    executeGravarItem(mPedidoItem, true);
            }
            else
                return;
        }
        catch (final Exception e)
        {
            MensagemView.show( getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO );
        }
        if ( pFinalizando && !getEditCodigoBarras().isFocused() )
            getEditCodigoBarras().requestFocus();
        setVisibleCardViewItens();
    }

    /**
     * Checks and adds one item. It validates the item and, when sellers are set per item, stamps
     * the logged-in user's employee as seller. It then lets ControleEstoqueVenda check stock
     * before the item is added in onResult. Exceptions reach the caller; later failures appear as
     * messages.
     */
    public void executeGravarItem(PedidoItem pPedidoItem, boolean pUltimoItemFlag) throws Exception
    {
        pPedidoItem.Validar();
        if (Parametros.getInstace().getUtilizaVendedorPorItem()) {
            // A user with no linked employee cannot add items while sellers are set per item.
            if (ControleAcesso.getInstance().getUser_current().getFk_funcionario() == null) {
                throw new ExceptionRes(R.string.vendedor_vinculado_com_usuario);
            }
            pPedidoItem.setVendedorInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
        }

        // With validation on and stock still unknown, the item is not added now; the flag makes
        // the next successful calcularEstoque call gravarItem(false) again.
        if (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA &&
                pPedidoItem.getEstoque() == null)
        {
            mWaitgForCalculo = true;
            return;
        }

        new ControleEstoqueVenda().calcularEstoque(pPedidoItem, mPedido, new ControleEstoqueVenda.CalculoEstoqueListener()
        {
            // Captured before onPreExecute changes the quantity, so both onResult and onError can
            // restore what the user typed.
            final float qtdOriginal = pPedidoItem.getQuantidade();

            public void onPreExecute() {
                try {
                    // The check temporarily uses the typed quantity plus what the order already
                    // holds of that product. Example: 3 already in the order and 2 typed means 5
                    // is checked, then the quantity goes back to 2.
                    pPedidoItem.setQuantidade(qtdOriginal + getQuantidadePedido(pPedidoItem));
                } catch (Exception e) {
                    MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
                }
            }

            public void onShowConfirmacao(final ControleEstoqueVenda.CalculoEstoqueConfirmacaoListener pListener, String pMensagem)
            {
                // Only the confirm button continues the stock flow; the dialog has no handler for
                // declining.
                FuncoesUteis.Confirmacao( R.string.confirmacao, pMensagem, getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        pListener.onConfirmacao();
                    }
                }, null);
            }

            public void onResult()
            {
                try {
                    pPedidoItem.setQuantidade(qtdOriginal);
                    // Box barcode conversion is applied to the typing item mPedidoItem, which is
                    // the item being added in the non-kit path.
                    atualizaCodigoCaixa();
                    mPedido.AddItem(pPedidoItem);
                    if (pUltimoItemFlag)
                    {
                        // Starts a new typing item after the last item only, and moves the
                        // bindings to it so the form is cleared.
                        mPedidoItem = ((PedidoVendaListener) getActivity()).onNovoItemDigitacao();
                        mPedidoItem.setpesquisaProduto(AbsPedidoVendaCadastroItensFrag.this);
                        atualizarDataBindingProduto();
                        setVisibleCardViewItens();
                    }
                } catch (Exception e) {
                    MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
                }
            }

            public void onError(String pMsg)
            {
                try
                {
                    pPedidoItem.setQuantidade(qtdOriginal);
                }
                catch (Exception e)
                {
                    MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
                }
                MensagemView.show(getActivity(), pMsg, MensagemView.MensageTipo.ERRO);
            }

            // Adds up the quantity of every order item with the same product id. It returns 0 when
            // product grouping is off, so the check then uses only the typed quantity.
            private float getQuantidadePedido(PedidoItem pPedidoItem) throws Exception {
                if (!Parametros.getInstace().getAgrupamentoProduto())
                    return 0;
                float quantidade = 0;
                ArrayList<PedidoItem> arrayPedidoItens = (ArrayList<PedidoItem>) (ArrayList) mPedido.getPedidoItens();
                for (int i = 0; i < arrayPedidoItens.size(); i++) {
                    if (pPedidoItem.getProduto().getId().intValue() == arrayPedidoItens.get(i).getProduto().getId().intValue())
                        quantidade += arrayPedidoItens.get(i).getQuantidade();
                }
                return quantidade;
            }
        });
    }


    /**
     * Counts PRODUTO_KIT rows for the product whose joined PRODUTO type is not ACABADO; a count
     * above zero means kit. Any failure, including a lookup result that cannot be parsed as an
     * integer, counts as not a kit.
     */
    public boolean isKit(Integer pProdutoId)
    {
        try
        {
            String TabelaLookup = "PRODUTO_KIT K LEFT JOIN PRODUTO P ON P._ID = K.FK_PRODUTO";
            if (Integer.parseInt(BaseDados.getInstance().getLoockup(pProdutoId.toString(), TabelaLookup, "FK_PRODUTO", "COUNT(*)", "P.TIPO <> " + Produto.ProdutoTipo.ACABADO.ordinal() )) > 0)
                return true;
        }
        catch (Exception e)
        {
            return false;
        }

        return false;
    }

    /**
     * Builds one order item per kit component and sends the list to onKitResult. Without stock
     * validation the list is sent as soon as it is complete. Otherwise, each component's stock is
     * calculated in a task queue, and the list is sent when the queue succeeds. An empty component
     * list reaches neither path, so no callback is made.
     */
    void kitItensToPedidoItem(final ArrayList<ProdutoKitItem> pItensKit, Float pQuantidadeKit, Float pQuantidadeTotalKit, float pValorTotalKit, final OnKitResult onKitResult) throws Exception
    {
        final BaseActivity baseActivity = getActivity() instanceof BaseActivity ? ( BaseActivity ) getActivity() : null;
        final ArrayList<TaskQueue.Task> tarefas = new ArrayList<>();
        final ArrayList<PedidoItem> result = new ArrayList<PedidoItem>();

        // Fallback unit price for components without a table price. Example: kit price 30 and
        // total kit quantity 3 give 10.
        float valorTotalItem = pValorTotalKit / pQuantidadeTotalKit;

        for (int i = 0; i < pItensKit.size(); i++)
        {
            final ProdutoKitItem ProdutoKitItem = pItensKit.get(i);
            final PedidoItem PedidoItem = new PedidoItem();
            PedidoItem.setProdutoInteger( ProdutoKitItem.getFkProduto() );
            PedidoItem.setTabelaPrecoInteger( mPedidoItem.getTabelaPrecoInteger() );
            // Quantity per kit times the kits sold. Example: 2 units per kit and 3 kits give 6.
            PedidoItem.setQuantidade( ProdutoKitItem.getQuantidade() * pQuantidadeKit );
            // Component price is looked up in produto_preco for the default price table from the
            // parameters, not the table of the typed item; a value of zero or less falls back to
            // the even split above.
            String filtro = BaseDadosUtil.SetFiltroInteger("fk_tabela_preco", "", Parametros.getInstace().getTabelaPrecoPadraoInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
            Float ValorTabela = Formatadores.getInstance().FloatValueOf(BaseDados.getInstance().getLoockup(ProdutoKitItem.getFkProduto().toString(), "produto_preco", "fk_produto", "valor", filtro));
            if (ValorTabela > 0)
                PedidoItem.setUnitValor( ValorTabela);
            else
                PedidoItem.setUnitValor( valorTotalItem );

            if (Parametros.getInstace().getCalculoEstoqueVenda() == ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA)
            {
                result.add(PedidoItem);
                // True only when the last component is added, so onSucesso fires once with the
                // full list.
                if ( result.size() == pItensKit.size() )
                    onKitResult.onSucesso(result);
            }
            else
            {
                tarefas.add(new TaskQueue.Task() {
                    @Override
                    public void onExecute() throws Exception {
                        if (baseActivity != null)
                            baseActivity.showProgressoRapido(AbsPedidoVendaCadastroItensFrag.this.getString(R.string.caluando_estoque_produtos) + " " + result.size() + "/" + pItensKit.size());
                        calcularEstoque(PedidoItem, new OnCalculoResult() {
                            @Override
                            public void onSucesso() {
                                // Components are added only after their stock is set, so each one
                                // reaches executeGravarItem with stock known and is not held back
                                // by the waiting flag.
                                result.add( PedidoItem );
                                runNextTask();
                            }
                            @Override
                            public void onErro(Exception pException) {
                                // On error the component is not added and runNextTask is not
                                // called from here.
                                if (baseActivity != null)
                                    baseActivity.hideProgressoRapido();
                                MensagemView.show( getActivity(), pException.getMessage(), MensagemView.MensageTipo.ERRO );
                            }
                        });
                    }
                });
            }
        }
        if ( tarefas.size() > 0 )
        {
            if (baseActivity != null)
                baseActivity.showProgressoRapido(getString(R.string.caluando_estoque_produtos));
            TaskQueue.executeTaskQueue(new TaskQueue.Listener() {
                @Override
                public void onSucesso() {
                    if (baseActivity != null)
                        baseActivity.hideProgressoRapido();
                    onKitResult.onSucesso(result);
                }

                @Override
                public void onErro(Exception pException) {
                    if (baseActivity != null)
                        baseActivity.hideProgressoRapido();
                    MensagemView.show( getActivity(), pException.getMessage(), MensagemView.MensageTipo.ERRO );
                }
            }, tarefas.toArray( new TaskQueue.Task[0]));
        }
    }

   /**
    * Opens the action menu for an order row. The row map is looked up by list position, but the
    * dialog receives the row's own "sequencia" value. Edit, delete and stock actions appear only
    * while the order is being created or edited; view and cancel are always offered.
    */
   public void selecionaItem ( Integer pSequencia)
   {
       HashMap<String,String> arr =  mPedido.getListItens().get(pSequencia);
       SubMenuDialog onSubMenuDialog = new SubMenuDialog();
       onSubMenuDialog.setOnSubMenuClick( this );
       onSubMenuDialog.setCancelar( true );
       onSubMenuDialog.setVisualizar(true);
       if ( ((PedidoVendaListener)getActivity()).onGetOperacao() == SubMenuDialog.SubMenuTipo.EDITAR || ((PedidoVendaListener)getActivity()).onGetOperacao() == SubMenuDialog.SubMenuTipo.NOVO )
       {
           onSubMenuDialog.setExcluir( true );
           onSubMenuDialog.setEditar(true);
           onSubMenuDialog.setEstoque(true);
       }
       onSubMenuDialog.show( getActivity(), Integer.valueOf( arr.get("sequencia")),  SubMenuDialog.DialogDescricaoView.PEDIDO_ITEM);
   }

    /**
     * Does nothing before the view exists. An empty order hides the card with GONE in portrait and
     * with INVISIBLE in landscape, which keeps its space in the layout.
     */
    public void setVisibleCardViewItens()
    {
        if ( getView() == null)
            return;
        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
            getCardViewItens().setVisibility( mPedido.getListItens().size()  > 0 ? View.VISIBLE : View.GONE);
        else
            getCardViewItens().setVisibility( mPedido.getListItens().size()  > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When box codes are used and the product's barcode is a box code, the barcode is replaced by
     * the unit product's barcode and the quantity is converted by the box factor. Example: factor
     * 12 and quantity 2 give 24 with MULTIPLICACAO and 2/12 with DIVISAO.
     */
    private void atualizaCodigoCaixa() throws Exception {
        if(Parametros.getInstace().getUtilizaProdutoCodigoCaixa() && mPedidoItem.getProduto().isCodigoCaixas(mPedidoItem.getProduto().getCodigoBarra())){
            ProdutoCodigoCaixa mProdutoCodigoCaixa = mPedidoItem.getProduto().
                    getCodigoCaixa(mPedidoItem.getProduto().getCodigoBarra());

            mPedidoItem.getProduto().setCodigoBarra(mProdutoCodigoCaixa.getCodigoBarraProduto().getCodigoBarra());

            switch (mProdutoCodigoCaixa.getOperacao()){
                case MULTIPLICACAO:
                    mPedidoItem.setQuantidade(mPedidoItem.getQuantidade() *
                    mProdutoCodigoCaixa.getFatorConversao());
                    break;
                case DIVISAO:
                    mPedidoItem.setQuantidade(mPedidoItem.getQuantidade() /
                    mProdutoCodigoCaixa.getFatorConversao());
                    break;
            }
        }
    }


    /**
     * Recalculates stock for an order row that is already saved, found by its sequence, and
     * refreshes the list. Unlike the item overload, it runs on the calling thread and always
     * reports through messages.
     */
    public void calcularEstoque(Integer pSequencia ) {

        try  {
            mSequenciaCalculoEstoque = pSequencia;
            if (mPedido.getEmpresaInteger() == null) {
                MensagemView.show(getActivity(), R.string.digite_a_empresa, MensagemView.MensageTipo.ERRO);
                return;
            }

            if (mSequenciaCalculoEstoque == null || mPedido.getPedidoItem(mSequenciaCalculoEstoque).getProdutoInteger() == null)
            {
                MensagemView.show(getActivity(), R.string.digite_o_produto, MensagemView.MensageTipo.ERRO);
                return;
            }
            mConsultaEstoque.setEmpresa( mPedido.getEmpresaInteger() );
            mConsultaEstoque.setProduto(mPedido.getPedidoItem(mSequenciaCalculoEstoque).getProdutoInteger() );
            mConsultaEstoque.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                @Override
                public void OnSucesso() {
                    try {
                        // The row is looked up again through the field when the result arrives,
                        // not captured at call time.
                        mPedido.getPedidoItem(mSequenciaCalculoEstoque).setEstoque( mConsultaEstoque.getEstoque());
                        mPedido.SetListItens();
                    } catch (Exception e) {
                        MensagemView.show(getActivity(), FuncoesUteis.formatDoisPontos(R.string.erro_calcular_estoque, e.getLocalizedMessage()), MensagemView.MensageTipo.ERRO);
                    }
                }

                @Override
                public void OnErro(String pMsg) {
                    MensagemView.show(getActivity(), getActivity().getString(R.string.ErroConsultarEstoque), MensagemView.MensageTipo.ERRO);
                }
            });
            mConsultaEstoque.execute(getActivity());


        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.formatDoisPontos(R.string.erro_calcular_estoque, e.getLocalizedMessage()), MensagemView.MensageTipo.ERRO);
        }

    }


}
