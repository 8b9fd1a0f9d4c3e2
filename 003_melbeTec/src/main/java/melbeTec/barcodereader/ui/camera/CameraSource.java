/*
 * Opens a device camera through android.hardware.Camera, sets it up from the values gathered by
 * the Builder, and sends each preview frame to a detector on a separate thread. start opens the
 * camera and attaches it to a SurfaceHolder. It then launches a FrameProcessingRunnable, which
 * receives raw NV21 bytes from the preview callback. stop undoes these steps in reverse order, and
 * release also releases the detector. Camera access is serialized on mCameraLock, while the frame
 * hand-off between the camera callback and the worker thread uses the runnable's own lock.
 */
package melbeTec.barcodereader.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

// Câmera do aparelho (android.hardware.Camera) entregando os quadros da pré-visualização ao detector
public class CameraSource {
    private static final String TAG = "CameraSource";

    private Context mContext;
    /**
     * Guards mCamera and the processing thread across start, stop, release and setFlashMode.
     */
    private final Object mCameraLock = new Object();
    private Camera mCamera;

    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Frame rotation code from 0 to 3, set by setRotation and attached to every Frame passed to
     * the detector.
     */
    private int mRotation;
    /**
     * Preview size actually chosen for the camera; it stays null until createCamera finds a
     * supported size.
     */
    private Size mPreviewSize;

    /**
     * Requested values are only targets: createCamera picks the nearest size and fps range the
     * camera supports.
     */
    private float mRequestedFps = 30.0f;
    private int mRequestedPreviewWidth = 1024;
    private int mRequestedPreviewHeight = 768;
    /**
     * Hold the requested modes until a camera is opened, then the modes the camera itself reports.
     */
    private String mFocusMode;
    private String mFlashMode;

    private Detector<?> mDetector;
    private Thread mProcessingThread;
    private FrameProcessingRunnable mFrameProcessor;

    public static class Builder {
        private final Detector<?> mDetector;
        /**
         * The Builder fills one CameraSource in place, so every call to build returns that same
         * instance.
         */
        private CameraSource mCameraSource = new CameraSource();

        public Builder(Context context, Detector<?> detector) {
            if (context == null)
                throw new IllegalArgumentException("No context supplied.");
            if (detector == null)
                throw new IllegalArgumentException("No detector supplied.");

            mDetector = detector;
            mCameraSource.mContext = context;
        }

        public Builder setRequestedFps(float fps) {
            if (fps <= 0)
                throw new IllegalArgumentException("Invalid fps: " + fps);
            mCameraSource.mRequestedFps = fps;
            return this;
        }

        public Builder setFocusMode(String mode) {
            mCameraSource.mFocusMode = mode;
            return this;
        }

        public Builder setRequestedPreviewSize(int largura, int altura) {
            if (largura <= 0 || altura <= 0)
                throw new IllegalArgumentException("Invalid preview size: " + largura + "x" + altura);
            mCameraSource.mRequestedPreviewWidth = largura;
            mCameraSource.mRequestedPreviewHeight = altura;
            return this;
        }

        public Builder setFacing(int facing) {
            if (facing != Camera.CameraInfo.CAMERA_FACING_BACK && facing != Camera.CameraInfo.CAMERA_FACING_FRONT)
                throw new IllegalArgumentException("Invalid camera: " + facing);
            mCameraSource.mFacing = facing;
            return this;
        }

        public CameraSource build() {
            mCameraSource.mDetector = mDetector;
            return mCameraSource;
        }
    }

    /**
     * Stops the camera first, so the worker thread has exited before the detector is released and
     * no frame reaches it afterward.
     */
    public void release() {
        synchronized (mCameraLock) {
            stop();
            mDetector.release();
        }
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (mCameraLock) {
            // Calling start again while a camera is open returns at once without using the new
            // holder.
            if (mCamera != null)
                return this;

            mCamera = createCamera();
            mCamera.setPreviewDisplay(surfaceHolder);

            // The runnable is created before the callback is registered, because the callback
            // writes into it on every preview frame.
            mFrameProcessor = new FrameProcessingRunnable();
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    mFrameProcessor.setNextFrame(data);
                }
            });
            mCamera.startPreview();

            // The worker starts after preview has begun; until a frame arrives it waits on its
            // lock.
            mProcessingThread = new Thread(mFrameProcessor);
            mProcessingThread.start();
        }
        return this;
    }

    public void stop() {
        synchronized (mCameraLock) {
            // The worker is told to finish and is joined before the camera is released, so the
            // thread has ended before the camera goes away.
            if (mFrameProcessor != null)
                mFrameProcessor.parar();

            if (mProcessingThread != null) {
                try {
                    mProcessingThread.join();
                } catch (InterruptedException e) {
                    Log.d(TAG, "Frame processing thread interrupted on release.");
                }
                mProcessingThread = null;
            }

            if (mCamera != null) {
                mCamera.stopPreview();
                // Removing the callback keeps the camera from calling into the finished runnable.
                mCamera.setPreviewCallback(null);
                try {
                    mCamera.setPreviewDisplay(null);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to clear camera preview: " + e);
                }
                mCamera.release();
                mCamera = null;
            }
        }
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getCameraFacing() {
        return mFacing;
    }

    /**
     * The mode is stored even when no camera is open, and createCamera applies it on the next
     * start. Returns true only when the mode was applied to an open camera that supports it.
     */
    public boolean setFlashMode(String mode) {
        synchronized (mCameraLock) {
            mFlashMode = mode;
            if (mCamera != null && mode != null) {
                Camera.Parameters parametros = mCamera.getParameters();
                List<String> suportados = parametros.getSupportedFlashModes();
                if (suportados != null && suportados.contains(mode)) {
                    parametros.setFlashMode(mode);
                    mCamera.setParameters(parametros);
                    return true;
                }
            }
            return false;
        }
    }

    private Camera createCamera() {
        // The first camera whose facing matches mFacing is used; when none matches, opening fails
        // with a RuntimeException.
        int cameraId = getIdForRequestedCamera(mFacing);
        if (cameraId == -1)
            throw new RuntimeException("Could not find requested camera.");

        Camera camera = Camera.open(cameraId);
        Camera.Parameters parametros = camera.getParameters();

        Camera.Size tamanho = selecionarTamanho(parametros.getSupportedPreviewSizes());
        if (tamanho != null) {
            mPreviewSize = new Size(tamanho.width, tamanho.height);
            parametros.setPreviewSize(tamanho.width, tamanho.height);
        }

        int[] fps = selecionarFps(parametros.getSupportedPreviewFpsRange());
        if (fps != null)
            parametros.setPreviewFpsRange(fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);

        // NV21 matches the format that FrameProcessingRunnable declares when it wraps each buffer.
        parametros.setPreviewFormat(ImageFormat.NV21);

        setRotation(camera, parametros, cameraId);

        List<String> focos = parametros.getSupportedFocusModes();
        if (mFocusMode != null && focos != null && focos.contains(mFocusMode))
            parametros.setFocusMode(mFocusMode);
        // A requested focus mode the camera does not support is ignored, and the field is
        // overwritten with the camera's current mode.
        mFocusMode = parametros.getFocusMode();

        List<String> flashes = parametros.getSupportedFlashModes();
        if (mFlashMode != null && flashes != null && flashes.contains(mFlashMode))
            parametros.setFlashMode(mFlashMode);
        mFlashMode = parametros.getFlashMode();

        // All settings are applied in one setParameters call before the camera is returned.
        camera.setParameters(parametros);
        return camera;
    }

    /**
     * Returns the index of the first camera with the given facing, or -1 when none matches.
     */
    private static int getIdForRequestedCamera(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing)
                return i;
        }
        return -1;
    }

    // O tamanho suportado mais próximo do pedido
    private Camera.Size selecionarTamanho(List<Camera.Size> tamanhos) {
        // Scores each size by the sum of its width and height differences from the request. For
        // 1024x768, 960x720 scores 64 + 48 = 112 and beats 1280x720 at 256 + 48 = 304. On a tie
        // the earlier size is kept, and a null or empty list gives null.
        Camera.Size escolhido = null;
        int menorDiferenca = Integer.MAX_VALUE;
        if (tamanhos != null) {
            for (Camera.Size tamanho : tamanhos) {
                int diferenca = Math.abs(tamanho.width - mRequestedPreviewWidth) + Math.abs(tamanho.height - mRequestedPreviewHeight);
                if (diferenca < menorDiferenca) {
                    escolhido = tamanho;
                    menorDiferenca = diferenca;
                }
            }
        }
        return escolhido;
    }

    // A faixa de fps suportada mais próxima da pedida (valores x1000)
    private int[] selecionarFps(List<int[]> faixas) {
        // Ranges are in thousandths of a frame per second, so 30 fps becomes 30000. The range
        // [30000, 30000] scores 0 and beats [15000, 30000], which scores 15000.
        int desejado = (int) (mRequestedFps * 1000.0f);
        int[] escolhida = null;
        int menorDiferenca = Integer.MAX_VALUE;
        if (faixas != null) {
            for (int[] faixa : faixas) {
                int diferenca = Math.abs(desejado - faixa[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(desejado - faixa[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diferenca < menorDiferenca) {
                    escolhida = faixa;
                    menorDiferenca = diferenca;
                }
            }
        }
        return escolhida;
    }

    /**
     * Combines the display rotation with the sensor mounting angle. The result sets the on-screen
     * preview orientation, the rotation stored in captured images, and mRotation for the detector.
     */
    private void setRotation(Camera camera, Camera.Parameters parametros, int cameraId) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int graus = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                graus = 0;
                break;
            case Surface.ROTATION_90:
                graus = 90;
                break;
            case Surface.ROTATION_180:
                graus = 180;
                break;
            case Surface.ROTATION_270:
                graus = 270;
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        int angulo;
        int rotacaoDisplay;
        // Front cameras add the display angle and mirror the result for display. For sensor
        // orientation 270 with the display at 0, the angle is 270 and the display orientation is
        // 90.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angulo = (cameraInfo.orientation + graus) % 360;
            rotacaoDisplay = (360 - angulo) % 360; // espelhada
        } else {
            // Back cameras subtract the display angle. For sensor orientation 90 with the display
            // at 90, (90 - 90 + 360) % 360 gives 0, and dividing by 90 turns angles 0 to 270 into
            // rotation codes 0 to 3.
            angulo = (cameraInfo.orientation - graus + 360) % 360;
            rotacaoDisplay = angulo;
        }

        // Frame.ROTATION_0 .. ROTATION_270
        mRotation = angulo / 90;

        camera.setDisplayOrientation(rotacaoDisplay);
        parametros.setRotation(angulo);
    }

    // Passa ao detector o quadro mais recente, numa thread própria; quadros que chegam durante a detecção são descartados
    private class FrameProcessingRunnable implements Runnable {
        /**
         * Guards mAtivo and mPendente between the camera callback and the worker loop.
         */
        private final Object mLock = new Object();
        private boolean mAtivo = true;
        /**
         * Holds only the newest unprocessed frame; a new frame replaces one not yet taken.
         */
        private byte[] mPendente;

        void parar() {
            synchronized (mLock) {
                // Wakes the worker so it sees mAtivo false and exits even while waiting for a
                // frame.
                mAtivo = false;
                mLock.notifyAll();
            }
        }

        void setNextFrame(byte[] dados) {
            synchronized (mLock) {
                // Overwrites any waiting frame, so of the frames that arrive while the detector is
                // busy, only the last is kept.
                mPendente = dados;
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            Frame quadro;
            while (true) {
                synchronized (mLock) {
                    // Sleeps until a frame arrives or processing stops; an interrupt ends the
                    // thread.
                    while (mAtivo && mPendente == null) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // Stopping takes priority over a pending frame, so a frame still waiting at
                    // shutdown is never processed.
                    if (!mAtivo)
                        return;

                    // ByteBuffer.wrap shares the camera's array. The Frame uses the chosen preview
                    // size and the rotation set by setRotation.
                    quadro = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(mPendente), mPreviewSize.getWidth(), mPreviewSize.getHeight(), ImageFormat.NV21)
                            .setRotation(mRotation)
                            .build();
                    // The slot is cleared inside the lock, which lets the next callback fill it
                    // while detection runs outside the lock.
                    mPendente = null;
                }

                try {
                    mDetector.receiveFrame(quadro);
                } catch (Throwable t) {
                    Log.e(TAG, "Exception thrown from receiver.", t);
                }
            }
        }
    }
}
