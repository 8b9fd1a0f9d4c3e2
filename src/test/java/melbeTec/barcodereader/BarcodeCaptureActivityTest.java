/*
 * Checks the flow in which a screen opens ProdutoBarcodeCaptureActivity through execute with a
 * listener and gets back the code the camera read. The test takes the intent that execute starts
 * and opens the capture screen with it. It then feeds a read during the camera's settling time,
 * followed by a real read, and expects only the second to reach the listener and the screen to
 * finish.
 */
package melbeTec.barcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import melbeTec.view.ProdutoBarcodeCaptureActivity;

import zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest extends TesteFuturaMobile {

    /**
     * Holds what the listener receives; it stays null until a read is accepted.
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
        Intent aberta = shadowOf(chamador).getNextStartedActivity();
        assertEquals(ProdutoBarcodeCaptureActivity.class.getName(), aberta.getComponent().getClassName());
        ProdutoBarcodeCaptureActivity captura = abrirTela(ProdutoBarcodeCaptureActivity.class, aberta);
        // o código lido nos 2 s em que a câmera se ajusta é deixado de lado, e a câmera segue lendo
        assertTrue(((ZXingScannerView) captura.findViewById(R.id.DialogBarcodeView_cameraSourceLaser))
                .entregarLeitura(new Result("7890000000010", null, null, BarcodeFormat.EAN_13)));
        assertNull(mCodigoLido);
        // Only this code, read after the settling time, is handed to the listener.
        lerCodigos(captura, "7891000315507");

        assertEquals("7891000315507", mCodigoLido);
        assertTrue(captura.isFinishing());
    }
}
