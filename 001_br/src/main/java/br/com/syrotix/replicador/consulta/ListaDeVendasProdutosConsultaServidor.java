/*
 * Builds a server-side query that lists the products of one sales list, with quantity, discount,
 * barcode, unit, the price from a chosen price table and, depending on a global parameter, the
 * stock balance for a company. The constructor registers the typed output columns and asks for a
 * JSON-formatted result. getSQL, getFiltro and getOrdem are then used to build the select, the
 * WHERE clause and the ORDER BY. getSQL writes the company and price table ids straight into the
 * SQL text. limparFiltro clears only the list and product filters.
 */
package br.com.syrotix.replicador.consulta;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class ListaDeVendasProdutosConsultaServidor extends BaseConsultaServidor
{

    /**
     * All four values start as null; the price table id and the company id are concatenated
     * directly into the SQL text, so they must be set before getSQL is used.
     */
    private TrackableField<Integer> mProdutoId = new TrackableField<Integer>(null);
    private TrackableField<Integer> mListaId = new TrackableField<Integer>(null);
    private TrackableField<Integer> mEmpresaId = new TrackableField<Integer>(null);
    private TrackableField<Integer> mTabelaPrecoId = new TrackableField<Integer>(null);

    public ListaDeVendasProdutosConsultaServidor()
    {
        // Each registered name matches an alias produced by getSQL, and the declared type says how
        // that column is formatted in the result.
        super.addCampo("QUANTIDADE", ReplicadorBaseCmd.FormatTipo.FLOAT);
        super.addCampo("LKP_PRODUTO", ReplicadorBaseCmd.FormatTipo.STRING);
        super.addCampo("LKP_CODIGO_BARRA", ReplicadorBaseCmd.FormatTipo.STRING);
        super.addCampo("ESTOQUE", ReplicadorBaseCmd.FormatTipo.FLOAT);
        super.addCampo("PRECO", ReplicadorBaseCmd.FormatTipo.FLOAT);
        super.addCampo("ID", ReplicadorBaseCmd.FormatTipo.INTEGER);
        super.addCampo("STATUS_MOBILE", ReplicadorBaseCmd.FormatTipo.INTEGER);
        super.addCampo("LKP_TABELA_PRECO", ReplicadorBaseCmd.FormatTipo.STRING);
        super.addCampo("SUBGRUPO_ID", ReplicadorBaseCmd.FormatTipo.INTEGER);
        super.addCampo("DESCONTO_PERCENTUAL", ReplicadorBaseCmd.FormatTipo.FLOAT);
        // Makes the server run this as a query whose result comes back as formatted JSON.
        super.mConsulta.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_FORMATADA_JSON);
    }

    @Override
    protected String getFiltro()
    {
        String Where = "";
        // The list condition is always added first, while the product condition below is added
        // only when a product id is set, narrowing the list to that single product.
        Where = BaseDadosUtil.SetFiltroInteger("LIT.FK_PRODUTO_LISTA", Where, getListaId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        if (getProdutoId() != null)
        {
            Where = BaseDadosUtil.SetFiltroInteger("PROD.ID", Where, getProdutoId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        return Where;
    }

    @Override
    protected String getOrdem()
    {
        // Order comes from the global parameters: ALFABETICA sorts by product description,
        // POR_SEQUENCIA by the item's position in the list, and any other value yields an empty
        // order.
        switch (Parametros.getInstace().getOrdemListaPadrao())
        {
            case ALFABETICA:
                return "PROD.DESCRICAO";
            case POR_SEQUENCIA:
                return "LIT.SEQUENCIA";
            default:
                return "";

        }
    }

    @Override
    protected String getGroupBy()
    {
        return null;
    }

    @Override
    protected String getHaving()
    {
        return null;
    }

    @Override
    protected String getSQL()
    {
        String SQL = "";
        SQL += "select ";
        SQL += "   LIT.ID as LISTA_ID, ";
        SQL += "      LIT.QUANTIDADE as QUANTIDADE, ";
        SQL += "      LIT.PERCENTUAL_DESCONTO as DESCONTO_PERCENTUAL, ";
        SQL += "      (PROD.DESCRICAO)LKP_PRODUTO, ";
        SQL += "      (PROD.STATUS) LKP_PRODUTO_STATUS, ";
        SQL += "      (PrCodBr.CODIGO_BARRA) LKP_CODIGO_BARRA, ";
        SQL += "       un.Sigla LKP_Unidade, ";
        SQL += "       PROD.ID AS ID, ";
        SQL += "       PROD.FK_PRODUTO_SUBGRUPO AS SUBGRUPO_ID, ";
        SQL += "       PROD.STATUS_MOBILE AS STATUS_MOBILE, ";
        SQL += "       Tp.descricao as LKP_TABELA_PRECO,";

        // Any stock setting other than NAO_VALIDA reads each product's balance from
        // SP_GET_PRODUTO_SALDO for the current company; otherwise a constant 0 is used, so the
        // ESTOQUE column exists in both cases.
        if (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA)
        {
            SQL += (" (SELECT SALDO FROM SP_GET_PRODUTO_SALDO(" + getEmpresaId() + ", PROD.ID)) as ESTOQUE,");
        }
        else
        {
            SQL += (" (0) as ESTOQUE,");
        }

        // The inner join with PRODUTO_PRECO drops list items whose product has no price in the
        // chosen table, while the left joins keep items that have no unit or no barcode.
        SQL += "        pp.VALOR as PRECO " +
                "  from PRODUTO_LISTA_ITEM LIT " +
                "  left join PRODUTO PROD on ( LIT.FK_PRODUTO = PROD.ID) " +
                " inner join PRODUTO_PRECO pp on (pp.fk_produto = prod.id and pp.fk_tabela_preco = " + getTabelaPrecoId() + ")" +
                " inner join TABELA_PRECO Tp on (Tp.ID = " + getTabelaPrecoId() + ") " +
                " left join PRODUTO_UNIDADE UN on  (UN.ID = PROD.FK_PRODUTO_UNIDADE) " +
                " left  join PRODUTO_CODIGO_BARRA PrCodBr on (PrCodBr.ID = LIT.FK_PRODUTO_COD_BARRA)";
        return SQL;
    }

    /**
     * Leaves the company and price table untouched, so the same query object can be reused for
     * another list.
     */
    public void limparFiltro()
    {
        setListaId(null);
        setProdutoId(null);
    }

    public Integer getListaId()
    {
        return mListaId.get();
    }

    public void setListaId(Integer pListaId)
    {
        mListaId.set(pListaId);
    }

    public Integer getEmpresaId()
    {
        return mEmpresaId.get();
    }

    /**
     * Sets the company id that getSQL passes to the stock procedure.
     */
    public void setmEmpresaId(Integer pEmpresa)
    {
        mEmpresaId.set(pEmpresa);
    }

    public Integer getTabelaPrecoId()
    {
        return mTabelaPrecoId.get();
    }

    public void setTabelaPrecoId(Integer pTabAtiva)
    {
        mTabelaPrecoId.set(pTabAtiva);
    }

    public Integer getProdutoId()
    {
        return mProdutoId.get();
    }

    public void setProdutoId(Integer pProd)
    {
        mProdutoId.set(pProd);
    }

}
