/*
 * Sets up a school list on a local test server and a print layout in the device database, then
 * prints the list through BluetoothPrinterLayoutListaEscolar to a paired printer name. Setup
 * writes both databases and loads Parametros, which holds the server address and port and the
 * printer name and type, before pairing. The test builds the printer from those same parameters.
 * The output is split into lines with control sequences removed, so the assertions compare only
 * the printed text.
 */
package melbeTec.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bluetooth.DispositivoBluetooth;

import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.geral.Parametros;

import java.util.ArrayList;
import java.util.List;

// A lista escolar do servidor impressa pelo layout da base chega ao aparelho Bluetooth com as seções na ordem de
// layout_ordem e as linhas/colunas dos itens do layout (itens marcados para não imprimir ficam de fora)
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterLayoutTest extends TesteFuturaMobile {

    /**
     * The same name appears in the parameters row, the pairing and the capture of printed output,
     * so all three must match.
     */
    private static final String IMPRESSORA = "MPT-II";

    @Before
    public void iniciar() throws Exception {
        // The server's port goes into parametros.servidor_portalocal below, next to IP 127.0.0.1.
        int porta = iniciarServidor();
        // List 50 has two items: product 2 with quantity 2 (row 501) and product 1 with quantity 1
        // (row 502).
        noServidor("insert into produto_lista (id, fk_empresa, fk_tabela_preco, descricao, tipo, status) values (50, 1, 1, '1 ANO A', 0, 0)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, fk_produto_cod_barra, quantidade) values (501, 50, 2, 2, 2)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, fk_produto_cod_barra, quantidade) values (502, 50, 1, 1, 1)");

        naBase("insert into parametros (_id, servidor_iplocal, servidor_portalocal, servidor_preferencial, utiliza_impressora_bluetooth, "
                        + "impressora_bluetooth_tipo, impressora_bluetooth_nome) values (1, '127.0.0.1', " + porta + ", 2, 'S', 0, '" + IMPRESSORA + "')",
                "insert into layout (_id, tipo, descricao, quant_colunas) values (7, 1, 'LISTA ESCOLAR', 32)",
                // seções: rodapé gravado primeiro, mas a ordem manda cabeçalho, itens, rodapé
                "insert into layout_ordem (_id, fk_layout, secao, ordem) values (1, 7, 2, 3)",
                "insert into layout_ordem (_id, fk_layout, secao, ordem) values (2, 7, 0, 1)",
                "insert into layout_ordem (_id, fk_layout, secao, ordem) values (3, 7, 1, 2)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (10, 7, 1, 0, 1, 8, '', 'DESCRICAO', 0, 'S', 1)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (11, 7, 0, 0, 1, 1, 'LISTA:', '', 0, 'S', 1)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (12, 7, 0, 0, 2, 1, 'OCULTO', '', 0, 'N', 0)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (20, 7, 1, 1, 1, 22, '', 'QUANTIDADE', 0, 'S', 0)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (21, 7, 1, 1, 1, 1, '', 'LKP_PRODUTO', 20, 'S', 0)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (30, 7, 2, 2, 1, 1, '', '', 0, 'S', 0)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (31, 7, 0, 2, 2, 1, 'TOTAL', '', 0, 'S', 0)",
                "insert into layout_item (_id, fk_layout, tipocampo, secao, linha, coluna, descricao, campo, tamanho_maximo, imprime, fonte) values (32, 7, 1, 2, 2, 20, '', 'TOTAL_PRODUTO', 0, 'S', 0)");
        // LoadDB must succeed, because the builder below reads the printer name and type from this
        // row.
        assertTrue(Parametros.getInstace().LoadDB(1));

        DispositivoBluetooth.parear(IMPRESSORA);
    }

    // Linhas de texto recebidas pelo aparelho, sem os comandos ESC/POS
    private List<String> linhasRecebidas() {
        List<String> linhas = new ArrayList<>();
        for (String linha : impresso(IMPRESSORA).split("\n")) {
            // Removes ESC @ and ESC followed by !, a or d with one argument byte, which are the
            // ESC/POS reset, print mode, alignment and line feed commands.
            linha = linha.replaceAll("\u001B(@|!.|a.|d.)", "");
            // Lines left empty after stripping are dropped, so the count covers text lines only.
            if (!linha.trim().isEmpty())
                linhas.add(linha);
        }
        return linhas;
    }

    @Test
    public void listaImpressaNaOrdemDoLayout() throws Exception {
        // No activity is passed; device name and type come only from Parametros.
        BluetoothPrinter printer = BluetoothPrinterBuilder.getInstance().setActivity(null)
                .setDeviceName(Parametros.getInstace().getImpressoraBluetoothNome())
                .setPrinterDeviceType(Parametros.getInstace().getImpressoraBluetoothTipo()).build();
        // Uses layout 7 and list 50 from the setup.
        new BluetoothPrinterLayoutListaEscolar(printer, 7, 50, null).print();

        List<String> linhas = linhasRecebidas();
        // Five lines: one header line with the hidden line left out, two items and two footer
        // lines. The list text is shown if the count fails.
        assertEquals(linhas.toString(), 5, linhas.size());
        // "LISTA:" takes columns 1 to 6, so column 7 is a space and the description starts at
        // column 8.
        assertEquals("LISTA: 1 ANO A", linhas.get(0));
        // "ARROZ TIPO 1 5KG" is 16 characters, padded with spaces through column 21, so the
        // quantity 2 lands on column 22.
        assertTrue(linhas.get(1), linhas.get(1).startsWith("ARROZ TIPO 1 5KG     2"));
        assertTrue(linhas.get(2), linhas.get(2).startsWith("CAFE TORRADO 500G    1"));
        // The footer's separator item fills the full 32 columns of the layout with dashes.
        assertEquals("--------------------------------", linhas.get(3));
        // TOTAL plus 14 spaces fills columns 1 to 19, so TOTAL_PRODUTO starts at column 20.
        assertTrue(linhas.get(4), linhas.get(4).startsWith("TOTAL              73"));
        // The item marked imprime 'N' must not show up in any line.
        for (String linha : linhas)
            assertFalse(linha, linha.contains("OCULTO"));
    }
}
