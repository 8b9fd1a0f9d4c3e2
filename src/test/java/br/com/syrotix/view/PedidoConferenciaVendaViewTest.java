/*
 * Robolectric tests for order conference from the menu: the sale-process conference and the
 * delivery conference, both checked against a test server. iniciar opens the query screen from a
 * menu item, taps the first card and picks the first option in its dialog to reach the conference
 * screen. conferir reads the order's barcodes. conferirEFinalizar also finishes the conference
 * with species CAIXA and 2 volumes. The tests read order 701 on the server, where tipo 0 is the
 * sale conference and tipo 1 is delivery.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.genericmodel.R;

// Conferência do processo de venda e conferência de entrega (menu): a conferência iniciada no servidor,
// os itens conferidos pelo código, a espécie e os volumes, e o resultado enviado ao servidor
@RunWith(RobolectricTestRunner.class)
public class PedidoConferenciaVendaViewTest extends TestePedidosServidor {

    /**
     * Opens the query screen for the menu item, takes the first order card, chooses the first
     * entry of its option list and waits for the conference screen of the given class started from
     * that query.
     */
    private <T extends Activity> T iniciar(int pMenu, Class<? extends Activity> pConsulta, Class<T> pTela) throws Exception {
        Activity consulta = abrirConsulta(pMenu, pConsulta);
        abrirCartao(consulta, 0);
        AlertDialog opcoes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The option dialog is the latest dialog shown after tapping the card.
        shadowOf(opcoes.getListView()).performItemClick(0);
        ociosa();
        return esperarProxima(consulta, pTela);
    }

    private void conferir(Activity pTela) {
        EditText codigo = pTela.findViewById(R.id.edtCodigoBarra);
        // One code is read twice and another once; these reads are what finishing or saving then
        // sends.
        digitarCodigo(codigo, "7891000100103");
        digitarCodigo(codigo, "7891000100103");
        digitarCodigo(codigo, "7896006711117");
    }

    private void conferirEFinalizar(Activity pTela) throws Exception {
        conferir(pTela);
        tocarMenu(pTela, R.id.menu_cadastro_finalizar);
        AlertDialog finalizar = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) finalizar.findViewById(R.id.DialogPedidoConferencia_edEspecie)).setText("CAIXA");
        ((EditText) finalizar.findViewById(R.id.DialogPedidoConferencia_edVolume)).setText("2");
        // Confirming with the positive button sends species and volume count along with the
        // finish.
        finalizar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ociosa();
    }

    @Test
    public void conferenciaDeVendaFinalizadaNoServidor() throws Exception {
        PedidoConferenciaVendaView tela = iniciar(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class, PedidoConferenciaVendaView.class);
        conferirEFinalizar(tela);
        // Waits until the server's sale conference (tipo 0) for order 701 reaches status 1.
        esperarServidor(tela, 1, "select status from pedido_conferencia where fk_pedido = 701 and tipo = 0");
        // Read through Number so the check holds whatever numeric type the query returns.
        assertEquals(2, ((Number) servidor("select quantidade_volume from pedido where id = 701")).intValue());
        assertEquals("CAIXA", servidor("select especie from pedido where id = 701"));
    }

    @Test
    public void conferenciaDeEntregaFinalizadaNoServidor() throws Exception {
        PedidoConferenciaEntregaView tela = iniciar(R.id.menu_conferenciaentrega, PedidoConferenciaEntregaConsultaView.class, PedidoConferenciaEntregaView.class);
        conferirEFinalizar(tela);
        esperarServidor(tela, 1, "select status from pedido_conferencia where fk_pedido = 701 and tipo = 1");
    }

    // Conferidos os itens, a finalização cancelada no diálogo e a conferência gravada: ela chega ao servidor iniciada
    private void cancelarFinalizacaoEGravar(Activity pTela, int pTipo) throws Exception {
        conferir(pTela);
        tocarMenu(pTela, R.id.menu_cadastro_finalizar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the finish is cancelled, saving closes the screen, and the server keeps the
        // conference at status 0.
        tocarMenu(pTela, R.id.menu_cadastro_salvar);
        esperar(pTela::isFinishing);
        assertTrue(pTela.isFinishing());
        // String.valueOf makes the check hold whether the status comes back as a number or as
        // text.
        assertEquals("0", String.valueOf(servidor("select status from pedido_conferencia where fk_pedido = 701 and tipo = " + pTipo)));
    }

    @Test
    public void finalizacaoCanceladaDaVendaSegueIniciada() throws Exception {
        cancelarFinalizacaoEGravar(iniciar(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class, PedidoConferenciaVendaView.class), 0);
    }

    @Test
    public void finalizacaoCanceladaDaEntregaSegueIniciada() throws Exception {
        cancelarFinalizacaoEGravar(iniciar(R.id.menu_conferenciaentrega, PedidoConferenciaEntregaConsultaView.class, PedidoConferenciaEntregaView.class), 1);
    }

    @Test
    public void codigoForaDoPedidoAvisa() throws Exception {
        PedidoConferenciaVendaView tela = iniciar(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class, PedidoConferenciaVendaView.class);
        // A barcode that is not in order 701 is refused with the "Produto não encontrado" message.
        digitarCodigo(tela.findViewById(R.id.edtCodigoBarra), "7891022100341");
        String texto = esperarMensagem(tela);
        assertTrue(texto, texto.contains("Produto não encontrado"));
    }
}
