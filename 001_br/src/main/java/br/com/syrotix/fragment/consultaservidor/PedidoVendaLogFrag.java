/*
 * Shows a pedido's history log as a list of cards, one per string map with the keys TIPO, STATUS,
 * DATA_HORA and NOME, plus LKP_SITUACAO for situation rows. In onActivityCreated the fragment
 * builds the adapter and takes the log already held by the host through IPedidoVendaLogs.getLog.
 * When the host has no log, the fragment asks it to run the server query. atualizarFragment later
 * replaces the list and refreshes it. The inner adapter reads the fragment's mConsultaResultado
 * field directly, and getStatus decodes each row's status text according to the row's log type.
 */
package br.com.syrotix.fragment.consultaservidor;

import android.os.Bundle;
import android.util.Log;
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
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.replicador.consulta.PedidoVendaLogConsultaServidor;

import java.util.ArrayList;
import java.util.HashMap;

public class PedidoVendaLogFrag extends Fragment {

    public static final String LOG_FRAG = "log_frag";
    private boolean mPedidoIsEnviado;
    private PedidoVendaLogArrayListAdapter mLogAdapter;
    private IPedidoVendaLogs mPedidoVendaListener;
    /**
     * Shared with the inner adapter; null means no log is loaded yet and is shown as an empty
     * list.
     */
    private ArrayList<HashMap<String, String>> mConsultaResultado;
    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consulta_servidor, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLogAdapter = new PedidoVendaLogArrayListAdapter();
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rvConsultaResultado);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mLogAdapter);

        // Assigned unconditionally, so a listener passed earlier through setPedidoVendaListener is
        // replaced by the host activity; a host that does not implement IPedidoVendaLogs makes
        // this cast throw.
        mPedidoVendaListener = (IPedidoVendaLogs) getActivity();

        if (mPedidoVendaListener != null) {
            mConsultaResultado = mPedidoVendaListener.getLog();
            // Sem log carregado: pede à activity que consulte o servidor
            if (mConsultaResultado == null)
                mPedidoVendaListener.onActivityExecutarServidor();
        }

        // Refreshes whatever list getLog returned; a null list leaves the view empty until
        // atualizarFragment supplies one.
        if (mLogAdapter != null)
            mLogAdapter.notifyDataSetChanged();

    }

    public void setPedidoVendaListener(IPedidoVendaLogs activity) {
        this.mPedidoVendaListener = activity;
    }

    public class PedidoVendaLogArrayListAdapter
            extends RecyclerView.Adapter<PedidoVendaLogFrag.ViewHolder> {

        public PedidoVendaLogArrayListAdapter() { }

        @Override
        public PedidoVendaLogFrag.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardView cv = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pedido_venda_log_card_view, parent, false);
            return new PedidoVendaLogFrag.ViewHolder(cv);
        }

        @Override
        public void onBindViewHolder(PedidoVendaLogFrag.ViewHolder holder, int position) {
            // Written on every bind, so one log line appears per row shown while scrolling.
            Log.d(LOG_FRAG, "onBindViewHolder");

            HashMap<String, String> linha_log = mConsultaResultado.get(position);

            ((TextView) holder.mCardView.findViewById(R.id.txtStatus)).setText(getStatus(linha_log));
            ((TextView) holder.mCardView.findViewById(R.id.txtOrigemTipo)).setText(getOrigemTipo(linha_log));
            ((TextView) holder.mCardView.findViewById(R.id.txtLogDataHora)).setText(linha_log.get("DATA_HORA"));
            ((TextView) holder.mCardView.findViewById(R.id.txtUsuario)).setText(linha_log.get("NOME"));
        }

        /**
         * Turns a row's numeric STATUS into text, choosing the enum by the row's TIPO. For
         * example, a row whose TIPO names ENTREGA and whose STATUS is "2" shows the third
         * PedidoEntregaStatus constant.
         */
        public String getStatus(HashMap<String, String> linha_log) {
            String status;

            // TIPO is the ordinal of a PedidoLogTipo constant; a missing, non-numeric or
            // out-of-range value throws.
            PedidoVendaLogConsultaServidor.PedidoLogTipo origem_tipo = PedidoVendaLogConsultaServidor.PedidoLogTipo.values()[Integer.parseInt(linha_log.get("TIPO"))];
            // Parsed before the switch, so even SITUACAO rows, which do not use it, need a numeric
            // STATUS.
            Integer status_num = Integer.parseInt(linha_log.get("STATUS"));

            switch (origem_tipo) {
                case PEDIDO:
                    TiposComum.PedidoStatus pStatus = TiposComum.PedidoStatus.values()[status_num];
                    status = pStatus.toString();
                    break;
                case ENTREGA:
                    PedidoVendaLogConsultaServidor.PedidoEntregaStatus eStatus = PedidoVendaLogConsultaServidor.PedidoEntregaStatus.values()[status_num];
                    status = eStatus.toString();
                    break;
                // Situation rows already carry their display text, which is taken verbatim from
                // LKP_SITUACAO.
                case SITUACAO:
                    status = linha_log.get("LKP_SITUACAO");
                    break;
                case PROCESSO_VENDA:
                    TiposComum.ProcessoPedidoStatus ppStatus = TiposComum.ProcessoPedidoStatus.values()[status_num];
                    status = ppStatus.toString();
                    break;
                // Any other log type yields no status text.
                default:
                    status = null;
            }

            return status;
        }

        /**
         * Decodes TIPO the same way as getStatus and shows the constant's toString as the origin
         * label.
         */
        public String getOrigemTipo(HashMap<String, String> linha_log) {
            PedidoVendaLogConsultaServidor.PedidoLogTipo origem_tipo = PedidoVendaLogConsultaServidor.PedidoLogTipo.values()[Integer.parseInt(linha_log.get("TIPO"))];
            return origem_tipo.toString();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before any log
            // arrives.
            if (mConsultaResultado != null)
                return mConsultaResultado.size();
            else
                return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;

        public ViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
        }
    }

    private void setErroVisible(boolean visible) {
    }

    /**
     * Stores the sent flag and passes the same value on to setErroVisible.
     */
    public void setIsPedidoEnviado(boolean isEnviado) {
        this.mPedidoIsEnviado = isEnviado;
        setErroVisible(isEnviado);
    }

    /**
     * Replaces the shared list and refreshes the rows. Before onActivityCreated the adapter is
     * null, so the list is only stored, and getLog then overwrites it.
     */
    public void atualizarFragment(ArrayList<HashMap<String, String>> resultadoConsulta) {
        mConsultaResultado = resultadoConsulta;
        atualizarInformacoes();
    }

    private void atualizarInformacoes() {
        if (mLogAdapter != null)
            mLogAdapter.notifyDataSetChanged();
    }
}
