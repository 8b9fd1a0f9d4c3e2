/*
 * Shows an androidx BiometricPrompt that asks for a strong biometric and reports the outcome to
 * the AuthListener given at construction. isBiometricAvailable can be checked first, and
 * authenticate builds a fresh prompt and callback on each call.
 */
package melbeTec.controleacesso;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public class BiometricAuth {
    private FragmentActivity activity;
    private BiometricAuth.AuthListener listener;

    public interface AuthListener {
        void onSuccess();
        void onError(String errorMessage);
    }

    public BiometricAuth(FragmentActivity activity, BiometricAuth.AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isBiometricAvailable() {
        BiometricManager manager = BiometricManager.from(activity);
        int canAuthResult = manager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
        );
        // Only BIOMETRIC_SUCCESS counts as available; any other status, such as no enrolled
        // biometric or no hardware, gives false.
        return canAuthResult == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public void authenticate() {
        // A missing, finishing or destroyed activity makes the call return silently, without
        // calling either listener method.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        // Callbacks run on the main thread, so the listener may update the UI directly.
        Executor executor = ContextCompat.getMainExecutor(activity);

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                listener.onSuccess();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    // Usuário cancelou — não chama onError
                    return;
                }
                // Other errors, such as a lockout after too many attempts, pass the system message
                // to onError.
                listener.onError(errString.toString());
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching finger only lands here: the prompt stays open for another try and
                // the listener is not told.
                super.onAuthenticationFailed();
            }
        });

        // The negative button text is required because device-credential fallback is not enabled;
        // pressing it yields ERROR_NEGATIVE_BUTTON, which the callback above ignores.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Login com biometria")
                .setSubtitle("Use sua digital para acessar")
                .setNegativeButtonText("Cancelar")
                .build();

        biometricPrompt.authenticate(promptInfo);
    }
}
