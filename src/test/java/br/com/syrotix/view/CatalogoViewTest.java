/*
 * Robolectric tests of the catalog screen, opened from the main menu. Before each test a group,
 * two subgroups and one extra priced product are added. One test walks from categories to
 * products, then through filters, product info, adding to the cart, client and order type, and
 * finishing; it then reads the saved order joined to its items. One leaves with an item in the
 * cart, closes the screen and checks that reopening offers to resume. One finishes without an
 * order type and checks that nothing is saved.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.fragment.catalogo.CatalogoCarrinhoFrag;
import br.com.syrotix.fragment.catalogo.CatalogoCategoriaFrag;
import br.com.syrotix.fragment.catalogo.CatalogoProdutoFrag;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

// Catálogo: categorias e produtos (CatalogoView), o carrinho e o pedido gerado dele
@RunWith(RobolectricTestRunner.class)
public class CatalogoViewTest extends TesteTelas {

    @Before
    public void cadastrarGrupos() throws Exception {
        // Every existing product goes into PAPELARIA, while BORRACHA alone sits in APAGADORES,
        // priced 1.5 in table 1, so it shows only when the subgroup filter is off.
        naBase("insert into produto_grupo (_id, descricao) values (1, 'ESCRITORIO')",
                "insert into produto_subgrupo (_id, fk_produto_grupo, descricao) values (1, 1, 'PAPELARIA')",
                "update produto set fk_produto_subgrupo = 1, tipo = 0",
                "insert into produto_subgrupo (_id, fk_produto_grupo, descricao) values (2, 1, 'APAGADORES')",
                "insert into produto (_id, descricao, status, tipo, fk_produto_subgrupo) values (13, 'BORRACHA', 0, 0, 2)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (3, 13, 1, 1.5)");
    }

    // Aumenta em um a quantidade do produto na lista de produtos
    private static void aumentar(CatalogoView pCatalogo, String pProduto) throws Exception {
        // Each call taps the increase button once on that product's row, so two calls leave a
        // quantity of 2.
        tocar(linha(pagina(pCatalogo, CatalogoProdutoFrag.class), pProduto), R.id.catalogo_item_aumentar);
    }

    private static Cursor pedidos() throws Exception {
        // The inner join yields one row per item of each order (order id, client, product,
        // quantity), and only for orders that have items.
        return BaseDados.getInstance().select("select p._id, p.fk_cadastro, i.fk_produto, i.quantidade from pedido p"
                + " join pedido_item i on i.fk_pedido = p._id", null);
    }

    @Test
    public void carrinhoViraPedidoGravado() throws Exception {
        CatalogoView catalogo = tocarEAbrir(mPrincipal, R.id.menu_catalogo, CatalogoView.class);

        // categorias: o grupo e o subgrupo levam aos produtos
        View categorias = pagina(catalogo, CatalogoCategoriaFrag.class);
        // The categories are tapped by names in mixed case although the rows store them in
        // capitals.
        tocarTexto(categorias, "Escritorio");
        tocarTexto(categorias, "Papelaria");
        View produtos = pagina(catalogo, CatalogoProdutoFrag.class);
        achar(produtos, "CANETA");
        // With PAPELARIA chosen, BORRACHA is hidden because it belongs to the other subgroup.
        assertFalse(naTela(produtos, "BORRACHA"));

        // filtros: fechado o do subgrupo, voltam todos os produtos
        ((Chip) achar(produtos, "PAPELARIA")).performCloseIconClick();
        achar(produtos, "BORRACHA");

        // informações do produto
        tocarTexto(produtos, "CADERNO");
        // A tap on the product name opens ProdutoMaisInfoView instead of changing the quantity.
        Intent info = shadowOf(catalogo).getNextStartedActivity();
        assertEquals(ProdutoMaisInfoView.class.getName(), info.getComponent().getClassName());

        aumentar(catalogo, "CADERNO");
        aumentar(catalogo, "CADERNO");
        View carrinho = pagina(catalogo, CatalogoCarrinhoFrag.class);
        achar(carrinho, "CADERNO");
        digitar(carrinho, R.id.nmCliente, String.valueOf(DadosTeste.CLIENTE));
        digitar(carrinho, R.id.nmTipoPedido, String.valueOf(DadosTeste.TIPO_PEDIDO));
        // The finish button is searched under the activity content rather than under a single
        // page.
        tocar(catalogo.findViewById(android.R.id.content), R.id.catalogo_finalizar);

        Intent venda = shadowOf(catalogo).getNextStartedActivity();
        // If no order screen started, the failure text shows whatever message the catalog put on
        // screen.
        assertNotNull("pedido não gerado: " + mensagemSobreposta(catalogo), venda);
        assertEquals(PedidoVendaView.class.getName(), venda.getComponent().getClassName());
        Cursor c = pedidos();
        assertNotNull("pedido não gravado", c);
        // The id passed to PedidoVendaView is the key of the saved order, which carries the chosen
        // client and two units of CADERNO.
        assertEquals(venda.getIntExtra("id", 0), c.getInt(0));
        assertEquals(DadosTeste.CLIENTE, c.getInt(1));
        assertEquals(DadosTeste.CADERNO, c.getInt(2));
        // Quantity is stored as a float, so it is compared within 0.001.
        assertEquals(2f, c.getFloat(3), 0.001f);
        c.close();
        // The catalog closes itself once the order has been generated.
        assertTrue(catalogo.isFinishing());
    }

    @Test
    public void pedidoEmDigitacaoOferecidoAoReabrir() throws Exception {
        CatalogoView catalogo = tocarEAbrir(mPrincipal, R.id.menu_catalogo, CatalogoView.class);
        aumentar(catalogo, "CANETA");
        // Back leaves to the main menu while CANETA is still in the cart.
        catalogo.onBackPressed();
        MainView menu = abrirProxima(MainView.class);
        // o app é fechado com o pedido em digitação: a tela do catálogo se encerra
        catalogo.finish();
        ociosa();

        tocar(menu, R.id.menu_catalogo);
        // Reopening the catalog asks whether to resume, and accepting opens it with the resume
        // flag set and the cart restored.
        responder(DialogInterface.BUTTON_POSITIVE);

        CatalogoView retomado = abrirProxima(CatalogoView.class);
        assertTrue(retomado.getIntent().getBooleanExtra(CatalogoView.CONTINUAR_DIGITACAO_CATALOGO_EXTRA, false));
        achar(pagina(retomado, CatalogoCarrinhoFrag.class), "CANETA");
    }

    @Test
    public void semTipoDePedidoNaoGera() throws Exception {
        CatalogoView catalogo = tocarEAbrir(mPrincipal, R.id.menu_catalogo, CatalogoView.class);
        aumentar(catalogo, "CANETA");
        digitar(pagina(catalogo, CatalogoCarrinhoFrag.class), R.id.nmCliente, String.valueOf(DadosTeste.CLIENTE));
        tocar(catalogo.findViewById(android.R.id.content), R.id.catalogo_finalizar);

        String aviso = esperarMensagem(catalogo);
        assertTrue(aviso, aviso.contains(catalogo.getString(R.string.digite_o_tipo_pedido)));
        // A null cursor means no order with items was written.
        assertNull(pedidos());
        // The screen stays open so the order type can still be filled in.
        assertFalse(catalogo.isFinishing());
    }
}
