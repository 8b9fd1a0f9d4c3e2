/*
 * Builds the server-side query that lists sales orders and sales quotes. It supplies the base
 * SELECT, a WHERE filter and an ordering, which the base class combines and runs. Every criterion
 * is read from the PedidoVendaConsultaDB given to setPedidoConsultaDB, so that setter must be
 * called before getSQL, getFiltro or getOrdem, or they throw NullPointerException. The period
 * column chosen in that object feeds the DATA column, the date-range filter and the sort, so all
 * three refer to the same date.
 */
package br.com.syrotix.replicador.consulta;

import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.consulta.online.br.ConsultaOnLineUtils;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.bd.pedido.PedidoVendaConsultaDB;
import melbeTec.replicador.consulta.BaseConsultaServidor;

public class PedidoVendaConsultaServidor extends BaseConsultaServidor
{
    /**
     * Holds every filter value this query uses; the class keeps no filter state of its own, which
     * is why limparFiltro has nothing to reset.
     */
    private PedidoVendaConsultaDB mPedidoConsultaDB;

    public PedidoVendaConsultaServidor()
    {
        super();

        // Registers the result columns with their format types; each name must match an alias
        // produced by getSQL, e.g. DATA is the cast period column.
        addCampo("ID",                 ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("FK_EMPRESA",         ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("FK_FATURA_PRAZO",    ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("FANTASIA_CADASTRO",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DATA",               ReplicadorBaseCmd.FormatTipo.DATE);
        addCampo("NRO_PEDIDO",         ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("TOTAL_PEDIDO",       ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("FANTASIA_EMPRESA",   ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("STATUS",             ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("ORIGEM",             ReplicadorBaseCmd.FormatTipo.INTEGER);
    }

    public void setPedidoConsultaDB(PedidoVendaConsultaDB pPedidoConsultaDB)
    {
        mPedidoConsultaDB = pPedidoConsultaDB;
    }


    @Override
    protected String getSQL()
    {
        // The period column name is concatenated straight into the SQL and cast to DATE, so a
        // column that holds a time of day comes back as a date only.
        return "SELECT P.ID, " +
                "    P.FK_EMPRESA, " +
                "    P.FK_FATURA_PRAZO, " +
                "    P.NRO_PEDIDO, " +
                "    (E.FANTASIA)FANTASIA_EMPRESA, " +
                "    (C.FANTASIA)FANTASIA_CADASTRO, " +
                "    P.TOTAL_PEDIDO, " +
                "    CAST(P."+ this.mPedidoConsultaDB.getPeriodo().getCampo()+" AS DATE)DATA, " +
                "    P.STATUS, " +
                "    P.ORIGEM " +
                "FROM PEDIDO P " +
                "INNER JOIN CADASTRO C ON (C.ID = P.FK_CADASTRO) " +
                "INNER JOIN CADASTRO E ON (E.ID = P.FK_EMPRESA) " +
                "INNER JOIN TIPO_PEDIDO TP ON (TP.ID = P.FK_TIPO_PEDIDO)";

    }

    @Override
    protected String getFiltro()
    {
        String pFiltro = "";
        // Two fixed conditions go in first on every call: origin PDV_PAF_SC is excluded and only
        // tipo VENDA or ORCAMENTO_VENDA is kept, both compared by enum ordinal, so reordering
        // those enum constants changes the numbers sent to the database.
        pFiltro = BaseDadosUtil.SetFiltro("P.ORIGEM <> "+ TiposPedido.PedidoOrigem.PDV_PAF_SC.ordinal(),pFiltro);
        pFiltro = BaseDadosUtil.SetFiltro( "((tp.tipo = " + TiposPedido.TipoPedidoTipo.VENDA.ordinal()
                + ") or (tp.tipo = " + TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA.ordinal() + "))",
                pFiltro ) ;


        // Trimming is used only for this emptiness test; the text put into the SQL keeps its
        // spaces.
        if(!this.mPedidoConsultaDB.getSearchFiltroView().trim().equals(""))
        {
            // aspas simples duplicadas para o texto digitado nao quebrar o literal SQL
            String busca = this.mPedidoConsultaDB.getSearchFiltroView().replace("'", "''");
            // Example "123" matches orders whose fantasia contains 123 ignoring case, whose
            // nro_pedido equals '123', or whose id is 123; "Ana" gets no id clause.
            // isNumeroInteiro receives the untrimmed text, so " 123" or a value outside the int
            // range also skips the id clause.
            pFiltro = BaseDadosUtil.SetFiltro(
            "(("
                    + "upper(c.fantasia) like upper('%"+ busca+"%')) "
                        +"or (p.nro_pedido = '"+busca+"') "
                        + (isNumeroInteiro(this.mPedidoConsultaDB.getSearchFiltroView())?"or (p.id = '"+this.mPedidoConsultaDB.getSearchFiltroView()+"')":"") +")"
                   , pFiltro);
        }
        // Each non-null criterion here adds one equality condition, and null leaves that column
        // unrestricted; pFiltro is passed through each call so the conditions accumulate.
        if(this.mPedidoConsultaDB.getId() != null)
        {
            pFiltro = BaseDadosUtil.SetFiltroInteger("p.id",pFiltro, this.mPedidoConsultaDB.getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if(this.mPedidoConsultaDB.getNroPedido() != null)
        {
            pFiltro = BaseDadosUtil.SetFiltroString("p.nro_pedido",pFiltro, this.mPedidoConsultaDB.getNroPedido(), BaseDadosUtil.FiltroStringTipo.IGUAL);
        }

        if(this.mPedidoConsultaDB.getEmpresaInteger() != null)
        {
            pFiltro = BaseDadosUtil.SetFiltroInteger("p.fk_empresa",pFiltro, this.mPedidoConsultaDB.getEmpresaInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if(this.mPedidoConsultaDB.getCadastroInteger() != null)
        {
            pFiltro = BaseDadosUtil.SetFiltroInteger("p.fk_cadastro",pFiltro, this.mPedidoConsultaDB.getCadastroInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        // The same vendor id is tested against both fk_vendedor and fk_vendedor_externo, and the
        // pair is handed to SetFiltro as a single expression before joining pFiltro.
        if(this.mPedidoConsultaDB.getVendedorInteger() != null)
        {
            // filtros de vendedor e vendedor externo montados a parte e depois agregados ao filtro principal
            pFiltro = BaseDadosUtil.SetFiltro(BaseDadosUtil.SetFiltroInteger("p.fk_vendedor_externo",
                    BaseDadosUtil.SetFiltroInteger("p.fk_vendedor","", this.mPedidoConsultaDB.getVendedorInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL,true),
                    this.mPedidoConsultaDB.getVendedorInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL,true), pFiltro);
        }

        // The two bounds are inclusive and independent: with only getDataIni set, the range has no
        // upper end.
        if(this.mPedidoConsultaDB.getDataIni() != null)
        {
            pFiltro = BaseDadosUtil.SetFiltro("p."+ this.mPedidoConsultaDB.getPeriodo().getCampo()
                    +" >= "+ ConsultaOnLineUtils.getDateStr(this.mPedidoConsultaDB.getDataIni()),pFiltro);
        }
        if(this.mPedidoConsultaDB.getDataFim() != null)
        {
            pFiltro = BaseDadosUtil.SetFiltro("p."+ this.mPedidoConsultaDB.getPeriodo().getCampo()
                    +" <= "+ ConsultaOnLineUtils.getDateStr(this.mPedidoConsultaDB.getDataFim()),pFiltro);
        }

        // Status is compared by enum ordinal, like the fixed conditions above.
        if(this.mPedidoConsultaDB.getPedidoStatus() != null)
            pFiltro = BaseDadosUtil.SetFiltroInteger("p.status",pFiltro, this.mPedidoConsultaDB.getPedidoStatus().ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        return pFiltro;
    }

    /**
     * No GROUP BY text is supplied for this query.
     */
    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        // No HAVING text is supplied either.
        return null;
    }

    @Override
    protected String getOrdem()
    {
        // Newest first by the same period column used in the filter; nro_pedido descending orders
        // rows that share a date.
        return "p."+ this.mPedidoConsultaDB.getPeriodo().getCampo()+" desc, p.nro_pedido desc";
    }

    /**
     * Returns true only when Integer.parseInt accepts the whole string; any exception gives false,
     * e.g. "12a" or "3000000000".
     */
    private static boolean isNumeroInteiro(String numero)
    {
        boolean isNumeroInteiro = false;
        try
        {
            Integer.parseInt(numero);
            isNumeroInteiro = true;
        }
        catch (Exception e) {}

        return isNumeroInteiro;
    }

    /**
     * Left empty because all filter values live in mPedidoConsultaDB.
     */
    @Override
    public void limparFiltro()
    {

    }

}
