/*
 * Asks the server whether this terminal may be used and, on a refusal, shows a non-cancelable
 * dialog whose only button closes the app. validaUsoTerminal sends the key chosen by
 * getChaveLicenca through ReplicadorSincronoDialogPadrao; only a successful reply with a false
 * returnValue leads to recusar. The dialog is a DialogFragment, so it is rebuilt from its
 * arguments after a configuration change, and its tag keeps a second copy from being added.
 */
package melbeTec.controleterminal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.replicacao.ReplicadorSincronoDialogPadrao;
import melbeTec.geral.DadosCliente;
import melbeTec.replicador.controle.ControleReplicacaoValidaToken;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Licença de uso do terminal: pergunta ao servidor do ERP (ValidaToken) se a licença do cliente (token da importação,
// ou o código do cliente) libera este terminal; recusado, mostra o motivo e fecha o app. Sem resposta do servidor
// (sem conexão) não há veredito: a checagem se repete na próxima abertura.
public class ControleUsoTerminal implements ReplicadorSincronoDialogPadrao.IOnActivityStatus {

    private static final String TAG_DIALOGO = "controle_uso_terminal";

    /**
     * Used to add the refusal dialog; its saved-state flag and tag lookup guard recusar.
     */
    private final FragmentManager mFragmentManager;
    private final Integer mIdCliente;
    /**
     * When true, the client id is appended to the refusal text.
     */
    private final boolean mDevBuild;

    public ControleUsoTerminal(FragmentManager pFragmentManager, Integer pIdCliente, boolean pDevBuild) {
        mFragmentManager = pFragmentManager;
        mIdCliente = pIdCliente;
        mDevBuild = pDevBuild;
    }

    public void validaUsoTerminal() {
        final ControleReplicacaoValidaToken controle = new ControleReplicacaoValidaToken();
        controle.setToken(getChaveLicenca());
        controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // A null result set is treated as accepted, so the terminal stays usable.
                if (controle.getRegistros() != null && !controle.getRegistros().returnValue) {
                    recusar(controle.getRegistros().pErrors);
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

    private String getChaveLicenca() {
        String token = DadosCliente.getToken();
        // Key order is the imported token, then the token_atual_prefs shared preference, then the
        // client id as text; blank values fall through, and a null id gives the text null.
        if (token == null || token.trim().equals("")) {
            token = FuncoesUteis.getStringSharedpreferences("token_atual_prefs");
        }
        if (token == null || token.trim().equals("")) {
            token = String.valueOf(mIdCliente);
        }
        return token;
    }

    private void recusar(String pMotivo) {
        // Adding a fragment after state is saved throws, so the refusal is skipped then; an
        // existing dialog with the same tag prevents a duplicate.
        if (mFragmentManager.isStateSaved() || mFragmentManager.findFragmentByTag(TAG_DIALOGO) != null) {
            return;
        }
        String mensagem = pMotivo == null ? "" : pMotivo;
        if (mDevBuild) {
            mensagem = mensagem + "\n\n" + mIdCliente;
        }
        RecusaDialog.novo(mensagem).show(mFragmentManager, TAG_DIALOGO);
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

    // Aviso de terminal não liberado: só sai fechando o app
    public static class RecusaDialog extends DialogFragment {
        /**
         * The message travels in the arguments Bundle so it survives recreation of the fragment.
         */
        private static final String ARG_MENSAGEM = "mensagem";

        static RecusaDialog novo(String pMensagem) {
            RecusaDialog dialog = new RecusaDialog();
            Bundle args = new Bundle();
            args.putString(ARG_MENSAGEM, pMensagem);
            dialog.setArguments(args);
            // Not cancelable, so back presses and outside taps don't dismiss it; the OK button is
            // the only way out.
            dialog.setCancelable(false);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.uso_terminal_nao_liberado)
                    .setMessage(requireArguments().getString(ARG_MENSAGEM))
                    .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // finishAffinity closes this activity and the ones below it in the
                            // task.
                            requireActivity().finishAffinity();
                        }
                    })
                    .create();
        }
    }
}
