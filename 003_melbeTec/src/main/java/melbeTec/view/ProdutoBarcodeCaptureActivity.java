/*
 * Barcode reading screen built on BarcodeCaptureActivity. execute keeps the caller's listener in a
 * static field, starts this activity and applies the opening animation. The base class gets the
 * layout, the capture region and the camera view chosen by the reader-type parameter. Each read
 * ends in onSelectCodBarra, which passes the code to the listener and closes the screen.
 */
package melbeTec.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.FuncoesUteis;

import melbeTec.barcodereader.BarcodeCaptureActivity;
import melbeTec.model.geral.Parametros;

// Leitura do código de barras de um produto: o código lido volta a quem abriu a tela pelo OnCaptureListener
public class ProdutoBarcodeCaptureActivity extends BarcodeCaptureActivity {

    public interface OnCaptureListener {
        void onCapture(String codigoBarra);
    }

    /**
     * Static and replaced by each execute call, so only the last caller receives the code.
     */
    private static OnCaptureListener mOnCaptureListener;

    public static void execute(Activity activity, OnCaptureListener listener) {
        mOnCaptureListener = listener;
        activity.startActivity(new Intent(activity, ProdutoBarcodeCaptureActivity.class));
        FuncoesUteis.setAnimacaoAbrirActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Animacao linha leitor
        View linha = findViewById(R.id.DialogBarcodeView_barcodeLine);
        FuncoesUteis.setBarcodeLineAnimation(linha);

        //Tela ligada durante a leitura
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_barcode_view;
    }

    @Override
    public int getCameraSourceId() {
        // Any reader type other than BARCODE falls to the GOOGLE branch; only the returned camera
        // view is left visible.
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()) {
            default:
            case GOOGLE:
                findViewById(R.id.DialogBarcodeView_cameraSource).setVisibility(View.VISIBLE);
                findViewById(R.id.DialogBarcodeView_cameraSourceLaser).setVisibility(View.GONE);
                return R.id.DialogBarcodeView_cameraSource;
            case BARCODE:
                findViewById(R.id.DialogBarcodeView_cameraSource).setVisibility(View.GONE);
                findViewById(R.id.DialogBarcodeView_cameraSourceLaser).setVisibility(View.VISIBLE);
                return R.id.DialogBarcodeView_cameraSourceLaser;
        }
    }

    @Override
    public int getCaptureRegionLayoutId() {
        return R.id.DialogBarcodeView_barcodeRegion;
    }

    @Override
    public int getMainLayoutId() {
        return R.id.DialogBarcodeView_mainLayout;
    }

    @Override
    protected void onSelectCodBarra(final String codigo) {
        // Posted to the UI thread. Once the first code has called finish, later reads find the
        // activity finishing and are dropped, so the listener gets one code per opening.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;

                if (mOnCaptureListener != null)
                    mOnCaptureListener.onCapture(codigo);
                finish();
            }
        });
    }
}
