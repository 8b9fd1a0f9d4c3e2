/*
 * Tests the school list screen, opened from the other-info page of a new order. Setup puts a
 * group, subgroup and product 12 with price 9 on the device, and two schools with one list each on
 * the server. List 1 holds product 11 twice and product 10 three times; list 2 holds product 12
 * once. abrirListaEscolar walks client search, first client, new sale and order to reach the list,
 * keeping the order in mPedido. abrirProdutos picks a school, checks that list's row including its
 * total, and opens the products. The tests then cover swapping in a similar product, Bluetooth
 * printing and confirming the products into the order.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bluetooth.DispositivoBluetooth;

import br.com.syrotix.fragment.clientes.ClientesCadastroResumoFrag;
import br.com.syrotix.fragment.movimentacao.PedidoVendaCadastroOutrasInfoFrag;
import br.com.syrotix.genericmodel.R;

import melbeTec.model.geral.Parametros;

// Lista escolar: aberta do pedido (outras informações do PedidoVendaView), a escola e a lista vindas do servidor,
// os produtos para o pedido, a troca por um similar e a impressão
@RunWith(RobolectricTestRunner.class)
public class ListaEscolarViewTest extends TesteTelas {

    /**
     * Set only by abrirListaEscolar; the first test reads it to find the confirmed products in the
     * order.
     */
    private PedidoVendaView mPedido;

    @Before
    public void cadastrarListas() throws Exception {
        // The update has no where clause, so every product on the device, not only product 12,
        // ends up in subgroup 1 with type 0.
        naBase("insert into produto_grupo (_id, descricao) values (1, 'ESCOLAR')",
                "insert into produto_subgrupo (_id, fk_produto_grupo, descricao) values (1, 1, 'CADERNOS')",
                "insert into produto (_id, descricao, status, tipo) values (12, 'CADERNO BROCHURA', 0, 0)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (3, 12, 1, 9)",
                "update produto set fk_produto_subgrupo = 1, tipo = 0");
        // List 1 totals 2 × 12 + 3 × 2.5 = 31.50 and list 2 totals 1 × 9 = 9.00, the values
        // expected in each list's row.
        noServidor("insert into cadastro_escola (id, descricao) values (1, 'ESCOLA MONTEIRO LOBATO')",
                "insert into lista_escolar_serie (id, descricao) values (1, '1 ANO')",
                "insert into produto (id, descricao, status, status_mobile, tipo, fk_produto_subgrupo) values (10, 'CANETA', 0, 0, 0, 1)",
                "insert into produto (id, descricao, status, status_mobile, tipo, fk_produto_subgrupo) values (11, 'CADERNO', 0, 0, 0, 1)",
                "insert into produto (id, descricao, status, status_mobile, tipo, fk_produto_subgrupo) values (12, 'CADERNO BROCHURA', 0, 0, 0, 1)",
                "insert into produto_preco (id, fk_produto, fk_tabela_preco, valor) values (10, 10, 1, 2.5)",
                "insert into produto_preco (id, fk_produto, fk_tabela_preco, valor) values (11, 11, 1, 12)",
                "insert into produto_preco (id, fk_produto, fk_tabela_preco, valor) values (12, 12, 1, 9)",
                "insert into produto_lista (id, fk_empresa, fk_tabela_preco, descricao, tipo, status, fk_cadastro_escola, fk_serie, ano)"
                        + " values (1, 1, 1, 'LISTA PRIMEIRO ANO', 1, 0, 1, 1, 2026)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade, sequencia) values (1, 1, 11, 2, 1)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade, sequencia) values (2, 1, 10, 3, 2)",
                // a lista de outra escola, também no servidor
                "insert into cadastro_escola (id, descricao) values (2, 'ESCOLA CORA CORALINA')",
                "insert into produto_lista (id, fk_empresa, fk_tabela_preco, descricao, tipo, status, fk_cadastro_escola, fk_serie, ano)"
                        + " values (2, 1, 1, 'LISTA CORA PRIMEIRO ANO', 1, 0, 2, 1, 2026)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade, sequencia) values (3, 2, 12, 1, 1)");
    }

    // Do menu ao pedido novo do cliente (resumo do cliente, nova venda) e dele à lista escolar
    private ListaEscolarView abrirListaEscolar() {
        ClientesConsultaView consulta = tocarEAbrir(mPrincipal, R.id.menu_cliente, ClientesConsultaView.class);
        tocarMenu(consulta, R.id.menu_clientes_consulta_pesquisar);
        ClientesCadastroView cliente = abrirPrimeiroCliente(consulta);
        tocar(pagina(cliente, ClientesCadastroResumoFrag.class), R.id.BtVenda);
        // Kept in the field so the final assertions can look in the order screen after the list
        // closes.
        mPedido = abrirProxima(PedidoVendaView.class);
        tocar(pagina(mPedido, PedidoVendaCadastroOutrasInfoFrag.class), R.id.pedido_venda_item_lista);
        return abrirProxima(ListaEscolarView.class);
    }

    // A escola e a lista (a linha dela com o total) escolhidas: os produtos da lista na tela
    private static View abrirProdutos(ListaEscolarView pLista, String pEscola, String pLinhaDaLista, String pProduto) throws Exception {
        View tela = pLista.findViewById(android.R.id.content);
        tocarTexto(tela, pEscola);
        // The second |-separated field of the row is the list description; the pipe is escaped
        // because split takes a regex.
        String descricao = pLinhaDaLista.split("\\|")[1];
        // The whole row text, fields separated by |, is compared, so the total's format "R$:
        // 31,50" is checked too.
        assertEquals(pLinhaDaLista, textos(linha(tela, descricao)));
        tocarTexto(tela, descricao);
        // Tapping a list offers options; "Visualizar" loads its products, and achar confirms one
        // of them appeared.
        escolher("Visualizar");
        achar(tela, pProduto);
        return tela;
    }

    @Test
    public void produtosDaListaVaoParaOPedidoEALista() throws Exception {
        String impressora = "MPT-II";
        // Layout 7 prints DESCRICAO in section 0 and LKP_PRODUTO, at most 20 characters, in
        // section 1; the output is later expected to hold the list description and product names.
        naBase(
                "insert into layout (_id, tipo, descricao, quant_colunas) values (7, 1, 'LISTA ESCOLAR', 32)",
                "insert into layout_ordem (_id, fk_layout, secao, ordem) values (1, 7, 0, 1)",
                "insert into layout_ordem (_id, fk_layout, secao, ordem) values (2, 7, 1, 2)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (10, 7, 1, 0, 1, 1, '', 'DESCRICAO', 0, 'S', 0)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (20, 7, 1, 1, 1, 1, '', 'LKP_PRODUTO', 20, 'S', 0)");
        Parametros parametros = Parametros.getInstace();
        parametros.setUtilizaImpressoraBluetooth(true);
        parametros.setImpressoraBluetoothTipoInteger(0);
        parametros.setImpressoraBluetoothNome(impressora);
        parametros.setLayoutListaEscolarInteger(7);
        // The Bluetooth options and list layout 7 are saved before the list opens, so the print
        // button finds a configured printer.
        gravarParametros();
        DispositivoBluetooth.parear(impressora);

        ListaEscolarView lista = abrirListaEscolar();
        // 31,50 is list 1's total: 2 × 12,00 + 3 × 2,50.
        View tela = abrirProdutos(lista, "MONTEIRO LOBATO", "1|LISTA PRIMEIRO ANO|2026|1 ANO|R$: 31,50|", "CANETA");

        // troca do caderno por um similar
        tocar(linha(tela, "CADERNO"), R.id.ListaProdutoItemTrocaProdutoImageview);
        // Picking the brochure in the similar-products dialog replaces the notebook row in the
        // list.
        View similares = ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_ListaEscolarSimilarr_List);
        tocarTexto(similares, "BROCHURA");
        achar(tela, "BROCHURA");

        // a lista impressa na impressora Bluetooth
        tocar(tela, R.id.ListaEscolarProdutosImprimir);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Position 0 of the print choice dialog is picked, then the output is polled until CANETA
        // appears, since printing ends later.
        esperar(() -> impresso(impressora).contains("CANETA"));
        String texto = impresso(impressora);
        assertTrue(texto, texto.contains("LISTA PRIMEIRO ANO"));
        // "CADERNO" is also contained in "CADERNO BROCHURA", so this passes with or without the
        // swap.
        assertTrue(texto, texto.contains("CADERNO"));

        // os produtos da lista (com o similar) entram no pedido
        tocar(tela, R.id.ListaEscolarProdutosConfirmar);
        // Confirming closes the list and sends its current products, including the similar, to the
        // order.
        assertTrue(lista.isFinishing());
        View pedido = mPedido.findViewById(android.R.id.content);
        achar(pedido, "BROCHURA");
        achar(pedido, "CANETA");
    }

    @Test
    public void semImpressoraBluetoothAvisa() throws Exception {
        ListaEscolarView lista = abrirListaEscolar();
        // 9,00 is list 2's single item: 1 × 9,00.
        View tela = abrirProdutos(lista, "CORA CORALINA", "2|LISTA CORA PRIMEIRO ANO|2026|1 ANO|R$: 9,00|", "BROCHURA");
        tocar(tela, R.id.ListaEscolarProdutosImprimir);
        String aviso = esperarMensagem(tela);
        // Bluetooth printing was never turned on in this test, so printing shows this warning
        // instead.
        assertTrue(aviso, aviso.contains(lista.getString(R.string.impressora_bluetooth_nao_utilizada)));
    }
}
