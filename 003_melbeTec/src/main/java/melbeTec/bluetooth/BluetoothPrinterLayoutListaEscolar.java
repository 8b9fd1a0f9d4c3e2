/*
 * Feeds the layout printer with one product list read from the server. The item section gets one
 * record per list item, with quantity, description, barcode, price and total. Every other section
 * gets the single list header record. Each result set is fetched once per instance and then
 * reused, and each fetch opens and closes its own server connection through ConsultaServidor.
 */
package melbeTec.bluetooth;

import android.app.Activity;

import futura.android.basedados.br.BaseDados;
import futura.android.br.R;
import futura.android.application.br.ExceptionRes;
import futura.android.replicador.br.base.ReplicadorBaseCmd;
import futura.android.replicador.br.controle.ReplicadorConfig;

import com.lanronia.javaandroid.DSProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// Lista escolar (lista de venda do servidor) impressa pelo layout: cabeçalho e rodapé com a lista, itens com os produtos
public class BluetoothPrinterLayoutListaEscolar extends BluetoothPrinterLayout {

    /**
     * Id of the list on the server, written straight into the text of both queries.
     */
    private final Integer mListaId;
    /**
     * Cached header result, read by CABECALHO and RODAPE alike.
     */
    private ArrayList<HashMap<String, String>> mLista;
    /**
     * Cached item result, null until the item section first asks for records.
     */
    private ArrayList<HashMap<String, String>> mItens;

    public BluetoothPrinterLayoutListaEscolar(BluetoothPrinter pPrinter, Integer pLayoutId, Integer pListaId, Activity pActivity) {
        super(pPrinter, pLayoutId, pActivity);
        mListaId = pListaId;
    }

    @Override
    protected List<HashMap<String, String>> getRegistros(Secao pSecao) throws Exception {
        if (pSecao == Secao.ITENS) {
            // Price comes from the list's own price table, and TOTAL is quantity times that price.
            // Left joins keep items whose product, price or barcode is missing.
            if (mItens == null)
                mItens = new ConsultaServidor().consultar(
                        "select LIT.QUANTIDADE, PROD.DESCRICAO LKP_PRODUTO, PRCODBR.CODIGO_BARRA LKP_CODIGO_BARRA, PP.VALOR PRECO, "
                                + "(LIT.QUANTIDADE * PP.VALOR) TOTAL "
                                + "from PRODUTO_LISTA_ITEM LIT "
                                + "inner join PRODUTO_LISTA LST on (LST.ID = LIT.FK_PRODUTO_LISTA) "
                                + "left join PRODUTO PROD on (PROD.ID = LIT.FK_PRODUTO) "
                                + "left join PRODUTO_PRECO PP on (PP.FK_PRODUTO = LIT.FK_PRODUTO and PP.FK_TABELA_PRECO = LST.FK_TABELA_PRECO) "
                                + "left join PRODUTO_CODIGO_BARRA PRCODBR on (PRCODBR.ID = LIT.FK_PRODUTO_COD_BARRA) "
                                + "where LIT.FK_PRODUTO_LISTA = " + mListaId + " order by LIT.ID",
                        new String[]{"QUANTIDADE", "LKP_PRODUTO", "LKP_CODIGO_BARRA", "PRECO", "TOTAL"},
                        new ReplicadorBaseCmd.FormatTipo[]{ReplicadorBaseCmd.FormatTipo.FLOAT, ReplicadorBaseCmd.FormatTipo.STRING,
                                ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.FLOAT, ReplicadorBaseCmd.FormatTipo.FLOAT});
            // Later calls reuse the cached list without querying again.
            return mItens;
        }
        // Every section other than ITENS ends here, so header and footer print from the same
        // record. TOTAL_PRODUTO sums quantity times price over the list's items, and its inner
        // join leaves items without a price out of the sum.
        if (mLista == null)
            mLista = new ConsultaServidor().consultar(
                    "select LST.ID, LST.DESCRICAO, TP.DESCRICAO LKP_TABELA_PRECO, EMP.FANTASIA LKP_EMPRESA, LST.DESCONTO_PERCENTUAL, "
                            + "(select sum(LI.QUANTIDADE * PP.VALOR) from PRODUTO_LISTA_ITEM LI inner join PRODUTO_PRECO PP "
                            + "on (PP.FK_PRODUTO = LI.FK_PRODUTO and PP.FK_TABELA_PRECO = LST.FK_TABELA_PRECO) "
                            + "where LI.FK_PRODUTO_LISTA = LST.ID) TOTAL_PRODUTO "
                            + "from PRODUTO_LISTA LST "
                            + "left join TABELA_PRECO TP on (TP.ID = LST.FK_TABELA_PRECO) "
                            + "left join CADASTRO EMP on (EMP.ID = LST.FK_EMPRESA) "
                            + "where LST.ID = " + mListaId,
                    new String[]{"ID", "DESCRICAO", "LKP_TABELA_PRECO", "LKP_EMPRESA", "DESCONTO_PERCENTUAL", "TOTAL_PRODUTO"},
                    new ReplicadorBaseCmd.FormatTipo[]{ReplicadorBaseCmd.FormatTipo.INTEGER, ReplicadorBaseCmd.FormatTipo.STRING,
                            ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.FLOAT,
                            ReplicadorBaseCmd.FormatTipo.FLOAT});
        return mLista;
    }

    // Consulta direta no servidor (a impressão já roda fora da thread da tela)
    private static class ConsultaServidor extends ReplicadorBaseCmd {

        /**
         * Built with no parent argument. The REST settings come from the configuration parameters
         * stored in the local database.
         */
        ConsultaServidor() throws Exception {
            super(null);
            setRestConfig(ReplicadorConfig.getConfigParametros(BaseDados.getInstance()));
        }

        ArrayList<HashMap<String, String>> consultar(String pSQL, String[] pCampos, FormatTipo[] pTipos) throws Exception {
            // A failed connection raises impossivel_conectar before any query is sent.
            if (!Conectar())
                throw new ExceptionRes(R.string.impossivel_conectar);
            try {
                DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosJsonReturns retorno = getRegistrosJson(pSQL);
                // A false return turns the server's error text into the exception message.
                if (!retorno.returnValue)
                    throw new Exception(retorno.pErros);
                // Field names and format types are passed as parallel lists, one type per name in
                // the same order.
                return FormataValoresEq(retorno.pResult, new ArrayList<>(Arrays.asList(pCampos)), new ArrayList<>(Arrays.asList(pTipos)));
            } finally {
                // Disconnects on success and on failure alike.
                Desconectar();
            }
        }
    }
}
