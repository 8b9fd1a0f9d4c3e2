/*
 * Shows a dialog that cannot be cancelled, listing products returned by a query filtered by price
 * table, subgroup and a list of excluded product ids, and passes the id of the tapped product to a
 * listener. The static show method builds an instance, keeps it in a static field and calls
 * carregaProdutos. That method runs the query and shows the dialog only when the cursor has rows.
 * The adapter has no list of its own: it reads each row straight from the query's cursor by
 * position.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoConsultaDB;

import java.util.ArrayList;

public class ListaEscolarProdutoSimilarDialog {

    /**
     * Holds the last instance built; show uses it to skip building a second dialog while one is
     * already showing for the same activity.
     */
    private static ListaEscolarProdutoSimilarDialog sIntance;
    
    private final Integer mTabelaPrecoId, mSubGrupoId;
    private final Activity mActivity;
    private final Dialog mDialog;
    private final RecyclerView mRecyclerView;
    private ProdutoConsultaDB mConsultaProdutos;
    private final IListaEscolarProdutoSimilarResult mListener;
    private final ArrayList<Integer> mProdutosNotIn;
    
    public interface IListaEscolarProdutoSimilarResult
    {
        void OnSelectProduto( int produtoId );
    }

    /**
     * Builds the view and the dialog but neither queries nor shows; carregaProdutos must run
     * afterwards.
     */
    private ListaEscolarProdutoSimilarDialog(Activity activity, int tabelaPrecoID, int subGrupoId, ArrayList<Integer> produtosNotIn, IListaEscolarProdutoSimilarResult listener) throws Exception {

        mActivity = activity;
        mListener = listener;
        mTabelaPrecoId = tabelaPrecoID;
        mSubGrupoId = subGrupoId;
        mProdutosNotIn = produtosNotIn;

        // Cria a view
        LayoutInflater inflateView = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View baseView = inflateView.inflate(R.layout.dialog_lista_escolar_produto_similar, null);

        // Cria o dialog
        mDialog = new Dialog(activity);
        // Back presses and touches outside do not close the dialog, so it closes only through the
        // close button or by picking a product.
        mDialog.setCancelable(false);
        mDialog.setOwnerActivity(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(baseView);
        mDialog.setOnDismissListener(dialog -> mDialog.dismiss());
        baseView.findViewById(R.id.Dialog_BtnClose).setOnClickListener(v -> this.mDialog.dismiss());

        // Configura o grid de produtos
        mRecyclerView = (RecyclerView) baseView.findViewById(R.id.Dialog_ListaEscolarSimilarr_List);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached before mConsultaProdutos is created, so getItemCount checks for
        // null and reports zero rows in the meantime.
        mRecyclerView.setAdapter(new ProdutoSimilarAdapter());

        // Cria o banco de dados de produtos
        mConsultaProdutos = new ProdutoConsultaDB();
    }

    /**
     * Returns true without showing anything when a dialog for this activity is already showing, or
     * when either id is null or 0 (subGrupoId 0 gives true and no dialog). Otherwise it returns
     * false only when the query finds no rows or throws.
     */
    public static boolean show(Activity activity, Integer tabelaPrecoID, Integer subGrupoId, ArrayList<Integer> produtosNotIn, IListaEscolarProdutoSimilarResult listener) throws Exception {
        
        if (sIntance != null && sIntance.mDialog != null && sIntance.mDialog.isShowing() && activity != null && activity == sIntance.mDialog.getOwnerActivity()) {
            return true;
        } else if (tabelaPrecoID == null || tabelaPrecoID == 0 || subGrupoId == null || subGrupoId == 0) {
            return true;
        }

        // Replaces any earlier instance, so the error handler in carregaProdutos reads this new
        // one.
        sIntance = new ListaEscolarProdutoSimilarDialog(activity, tabelaPrecoID, subGrupoId, produtosNotIn, listener);
        return sIntance.carregaProdutos();
    }

    private boolean carregaProdutos() {

        boolean isOk = false;

        try {
            
            executeConsultaProduto(mTabelaPrecoId, mSubGrupoId, mProdutosNotIn );

            // An empty result returns false before show, so the dialog never appears for a query
            // with no rows.
            if (mConsultaProdutos.getCnsCursor().getCount() == 0) {
                return false;
            }

            // Redimenciona e exibe o dialog
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.show();

            if (mRecyclerView.getAdapter() != null) {
                // The adapter was bound while the cursor was still missing, so it is refreshed now
                // that rows exist.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            isOk = true;
        } catch (Exception ex) {
            // Any query or display error becomes an error message and a false result instead of
            // reaching the caller.
            MensagemView.show(sIntance.mActivity, FuncoesUteis.formatDoisPontos(R.string.erro_carregar_produtos, ex.getMessage()), MensagemView.MensageTipo.ERRO);
        }

        return isOk;
    }

    /**
     * Sets the three filters on the query object, then runs it; the rows are then read through
     * getCnsCursor.
     */
    private void executeConsultaProduto(int tabelaPrecoId, int subgrupoID, ArrayList<Integer> produtosNotIn) throws Exception {

        mConsultaProdutos.setTabelaPrecoId(tabelaPrecoId);
        mConsultaProdutos.setSubgrupoId(subgrupoID);
        mConsultaProdutos.setProdutosNotIn( produtosNotIn );
        mConsultaProdutos.Consulta();
    }

    public class ProdutoSimilarViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLinearLayout;

        public ProdutoSimilarViewHolder(View view) {
            super(view);
            mLinearLayout = (LinearLayout) view;
        }
    }
    public class ProdutoSimilarAdapter extends RecyclerView.Adapter<ProdutoSimilarViewHolder> {

        @Override
        public ProdutoSimilarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listaprodutossimilar_rowitem, parent, false);
            ProdutoSimilarViewHolder vh = new ProdutoSimilarViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ProdutoSimilarViewHolder holder, final int position) {

            // Posiciona o Cursor no Produto Correto
            final Cursor cursor = mConsultaProdutos.getCnsCursor();
            // Every row shares one cursor, so the reads below must come right after this move.
            cursor.moveToPosition(position);

            // Seta Codigo de Barras do Produto
            TextView aux = (TextView) holder.mLinearLayout.findViewById(R.id.RowItemListaProdutosSimilar_CodProduto);
            aux.setText(cursor.getString(cursor.getColumnIndex("codigo_barra")));

            aux = (TextView) holder.mLinearLayout.findViewById(R.id.RowItemListaProdutosSimilar_DescProduto);
            aux.setText(cursor.getString(cursor.getColumnIndex("descricao")));

            // Exibe o valor unitario
            String descFormat = "R$: " + Formatadores.getInstance().formataMoeda(Float.valueOf(cursor.getFloat(cursor.getColumnIndex("valor"))));
            aux = (TextView) holder.mLinearLayout.findViewById(R.id.RowItemListaProdutosSimilar_VlrProduto);
            aux.setText(descFormat);

            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Moves the cursor back to this row, because binding other rows has moved the
                    // shared cursor since this row was bound.
                    cursor.moveToPosition( position );
                    // Sends the row's "_id" column to the listener, then closes the dialog.
                    mListener.OnSelectProduto( cursor.getInt( cursor.getColumnIndex("_id")));
                    mDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            
            // With no query object or no cursor yet, the list shows zero rows.
            if (mConsultaProdutos != null && mConsultaProdutos.getCnsCursor() != null ) {
                return mConsultaProdutos.getCnsCursor().getCount();
            } else {
                return 0;
            }
        }
    }
}
