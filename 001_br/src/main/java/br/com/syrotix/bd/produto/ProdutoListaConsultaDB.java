/*
 * Builds the local query that lists product lists with their company name, price table and a
 * computed send status, optionally limited to one list type. getSQL supplies the select and joins,
 * getFiltro the type condition, getOrdem the order, and group by and having stay null.
 * getSituacaoEnvio is static and parameterised by alias, item table and master column, so
 * ReposicaoConsultaDB reuses it for its own table.
 */
package br.com.syrotix.bd.produto;

import br.com.syrotix.model.produto.ProdutoLista;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

// Consulta local das listas de produtos de um tipo, com a situação de envio de cada lista
public class ProdutoListaConsultaDB extends BaseConsulta {

    /**
     * The SQL emits these constants' ordinal() values, so reordering them changes the numbers the
     * status column yields for the same rows.
     */
    public enum ProdutoListaEnvio {
        ENVIADO,
        PRODUTO_LISTA_PENDENTE,
        PRODUTO_LISTA_ITEM_PENDENTE,
        DADOS_PENDENTE
    }

    /**
     * null means no type filter, since getFiltro then returns null.
     */
    private ProdutoLista.ProdutoListaTipo mTipo = null;

    public ProdutoLista.ProdutoListaTipo getTipo() {
        return mTipo;
    }

    public void setTipo(ProdutoLista.ProdutoListaTipo pTipo) {
        mTipo = pTipo;
    }

    // Situação de envio (ProdutoListaEnvio) do registro de alias dado e dos seus itens
    protected static String getSituacaoEnvio(String pAlias, String pTabelaItens, String pCampoMestre) {
        // The when branches are tested in order: a negative _id wins, then any item with log = 1,
        // then the record's own log = 1. For example, _id 5 with log 1 and one item with log 1
        // yields PRODUTO_LISTA_ITEM_PENDENTE's ordinal, 2.
        return "(case when (" + pAlias + "._id < 0) then " + ProdutoListaEnvio.PRODUTO_LISTA_PENDENTE.ordinal()
                + " when exists(select 1 from " + pTabelaItens + " i where i." + pCampoMestre + " = " + pAlias + "._id and i.log = 1) then "
                + ProdutoListaEnvio.PRODUTO_LISTA_ITEM_PENDENTE.ordinal()
                + " when (" + pAlias + ".log = 1) then " + ProdutoListaEnvio.DADOS_PENDENTE.ordinal()
                + " else " + ProdutoListaEnvio.ENVIADO.ordinal() + " end)";
    }

    @Override
    protected String getSQL() {
        return "select pl._id, pl.descricao, pl.data_hora, pl.tipo,"
                + " emp.fantasia empresa_fantasia, tp.descricao tabela_preco,"
                + " " + getSituacaoEnvio("pl", "produto_lista_item", "fk_produto_lista") + " produtolistaenvio"
                + " from produto_lista pl"
                + " left join cadastro emp on (emp._id = pl.fk_empresa)"
                + " left join tabela_preco tp on (tp._id = pl.fk_tabela_preco)"
                + " where (1 = 1)";
    }

    @Override
    protected String getFiltro() {
        if (mTipo == null) {
            return null;
        }
        // Compares pl.tipo with the enum ordinal, so the third ProdutoListaTipo constant matches
        // tipo = 2.
        return BaseDadosUtil.SetFiltroInteger("pl.tipo", "", mTipo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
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
        // Newest first; _id desc orders lists that share the same data_hora.
        return "pl.data_hora desc, pl._id desc";
    }
}
