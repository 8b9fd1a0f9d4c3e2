/*
 * Queries sales orders with a delivery status worked out per order, requesting the result in JSON
 * form. getSQL joins each order to its items, deliveries, client, company, vendor and invoice, and
 * computes STATUS as an ordinal of PedidoVendaLogConsultaServidor.PedidoEntregaStatus. getGroupBy
 * then collapses the item-level rows, and getFiltro can narrow the result to one order through the
 * tracked id. The base class assembles these parts when consultar runs.
 */
package br.com.syrotix.replicador.consulta;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class PedidoVendaEntregaConsultaServidor extends BaseConsultaServidor
{
    /**
     * Optional order id filter; null means every order is returned, and limparFiltro sets it back
     * to null.
     */
    private TrackableField<Integer> mId         = new TrackableField<>(null);

    public PedidoVendaEntregaConsultaServidor()
    {
        super();
        // Registers typed columns with the base class; the query also returns further columns,
        // such as LKP_CLIENTE, LKP_EMPRESA and NRO_NOTA, that are not registered here.
        addCampo("ID",           ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("NRO_PEDIDO",    ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DATA_EMISSAO",    ReplicadorBaseCmd.FormatTipo.DATE);
        addCampo("STATUS",           ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("TOTAL_PEDIDO",    ReplicadorBaseCmd.FormatTipo.FLOAT);
        addCampo("NRO_ENTREGA",     ReplicadorBaseCmd.FormatTipo.STRING);
    }

    /**
     * Sets the operation type on each call, just before the base consultar runs, so every run of
     * this query asks for CONSULTA_FORMATADA_JSON.
     */
    @Override
    public void consultar()
    {
        this.mConsulta.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_FORMATADA_JSON);
        super.consultar();
    }

    @Override
    protected String getFiltro()
    {
        // Uses the Ped alias from getSQL; with no id an empty string is returned, meaning no
        // restriction.
        if (getId() != null)
            return BaseDadosUtil.SetFiltroInteger(" Ped.id ","",getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        return "";

    }

    @Override
    public void limparFiltro()
    {
        // Only the id exists as a filter, so clearing it returns the query to all orders.
        setId(null);
    }

    @Override
    protected String getOrdem()
    {
        // Highest order id first.
        return " ped.id desc ";
    }

    @Override
    protected String getGroupBy()
    {
        // Groups by every selected position except 5, the STATUS CASE, and the MAX columns 14 to
        // 17. STATUS can stay out of the list because its subqueries depend only on PED.ID, which
        // is already position 1. The result is one row per order and delivery number (nro_envio),
        // and an order with no deliveries gives a single row with a null nro_entrega. When several
        // invoices match, MAX keeps the highest NRO_NOTA.
        return " 1,2,3,4,6,7,8,9,10,11,12,13 ";
    }

    @Override
    protected String getHaving()
    {
        return null;
    }

    /**
     * Let Q be the order's total item quantity. Q and every delivery sum only count when the
     * order's status is 2 or 4; for any other order the delivery sum finds no rows, stays NULL,
     * and the first branch yields SEM_ENTREGA (0). The branches are checked in order. Q minus all
     * deliveries is NULL when there are none, giving SEM_ENTREGA. Q minus STATUS 0 deliveries
     * above zero, with no STATUS 1 quantity, gives PARCIAL_PENDENTE (4). Q equal to the STATUS 0
     * sum gives PENDENTE (3). The same two tests with STATUS 1 give PARCIAL (1) and LIBERADO (2);
     * anything else gives PARCIAL.
     */
    @Override
    protected String getSQL()
    {
        // o STATUS da entrega e calculado comparando as quantidades pedidas com as quantidades entregues/enviadas
        String sqlPedido =
                              " select distinct Ped.ID," +
                              "                ped.DATA_EMISSAO," +
                              "                Ped.NRO_PEDIDO," +
                              "                (cad.RAZAO_SOCIAL)LKP_CLIENTE," +
                              "                CASE" +
                              "                when" +
                              "                      (Coalesce(" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedIt2.quantidade,0)) from pedido_item PedIt2" +
                              "                                     inner join PEDIDO PedOr2 on ((PedOr2.id  = pedit2.fk_pedido) and (PedOr2.status in (2,4)))" +
                              "                                     Where PedOr2.id = PED.ID),0)" +
                              "                          -" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID),NULL)" +
                              "                          )" +
                              "                         ),NULL)" +
                              "                       IS NULL" +
                              "                       )" +
                              "                THEN  " + PedidoVendaLogConsultaServidor.PedidoEntregaStatus.SEM_ENTREGA.ordinal() +
                              "                WHEN ((Coalesce(" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedIt2.quantidade,0)) from pedido_item PedIt2" +
                              "                                     inner join PEDIDO PedOr2 on ((PedOr2.id  = pedit2.fk_pedido) and (PedOr2.status in (2,4)))" +
                              "                                     Where PedOr2.id = PED.ID),0)" +
                              "                          -" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID and PedEnt.STATUS = 0 ),0)" +
                              "                          )" +
                              "                       ),NULL)" +
                              "                       > 0" +
                              "                       )" +
                              "                           and" +
                              "                       (Coalesce(" +
                              "                          (" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID and PedEnt.STATUS = 1),0)" +
                              "                          )" +
                              "                       ),0)" +
                              "                       = 0" +
                              "                       )" +
                              "                 )" +
                              "                THEN " + PedidoVendaLogConsultaServidor.PedidoEntregaStatus.PARCIAL_PENDENTE.ordinal() +
                              "                WHEN (Coalesce(" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedIt2.quantidade,0)) from pedido_item PedIt2" +
                              "                                     inner join PEDIDO PedOr2 on ((PedOr2.id  = pedit2.fk_pedido) and (PedOr2.status in (2,4)))" +
                              "                                     Where PedOr2.id = PED.ID),0)" +
                              "                          -" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID and PedEnt.STATUS =  0),NULL)" +
                              "                          )" +
                              "                       ),NULL)" +
                              "                       = 0" +
                              "                       )" +
                              "                THEN " + PedidoVendaLogConsultaServidor.PedidoEntregaStatus.PENDENTE.ordinal() +
                              "                WHEN ((Coalesce(" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedIt2.quantidade,0)) from pedido_item PedIt2" +
                              "                                     inner join PEDIDO PedOr2 on ((PedOr2.id  = pedit2.fk_pedido) and (PedOr2.status in (2,4)))" +
                              "                                     Where PedOr2.id = PED.ID),0)" +
                              "                          -" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID and PedEnt.STATUS = 1 ),0)" +
                              "                          )" +
                              "                       ),NULL)" +
                              "                       > 0" +
                              "                       )" +
                              "                           and" +
                              "                       (Coalesce(" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID and PedEnt.STATUS = 0),0)" +
                              "                       ),0)" +
                              "                       = 0" +
                              "                       )" +
                              "                 )" +
                              "                THEN " + PedidoVendaLogConsultaServidor.PedidoEntregaStatus.PARCIAL.ordinal() +
                              "                WHEN (Coalesce(" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedIt2.quantidade,0)) from pedido_item PedIt2" +
                              "                                     inner join PEDIDO PedOr2 on ((PedOr2.id  = pedit2.fk_pedido) and (PedOr2.status in (2,4)))" +
                              "                                     Where PedOr2.id = PED.ID),0)" +
                              "                          -" +
                              "                          (coalesce(" +
                              "                            (Select Sum(COALESCE(PedEnt.quantidade,0)) from pedido_entrega PedEnt" +
                              "                                     inner join pedido_item PedItEnt on (PedEnt.fk_pedido_item = peditent.id)" +
                              "                                     inner join PEDIDO PedOr on ((PedOr.id  = peditent.fk_pedido) and (PedOr.status in (2,4)))" +
                              "                                     Where PedOr.id = PED.ID and PedEnt.STATUS = 1),NULL)" +
                              "                          )" +
                              "                       ),NULL)" +
                              "                       = 0" +
                              "                       )" +
                              "                THEN " + PedidoVendaLogConsultaServidor.PedidoEntregaStatus.LIBERADO.ordinal() +
                              "                ELSE " + PedidoVendaLogConsultaServidor.PedidoEntregaStatus.PARCIAL.ordinal() +
                              "                END AS STATUS," +
                              "                (Emp.RAZAO_SOCIAL) LKP_EMPRESA," +
                              "                (ven.RAZAO_SOCIAL) LKP_VENDEDOR," +
                              "                (ped.STATUS) STATUS_PEDIDO," +
                              "                ped.SEU_NRO_PEDIDO," +
                              "                ped.TOTAL_PEDIDO," +
                              "                (ped.FK_CADASTRO)FK_CADASTRO," +
                              "                ped.FK_EMPRESA," +
                              "                pedent.nro_envio as nro_entrega," +
                              "                max(pedent.ID)pedent_id," +
                              "                Max(nf.NRO_NOTA)NRO_NOTA," +
                              "                Max(ped.fk_transportadora)fk_transportadora," +
                              "                Max(ped.fk_cadastro_endereco)fk_cadastro_endereco" +
                              " from Pedido ped" +
                              " left  join TIPO_PEDIDO tpped on (tpped.id = ped.fk_tipo_pedido)" +
                              " inner join pedido_item pedit on (ped.id = pedit.fk_pedido)" +
                              " left  join pedido_entrega pedent on (pedit.id = pedent.fk_pedido_item)" +
                              " inner join cadastro cad on (cad.id = ped.fk_cadastro)" +
                              " inner join cadastro Emp on (Emp.id = ped.fk_Empresa)" +
                              " left  join cadastro Ven on (Ven.id = ped.fk_Vendedor)" +
                              " left  join nota_fiscal nf on (nf.fk_pedido = ped.id)";

        // Worked cases with Q = 10. STATUS 0 deliveries totalling 4 and none with STATUS 1: 10 - 4
        // = 6 > 0, so PARCIAL_PENDENTE. STATUS 0 totalling 10: 0 > 0 fails and 10 - 10 = 0, so
        // PENDENTE. STATUS 1 totalling 10 and none with STATUS 0: the STATUS 0 equality sees NULL
        // and fails, 0 > 0 fails, and 10 - 10 = 0 gives LIBERADO. STATUS 0 totalling 4 plus STATUS
        // 1 totalling 3: every test fails, so the ELSE gives PARCIAL. The inner join on
        // pedido_item leaves out orders with no items.
        return sqlPedido;

    }

    /**
     * Reads the tracked id; null when no filter is set.
     */
    public Integer getId() {
        return mId.get();
    }

    /**
     * Passing null removes the id filter.
     */
    public void setId(Integer id) {
        mId.set(id);
    }

}
