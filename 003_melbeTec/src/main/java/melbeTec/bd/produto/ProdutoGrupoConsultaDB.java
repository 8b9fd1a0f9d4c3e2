/*
 * Lists product groups by supplying BaseConsulta's SQL pieces: the selected columns and an
 * optional filter. It also gives the order by description and no grouping or having clause.
 */
package melbeTec.bd.produto;

import futura.android.basedados.br.sistema.BaseConsulta;

// Consulta local dos grupos de produto (categorias do catálogo)
public class ProdutoGrupoConsultaDB extends BaseConsulta {

    private boolean mExisteProduto = false;

    public void setExisteProduto(boolean pExisteProduto) {
        mExisteProduto = pExisteProduto;
    }

    @Override
    protected String getSQL() {
        return "select g._id, g.descricao, g.foto from produto_grupo g";
    }

    @Override
    protected String getFiltro() {
        // With the flag off no filter is returned. With it on, only groups that reach at least one
        // product through one of their subgroups are listed.
        if (!mExisteProduto) {
            return null;
        }
        return "exists(select 1 from produto p inner join produto_subgrupo s on (s._id = p.fk_produto_subgrupo)"
                + " where s.fk_produto_grupo = g._id)";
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
        return "g.descricao";
    }
}
