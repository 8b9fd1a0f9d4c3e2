package melbeTec.replicador.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.pedido.Pedido;

import java.util.List;

// Pedidos gravados no aparelho geram mudanças na tabela change; o envio de um pedido leva só as dele e dos seus itens
@RunWith(RobolectricTestRunner.class)
public class ControleReplicacaoEnvioRegistroTest extends TesteFuturaMobile {

    @Test
    public void enviaSoAsMudancasDoPedidoEDosSeusItensNaOrdemGravada() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Pedido pedido = gravarPedido(montarItem(DadosTeste.CANETA, 1f), montarItem(DadosTeste.CADERNO, 1f));
        // This second pending order also writes pedido and pedido_item changes. BuscaPedidos must
        // leave them out.
        gravarPedido(montarItem(DadosTeste.CANETA, 1f)); // outro pedido pendente, que não deve ir junto

        ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        envio.BuscaPedidos(pedido.getId());

        // "tabela:pedido" de cada mudança escolhida, na ordem do envio
        List<String> escolhidas = descreverMudancas(envio.getRegistros(), "pedido");
        assertEquals("pedido:" + pedido.getId(), escolhidas.get(0));
        int itens = 0;
        for (String mudanca : escolhidas) {
            // Item changes are described by the order id, not the item id. So both item changes
            // read "pedido_item:<order id>".
            assertTrue(mudanca, mudanca.equals("pedido:" + pedido.getId()) || mudanca.equals("pedido_item:" + pedido.getId()));
            if (mudanca.startsWith("pedido_item:"))
                itens++;
        }
        // One change per item is expected: two items, two changes.
        assertEquals(2, itens);
        // The strict "<" requires the ids in ascending order with no repeats.
        for (int i = 1; i < envio.getRegistros().size(); i++)
            assertTrue(envio.getRegistros().get(i - 1) < envio.getRegistros().get(i));
    }
}
