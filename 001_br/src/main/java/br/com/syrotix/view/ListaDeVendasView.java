/*
 * Lets a calling screen pick one of the company's sale lists on the server and get back that
 * list's products and discount. execute registers a one-shot broadcast receiver on the caller,
 * clears a flag in the caller's intent and starts this screen with the company id. Here the lists
 * are queried and shown, and tapping one queries its products and switches to the product view.
 * Confirming broadcasts the products and discount to that receiver, which calls
 * IOnListaVenda.onFinish, and leaves the screen. Both queries and the chosen products live in one
 * Controle that is kept across recreation.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.parcelable.ListaProdutosParcelable;
import br.com.syrotix.replicador.consulta.ListaDeVendasConsultaServidor;
import br.com.syrotix.replicador.consulta.ListaDeVendasProdutosConsultaServidor;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;
import java.util.HashMap;

// Listas de vendas da empresa no servidor: escolhida a lista, devolve os seus produtos ao pedido
public class ListaDeVendasView extends NavigationDrawerView
{
    /**
     * Company id extra; getEmpresaId returns null only when this extra is absent.
     */
    public static final String LISTA_VENDA_EMPRESA_ID = "lista_venda_empresa_id";
    /**
     * Action shared by the confirm broadcast and the receiver filter registered in execute.
     */
    private static final String LISTA_VENDA_INTENT_FILTER = "lista_de_vendas_intent_filter";
    private static final String LISTA_VENDA_CONTROLE_OBJECT = "lista_venda_controle_object";
    /**
     * Flag kept in the caller's intent: execute resets it to false and the receiver sets it to
     * true on its first delivery, so a later delivery does not call onFinish again.
     */
    private static final String LISTA_VENDA_EXECUTOU = "lista_de_vendas_executou";
    private static final String PERCENTUAL_DESCONTO_EXTRA = "percentual_desconto";

    /**
     * Holds the two server queries, the products of the chosen list and its discount; null until
     * onCreate creates or restores it.
     */
    private Controle mControle;

    /**
     * Receives the chosen list's products and its discount percentage, which is 0 when the
     * broadcast carries none.
     */
    public interface IOnListaVenda
    {
        void onFinish(ArrayList<ListaProdutosParcelable> pListaProdutos, float pPercentualDesconto);
    }

    private static class Controle
    {
        private final ListaDeVendasConsultaServidor mConsultaListas = new ListaDeVendasConsultaServidor();
        private final ListaDeVendasProdutosConsultaServidor mConsultaProdutos = new ListaDeVendasProdutosConsultaServidor();
        private ArrayList<ListaProdutosParcelable> mArrayListParcelable;
        private float mPercentualDesconto;
    }

    /**
     * pActivity must stay alive to receive the broadcast, and its own intent holds the flag;
     * pEmpresaId travels as the company extra.
     */
    public static void execute(final Activity pActivity, Integer pEmpresaId, final IOnListaVenda pListener)
    {
        final BroadcastReceiver tReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Unregisters on the first broadcast of this action, so later ones never reach
                // this listener.
                pActivity.unregisterReceiver(this);

                // A null intent or a flag already set skips the listener.
                if ((intent != null) && (!pActivity.getIntent().getBooleanExtra(LISTA_VENDA_EXECUTOU, false)))
                {
                    pActivity.getIntent().putExtra(LISTA_VENDA_EXECUTOU, true);

                    // The listener runs only when the products extra is present; the discount
                    // falls back to 0.
                    if (intent.hasExtra(ListaProdutosParcelable.ARRAY_LISTA_PRODUTOS_EXTRA_NAME) && (pListener != null))
                        pListener.onFinish(intent.<ListaProdutosParcelable>getParcelableArrayListExtra(ListaProdutosParcelable.ARRAY_LISTA_PRODUTOS_EXTRA_NAME),
                                intent.getFloatExtra(PERCENTUAL_DESCONTO_EXTRA, 0));
                }
            }
        };

        pActivity.getIntent().putExtra(LISTA_VENDA_EXECUTOU, false);

        // API 33 added the export flag to registerReceiver; RECEIVER_NOT_EXPORTED keeps out
        // broadcasts from other apps, and older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            pActivity.registerReceiver(tReceiver, new IntentFilter(LISTA_VENDA_INTENT_FILTER), Context.RECEIVER_NOT_EXPORTED);
        else
            pActivity.registerReceiver(tReceiver, new IntentFilter(LISTA_VENDA_INTENT_FILTER));

        Intent tIntent = new Intent(pActivity, ListaDeVendasView.class);
        tIntent.putExtra(LISTA_VENDA_EMPRESA_ID, pEmpresaId);

        pActivity.startActivity(tIntent);
    }

    @Override
    protected void onSaveObjects()
    {
        // Hands mControle, with its query results and chosen products, to putObject before the
        // base saves, so onCreate can pop it back after recreation.
        putObject(LISTA_VENDA_CONTROLE_OBJECT, mControle);
        super.onSaveObjects();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A restored Controle is used as it is, so the lists are not queried again and an open
        // list stays open.
        if (hasSavedInstance())
            mControle = (Controle) popObject(LISTA_VENDA_CONTROLE_OBJECT);

        // Both adapters are attached before exibirProdutos, which calls getAdapter on them.
        RecyclerView tRecyclerViewListas = (RecyclerView) findViewById(R.id.ListaDeVendasListasRecyclerView);
        tRecyclerViewListas.setLayoutManager(new LinearLayoutManager(this));
        tRecyclerViewListas.setAdapter(new ListasAdapter());
        RecyclerView tRecyclerViewProdutos = (RecyclerView) findViewById(R.id.ListaDeVendasProdutosRecyclerView);
        tRecyclerViewProdutos.setLayoutManager(new LinearLayoutManager(this));
        tRecyclerViewProdutos.setAdapter(new ProdutosAdapter());

        findViewById(R.id.ListaDeVendasProdutosConfirmar).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Limited to this app's package, so the non-exported receiver registered by
                // execute receives it.
                Intent tIntent = new Intent(LISTA_VENDA_INTENT_FILTER);
                tIntent.setPackage(getPackageName());
                tIntent.putParcelableArrayListExtra(ListaProdutosParcelable.ARRAY_LISTA_PRODUTOS_EXTRA_NAME, mControle.mArrayListParcelable);
                tIntent.putExtra(PERCENTUAL_DESCONTO_EXTRA, mControle.mPercentualDesconto);
                sendBroadcast(tIntent);

                voltar();
            }
        });

        // First start: a new Controle and the lists query, whose success callback shows the lists.
        if (mControle == null)
        {
            mControle = new Controle();
            executeConsultaListas();
        }
        // A non-null product list means a list was chosen, so the product view is shown; otherwise
        // the lists are.
        exibirProdutos(mControle.mArrayListParcelable != null);
    }

    /**
     * Shows one area, hides the other and refreshes the adapter of the shown one; for example,
     * true hides the lists, shows the product area and notifies the products adapter.
     */
    private void exibirProdutos(boolean pProdutos)
    {
        findViewById(R.id.ListaDeVendasListasRecyclerView).setVisibility(pProdutos ? View.GONE : View.VISIBLE);
        findViewById(R.id.ListaDeVendasProdutosView).setVisibility(pProdutos ? View.VISIBLE : View.GONE);
        ((RecyclerView) findViewById(pProdutos ? R.id.ListaDeVendasProdutosRecyclerView : R.id.ListaDeVendasListasRecyclerView)).getAdapter().notifyDataSetChanged();
    }

    /**
     * Queries the sale-type lists of the company from the intent; on success the lists adapter,
     * which reads this query's result, is refreshed, and an error shows its message after
     * erro_consultar_lista_venda.
     */
    private void executeConsultaListas()
    {
        mControle.mConsultaListas.setEmpresa(getEmpresaId());
        mControle.mConsultaListas.setTipoLista(TiposComum.TProdutoLista.PrLst_ListaVenda);
        mControle.mConsultaListas.setActivity(this);
        mControle.mConsultaListas.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                exibirProdutos(false);
            }

            @Override
            public void OnErro(String pMensagem)
            {
                MensagemView.show(ListaDeVendasView.this, FuncoesUteis.formatDoisPontos(R.string.erro_consultar_lista_venda, pMensagem),
                        MensagemView.MensageTipo.ERRO);
            }
        });
        mControle.mConsultaListas.consultar();
    }

    /**
     * Reads the discount, price table id and list id from the tapped row. Integer.valueOf throws
     * on a missing or non-numeric column before any query starts, and the caller shows the error.
     * The discount is stored before the query runs.
     */
    private void executeConsultaProdutos(HashMap<String, String> pLista) throws Exception
    {
        mControle.mPercentualDesconto = Formatadores.getInstance().StringToFloat(pLista.get("DESCONTO_PERCENTUAL"));
        mControle.mConsultaProdutos.setActivity(this);
        mControle.mConsultaProdutos.setmEmpresaId(getEmpresaId());
        mControle.mConsultaProdutos.setTabelaPrecoId(Integer.valueOf(pLista.get("TABELA_PRECO_ID")));
        mControle.mConsultaProdutos.setListaId(Integer.valueOf(pLista.get("ID")));
        mControle.mConsultaProdutos.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                try
                {
                    // A conversion failure is sent to OnErro and the old product list stays, so
                    // the screen remains on the lists.
                    mControle.mArrayListParcelable = getResultadoToParcelable(mControle.mConsultaProdutos.getResultado());
                    exibirProdutos(true);
                }
                catch (Exception e)
                {
                    OnErro(FuncoesUteis.getExceptionMessage(e));
                }
            }

            @Override
            public void OnErro(String pMensagem)
            {
                MensagemView.show(ListaDeVendasView.this, FuncoesUteis.formatDoisPontos(R.string.erro_consultar_lista_venda, pMensagem),
                        MensagemView.MensageTipo.ERRO);
            }
        });
        mControle.mConsultaProdutos.consultar();
    }

    /**
     * Builds one parcelable per result row, parsing ID and STATUS_MOBILE as integers and price,
     * quantity, discount and stock as floats. An empty result gives an empty but non-null list,
     * which still opens the product view. One unparsable integer column aborts the whole
     * conversion.
     */
    private ArrayList<ListaProdutosParcelable> getResultadoToParcelable(ArrayList<HashMap<String, String>> pResultado) throws Exception
    {
        Formatadores formatadores = Formatadores.getInstance();
        ArrayList<ListaProdutosParcelable> tArrayList = new ArrayList<>();

        for (HashMap<String, String> tLinha : pResultado)
        {
            ListaProdutosParcelable produtosParcelable = new ListaProdutosParcelable();
            produtosParcelable.setCodBarra(tLinha.get("LKP_CODIGO_BARRA"));
            produtosParcelable.setDescricao(tLinha.get("LKP_PRODUTO"));
            produtosParcelable.setProdutoId(Integer.valueOf(tLinha.get("ID")));
            produtosParcelable.setValor(formatadores.StringToFloat(tLinha.get("PRECO")));
            produtosParcelable.setQuantidade(formatadores.StringToFloat(tLinha.get("QUANTIDADE")));
            produtosParcelable.setDescontoPercentual(formatadores.StringToFloat(tLinha.get("DESCONTO_PERCENTUAL")));
            produtosParcelable.setEstoque(formatadores.StringToFloat(tLinha.get("ESTOQUE")));
            produtosParcelable.setTabelaPrecoDescricao(tLinha.get("LKP_TABELA_PRECO"));
            produtosParcelable.setStatusMobile(Integer.valueOf(tLinha.get("STATUS_MOBILE")));
            tArrayList.add(produtosParcelable);
        }

        return tArrayList;
    }

    @Override
    public void onBackPressed()
    {
        // With a list open and the drawer closed, back returns to the lists by clearing the
        // products; the lists result is kept, so no new query runs.
        if (mControle.mArrayListParcelable != null && !isDrawerOpen())
        {
            mControle.mArrayListParcelable = null;
            exibirProdutos(false);
        }
        else
            super.onBackPressed();
    }

    public Integer getEmpresaId()
    {
        // When the extra is present it is read as an int with default 0.
        return getIntent().hasExtra(LISTA_VENDA_EMPRESA_ID) ? getIntent().getIntExtra(LISTA_VENDA_EMPRESA_ID, 0) : null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_lista_de_vendas;
    }

    // Cartões de uma lista da tela, cada um com o layout dado
    private abstract class CartoesAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        /**
         * Layout inflated for every card of this adapter.
         */
        private final int mLayoutId;

        CartoesAdapter(int pLayoutId)
        {
            mLayoutId = pLayoutId;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
        }
    }

    public class ListasAdapter extends CartoesAdapter
    {
        ListasAdapter()
        {
            super(R.layout.adapter_lista_escolar_lista_cardview);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position)
        {
            // The row is captured by the click listener below, so tapping the card queries that
            // list's products.
            final HashMap<String, String> resultado = mControle.mConsultaListas.getResultado().get(position);
            holder.setText(R.id.LstListaID, resultado.get("ID"));
            holder.setText(R.id.LstListaDescricao, resultado.get("DESCRICAO"));
            holder.setText(R.id.LstListaAno, resultado.get("ANO"));
            holder.setText(R.id.LstListaSerie, resultado.get("LKP_SERIE"));
            holder.setText(R.id.LstListaTotal, "R$: " + resultado.get("TOTAL_LIQUIDO"));
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        executeConsultaProdutos(resultado);
                    }
                    catch (Exception e)
                    {
                        MensagemView.show(ListaDeVendasView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                    }
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Zero until the lists query has a result.
            return mControle.mConsultaListas.getResultado() == null ? 0 : mControle.mConsultaListas.getResultado().size();
        }
    }

    public class ProdutosAdapter extends CartoesAdapter
    {
        ProdutosAdapter()
        {
            super(R.layout.adapter_lista_de_vendas_produto);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position)
        {
            // Only reached while the product list is non-null, since getItemCount returns 0
            // otherwise.
            ListaProdutosParcelable tProduto = mControle.mArrayListParcelable.get(position);
            holder.setText(R.id.ListaProdutoItemDescricao, tProduto.getDescricao());
            holder.setText(R.id.ListaProdutoItemCodigoBarras, tProduto.getCodBarra());
            holder.setText(R.id.ListaProdutoItemQuantidade, GenericUtils.formatarQuantidade(tProduto.getQuantidade()));
            holder.setText(R.id.ListaProdutoItemPreco, "R$: " + Formatadores.getInstance().formataMoeda(tProduto.getValor()));
        }

        @Override
        public int getItemCount()
        {
            return mControle.mArrayListParcelable == null ? 0 : mControle.mArrayListParcelable.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Casts the found view to TextView, so the id must exist in the card's layout.
         */
        private void setText(int pViewId, String pTexto)
        {
            ((TextView) itemView.findViewById(pViewId)).setText(pTexto);
        }
    }
}
