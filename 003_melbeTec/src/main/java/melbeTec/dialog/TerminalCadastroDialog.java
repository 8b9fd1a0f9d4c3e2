/*
 * Shows a modal dialog that asks for a terminal code, binds the typed number to a new Terminal for
 * the current company, and reports the outcome through Listener. OK, or the keyboard's Done
 * action, runs Terminal.Validar. On success the listener gets the code and the dialog closes. A
 * thrown exception is shown as an error message and the dialog stays open. Cancel or back calls
 * onCancel.
 */
package melbeTec.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import solvorio.BindingMode;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.Terminal;

public class TerminalCadastroDialog {
    /**
     * The instance last created by show, used to skip opening a second dialog over the same
     * activity while one is showing.
     */
    private static TerminalCadastroDialog sInstance;
    private final Activity mActivity;
    private final Listener mListener;
    private final Terminal mTerminal;
    private final Dialog mDialog;

    public static void show(Activity activity, Listener listener) {
        if (sInstance != null && sInstance.mDialog != null && sInstance.mDialog.isShowing()) {
            if (activity != null && activity == sInstance.mDialog.getOwnerActivity()) {
                return;
            }
        }
        sInstance = new TerminalCadastroDialog(activity, listener);
    }

    /**
     * Building the instance shows the dialog at once, so it must run on the UI thread.
     */
    public TerminalCadastroDialog(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
        mTerminal = new Terminal();
        mTerminal.setFk_empresaInteger(Parametros.getInstace().getEmpresaInteger());
        mTerminal.terminalDisponivel(mActivity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_terminal_cadastro, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.cadastro_terminal);
        // Null here, with the real handler attached in onShow. A button click listener from the
        // builder would close the dialog even when validation fails.
        builder.setPositiveButton(R.string.Ok, null);
        // dismiss() does not fire the cancel listener, so onCancel is called once on this path.
        // The back key reaches onCancel only through setOnCancelListener below.
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        builder.setView(view);

        final View.OnClickListener onClickOk = new View.OnClickListener() {
            public void onClick(View ignored) {
                if (mDialog.getCurrentFocus() != null) {
                    mDialog.getCurrentFocus().clearFocus();
                }
                selecionarCodTerminal();
            }
        };

        EditText editText = view.findViewById(R.id.DialogTerminalCadastro_edCodTerminal);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning false lets the editor's default Done handling continue after the OK logic has
        // run.
        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            public boolean onEditorAction(TextView ignored, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickOk.onClick(null);
                }
                return false;
            }
        });

        // Two-way binding between the field's integer text and the terminal's CodTerminal
        // property, so Validar and getCodTerminal see what the user typed.
        UiBinder.bind(
                new EditTextTextPropertyInteger(editText),
                mTerminal, "CodTerminal",
                BindingMode.TWO_WAY);

        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(onClickOk);
                // Clears CodTerminal each time the dialog appears.
                mTerminal.setCodTerminal(null);
            }
        });
        // Asks for the soft keyboard to be shown with the dialog, since the only input is the code
        // field.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    /**
     * Any exception from Validar or from the listener is caught and shown through MensagemView,
     * and the dialog is dismissed only when no exception occurs.
     */
    private void selecionarCodTerminal() {
        try {
            mTerminal.Validar();
            if (mListener != null) {
                mListener.onGetCodTerminal(mTerminal.getCodTerminal());
            }
            mDialog.dismiss();
        } catch (Exception e) {
            MensagemView.show(mActivity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * onCancel covers both the Cancel button and a back-key cancel. onGetCodTerminal receives the
     * validated code before the dialog closes.
     */
    public interface Listener {
        void onCancel();

        void onGetCodTerminal(int codTerminal);
    }
}
