package camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for the device camera preview (a device): no camera here. takePicture(callback) waits for a
// picture; a test hands one in with entregarFoto(jpeg), which reaches the callback as the real camera
// delivers it: only while the preview is on, once per request.
public class CameraPreview extends FrameLayout {

    public interface PictureCallback {
        void onPictureTaken(byte[] jpeg);
    }

    private PictureCallback mCallback;
    private boolean mLigada;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void start() {
        mLigada = true;
    }

    public void stop() {
        mLigada = false;
        mCallback = null;
    }

    public void takePicture(PictureCallback callback) {
        if (mLigada)
            mCallback = callback;
    }

    // A foto que a câmera tiraria: entregue a quem pediu, se a câmera está ligada
    public boolean entregarFoto(byte[] jpeg) {
        if (!mLigada || mCallback == null)
            return false;

        PictureCallback callback = mCallback;
        mCallback = null;
        callback.onPictureTaken(jpeg);
        return true;
    }
}
