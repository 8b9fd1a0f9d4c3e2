/*
 * Photographs a product. execute stores the caller's listener statically and starts this activity
 * with the product id as an extra. onCreate wires the shutter button and requests camera
 * permission only if it is missing. The preview runs between onResume and onPause, and the JPEG
 * that CameraPreview returns in onPictureTaken goes through salvarFoto before the screen closes.
 */
package br.com.syrotix.produtoimagem.camerafactory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.sys.permissao.SysPermissaoControle;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.produto.ProdutoImagem;
import melbeTec.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import camera.CameraPreview;

/**
 * Foto de um produto pela câmera: a foto tirada é gravada na pasta da aplicação, com uma cópia reduzida,
 * e entra em produto_imagem como imagem pendente de envio; então avisa o {@link Listener} de quem abriu a tela
 */
public class CameraActivity extends BaseActivity implements CameraPreview.PictureCallback {

    public interface Listener {
        void onSuccess();
    }

    /**
     * Intent extra key written by execute and read back by salvarFoto.
     */
    private static final String PRODUTO_ID_EXTRA = "produto_id";
    /**
     * Target length in pixels of the longest side of the reduced copy.
     */
    private static final int TAMANHO_FOTO_REDUZIDA = 320;

    /**
     * Static so it passes from execute to the new instance without going through the Intent; each
     * later execute replaces it.
     */
    private static Listener mListener;

    private CameraPreview mCamera;
    private SysPermissaoControle mSysPermissao;

    public static void execute(Activity activity, int produtoId, Listener listener) {
        // Stored before the activity starts, so onPictureTaken can find it.
        mListener = listener;
        activity.startActivity(new Intent(activity, CameraActivity.class).putExtra(PRODUTO_ID_EXTRA, produtoId));
        FuncoesUteis.setAnimacaoAbrirActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FuncoesUteis.setViewScreen(this, R.layout.camera_activity, FuncoesUteis.getOrientation(this));

        mCamera = findViewById(R.id.CameraActivity_preview);

        findViewById(R.id.CameraActivity_btFoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCamera.takePicture(CameraActivity.this);
            }
        });

        mSysPermissao = new SysPermissaoControle();
        // The request is made only when camera permission is not yet granted. A grant needs no
        // extra step here, while a refusal shows an error and closes the screen once OK is
        // pressed.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mSysPermissao.SolicitarPermissao(this, Manifest.permission.CAMERA, new SysPermissaoControle.OnPermissaoFinish() {
                @Override
                public void OnSucesso() {
                }

                @Override
                public void OnErro() {
                    MensagemView.show(CameraActivity.this, R.string.ErroPermissoes, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                        @Override
                        public void OnClickOK() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to the permission helper that made the request.
        mSysPermissao.SetResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview runs only while the activity is in the foreground and is stopped again in
        // onPause.
        mCamera.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCamera.stop();
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        try {
            // On failure the message is shown and the screen stays open for another try; the
            // listener is not called.
            salvarFoto(jpeg);
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            return;
        }

        // The activity finishes before the listener runs, so the caller reacts while this screen
        // is already closing.
        finish();
        if (mListener != null)
            mListener.onSuccess();
    }

    private void salvarFoto(byte[] jpeg) throws Exception {
        int produtoId = getIntent().getIntExtra(PRODUTO_ID_EXTRA, 0);
        // Milliseconds make each shot's name unique: product 42 gives produto_42_<millis>.jpg and
        // produto_42_<millis>_low.jpg.
        String nome = "produto_" + produtoId + "_" + System.currentTimeMillis();

        File foto = new File(getExternalFilesDir(null), nome + ".jpg");
        try (FileOutputStream saida = new FileOutputStream(foto)) {
            saida.write(jpeg);
        }

        // Cópia reduzida para as listas; sem ela, a própria foto
        File fotoReduzida = foto;
        // If the bytes can't be decoded, decodeByteArray returns null and the full photo's path is
        // also stored as the reduced one.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap != null) {
            // Shrinks the longest side to 320 and never enlarges: 4000x3000 gives 320/4000 = 0.08,
            // so 320x240, while 200x100 keeps a scale of 1.
            float escala = Math.min(1f, (float) TAMANHO_FOTO_REDUZIDA / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max(1, ...) keeps each side at least one pixel: 4000x5 scales the height to
            // 0.4, which rounds to 0 and is raised to 1.
            Bitmap reduzida = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * escala)),
                    Math.max(1, Math.round(bitmap.getHeight() * escala)), true);
            fotoReduzida = new File(getExternalFilesDir(null), nome + "_low.jpg");
            try (FileOutputStream saida = new FileOutputStream(fotoReduzida)) {
                // The reduced copy is saved as JPEG at quality 80, next to the full photo.
                reduzida.compress(Bitmap.CompressFormat.JPEG, 80, saida);
            }
        }

        ProdutoImagem imagem = new ProdutoImagem();
        imagem.Novo();
        imagem.setFk_Produto(produtoId);
        imagem.setFoto(foto.getAbsolutePath());
        imagem.setFotoLow(fotoReduzida.getAbsolutePath());
        imagem.setDataHora(new Date());
        imagem.Save();
    }
}
