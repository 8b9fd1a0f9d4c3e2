/*
 * Builds and shows a full-screen login dialog over an activity, with a user-and-password layout
 * and an access-code layout that the user can swap between, plus an optional fingerprint shortcut
 * on Android M and above. The confirm button, or Enter in the password field, validates the
 * visible fields and passes them to ControleAcesso, and each result is handled by closing the
 * dialog or by clearing the fields and showing an error. After a successful typed login, the
 * user's name is saved in the "digital_login" preference. A later biometric success logs in again
 * with that name through loginSemValidacao. Three boolean preferences decide whether fingerprint
 * login is offered and whether the user is asked to link it.
 */
package melbeTec.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.MobileApp;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.BiometricAuth;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModuloAcesso;
import melbeTec.model.geral.Usuario;

public class LoginDialog implements View.OnClickListener {
    private final String SHARED_PREFERENCES_NAO_PERGUNTAR_DIGITAL = "nao_perguntar_novamente_login_digital";
    /**
     * The instance most recently passed through ShowLogin, shared by all instances, so that a
     * second call for the same activity can see the dialog already on screen.
     */
    private static LoginDialog sDialog;
    private EditText txtCodigoAcesso;
    private EditText txtSenhaAcesso;
    private EditText txtNomeUsuario;
    private Dialog controleAcesso = null;
    private Button btnConfirmarLogin;
    private int mLayoutDefault;
    private int mLayoutCodigoAcesso;
    private ModuloAcesso moduloAcesso;
    private Button btnLoginAcesso;
    private TextView tvLoginCodigo;
    /**
     * Holds the layout the title toggle will switch to, not the one on screen: CODIGO_ACESSO while
     * the user/password layout is displayed, DEFAULT while the access-code layout is displayed.
     * onClick reads it the same way, validating txtCodigoAcesso only when it is DEFAULT.
     */
    private TipoLogin mTipoLogin;
    private Activity activityPrincipal;

    private BiometricAuth mBiometric;
    /**
     * PREF_USAR_BIOMETRIA turns the fingerprint shortcut on or off, and PREF_NAO_PERGUNTAR_VINCULO
     * stops showConfirmacaoVinculoDigital from asking again. Both are only ever written by that
     * dialog's buttons.
     */
    private final String PREF_USAR_BIOMETRIA = "usar_biometria_login";
    private final String PREF_NAO_PERGUNTAR_VINCULO = "nao_perguntar_vinculo_biometria";

    /**
     * Must be called on the UI thread with a FragmentActivity when running on M or later, because
     * the parent is cast for BiometricAuth. The layout argument must contain Login_txtNomeUsuario
     * and Login_txtSenhaAcesso, and moduloLayoutCodigoAcesso must contain Login_txtCodigoAcesso.
     * The dialog is shown before this method returns.
     */
    public void ShowLogin(Activity parent, int layout, int moduloLayoutCodigoAcesso, ModuloAcesso modulo) {
        // A repeat call returns only while the earlier dialog is still showing and belongs to the
        // same parent. A different parent, or a dialog already closed, builds a new one and
        // replaces sDialog.
        if (sDialog != null && sDialog.controleAcesso != null && sDialog.controleAcesso.isShowing()) {
            if (parent != null && parent == sDialog.controleAcesso.getOwnerActivity()) {
                return;
            }
        }
        sDialog = this;
        mLayoutCodigoAcesso = moduloLayoutCodigoAcesso;
        mLayoutDefault = layout;
        activityPrincipal = parent;
        moduloAcesso = modulo;
        controleAcesso = new Dialog(activityPrincipal, MobileApp.getInstance().getThemes());
        controleAcesso.setOwnerActivity(parent);
        controleAcesso.setContentView(R.layout.dialog_login);

        // inicializa o biometria:
        if (FuncoesUteis.getAndroidVersion() >= Build.VERSION_CODES.M) {
            // Biometric errors are ignored, so a failed or cancelled scan leaves the dialog open
            // for typed login.
            mBiometric = new BiometricAuth((FragmentActivity) activityPrincipal, new BiometricAuth.AuthListener() {
                @Override
                public void onSuccess() {
                    onBiometricSuccess();
                }
                @Override
                public void onError(String errMsg) {}
            });

            View loginDigitalView = controleAcesso.findViewById(R.id.lyLoginDigital);
            // The fingerprint row is visible only if biometrics are available, a user name was
            // stored by an earlier successful login, and the user agreed to use it. The same three
            // checks decide the automatic prompt after show().
            boolean useFingerprint = mBiometric.isBiometricAvailable() &&
                    !FuncoesUteis.getStringSharedpreferences("digital_login").equals("") &&
                    FuncoesUteis.getBooleanSharedpreferences(PREF_USAR_BIOMETRIA);
            loginDigitalView.setVisibility(useFingerprint ? View.VISIBLE : View.GONE);
        } else {
            View loginDigitalView = controleAcesso.findViewById(R.id.lyLoginDigital);
            loginDigitalView.setVisibility(View.GONE);
        }

        LinearLayout mLinearDefault = controleAcesso.findViewById(R.id.LyLoginMetodo);
        // Inserted at index 0 so the chosen login layout sits above anything else in
        // LyLoginMetodo. The toggle below removes all children before inserting the other layout
        // the same way.
        mLinearDefault.addView(controleAcesso.getLayoutInflater().inflate(layout, mLinearDefault, false), 0);

        if (MobileApp.getInstance().getThemes() == R.style.FuturaDark)
            ((ImageView) controleAcesso.findViewById(R.id.dialog_login_logo_img)).setColorFilter(Color.WHITE);

        btnLoginAcesso = mLinearDefault.findViewById(R.id.Login_btnLoginPorCodigo);
        txtSenhaAcesso = mLinearDefault.findViewById(R.id.Login_txtSenhaAcesso);
        txtNomeUsuario = mLinearDefault.findViewById(R.id.Login_txtNomeUsuario);
        mTipoLogin = TipoLogin.CODIGO_ACESSO;
        tvLoginCodigo = controleAcesso.findViewById(R.id.Login_TvLoginCodigo);
        tvLoginCodigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap swaps the inflated layout, sets the label to name the other method, and
                // flips mTipoLogin. Fields from the removed layout are replaced by lookups in the
                // new one. txtCodigoAcesso is assigned only on the first switch to the code
                // layout, and onClick relies on it existing whenever mTipoLogin is DEFAULT.
                switch (mTipoLogin) {
                    case CODIGO_ACESSO: {
                        tvLoginCodigo.setText(R.string.LoginDefault);
                        mLinearDefault.removeAllViews();
                        LinearLayout mLinearCodigoAcesso = controleAcesso.findViewById(R.id.LyLoginMetodo);
                        mLinearCodigoAcesso.addView(controleAcesso.getLayoutInflater().inflate(mLayoutCodigoAcesso,
                                mLinearCodigoAcesso, false), 0);
                        txtCodigoAcesso = mLinearCodigoAcesso.findViewById(R.id.Login_txtCodigoAcesso);
                        txtCodigoAcesso.requestFocus();
                        mTipoLogin = TipoLogin.DEFAULT;
                        break;
                    }

                    case DEFAULT: {
                        tvLoginCodigo.setText(R.string.LoginCodigo);
                        mLinearDefault.removeAllViews();
                        LinearLayout mLinearCodigoAcesso = controleAcesso.findViewById(R.id.LyLoginMetodo);
                        mLinearCodigoAcesso.addView(controleAcesso.getLayoutInflater().inflate(mLayoutDefault,
                                mLinearCodigoAcesso, false), 0);
                        txtSenhaAcesso = mLinearCodigoAcesso.findViewById(R.id.Login_txtSenhaAcesso);
                        txtNomeUsuario = mLinearCodigoAcesso.findViewById(R.id.Login_txtNomeUsuario);
                        mTipoLogin = TipoLogin.CODIGO_ACESSO;
                        break;
                    }
                }
            }
        });
        txtNomeUsuario = controleAcesso.findViewById(R.id.Login_txtNomeUsuario);
        txtSenhaAcesso = controleAcesso.findViewById(R.id.Login_txtSenhaAcesso);
        // Enter is consumed for both key down and key up so it never reaches the field, but the
        // login runs only on release. This avoids one press submitting twice.
        txtSenhaAcesso.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onClick(btnConfirmarLogin);
                    }
                    return true;
                }
                return false;
            }
        });
        btnConfirmarLogin = controleAcesso.findViewById(R.id.Login_btnConfirmar);
        btnConfirmarLogin.setOnClickListener(this);
        controleAcesso.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // Outside taps cannot dismiss the dialog. A cancel, such as the back key, finishes the
        // parent activity, so the screen behind the login is never usable without logging in.
        controleAcesso.setCanceledOnTouchOutside(false);
        controleAcesso.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activityPrincipal.finish();
            }
        });

        controleAcesso.show();

        // mBiometric is null below M, and the null check short-circuits before any call on it.
        // When every condition holds, the fingerprint prompt opens right after the dialog appears,
        // without a tap.
        boolean useFingerprint = !FuncoesUteis.getStringSharedpreferences("digital_login").equals("") &&
                mBiometric != null && mBiometric.isBiometricAvailable() && FuncoesUteis
                .getBooleanSharedpreferences(PREF_USAR_BIOMETRIA);
        if (useFingerprint) {
            mBiometric.authenticate();
        }

        LinearLayout loginDigitalView = controleAcesso.findViewById(R.id.lyLoginDigital);
        // The row is GONE whenever mBiometric is null or fingerprint login is off, so this tap
        // only arrives when mBiometric exists.
        loginDigitalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBiometric.authenticate();
            }
        });
    }
    /**
     * Logs in as the name saved under "digital_login" without a password. OK closes the dialog and
     * SEM_PERMICAO shows the restricted-access message. Any other result leaves the dialog open
     * with no message.
     */
    private void onBiometricSuccess() {

        switch (ControleAcesso
                .getInstance()
                .loginSemValidacao(FuncoesUteis.getStringSharedpreferences("digital_login"),
                        moduloAcesso)) {
            case OK:
                controleAcesso.dismiss();
                break;
            case SEM_PERMICAO:
                MensagemView.show(activityPrincipal, R.string.AcessoRestrito, MensagemView.MensageTipo.ERRO);
                break;
        }
    }
    /**
     * Only the confirm button is handled, whether it is tapped or triggered by Enter in the
     * password field. Empty fields are checked first and stop the method before ControleAcesso is
     * called. Field updates, focus and errors are posted, so they run after the current event
     * finishes.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.Login_btnConfirmar) {
            if (mTipoLogin == TipoLogin.DEFAULT) {
                // Trimming makes a value of only spaces count as empty. In user/password mode the
                // name is checked before the password, so at most one error is shown per attempt.
                if (String.valueOf(txtCodigoAcesso.getText()).trim().length() == 0) {
                    txtCodigoAcesso.post(new Runnable() {
                        public void run() {
                            txtCodigoAcesso.requestFocus();
                            FuncoesUteis.setTextViewError(txtCodigoAcesso, R.string.informe_codigo_acesso);
                        }
                    });
                    return;
                }
            } else {
                if (String.valueOf(txtNomeUsuario.getText()).trim().length() == 0) {
                    txtNomeUsuario.post(new Runnable() {
                        public void run() {
                            txtNomeUsuario.requestFocus();
                            FuncoesUteis.setTextViewError(txtNomeUsuario, R.string.InformeUsuario);
                        }
                    });
                    return;
                }

                if (String.valueOf(txtSenhaAcesso.getText()).trim().length() == 0) {
                    txtSenhaAcesso.post(new Runnable() {
                        public void run() {
                            txtSenhaAcesso.requestFocus();
                            FuncoesUteis.setTextViewError(txtSenhaAcesso, R.string.InformeSenha);
                        }
                    });
                    return;
                }
            }

            // For user/password mode both values are trimmed and upper-cased with
            // FuncoesUteis.getLocale(), so " abc " is sent as "ABC". The access code is only
            // trimmed.
            switch (mTipoLogin != TipoLogin.DEFAULT
                    ? ControleAcesso.getInstance()
                        .login(txtNomeUsuario.getText().toString().trim().toUpperCase(FuncoesUteis.getLocale()),
                                txtSenhaAcesso.getText().toString().trim().toUpperCase(FuncoesUteis.getLocale()),
                                moduloAcesso)
                    : ControleAcesso.getInstance().login(txtCodigoAcesso.getText().toString().trim(),
                        moduloAcesso)) {
                case OK:
                    // The current user's name is stored before the link prompt, which needs it for
                    // later fingerprint logins. The prompt is an AlertDialog on the parent
                    // activity, so it stays up after the login dialog is dismissed.
                    Usuario usuario = ControleAcesso.getInstance().getUser_current();
                    if (usuario != null) {
                        FuncoesUteis.setStringSharedPreferences("digital_login", usuario.getNome());
                    }
                    if (FuncoesUteis.getAndroidVersion() >= Build.VERSION_CODES.M &&
                            !FuncoesUteis.getBooleanSharedpreferences(SHARED_PREFERENCES_NAO_PERGUNTAR_DIGITAL)) {
                        showConfirmacaoVinculoDigital();
                    }
                    controleAcesso.dismiss();
                    break;
                // For the permission and invalid-login cases, the dialog stays open and the fields
                // of the active mode are cleared, with focus returned to the first one.
                case SEM_PERMICAO:
                    if (mTipoLogin != TipoLogin.DEFAULT) {
                        txtNomeUsuario.post(new Runnable() {
                            public void run() {
                                txtNomeUsuario.setText("");
                                txtSenhaAcesso.setText("");
                                txtNomeUsuario.requestFocus();
                                MensagemView.show(activityPrincipal, R.string.AcessoRestrito, MensagemView.MensageTipo.ERRO);
                            }
                        });
                    } else {
                        txtCodigoAcesso.post(new Runnable() {
                            public void run() {
                                txtCodigoAcesso.setText("");
                                txtCodigoAcesso.requestFocus();
                                MensagemView.show(activityPrincipal, R.string.AcessoRestrito, MensagemView.MensageTipo.ERRO);
                            }
                        });
                    }
                    break;
                case LOGIN_INVALIDO:
                    if (mTipoLogin != TipoLogin.DEFAULT) {
                        txtNomeUsuario.post(new Runnable() {
                            public void run() {
                                txtNomeUsuario.setText("");
                                txtSenhaAcesso.setText("");
                                txtNomeUsuario.requestFocus();
                                FuncoesUteis.setTextViewError(txtNomeUsuario, R.string.UsuarioSenhaInvalido);
                            }
                        });
                    } else {
                        txtCodigoAcesso.post(new Runnable() {
                            public void run() {
                                txtCodigoAcesso.setText("");
                                txtCodigoAcesso.requestFocus();
                                FuncoesUteis.setTextViewError(txtCodigoAcesso, R.string.codigo_acesso_invalido);
                            }
                        });
                    }
                    break;
                // This case shows a fixed literal message instead of a string resource.
                case SEM_FUNCIONARIO:
                    if (mTipoLogin != TipoLogin.DEFAULT) {
                        txtNomeUsuario.post(new Runnable() {
                            public void run() {
                                txtNomeUsuario.setText("");
                                txtSenhaAcesso.setText("");
                                txtNomeUsuario.requestFocus();
                                FuncoesUteis.setTextViewError(txtNomeUsuario, "Usuário sem funcionário");
                            }
                        });
                    } else {
                        txtCodigoAcesso.post(new Runnable() {
                            public void run() {
                                txtCodigoAcesso.setText("");
                                txtCodigoAcesso.requestFocus();
                                FuncoesUteis.setTextViewError(txtCodigoAcesso, "Usuário sem funcionário");
                            }
                        });
                    }
                    break;
            }
        }
    }
    /**
     * Reached from onClick only on M or later, where mBiometric has been created. "Sim" turns
     * fingerprint login on and stops future prompts. "Não" turns it off but keeps asking after
     * each typed login. The neutral button stops the prompts and leaves the current on/off setting
     * unchanged.
     */
    public void showConfirmacaoVinculoDigital() {
        // se não existir biometria disponível, sai da função:
        if (!mBiometric.isBiometricAvailable()) {
            return;
        }

        // se não pergunta novamente, sai da função:
        if (FuncoesUteis.getBooleanSharedpreferences(PREF_NAO_PERGUNTAR_VINCULO)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activityPrincipal);
        builder.setTitle(R.string.autenticacao_por_digital);
        builder.setMessage(R.string.vincular_digital_confirmacao);

        builder.setPositiveButton("Sim", (dialog, which) -> {
            FuncoesUteis.setBooleanSharedPreferences(PREF_USAR_BIOMETRIA, true);
            FuncoesUteis.setBooleanSharedPreferences(PREF_NAO_PERGUNTAR_VINCULO, true);
        });

        builder.setNegativeButton("Não", (dialog, which) -> {
            FuncoesUteis.setBooleanSharedPreferences(PREF_USAR_BIOMETRIA, false);
        });

        builder.setNeutralButton("Não perguntar novamente", (dialog, which) -> {
            FuncoesUteis.setBooleanSharedPreferences(PREF_NAO_PERGUNTAR_VINCULO, true);
        });

        builder.show();
    }
    /**
     * See mTipoLogin: each value names the layout the toggle will switch to next.
     */
    protected enum TipoLogin {
        DEFAULT, CODIGO_ACESSO
    }
}
