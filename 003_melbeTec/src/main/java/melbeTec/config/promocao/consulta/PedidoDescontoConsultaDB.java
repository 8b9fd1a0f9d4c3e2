/*
 * Builds the query that reads sale discounts from pedido_desconto, split into four disjoint groups
 * by the genre set before it runs. getSQL normalizes nulls: status and tipo default to 0, hours to
 * 00:00:00 and the weekday flags to 'N'. getFiltro picks the rows of the chosen group. The other
 * overrides hand BaseConsulta no grouping and an ordering by _id.
 */
package melbeTec.config.promocao.consulta;

import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.model.geral.ParametrosTipos;

// Consulta dos descontos de venda (pedido_desconto) por gênero, com datas, horas e marcas no formato que o carregador lê
public class PedidoDescontoConsultaDB extends BaseConsulta {

    /**
     * The four genres split the rows with no overlap: variety-type rows, multiple-type rows, and
     * all other rows divided by whether fk_produto is set.
     */
    public enum PedidoDescontoGenero {
        GLOBAL, GLOBAL_VARIEDADE, PRODUTO, MULTIPRODUTO
    }

    /**
     * Defaults to GLOBAL, so a query run without setGeneroDesconto returns the discounts with no
     * product that are neither variety nor multiple type.
     */
    private PedidoDescontoGenero mGeneroDesconto = PedidoDescontoGenero.GLOBAL;

    public void setGeneroDesconto(PedidoDescontoGenero pGeneroDesconto) {
        mGeneroDesconto = pGeneroDesconto;
    }

    @Override
    protected String getSQL() {
        // Dates keep only their first 10 characters, so a stored date-time loses its time part;
        // the time window comes separately from hora_inicial and hora_final as HH:MM:SS, and a
        // null hour reads as midnight.
        return "select _id, ifnull(status, 0) as status, ifnull(tipo, 0) as tipo, fk_empresa, trtb_fk_tabela_origem, trtb_fk_tabela_destino, fk_tabela_preco_desconto,"
                + " fk_tabela_preco_variedade, fk_tabela_origem_variedade, fk_tabela_orgm_xvalor, fk_tabela_dstn_xvalor, fk_produto,"
                + " substr(data_inicio, 1, 10) as data_inicio, substr(data_final, 1, 10) as data_final,"
                + " levex_quant_leve, levex_quant_pague, acimax_quantidade, quantidade_variedade, acimax_desconto, trtb_quantidade,"
                + " ecommerce_desconto, produto_desconto, valor_xvalor,"
                + " ifnull(strftime('%H:%M:%S', hora_inicial), '00:00:00') as hora_inicial,"
                + " ifnull(strftime('%H:%M:%S', hora_final), '00:00:00') as hora_final,"
                + " ifnull(utiliza_semanal, 'N') as utiliza_semanal, ifnull(chk_domingo, 'N') as chk_domingo,"
                + " ifnull(chk_segunda, 'N') as chk_segunda, ifnull(chk_terca, 'N') as chk_terca, ifnull(chk_quarta, 'N') as chk_quarta,"
                + " ifnull(chk_quinta, 'N') as chk_quinta, ifnull(chk_sexta, 'N') as chk_sexta, ifnull(chk_sabado, 'N') as chk_sabado,"
                + " multi_quantidade, multi_desconto_variavel"
                + " from pedido_desconto";
    }

    @Override
    protected String getFiltro() {
        // The type codes are enum ordinals, so matching the stored tipo depends on the declaration
        // order of PedidoDescontoTipo; reordering that enum changes which rows each genre gets.
        int variedade = ParametrosTipos.PedidoDescontoTipo.Variedade.ordinal();
        int multiplo = ParametrosTipos.PedidoDescontoTipo.Multiplo.ordinal();
        switch (mGeneroDesconto) {
            case GLOBAL_VARIEDADE:
                return "tipo = " + variedade;
            case MULTIPRODUTO:
                return "tipo = " + multiplo;
            case PRODUTO:
                // A null fk_produto counts as 0, so PRODUTO takes rows with a product set and the
                // default GLOBAL takes rows with none; both leave out the variety and multiple
                // types.
                return "ifnull(fk_produto, 0) <> 0 and tipo not in (" + variedade + ", " + multiplo + ")";
            default:
                return "ifnull(fk_produto, 0) = 0 and tipo not in (" + variedade + ", " + multiplo + ")";
        }
    }

    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        return null;
    }

    @Override
    protected String getOrdem() {
        return "_id";
    }
}
