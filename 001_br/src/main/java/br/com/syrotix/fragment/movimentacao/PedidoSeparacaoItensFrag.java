/*
 * Lists the items of the PedidoSeparacao held by the host activity in a RecyclerView, and a
 * spinner chooses the order they are listed in. When the activity implements
 * PedidoSeparacaoListener, onActivityCreated takes the shared PedidoSeparacao and dataBinding
 * wires up the spinner and the list. Each spinner selection reruns a query that reloads the
 * separation's items in the chosen order and then asks the adapter to redraw. The adapter reads
 * that same PedidoSeparacao for its count and its rows. Tapping a card flips that item's separado
 * flag and rebinds the row, and mEnabled, read at bind time, decides whether cards accept input.
 */
package br.com.syrotix.fragment.movimentacao;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoSeparacaoListener;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.customizacoes.CheckableCardView;

import melbeTec.model.pedido.PedidoSeparacao;
import melbeTec.model.pedido.PedidoSeparacaoItem;

public class PedidoSeparacaoItensFrag extends Fragment {

    /**
     * Read by the adapter on every bind. setEnabled only stores it, so a change shows on each row
     * only when that row is next bound.
     */
    protected boolean mEnabled;
    /**
     * Shared with the host activity and null until onActivityCreated finds a
     * PedidoSeparacaoListener. Both the query and the adapter read it.
     */
    private PedidoSeparacao mSeparacao;
    private ArrayAdapter<TiposPedido.OrdenacaoVisualizacaoPedidoSeparacaoItem> mAdapterOrdenacaoVisualizacao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pedido_separacao_itens_frag, null);
    }

    /**
     * Rebuilds mSeparacao's items in the order given by tipoOrdenacao. Each case selects only
     * pedido_separacao_item ids for this separation, and its joins exist just to reach the sort
     * column. Each id is then loaded into its own PedidoSeparacaoItem. The caller must refresh the
     * RecyclerView afterwards.
     */
    private void getConsultaItens(TiposPedido.OrdenacaoVisualizacaoPedidoSeparacaoItem tipoOrdenacao) {

        // Stays empty only if tipoOrdenacao matches no case. A null tipoOrdenacao makes the switch
        // throw NullPointerException before any query runs.
        String sql = "";

        switch (tipoOrdenacao) {
            case SEQUENCIA_CRESCENTE:
                sql = " select ps._id from pedido_separacao_item ps " +
                        " inner join pedido_item pi on (pi._id = ps.fk_pedido_item) " +
                        " where ps.fk_pedido_separacao = ? " +
                        " order by pi.sequencia desc ";
                break;
            case SEQUENCIA_DECRESCENTE:
                sql = " select ps._id from pedido_separacao_item ps " +
                        " inner join pedido_item pi on (pi._id = ps.fk_pedido_item) " +
                        " where ps.fk_pedido_separacao = ? " +
                        " order by pi.sequencia asc";
                break;
            case DESCRICAO_CRESCENTE:
                sql = " select ps._id from pedido_separacao_item ps " +
                        " inner join pedido_item pi on (pi._id = ps.fk_pedido_item) " +
                        " inner join produto pr on (pr._id = pi.fk_produto) " +
                        " where ps.fk_pedido_separacao = ? order by pr.descricao desc";
                break;
            case DESCRICAO_DECRESCENTE:
                sql = " select ps._id from pedido_separacao_item ps " +
                        " inner join pedido_item pi on (pi._id = ps.fk_pedido_item) " +
                        " inner join produto pr on (pr._id = pi.fk_produto) " +
                        " where ps.fk_pedido_separacao = ? order by pr.descricao asc";
                break;
            // Stock location is kept per company, so the joins pass through pedido_separacao and
            // pedido to reach the order's fk_empresa. The left join keeps items that have no
            // produto_estoque row, and their local_estoque is null.
            case LOCALIZACAO_CRESCENTE:
                sql = " select ps._id from pedido_separacao_item ps " +
                        " inner join pedido_separacao pse on (pse._id = ps.fk_pedido_separacao)" +
                        " inner join pedido p on (p._id = pse.fk_pedido)" +
                        " inner join pedido_item pi on (pi._id = ps.fk_pedido_item) " +
                        " inner join produto pr on (pr._id = pi.fk_produto) " +
                        " left  join produto_estoque pe on (pe.fk_produto = pr._id and pe.fk_empresa = p.fk_empresa)" +
                        " where ps.fk_pedido_separacao = ? order by pe.local_estoque desc";
                break;
            case LOCALIZACAO_DECRESCENTE:
                sql = " select ps._id from pedido_separacao_item ps " +
                        " inner join pedido_separacao pse on (pse._id = ps.fk_pedido_separacao)" +
                        " inner join pedido p on (p._id = pse.fk_pedido)" +
                        " inner join pedido_item pi on (pi._id = ps.fk_pedido_item) " +
                        " inner join produto pr on (pr._id = pi.fk_produto) " +
                        " left  join produto_estoque pe on (pe.fk_produto = pr._id and pe.fk_empresa = p.fk_empresa) " +
                        " where ps.fk_pedido_separacao = ? " +
                        " order by pe.local_estoque asc ";
                break;
        }

        // Runs before the query and outside the try, so it happens even when the select below
        // fails.
        mSeparacao.CleanItem();

        try {
            // The separation id is the bind argument for the single ? that every case's query has.
            Cursor cur = BaseDados.getInstance().select(sql, new String[]{String.valueOf(this.mSeparacao.getId())});
            try {
                // The state is LOADING while items are added. The finally restores BROWSING and
                // calls SetListItens even if loading a row throws, so the separation is not left
                // in LOADING.
                mSeparacao.setState(BaseCadastro.BaseCadastroState.LOADING);
                // A null cursor or a result with zero rows adds nothing.
                if (cur != null && cur.moveToFirst()) {
                    do {
                        PedidoSeparacaoItem pedidoItem = new PedidoSeparacaoItem();
                        // Column 0 is ps._id, the only selected column, and LoadDB fills the item
                        // from that id.
                        pedidoItem.LoadDB(cur.getInt(0));
                        mSeparacao.AddItem(pedidoItem);

                    } while (cur.moveToNext());
                }
            } finally {
                mSeparacao.setState(BaseCadastro.BaseCadastroState.BROWSING);
                mSeparacao.SetListItens();
            }

        } catch (Exception e) {
            // Failures are only printed, and the caller still redraws the list with whatever was
            // added.
            e.printStackTrace();
        }

    }

    /**
     * Must run after mSeparacao is set and the activity's views exist, because the spinner, the
     * RecyclerView and the adapter all look them up or read them.
     */
    public void dataBinding() {
        //ORDENAR VISUALIZAÇÃO
        Spinner spinnerOrdenacao = getActivity().findViewById(R.id.pedido_separacao_ordenacao_visualizacao_spinner);

        ArrayAdapter<TiposPedido.OrdenacaoVisualizacaoPedidoSeparacaoItem> adapterOrdenacaoVisualizacao = new ArrayAdapter<TiposPedido.OrdenacaoVisualizacaoPedidoSeparacaoItem>(getActivity(),
                android.R.layout.simple_spinner_item,
                TiposPedido.OrdenacaoVisualizacaoPedidoSeparacaoItem.values());
        adapterOrdenacaoVisualizacao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOrdenacao.setAdapter(adapterOrdenacaoVisualizacao);
        // Android normally reports the initial selection once the spinner is laid out, which is
        // how the list is first filled using the first ordering.
        spinnerOrdenacao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes values() in the same order the adapter was built from, so it
                // maps straight back to the enum constant. The reload finishes before
                // notifyDataSetChanged, so the redraw sees the new list.
                getConsultaItens(TiposPedido.OrdenacaoVisualizacaoPedidoSeparacaoItem.values()[position]);
                ((RecyclerView)getActivity().findViewById(R.id.pedido_separacao_item_recyclerview)).getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        //ITENS
        RecyclerView recyclerView = getActivity().findViewById(R.id.pedido_separacao_item_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds no data of its own and reads mSeparacao directly.
        recyclerView.setAdapter(new PedidoSeparacaoItensAdapter());

        setEnabled(mEnabled);
    }

    /**
     * Only records the flag. Rows that are already bound keep their state until they are rebound.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without the listener, mSeparacao stays null and nothing is bound.
        if (getActivity() instanceof PedidoSeparacaoListener) {
            mSeparacao = ((PedidoSeparacaoListener) getActivity()).getPedidoSeparacao();
            this.dataBinding();
            this.setEnabled(mEnabled);
        }

    }

    /**
     * getItemCount counts getListItens, while onBindViewHolder indexes getPedidoSeparacaoItens
     * with the same position.
     */
    public class PedidoSeparacaoItensAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            CheckableCardView v = (CheckableCardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pedido_separacao_item_card_view, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // position lies in the range reported by getItemCount.
            final PedidoSeparacaoItem registro = mSeparacao.getPedidoSeparacaoItens().get(position);
            // mEnabled is read here, so enabling or disabling takes effect row by row as each row
            // binds.
            holder.mCardView.setEnabled(mEnabled);

            ((TextView) holder.mCardView.findViewById(R.id.pedido_separacao_item_sequencia_textView)).setText(registro.getSequencia().toString());
            ((TextView) holder.mCardView.findViewById(R.id.pedido_separacao_item_produto_textView)).setText(registro.getProdutoDescricao());
            ((TextView) holder.mCardView.findViewById(R.id.pedido_separacao_item_quantidade_textView)).setText(registro.getQuantidade().toString());
            ((TextView) holder.mCardView.findViewById(R.id.pedido_separacao_item_codigo_barra_textView)).setText(registro.getCodigoBarra());
            ((TextView) holder.mCardView.findViewById(R.id.pedido_separacao_item_referencia_textView)).setText(registro.getProdutoReferencia());
            ((TextView) holder.mCardView.findViewById(R.id.pedido_separacao_item_localizacao_textView)).setText(registro.getLocalizacao());

            // icone de separado
            if (registro.getSeparado()) {
                ((ImageView) holder.mCardView.findViewById(R.id.pedido_separacao_status_imageView)).setImageResource(R.drawable.ic_ok_button);
                ((ImageView) holder.mCardView.findViewById(R.id.pedido_separacao_status_imageView)).setColorFilter(PedidoSeparacaoItensFrag.this.getContext().getResources().getColor(R.color.futura_blue_color_primary_dark));
            } else {
                ((ImageView) holder.mCardView.findViewById(R.id.pedido_separacao_status_imageView)).setImageResource(R.drawable.ic_remove_shopping_cart);
                ((ImageView) holder.mCardView.findViewById(R.id.pedido_separacao_status_imageView)).setColorFilter(PedidoSeparacaoItensFrag.this.getContext().getResources().getColor(R.color.futura_blue_color_primary_dark));
            }

            // Views are recycled, so the icon and the checked state are set on every bind, which
            // replaces whatever the previous row left on the card.
            holder.mCardView.setChecked(registro.getSeparado());
            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle writes straight into the shared item. notifyItemChanged then
                    // rebinds this row so the icon and check follow. position is the value
                    // captured at bind time.
                    registro.setSeparado(!registro.getSeparado());
                    notifyItemChanged(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, for example before any query has run.
            if (mSeparacao.getListItens() == null) {
                return 0;
            } else {
                return mSeparacao.getListItens().size();
            }
        }

    }

    /**
     * Holds only the card; its text views are looked up again on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CheckableCardView mCardView;

        public ViewHolder(CheckableCardView v) {
            super(v);
            mCardView = v;
        }
    }
}
