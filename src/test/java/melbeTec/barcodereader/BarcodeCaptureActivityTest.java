/*
 * Starts ProdutoBarcodeCaptureActivity through its static execute helper from a bare caller
 * activity, then feeds the screen a code with the base helper lerCodigos. The listener must
 * receive that code, and the capture screen must be finishing afterwards.
 */
package melbeTec.barcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.TesteFuturaMobile;

import melbeTec.view.ProdutoBarcodeCaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest extends TesteFuturaMobile {

    /**
     * Set by the capture listener; it stays null if the code never comes back.
     */
    private String mCodigoLido;

    @Test
    public void codigoLidoPelaCameraVoltaAQuemAbriuATela() {
        usarCamera();
        AppCompatActivity chamador = abrirTela(AppCompatActivity.class, null);

        ProdutoBarcodeCaptureActivity.execute(chamador, new ProdutoBarcodeCaptureActivity.OnCaptureListener() {
            @Override
            public void onCapture(String codigoBarra) {
                mCodigoLido = codigoBarra;
            }
        });
        // Robolectric records the started Intent without launching it, so the test launches the
        // capture screen itself from that Intent.
        Intent aberta = shadowOf(chamador).getNextStartedActivity();
        assertEquals(ProdutoBarcodeCaptureActivity.class.getName(), aberta.getComponent().getClassName());
        ProdutoBarcodeCaptureActivity captura = lerCodigos(abrirTela(ProdutoBarcodeCaptureActivity.class, aberta), "7891000315507");

        assertEquals("7891000315507", mCodigoLido);
        assertTrue(captura.isFinishing());
    }
}
