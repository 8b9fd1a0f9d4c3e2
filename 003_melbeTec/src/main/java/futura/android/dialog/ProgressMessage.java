/*
 * Shows a BaseActivity's quick progress text when the object is built and hides it with fechar;
 * for other activities it does nothing.
 */
package futura.android.dialog;

import android.app.Activity;

import melbeTec.view.BaseActivity;

public class ProgressMessage {
    private Activity ActivityPai;

    public ProgressMessage(Activity activityPai, String cabecalho, String mensagem) {
        ActivityPai = activityPai;
        // A header such as "Aviso" with message "Salvando" shows "Aviso\nSalvando"; a null or
        // empty header shows only the message.
        if(activityPai instanceof  BaseActivity)
            ((BaseActivity)activityPai).showProgressoRapido(cabecalho!= null && !cabecalho.isEmpty() ? cabecalho + "\n" + mensagem : mensagem);
    }

    public void fechar(){
        if(ActivityPai instanceof  BaseActivity)
            ((BaseActivity)ActivityPai).hideProgressoRapido();
    }
}
