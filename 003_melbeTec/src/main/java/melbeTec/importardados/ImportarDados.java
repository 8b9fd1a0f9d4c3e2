/*
 * Runs the initial data load for a token and follows it until it ends. execute marks the import as
 * in progress in shared preferences, shows a progress message and subscribes to the interactor's
 * LiveData for the current table, error messages and state, and only then starts the load. The
 * first error or completion ends the follow-up: the observers are removed, the mark is cleared and
 * the listener gets a single callback. At app start, a mark that is still set means the previous
 * import stopped midway, so its partial data is deleted and the import is flagged as not done.
 */
package melbeTec.importardados;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.api.interactor.ImportDataInteractor;
import melbeTec.view.BaseActivity;

// Importação inicial dos dados por token: roda o ImportDataInteractor (API de nuvem), mostra o andamento
// na activity e avisa o fim ao chamador e ao aplicativo (ImportarDadosAppInterface)
public class ImportarDados {

    /**
     * At most one of these is called per execute, at the first error or completion; later events
     * are ignored.
     */
    public interface ImportarDadosListener {
        void onSucesso();

        void onErro(String msgErro);
    }

    // implementada pelo Application que quer saber da importação concluída
    public interface ImportarDadosAppInterface {
        void onImportarDadosCompleted(ImportarDadosConfig importarDadosConfig);
    }

    // marca a importação em curso; sobrando na abertura do app, a anterior foi interrompida
    private static final String PREF_IMPORTACAO_EM_ANDAMENTO = "importardados_em_andamento";

    /**
     * The mark is set before the load starts, so a process killed during the load is caught by
     * verificarEstadoImportacao. A synchronous exception from getDataByToken goes through the same
     * erro path, which also unsubscribes the observers and clears the mark.
     */
    public static void execute(Activity pActivity, ImportarDadosConfig pConfig, ImportarDadosListener pListener) {
        Acompanhamento acompanhamento = new Acompanhamento(pActivity, pConfig, pListener);
        FuncoesUteis.setBooleanSharedPreferences(PREF_IMPORTACAO_EM_ANDAMENTO, true);
        // Subscribing before the load starts means events raised during the getDataByToken call
        // itself are not missed.
        acompanhamento.iniciar();
        try {
            ImportDataInteractor.Companion.getInstance().getDataByToken(pConfig.getTokenConfig().getToken());
        } catch (Exception e) {
            Log.e("ImportarDados", "execute", e);
            acompanhamento.erro(FuncoesUteis.getExceptionMessage(e));
        }
    }

    // Na abertura do app: uma importação interrompida (app fechado no meio) deixa a base como não importada
    public static void verificarEstadoImportacao(Context pContext) {
        // A missing key counts as no interrupted import, so a normal start returns here.
        SharedPreferences preferencias = pContext.getSharedPreferences(MobileApp.getInstance().getSharedPreferencesName(), Context.MODE_PRIVATE);
        if (!preferencias.getBoolean(PREF_IMPORTACAO_EM_ANDAMENTO, false))
            return;

        try {
            // sem o marcador de replicação finalizada e sem os últimos ids, a carga parcial não serve de base à sincronização
            BaseDados.getInstance().deleteCargaInicial("controle_replicacao");
        } catch (Exception e) {
            Log.e("ImportarDados", "verificarEstadoImportacao", e);
        }

        // Both flags are written in one apply: the interactor's done flag becomes false and the
        // in-progress mark is cleared. This happens even if the delete above failed, so the
        // cleanup runs only once.
        preferencias.edit()
                .putBoolean(ImportDataInteractor.Companion.getInstance().getIMPORTDATA_SHAREDPREF_DONE(), false)
                .putBoolean(PREF_IMPORTACAO_EM_ANDAMENTO, false)
                .apply();
    }

    // Liga a activity e o chamador aos LiveData do interactor durante uma importação
    private static class Acompanhamento {
        private final Activity mActivity;
        private final ImportarDadosConfig mConfig;
        private final ImportarDadosListener mListener;
        /**
         * A shared singleton whose LiveData keep values from earlier imports, which is why every
         * subscription goes through observar.
         */
        private final ImportDataInteractor mInteractor = ImportDataInteractor.Companion.getInstance();

        private Observer<String> mTabelaObserver;
        private Observer<String> mErroObserver;
        private Observer<String> mErroReinicioObserver;
        private Observer<ImportDataInteractor.ImportDataState> mEstadoObserver;
        /**
         * Set by the first finalizar. mostrarProgresso checks it, so the progress display does not
         * come back after the end.
         */
        private boolean mFinalizado = false;

        Acompanhamento(Activity pActivity, ImportarDadosConfig pConfig, ImportarDadosListener pListener) {
            mActivity = pActivity;
            mConfig = pConfig;
            mListener = pListener;
        }

        /**
         * The wrapper observers are stored so that finalizar removes exactly the instances added
         * here.
         */
        void iniciar() {
            mostrarProgresso(mActivity.getString(R.string.importando_dados));

            mTabelaObserver = observar(mInteractor.getCurrentTable(), new Observer<String>() {
                @Override
                public void onChanged(String pTabela) {
                    mostrarProgresso(pTabela);
                }
            });
            mErroObserver = observar(mInteractor.getSimpleErrorMessage(), new Observer<String>() {
                @Override
                public void onChanged(String pMensagem) {
                    erro(pMensagem);
                }
            });
            mErroReinicioObserver = observar(mInteractor.getRestartErrorMessage(), new Observer<String>() {
                @Override
                public void onChanged(String pMensagem) {
                    erro(pMensagem);
                }
            });
            mEstadoObserver = observar(mInteractor.getImportDataStateEvent(), new Observer<ImportDataInteractor.ImportDataState>() {
                @Override
                public void onChanged(ImportDataInteractor.ImportDataState pEstado) {
                    // Other states are ignored; only CONCLUIDO ends the import successfully.
                    if (pEstado instanceof ImportDataInteractor.ImportDataState.CONCLUIDO)
                        concluido();
                }
            });
        }

        /**
         * Reached from both error LiveData and from the catch in execute. Only the first end of
         * the import is reported.
         */
        void erro(String pMensagem) {
            if (!finalizar())
                return;
            mListener.onErro(pMensagem);
        }

        /**
         * The Application is notified before the listener, so any app-level handling of the config
         * has run by the time onSucesso is called.
         */
        private void concluido() {
            if (!finalizar())
                return;
            if (MobileApp.getInstance() instanceof ImportarDadosAppInterface)
                ((ImportarDadosAppInterface) MobileApp.getInstance()).onImportarDadosCompleted(mConfig);
            mListener.onSucesso();
        }

        // true só na primeira chamada: solta os observadores e fecha o progresso
        private boolean finalizar() {
            // Returns true only on the first call. It also clears the in-progress mark, so a later
            // app start treats the import as finished whether it succeeded or failed. Progress is
            // hidden only when the activity is a BaseActivity that is not finishing.
            if (mFinalizado)
                return false;
            mFinalizado = true;
            FuncoesUteis.setBooleanSharedPreferences(PREF_IMPORTACAO_EM_ANDAMENTO, false);
            mInteractor.getCurrentTable().removeObserver(mTabelaObserver);
            mInteractor.getSimpleErrorMessage().removeObserver(mErroObserver);
            mInteractor.getRestartErrorMessage().removeObserver(mErroReinicioObserver);
            mInteractor.getImportDataStateEvent().removeObserver(mEstadoObserver);
            if (mActivity instanceof BaseActivity && !mActivity.isFinishing())
                ((BaseActivity) mActivity).hideProgressoRapido();
            return true;
        }

        /**
         * Does nothing after the end, or when the activity is not a BaseActivity still running. A
         * table name replaces the initial importing message.
         */
        private void mostrarProgresso(String pMensagem) {
            if (!mFinalizado && mActivity instanceof BaseActivity && !mActivity.isFinishing())
                ((BaseActivity) mActivity).showProgressoRapido(pMensagem);
        }

        // observa só os valores novos: o interactor é único e guarda o último valor de uma importação anterior
        private static <T> Observer<T> observar(LiveData<T> pLiveData, final Observer<T> pObserver) {
            // observeForever delivers the current value at once. The wrapper drops that first
            // delivery when it is the same object, compared by reference, as the value present at
            // subscription. For example, an error message left by an earlier failed import is
            // ignored, while a new message object with equal text still passes. The observers stay
            // registered until finalizar removes them, regardless of any lifecycle.
            final T valorAnterior = pLiveData.getValue();
            Observer<T> observer = new Observer<T>() {
                private boolean mPrimeiro = true;

                @Override
                public void onChanged(T pValor) {
                    boolean antigo = mPrimeiro && valorAnterior != null && pValor == valorAnterior;
                    mPrimeiro = false;
                    if (!antigo)
                        pObserver.onChanged(pValor);
                }
            };
            pLiveData.observeForever(observer);
            return observer;
        }
    }
}
