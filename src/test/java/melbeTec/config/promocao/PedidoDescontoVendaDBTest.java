/*
 * Tests the automatic discount rules loaded by PedidoDescontoVendaDB and the manual discount limit
 * checked by ValidaDesconto. The first test writes two rules, reloads the rules, then adds items
 * to an order and checks that each item's discount, price table and net total follow its quantity.
 * The second test sets a product's maximum discount and expects validarDesconto to accept values
 * up to it and to reject values above it, naming the product.
 */
package melbeTec.config.promocao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.geral.ValidaDesconto;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

@RunWith(RobolectricTestRunner.class)
public class PedidoDescontoVendaDBTest extends TesteFuturaMobile {

    @Test
    public void descontoAcimaDeXAplicadoAoItem() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        // tipo 0 = AcimaXDescontoY: a partir de 10 canetas, 10% de desconto
        naBase("insert into pedido_desconto (_id, tipo, fk_produto, status, acimax_quantidade, acimax_desconto)"
                + " values (1, 0, " + DadosTeste.CANETA + ", 0, 10, 10)");
        // tipo 2 = TrocaTabela: a partir de 5 cadernos, o preço da tabela 2 (10 em vez de 12)
        naBase("insert into tabela_preco (_id, descricao, status) values (2, 'ATACADO', 0)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (3, " + DadosTeste.CADERNO + ", 2, 10)",
                "insert into pedido_desconto (_id, tipo, fk_produto, status, trtb_fk_tabela_origem, trtb_fk_tabela_destino, trtb_quantidade)"
                        + " values (2, 2, " + DadosTeste.CADERNO + ", 0, " + DadosTeste.TABELA_PRECO + ", 2, 5)");
        // Resetting the flag and calling getInstance reloads the rules, including the two just
        // written, and the test waits for the flag to clear before it uses them.
        PedidoDescontoVendaDB.mFirstTimeRunning = true;
        PedidoDescontoVendaDB.getInstance(null);
        esperar(() -> !PedidoDescontoVendaDB.mFirstTimeRunning);

        Pedido pedido = montarPedido();
        PedidoItem poucas = montarItem(DadosTeste.CANETA, 4f);
        pedido.AddItem(poucas);
        PedidoItem muitas = montarItem(DadosTeste.CANETA, 12f);
        pedido.AddItem(muitas);

        // An item with no discount may return null, which is treated here as 0.
        assertEquals(0f, poucas.getDescontoPercentual() == null ? 0f : poucas.getDescontoPercentual(), 0.001f);
        assertEquals(10f, muitas.getDescontoPercentual(), 0.001f);
        assertEquals(Integer.valueOf(1), muitas.getPedidoDescontoAutoInteger());
        // 12 pens at 10% off totalling 27 implies a unit price of 2.5: 12 × 2.5 = 30, less 3.
        assertEquals(27f, muitas.getTotalLiquido(), 0.001f);

        // a troca de tabela segue com mais cadernos e, abaixo da quantidade da regra, volta ao preço da tabela de origem
        PedidoItem cadernos = montarItem(DadosTeste.CADERNO, 6f);
        pedido.AddItem(cadernos);
        // Six notebooks pass the rule's quantity of 5, so the unit price comes from table 2.
        assertEquals(10f, cadernos.getUnitValor(), 0.001f);
        cadernos.setQuantidade(8f);
        assertEquals(10f, cadernos.getUnitValor(), 0.001f);
        assertEquals(Integer.valueOf(2), cadernos.getTabelaPrecoInteger());
        cadernos.setQuantidade(2f);
        // Two notebooks fall below 5, so the item returns to the origin table at 12, and 2 × 12
        // gives 24.
        assertEquals(12f, cadernos.getUnitValor(), 0.001f);
        assertEquals(Integer.valueOf(DadosTeste.TABELA_PRECO), cadernos.getTabelaPrecoInteger());
        assertEquals(24f, cadernos.getTotalLiquido(), 0.001f);
    }

    @Test
    public void descontoAcimaDoMaximoDoProdutoRecusado() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        naBase("update produto set desconto_maximo = 5 where _id = " + DadosTeste.CADERNO);
        // With discount type PRODUTO, the limit checked is the product's desconto_maximo, which is
        // 5 here.
        Parametros.getInstace().setDesconto(ParametrosTipos.DescontoTipo.PRODUTO);
        Pedido pedido = montarPedido();
        pedido.AddItem(montarItem(DadosTeste.CADERNO, 1f));

        // 5 equals the maximum and passes, while 8 must throw.
        ValidaDesconto.validarDesconto(pedido, 5f);
        try {
            ValidaDesconto.validarDesconto(pedido, 8f);
            fail("desconto acima do máximo aceito");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("CADERNO"));
        }
    }
}
