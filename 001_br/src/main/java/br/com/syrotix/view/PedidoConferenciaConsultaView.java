/*
 * Android screen that lists orders for conferência from a server query, as cards in a
 * RecyclerView. onCreate restores or builds the Controle state, sets up the list and the query,
 * and opens the filter dialog. Confirming the filters calls onSetFiltro, which runs the query
 * under an orientation lock; the completion callback releases the lock and refreshes the adapter.
 * Tapping a card runs a replication that receives the order, checks it locally and opens
 * PedidoConferenciaView. An intent carrying "id" runs another replication that sends that order
 * and queries again on success.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoConferenciaFiltrosDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoConferenciaConsultaServidor;
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro;
import br.com.syrotix.replicador.controle.ControleReplicacaoPedido;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PedidoConferenciaConsultaView extends NavigationDrawerView implements FiltrosDialog.FiltrosDialogListener {

    /**
     * Groups the state kept across activity recreation: the open filter dialog's fields and the
     * query object with its parameters and result. It is saved whole by putObject in onSaveObjects
     * and taken back with popObject in onCreate.
     */
    private static class Controle {
        /**
         * Non-null only while the filter dialog is showing; onStart reopens the dialog when it is
         * set, and the dismiss listener sets it back to null.
         */
        public FiltrosDialog.Campos mFiltroCampos;
        public PedidoConferenciaConsultaServidor mConsulta;
    }
    /**
     * Never null once onCreate has run, so the other methods read it without checks.
     */
    private Controle mControle;

    private static final String OBJECT_CONTROLE = "object_controle";
    private ControleReplicacaoPedido mControleReplicacaoPedido;
    private ControleReplicacaoEnvioRegistro mControleReplicacaoEnvioRegistro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // popObject may yield null, which the check below treats like a first launch.
        if (hasSavedInstance())
            mControle =  (Controle) popObject(OBJECT_CONTROLE);

        if(mControle == null) {
            mControle = new Controle();
            mControle.mConsulta = new PedidoConferenciaConsultaServidor();
        }

        // The replication controllers are built fresh on each onCreate and are not saved with
        // Controle.
        mControleReplicacaoEnvioRegistro = new ControleReplicacaoEnvioRegistro();
        mControleReplicacaoPedido = new ControleReplicacaoPedido();
        // Must run before iniciarConsulta, because atualizarConsulta looks up the adapter on the
        // RecyclerView.
        iniciarComponentes();
        iniciarConsulta();
    }

    private void iniciarConsulta() {
        // On recreation an existing result is shown again without the empty-result toast; a first
        // launch fills in the default query parameters instead.
        if (hasSavedInstance()) {
            if (mControle.mConsulta.getResultado() != null)
                atualizarConsulta(false);
        } else {
            setConsultaDefault();
        }
        // Runs on every onCreate so that a restored query object reports to the current activity
        // instance.
        mControle.mConsulta.setActivity(this);
        // Both outcomes release the orientation lock taken in consultar and refresh the list with
        // the empty-result toast enabled; the error path also shows the message.
        mControle.mConsulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                GenericUtils.unlockOrientationChange(PedidoConferenciaConsultaView.this);
                atualizarConsulta(true);
            }

            @Override
            public void OnErro(String error) {
                GenericUtils.unlockOrientationChange(PedidoConferenciaConsultaView.this);
                atualizarConsulta(true);
                MensagemView.show(PedidoConferenciaConsultaView.this, error, MensagemView.MensageTipo.ERRO);
            }
        });

        // On first launch the filters open at once, without animation; after recreation, onStart
        // decides whether to reopen them.
        if(!hasSavedInstance())
            abrirFiltros(false);
    }

    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_CONTROLE, mControle);
        super.onSaveObjects();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reopens the dialog only if it was showing when the state was saved, since dismissal
        // clears mFiltroCampos.
        if(hasSavedInstance() && mControle.mFiltroCampos != null)
            abrirFiltros(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntExtra yields 0 if the value is not an int. The extra is removed so that later
        // reads of this intent find no id.
        if(intent != null && intent.hasExtra("id")) {
            int pedidoID = intent.getIntExtra("id", 0);
            intent.removeExtra("id");
            enviarPedido(pedidoID);
        }
    }

    private void enviarPedido(int pedidoID){
        // Both register lists are cleared so the send carries only the order loaded on the next
        // line.
        mControleReplicacaoEnvioRegistro.clearRegistros();
        mControleReplicacaoEnvioRegistro.clearRegistrosRecalculo();
        mControleReplicacaoEnvioRegistro.BuscaPedidoConferencia(pedidoID);
        mControleReplicacaoEnvioRegistro.setOnFinalizada(new br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // An empty result counts as a failure and shows the recalculation error; otherwise
                // a toast confirms and the list is queried again to show the new state.
                try {
                    if (mControleReplicacaoEnvioRegistro.getResultado().size() <= 0)
                        throw new ExceptionRes(R.string.erro_recalculo_atualizacao_pedido);
                    Toast.makeText(PedidoConferenciaConsultaView.this, R.string.conferencia_efetuada_sucesso, Toast.LENGTH_SHORT).show();
                    consultar();
                } catch (Exception e) {
                    MensagemView.show(PedidoConferenciaConsultaView.this, FuncoesUteis.getExceptionMessage(e),  MensagemView.MensageTipo.ERRO);
                }
            }

            @Override
            public void OnErro(String erro) {
                try {
                    MensagemView.show(PedidoConferenciaConsultaView.this, erro, MensagemView.MensageTipo.ERRO);
                } catch (Exception e) {
                    MensagemView.show(PedidoConferenciaConsultaView.this, FuncoesUteis.getExceptionMessage(e),  MensagemView.MensageTipo.ERRO);
                }
            }
        });

        mControleReplicacaoEnvioRegistro.execute(PedidoConferenciaConsultaView.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_conferencia_consulta;
    }

    private void iniciarComponentes(){
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // One column on phones, a two-column grid on tablets.
        if (!FuncoesUteis.isDispositivoTablet(this)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(PedidoConferenciaConsultaView.this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(PedidoConferenciaConsultaView.this, 2));
        }
        recyclerView.setAdapter(new PedidoConferenciaAdapter());
    }

    /**
     * Orientation stays locked while the query runs and is released in OnSucesso or OnErro; if
     * consultar throws here, the lock is released at once.
     */
    private void consultar() {
        try {
            GenericUtils.lockOrientationChange(this);
            mControle.mConsulta.consultar();
        } catch (Exception e) {
            GenericUtils.unlockOrientationChange(this);
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e),  MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * A null result means no query has produced rows, and the toast appears only when
     * vazioMensagem is true. An empty but non-null list just refreshes with no message.
     */
    private void atualizarConsulta(boolean vazioMensagem) {
        if (getResultado() != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            if(vazioMensagem)
                Toast.makeText(this, R.string.nenhum_registro_encontrado, Toast.LENGTH_SHORT).show();
        }
    }

    private void abrirFiltros() {
        abrirFiltros(true);
    }

    /**
     * With postar true, show is queued with post on the filter action view and runs later on the
     * UI thread; with false it runs at once without animation, as at startup and restoration.
     */
    private void abrirFiltros(boolean postar) {
        final PedidoConferenciaFiltrosDialog dialog = new PedidoConferenciaFiltrosDialog(this, this, mControle.mConsulta, findViewById(R.id.action_filter));

        // Fields saved from an earlier dialog are put back first; the dialog's campos object is
        // then kept so onSaveObjects stores it while the dialog is open.
        if(mControle.mFiltroCampos != null)
            dialog.setCampos(mControle.mFiltroCampos);
        mControle.mFiltroCampos = dialog.getCampos();
        // Clearing mFiltroCampos marks the dialog as closed, so onStart will not reopen it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mControle.mFiltroCampos = null;
            }
        });

        if(postar) {
            findViewById(R.id.action_filter).post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        } else {
            dialog.setAnimationOnShow(false);
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter)
            abrirFiltros();
        // True is returned for every item, including ones other than the filter action.
        return true;
    }

    /**
     * Runs the query with the parameters the dialog set on the mConsulta object it was given.
     */
    @Override
    public void onSetFiltro() {
        consultar();
    }

    public class PedidoConferenciaAdapter extends RecyclerView.Adapter<PedidoConferenciaConsultaView.ViewHolder> {

        @Override
        public PedidoConferenciaConsultaView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardView cardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_input_pedido, parent, false);
            return new PedidoConferenciaConsultaView.ViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(final PedidoConferenciaConsultaView.ViewHolder holder, int position) {
            // Each row is a map from column name to string value, such as ID, STATUS or ORIGEM.
            final HashMap<String, String> registro = getResultado().get(position);
            TextView pedidoID = ((TextView)holder.mCardView.findViewById(R.id.textViewPedidoID));
            pedidoID.setText(registro.get("ID"));
            ((TextView)holder.mCardView.findViewById(R.id.textViewFantasia)).setText(registro.get("FANTASIA_CADASTRO"));
            ((TextView)holder.mCardView.findViewById(R.id.textViewData)).setText(registro.get("DATA"));
            ((TextView)holder.mCardView.findViewById(R.id.textViewNroPedido)).setText(registro.get("NRO_PEDIDO"));
            ((TextView)holder.mCardView.findViewById(R.id.textViewVencimento)).setText(registro.get("TOTAL_PEDIDO"));
            ((TextView)holder.mCardView.findViewById(R.id.textViewEmpresa)).setText(registro.get("FANTASIA_EMPRESA"));

            // ORIGEM is taken as an index into PedidoOrigem; any value outside 0 to length-1 shows
            // an empty text.
            int origem= Integer.valueOf(registro.get("ORIGEM"));
            if(origem>=0  && origem<TiposPedido.PedidoOrigem.values().length)
                ((TextView)holder.mCardView.findViewById(R.id.textViewOrigem)).setText(TiposPedido.PedidoOrigem.values()[origem].toString());
            else
                ((TextView)holder.mCardView.findViewById(R.id.textViewOrigem)).setText("");

            ((ImageView)holder.mCardView.findViewById(R.id.imageView)).setImageResource(R.drawable.ic_pedidos_white_36dp);
            // STATUS is read as the ordinal of PedidoStatus.
            TiposComum.PedidoStatus status = TiposComum.PedidoStatus.values()[Integer.valueOf(registro.get("STATUS"))];
            atualizarStatusPedido(holder.mCardView, status);
            // The listener is set again on every bind because holders are recycled; it captures
            // this row's registro, so the click opens the row now shown.
            holder.mCardView.findViewById(R.id.actionAbrir).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPedido(Integer.valueOf(registro.get("ID")));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until a query has produced a result.
            if (getResultado() == null)
                return 0;
            else
                return getResultado().size();
        }
    }

    /**
     * Statuses other than these five leave viewIcon's background as it was.
     */
    private void atualizarStatusPedido(CardView cardView, TiposComum.PedidoStatus status){
        switch (status) {
            case DIGITACAO:
                cardView.findViewById(R.id.viewIcon).setBackgroundColor(getIconColor(TiposComum.PedidoStatus.DIGITACAO));
                break;
            case ABERTO:
                cardView.findViewById(R.id.viewIcon).setBackgroundColor(getIconColor(TiposComum.PedidoStatus.ABERTO));
                break;
            case BAIXADO:
                cardView.findViewById(R.id.viewIcon).setBackgroundColor(getIconColor(TiposComum.PedidoStatus.BAIXADO));
                break;
            case FATURADO:
                cardView.findViewById(R.id.viewIcon).setBackgroundColor(getIconColor(TiposComum.PedidoStatus.FATURADO));
                break;
            case CANCELADO:
                cardView.findViewById(R.id.viewIcon).setBackgroundColor(getIconColor(TiposComum.PedidoStatus.CANCELADO));
                break;
        }
    }

    /**
     * Resolves the status color from the theme attribute for that status. getColor falls back to 0
     * when the attribute gives no color, and the TypedArray is recycled after the read.
     */
    private int getIconColor(TiposComum.PedidoStatus status){
        TypedValue typedValue = new TypedValue();
        TypedArray a = null;
        switch (status) {
            case DIGITACAO:
                a = obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusDigitacaoColor });
                break;
            case ABERTO:
                a = obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusAbertoColor });
                break;
            case BAIXADO:
                a = obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusBaixadoColor });
                break;
            case FATURADO:
                a = obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusFaturadoColor });
                break;
            case CANCELADO:
                a = obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusCanceladoColor });
                break;
        }
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /**
     * getLoockup is asked for count(*) over pedido_item by fk_pedido for this order; a null or
     * zero count throws pedido_sem_produto, so an order without items is not opened.
     */
    private void validarPedido(Integer pedidoID) throws Exception {
        String resultado = BaseDados.getInstance().getLoockup(String.valueOf(pedidoID), "pedido_item", "fk_pedido", "count(*)", null);
        if (resultado == null || Integer.valueOf(resultado) == 0)
            throw new ExceptionRes(R.string.pedido_sem_produto);
    }

    /**
     * Asks the server for the order with RECEIVE_PEDIDO. On success the controller's id must be
     * non-null and non-zero and the clicked order must have items; the detail screen then gets the
     * controller's id. Synchronous failures and OnErro both end in an error message.
     */
    private void onClickPedido(final Integer pedidoID) {
        try {
            mControleReplicacaoPedido.setTipo(br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_PEDIDO);
            mControleReplicacaoPedido.setPedidoID(pedidoID);
            mControleReplicacaoPedido.setOnFinalizada(new br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                @Override
                public void OnSucesso() {
                    try {
                        if (mControleReplicacaoPedido.getPedidoID() == null || mControleReplicacaoPedido.getPedidoID() == 0)
                            throw new ExceptionRes(R.string.erro_ao_abrir_pedido);
                        validarPedido(pedidoID);
                        Intent intent = new Intent(PedidoConferenciaConsultaView.this, PedidoConferenciaView.class);
                        intent.putExtra("id", mControleReplicacaoPedido.getPedidoID());
                        startActivity(intent);
                    } catch (Exception e) {
                        MensagemView.show(PedidoConferenciaConsultaView.this, FuncoesUteis.getExceptionMessage(e),  MensagemView.MensageTipo.ERRO);
                    }
                }

                @Override
                public void OnErro(String erro) {
                    MensagemView.show(PedidoConferenciaConsultaView.this, erro,  MensagemView.MensageTipo.ERRO);
                }
            });
            mControleReplicacaoPedido.execute(PedidoConferenciaConsultaView.this);

        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e),  MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Null until a query has produced a result; the adapter reads it on each bind and item count.
     */
    public ArrayList<HashMap<String, String>> getResultado() {
        return mControle.mConsulta.getResultado();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;

        public ViewHolder(CardView v) {
            super(v);
            mCardView = v;
        }
    }

    /**
     * Fills the query defaults: company and order type from Parametros, and a date range from
     * getDateRetroativo(10) to the current date. The seller is set only when the seller view mode
     * is not SEM_CONTROLE. Any exception stops the remaining steps and is only logged; for
     * example, if getEmpresaInteger throws, none of the defaults are set.
     */
    private void setConsultaDefault() {
        try {
            mControle.mConsulta.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
            mControle.mConsulta.setTipoPedidoInteger(Parametros.getInstace().getTipoPedidoInteger());
            mControle.mConsulta.setDataIni(FuncoesUteis.getDateRetroativo(10));
            mControle.mConsulta.setDataFim(FuncoesUteis.getCurrentDate());

            if (Parametros.getInstace().getVendedorVisualizaClientes() != ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE)
                mControle.mConsulta.setVendedorInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
        } catch (Exception ignored) {
            Log.d(getClass().getSimpleName(), "setConsultaDefault");
        }
    }
}
