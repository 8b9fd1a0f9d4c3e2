package futura.android.consulta.dinamica.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import futura.android.mensage.br.MensagemView;

// A consulta lista as linhas da tabela e devolve a escolhida; a mensagem aparece com o texto dado
@RunWith(RobolectricTestRunner.class)
public class DinamicaConsultaViewTest extends TesteFuturaMobile {

    private AppCompatActivity abrirTela() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    // A primeira lista (ListView) dentro da view dada
    public static ListView achaLista(View pView) {
        if (pView instanceof ListView)
            return (ListView) pView;
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                ListView lista = achaLista(((ViewGroup) pView).getChildAt(i));
                if (lista != null)
                    return lista;
            }
        return null;
    }

    @Test
    public void devolveALinhaEscolhida() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        final Object[] escolhido = new Object[2];
        DinamicaConsultaView.getInstance().Show(abrirTela(), 77, "Clientes", "cadastro", "chk_cliente = 'S'",
                "_id", "fantasia", "razao_social", new String[]{"fantasia"}, "fantasia", "",
                new DinamicaConsultaView.DinamicaConsultaResult() {
                    @Override
                    public void OnResult(Object obj, Integer integer) {
                        escolhido[0] = obj;
                        escolhido[1] = integer;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consulta = ShadowDialog.getLatestDialog();
        ListView lista = achaLista(consulta.getWindow().getDecorView());
        assertEquals(1, lista.getAdapter().getCount());
        lista.performItemClick(null, 0, 0);

        assertEquals(DadosTeste.CLIENTE, escolhido[0]);
        assertEquals(77, escolhido[1]);
        assertFalse(consulta.isShowing());
    }

    @Test
    public void mensagemMostraOTextoDado() {
        MensagemView.show(abrirTela(), "Pedido enviado", MensagemView.MensageTipo.AVISO);
        shadowOf(Looper.getMainLooper()).idle();
        TextView texto = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Pedido enviado", texto.getText().toString());
    }
}
