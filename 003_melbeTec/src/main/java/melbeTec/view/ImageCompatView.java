/*
 * Shows one product image file in full screen, resized to the display's pixel size; the caller
 * passes the file path in the IMAGEM_CAMINHO_EXTRA_NAME extra.
 */
package melbeTec.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import java.io.File;

// Mostra em tela cheia a imagem (arquivo) de um produto
public class ImageCompatView extends BaseActivity {

    public static final String IMAGEM_CAMINHO_EXTRA_NAME = "imagem_caminho";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_compat_view);
        setTitle(R.string.imagem_produto);

        String caminho = getIntent().getStringExtra(IMAGEM_CAMINHO_EXTRA_NAME);

        // A missing extra or a path that is not a regular file ends the activity with the
        // not-found message before any decoding.
        if (caminho == null || !new File(caminho).isFile()) {
            MensagemView.showErrorAndFinish(this, R.string.imagem_nao_encontrada);
            return;
        }

        DisplayMetrics tela = getResources().getDisplayMetrics();
        Bitmap imagem = FuncoesUteis.getImagemRedimensionada(caminho, tela.widthPixels, tela.heightPixels);

        // If no bitmap comes back, the same message is shown and the activity ends.
        if (imagem == null) {
            MensagemView.showErrorAndFinish(this, R.string.imagem_nao_encontrada);
            return;
        }

        ((ImageView) findViewById(R.id.ImageCompatView_imgImagem)).setImageBitmap(imagem);
    }
}
