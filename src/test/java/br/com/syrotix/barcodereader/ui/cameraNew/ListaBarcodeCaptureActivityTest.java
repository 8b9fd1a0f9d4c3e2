/*
 * Each test starts a camera screen from a bare caller activity through the screen's static
 * execute, passing a callback that stores the returned list in mDevolvidos. lerEConcluir reads
 * codes on the screen, then rebuilds it as after process death and taps conclude there. This way
 * the asserted list must have survived the saved state and the intent's extras.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.genericmodel.R;

import melbeTec.model.pedido.Pedido;

// Leitura contínua pela câmera das vendas e da conferência: cada código lido muda a lista, que "Concluir" devolve
@RunWith(RobolectricTestRunner.class)
public class ListaBarcodeCaptureActivityTest extends TesteFuturaMobile {

    /**
     * The activity the screens are started from; its shadow hands over the intent that execute
     * started.
     */
    private AppCompatActivity mChamador;
    /**
     * Filled by the callback given to execute; a wildcard because the sale returns product
     * parcelables and the conference returns item parcelables.
     */
    private ArrayList<?> mDevolvidos;

    @Before
    public void abrirChamador() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        usarCamera();
        mChamador = abrirTela(AppCompatActivity.class, null);
    }

    // Abre a tela de leitura pedida, lê os códigos e conclui na tela restaurada (o processo encerrado em segundo
    // plano): a intent de abertura e o estado salvo voltam do sistema, e a lista lida fica
    private <T extends Activity> T lerEConcluir(Class<T> pTela, String... pCodigos) {
        // getNextStartedActivity consumes the intent, so each call expects exactly one screen
        // started since the last.
        Intent aberta = shadowOf(mChamador).getNextStartedActivity();
        assertEquals(pTela.getName(), aberta.getComponent().getClassName());
        // The intent is written to the parcel before the first screen runs, so the copy holds only
        // what execute put in its extras.
        Parcel guardada = Parcel.obtain();
        aberta.writeToParcel(guardada, 0);
        guardada.setDataPosition(0);
        ActivityController<T> lida = Robolectric.buildActivity(pTela, aberta);
        lida.get().setTheme(R.style.FuturaLight);
        // The theme is set before setup, because the views are inflated in onCreate.
        lerCodigos(lida.setup().get(), pCodigos);
        Bundle estado = new Bundle();
        // The state is saved after the reads, so the codes reach the restored screen only through
        // this Bundle.
        lida.saveInstanceState(estado);
        ActivityController<T> restaurada = Robolectric.buildActivity(pTela, Intent.CREATOR.createFromParcel(guardada));
        restaurada.get().setTheme(R.style.FuturaLight);
        T captura = restaurada.setup(estado).get();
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
        // The second code read belongs to the pen, so it becomes the second entry.
        lerEConcluir(VendaBarcodeCaptureActivity.class, "7890000000011", "7890000000010");

        // Two different codes give two entries in read order. The pen comes with quantity 1 and
        // price 2.5 from the order's price table.
        assertEquals(2, mDevolvidos.size());
        BarcodeReaderProdutoParcelable caneta = (BarcodeReaderProdutoParcelable) mDevolvidos.get(1);
        assertEquals(DadosTeste.CANETA, caneta.getIdProduto());
        assertEquals(1f, caneta.getQuantidade(), 0);
        assertEquals(2.5f, caneta.getValor(), 0);
    }

    @Test
    public void conferenciaContaOsCodigosDosItensEAvisaOQueNaoEstaNaLista() throws Exception {
        // The item carries only the product, description and expected quantity 3.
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

        // The same code read twice counts 2 of the 3 expected on the only item.
        assertEquals(2f, ((BarcodeReaderConferenciaItemParcelable) mDevolvidos.get(0)).getContagem(), 0);
        // The message text is the title, the text and the unmatched code, joined by newlines.
        assertEquals("Aviso\nProduto não encontrado\n7890000000011", esperarMensagem(captura));
    }
}
