/*
 * Tests the stock screen against a server database. Setup stores balance 7 and location
 * "PRATELEIRA 4" for company 1 and product 10 on the server, opens the module and types company 1
 * on its parameter page. A product is found by code, by description search or by camera. The
 * screen then shows the server's balance and location, and the update button writes both back. Two
 * error cases, an unknown code and a missing default user, check the messages and that the server
 * balance stays 7.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.model.geral.Parametros;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.math.BigDecimal;

// Estoque: o produto pelo código, pela descrição ou pela câmera; o saldo e o local de estoque da empresa vêm do
// servidor, e o ajuste volta a ele
@RunWith(RobolectricTestRunner.class)
public class EstoqueViewTest extends TesteEstoqueBase {

    private EstoqueView mEstoque;

    @Before
    public void abrirEstoque() throws Exception {
        // Balance 7 and this location are the values the screen must show after reading product 10
        // for company 1.
        noServidor("insert into produto_saldo (fk_empresa, fk_produto, saldo) values (1, 10, 7)",
                "insert into produto_estoque (id, fk_empresa, fk_produto, local_estoque) values (10, 1, 10, 'PRATELEIRA 4')");
        mEstoque = abrirModulo(R.id.menu_estoque, EstoqueView.class);
        // página de parâmetros: a empresa do estoque
        digitar(mEstoque, R.id.sl_empresa_id, "1");
    }

    private void lerProdutoPeloCodigo() throws Exception {
        // Typing the code starts the lookup. The all-companies stock text is waited for because
        // the assertions need it filled.
        digitar(mEstoque, R.id.EstoquePrincipalProduto_EditText, "7890000000010");
        // o saldo e o local da empresa, depois o estoque de todas as empresas (mais informações)
        esperar(() -> !texto(mEstoque, R.id.ProdutoMaisInfoFrag_tvEstoqueEmpresas).isEmpty());
    }

    private Object saldoNoServidor() throws Exception {
        // Returns the raw column value, which tests cast to BigDecimal and compare with compareTo,
        // because BigDecimal.equals also compares scale.
        return mServidor.consultar("select saldo from produto_saldo where fk_empresa = 1 and fk_produto = 10").get(0).get("SALDO");
    }

    @Test
    public void produtoPeloCodigoMostraOEstoqueDoServidorEOAjusteVoltaAEle() throws Exception {
        // The company lookup shows the description "LOJA" for id 1 typed in setup.
        assertEquals("LOJA", ((Getlookup) mEstoque.findViewById(R.id.sl_empresa_id)).getAutoFitTextViewText());
        lerProdutoPeloCodigo();
        assertEquals("CANETA", texto(mEstoque, R.id.EstoquePrincipalDescricao_EditText));
        assertEquals("7", texto(mEstoque, R.id.EstoqueAtual_EditText));
        assertEquals("PRATELEIRA 4", texto(mEstoque, R.id.EstoqueLocal_EditText));
        // mais informações: o estoque de cada empresa, do servidor
        assertTrue(texto(mEstoque, R.id.ProdutoMaisInfoFrag_tvEstoqueEmpresas).contains("LOJA EXEMPLO: 7"));

        // o saldo formatado no campo (7.000) vale 7000 ao sair dele: o ajuste fica marcado
        digitar(mEstoque, R.id.EstoqueAtual_EditText, "7000");
        // The sync marker shows once the field holds a value other than the server's.
        assertEquals(View.VISIBLE, mEstoque.findViewById(R.id.produto_estoquesync).getVisibility());
        digitar(mEstoque, R.id.EstoqueLocal_EditText, "PRATELEIRA 5");
        // 9 is the real new balance; the location change is sent in the same update.
        digitar(mEstoque, R.id.EstoqueAtual_EditText, "9");
        tocar(mEstoque, R.id.EstoqueAtualizar_ImageButton);
        // The description is cleared after the update, so an empty field means the round trip
        // ended.
        esperar(() -> texto(mEstoque, R.id.EstoquePrincipalDescricao_EditText).isEmpty());

        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal) saldoNoServidor()));
        assertEquals("PRATELEIRA 5", mServidor.consultar("select local_estoque from produto_estoque where fk_produto = 10").get(0).get("LOCAL_ESTOQUE"));
    }

    @Test
    public void produtoPelaDescricaoEPelaCameraComMaisInformacoes() throws Exception {
        tocar(mEstoque, R.id.EstoquePrincipalProduto_ImageButton);
        escolher("CADERNO");
        assertEquals("CADERNO", texto(mEstoque, R.id.EstoquePrincipalDescricao_EditText));

        tocar(mEstoque, R.id.EstoquePrincipalBarcode_ImageButton);
        lerCodigos(abrirProxima(ProdutoBarcodeCaptureActivity.class), "7890000000010");
        assertEquals("CANETA", texto(mEstoque, R.id.EstoquePrincipalDescricao_EditText));

        // toque longo na descrição: as informações do produto
        mEstoque.findViewById(R.id.EstoquePrincipalDescricao_EditText).performLongClick();
        // peek leaves the intent in the queue, so abrirProxima can still start the info screen
        // from it.
        Intent maisInfo = shadowOf(mEstoque).peekNextStartedActivity();
        assertEquals(10, maisInfo.getIntExtra("produto_id", 0));
        EstoqueProdutoMaisInfoView info = abrirProxima(EstoqueProdutoMaisInfoView.class);
        assertEquals("CANETA", texto(info, R.id.ProdutoMaisInfoFrag_tvDescricao));
    }

    @Test
    public void codigoQueNaoExisteAvisa() throws Exception {
        digitar(mEstoque, R.id.EstoquePrincipalProduto_EditText, "999");
        // The whole text is compared: the title "Erro", a newline and the message.
        assertEquals("Erro\nProduto não encontrado", esperarMensagem(mEstoque));
    }

    @Test
    public void ajusteSemUsuarioPadraoNaoVaiAoServidor() throws Exception {
        // Loading id 0 leaves no usable default user, so the update must be refused before
        // reaching the server.
        Parametros.getInstace().getUsuarioPadrao().LoadDB(0);
        lerProdutoPeloCodigo();
        digitar(mEstoque, R.id.EstoqueAtual_EditText, "9");
        tocar(mEstoque, R.id.EstoqueAtualizar_ImageButton);

        assertEquals("Erro\nInforme o usuário para o ajuste de estoque", esperarMensagem(mEstoque));
        // The server still holds the original 7.
        assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) saldoNoServidor()));
    }
}
