/*
 * Runs the online queries opened from the main menu against a substitute server seeded with
 * noServidor, checking the rows each result list shows. Each test opens a query from MainView and
 * waits for its list to fill. It then opens the filters through the action_filter menu item, sets
 * type, codes and dates, and presses the query button. That opens a new ConsultaOnLineView whose
 * list is read again. Rows are compared as the joined strings built by esperarResultado.
 */
package br.com.syrotix.consulta.online.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.consulta.online.controle.ConsultaOnlineContasControle;
import br.com.syrotix.consulta.online.controle.ConsultaOnlineMovCaixaControle;
import br.com.syrotix.consulta.online.controle.ConsultaOnlineVendasControle;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.ConsultaOnlineContasPagarView;
import br.com.syrotix.view.ConsultaOnlineContasReceberView;
import br.com.syrotix.view.ConsultaOnlineMovCaixaView;
import br.com.syrotix.view.ConsultaOnlineVendasView;
import br.com.syrotix.view.MainView;

import futura.android.util.br.customizacoes.Getlookup;

// Consultas on-line do menu principal: o resultado vem do servidor substituto; o menu Filtros abre os filtros do tipo
@RunWith(RobolectricTestRunner.class)
public class ConsultaOnLineViewTest extends TesteFuturaMobile {

    /**
     * Main screen opened after the import in the setup; every test starts its query from its menu.
     */
    private MainView mPrincipal;

    @Before
    public void iniciar() throws Exception {
        iniciarComImportacao();
        mPrincipal = abrirMainView();
    }

    // Espera (até 10 s) a consulta no servidor preencher a lista e devolve as linhas: "id | descrição | detalhe"
    private static String[] esperarResultado(Activity pTela) throws Exception {
        ListView lista = pTela.findViewById(R.id.ConsultaOnLine_lstResultado);
        // The list has no adapter until the answer arrives, so a null adapter after the wait means
        // the query did not return; the message then carries any overlay text and the latest
        // dialog to show why.
        esperar(() -> lista.getAdapter() != null);
        assertNotNull("a consulta não voltou: " + mensagemSobreposta(pTela) + " / " + ShadowDialog.getLatestDialog(), lista.getAdapter());
        String[] linhas = new String[lista.getAdapter().getCount()];
        for (int i = 0; i < linhas.length; i++) {
            // Each row is built by the adapter with no recycled view and its three text views are
            // joined, for example "501 | MARIA | ...".
            android.view.View linha = lista.getAdapter().getView(i, null, lista);
            linhas[i] = ((TextView) linha.findViewById(R.id.LinhaPadraoTres_tvID)).getText() + " | "
                    + ((TextView) linha.findViewById(R.id.LinhaPadraoTres_tvDescricao)).getText() + " | "
                    + ((TextView) linha.findViewById(R.id.LinhaPadraoTres_tvDescricaoAlternativa)).getText();
        }
        return linhas;
    }

    private static <T extends Activity> T abrirFiltros(ConsultaOnLineView pConsulta, Class<T> pFiltros) {
        // The filters screen is started from the options menu, and abrirProxima opens the activity
        // that was started, typed as pFiltros.
        shadowOf(pConsulta).clickMenuItem(R.id.action_filter);
        return abrirProxima(pFiltros);
    }

    // Escolhe a data no calendário que o campo de data abre
    private static void escolherData(Activity pTela, int pCampo, int pAno, int pMes, int pDia) {
        pTela.findViewById(pCampo).performClick();
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so the 1-based month is lowered by one: month 5 is
        // passed as 4.
        calendario.updateDate(pAno, pMes - 1, pDia);
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ociosa();
    }

    private static void digitarCodigo(Activity pTela, int pCampo, String pCodigo) {
        EditText codigo = ((Getlookup) pTela.findViewById(pCampo)).getEditText();
        codigo.requestFocus();
        codigo.setText(pCodigo);
    }

    @Test
    public void vendasDoDiaEProdutosDoClienteNoPeriodo() throws Exception {
        // Orders 1 and 2 are sales for clients 2 and 3, while order 3, also for client 3, has
        // status 3 and must stay out of the product query. Items 1 and 2 belong to order 2, and
        // item 3 belongs to order 3.
        noServidor("insert into pedido (id, nro_pedido, fk_empresa, fk_cadastro, fk_tipo_pedido, origem, status, data_emissao, total_pedido)"
                        + " values (1, '501', 1, 2, 1, 0, 1, current_date, 45.5)",
                "insert into pedido (id, nro_pedido, fk_empresa, fk_cadastro, fk_tipo_pedido, origem, status, data_emissao, total_pedido)"
                        + " values (2, '420', 1, 3, 1, 0, 1, date '2024-05-06', 60)",
                "insert into pedido (id, nro_pedido, fk_empresa, fk_cadastro, fk_tipo_pedido, origem, status, data_emissao, total_pedido)"
                        + " values (3, '421', 1, 3, 1, 0, 3, date '2024-05-07', 99)",
                "insert into pedido_item (id, fk_pedido, fk_produto, valor_unitario, quantidade) values (1, 2, 1, 18.9, 2)",
                "insert into pedido_item (id, fk_pedido, fk_produto, valor_unitario, quantidade, valor_desconto) values (2, 2, 3, 2.99, 10, 7.7)",
                "insert into pedido_item (id, fk_pedido, fk_produto, valor_unitario, quantidade) values (3, 3, 2, 27.5, 1)");

        // do menu: os pedidos de hoje
        ConsultaOnLineView consulta = tocarEAbrir(mPrincipal, R.id.menu_consulta_online_vendas, ConsultaOnLineView.class);
        String[] linhas = esperarResultado(consulta);
        // The day's list may hold other orders, so the test requires only a row for order 501 with
        // client MARIA.
        assertTrue(String.join("\n", linhas), java.util.Arrays.stream(linhas).anyMatch(linha -> linha.startsWith("501 | MARIA | ")));

        // filtros: produtos vendidos ao cliente 3 em maio de 2024 (o pedido cancelado fica de fora)
        ConsultaOnlineVendasView filtros = abrirFiltros(consulta, ConsultaOnlineVendasView.class);
        ((Spinner) filtros.findViewById(R.id.cnsFiltrosTipo)).setSelection(ConsultaOnlineVendasControle.ConsultaTipo.PRODUTOS.ordinal());
        digitarCodigo(filtros, R.id.cnsFiltrosCliente, "3");
        escolherData(filtros, R.id.cnsFiltrosDataIni, 2024, 5, 1);
        escolherData(filtros, R.id.cnsFiltrosDataFim, 2024, 5, 31);
        filtros.findViewById(R.id.btnConsultarOnLineVendas).performClick();

        // Pressing the query button opens a fresh result screen, and that new screen is the one
        // read here.
        linhas = esperarResultado(abrirProxima(ConsultaOnLineView.class));
        assertEquals(2, linhas.length);
        // Product rows read "product id | description | quantity": product 1 sold 2 units in item
        // 1.
        assertTrue(linhas[0], linhas[0].startsWith("1 | CAFE TORRADO 500G | 2"));
        assertTrue(linhas[1], linhas[1].startsWith("3 | DETERGENTE NEUTRO 500ML | 10"));
        // The detergent value is net of discount: 2.99 × 10 = 29.90, minus 7.70 gives 22.20, shown
        // with a decimal comma and matched as "22,2".
        assertTrue(linhas[1], linhas[1].contains("22,2"));
    }

    @Test
    public void contasAReceberEmAbertoEUmaContaCampoACampo() throws Exception {
        ConsultaOnLineView consulta = tocarEAbrir(mPrincipal, R.id.menu_consulta_online_contas_receber, ConsultaOnLineView.class);
        String[] linhas = esperarResultado(consulta);
        // The unfiltered receivables list holds two titles, with NF 100/1 before NF 101/1.
        assertEquals(2, linhas.length);
        assertTrue(linhas[0], linhas[0].startsWith("NF 100/1 | MARIA | "));
        assertTrue(linhas[1], linhas[1].startsWith("NF 101/1 | BOM PRECO | "));

        ListView lista = consulta.findViewById(R.id.ConsultaOnLine_lstResultado);
        // Clicking a row opens the item screen, which lists each field of that title as "Label:
        // value" in a list with the same id.
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        ConsultaOnLineItemView item = abrirProxima(ConsultaOnLineItemView.class);
        ListView campos = item.findViewById(R.id.ConsultaOnLine_lstResultado);
        assertEquals("Documento: NF 100/1", campos.getAdapter().getItem(0));
        assertEquals("Cadastro: MARIA", campos.getAdapter().getItem(1));
    }

    @Test
    public void contasAPagarQuitadasNoPeriodoDeVencimento() throws Exception {
        ConsultaOnLineView consulta = tocarEAbrir(mPrincipal, R.id.menu_consulta_online_contas_pagar, ConsultaOnLineView.class);
        // The default payables query returns one title, and the filtered query below must also
        // return exactly one, DUP 4900.
        assertEquals(1, esperarResultado(consulta).length);

        ConsultaOnlineContasPagarView filtros = abrirFiltros(consulta, ConsultaOnlineContasPagarView.class);
        ((Spinner) filtros.findViewById(R.id.cons_online_conta_filtros_dlg_spTipo)).setSelection(ConsultaOnlineContasControle.ConsultaTipo.QUITADAS.ordinal());
        ((Spinner) filtros.findViewById(R.id.cons_online_conta_filtros_dlg_spTipoData)).setSelection(1);
        escolherData(filtros, R.id.cons_online_conta_filtros_dlg_glDataIni, 2024, 5, 1);
        escolherData(filtros, R.id.cons_online_conta_filtros_dlg_glDataFim, 2024, 5, 31);
        filtros.findViewById(R.id.ConsultaOnlineContas_btnConsultar).performClick();

        String[] linhas = esperarResultado(abrirProxima(ConsultaOnLineView.class));
        assertEquals(1, linhas.length);
        assertTrue(linhas[0], linhas[0].startsWith("DUP 4900 | BOM PRECO | "));
    }

    @Test
    public void contasSemDataInicialAvisam() throws Exception {
        ConsultaOnLineView consulta = tocarEAbrir(mPrincipal, R.id.menu_consulta_online_contas_receber, ConsultaOnLineView.class);
        esperarResultado(consulta);
        ConsultaOnlineContasReceberView filtros = abrirFiltros(consulta, ConsultaOnlineContasReceberView.class);
        // Only the end date is set, so the query is refused with a warning instead of running, and
        // the warning text ends with the preencha_data_inicial string.
        escolherData(filtros, R.id.cons_online_conta_filtros_dlg_glDataFim, 2024, 5, 31);
        filtros.findViewById(R.id.ConsultaOnlineContas_btnConsultar).performClick();

        String texto = esperarMensagem(filtros);
        assertTrue(texto, texto.endsWith(filtros.getString(R.string.preencha_data_inicial)));
    }

    @Test
    public void movimentacaoDoCaixaDeHojeESoAsSaidas() throws Exception {
        // Opens a cash register now with an entry of 100 and a withdrawal of 30 (entrada_saida 1),
        // so both rows appear in the default list.
        noServidor("insert into caixa (id, fk_empresa, fk_terminal, abertura_data_hora) values (1, 1, 1, current_timestamp)",
                "insert into caixa_item (id, fk_caixa, tipo_pagamento, entrada_saida, valor, historico, data_hora)"
                        + " values (1, 1, 1, 0, 100, 'TROCO INICIAL', current_timestamp)",
                "insert into caixa_item (id, fk_caixa, tipo_pagamento, entrada_saida, valor, historico, data_hora)"
                        + " values (2, 1, 1, 1, 30, 'SANGRIA', current_timestamp)");

        ConsultaOnLineView consulta = tocarEAbrir(mPrincipal, R.id.menu_consulta_online_mov_caixa, ConsultaOnLineView.class);
        assertEquals(2, esperarResultado(consulta).length);

        ConsultaOnlineMovCaixaView filtros = abrirFiltros(consulta, ConsultaOnlineMovCaixaView.class);
        ((Spinner) filtros.findViewById(R.id.cnsCaixaMovTipo)).setSelection(ConsultaOnlineMovCaixaControle.ConsultaTipo.SAIDAS.ordinal());
        filtros.findViewById(R.id.ConsultaOnlineMovCaixa_btnConsultar).performClick();

        String[] linhas = esperarResultado(abrirProxima(ConsultaOnLineView.class));
        assertEquals(1, linhas.length);
        assertTrue(linhas[0], linhas[0].startsWith("2 | SANGRIA | "));
        assertTrue(linhas[0], linhas[0].contains("-30"));
    }
}
