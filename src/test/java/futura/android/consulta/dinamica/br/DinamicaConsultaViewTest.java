/*
 * Tests two dialogs shown over a bare AppCompatActivity. After the basic cadastros are recorded,
 * the dynamic lookup lists only the rows that match its filter. It hands the chosen row's key and
 * the caller's code to the callback, then closes. The message dialog shows the given text in the
 * standard message view.
 */
package futura.android.consulta.dinamica.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import futura.android.mensage.br.MensagemView;

// A consulta lista as linhas da tabela e devolve a escolhida; a mensagem aparece com o texto dado
@RunWith(RobolectricTestRunner.class)
public class DinamicaConsultaViewTest extends TesteFuturaMobile {

    @Test
    public void devolveALinhaEscolhida() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        // Slot 0 receives the chosen object and slot 1 the integer code, since the anonymous
        // callback cannot assign to locals.
        final Object[] escolhido = new Object[2];
        // 77 is a caller code that comes back as the callback's second argument. "_id" is the key
        // column, so the value returned is the client's id.
        DinamicaConsultaView.getInstance().Show(abrirTela(AppCompatActivity.class, null), 77, "Clientes", "cadastro", "chk_cliente = 'S'",
                "_id", "fantasia", "razao_social", new String[]{"fantasia"}, "fantasia", "",
                new DinamicaConsultaView.DinamicaConsultaResult() {
                    @Override
                    public void OnResult(Object obj, Integer integer) {
                        escolhido[0] = obj;
                        escolhido[1] = integer;
                    }
                });
        ociosa();
        Dialog consulta = ShadowDialog.getLatestDialog();
        ListView lista = acharLista(consulta.getWindow().getDecorView());
        // The filter chk_cliente = 'S' leaves exactly one row of the basic data.
        assertEquals(1, lista.getAdapter().getCount());
        // Choosing position 0 must both call back and dismiss the dialog.
        lista.performItemClick(null, 0, 0);

        assertEquals(DadosTeste.CLIENTE, escolhido[0]);
        assertEquals(77, escolhido[1]);
        assertFalse(consulta.isShowing());
    }

    @Test
    public void mensagemMostraOTextoDado() {
        MensagemView.show(abrirTela(AppCompatActivity.class, null), "Pedido enviado", MensagemView.MensageTipo.AVISO);
        ociosa();
        TextView texto = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Pedido enviado", texto.getText().toString());
    }
}
