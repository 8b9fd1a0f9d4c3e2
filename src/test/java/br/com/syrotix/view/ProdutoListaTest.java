/*
 * Drives the product-list screens in Robolectric, from opening a module's saved lists to checking
 * the server after sync. Each test opens a module's query from the menu and taps its new button to
 * reach the matching registration screen. It then adds items by typed code and by the camera
 * reader, saves, checks the local database, and finally checks the server after synchronizing. The
 * helpers novaLista and incluirItem fix the order of those steps: the query must be open as
 * mModulo before its new button is tapped, and an item gets its code and quantity typed before its
 * OK button.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.barcodereader.ui.cameraNew.ListaEtiquetaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.model.produto.ProdutoLista;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

// Listas de produtos (impressão de etiquetas, balanço, compra inteligente): a consulta das listas salvas, o cadastro
// com os itens pelo código e pela câmera, gravadas no aparelho e enviadas ao servidor pela replicação
@RunWith(RobolectricTestRunner.class)
public class ProdutoListaTest extends TesteEstoqueBase {

    /**
     * Joins product id and quantity of every row of produto_lista_item, sorted by product, into
     * one comma-separated string, so one assert covers the whole item set: product 10 with
     * quantity 3 and product 11 with quantity 1 give 10=3,11=1. It reads the table with no list
     * filter, so the expected strings hold only while a single list's items exist.
     */
    private static final String SQL_ITENS = "select group_concat(fk_produto || '=' || quantidade, ',') from"
            + " (select fk_produto, quantidade from produto_lista_item order by fk_produto)";

    /**
     * Opens the module's query through its menu entry and taps its floating new button. It returns
     * the registration screen that opens next, typed by pCadastro so callers get the concrete
     * screen without a cast.
     */
    private <T extends ListaEtiquetaCadastroView> T novaLista(int pMenuId, Class<? extends ListaEtiquetaConsultaView> pConsulta, Class<T> pCadastro) {
        abrirModulo(pMenuId, pConsulta);
        tocar(mModulo.get(), R.id.ListaEtiquetaConsultaView_fabNovo);
        return abrirProxima(pCadastro);
    }

    /**
     * Fills the item's code field, then its quantity field, and confirms with the item OK button,
     * the same path a user takes to add one item to the list being edited.
     */
    private static void incluirItem(ListaEtiquetaCadastroView pCadastro, String pCodigo, String pQuantidade) {
        digitar(pCadastro, R.id.ProdutoListaItemTxtCodBarra, pCodigo);
        digitar(pCadastro, R.id.ProdutoListaItemTxtQuantidade, pQuantidade);
        tocar(pCadastro, R.id.ProdutoListaItemBtnOk);
    }

    @Test
    public void etiquetasGravadasReabertasAlteradasEEnviadas() throws Exception {
        ProdutoListaEtiquetaCadastroView cadastro = novaLista(R.id.menu_lista_impressao, ProdutoListaEtiquetaConsultaView.class, ProdutoListaEtiquetaCadastroView.class);
        digitar(cadastro, R.id.edtProLisCadGerDescricao, "GONDOLA 1");
        incluirItem(cadastro, "7890000000010", "3");
        tocar(cadastro, R.id.ProdutoListaItemBtnCodBarras);
        // The camera reader adds product 11 with no quantity typed, and it is stored with quantity
        // 1, as the 11=1 below shows.
        lerCodigos(abrirProxima(ListaEtiquetaBarcodeCaptureActivity.class), "7890000000011").findViewById(R.id.BarcodeCaptureLista_fabConcluir).performClick();
        salvar(cadastro);
        // The tipo column holds the ordinal of ProdutoListaTipo, so this query selects only the
        // label list.
        assertEquals("GONDOLA 1", lerBase("select descricao from produto_lista where tipo = " + ProdutoLista.ProdutoListaTipo.ETIQUETA.ordinal()));
        assertEquals("10=3,11=1", lerBase(SQL_ITENS));

        // a consulta mostra a lista, que reabre para edição: o produto repetido soma a quantidade
        voltarAoModulo();
        ListView listas = mModulo.get().findViewById(R.id.lstProLisConsResLista);
        // The first row's texts come back joined with |: the waiting-for-send status, the
        // description and a third field, with a trailing | after the last one.
        assertEquals("Aguardando envio|GONDOLA 1|VAREJO|", textos(listas.getAdapter().getView(0, null, listas)));
        listas.performItemClick(null, 0, listas.getAdapter().getItemId(0));
        escolher("Editar");
        ProdutoListaEtiquetaCadastroView edicao = abrirProxima(ProdutoListaEtiquetaCadastroView.class);
        incluirItem(edicao, "7890000000010", "2");
        // Adding a product already in the list asks for confirmation, and the positive answer sums
        // the quantities, so product 10 goes from 3 to 3 + 2 = 5.
        responder(DialogInterface.BUTTON_POSITIVE);
        salvar(edicao);
        assertEquals("10=5,11=1", lerBase(SQL_ITENS));

        assertEquals("Aviso\nRegistros replicados com sucesso", sincronizar(mModulo.get()));
        assertEquals("GONDOLA 1", mServidor.consultar("select descricao from produto_lista").get(0).get("DESCRICAO"));
        List<Map<String, Object>> itens = mServidor.consultar("select fk_produto, quantidade from produto_lista_item order by fk_produto");
        assertEquals(2, itens.size());
        // Compared with compareTo because the server returns the quantity as a BigDecimal with its
        // own scale, and equals would also compare scale (5 against 5.00000).
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) itens.get(0).get("QUANTIDADE")));
    }

    @Test
    public void balancoPedeAEmpresaEMostraAsInformacoesDoItem() throws Exception {
        ProdutoListaBalancoCadastroView cadastro = novaLista(R.id.menu_balanco, ProdutoListaBalancoConsultaView.class, ProdutoListaBalancoCadastroView.class);
        incluirItem(cadastro, "7890000000011", "12");
        // Saving with no company typed is refused with an error message, and the screen stays open
        // so the same list can still be completed below.
        tocarMenu(cadastro, R.id.menu_cadastro_salvar);
        assertEquals("Erro\nDigite a empresa", esperarMensagem(cadastro));

        // o item da lista: mais informações do produto
        ListView itens = cadastro.findViewById(R.id.ProdutoListaView);
        // Clicking the first item row opens an options menu, whose Visualizar entry opens the
        // product's details screen.
        itens.performItemClick(null, 0, 0);
        escolher("Visualizar");
        ProdutoBalancoMaisInfoView info = abrirProxima(ProdutoBalancoMaisInfoView.class);
        assertEquals("CADERNO", texto(info, R.id.ProdutoMaisInfoFrag_tvDescricao));

        digitar(cadastro, R.id.edtProLisCadGerEmpresaCodigo, "1");
        tocar(cadastro, R.id.ProdutoListaItemBtnCodBarras);
        lerCodigos(abrirProxima(ListaEtiquetaBarcodeCaptureActivity.class), "7890000000010").findViewById(R.id.BarcodeCaptureLista_fabConcluir).performClick();
        salvar(cadastro);
        assertEquals("1", lerBase("select fk_empresa from produto_lista where tipo = " + ProdutoLista.ProdutoListaTipo.BALANCO.ordinal()));
        // Product 10 read by the camera gets quantity 1, while product 11 keeps the 12 typed by
        // hand.
        assertEquals("10=1,11=12", lerBase(SQL_ITENS));

        // sem balanço aberto na empresa a lista não vai: o aviso do app, e a lista fica aguardando envio
        noServidor("update balanco set status = 1");
        ShadowDialog.getLatestDialog().dismiss(); // o aviso da câmera sem o Google Play Services
        ReplicacaoView replicacao = enviarPendentes(mModulo.get());
        Dialog erro = esperarDialogo();
        assertNotNull("o envio não avisou o erro", erro);
        String aviso = ((TextView) erro.findViewById(android.R.id.message)).getText().toString();
        assertTrue(aviso, aviso.contains(replicacao.getString(R.string.erro_balanco_aberto)));
        // Declining the dialog ends the send with the generic send error on the replication
        // screen.
        responder(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Erro\n" + replicacao.getString(R.string.erro_enviar_registros), esperarMensagem(replicacao));
        // The three pending entries in change stay in place and no list reaches the server, so the
        // list is still waiting to be sent.
        assertEquals("3", lerBase("select count(*) from change"));
        assertEquals(0, mServidor.consultar("select id from produto_lista").size());

        // com o balanço aberto, a lista chega ao servidor e os seus itens à contagem aberta
        noServidor("update balanco set status = 0");
        // Reopening the balance (status 0) lets the same pending entries go through on the next
        // sync, which empties change.
        assertEquals("Aviso\nRegistros replicados com sucesso", sincronizar(mModulo.get()));
        assertEquals("0", lerBase("select count(*) from change"));
        assertEquals(1, mServidor.consultar("select id from produto_lista where fk_empresa = 1 and tipo = 1").size());
        // The list's items land in balanco_item of balance 1, with quantities carried at five
        // decimal places.
        assertEquals("[{FK_PRODUTO=10, QUANTIDADE=1.00000}, {FK_PRODUTO=11, QUANTIDADE=12.00000}]",
                mServidor.consultar("select fk_produto, quantidade from balanco_item where fk_balanco = 1 order by fk_produto").toString());
    }

    @Test
    public void compraInteligenteVerificaEstoqueEFornecedorNoServidor() throws Exception {
        // Seeds the server with a stock of 7 for product 10 in company 1, and supplier 5 as that
        // product's principal supplier.
        noServidor("insert into produto_saldo (fk_empresa, fk_produto, saldo) values (1, 10, 7)",
                "insert into cadastro (id, chk_fornecedor, razao_social, fantasia, status, data_cadastro)"
                        + " values (5, 'S', 'DISTRIBUIDORA ABC LTDA', 'ABC', 0, current_timestamp)",
                "insert into produto_fornecedor (id, fk_produto, fk_fornecedor, principal) values (1, 10, 5, 'S')");
        ProdutoListaCompraInteligenteCadastroView cadastro = novaLista(R.id.menu_compra_inteligente,
                ProdutoListaCompraInteligenteConsultaView.class, ProdutoListaCompraInteligenteCadastroView.class);
        digitar(cadastro, R.id.ProdutoListaItemTxtCodBarra, "7890000000010");
        tocar(cadastro, R.id.ProdutoListaItemBtnVerificar);
        // Verifying also needs the company, so with none typed it stops at the same error as
        // saving.
        assertEquals("Erro\nDigite a empresa", esperarMensagem(cadastro));

        digitar(cadastro, R.id.edtProLisCadGerEmpresaCodigo, "1");
        tocar(cadastro, R.id.ProdutoListaItemBtnVerificar);
        // The verify lookup answers asynchronously, so esperar polls until the lookup text starts
        // with the bracket that opens the server's answer.
        esperar(() -> texto(cadastro, R.id.ProdutoListaItemLkpTxtCodBarra).startsWith("["));
        // Stock 7 and supplier 5 come straight from the rows seeded on the server above.
        assertEquals("[ESTOQUE: 7] [FORNECEDOR PRINCIPAL: 5 - DISTRIBUIDORA ABC LTDA] - CANETA", texto(cadastro, R.id.ProdutoListaItemLkpTxtCodBarra));

        digitar(cadastro, R.id.ProdutoListaItemTxtQuantidade, "20");
        tocar(cadastro, R.id.ProdutoListaItemBtnOk);
        salvar(cadastro);
        assertEquals("1", lerBase("select count(*) from produto_lista where tipo = " + ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE.ordinal()));
        assertEquals("10=20", lerBase(SQL_ITENS));
    }
}
