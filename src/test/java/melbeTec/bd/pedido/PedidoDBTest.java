package melbeTec.bd.pedido;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

@RunWith(RobolectricTestRunner.class)
public class PedidoDBTest extends TesteFuturaMobile {

    private PedidoItem item(int produto, float quantidade) throws Exception {
        PedidoItem item = new PedidoItem();
        item.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        item.setProdutoInteger(produto);
        item.setQuantidade(quantidade);
        return item;
    }

    @Test
    public void pedidoComDoisItensGravadoELidoDeVolta() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Pedido pedido = new Pedido();
        pedido.setEmpresaInteger(DadosTeste.EMPRESA);
        pedido.setCadastroInteger(DadosTeste.CLIENTE);
        pedido.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        pedido.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        pedido.setSysUsuarioInteger(DadosTeste.USUARIO);
        pedido.AddItem(item(DadosTeste.CANETA, 4f));
        pedido.AddItem(item(DadosTeste.CADERNO, 2f));
        PedidoDB.getInstance().Save(pedido);

        Pedido lido = new Pedido();
        PedidoDB.getInstance().getPedido(pedido.getId(), lido);
        assertEquals(2, lido.getPedidoItens().size());
        assertEquals(Integer.valueOf(DadosTeste.CANETA), lido.getPedidoItens().get(0).getProdutoInteger());
        assertEquals(4f, lido.getPedidoItens().get(0).getQuantidade(), 0.001f);
        assertEquals(12f, lido.getPedidoItens().get(1).getUnitValor(), 0.001f);
        assertEquals(34f, lido.getTotalPedido(), 0.001f);
    }
}
