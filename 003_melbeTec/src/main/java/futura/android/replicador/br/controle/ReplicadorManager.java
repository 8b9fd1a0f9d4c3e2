/*
 * Runs replication in one of two ways, both through the EnvioAssincrono subclass of
 * ReplicadorEnvio: on one background thread started by startReplication, or once on the caller's
 * thread through Sincronizar. Each run reads the replication settings, forces asynchronous
 * sending, runs the inherited Execute and disconnects in a finally block. Once a batch of local
 * changes is sent, Receber pulls server changes page by page. Each page is written in its own
 * transaction, and a per-origin bookmark in controle_replicacao moves forward with it. Every
 * status passed to SetErro is also kept, newest first, as JSON in a private shared preferences
 * file.
 */
package futura.android.replicador.br.controle;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.MobileApp;
import futura.android.br.R;
import futura.android.replicador.br.base.ReplicadorEnvio;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Replicação em segundo plano: uma só linha de execução que envia ao servidor as mudanças locais (tabela change) e,
// enviadas todas, recebe as mudanças do servidor, com a configuração de servidor dos parâmetros, repetindo enquanto o app roda.
public class ReplicadorManager {
    private static ReplicadorManager Instance;

    /**
     * The background thread, kept so startReplication can tell whether one is still alive.
     */
    private Thread mLinha;

    private ReplicadorManager() {
    }

    /**
     * synchronized, so two threads calling at once still get the same object.
     */
    public static synchronized ReplicadorManager getInstance(Context context) {
        if (Instance == null)
            Instance = new ReplicadorManager();
        return Instance;
    }

    public synchronized void startReplication() {
        // A live thread means replication is already running, so a second call does nothing. A
        // thread that has finished is replaced by a new one.
        if (mLinha != null && mLinha.isAlive())
            return;

        final EnvioAssincrono envio = new EnvioAssincrono(false);
        mLinha = new Thread(envio, "ReplicadorManager");
        // Daemon, so this thread never keeps the process alive on its own. Lowest priority, so it
        // yields to the UI and other work.
        mLinha.setDaemon(true);
        mLinha.setPriority(Thread.MIN_PRIORITY);
        mLinha.start();
    }

    // Uma só passada da replicação (envia as mudanças locais e recebe as do servidor), na linha de execução de quem chama
    public void Sincronizar() {
        // Runs synchronously on the calling thread. With mUmaPassada set, a wait request cancels
        // instead of sleeping, so the run ends where the background thread would wait.
        new EnvioAssincrono(true).run();
    }

    private static class EnvioAssincrono extends ReplicadorEnvio implements Runnable {
        // as mensagens da replicação ficam para a aba de recebimento da ReplicacaoView (ReplicacaoReceberFrag)
        private static final String STATUS_PREFERENCES = "receber_status_preferences";
        /**
         * Cap on kept status messages; guardarStatus drops the oldest entries beyond it.
         */
        private static final int STATUS_MAXIMO = 100;
        /**
         * The same date pattern is used for writing and reading the list, so
         * ReplicadorStatus.DataHora round-trips with its milliseconds and offset.
         */
        private static final Gson STATUS_JSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create();

        private final boolean mUmaPassada;

        EnvioAssincrono(boolean pUmaPassada) {
            super(null);
            mUmaPassada = pUmaPassada;
        }

        @Override
        public void run() {
            try {
                ReplicadorConfig config = Parametros.getParametrosConfigReplicacao();
                // Always overrides the stored send type, whatever the parameters say.
                config.TipoEnvio = ReplicadorConfig.ReplicadorTipo.ASSINCRONO;
                setRestConfig(config);
                Execute();
            } catch (Exception ex) {
                // Any failure, including one while reading the parameters, is only logged, so the
                // thread ends quietly; the finally block still disconnects.
                Log.e("ReplicadorManager", "startReplication", ex);
            } finally {
                Desconectar();
            }
        }

        @Override
        protected void SetErro(int pChaveID, String pMensagem, ReplicadorStatus.ReplicadorStatusTipos pStatus, boolean pErroConexao) {
            super.SetErro(pChaveID, pMensagem, pStatus, pErroConexao);
            // The base handling runs first, then the message is persisted so it outlives this run.
            guardarStatus(pChaveID, pMensagem, pStatus, pErroConexao);
        }

        // A mais recente primeiro, até STATUS_MAXIMO mensagens
        private static synchronized void guardarStatus(int pChaveID, String pMensagem, ReplicadorStatus.ReplicadorStatusTipos pStatus, boolean pErroConexao) {
            // Static and synchronized, so a background run and a Sincronizar call never interleave
            // their read-modify-write of the same preference.
            SharedPreferences preferencias = ApplicationContext.get().getSharedPreferences(STATUS_PREFERENCES, Context.MODE_PRIVATE);
            ArrayList<ReplicadorStatus> lista = null;
            try {
                lista = STATUS_JSON.fromJson(preferencias.getString("status", null), new TypeToken<ArrayList<ReplicadorStatus>>() {}.getType());
            } catch (Exception ex) {
                // Unreadable JSON is logged and replaced by an empty list, so one bad save loses
                // the history but not the new message.
                Log.d("ReplicadorManager", "status salvo inválido", ex);
            }
            if (lista == null)
                lista = new ArrayList<>();

            ReplicadorStatus status = new ReplicadorStatus();
            status.ChaveID = pChaveID;
            status.Status = pStatus;
            status.Mensagem = pMensagem;
            status.ErroConexao = pErroConexao;
            lista.add(0, status);
            // With 100 saved entries, inserting at index 0 makes 101, and the loop drops the last
            // one, which is the oldest.
            while (lista.size() > STATUS_MAXIMO)
                lista.remove(lista.size() - 1);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferencias.edit().putString("status", STATUS_JSON.toJson(lista)).apply();
        }

        // Enviadas todas as mudanças locais, recebe as do servidor
        @Override
        protected Boolean ReplicarItemPorLote(ArrayList<Integer> ids) throws Exception {
            // If the base class reports that the send did not succeed, nothing is received in this
            // step.
            if (!super.ReplicarItemPorLote(ids))
                return false;

            try {
                Receber();
            } catch (Exception ex) {
                // A receive failure is reported but not propagated, and the method still returns
                // true. A DBXException, which Receber also throws when the server call returns
                // false, marks it as a connection error.
                SetErro(0, ApplicationContext.get().getString(R.string.erro_replicar_registros) + ": " + FuncoesUteis.getExceptionMessage(ex),
                        ReplicadorStatus.ReplicadorStatusTipos.ERRO, (ex instanceof DBXException));
            }
            return true;
        }

        // Na passada única, onde a linha de execução esperaria pela próxima, encerra
        @Override
        protected void TempoEspera(int milisegundos) {
            if (mUmaPassada)
                setCancelar(true);
            else
                super.TempoEspera(milisegundos);
        }

        // Grava as mudanças do servidor posteriores à última recebida (controle_replicacao) sem registrá-las na change;
        // só depois da importação por token (que deixa a marca TT / FINALIZADA)
        private void Receber() throws Exception {
            if (bd.getLoockup("FINALIZADA", "controle_replicacao", "tt_table_name", "_id", null) == null)
                return;

            // Only tables listed by the database constants are written; changes for any other
            // table are skipped.
            List<String> tabelas = Arrays.asList(MobileApp.getInstance().getBaseDadosConstante().TabelasAReceber());
            DSProxy.TfOtr_ServerMethodsUnit.GetAllNextChangesReturns mudancas;
            int recebidas = 0;
            // Pages are requested until one comes back empty or the run is cancelled.
            do {
                // Each request asks for changes after the highest bookmark across origins other
                // than TT. An empty string is sent when there is none yet.
                mudancas = RestMethods.GetAllNextChanges(UltimaRecebida());
                if (!mudancas.returnValue)
                    throw new DBXException(mudancas.pError);

                // One transaction per page, so the page's rows and its bookmark commit together.
                // Any failure rolls both back and rethrows, and the same page is requested again
                // next time.
                bd.StartTransaction();
                try {
                    TJSONObject mudanca = null;
                    for (int i = 0; i < mudancas.pResult.size(); i++) {
                        // mudanca is assigned before the table filter, so the bookmark below uses
                        // the page's last change even when that change was skipped.
                        mudanca = mudancas.pResult.getAsJsonObject(i);
                        String tabela = mudanca.getString("TABLE_NAME").toLowerCase();
                        String id = mudanca.getString("PK_VALUE");
                        TJSONObject registro = mudanca.getJSONObject("REGISTRO");

                        if (!tabelas.contains(tabela))
                            continue;

                        recebidas++;
                        // A case-insensitive D means delete. Otherwise an existing _id is updated
                        // and a missing one inserted. A change that is not a delete and has no
                        // REGISTRO writes nothing. Integer.valueOf throws for a non-numeric
                        // PK_VALUE, which rolls back the page.
                        if (mudanca.getString("TYPE_OPERATION").equalsIgnoreCase("D"))
                            ReceberDeleteItem(tabela, "_id", id);
                        else if (registro != null && bd.isExists(tabela, Integer.valueOf(id)))
                            ReceberUpdateItem(tabela, registro, "_id", id);
                        else if (registro != null)
                            ReceberInsertItem(tabela, registro, "_id", id);
                    }

                    // mudanca is null only for an empty page, which has no bookmark to move.
                    if (mudanca != null)
                        GravarUltimaRecebida(mudanca.getString("BASE_ORIGEM"), mudanca.getInt("ID"));

                    bd.CommitTransaction();
                } catch (Exception ex) {
                    bd.RollbackTransaction();
                    throw ex;
                }
            } while (mudancas.pResult.size() > 0 && !getCancelar());

            // Counts only changes for accepted tables; a run that received none adds no message.
            if (recebidas > 0)
                SetErro(0, ApplicationContext.get().getString(R.string.registros_recebidos_servidor, recebidas), ReplicadorStatus.ReplicadorStatusTipos.SUCESSO);
        }

        private String UltimaRecebida() {
            // Highest bookmark over all non-TT origins. A null cursor or a NULL maximum gives an
            // empty string.
            Cursor cursor = bd.select("select max(inc_ultimo) from controle_replicacao where origem <> 'TT'", null);
            if (cursor == null)
                return "";
            try {
                return cursor.isNull(0) ? "" : String.valueOf(cursor.getInt(0));
            } finally {
                cursor.close();
            }
        }

        private void GravarUltimaRecebida(String pOrigem, int pUltimo) throws Exception {
            ContentValues valores = new ContentValues();
            valores.put("inc_ultimo", pUltimo);
            // Tries an update first; when no row has this origin, it inserts one with the origin
            // added. The result is compared with bd.getCodigoErro(), and a match throws with the
            // last database error message, which rolls back the page in Receber.
            int linhas = bd.update("controle_replicacao", valores, "origem = ?", new String[]{pOrigem});
            if (linhas == 0) {
                valores.put("origem", pOrigem);
                linhas = (int) bd.insert("controle_replicacao", valores);
            }
            if (linhas == bd.getCodigoErro())
                throw new Exception(bd.getUltimoErro().Menssage);
        }
    }
}
