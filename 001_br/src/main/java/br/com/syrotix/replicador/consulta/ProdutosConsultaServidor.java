/*
 * Queries products with their price in one price table and, depending on a global parameter, their
 * stock balance for one company, returning the rows as formatted JSON. The company and price table
 * ids are concatenated into the SQL text, while the product id goes through the filter.
 * limparFiltro resets only the product id, so company and price table stay set between searches.
 */
package br.com.syrotix.replicador.consulta;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class ProdutosConsultaServidor extends BaseConsultaServidor
{
    /**
     * Optional product filter; null lists every product that has a price in the chosen table.
     */
    private TrackableField<Integer> mProdutoId      = new TrackableField<>(null);
    private TrackableField<Integer> mEmpresaId      = new TrackableField<>(null);
    private TrackableField<Integer> mTabelaPrecoId  = new TrackableField<>(null);

    public ProdutosConsultaServidor()
    {
        super();
        addCampo("QUANTIDADE", ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("LKP_PRODUTO", ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("LKP_CODIGO_BARRA", ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("ESTOQUE", ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("PRECO", ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("ID", ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("STATUS_MOBILE",                 ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("LKP_TABELA_PRECO",    ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("SUBGRUPO_ID",    ReplicadorBaseCmd.FormatTipo.INTEGER);

        // The JSON operation type is set once, here, rather than in every consultar call.
        this.mConsulta.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_FORMATADA_JSON);
    }


    @Override
    protected String getFiltro()
    {

        // Uses the PROD alias from getSQL; an empty string means no restriction.
        if (getProdutoId() != null)
            return BaseDadosUtil.SetFiltroInteger("PROD.ID","",getProdutoId(),BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        return "";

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
    public void limparFiltro()
    {
        // Company and price table ids are left as they are, since they shape the query itself.
        setProdutoId(null);
    }

    @Override
    protected String getOrdem()
    {
        return  "PROD.ID desc";
    }

    @Override
    protected String getSQL()
    {
       // The barcode subquery returns at most one barcode per product and null when there is none.
       // ESTOQUE comes from SP_GET_PRODUTO_SALDO with the company and product ids unless the
       // global parameter is NAO_VALIDA, in which case it is always 0; the parameter is read again
       // on each getSQL call. The inner join on PRODUTO_PRECO keeps only products priced in the
       // given table, and the TABELA_PRECO join puts that table's description on every row.
       return "select " +
              "     (PROD.DESCRICAO)   LKP_PRODUTO, " +
              "    (PROD.STATUS)       LKP_PRODUTO_STATUS,  " +
              "     (SELECT FIRST 1 CODIGO_BARRA FROM PRODUTO_CODIGO_BARRA WHERE FK_PRODUTO = PROD.ID) LKP_CODIGO_BARRA, " +
              "    (PROD.ID)           ID, " +
              "    (PROD.FK_PRODUTO_SUBGRUPO) SUBGRUPO_ID, " +
              "    (PROD.STATUS_MOBILE)            STATUS_MOBILE, " +
              "    (Tp.descricao)            LKP_TABELA_PRECO,"+

              (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA
                ? " (SELECT SALDO FROM SP_GET_PRODUTO_SALDO("+ getEmpresaId() +", PROD.ID)) as ESTOQUE,"
                : " (0) as ESTOQUE,")+

              "    (pp.VALOR)  PRECO  " +
              " from PRODUTO PROD  " +
              " inner join PRODUTO_PRECO pp on (pp.fk_produto = prod.id and pp.fk_tabela_preco = "+ getTabelaPrecoId()+") "+
              " inner join TABELA_PRECO Tp on (Tp.ID = "+ getTabelaPrecoId()+") "+
              " left join PRODUTO_UNIDADE UN on (UN.ID = PROD.FK_PRODUTO_UNIDADE)";
    }

    public Integer getEmpresaId() {
        return mEmpresaId.get();
    }

    /**
     * Must be set before getSQL when stock is calculated; a null id is written into the SQL as the
     * text null.
     */
    public void setmEmpresaId(Integer mEmpresaId) {
        this.mEmpresaId.set(mEmpresaId);
    }

    public Integer getTabelaPrecoId() {
        return mTabelaPrecoId.get();
    }

    /**
     * Must be set before getSQL; the id is written into the SQL twice, and a null id becomes the
     * text null in both joins.
     */
    public void setTabelaPrecoId(Integer tabelaPrecoId) {
        this.mTabelaPrecoId.set(tabelaPrecoId);
    }

    public Integer getProdutoId() {
        return mProdutoId.get();
    }

    public void setProdutoId(Integer id) {
        this.mProdutoId.set(id);
    }
}
