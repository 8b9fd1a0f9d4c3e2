/*
 * Checks the order query screens that open a code reader from their menu. The helper ler starts
 * the reader through the qrcode menu action and feeds it the codes. The helper devolver hands the
 * reader's result back to the query by hand. Reading a known order opens its options dialog, the
 * list reader marks several orders at once, and an unknown code shows a not-found message.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.genericmodel.R;


// Pedidos lidos pelo QR code (leitor de câmera substituto) nas consultas que abrem os leitores
@RunWith(RobolectricTestRunner.class)
public class QrCodePedidoTest extends TestePedidosServidor {

    // Abre o leitor pelo menu da consulta e lê nele os códigos
    private Activity ler(Activity pConsulta, Class<? extends Activity> pLeitor, String... pCodigos) {
        tocarMenu(pConsulta, R.id.action_qrcode);
        // The menu action starts the reader for a result; its intent is taken from the query's
        // shadow and given to lerNaCamera with the codes as CODE_128 barcodes.
        return lerNaCamera(shadowOf(pConsulta).getNextStartedActivityForResult().intent, pLeitor, BarcodeFormat.CODE_128, pCodigos);
    }

    private static void devolver(Activity pConsulta, Activity pLeitor) {
        // The reader's result code and intent are passed to the query by hand, because the query
        // only reacts once receiveResult delivers them.
        shadowOf(pConsulta).receiveResult(new Intent(pConsulta, pLeitor.getClass()), shadowOf(pLeitor).getResultCode(), shadowOf(pLeitor).getResultIntent());
        ociosa();
    }

    // O pedido lido na consulta abre as opções do processo (iniciar, editar, visualizar)
    private void lerEAbrirOpcoes(int pMenu, Class<? extends Activity> pConsulta, Class<? extends Activity> pLeitor) throws Exception {
        Activity consulta = abrirConsulta(pMenu, pConsulta);
        Activity leitor = ler(consulta, pLeitor, "702");
        // A single-code reader finishes by itself after one read, which is why its result can be
        // returned at once.
        assertTrue(leitor.isFinishing());
        devolver(consulta, leitor);
        AlertDialog opcoes = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(opcoes);
        assertTrue(opcoes.isShowing());
        // The three entries are the process options: start, edit and view.
        assertEquals(3, opcoes.getListView().getAdapter().getCount());
    }

    @Test
    public void qrCodeDaConferenciaAbreOPedido() throws Exception {
        lerEAbrirOpcoes(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class, QrCodePedidoConferenciaActivity.class);
    }

    @Test
    public void qrCodeDaSeparacaoAbreOPedido() throws Exception {
        lerEAbrirOpcoes(R.id.menu_separacao, PedidoSeparacaoConsultaView.class, QrCodePedidoSeparacaoActivity.class);
    }

    @Test
    public void qrCodesMarcamOsPedidosDoEnvio() throws Exception {
        PedidoEntregaTranspEnvioConsultaView consulta = abrirPelaEscolha(R.id.menu_entrega_transportadora, PedidoEntregaTranspEscolhaView.class,
                R.id.buttonEnviarTransp, PedidoEntregaTranspEnvioConsultaView.class, R.id.consulta_principal_recycler_view);

        Activity leitor = ler(consulta, QrCodePedidoListaActivity.class, "701", "702");
        // The list reader keeps reading until its floating button is pressed, which finishes it
        // with both codes.
        leitor.findViewById(R.id.qr_activity_floatingbutton).performClick();
        devolver(consulta, leitor);
        // Both codes, 701 and 702, end up among the orders marked in the query's controller.
        assertEquals(2, consulta.getControle().mPedidos.size());
    }

    @Test
    public void qrCodeDePedidoForaDaConsultaAvisa() throws Exception {
        PedidoConferenciaVendaConsultaView consulta = abrirConsulta(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class);
        // Code 999 matches no order in the query, so the result ends in the not-found message
        // instead of opening options.
        devolver(consulta, ler(consulta, QrCodePedidoConferenciaActivity.class, "999"));
        String texto = esperarMensagem(consulta);
        assertTrue(texto, texto.endsWith(consulta.getString(R.string.pedido_nao_encontrado_consulta)));
    }
}
