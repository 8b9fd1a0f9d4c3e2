/*
 * Hosts one SurfaceView for the camera preview and starts a CameraSource only once a start has
 * been requested and the surface exists. start records the request, and the surface callback and
 * onLayout each retry startIfReady. After a successful start, a new layout sizes the surface to
 * the preview's aspect ratio. The x1, y1, x2, y2 fields are only stored and returned here.
 */
package melbeTec.barcodereader.ui.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

// Pré-visualização da câmera; x1, y1, x2, y2 delimitam (0 a 1) a área do quadro lida pelo detector
public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    private SurfaceView mSurfaceView;
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;

    private float mX1 = 0f, mY1 = 0f, mX2 = 1f, mY2 = 1f;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    public void start(CameraSource cameraSource) throws IOException, SecurityException {
        // A null source stops the current one before the reference is cleared, and nothing is
        // started.
        if (cameraSource == null)
            stop();

        mCameraSource = cameraSource;

        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (mCameraSource != null)
            mCameraSource.stop();
    }

    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    private void startIfReady() throws IOException, SecurityException {
        // Clearing the request after starting keeps later layouts and surface events from
        // restarting the camera. The layout request lets onLayout use the preview size, which is
        // now known.
        if (mStartRequested && mSurfaceAvailable) {
            mCameraSource.start(mSurfaceView.getHolder());
            mStartRequested = false;
            requestLayout();
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (Exception e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared; the camera keeps running until stop or release is called.
            mSurfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    // A superfície ocupa a view inteira na proporção da pré-visualização (girada no retrato)
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int larguraView = right - left;
        int alturaView = bottom - top;

        int largura = larguraView;
        int altura = alturaView;
        if (mCameraSource != null) {
            Size tamanho = mCameraSource.getPreviewSize();
            if (tamanho != null) {
                largura = tamanho.getWidth();
                altura = tamanho.getHeight();
            }
        }

        // In portrait the preview width and height are swapped to match the rotated display.
        if (isPortraitMode()) {
            int tmp = largura;
            largura = altura;
            altura = tmp;
        }

        int larguraFilho = larguraView;
        int alturaFilho = alturaView;
        if (largura > 0 && altura > 0) {
            // The larger of the two scales makes the surface cover the whole view and overflow to
            // the right or bottom. For a 1080x1920 view and a 1024x768 preview swapped to
            // 768x1024, the scale is max(1.406, 1.875) = 1.875, so the surface becomes 1440x1920.
            float escala = Math.max((float) larguraView / largura, (float) alturaView / altura);
            larguraFilho = (int) (largura * escala);
            alturaFilho = (int) (altura * escala);
        }

        for (int i = 0; i < getChildCount(); ++i)
            getChildAt(i).layout(0, 0, larguraFilho, alturaFilho);

        try {
            // Layout can happen after the surface is ready, so starting is retried here as well.
            startIfReady();
        } catch (Exception e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public float getX1() {
        return mX1;
    }

    public void setX1(float x1) {
        mX1 = x1;
    }

    public float getY1() {
        return mY1;
    }

    public void setY1(float y1) {
        mY1 = y1;
    }

    public float getX2() {
        return mX2;
    }

    public void setX2(float x2) {
        mX2 = x2;
    }

    public float getY2() {
        return mY2;
    }

    public void setY2(float y2) {
        mY2 = y2;
    }
}
