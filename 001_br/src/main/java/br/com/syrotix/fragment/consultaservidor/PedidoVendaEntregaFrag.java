/*
 * Shows a pedido's delivery records as a list of cards, each record being a string map read by the
 * keys NRO_ENTREGA, STATUS, DATA_EMISSAO and TOTAL_PEDIDO. In onActivityCreated the fragment
 * builds the adapter, takes the initial list from the host through IPedidoVendaLogs.getEntrega and
 * refreshes the view. Later calls to atualizarFragment swap in a new list and refresh again. The
 * inner adapter reads the fragment's mConsultaResultado field directly, so that field is the one
 * list both sides share.
 */
package br.com.syrotix.fragment.consultaservidor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.fragment.movimentacao.interfaces.IPedidoVendaLogs;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.consulta.PedidoVendaLogConsultaServidor;

import futura.android.util.br.Formatadores;

import java.util.ArrayList;
import java.util.HashMap;

public class PedidoVendaEntregaFrag extends Fragment {

    public static final String LOG_FRAG = "log_frag";
    private boolean mPedidoIsEnviado;
    private Integer mPedidoId;

    private IPedidoVendaLogs mPedidoVendaListener;
    /**
     * Shared with the inner adapter; it stays null until data arrives, and getItemCount treats
     * null as an empty list.
     */
    private ArrayList<HashMap<String, String>> mConsultaResultado;

    private PedidoVendaEntregaArrayListAdapter mLogAdapter;
    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, using the same layout as the log fragment, since both only
        // need the rvConsultaResultado list.
        return inflater.inflate(R.layout.fragment_consulta_servidor, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLogAdapter = new PedidoVendaEntregaArrayListAdapter();
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rvConsultaResultado);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mLogAdapter);

        // The host activity must implement IPedidoVendaLogs, otherwise this cast throws
        // ClassCastException.
        mPedidoVendaListener = (IPedidoVendaLogs) getActivity();

        // Whenever the host is present, this overwrites any list given earlier through
        // atualizarFragment, even when getEntrega returns null.
        if (mPedidoVendaListener != null)
            mConsultaResultado = mPedidoVendaListener.getEntrega();

        if (mLogAdapter != null)
            mLogAdapter.notifyDataSetChanged();

    }

    public class PedidoVendaEntregaArrayListAdapter
            extends RecyclerView.Adapter<PedidoVendaEntregaFrag.ViewHolder> {

        public PedidoVendaEntregaArrayListAdapter() { }

        @Override
        public PedidoVendaEntregaFrag.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardView cv = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pedido_venda_entrega_card_view, parent, false);
            return new PedidoVendaEntregaFrag.ViewHolder(cv);
        }

        @Override
        public void onBindViewHolder(PedidoVendaEntregaFrag.ViewHolder holder, int position) {
            HashMap<String, String> entrega = mConsultaResultado.get(position);

            // A record without a delivery number shows the placeholder "S/N".
            if (entrega.get("NRO_ENTREGA") == null)
                ((TextView) holder.mCardView.findViewById(R.id.txtCodEntrega)).setText("S/N");
            else
                ((TextView) holder.mCardView.findViewById(R.id.txtCodEntrega)).setText(entrega.get("NRO_ENTREGA"));

            // STATUS holds the ordinal of a PedidoEntregaStatus constant, so "0" picks the first
            // one; a missing, non-numeric or out-of-range value makes the bind throw.
            PedidoVendaLogConsultaServidor.PedidoEntregaStatus status = PedidoVendaLogConsultaServidor.PedidoEntregaStatus.values()[Integer.parseInt(entrega.get("STATUS"))];
            ((TextView) holder.mCardView.findViewById(R.id.txtStatus)).setText(status.toString());
            ((TextView) holder.mCardView.findViewById(R.id.txtEntregaEmissao)).setText(Formatadores.getInstance().formataDataSqliteStringToDate(entrega.get("DATA_EMISSAO")));
            ((TextView) holder.mCardView.findViewById(R.id.txtTotalPedidoEntrega)).setText(entrega.get("TOTAL_PEDIDO"));
        }

        @Override
        public int getItemCount() {
            if (mConsultaResultado != null)
                return mConsultaResultado.size();
            else
                return 0;
        }
    }

    /**
     * Keeps only the card, so each bind looks up its text views again with findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;

        public ViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
        }
    }

    public Integer getPedidoId() {
        return mPedidoId;
    }

    public void setPedidoId(Integer pedido_id) {
        this.mPedidoId = pedido_id;
    }

    public boolean isPedidoEnviado() {
        return mPedidoIsEnviado;
    }

    public void setIsPedidoEnviado(boolean isEnviado) {
        this.mPedidoIsEnviado = isEnviado;

    }

    /**
     * Replaces the shared list with the new query result and refreshes the rows if the adapter
     * already exists.
     */
    public void atualizarFragment(ArrayList<HashMap<String, String>> resultadoConsulta) {
        mConsultaResultado = resultadoConsulta;
        atualizarInformacoes();
    }

    private void atualizarInformacoes() {
        // The adapter is null before onActivityCreated runs, so calls made earlier only store the
        // list.
        if (mLogAdapter != null)
            mLogAdapter.notifyDataSetChanged();
    }
}
