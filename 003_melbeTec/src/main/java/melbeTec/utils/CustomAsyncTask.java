/*
 * Runs a caller's work on an AsyncTask background thread while screen orientation is locked and,
 * for BaseActivity hosts, a quick progress indicator is shown. The listener's onPreExecute runs on
 * the calling thread, doInBackground off it, then onPostExecute and onSucesso or onErro on the UI
 * thread. Each failure path unlocks orientation and hides progress before calling onErro.
 */
package melbeTec.utils;

import android.app.Activity;
import android.os.AsyncTask;

import futura.android.application.br.ApplicationContext;

import melbeTec.view.BaseActivity;

public class CustomAsyncTask {

    private CustomAsyncTask() {}

    public static void execute(Activity activity, int mensagemId, final CustomAsyncTaskListener listener) {
        // Resolves the message through the application context rather than the activity.
        execute(activity, ApplicationContext.get().getString(mensagemId), listener);
    }

    public static void execute(Activity activity, String mensagem, final CustomAsyncTaskListener listener) {

        // Only BaseActivity offers the progress methods, so null here skips showing and hiding
        // progress while orientation is still locked.
        final Activity atividadeParaProgresso = (activity instanceof BaseActivity)
                ? activity
                : null;

        try {
            GenericUtils.lockOrientationChange(activity);

            if (atividadeParaProgresso != null) {
                ((BaseActivity) atividadeParaProgresso).showProgressoRapido(mensagem);
            }

            new AsyncTask<Void, Object, Exception>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    try {
                        listener.onPreExecute();
                    } catch (final Exception exception) {
                        // Cancelling during onPreExecute makes AsyncTask skip onPostExecute, so
                        // cleanup and onErro must happen here.
                        cancel(true);
                        GenericUtils.unlockOrientationChange(activity);
                        if (atividadeParaProgresso != null) {
                            ((BaseActivity) atividadeParaProgresso).hideProgressoRapido();
                        }
                        listener.onErro(exception);
                    }
                }

                @Override
                protected Exception doInBackground(Void... unused) {
                    try {
                        listener.doInBackground();
                        return null;
                    } catch (Exception exception) {
                        // The exception is returned, not thrown, so onPostExecute can rethrow it
                        // on the UI thread.
                        return exception;
                    }
                }

                @Override
                protected void onPostExecute(Exception exceptionBackground) {
                    super.onPostExecute(exceptionBackground);

                    try {
                        GenericUtils.unlockOrientationChange(activity);

                        if (atividadeParaProgresso != null) {
                            ((BaseActivity) atividadeParaProgresso).hideProgressoRapido();
                        }

                        // Runs even after a background failure; if it throws, that exception
                        // reaches onErro and the background one is dropped.
                        listener.onPostExecute();

                        if (exceptionBackground != null) {
                            throw exceptionBackground;
                        }

                        listener.onSucesso();

                    } catch (final Exception exceptionTotal) {
                        listener.onErro(exceptionTotal);
                    }
                }
            }.execute();

        } catch (final Exception exception) {
            // Catches failures from locking, showing progress or starting the task.
            GenericUtils.unlockOrientationChange(activity);
            if (atividadeParaProgresso != null) {
                ((BaseActivity) atividadeParaProgresso).hideProgressoRapido();
            }
            listener.onErro(exception);
        }
    }

    /**
     * An exception thrown by onSucesso also reaches onErro.
     */
    public interface CustomAsyncTaskListener {
        void onPreExecute();
        void doInBackground() throws Exception;
        void onPostExecute() throws Exception;
        void onSucesso();
        void onErro(final Exception exception);
    }

}
