/*
 * Queries active sales lists (PRODUTO_LISTA) on the server, with their price table, company,
 * school series and item totals, and asks for the result as formatted JSON. Three trackable fields
 * hold the optional company, school and list-type criteria. getFiltro turns them into the WHERE
 * clause, and the list type also switches the ordering and how the company filter treats lists
 * with no company.
 */
package br.com.syrotix.replicador.consulta;

import solvorio.trackable.TrackableField;

import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class ListaDeVendasConsultaServidor extends BaseConsultaServidor {

    /**
     * Each criterion starts as null, and a null criterion adds no condition.
     */
    private TrackableField<Integer> mEmpresa = new TrackableField<>(null);
    private TrackableField<Integer> mEscola = new TrackableField<>(null);
    private TrackableField<TiposComum.TProdutoLista> mTipoLista = new TrackableField<>(null);

    public ListaDeVendasConsultaServidor()
    {
        addCampo("ID",                     ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("TABELA_PRECO_ID",        ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("LKP_TABELA_PRECO",       ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DESCRICAO",              ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("LKP_EMPRESA",            ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("TOTAL_LIQUIDO",          ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("ANO",                    ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("LKP_SERIE",              ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DESCONTO_PERCENTUAL",    ReplicadorBaseCmd.FormatTipo.FLOAT);
        // Sets the operation type of the shared query object to CONSULTA_FORMATADA_JSON.
        mConsulta.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_FORMATADA_JSON);

    }


    @Override
    protected String getFiltro() {

        // Only lists whose status equals the ordinal of TListVendStts_Ativo are returned, so the
        // enum order matters.
        String filtro = BaseDadosUtil.SetFiltroInteger("lst.status","",TiposComum.TListaVendaStatus.TListVendStts_Ativo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (getTipoLista() != null )
            filtro = BaseDadosUtil.SetFiltroInteger("lst.tipo",filtro,getTipoLista().ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (getEmpresa() != null){
            // School lists also accept lists with no company. For company 5 this adds
            // ((lst.fk_empresa = 5) or (lst.fk_empresa is null)); other types need an exact
            // company match.
            if ((getTipoLista() != null) && (getTipoLista() == TiposComum.TProdutoLista.PrLst_ListaEscolar))
                filtro = BaseDadosUtil.SetFiltro("((lst.fk_empresa = "+ getEmpresa() +") or (lst.fk_empresa is null))",filtro);
            else
                filtro = BaseDadosUtil.SetFiltroInteger("lst.fk_empresa",filtro,getEmpresa(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        if (getEscola() != null)
            filtro = BaseDadosUtil.SetFiltroInteger("lst.fk_cadastro_escola",filtro,getEscola(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        return filtro;
    }

    @Override
    protected String getOrdem() {

        // School lists sort by year, series and description; anything else, including no type,
        // sorts newest id first.
        if ((getTipoLista() != null) && (getTipoLista() == TiposComum.TProdutoLista.PrLst_ListaEscolar))
            return "LST.ANO, LST.FK_SERIE, LST.DESCRICAO";
        else
            return "LST.ID desc ";
    }

    @Override
    protected String getSQL() {
        StringBuilder SQLBuilder = new StringBuilder();

        SQLBuilder.append("     select ");
        SQLBuilder.append("LST.ID AS ID ");
        SQLBuilder.append("    ,    LST.DESCRICAO AS DESCRICAO");
        SQLBuilder.append("    ,     TP.ID TABELA_PRECO_ID");
        SQLBuilder.append("    ,     TP.DESCRICAO LKP_TABELA_PRECO");
        SQLBuilder.append("    ,     EMP.FANTASIA LKP_EMPRESA");
        SQLBuilder.append("    ,     EMP.ID EMPRESA_ID");
        SQLBuilder.append("    ,     lsi.TOTAL_QUANTIDADE");
        SQLBuilder.append("    ,     lsi.TOTAL_PRODUTO");
        // Net total applies the list's percentage discount to the item total, so 200 with 10%
        // gives 200 - 20 = 180.
        SQLBuilder.append("    ,     (lsi.TOTAL_PRODUTO - ((lsi.TOTAL_PRODUTO * LST.DESCONTO_PERCENTUAL)/100))TOTAL_LIQUIDO");
        SQLBuilder.append("    ,     LES.DESCRICAO LKP_SERIE");
        SQLBuilder.append("    ,     LST.ANO");
        SQLBuilder.append("    ,     LST.DESCONTO_PERCENTUAL ");
        SQLBuilder.append("         from PRODUTO_LISTA LST ");
        SQLBuilder.append("LEFT JOIN TABELA_PRECO TP ");
        SQLBuilder.append("on (TP.ID = LST.FK_TABELA_PRECO) ");
        SQLBuilder.append("LEFT JOIN CADASTRO EMP ");
        SQLBuilder.append("ON (EMP.ID = LST.FK_EMPRESA) ");
        SQLBuilder.append("LEFT JOIN LISTA_ESCOLAR_SERIE LES ");
        SQLBuilder.append("ON (LES.ID = LST.FK_SERIE) ");
        // The subquery sums quantity and quantity times price per list and price table. The join
        // keeps only the list's own price table, and the left join leaves totals null for lists
        // with no priced items.
        SQLBuilder.append("left join (select FK_PRODUTO_LISTA, pp.fk_tabela_preco, sum(li.Quantidade)TOTAL_QUANTIDADE, sum(li.Quantidade * pp.valor)TOTAL_PRODUTO ");
        SQLBuilder.append("from PRODUTO_LISTA_ITEM li ");
        SQLBuilder.append("inner join produto_preco pp on (pp.fk_produto = li.fk_produto) ");
        SQLBuilder.append("group by 1,2 )lsi ");
        SQLBuilder.append("on (lsi.fk_tabela_preco = LST.FK_TABELA_PRECO and lsi.FK_PRODUTO_LISTA = LST.ID)");

        return SQLBuilder.toString();

    }


    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        return null;
    }


    /**
     * Resets all three criteria to null, leaving only the active-status condition.
     */
    public void limparFiltro() {
        setEmpresa(null);
        setEscola(null);
        setTipoLista(null);
    }

    public Integer getEmpresa() {
        return mEmpresa.get();
    }

    public void setEmpresa(Integer empresa) {
        mEmpresa.set(empresa);
    }

    public Integer getEscola() {
        return mEscola.get();
    }

    public void setEscola(Integer escola) {
        mEscola.set(escola);
    }

    public TiposComum.TProdutoLista getTipoLista() {
        return mTipoLista.get();
    }

    public void setTipoLista(TiposComum.TProdutoLista listaTipo) {
        mTipoLista.set(listaTipo);
    }
}
