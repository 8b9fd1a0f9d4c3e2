/*
 * Sets stock calculation to BLOQUEIA and asks ControleEstoqueVenda to add an item requesting more
 * than its stock. The listener's onError must receive a message naming the product, and onResult
 * must never run.
 */
package melbeTec.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

@RunWith(RobolectricTestRunner.class)
public class ControleEstoqueVendaTest extends TesteFuturaMobile {

    @Test
    public void bloqueiaVendaAlemDoEstoque() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Parametros.getInstace().setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo.BLOQUEIA);
        Pedido pedido = new Pedido();
        pedido.setEmpresaInteger(DadosTeste.EMPRESA);
        PedidoItem item = montarItem(DadosTeste.CANETA, 5f);
        // Five units requested against two in stock.
        item.setEstoque(2f);

        // One-element arrays let the anonymous listener record results, since captured locals must
        // be effectively final.
        final String[] erro = {null};
        final boolean[] adicionado = {false};
        new ControleEstoqueVenda().calcularEstoque(item, pedido, new ControleEstoqueVenda.CalculoEstoqueListener() {
            public void onPreExecute() {}
            // Every confirmation is accepted at once, so a refusal cannot come from a declined
            // prompt.
            public void onShowConfirmacao(ControleEstoqueVenda.CalculoEstoqueConfirmacaoListener pListener, String pMensagem) {
                pListener.onConfirmacao();
            }
            public void onResult() { adicionado[0] = true; }
            public void onError(String pMensagem) { erro[0] = pMensagem; }
        });

        assertNotNull(erro[0]);
        assertTrue(erro[0], erro[0].contains("CANETA"));
        assertEquals(false, adicionado[0]);
    }
}
