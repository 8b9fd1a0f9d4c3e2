/*
 * Narrows the inherited order search to sale orders and sale quotes while excluding one origin,
 * and starts with a date window covering the last 30 days up to today.
 */
package melbeTec.bd.pedido;

import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

// Consulta local de pedidos de venda e orçamentos de venda
public class PedidoVendaConsultaDB extends PedidoConsultaDB {

    /**
     * Number of days back from today used for the default start date.
     */
    private static final int DIAS_PERIODO_PADRAO = 30;

    /**
     * The window is set at construction; the inherited setters can still change it afterwards.
     */
    public PedidoVendaConsultaDB() {
        setDataIni(getDataPadraoInicial());
        setDataFim(getDataPadraoFinal());
    }

    public static Date getDataPadraoInicial() {
        return FuncoesUteis.getDateRetroativo(DIAS_PERIODO_PADRAO);
    }

    public static Date getDataPadraoFinal() {
        return FuncoesUteis.getCurrentDate();
    }

    @Override
    protected String getFiltro() {
        // ifnull maps a null origin to -1, so orders with no origin are not dropped by the
        // inequality against the PDV_PAF_SC ordinal.
        String vFiltro = BaseDadosUtil.SetFiltroInteger("ifnull(p.origem, -1)", "", TiposPedido.PedidoOrigem.PDV_PAF_SC.ordinal(), BaseDadosUtil.FiltroIntegerTipo.DIFERENTE);
        // The two tipo conditions are built in their own string, with a last argument of true, and
        // are then added to the origin filter as one unit.
        String vFiltroTipo = BaseDadosUtil.SetFiltroInteger("tp.tipo", "", TiposPedido.TipoPedidoTipo.VENDA.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
        vFiltroTipo = BaseDadosUtil.SetFiltroInteger("tp.tipo", vFiltroTipo, TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
        vFiltro = BaseDadosUtil.SetFiltro(vFiltroTipo, vFiltro);
        // The base class filter is added only when it contains non-blank text.
        String vFiltroComum = super.getFiltro();
        if ((vFiltroComum != null) && !vFiltroComum.trim().isEmpty()) {
            vFiltro = BaseDadosUtil.SetFiltro(vFiltroComum, vFiltro);
        }
        return vFiltro;
    }
}
