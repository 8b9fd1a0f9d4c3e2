package br.com.syrotix.replicador.controle;

import android.app.Activity;

import br.com.syrotix.dialog.replicacao.ReplicadorSincronoDialogPadrao;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Comando da replicação síncrona: a operação que o ReplicadorSincronoRunnable executa e o aviso de término
public class ControleReplicacao {

    /**
     * Stays INATIVA until a subclass or the caller picks the operation.
     */
    private ReplicadorSincronoRunnable.OperacaoTipo mTipo = ReplicadorSincronoRunnable.OperacaoTipo.INATIVA;
    private ReplicadorSincronoRunnable.ReplicacaoFinalizada mOnFinalizada = null;
    /**
     * Passed on to the dialog before it runs.
     */
    private boolean mShowDialog = true;

    public ReplicadorSincronoRunnable.OperacaoTipo getTipo() {
        return mTipo;
    }

    public void setTipo(ReplicadorSincronoRunnable.OperacaoTipo pTipo) {
        mTipo = pTipo;
    }

    public ReplicadorSincronoRunnable.ReplicacaoFinalizada getOnFinalizada() {
        return mOnFinalizada;
    }

    public void setOnFinalizada(ReplicadorSincronoRunnable.ReplicacaoFinalizada pOnFinalizada) {
        mOnFinalizada = pOnFinalizada;
    }

    public void setShowDialog(boolean pShowDialog) {
        mShowDialog = pShowDialog;
    }

    // Executa o comando no replicador síncrono, com o progresso e os erros no diálogo padrão da activity
    public void execute(Activity pActivity) {
        // Each call makes a new dialog. The dialog gets this command itself, so it reads its
        // fields and callback from here during the run.
        ReplicadorSincronoDialogPadrao dialog = new ReplicadorSincronoDialogPadrao(pActivity);
        dialog.setShowDialog(mShowDialog);
        dialog.setPEnvio(this);
        dialog.Executar();
    }
}
