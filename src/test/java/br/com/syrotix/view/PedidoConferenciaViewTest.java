/*
 * Robolectric tests of the order-conference flow, built on the shared helpers of
 * TestePedidosServidor. The main test opens the conference list from the menu and opens card 1,
 * which is order 701. It enters the same product code twice, once typed and once through the
 * camera. It then counts the remaining item through a quantity dialog, saves, goes back to the
 * list, and waits until the server's order 701 shows situacao 1. The second test shows that a code
 * outside the order produces a message naming that code.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.barcodereader.ui.cameraNew.ConferenciaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;

// Conferência (menu): a consulta dos pedidos a conferir no servidor, a conferência dos itens (digitados, lidos na câmera,
// contados) e o envio
@RunWith(RobolectricTestRunner.class)
public class PedidoConferenciaViewTest extends TestePedidosServidor {

    @Test
    public void conferePorCodigoEQuantidadeEEnviaAoServidor() throws Exception {
        PedidoConferenciaConsultaView consulta = abrirConsulta(R.id.menu_conferencia, PedidoConferenciaConsultaView.class);
        abrirCartao(consulta, 1);
        PedidoConferenciaView conferencia = esperarProxima(consulta, PedidoConferenciaView.class);
        // The title ties card 1 to order 701, the id queried on the server at the end.
        assertEquals("Pedido nº 701", conferencia.getTitle().toString());

        // um café digitado, outro lido na câmera
        digitarCodigo(conferencia.findViewById(R.id.EditText_Produto), "7891000100103");
        conferencia.findViewById(R.id.ScannerActivityButton).performClick();
        // Robolectric does not launch started activities by itself, so the intent the scanner
        // button queued is handed to lerNaCamera along with the EAN-13 format and the code to be
        // read.
        ConferenciaBarcodeCaptureActivity camera = lerNaCamera(shadowOf(conferencia).getNextStartedActivity(),
                ConferenciaBarcodeCaptureActivity.class, BarcodeFormat.EAN_13, "7891000100103");
        camera.findViewById(R.id.BarcodeCaptureLista_fabConcluir).performClick();
        // Lets the work posted by the camera's conclude button run before the list is read.
        ociosa();
        RecyclerView itens = conferencia.findViewById(R.id.RecyclerView);
        // Without a layout pass the RecyclerView has no children, so getChildAt would return null.
        dispor(itens);
        // The first row reaches a difference of 0 after its code came in twice, once typed and
        // once scanned; the second row still shows 1 until it is counted.
        assertEquals("0", ((TextView) itens.getChildAt(0).findViewById(R.id.Diferenca)).getText().toString());
        assertEquals("1", ((TextView) itens.getChildAt(1).findViewById(R.id.Diferenca)).getText().toString());

        // o arroz pela quantidade contada
        itens.getChildAt(1).performClick();
        // Tapping the row opens a dialog; the androidx cast is needed for getButton.
        AlertDialog quantidade = (AlertDialog) ShadowDialog.getLatestDialog();
        // The value "1" matches the difference shown for this row, so the count closes it.
        primeiroCampo(quantidade.getWindow().getDecorView()).setText("1");
        quantidade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ociosa();

        tocarMenu(conferencia, R.id.menu_cadastro_salvar);
        // Saving leaves the conference screen, so the check waits on the list screen.
        voltarPara(consulta);
        esperarServidor(consulta, 1, "select situacao from pedido where id = 701");
    }

    @Test
    public void codigoForaDoPedidoAvisa() throws Exception {
        PedidoConferenciaConsultaView consulta = abrirConsulta(R.id.menu_conferencia, PedidoConferenciaConsultaView.class);
        abrirCartao(consulta, 1);
        PedidoConferenciaView conferencia = esperarProxima(consulta, PedidoConferenciaView.class);
        digitarCodigo(conferencia.findViewById(R.id.EditText_Produto), "7891022100341");
        String texto = esperarMensagem(conferencia);
        assertTrue(texto, texto.contains("7891022100341"));
    }
}
