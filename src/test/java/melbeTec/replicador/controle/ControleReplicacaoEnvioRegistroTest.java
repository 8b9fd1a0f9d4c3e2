package melbeTec.replicador.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import futura.android.basedados.br.BaseDados;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

import java.util.ArrayList;
import java.util.List;

// Pedidos gravados no aparelho geram mudanças na tabela change; o envio de um pedido leva só as dele e dos seus itens
@RunWith(RobolectricTestRunner.class)
public class ControleReplicacaoEnvioRegistroTest extends TesteFuturaMobile {

    private Pedido gravarPedido(int... pProdutos) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresaInteger(DadosTeste.EMPRESA);
        pedido.setCadastroInteger(DadosTeste.CLIENTE);
        pedido.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        pedido.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        pedido.setSysUsuarioInteger(DadosTeste.USUARIO);
        for (int produto : pProdutos) {
            PedidoItem item = new PedidoItem();
            item.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
            item.setProdutoInteger(produto);
            item.setQuantidade(1f);
            pedido.AddItem(item);
        }
        PedidoDB.getInstance().Save(pedido);
        return pedido;
    }

    // "tabela:pedido" de cada mudança escolhida, na ordem do envio
    private List<String> descrever(List<Integer> pChanges) throws Exception {
        List<String> resultado = new ArrayList<>();
        for (Integer id : pChanges) {
            Cursor c = BaseDados.getInstance().select(
                    "select table_name, pk_value, pk_master_value from change where _id = ?", new String[] { String.valueOf(id) });
            try {
                String tabela = c.getString(0);
                resultado.add(tabela + ":" + (tabela.equals("pedido") ? c.getString(1) : c.getString(2)));
            } finally {
                c.close();
            }
        }
        return resultado;
    }

    @Test
    public void enviaSoAsMudancasDoPedidoEDosSeusItensNaOrdemGravada() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Pedido pedido = gravarPedido(DadosTeste.CANETA, DadosTeste.CADERNO);
        gravarPedido(DadosTeste.CANETA); // outro pedido pendente, que não deve ir junto

        ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        envio.BuscaPedidos(pedido.getId());

        List<String> escolhidas = descrever(envio.getRegistros());
        assertEquals("pedido:" + pedido.getId(), escolhidas.get(0));
        int itens = 0;
        for (String mudanca : escolhidas) {
            assertTrue(mudanca, mudanca.equals("pedido:" + pedido.getId()) || mudanca.equals("pedido_item:" + pedido.getId()));
            if (mudanca.startsWith("pedido_item:"))
                itens++;
        }
        assertEquals(2, itens);
        for (int i = 1; i < envio.getRegistros().size(); i++)
            assertTrue(envio.getRegistros().get(i - 1) < envio.getRegistros().get(i));
    }
}
