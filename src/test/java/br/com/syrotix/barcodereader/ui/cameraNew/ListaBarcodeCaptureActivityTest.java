package br.com.syrotix.barcodereader.ui.cameraNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;

import zxing.ZXingScannerView;

// Leitura contínua pela câmera das vendas e da conferência: cada código lido muda a lista, que "Concluir" devolve
@RunWith(RobolectricTestRunner.class)
public class ListaBarcodeCaptureActivityTest extends TesteFuturaMobile {

    private AppCompatActivity mChamador;
    private ArrayList<?> mDevolvidos;

    @Before
    public void abrirChamador() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<AppCompatActivity> chamador = Robolectric.buildActivity(AppCompatActivity.class);
        chamador.get().setTheme(R.style.FuturaLight);
        mChamador = chamador.setup().get();
    }

    @After
    public void restaurarLeitor() {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
    }

    // Abre a tela de leitura pedida, lê os códigos e conclui
    private <T extends Activity> T lerEConcluir(Class<T> pTela, String... pCodigos) {
        Intent aberta = shadowOf(mChamador).getNextStartedActivity();
        assertEquals(pTela.getName(), aberta.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(pTela, aberta);
        controller.get().setTheme(R.style.FuturaLight);
        T captura = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (String codigo : pCodigos) {
            assertTrue(((ZXingScannerView) captura.findViewById(R.id.DialogBarcodeView_cameraSourceLaser))
                    .entregarLeitura(new Result(codigo, null, null, BarcodeFormat.EAN_13)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        captura.findViewById(R.id.BarcodeCaptureLista_fabConcluir).performClick();
        assertTrue(captura.isFinishing());
        return captura;
    }

    @Test
    public void vendaAcrescentaOsProdutosLidosComOPrecoDaTabela() throws Exception {
        Pedido pedido = new Pedido();
        pedido.Novo();
        pedido.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        VendaBarcodeCaptureActivity.execute(mChamador, produtos -> mDevolvidos = produtos, pedido);
        lerEConcluir(VendaBarcodeCaptureActivity.class, "7890000000011", "7890000000010");

        assertEquals(2, mDevolvidos.size());
        BarcodeReaderProdutoParcelable caneta = (BarcodeReaderProdutoParcelable) mDevolvidos.get(1);
        assertEquals(DadosTeste.CANETA, caneta.getIdProduto());
        assertEquals(1f, caneta.getQuantidade(), 0);
        assertEquals(2.5f, caneta.getValor(), 0);
    }

    @Test
    public void conferenciaContaOsCodigosDosItensEAvisaOQueNaoEstaNaLista() throws Exception {
        BarcodeReaderConferenciaItemParcelable item = new BarcodeReaderConferenciaItemParcelable();
        item.setIdProduto(DadosTeste.CANETA);
        item.setDescricao("CANETA");
        item.setQuantidade(3);
        ArrayList<BarcodeReaderConferenciaItemParcelable> itens = new ArrayList<>();
        itens.add(item);
        ConferenciaVendaBarcodeCaptureActivity.execute(mChamador, conferidos -> mDevolvidos = conferidos, itens,
                ConferenciaVendaBarcodeCaptureActivity.OriginToComeBack.CONFERENCIA_VENDA);
        // o item sem código é achado pelo produto que o código carrega; o caderno não está na conferência
        Activity captura = lerEConcluir(ConferenciaVendaBarcodeCaptureActivity.class, "7890000000010", "7890000000010", "7890000000011");

        assertEquals(2f, ((BarcodeReaderConferenciaItemParcelable) mDevolvidos.get(0)).getContagem(), 0);
        assertEquals("Aviso\nProduto não encontrado\n7890000000011", esperarMensagem(captura.findViewById(android.R.id.content)));
    }
}
