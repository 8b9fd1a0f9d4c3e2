/*
 * Asks for a CPF or CNPJ in a numeric field and passes its digits to the listener once they are
 * valid. OK is rewired in onShow so an invalid entry shows an error on the field and keeps the
 * dialog open; Cancel calls onCancel.
 */
package melbeTec.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.validador.CNPJCPFValidator;

// Pede um CPF/CNPJ (só os dígitos), valida e entrega ao ouvinte
public class CpfCnpjDialog {

    public interface CpfCnpjDialogListener {
        void onSetCpfCnpj(String cpfCnpj);

        void onCancel();
    }

    // pIconeResId: ícone do diálogo (0 = sem ícone)
    public static void show(Activity pActivity, int pIconeResId, int pTituloResId, final CpfCnpjDialogListener pListener) {
        final EditText edCpfCnpj = new EditText(pActivity);
        // Numeric input limits the keyboard; non-digits are still stripped when OK is pressed.
        edCpfCnpj.setInputType(InputType.TYPE_CLASS_NUMBER);

        final AlertDialog dialog = new AlertDialog.Builder(pActivity)
                .setIcon(pIconeResId)
                .setTitle(pTituloResId)
                .setView(edCpfCnpj)
                .setPositiveButton(R.string.Ok, null)
                .setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                    // AlertDialog dismisses itself after this button, then the listener is
                    // informed.
                    public void onClick(DialogInterface dialog, int which) {
                        pListener.onCancel();
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface ignored) {
                // Replacing the positive button's click handler after show removes AlertDialog's
                // auto-dismiss, so the dialog closes only through the dismiss call below.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only digits are validated and returned, so typed 123.456 becomes 123456;
                        // empty input fails without calling the validator.
                        String numero = edCpfCnpj.getText().toString().replaceAll("\\D", "");
                        if (numero.length() == 0 || !CNPJCPFValidator.getInstance().validaCnpjCpf(numero)) {
                            FuncoesUteis.setTextViewError(edCpfCnpj, R.string.cnpj_invalido);
                            return;
                        }
                        dialog.dismiss();
                        pListener.onSetCpfCnpj(numero);
                    }
                });
            }
        });
        dialog.show();
    }
}
