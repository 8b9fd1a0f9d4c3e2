/*
 * Robolectric tests of the product image screen, which is opened from its menu before each test. A
 * shared helper picks the product by its code, opens the camera screen and hands a small JPEG
 * straight to the preview. With the server up, the photo must reach it, the change row must be
 * cleared and the local row must take the server id. With the server stopped, the photo stays
 * local under a negative id that is recorded in change. A third test taps the camera with no
 * product chosen.
 */
package br.com.syrotix.produtoimagem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.produtoimagem.camerafactory.CameraActivity;
import br.com.syrotix.view.TesteEstoqueBase;

import camera.CameraPreview;

// Imagem do produto: o produto pelo código, a foto pela câmera gravada como imagem pendente e enviada ao servidor
@RunWith(RobolectricTestRunner.class)
public class ProdutoImagemActivityTest extends TesteEstoqueBase {

    private ProdutoImagemActivity mTela;

    @Before
    public void abrirImagens() {
        mTela = abrirModulo(R.id.menu_produto_imagem, ProdutoImagemActivity.class);
    }

    // Escolhe o produto pelo código e tira a foto pela câmera
    private void fotografarCaneta() throws Exception {
        // Typing the code must resolve the product before the camera opens, and the description
        // assertion confirms that it did.
        digitar(mTela, R.id.ProdutoImagem_ivProdutoCodigo, "7890000000010");
        assertEquals("CANETA", texto(mTela, R.id.ProdutoImagem_tvDescricao));
        tocar(mTela, R.id.ProdutoImagem_btCamera);
        CameraActivity camera = abrirProxima(CameraActivity.class);
        tocar(camera, R.id.CameraActivity_btFoto);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 40 by 30 ARGB bitmap compressed to JPEG at quality 90 gives real image bytes,
        // which are passed to the preview directly rather than captured from a device.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        assertTrue(((CameraPreview) camera.findViewById(R.id.CameraActivity_preview)).entregarFoto(jpeg.toByteArray()));
    }

    @Test
    public void fotoDoProdutoVaiAoServidorEApareceNasImagens() throws Exception {
        fotografarCaneta();
        // enviada, a tela recarrega as imagens do produto
        RecyclerView imagensDaTela = mTela.findViewById(R.id.ProdutoImagem_rvListImage);
        // The image list reloads only after the upload ends, so the test polls for one entry
        // before it reads either database.
        esperar(() -> imagensDaTela.getAdapter().getItemCount() == 1);
        assertEquals("0", lerBase("select count(*) from change"));

        List<Map<String, Object>> imagens = mServidor.consultar("select id, fk_produto, foto from produto_imagem");
        assertEquals(1, imagens.size());
        // Column keys come back in upper case although the query names them in lower case; 10 is
        // the product found by the typed code.
        assertEquals(10, imagens.get(0).get("FK_PRODUTO"));
        assertTrue(new File((String) imagens.get(0).get("FOTO")).length() > 0);
        // a imagem local passa a ter o id do servidor
        assertEquals(String.valueOf(imagens.get(0).get("ID")), lerBase("select _id from produto_imagem where fk_produto = 10"));
    }

    @Test
    public void semServidorAFotoFicaPendente() throws Exception {
        mServidor.stop();
        fotografarCaneta();
        // o envio falha: a replicação pergunta se tenta de novo
        esperar(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        String id = lerBase("select _id from produto_imagem where fk_produto = 10");
        // The id doubles as the failure message, so an unexpected non-negative value is shown when
        // the check fails.
        assertTrue(id, Integer.parseInt(id) < 0);
        // The pending insert ('I') in change points at that same negative local key.
        assertEquals(id, lerBase("select pk_value from change where table_name = 'produto_imagem' and type_operation = 'I'"));
    }

    @Test
    public void cameraSemProdutoAvisa() throws Exception {
        tocar(mTela, R.id.ProdutoImagem_btCamera);
        // The expected text puts the dialog title and the message on separate lines.
        assertEquals("Aviso\nÉ necessário selecionar um produto.", esperarMensagem(mTela));
    }
}
