/*
 * Runs a synchronous replication on a shared background runnable and reports its progress on the
 * parent activity through a Handler that collects status messages until a finishing status
 * arrives. Executar checks the network, clears earlier statuses, hands the ControleReplicacao
 * parameters to the runnable, starts it with the Handler and locks orientation. On FINALIZANDO the
 * Handler hides the progress and scans the collected statuses. With no errors it unlocks
 * orientation and calls the success callback; otherwise it asks whether to retry and, if declined,
 * calls the error callback. setPEnvio has to be called before Executar and before any run
 * finishes, since both use PEnvio.
 */
package br.com.syrotix.dialog.replicacao;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import br.com.syrotix.R;
import br.com.syrotix.replicador.controle.ControleReplicacao;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.util.br.FuncoesUteis;

import melbeTec.utils.GenericUtils;
import melbeTec.view.BaseActivity;

import java.util.ArrayList;

public class ReplicadorSincronoDialogPadrao {
    Activity ActivityPai = null;
    ReplicadorSincronoRunnable ReplEnvio = null;
    Handler Mensagem = null;
    ControleReplicacao PEnvio = null;
    Boolean ShowDialog = true;
    /**
     * Statuses received during the current run; cleared when a run starts and after each finishing
     * message, so the error scan only sees one run.
     */
    private ArrayList<ReplicadorStatus> Status = new ArrayList<>();


    public ReplicadorSincronoDialogPadrao(final Activity ActivityPai) {
        super();
        this.ActivityPai = ActivityPai;
        // Null when the parent is not a BaseActivity; progress show and hide are then skipped, but
        // error handling and callbacks still run.
        final BaseActivity BaseActivityPai = (ActivityPai instanceof BaseActivity ? (BaseActivity) ActivityPai : null);

        // Handler(Callback) binds to the constructing thread's Looper, so the runnable's messages
        // are handled there, which lets the UI calls below run.
        Mensagem = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                ReplicadorStatus AStatus = new ReplicadorStatus();
                AStatus.ChaveID = message.getData().getInt("ChaveID");
                // Status and server arrive as enum ordinals and are mapped back with values(); a
                // missing server key falls back to LOCAL.
                AStatus.Status = ReplicadorStatus.ReplicadorStatusTipos.values()[message.getData().getInt("Status")];
                AStatus.Mensagem = message.getData().getString("Mensagem");
                AStatus.Servidor = ReplicadorConfig.ServidorTipo.values()[message.getData().getInt("Servidor", ReplicadorConfig.ServidorTipo.LOCAL.ordinal())];
                Status.add(AStatus);

                String Mensagem;
                // Debug builds show the raw status text, release builds a generic "syncing"
                // string.
                if (FuncoesUteis.isDebugBuild()) {
                    Mensagem = AStatus.Mensagem;
                } else {
                    Mensagem = ActivityPai.getString(R.string.Sincronizando);
                }
                // Both INICIANDO and intermediate statuses refresh the same quick progress, unless
                // the dialog is turned off or the activity is finishing.
                if ((BaseActivityPai != null) && (!ActivityPai.isFinishing())) {
                    if (AStatus.Status == ReplicadorStatus.ReplicadorStatusTipos.INICIANDO) {
                        if (getShowDialog())
                            BaseActivityPai.showProgressoRapido(Mensagem);
                    } else if (AStatus.Status == ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO) {
                        // the progress is hidden below when finishing
                    } else {
                        if (getShowDialog())
                            BaseActivityPai.showProgressoRapido(Mensagem);
                    }
                }
                if (AStatus.Status == ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO) {
                    if ((BaseActivityPai != null) && (!ActivityPai.isFinishing()))
                        BaseActivityPai.hideProgressoRapido();

                    Boolean Erro = false;
                    String ErroMsg = "";
                    ReplicadorConfig.ServidorTipo ServidorErro = ReplicadorConfig.ServidorTipo.LOCAL;
                    // ServidorErro takes the server of each DESCONECTADO or ERRO entry until one
                    // is REMOTO, then stays REMOTO; e.g. LOCAL ERRO, REMOTO DESCONECTADO, LOCAL
                    // ERRO gives REMOTO. Only ERRO sets Erro, so a disconnect alone counts as
                    // success.
                    for (ReplicadorStatus ListaAtual : Status) {
                        if (ServidorErro != ReplicadorConfig.ServidorTipo.REMOTO) {
                            if ((ListaAtual.Status == ReplicadorStatus.ReplicadorStatusTipos.DESCONECTADO) || (ListaAtual.Status == ReplicadorStatus.ReplicadorStatusTipos.ERRO))
                                ServidorErro = ListaAtual.Servidor;
                        }

                        if (ListaAtual.Status == ReplicadorStatus.ReplicadorStatusTipos.ERRO) {
                            Erro = true;
                            // Substring check drops repeated messages: "A", "B", "A" gives "A\n -
                            // B".
                            if (!ErroMsg.contains(ListaAtual.Mensagem))
                                if (ErroMsg.equals(""))
                                    ErroMsg = ListaAtual.Mensagem;
                                else
                                    ErroMsg += "\n - " + ListaAtual.Mensagem;
                        }
                    }

                    Status.clear();

                    if (!Erro) {
                        synchronized (this) {
                            GenericUtils.unlockOrientationChange(ReplicadorSincronoDialogPadrao.this.ActivityPai);
                            if (PEnvio.getOnFinalizada() != null)
                                PEnvio.getOnFinalizada().OnSucesso();
                        }
                    }

                    if (Erro) {
                        // Copied into a final local so the anonymous listener can capture it.
                        final String erroMsgFinal = ErroMsg;
                        FuncoesUteis.Confirmacao(String.format("%s - %s", ActivityPai.getString(R.string.Erro), ServidorErro),
                                String.format("%s\n\n%s", ErroMsg, ActivityPai.getString(R.string.tentar_novamente_confirmacao)),
                                ReplicadorSincronoDialogPadrao.this.ActivityPai,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry starts a fresh run through the same Handler;
                                        // orientation stays locked until a later finish unlocks
                                        // it.
                                        Executar();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        synchronized (this) {
                                            GenericUtils.unlockOrientationChange(ReplicadorSincronoDialogPadrao.this.ActivityPai);
                                            if (PEnvio.getOnFinalizada() != null)
                                                PEnvio.getOnFinalizada().OnErro(erroMsgFinal);
                                        }
                                    }
                                });
                    }
                }
                return true;
            }
        });

        ReplEnvio = ReplicadorSincronoRunnable.getInstance();
    }

    public void Executar() {
        // Without a network only a toast is shown; nothing starts and no callback fires.
        if ((ActivityPai != null) && (!FuncoesUteis.isConnectedToNetWork(ActivityPai))) {
            Toast.makeText(ActivityPai, ActivityPai.getString(R.string.sem_rede), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Status.clear();
            ReplEnvio.setParametros(PEnvio);
            ReplEnvio.StartOnNewThead(Mensagem);
            // Orientation is locked only when the activity left it unspecified, so a fixed
            // orientation is left alone.
            if (ActivityPai.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                GenericUtils.lockOrientationChange(ActivityPai);
        } catch (Exception ex) {
            // Failures while starting are shown as an error message; the finishing callbacks are
            // not called.
            MensagemView.show(ActivityPai, FuncoesUteis.formatErro(R.string.Replicacao, ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * When false, progress is never shown, but the finish handling and the error dialog still run.
     */
    public Boolean getShowDialog() {
        return ShowDialog;
    }

    public void setShowDialog(Boolean showDialog) {
        ShowDialog = showDialog;
    }

    public void setPEnvio(ControleReplicacao PEnvio) {
        this.PEnvio = PEnvio;
    }

}
