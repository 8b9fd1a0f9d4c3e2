/*
 * Checks runtime permissions and requests only those not yet granted. The caller's callback is
 * kept until the screen forwards the system result to SetResult. Only one request can be pending
 * per instance, because a new request replaces the stored callback.
 */
package futura.android.sys.permissao;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Permissões em tempo de execução: confere as já concedidas, pede as que faltam e avisa o resultado por OnPermissaoFinish
public class SysPermissaoControle {

    /**
     * The screen's onRequestPermissionsResult must pass this code through SetResult; results with
     * any other code are ignored.
     */
    private static final int REQUEST_CODE_PERMISSAO = 7101;

    public interface OnPermissaoFinish {
        void OnSucesso();

        void OnErro();
    }

    private OnPermissaoFinish mOnPermissaoFinish;

    public void SolicitarPermissao(Activity pActivity, String pPermissao, OnPermissaoFinish pOnPermissaoFinish) {
        SolicitarPermissao(pActivity, Collections.singletonList(pPermissao), pOnPermissaoFinish);
    }

    public void SolicitarPermissao(Activity pActivity, List<String> pPermissoes, OnPermissaoFinish pOnPermissaoFinish) {
        ArrayList<String> vPendentes = new ArrayList<String>();
        for (String vPermissao : pPermissoes) {
            if (ContextCompat.checkSelfPermission(pActivity, vPermissao) != PackageManager.PERMISSION_GRANTED)
                vPendentes.add(vPermissao);
        }

        // Everything is already granted: no dialog is shown, the pending callback is cleared and
        // OnSucesso runs at once.
        if (vPendentes.isEmpty()) {
            mOnPermissaoFinish = null;
            if (pOnPermissaoFinish != null)
                pOnPermissaoFinish.OnSucesso();
            return;
        }

        mOnPermissaoFinish = pOnPermissaoFinish;
        ActivityCompat.requestPermissions(pActivity, vPendentes.toArray(new String[0]), REQUEST_CODE_PERMISSAO);
    }

    // Chamado pelo onRequestPermissionsResult da tela que pediu
    public void SetResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSAO || mOnPermissaoFinish == null)
            return;

        // The callback is cleared before it runs, so a callback that starts a new request keeps
        // its own pending callback.
        OnPermissaoFinish vOnPermissaoFinish = mOnPermissaoFinish;
        mOnPermissaoFinish = null;

        // An empty result array, as when the request is interrupted, counts as denied. Any single
        // denial calls OnErro.
        boolean vConcedidas = grantResults != null && grantResults.length > 0;
        if (vConcedidas) {
            for (int vResultado : grantResults) {
                if (vResultado != PackageManager.PERMISSION_GRANTED) {
                    vConcedidas = false;
                    break;
                }
            }
        }

        if (vConcedidas)
            vOnPermissaoFinish.OnSucesso();
        else
            vOnPermissaoFinish.OnErro();
    }
}
