/*
 * Queries the status log entries of orders, together with the user name and the situation
 * description, newest entry first, optionally for one order only. It also defines two enums whose
 * constants show as translated text through string resources. The ordinals of PedidoEntregaStatus
 * are the numbers that PedidoVendaEntregaConsultaServidor writes into its STATUS column.
 */
package br.com.syrotix.replicador.consulta;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.consulta.BaseConsultaServidor;

public class PedidoVendaLogConsultaServidor extends BaseConsultaServidor
{
    /**
     * Optional order id; null returns log entries for every order.
     */
    private TrackableField<Integer> mId = new TrackableField<>(null);

    public PedidoVendaLogConsultaServidor()
    {
        super();

        // Registers typed columns; TIPO and STATUS are expected to come through Log.*, since
        // getSQL names neither column.
        addCampo("PED_ID",                 ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("NOME",                   ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("LKP_SITUACAO",           ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DATA_HORA",              ReplicadorBaseCmd.FormatTipo.DATE_TIME);
        addCampo("TIPO",                   ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("STATUS",                 ReplicadorBaseCmd.FormatTipo.INTEGER);

    }

    @Override
    protected String getFiltro()
    {
        if (getId() != null)
            return BaseDadosUtil.SetFiltroInteger("ped.id","",getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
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
    protected String getOrdem()
    {
        return " Log.DATA_HORA desc ";
    }

    @Override
    protected String getSQL()
    {
        // Inner join keeps only orders that have log entries; situation and user are left joins,
        // so a missing situation or user gives nulls instead of dropping the entry.
        return     "select " +
                " Ped.ID Ped_ID, " +
                " Log.*, " +
                " US.NOME, " +
                " Sit.DESCRICAO LKP_SITUACAO " +
                "from " +
                "  Pedido Ped " +
                " inner join PEDIDO_STATUS_LOG Log on (Log.FK_PEDIDO = Ped.ID) " +
                " left join PEDIDO_SITUACAO   Sit on (Sit.ID        = Log.FK_PEDIDO_SITUACAO) " +
                " left join SYS_USUARIO  US on (US.ID = Log.FK_USUARIO) ";

    }

    @Override
    public void limparFiltro()
    {
        setId(null);
    }

    public Integer getId()
    {
        return mId.get();
    }

    public void setId(Integer id)
    {
        mId.set(id);
    }

    public enum PedidoLogTipo
    {
        PEDIDO (R.string.Pedido)
        , ENTREGA (R.string.Entrega)
        , SITUACAO (R.string.situacao_pedido)
        , PROCESSO_VENDA (R.string.processo_pedido);

        int mText;

        PedidoLogTipo(int pText)
        {
            mText = pText;
        }

        @Override
        public String toString()
        {
           // Resolves the text through the application context on every call, so the context must
           // be available whenever a constant is turned into a string.
           return  ApplicationContext.get().getString(mText);
        }
    }

    public enum PedidoEntregaStatus
    {
        /**
         * Ordinals run SEM_ENTREGA 0, PARCIAL 1, LIBERADO 2, PENDENTE 3, PARCIAL_PENDENTE 4,
         * AGUARDANDO_COLETA 5; reordering them changes the values computed in the delivery query.
         */
        SEM_ENTREGA(R.string.sem_entrega)
        ,PARCIAL(R.string.parcialmente_entregue)
        ,LIBERADO(R.string.entregue)
        ,PENDENTE (R.string.enviado)
        ,PARCIAL_PENDENTE (R.string.parcialmente_enviado)
        ,AGUARDANDO_COLETA (R.string.aguardando_coleta);


        int mText;

        PedidoEntregaStatus(int pText)
        {
            mText = pText;
        }

        @Override
        public String toString()
        {
            return  ApplicationContext.get().getString(mText);
        }
    }
}
