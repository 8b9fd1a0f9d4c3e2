package melbeTec.controle;

import android.app.Activity;
import android.content.Intent;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModuloAcesso;

// Abre, depois do login, a tela que ficou pendente no intent de entrada (extra PENDING_ACTIVITY com o nome da
// classe), se o usuario logado tiver permissao no modulo dessa tela; os demais extras seguem para ela.
public class GenericModelPendingActivityController {

    public static final String PENDING_ACTIVITY = "pending_activity";

    public interface Listener {
        ModuloAcesso onGetModuloAcesso(Class pClass);
    }

    /**
     * Does nothing when the intent lacks the extra.
     */
    public static void startPendingActivity(Activity pActivity, Intent pIntent, Listener pListener) throws Exception {
        if (pIntent == null || !pIntent.hasExtra(PENDING_ACTIVITY))
            return;
        String lClasse = pIntent.getStringExtra(PENDING_ACTIVITY);
        // The extra is removed before anything can throw, so a second call with the same intent
        // does nothing.
        pIntent.removeExtra(PENDING_ACTIVITY);
        // An unknown class name throws ClassNotFoundException to the caller. A null module from
        // the listener is allowed by permicao.
        Class lActivityClass = Class.forName(lClasse);
        if (!ControleAcesso.getInstance().permicao(pListener.onGetModuloAcesso(lActivityClass)))
            throw new ExceptionRes(R.string.pendente_sem_permissao);
        Intent lIntent = new Intent(pActivity, lActivityClass);
        if (pIntent.getExtras() != null)
            lIntent.putExtras(pIntent.getExtras());
        pActivity.startActivity(lIntent);
    }
}
