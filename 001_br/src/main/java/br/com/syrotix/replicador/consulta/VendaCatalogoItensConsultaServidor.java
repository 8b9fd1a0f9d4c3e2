/*
 * Supplies the SQL pieces that BaseConsultaServidor asks for through its overridden hooks: the
 * select in getSQL, the filter in getFiltro, the grouping in getGroupBy and the ordering in
 * getOrdem. The setters and add methods only store state, and that state is read when the hooks
 * run, so callers set it before the query is built. Each result row is one product with its price
 * and how many of the client's orders contained it. limparFiltro resets only the two lists.
 */
package br.com.syrotix.replicador.consulta;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.replicador.consulta.BaseConsultaServidor;

import java.util.ArrayList;

// Sugestão de produtos no catálogo de venda: os que o cliente já comprou (mais comprados primeiro),
// ativos, dos tipos pedidos e fora do carrinho, com o preço da tabela do pedido
public class VendaCatalogoItensConsultaServidor extends BaseConsultaServidor
{
    private Integer mEmpresaInteger;
    private Integer mCadastroInteger;
    private Integer mTabelaInteger;
    /**
     * Holds ordinals of Produto.ProdutoTipo, not the enum values, with no repeats. The filter
     * compares prod.tipo against these numbers, so reordering the enum constants changes which
     * products match.
     */
    private final ArrayList<Integer> mProdutoTipos = new ArrayList<>();
    /**
     * Product ids that go into the NOT IN filter. An empty list adds no filter at all.
     */
    private final ArrayList<Integer> mIdsProduto = new ArrayList<>();

    public VendaCatalogoItensConsultaServidor()
    {
        super();

        // These names and types match the aliases in getSQL (ID, DESCRICAO, VALOR, TOTAL_COMPRAS),
        // so a column added to the select also needs its addCampo here.
        addCampo("ID",            ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("DESCRICAO",     ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("VALOR",         ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("TOTAL_COMPRAS", ReplicadorBaseCmd.FormatTipo.INTEGER);
    }

    public void setEmpresaInteger(Integer pEmpresaInteger)
    {
        mEmpresaInteger = pEmpresaInteger;
    }

    public void setCadastroInteger(Integer pCadastroInteger)
    {
        mCadastroInteger = pCadastroInteger;
    }

    public void setTabelaInteger(Integer pTabelaInteger)
    {
        mTabelaInteger = pTabelaInteger;
    }

    public void addProdutoTipo(Produto.ProdutoTipo pTipo)
    {
        if (!mProdutoTipos.contains(pTipo.ordinal()))
            mProdutoTipos.add(pTipo.ordinal());
    }

    // produto que já está no pedido: fica fora da sugestão
    public void addIdProduto(Integer pProdutoId)
    {
        if (!mIdsProduto.contains(pProdutoId))
            mIdsProduto.add(pProdutoId);
    }

    @Override
    protected String getSQL()
    {
        // When no price table is set, the subquery looks for table 0. If that finds no row,
        // COALESCE turns the price into 0.
        String tabelaId = mTabelaInteger != null ? String.valueOf(mTabelaInteger) : "0";

        // COUNT(DISTINCT P.ID) counts orders, not items. For example, items in orders 10, 10 and
        // 12 give 2. FIRST 1 keeps a single price when the table has several rows for the product.
        return "SELECT PROD.ID, " +
                "    PROD.DESCRICAO, " +
                "    COALESCE((SELECT FIRST 1 PP.VALOR FROM PRODUTO_PRECO PP " +
                "              WHERE PP.FK_PRODUTO = PROD.ID AND PP.FK_TABELA_PRECO = " + tabelaId + "), 0) VALOR, " +
                "    COUNT(DISTINCT P.ID) TOTAL_COMPRAS " +
                "FROM PEDIDO_ITEM PI " +
                "INNER JOIN PEDIDO P ON (P.ID = PI.FK_PEDIDO) " +
                "INNER JOIN PRODUTO PROD ON (PROD.ID = PI.FK_PRODUTO)";
    }

    @Override
    protected String getFiltro()
    {
        // sem cliente não há histórico de compras: a consulta não traz linhas
        String pFiltro = BaseDadosUtil.SetFiltroInteger("p.fk_cadastro", "",
                mCadastroInteger != null ? mCadastroInteger : 0, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // Inactive products are dropped even when the client bought them.
        pFiltro = BaseDadosUtil.SetFiltro("prod.status_mobile = " + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal(), pFiltro);

        // Without a company, orders from every company count toward TOTAL_COMPRAS.
        if (mEmpresaInteger != null)
            pFiltro = BaseDadosUtil.SetFiltroInteger("p.fk_empresa", pFiltro, mEmpresaInteger, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (!mProdutoTipos.isEmpty())
            pFiltro = BaseDadosUtil.SetFiltroIntegerIn("prod.tipo", pFiltro, mProdutoTipos);

        if (!mIdsProduto.isEmpty())
            pFiltro = BaseDadosUtil.SetFiltroIntegerNotIn("prod.id", pFiltro, mIdsProduto);

        return pFiltro;
    }

    @Override
    protected String getGroupBy()
    {
        // PROD.ID and PROD.DESCRICAO are the only plain columns in the select. The VALOR subquery
        // depends only on PROD.ID, so grouping by these two keeps one row per product.
        return "PROD.ID, PROD.DESCRICAO";
    }

    @Override
    protected String getHaving()
    {
        return null;
    }

    @Override
    protected String getOrdem()
    {
        // The alias TOTAL_COMPRAS is used, so the most-bought products come first. Ties are sorted
        // by description.
        return "TOTAL_COMPRAS desc, PROD.DESCRICAO";
    }

    @Override
    public void limparFiltro()
    {
        // Company, client and price table are left as they were. A reused instance must reset them
        // through their setters.
        mProdutoTipos.clear();
        mIdsProduto.clear();
    }
}
