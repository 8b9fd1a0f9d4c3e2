/*
 * Lists product subgroups ordered by description by supplying BaseConsulta's SQL pieces. The list
 * can be limited to one group and to subgroups that own at least one product.
 */
package melbeTec.bd.produto;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

// Consulta local dos subgrupos de um grupo de produto
public class ProdutoSubGrupoConsultaDB extends BaseConsulta {

    /**
     * Null means subgroups of every group are listed.
     */
    private Integer mGrupo = null;
    private boolean mExisteProduto = false;

    public void setGrupo(Integer pGrupo) {
        mGrupo = pGrupo;
    }

    public void setExisteProduto(boolean pExisteProduto) {
        mExisteProduto = pExisteProduto;
    }

    @Override
    protected String getSQL() {
        return "select s._id, s.fk_produto_grupo, s.descricao, s.foto from produto_subgrupo s";
    }

    @Override
    protected String getFiltro() {
        // The filter is built by passing the accumulated string through the BaseDadosUtil helpers,
        // the group condition first and the product-existence condition second. With no group and
        // the flag off it stays an empty string rather than null.
        String vFiltro = "";
        if (mGrupo != null) {
            vFiltro = BaseDadosUtil.SetFiltroInteger("s.fk_produto_grupo", vFiltro, mGrupo, BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if (mExisteProduto) {
            vFiltro = BaseDadosUtil.SetFiltro("exists(select 1 from produto p where p.fk_produto_subgrupo = s._id)", vFiltro);
        }
        return vFiltro;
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
        return "s.descricao";
    }
}
