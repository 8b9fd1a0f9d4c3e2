/*
 * Lists sales orders either from the device database or from the server, depending on the query's
 * origin type, and opens the chosen one in PedidoVendaView. The filters, the server query object
 * and the local cursor live in a VendaConsulta that is saved with the activity and restored when
 * it is recreated, so a still-open cursor is shown again instead of re-queried. A local query
 * yields a Cursor, shown through PedidoVendaCursorAdapter. A server query finishes asynchronously,
 * and its maps are flattened into lists in CAMPOS_SERVIDOR order for PedidoVendaArrayListAdapter.
 * An order from the server is first received onto the device and only then opened.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoVendaFiltrosDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaConsultaListener;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoVendaConsultaServidor;

import futura.android.application.br.ExceptionRes;
import futura.android.dialog.SubMenuDialog;
import futura.android.dialog.SubMenuDialog.SubMenuTipo;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoConsultaDB;
import melbeTec.bd.pedido.PedidoVendaConsultaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.replicador.controle.ControleReplicacaoPedido;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PedidoVendaConsultaView extends NavigationDrawerView implements FiltrosDialog.FiltrosDialogListener, PedidoVendaConsultaListener {

    /**
     * Key under which onSaveObjects stores the VendaConsulta and onCreate takes it back.
     */
    private static final String OBJECT_VENDA_CONSULTA = "object_venda_consulta";

    // colunas de cada linha da consulta no servidor, na ordem de mConsultaServidorResult
    private static final String[] CAMPOS_SERVIDOR = {"ID", "FANTASIA_CADASTRO", "DATA", "NRO_PEDIDO", "TOTAL_PEDIDO", "FANTASIA_EMPRESA", "STATUS", "ORIGEM"};

    // Filtros e resultado da consulta, mantidos entre as recriações da tela
    protected static class VendaConsulta {
        private final PedidoVendaConsultaDB mConsultaDB = new PedidoVendaConsultaDB();
        private final PedidoVendaConsultaServidor mConsultaServidor = new PedidoVendaConsultaServidor();
        /**
         * Filter dialog state, read and written through getFiltroCampos and setFiltroCampos, so
         * the dialog reopens with the last choice, even after recreation.
         */
        private FiltrosDialog.Campos mFiltroCampos;
        /**
         * Cursor of the last local query. consultar closes it before replacing it, and
         * onResultadoFragCreated shows it again while it is still open.
         */
        private Cursor mCnsCursor;

        public Cursor getCnsCursor() {
            return mCnsCursor;
        }
    }

    protected VendaConsulta mVendaConsulta;
    /**
     * Cursor bound to the list. It is null while server rows or nothing are shown, which is how
     * onItemClick and atualizarStatusEnvioReplicacao tell the two sources apart.
     */
    protected Cursor mCursor;
    /**
     * Server rows, each a list of values indexed like CAMPOS_SERVIDOR; null while the local cursor
     * or nothing is shown.
     */
    protected ArrayList<ArrayList<Object>> mConsultaServidorResult;
    protected RecyclerView.Adapter<ViewHolder> mPedidoAdapter;
    /**
     * Elapsed-realtime time of the last accepted tap, used by onItemClick to drop repeated taps.
     */
    protected long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved VendaConsulta is reused, keeping its filters and cursor; the
        // null check below covers a fresh start and a restore that yields nothing.
        if (hasSavedInstance())
            mVendaConsulta = (VendaConsulta) popObject(OBJECT_VENDA_CONSULTA);
        if (mVendaConsulta == null) {
            mVendaConsulta = new VendaConsulta();
            // Defaults are applied only to a new query object, never over restored filters.
            setConsultaDefault();
        }
        iniciaComponentes();
        // Runs after iniciaComponentes, because setConsulta attaches its adapter to the
        // RecyclerView whose layout manager is set there.
        onResultadoFragCreated();
    }

    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_VENDA_CONSULTA, mVendaConsulta);
        super.onSaveObjects();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running screen reloads the list with the current filters.
        consultar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_venda_consulta;
    }

    protected void iniciaComponentes() {
        RecyclerView recyclerView = findViewById(R.id.rev_recyclerview_id);
        // Tablets show the cards in two columns, phones in one.
        if (FuncoesUteis.isDispositivoTablet(this))
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        else
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_novo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                novoPedido();
            }
        });
    }

    private void setConsultaDefault() {
        // A failure here is only logged, and the query runs without these defaults.
        try {
            getPedidoVendaConsultaDB().setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
            // Unless sales visibility is SEM_CONTROLE, the list is limited to the logged-in user's
            // employee as salesperson.
            if (Parametros.getInstace().getVendedorVisualizaVendas() != ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE)
                getPedidoVendaConsultaDB().setVendedorInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "setConsultaDefault", e);
        }
    }

    private void novoPedido() {
        // Only one order may be under entry at a time, so the existing one has to be finished
        // first.
        if (PedidoWTF.existePedidoEmDigitacao()) {
            Toast.makeText(this, R.string.pedido_edicao_existente, Toast.LENGTH_LONG).show();
            return;
        }
        // Id 0 with NOVO opens an empty order.
        abrirPedido(SubMenuTipo.NOVO, 0, false);
    }

    private void abrirPedido(SubMenuTipo pOperacao, int pPedidoId, boolean pServidor) {
        Intent intent = new Intent(this, PedidoVendaView.class);
        // PedidoVendaView gets the order id and the submenu operation as its ordinal; the
        // abrir_pedido_servidor flag is added only for orders fetched from the server.
        intent.putExtra("id", pPedidoId);
        intent.putExtra("operacao", pOperacao.ordinal());
        if (pServidor)
            intent.putExtra("abrir_pedido_servidor", true);
        startActivity(intent);
    }

    private void consultar() {
        // The server branch is asynchronous. The listener calls onConsultaCompleta when the reply
        // arrives, and an error only shows a message, leaving the current list as it is.
        if (getPedidoVendaConsultaDB().getTipoConsulta() == PedidoConsultaDB.TipoConsultaOrigem.SERVIDOR) {
            mVendaConsulta.mConsultaServidor.setPedidoConsultaDB(getPedidoVendaConsultaDB());
            mVendaConsulta.mConsultaServidor.setActivity(this);
            mVendaConsulta.mConsultaServidor.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                @Override
                public void OnSucesso() {
                    onConsultaCompleta();
                }

                @Override
                public void OnErro(String erro) {
                    MensagemView.show(PedidoVendaConsultaView.this, erro, MensagemView.MensageTipo.ERRO);
                }
            });
            mVendaConsulta.mConsultaServidor.consultar();
            return;
        }
        try {
            // VendaConsulta owns the local cursor, so the previous one is closed before it is
            // replaced.
            if (mVendaConsulta.mCnsCursor != null)
                mVendaConsulta.mCnsCursor.close();
            mVendaConsulta.mCnsCursor = getPedidoVendaConsultaDB().Consulta();
            // The local query is synchronous, so the list is refreshed at once.
            onConsultaCompleta();
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_consulta, e), MensagemView.MensageTipo.ERRO);
        }
    }

    protected void setConsulta(Object valores, boolean mostrarMensagemDeNenhumRegistroEncontrado) {
        // null clears both sources, so either adapter then reports zero items.
        if (valores == null) {
            mCursor = null;
            mConsultaServidorResult = null;
        }
        RecyclerView recyclerView = findViewById(R.id.rev_recyclerview_id);
        // The adapter is detached first; when valores is null the list stays empty.
        recyclerView.setAdapter(null);
        if (valores != null) {
            // The value's type picks the adapter: a Cursor for a local query, an ArrayList of rows
            // for a server one. Each branch clears the other source.
            if (valores instanceof Cursor) {
                mConsultaServidorResult = null;
                mCursor = (Cursor) valores;
                mPedidoAdapter = new PedidoVendaCursorAdapter();
            }
            if (valores instanceof ArrayList<?>) {
                mCursor = null;
                mConsultaServidorResult = (ArrayList<ArrayList<Object>>) valores;
                mPedidoAdapter = new PedidoVendaArrayListAdapter();
            }
            recyclerView.setAdapter(mPedidoAdapter);
        } else if (mostrarMensagemDeNenhumRegistroEncontrado)
            Toast.makeText(this, R.string.nenhum_registro_encontrado, Toast.LENGTH_SHORT).show();
    }

    @Override
    public PedidoVendaConsultaDB getPedidoVendaConsultaDB() {
        return mVendaConsulta.mConsultaDB;
    }

    @Override
    public void onResultadoFragCreated() {
        // A cursor kept across recreation is shown without querying again; a missing or closed one
        // triggers a new query.
        if (mVendaConsulta.getCnsCursor() != null && !mVendaConsulta.getCnsCursor().isClosed())
            setConsulta(mVendaConsulta.getCnsCursor(), false);
        else
            consultar();
    }

    @Override
    public void onConsultaCompleta() {
        // Local results go straight to setConsulta, where a null cursor brings up the no-records
        // message.
        if (getPedidoVendaConsultaDB().getTipoConsulta() != PedidoConsultaDB.TipoConsultaOrigem.SERVIDOR) {
            setConsulta(mVendaConsulta.getCnsCursor(), true);
            return;
        }
        ArrayList<ArrayList<Object>> lLinhas = new ArrayList<ArrayList<Object>>();
        if (mVendaConsulta.mConsultaServidor.getResultado() != null) {
            // Each map becomes one row with its values in CAMPOS_SERVIDOR order, and a field
            // absent from the map is stored as null. For example, a map with ID=15 and STATUS=1
            // gives a row with "15" at index 0 and "1" at index 6.
            for (HashMap<String, String> registro : mVendaConsulta.mConsultaServidor.getResultado()) {
                ArrayList<Object> lLinha = new ArrayList<Object>();
                for (String campo : CAMPOS_SERVIDOR)
                    lLinha.add(registro.get(campo));
                lLinhas.add(lLinha);
            }
        }
        // An empty result is passed as null, so the no-records message appears instead of an empty
        // list.
        setConsulta(lLinhas.isEmpty() ? null : lLinhas, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps less than 1500 ms after the last accepted one are ignored and do not restart the
        // window. With a tap accepted at 10000 ms, one at 11200 ms is dropped and one at 11600 ms
        // goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) return;
        lastClickTime = SystemClock.elapsedRealtime();

        if (mCursor != null) {
            // While a local list is shown, mCursor and the VendaConsulta cursor are the same
            // object, so moving it here positions the row that onClickPedidoLocal reads.
            mVendaConsulta.getCnsCursor().moveToPosition(position);
            onClickPedidoLocal();
        } else if (mConsultaServidorResult != null)
            onClickPedidoServidor(position);
    }

    public void onClickPedidoLocal() {
        Cursor cursor = mVendaConsulta.getCnsCursor();
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        // A local order can be edited while its status is DIGITACAO or ABERTO.
        showSubMenu(cursor.getInt(cursor.getColumnIndex("_id")),
                status == TiposComum.PedidoStatus.DIGITACAO.ordinal() || status == TiposComum.PedidoStatus.ABERTO.ordinal(), false);
    }

    private void onClickPedidoServidor(int position) {
        // A server order can be edited only when it is ABERTO and the user has the
        // SysModulo_EditarPedidoServidor permission.
        boolean editar = Integer.parseInt(getCampoServidor(position, "STATUS")) == TiposComum.PedidoStatus.ABERTO.ordinal()
                && ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_EditarPedidoServidor);
        showSubMenu(Integer.parseInt(getCampoServidor(position, "ID")), editar, true);
    }

    private void showSubMenu(final int pPedidoId, boolean pEditar, final boolean pServidor) {
        SubMenuDialog subMenu = new SubMenuDialog();
        // Viewing is always offered; editing depends on pEditar.
        subMenu.setVisualizar(true);
        subMenu.setEditar(pEditar);
        subMenu.setOnSubMenuClick(new SubMenuDialog.OnSubMenuClick() {
            @Override
            public void SubMenuClick(SubMenuTipo pTipo, long pId) {
                // A server order is first brought to the device, while a local one opens directly
                // by its id.
                if (pServidor)
                    carregarPedidoServidor(pTipo, pPedidoId);
                else
                    abrirPedido(pTipo, pPedidoId, false);
            }
        });
        subMenu.show(this, pPedidoId, null);
    }

    // Traz o pedido do servidor para o aparelho e o abre
    private void carregarPedidoServidor(final SubMenuTipo pTipo, int pPedidoId) {
        final ControleReplicacaoPedido controle = new ControleReplicacaoPedido();
        controle.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_PEDIDO);
        controle.setPedidoID(pPedidoId);
        controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                try {
                    // getPedidoID is read after the transfer. A null or 0 value counts as a failed
                    // load and is reported through the catch below.
                    if (controle.getPedidoID() == null || controle.getPedidoID() == 0)
                        throw new ExceptionRes(R.string.erro_ao_abrir_pedido);
                    // With process control on, editing is refused once the order has moved past
                    // PROCESSO_INICIAL, while viewing is still allowed.
                    if (pTipo == SubMenuTipo.EDITAR && Parametros.getInstace().getControlaProcessoVenda() == Tipos.ControlaProcessoVenda.SIM
                            && controle.getProcessoAtual() != TiposComum.ProcessoPedidoStatus.PROCESSO_INICIAL)
                        throw new ExceptionRes(R.string.Erro_processo_venda_atual);
                    // The order opens with the id the controller reports after the transfer, and
                    // with the server flag set.
                    abrirPedido(pTipo, controle.getPedidoID(), true);
                } catch (Exception e) {
                    MensagemView.show(PedidoVendaConsultaView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }

            @Override
            public void OnErro(String erro) {
                MensagemView.show(PedidoVendaConsultaView.this, erro, MensagemView.MensageTipo.ERRO);
            }
        });
        controle.execute(this);
    }

    private String getCampoServidor(int pPosicao, String pCampo) {
        // The field is found by its position in CAMPOS_SERVIDOR, so "STATUS" reads index 6. A name
        // not in the array gives index -1, and get then throws.
        return (String) mConsultaServidorResult.get(pPosicao).get(Arrays.asList(CAMPOS_SERVIDOR).indexOf(pCampo));
    }

    private void abrirFiltros() {
        // The dialog is anchored to the filter menu item's view and reports back through
        // onSetFiltro.
        new PedidoVendaFiltrosDialog(this, this, getPedidoVendaConsultaDB(), findViewById(R.id.action_filter)).show();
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
        return true;
    }

    @Override
    public void onSetFiltro() {
        // New filters reload the list from whichever origin they select.
        consultar();
    }

    @Override
    public FiltrosDialog.Campos getFiltroCampos() {
        return mVendaConsulta.mFiltroCampos;
    }

    @Override
    public void setFiltroCampos(FiltrosDialog.Campos campos) {
        mVendaConsulta.mFiltroCampos = campos;
    }

    // Mostra no card se o pedido do aparelho ainda tem dados a enviar
    protected void atualizarStatusEnvioReplicacao(CardView cardView) {
        // Reads mCursor at its current row, which onBindViewHolder sets before calling this.
        // Server rows have no cursor, so the marker stays hidden for them.
        boolean pendente = mCursor != null
                && mCursor.getInt(mCursor.getColumnIndex("pedidoenvio")) == PedidoConsultaDB.PedidoEnvioReduzido.PENDENTE.ordinal();
        cardView.findViewById(R.id.envio).setVisibility(pendente ? View.VISIBLE : View.GONE);
    }

    protected void atualizarStatusPedido(CardView cardView, TiposComum.PedidoStatus status) {
        // na ordem de TiposComum.PedidoStatus
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.PedidoStatusDigitacaoColor, R.attr.PedidoStatusAbertoColor,
                R.attr.PedidoStatusBaixadoColor, R.attr.PedidoStatusCanceladoColor, R.attr.PedidoStatusFaturadoColor});
        // The status ordinal picks the colour from the array above; an attribute the theme does
        // not define gives 0.
        cardView.findViewById(R.id.status).setBackgroundColor(a.getColor(status.ordinal(), 0));
        // The TypedArray is recycled once the colour has been read.
        a.recycle();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;

        public ViewHolder(CardView v) {
            super(v);
            mCardView = v;
        }
    }

    public abstract class PedidoVendaAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a card_pedido_venda layout, whose root has to be a CardView for this
            // cast.
            return new ViewHolder((CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pedido_venda, parent, false));
        }

        protected void setOnClick(ViewHolder holder, final int position) {
            // Only the customer view in the card reacts to taps. It passes the adapter position as
            // both position and id to onItemClick, with no parent.
            holder.mCardView.findViewById(R.id.parceiro).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(null, v, position, position);
                }
            });
        }
    }

    public class PedidoVendaCursorAdapter extends PedidoVendaAdapter {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The shared cursor is moved to this row before any column is read, including the read
            // in atualizarStatusEnvioReplicacao.
            mCursor.moveToPosition(position);
            setText(holder, R.id.numero, mCursor.getString(mCursor.getColumnIndex("_id")));
            setText(holder, R.id.cliente, mCursor.getString(mCursor.getColumnIndex("fantasia_cadastro")));
            setText(holder, R.id.data, Formatadores.getInstance().formataDataSqliteStringToDate(mCursor.getString(mCursor.getColumnIndex("data"))));
            setText(holder, R.id.letra, mCursor.getString(mCursor.getColumnIndex("nro_pedido")));
            setText(holder, R.id.total, Formatadores.getInstance().formataMoeda(mCursor.getFloat(mCursor.getColumnIndex("total_pedido")), Parametros.getInstace().getCasasDecimaisMask()));
            setText(holder, R.id.vendedor, mCursor.getString(mCursor.getColumnIndex("fantasia_empresa")));
            // origem and status are stored as enum ordinals and mapped back through values().
            setText(holder, R.id.origem, TiposPedido.PedidoOrigem.values()[mCursor.getInt(mCursor.getColumnIndex("origem"))].toString());
            atualizarStatusEnvioReplicacao(holder.mCardView);
            atualizarStatusPedido(holder.mCardView, TiposComum.PedidoStatus.values()[mCursor.getInt(mCursor.getColumnIndex("status"))]);
            setOnClick(holder, position);
        }

        @Override
        public int getItemCount() {
            // Zero items while no cursor is bound, for example after a cleared query.
            return mCursor == null ? 0 : mCursor.getCount();
        }
    }

    public class PedidoVendaArrayListAdapter extends PedidoVendaAdapter {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            setText(holder, R.id.numero, getCampoServidor(position, "ID"));
            setText(holder, R.id.cliente, getCampoServidor(position, "FANTASIA_CADASTRO"));
            // Server values are shown as received, without the date and currency formatting used
            // for local rows.
            setText(holder, R.id.data, getCampoServidor(position, "DATA"));
            setText(holder, R.id.letra, getCampoServidor(position, "NRO_PEDIDO"));
            setText(holder, R.id.total, getCampoServidor(position, "TOTAL_PEDIDO"));
            setText(holder, R.id.vendedor, getCampoServidor(position, "FANTASIA_EMPRESA"));
            int origem = Integer.parseInt(getCampoServidor(position, "ORIGEM"));
            // An origem outside the PedidoOrigem range shows as empty text.
            setText(holder, R.id.origem, origem >= 0 && origem < TiposPedido.PedidoOrigem.values().length ? TiposPedido.PedidoOrigem.values()[origem].toString() : "");
            atualizarStatusEnvioReplicacao(holder.mCardView);
            atualizarStatusPedido(holder.mCardView, TiposComum.PedidoStatus.values()[Integer.parseInt(getCampoServidor(position, "STATUS"))]);
            setOnClick(holder, position);
        }

        @Override
        public int getItemCount() {
            return mConsultaServidorResult == null ? 0 : mConsultaServidorResult.size();
        }
    }

    private static void setText(ViewHolder holder, int pViewId, String pTexto) {
        ((TextView) holder.mCardView.findViewById(pViewId)).setText(pTexto);
    }
}
