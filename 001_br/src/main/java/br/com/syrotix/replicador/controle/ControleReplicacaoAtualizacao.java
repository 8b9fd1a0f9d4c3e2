/*
 * Checks the server for a newer build of the app. The constructor sets the ATUALIZACAO operation.
 * VerificacarAtualizacao clears any earlier answer, installs a finish callback and then runs the
 * operation. The server answer has to arrive through setAtualizacao before OnSucesso runs, and
 * OnSucesso compares it with the installed build from setBuild to decide between an up-to-date
 * notice and a download prompt.
 */
package br.com.syrotix.replicador.controle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import com.lanronia.javaandroid.DSProxy;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

// Pergunta ao servidor (AtualizacaoAutomatica) a última versão do sistema e oferece baixá-la quando é mais nova que a instalada
public class ControleReplicacaoAtualizacao extends ControleReplicacao {

    /**
     * Installed build number, compared against pBuildUltima from the server.
     */
    private int mBuild;
    private DSProxy.TfOtr_ServerMethodsUnit.AtualizacaoAutomaticaReturns mAtualizacao;

    public ControleReplicacaoAtualizacao() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.ATUALIZACAO);
    }

    // build instalado
    public void setBuild(int pBuild) {
        mBuild = pBuild;
    }

    public void setAtualizacao(DSProxy.TfOtr_ServerMethodsUnit.AtualizacaoAutomaticaReturns pAtualizacao) {
        mAtualizacao = pAtualizacao;
    }

    public void VerificacarAtualizacao(final Activity pActivity) {
        // Cleared so an answer from an earlier check is not reused. If nothing sets it again, the
        // user is told the system is up to date.
        mAtualizacao = null;
        setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // Example: installed 120 and latest 120 shows the up-to-date notice. Latest 121
                // with a blank link shows that same notice, because there is nothing to open.
                if (mAtualizacao == null || mAtualizacao.pBuildUltima <= mBuild
                        || mAtualizacao.pLink == null || mAtualizacao.pLink.trim().equals("")) {
                    MensagemView.show(pActivity, R.string.sistema_atualizado, MensagemView.MensageTipo.AVISO);
                    return;
                }
                final String link = mAtualizacao.pLink.trim();
                // The confirmation shows the server's version text. Its positive button hands the
                // trimmed link to whichever app handles ACTION_VIEW, and no listener is given for
                // the other button.
                FuncoesUteis.Confirmacao(pActivity.getString(R.string.atualizacao_sistema),
                        pActivity.getString(R.string.atualizacao_disponivel, mAtualizacao.pVersao),
                        pActivity,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            }
                        }, null);
            }

            @Override
            public void OnErro(String pErro) {
                MensagemView.show(pActivity, pErro, MensagemView.MensageTipo.ERRO);
            }
        });
        // Runs only after the callback is installed, so the result always reaches this callback.
        execute(pActivity);
    }
}
