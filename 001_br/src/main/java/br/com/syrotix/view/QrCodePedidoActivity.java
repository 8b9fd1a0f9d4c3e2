/*
 * Reads one code with the camera and hands it back to the calling screen. BarcodeCaptureActivity
 * drives the scan through the layout and view-id getters. When a code is read, onSelectCodBarra
 * logs it and finishAndReturn sets RESULT_OK with the code in an Intent, then closes. The screen
 * is kept awake while open.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.FuncoesUteis;

import melbeTec.barcodereader.BarcodeCaptureActivity;
import melbeTec.model.geral.Parametros;

public class QrCodePedidoActivity extends BarcodeCaptureActivity {
    /**
     * Extra key under which the caller finds the scanned code in the result Intent.
     */
    public static final String QR_CODE_VALUE_RETURN = "qr_code_codigo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Animacao linha leitor
        View linha = findViewById(R.id.DialogBarcodeView_barcodeLine);
        FuncoesUteis.setBarcodeLineAnimation(linha);

        //Setar Flag para dar Wake in Lock
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_barcode_view;
    }

    @Override
    public int getCameraSourceId() {
        // The reader type from Parametros picks which camera view is shown. Because default falls
        // into GOOGLE, any type other than BARCODE uses the standard camera view.
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()) {
            default:
            case GOOGLE:
                // Each branch shows its own view and hides the other, so only the returned view is
                // visible.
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
    protected void onSelectCodBarra(String codigo) {
        Log.d("QRCODE", "QRCode - Codigo: " + codigo);
        // The first code read ends the screen, so at most one code is returned.
        finishAndReturn(codigo);
    }

    public void finishAndReturn(String value) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(QR_CODE_VALUE_RETURN, value);
        // RESULT_OK is set only here; leaving with back keeps the activity's default canceled
        // result.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the base class, so backing out returns no code.
        super.onBackPressed();
    }
}
