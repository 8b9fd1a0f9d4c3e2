/*
 * Drives the order-separation flow through the menu under Robolectric. The helper opens the
 * separation query, taps the first card and picks the first option of the dialog that opens, then
 * returns the separation screen. One test taps both items and finalizes, then checks the server
 * and the local database. Another finalizes without separating and expects a warning. A third
 * turns on user control with no one logged in.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

// Separação (menu): o pedido do servidor separado item a item, a separação e o pedido enviados ao servidor
@RunWith(RobolectricTestRunner.class)
public class PedidoSeparacaoViewTest extends TestePedidosServidor {

    /**
     * The order matters: the card tap opens the options dialog, and only after that can it be read
     * as the latest dialog.
     */
    private PedidoSeparacaoView iniciarSeparacao() throws Exception {
        PedidoSeparacaoConsultaView consulta = abrirConsulta(R.id.menu_separacao, PedidoSeparacaoConsultaView.class);
        abrirCartao(consulta, 0);
        AlertDialog opcoes = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(opcoes.getListView()).performItemClick(0);
        ociosa();
        return esperarProxima(consulta, PedidoSeparacaoView.class);
    }

    @Test
    public void separaItemAItemEFinaliza() throws Exception {
        PedidoSeparacaoView separacao = iniciarSeparacao();
        RecyclerView itens = separacao.findViewById(R.id.pedido_separacao_item_recyclerview);
        // An unlaid RecyclerView has no children, so the getChildAt calls below would return null
        // without this step.
        dispor(itens);
        assertEquals(2, itens.getAdapter().getItemCount());
        // Each row tap separates one item; the two taps cover both items of the order.
        itens.getChildAt(0).performClick();
        itens.getChildAt(1).performClick();
        ociosa();

        tocarMenu(separacao, R.id.menu_cadastro_finalizar);
        // Waits until the server query returns 1 for order 701.
        esperarServidor(separacao, 1, "select status from pedido_separacao where fk_pedido = 701");
        // Two separated rows, one for each tapped item.
        assertEquals("2", BaseDados.getInstance().getLoockup("S", "pedido_separacao_item", "separado", "count(*)", null));
    }

    // Com o controle de usuários ligado e ninguém entrou, a consulta não se cria: o erro aparece também na tela
    // girada, e o OK a fecha
    @Test
    public void consultaSemUsuarioAvisaEFecha() throws Exception {
        Parametros.getInstace().setControla_usuario(ParametrosTipos.ControlaUsuarioTipo.SIM);
        ActivityController<PedidoSeparacaoConsultaView> tela = Robolectric.buildActivity(PedidoSeparacaoConsultaView.class);
        tela.get().setTheme(R.style.FuturaLight);
        // recreate() rebuilds the activity, as rotation does, so the error must show again
        // afterwards.
        tela.setup().recreate();
        assertNotNull(esperarMensagem(tela.get()));
        tocarTexto(tela.get().findViewById(android.R.id.content), tela.get().getString(R.string.Ok));
        assertTrue(tela.get().isFinishing());
    }

    @Test
    public void finalizarSemSepararAvisa() throws Exception {
        PedidoSeparacaoView separacao = iniciarSeparacao();
        tocarMenu(separacao, R.id.menu_cadastro_finalizar);
        String texto = esperarMensagem(separacao);
        // The actual text is the failure message, so a wrong warning shows what appeared.
        assertTrue(texto, texto.contains("Item do pedido não separado"));
    }
}
