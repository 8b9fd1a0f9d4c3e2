/*
 * Builds the query for the items of one discount in pedido_desconto_item, ordered by _id, with a
 * null tipo read as 0. setFk_pedido_desconto should be called first, since the filter matches only
 * that id.
 */
package melbeTec.config.promocao.consulta;

import futura.android.basedados.br.sistema.BaseConsulta;

// Consulta dos itens (pedido_desconto_item) de um desconto multiproduto
public class PedidoDescontoItemConsultaDB extends BaseConsulta {

    private Integer mFk_pedido_desconto;

    public void setFk_pedido_desconto(Integer pFk_pedido_desconto) {
        mFk_pedido_desconto = pFk_pedido_desconto;
    }

    @Override
    protected String getSQL() {
        return "select _id, fk_pedido_desconto, fk_produto, codigo_barra, descricao, ifnull(tipo, 0) as tipo from pedido_desconto_item";
    }

    @Override
    protected String getFiltro() {
        // A null id becomes fk_pedido_desconto = 0 rather than the text null in the SQL, so it
        // selects only rows linked to id 0.
        return "fk_pedido_desconto = " + (mFk_pedido_desconto == null ? 0 : mFk_pedido_desconto);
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
