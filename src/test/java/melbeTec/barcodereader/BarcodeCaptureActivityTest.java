package melbeTec.barcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.model.geral.Parametros;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest extends TesteFuturaMobile {

    private String mCodigoLido;

    @After
    public void restaurarLeitor() {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
    }

    @Test
    public void codigoLidoPelaCameraVoltaAQuemAbriuATela() {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ActivityController<AppCompatActivity> chamador = Robolectric.buildActivity(AppCompatActivity.class);
        chamador.get().setTheme(R.style.FuturaLight);
        chamador.setup();

        ProdutoBarcodeCaptureActivity.execute(chamador.get(), new ProdutoBarcodeCaptureActivity.OnCaptureListener() {
            @Override
            public void onCapture(String codigoBarra) {
                mCodigoLido = codigoBarra;
            }
        });
        Intent aberta = shadowOf(chamador.get()).getNextStartedActivity();
        assertEquals(ProdutoBarcodeCaptureActivity.class.getName(), aberta.getComponent().getClassName());

        ActivityController<ProdutoBarcodeCaptureActivity> controller = Robolectric.buildActivity(ProdutoBarcodeCaptureActivity.class, aberta);
        controller.get().setTheme(R.style.FuturaLight);
        controller.setup();
        ProdutoBarcodeCaptureActivity captura = controller.get();

        // a leitura é liberada 2 s depois de a câmera ligar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ZXingScannerView camera = captura.findViewById(R.id.DialogBarcodeView_cameraSourceLaser);
        assertTrue(camera.entregarLeitura(new Result("7891000315507", null, null, BarcodeFormat.EAN_13)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7891000315507", mCodigoLido);
        assertTrue(captura.isFinishing());
    }
}
