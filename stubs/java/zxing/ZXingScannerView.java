package zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the camera scanner view (ZXingScannerView, a device view): no camera here. A reading
// is handed in by entregarLeitura(Result) and reaches the ResultHandler as the real view delivers it:
// only while the camera is on, once per handler (the handler is cleared and the preview stops).
public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private List<BarcodeFormat> mFormatos = new ArrayList<>();
    private boolean mCameraLigada;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    /**
     * Null is stored and can make entregarLeitura throw; the library's view reads null formats as
     * all formats.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        mFormatos = formats;
    }

    public void startCamera() {
        mCameraLigada = true;
    }

    public void stopCamera() {
        mCameraLigada = false;
    }

    public void setFlash(boolean flag) {
    }

    public void setBorderColor(int borderColor) {
    }

    public void setLaserEnabled(boolean isLaserEnabled) {
    }

    public void setSquareViewFinder(boolean isSquareViewFinder) {
    }

    // O que a câmera leria: entregue ao handler se a câmera está ligada e o formato é aceito
    public boolean entregarLeitura(Result leitura) {
        if (!mCameraLigada || mResultHandler == null
                || (!mFormatos.isEmpty() && !mFormatos.contains(leitura.getBarcodeFormat())))
            return false;

        ResultHandler handler = mResultHandler;
        mResultHandler = null;
        mCameraLigada = false;
        handler.handleResult(leitura);
        return true;
    }
}
