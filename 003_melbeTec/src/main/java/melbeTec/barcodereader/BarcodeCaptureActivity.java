/*
 * Scans barcodes from the camera with one of two engines, chosen at runtime by the reader-type
 * parameter: a Play Services vision detector feeding a CameraSource shown in a
 * CameraSourcePreview, or a ZXingScannerView. onCreate checks the camera permission and, for the
 * vision engine, builds the camera source and measures the on-screen capture region; onResume
 * starts the chosen camera and onPause stops it. Each accepted code goes to the subclass through
 * onSelectCodBarra, followed by a vibration and a beep. The mLerCodigoBarra flag gates both
 * engines: it is raised two seconds after a start and lowered on stop. The vision path also crops
 * every frame to the capture region and ignores reads that arrive within one second of the last
 * accepted one.
 */
package melbeTec.barcodereader;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import br.com.syrotix.genericmodel.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.FocusingProcessor;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import futura.android.mensage.br.MensagemView;
import futura.android.sys.permissao.SysPermissaoControle;
import futura.android.util.br.FuncoesUteis;

import melbeTec.barcodereader.ui.camera.CameraSource;
import melbeTec.barcodereader.ui.camera.CameraSourcePreview;
import melbeTec.model.geral.Parametros;
import melbeTec.view.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zxing.ZXingScannerView;

public abstract class BarcodeCaptureActivity extends BaseActivity {

    /**
     * Layout passed to FuncoesUteis.setViewScreen in onCreate as the activity's content.
     */
    public abstract int getLayoutId();

    /**
     * View marking the capture rectangle; setBorderColor tints it, and setDetectionArea measures
     * it to decide which part of each frame is decoded.
     */
    public abstract int getCaptureRegionLayoutId();

    /**
     * Ancestor view that FuncoesUteis.getCameraRectArea receives together with the capture view
     * when it computes the capture rectangle.
     */
    public abstract int getMainLayoutId();

    /**
     * One id serves both engines: it is looked up as a CameraSourcePreview for GOOGLE and as a
     * ZXingScannerView for BARCODE, so the layout must hold the matching view type.
     */
    public abstract int getCameraSourceId();

    /**
     * Request code handed to GoogleApiAvailability.getErrorDialog when Play Services is not
     * available.
     */
    protected static final int RC_HANDLE_GMS = 9001;
    /**
     * Minimum gap in milliseconds between two accepted vision-engine reads.
     */
    private static final int CAMERA_PASSAGEM_DELAY= 1000;

    protected CameraSourcePreview mPreview;
    protected CameraSource mCameraSource;

    ZXingScannerView mZXingScannerView;

    /**
     * These are static, so the time of the last accepted read carries over to later instances of
     * any subclass, and a new screen may still be inside the one-second window.
     */
    private static Calendar mHoraMinuto;
    private static Date mHoraMinutoAtual, mTime;
    private static String mUltimoCodigo;
    /**
     * Reads are ignored while this is false; startCameraRead sets it after a delay and
     * stopCameraRead clears it.
     */
    private boolean mLerCodigoBarra;

    /**
     * For GOOGLE both the torch mode and the flash icon change; for BARCODE only the scanner's
     * flash is toggled and imgFlash is left as it is.
     */
    public void setFlash(ImageView imgFlash, boolean onOff){
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()){
            case GOOGLE:
                mCameraSource.setFlashMode(onOff ? android.hardware.Camera.Parameters.FLASH_MODE_TORCH : android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                imgFlash.setImageResource(onOff ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                break;
            case BARCODE:
                mZXingScannerView.setFlash(onOff);
                break;
        }
    }

    /**
     * For GOOGLE a failed start is only logged, so the screen stays open without a preview.
     */
    public void startCameraRead() {
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()){
            case GOOGLE:
                try {
                    mPreview.start(mCameraSource);
                } catch (Exception ex) {
                    Log.e(getClass().getSimpleName(), "startCameraRead", ex);
                }
                break;
            case BARCODE:
                startCameraReadZXing();
                break;
        }

        // Reading is armed two seconds after the start, so codes seen while the camera is still
        // starting up or focusing are not reported.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLerCodigoBarra = true;
            }
        }, 2000);
    }

    private void startCameraReadZXing() {
        mZXingScannerView.startCamera();
    }

    public void stopCameraRead() {
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()){
            case GOOGLE:
                mPreview.stop();
                break;
            case BARCODE:
                mZXingScannerView.stopCamera();
                break;
        }

        mLerCodigoBarra = false;
    }

    /**
     * The capture region is stored on the preview as fractions of the camera view's size, which
     * MyDetector.detect later multiplies by each frame's size.
     */
    private void setDetectionArea() {
        final View viewPai = findViewById(getCameraSourceId());

        viewPai.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the region is measured once,
                // after the first layout has given the views their real sizes.
                viewPai.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                float altura = viewPai.getHeight();
                float largura = viewPai.getWidth();

                View viewComponenteLeitura = findViewById(getCaptureRegionLayoutId());
                View viewRepai = findViewById(getMainLayoutId());

                Rect rect = FuncoesUteis.getCameraRectArea(viewComponenteLeitura, viewRepai);

                // Example: a 1000x2000 camera view and a rectangle from (100,500) to (900,900)
                // give x1 0.1, y1 0.25, x2 0.9 and y2 0.45.
                float x1 = rect.left / largura;
                float y1 = rect.top / altura;
                float x2 = rect.right / largura;
                float y2 = rect.bottom / altura;

                mPreview.setX1(x1);
                mPreview.setX2(x2);
                mPreview.setY1(y1);
                mPreview.setY2(y2);

                viewPai.invalidate();
            }
        });
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        FuncoesUteis.setViewScreen(this, getLayoutId(), FuncoesUteis.getOrientation(this));

        // Created before the permission check because requestCameraPermission and
        // onRequestPermissionsResult both go through this controller.
        mSysPermicao = new SysPermissaoControle();

        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()) {
            case GOOGLE:
                int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                // Without permission the camera source is built later, from the OnSucesso callback
                // of requestCameraPermission.
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    createCameraSource();
                } else {
                    requestCameraPermission();
                }

                mPreview = findViewById(getCameraSourceId());

                // setDetectionArea works on this preview, so it runs only when the layout contains
                // one.
                if (mPreview != null)
                    setDetectionArea();

                setBorderColor();
                break;
            case BARCODE:
                rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (rc != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                }

                mZXingScannerView = findViewById(getCameraSourceId());
                break;
        }
    }

    /**
     * Asks for the camera permission through the controller; on success the vision camera source
     * is built, and on refusal an error message is shown that closes the activity when confirmed.
     */
    public void requestCameraPermission(){

        //Build the listPermissoes.
        final List<String> listPermissoes = new ArrayList<>();
        listPermissoes.add(Manifest.permission.CAMERA);

        mSysPermicao.SolicitarPermissao(this, listPermissoes, new SysPermissaoControle.OnPermissaoFinish() {
            @Override
            public void OnSucesso() {
                createCameraSource();
            }

            @Override
            public void OnErro() {
                //Algumas permissões Falharam.
                MensagemView.show(BarcodeCaptureActivity.this, getString(R.string.ErroPermissoes), MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards the system's answer so the controller can call the OnSucesso or OnErro callback
        // given in requestCameraPermission.
        mSysPermicao.SetResult(requestCode, permissions, grantResults);
    }

    public void setBorderColor(){
        FuncoesUteis.setIconColorAccent(findViewById(getCaptureRegionLayoutId()));
    }

    /**
     * Wraps a Play Services barcode detector in MyDetector so that only the capture region is
     * decoded, then builds a back-facing camera source asking for a 1600x1024 preview at 15 fps
     * with continuous picture focus.
     */
    protected void createCameraSource() {
        Context context = getApplicationContext();

        MyDetector detector = new MyDetector(new BarcodeDetector.Builder(context).setBarcodeFormats(getFormatosSuportados()).build());
        // The tracker is empty; all result handling happens in selectFocus, which sees every
        // detection batch.
        detector.setProcessor(new FocusingProcessor<Barcode>(detector, new Tracker<Barcode>() {}) {
            @Override
            public int selectFocus(Detector.Detections<Barcode> detections) {
                if (!isFinishing()) {

                    if(mLerCodigoBarra) {

                        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                        if (barcodes.size() > 0) {
                            // Only the first entry of the batch is used, even when several codes
                            // are visible.
                            Barcode code = barcodes.get(barcodes.keyAt(0));

                            mHoraMinuto = Calendar.getInstance();
                            mHoraMinutoAtual = mHoraMinuto.getTime();
                            // On the first read mTime is null, so r equals the current epoch time
                            // and the read is accepted. Example: with the last accepted read at
                            // 10,000 ms, a read at 10,800 gives r = 800 and is ignored, while one
                            // at 11,200 gives r = 1,200 and is accepted.
                            long r = mHoraMinutoAtual.getTime() - (mTime == null ? 0 : mTime.getTime());
                            if (r > CAMERA_PASSAGEM_DELAY) {
                                mTime = mHoraMinutoAtual;
                                mUltimoCodigo = code.displayValue;

                                onSelectCodBarra(mUltimoCodigo);
                                FuncoesUteis.makeVibration(BarcodeCaptureActivity.this, 500);
                                FuncoesUteis.makeBeep();
                            }
                        }
                    }
                }
                // Always returns -1, so no item is picked as the focus.
                return -1;
            }
        });

        if (!detector.isOperational()) {
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the sticky low-storage broadcast if one is
            // active; that is how the low-storage case is told apart from other reasons.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                MensagemView.show(BarcodeCaptureActivity.this, R.string.erro_iniciar_camera_espaco_insuficiente, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK() {
                        finish();
                    }
                });
            }
        }

        mCameraSource = new CameraSource.Builder(getApplicationContext(), detector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
    }

    protected abstract void onSelectCodBarra(String barCode);

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started here rather than in onCreate, so it restarts each time the screen
        // returns to the foreground.
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()){
            case GOOGLE:
                stopCameraGoogle();
                break;
            case BARCODE:
                stopCameraZXing();
                break;
        }

        FuncoesUteis.setAnimacaoFecharActivity(this);
    }

    /**
     * Runs stopCameraRead only when a preview was found in onCreate.
     */
    public void stopCameraGoogle(){
        if (mPreview != null)
            stopCameraRead();
    }

    public void stopCameraZXing(){
        mZXingScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()){
            case GOOGLE:
            case BARCODE:
        }
    }

    /**
     * Releases the preview's resources when a preview exists.
     */
    public void releaseGoogleCamera(){
        if (mPreview != null)
            mPreview.release();
    }

    //==============================================================================================
    // Camera Source Preview
    //==============================================================================================
    /**
     * Checks that Google Play Services is available, showing its error dialog otherwise,
     * and starts the reader configured in the parameters.
     */
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // The error dialog is shown, but the method still goes on to start the configured reader.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()){
            case GOOGLE:
                // mCameraSource is null until the permission is granted and createCameraSource has
                // run, and until then nothing is started.
                if (mCameraSource != null)
                    startCameraRead();
                break;
            case BARCODE:
                startCameraZXing();
                startCameraRead();
                break;
        }
    }

    /**
     * Starts the ZXing camera, hides the border, laser and square viewfinder, limits decoding to
     * eight linear formats, and installs the handler that reports reads.
     */
    public void startCameraZXing() {

        mZXingScannerView.startCamera();

        List<BarcodeFormat> mBarcodeFormats;
        mBarcodeFormats = new ArrayList<BarcodeFormat>();
        mZXingScannerView.setBorderColor(android.R.color.transparent);
        mZXingScannerView.setLaserEnabled(false);
        mZXingScannerView.setSquareViewFinder(false);
        mBarcodeFormats.add(BarcodeFormat.EAN_13);
        mBarcodeFormats.add(BarcodeFormat.EAN_8);
        mBarcodeFormats.add(BarcodeFormat.CODE_39);
        mBarcodeFormats.add(BarcodeFormat.CODE_93);
        mBarcodeFormats.add(BarcodeFormat.CODE_128);
        mBarcodeFormats.add(BarcodeFormat.UPC_A);
        mBarcodeFormats.add(BarcodeFormat.UPC_E);
        mBarcodeFormats.add(BarcodeFormat.ITF);
        mZXingScannerView.setFormats(mBarcodeFormats);

        mZXingScannerView.setResultHandler(new ZXingScannerView.ResultHandler(){
            @Override
            public void handleResult(Result rawResult){
                // The handler registers itself again and restarts the camera after each result, so
                // scanning goes on after every code; results that arrive while reading is off are
                // dropped.
                mZXingScannerView.setResultHandler(this);
                if(mLerCodigoBarra) {
                    onSelectCodBarra(rawResult.getText());
                    FuncoesUteis.makeVibration(BarcodeCaptureActivity.this, 500);
                    FuncoesUteis.makeBeep();
                }
                mZXingScannerView.startCamera();
            }
        });
    }


    //==============================================================================================
    // Customized Detector
    //==============================================================================================
    protected class MyDetector extends Detector<Barcode> {
        /**
         * Wrapped detector that does the decoding, given the cropped frame.
         */
        private Detector mDelegate;

        public MyDetector(Detector delegate) {
            mDelegate = delegate;
        }

        /**
         * Builds a new frame that holds only the capture region and passes it to the wrapped
         * detector; it returns null while there is no preview to read the region from.
         */
        public SparseArray detect(Frame frame) {
            if(mPreview == null)
                return null;

            int width = frame.getMetadata().getWidth();
            int height = frame.getMetadata().getHeight();
            boolean isPortrait = isPortraitMode();
            int right, left, top, bottom;

            // In portrait the region fractions refer to the screen, where the frame's sides are
            // swapped, so width and height are swapped before they are scaled. Example: a
            // 1600x1024 frame with x 0.1 to 0.9 and y 0.25 to 0.45 gives left 102, right 921, top
            // 400 and bottom 720.
            if (isPortrait) {
                int tmp = width;
                width = height;
                height = tmp;
                right = (int)(width * mPreview.getX2());
                left = (int)(width * mPreview.getX1());
                top = (int)(height * mPreview.getY1());
                bottom = (int)(height * mPreview.getY2());
            } else {
                right = (int)(width * mPreview.getX2());
                left = (int)(width * mPreview.getX1());
                top = (int)(height * mPreview.getY1());
                bottom = (int)(height * mPreview.getY2());
            }

            // The image keeps the frame's unrotated size, so in portrait the crop rectangle is
            // built with the axes swapped, Rect(top, left, bottom, right), for example Rect(400,
            // 102, 720, 921).
            YuvImage yuvImage = new YuvImage(frame.getGrayscaleImageData().array(), ImageFormat.NV21,
                    frame.getMetadata().getWidth(), frame.getMetadata().getHeight(), null);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The crop is made by compressing only that rectangle to JPEG at quality 100 and
            // decoding it back into a Bitmap, which is the form the new Frame takes.
            yuvImage.compressToJpeg(isPortrait ? new Rect(top, left, bottom, right) : new Rect(left, top, right, bottom), 100,  byteArrayOutputStream);

            byte[] jpegArray = byteArrayOutputStream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length);

            // The original rotation is kept so that the wrapped detector reads the cropped image
            // the same way as the full frame.
            Frame croppedFrame = new Frame.Builder().setBitmap(bitmap).setRotation(frame.getMetadata().getRotation()).build();

            return mDelegate.detect(croppedFrame);
        }

        /**
         * Reports not operational whenever reading is switched off, even if the wrapped detector
         * is ready.
         */
        public boolean isOperational() {
            return mDelegate.isOperational() && mLerCodigoBarra;
        }

        public boolean setFocus(int id) {
            return mDelegate.setFocus(id);
        }
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; landscape and any other value return false.
     */
    public boolean isPortraitMode() {
        int orientation = getResources().getConfiguration().orientation;

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            return false;
        }
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            return true;
        }
        return false;
    }

    /**
     * Passed to BarcodeDetector.Builder.setBarcodeFormats in createCameraSource; subclasses can
     * override it to decode other formats.
     */
    public int getFormatosSuportados(){
        // CODE_128, CODE_39, CODE_93, EAN_13, EAN_8, ITF, QR_CODE, UPC_A e UPC_E
        return 2023;
    }

    //============================================================================================================
    // Permissions
    //============================================================================================================
    protected SysPermissaoControle mSysPermicao;
}
