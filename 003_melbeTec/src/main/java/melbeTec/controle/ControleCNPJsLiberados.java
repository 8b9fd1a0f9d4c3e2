/*
 * Checks each company CNPJ of the local base with the server, one request at a time. execute reads
 * the distinct company documents from cadastro, keeps their digits and starts the chain at index
 * 0. Each successful reply either refuses that CNPJ or moves on to the next one, so requests never
 * overlap and the first refusal ends the chain. An error reply ends the chain without a message.
 * The empty IOnActivityStatus callbacks exist because this object is passed to
 * ReplicadorSincronoDialogPadrao.
 */
package melbeTec.controle;

import android.app.Activity;
import android.database.Cursor;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.replicacao.ReplicadorSincronoDialogPadrao;
import melbeTec.replicador.controle.ControleReplicacaoValidaSemToken;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.List;

// Liberação dos CNPJs: pergunta ao servidor do ERP (ValidaSemToken, com a versão do app) se cada empresa da base
// está liberada; um CNPJ recusado mostra o motivo e fecha o app. Sem resposta do servidor não há veredito.
public class ControleCNPJsLiberados implements ReplicadorSincronoDialogPadrao.IOnActivityStatus {

    private final Activity mActivity;
    /**
     * Digit-only CNPJs in query order; refilled on each execute and read by index as the chain
     * advances.
     */
    private final List<String> mCNPJs = new ArrayList<>();

    public ControleCNPJsLiberados(Activity pActivity) {
        mActivity = pActivity;
    }

    public void execute() {
        // Clearing first lets execute run again without checking old entries twice.
        mCNPJs.clear();
        Cursor cursor = null;
        try {
            cursor = BaseDados.getInstance().select(
                    "select distinct cnpj_cpf from cadastro where chk_empresa = 'S' and cnpj_cpf is not null", null);
            if (cursor != null) {
                do {
                    // Punctuation is stripped, so 12.345/6 becomes 123456; a value with no digits
                    // at all is dropped.
                    String cnpj = cursor.getString(0).replaceAll("\\D", "");
                    if (cnpj.length() > 0) {
                        mCNPJs.add(cnpj);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A read failure shows the message and skips the validation entirely.
            MensagemView.show(mActivity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        validarProximo(0);
    }

    private void validarProximo(final int pIndice) {
        // Stops past the last CNPJ, or once the activity is finishing, so no new request dialog
        // starts on a closing screen.
        if (pIndice >= mCNPJs.size() || mActivity.isFinishing()) {
            return;
        }
        final ControleReplicacaoValidaSemToken controle = new ControleReplicacaoValidaSemToken();
        controle.setCNPJ(mCNPJs.get(pIndice));
        controle.setVersao(getVersao());
        controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // A null result set counts as accepted; only an explicit false returnValue refuses
                // the CNPJ and stops the chain.
                if (controle.getRegistros() != null && !controle.getRegistros().returnValue) {
                    recusar(controle.getCNPJ(), controle.getRegistros().pErrors);
                } else {
                    validarProximo(pIndice + 1);
                }
            }

            @Override
            public void OnErro(String aExcecao) {
            }
        });

        ReplicadorSincronoDialogPadrao replicador = new ReplicadorSincronoDialogPadrao(this, false);
        replicador.setPEnvio(controle);
        replicador.Executar();
    }

    private String getVersao() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure looking up the package sends an empty version.
            return "";
        }
    }

    private void recusar(String pCNPJ, String pMotivo) {
        if (mActivity.isFinishing()) {
            return;
        }
        MensagemView.show(mActivity, mActivity.getString(R.string.cnpj_nao_liberado) + ": " + pCNPJ + "\n\n" + (pMotivo == null ? "" : pMotivo),
                MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK() {
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so confirming the refusal leaves the app.
                        mActivity.finishAffinity();
                    }
                });
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onStartEvent() {
    }

    @Override
    public void onSucess() {
    }
}
