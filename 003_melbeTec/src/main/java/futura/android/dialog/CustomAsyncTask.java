/*
 * Runs a listener's work on a background thread and shows a quick progress indicator while it
 * runs, but only when the caller is a BaseActivity. The listener's onPreExecute and onPostExecute
 * run on the main thread and doInBackground runs on a worker thread. onSucesso is called only when
 * no step threw; otherwise onErro gets the exception.
 */
package futura.android.dialog;

import android.app.Activity;
import android.os.AsyncTask;

import melbeTec.view.BaseActivity;

/**
 * Classe para executar procedimentos em seguindo: <br>
 * [1] Chama o onPreExecute na thread principal<br>
 * [2] Chama o doInBackground em background<br>
 * [3] o OnPostExecute vai ser chamado na thread principal <br>
 */

public class CustomAsyncTask {

    private CustomAsyncTask() {} //Toda classe utilitária deve ter o construtor privado para não ser instanciada

    // region Metodos

    public static void execute(final Activity activity, int idMensagem, final CustomAsyncTaskListener listener){
        execute(activity, activity.getString(idMensagem), listener);
    }


    public static void execute(final Activity activity, final String mensagem, final CustomAsyncTaskListener listener) {

        // Stays null for a plain Activity, so every progress show and hide call below is skipped
        // for it.
        final BaseActivity capturedActivity;
        if(activity instanceof BaseActivity)
            capturedActivity = (BaseActivity)activity;
        else
            capturedActivity = null;

        try {
            if (capturedActivity != null)
                capturedActivity.showProgressoRapido(mensagem);


            new AsyncTask<Void, Object, Exception>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    try {
                        listener.onPreExecute();
                    } catch (Exception e) {
                        if (capturedActivity != null)
                            capturedActivity.hideProgressoRapido();

                        // Cancelling here means AsyncTask will not call onPostExecute, so neither
                        // onPostExecute nor onSucesso is reached for this run.
                        cancel(true);
                        listener.onErro(e);
                    }
                }

                @Override
                protected Exception doInBackground(Void... voids) {
                    try {
                        listener.doInBackground();
                        return null;
                    } catch (Exception e) {
                        // The exception is returned instead of thrown so that onPostExecute can
                        // report it on the main thread.
                        return e;
                    }
                }

                @Override
                protected void onPostExecute(Exception exception) {
                    super.onPostExecute(exception);

                    try {
                        if (capturedActivity != null)
                            capturedActivity.hideProgressoRapido();
                        listener.onPostExecute();

                        // The listener's onPostExecute runs even after a background failure. The
                        // stored exception is rethrown only afterwards so that it reaches onErro.
                        if (exception != null)
                            throw exception;

                        listener.onSucesso();
                    } catch (Exception e) {
                        listener.onErro(e);
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Covers failures before the task starts, such as in showProgressoRapido or while the
            // task is being launched.
            if (capturedActivity != null)
                capturedActivity.hideProgressoRapido();

            listener.onErro(e);
        }
    }

    // endregion

    public interface CustomAsyncTaskListener {

        void onPreExecute();

        void doInBackground() throws Exception;

        void onPostExecute() throws Exception;

        void onSucesso();

        void onErro(Exception e);
    }

}
