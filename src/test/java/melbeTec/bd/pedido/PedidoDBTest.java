/*
 * Saves an order with two items, reads it back through PedidoDB.getPedido and checks the items,
 * quantities, prices and total. It then saves twice more to check that re-saving keeps the
 * integration codes and does not overwrite entrega_status.
 */
package melbeTec.bd.pedido;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.pedido.Pedido;

@RunWith(RobolectricTestRunner.class)
public class PedidoDBTest extends TesteFuturaMobile {

    @Test
    public void pedidoComDoisItensGravadoELidoDeVolta() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Pedido pedido = gravarPedido(montarItem(DadosTeste.CANETA, 4f), montarItem(DadosTeste.CADERNO, 2f));
        // a situação da entrega, como o servidor a manda
        naBase("update pedido set entrega_status = 2 where _id = " + pedido.getId());

        Pedido lido = new Pedido();
        PedidoDB.getInstance().getPedido(pedido.getId(), lido);
        assertEquals(2, lido.getPedidoItens().size());
        assertEquals(Integer.valueOf(DadosTeste.CANETA), lido.getPedidoItens().get(0).getProdutoInteger());
        assertEquals(4f, lido.getPedidoItens().get(0).getQuantidade(), 0.001f);
        assertEquals(12f, lido.getPedidoItens().get(1).getUnitValor(), 0.001f);
        // 34 is 4 pens plus 2 notebooks at 12: the notebooks give 24, leaving 10 for 4 pens, or
        // 2.5 each.
        assertEquals(34f, lido.getTotalPedido(), 0.001f);

        String codigos = "select p.codigo_integracao || i.codigo_integracao from pedido p join pedido_item i on i.fk_pedido = p._id";
        String gravados = linhas(codigos);
        PedidoDB.getInstance().Save(pedido);
        // Each row joins the order code with one item code, so a change to either after Save
        // yields a different string.
        assertEquals("regravar o pedido trocou os códigos de integração", gravados, linhas(codigos));

        PedidoDB.getInstance().Save(lido);
        // The order read back carries status 2 from the base, and saving it must keep that value.
        assertEquals("2", lerBase("select entrega_status from pedido"));
    }
}
