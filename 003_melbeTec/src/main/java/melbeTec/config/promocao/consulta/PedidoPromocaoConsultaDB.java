/*
 * Builds the query for promotions in pedido_promocao that are active and in force today, ordered
 * by description. The filter is accumulated through BaseDadosUtil: status must equal the Ativo
 * ordinal, a company clause is added only when a nonzero company was set, and each date bound
 * accepts null as open-ended.
 */
package melbeTec.config.promocao.consulta;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.util.br.FuncoesUteis;

import melbeTec.config.promocao.PedidoPromocao;

import java.util.Date;

// Consulta das promoções (pedido_promocao) ativas e vigentes hoje da empresa, para o catálogo
public class PedidoPromocaoConsultaDB extends BaseConsulta {

    private Integer mEmpresa;

    public void setEmpresaInteger(Integer pEmpresa) {
        mEmpresa = pEmpresa;
    }

    @Override
    protected String getSQL() {
        return "select _id, descricao, data_inicial, data_final, foto, foto_low, foto_extensao from pedido_promocao";
    }

    @Override
    protected String getFiltro() {
        Date hoje = FuncoesUteis.getCurrentDate();
        String filtro = BaseDadosUtil.SetFiltroInteger("ifnull(status, 0)", "", PedidoPromocao.PedidoPromocaoStatus.Ativo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        // A null or zero company skips the clause, so promotions of every company pass; otherwise
        // rows with no company (null or 0) or with this company pass.
        if ((mEmpresa != null) && (mEmpresa != 0)) {
            filtro = BaseDadosUtil.SetFiltro("ifnull(fk_empresa, 0) = 0 or fk_empresa = " + mEmpresa, filtro);
        }
        // Comparing only the first 10 characters of the stored dates makes the start and end days
        // inclusive whatever time of day they hold.
        filtro = BaseDadosUtil.SetFiltro("data_inicial is null or " + BaseDadosUtil.SetFiltroData("substr(data_inicial, 1, 10)", "", hoje, BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL), filtro);
        filtro = BaseDadosUtil.SetFiltro("data_final is null or " + BaseDadosUtil.SetFiltroData("substr(data_final, 1, 10)", "", hoje, BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL), filtro);
        return filtro;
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
        return "descricao";
    }
}
