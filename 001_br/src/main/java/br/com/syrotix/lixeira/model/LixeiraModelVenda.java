/*
 * Describes pedido rows and their pedido_item details under the alias ped. It shows the number,
 * company, customer, total and issue date, and filters by order origin, company, customer and
 * date. It deletes through PedidoDB.
 */
package br.com.syrotix.lixeira.model;

import androidx.annotation.IdRes;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lixeira.controle.LixeiraControle;

import melbeTec.bd.pedido.PedidoDB;

public class LixeiraModelVenda extends LixeiraModelBase {
    public String getTabelaNome() {
        return "pedido";
    }

    public String getTabelaAlias() {
        return "ped";
    }

    public String getTabelaDetalheNome() {
        return "pedido_item";
    }

    public String getTabelaDetalheFK() {
        return "fk_pedido";
    }

    public String getCampoID() {
        return "_id";
    }

    public LixeiraControle.CampoDef[] getCamposDef() {
        // The total is typed FLOAT and data_emissao DATE, unlike the DATE_TIME fields of the other
        // models; the emp and cad aliases come from getJoins.
        return new LixeiraControle.CampoDef[]{
                new LixeiraControle.CampoDef("ped", "_id", "id", R.id.LAYOUT_VENDA_ID, LixeiraControle.CampoTipo.ID),
                new LixeiraControle.CampoDef("ped", "nro_pedido", "nro_ped", R.id.LAYOUT_VENDA_NRO_PEDIDO, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("emp", "fantasia", "empresa", R.id.LAYOUT_VENDA_EMPRESA, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("cad", "fantasia", "cadastro", R.id.LAYOUT_VENDA_CADASTRO, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("ped", "total_pedido", "total", R.id.LAYOUT_VENDA_TOTAL, LixeiraControle.CampoTipo.FLOAT),
                new LixeiraControle.CampoDef("ped", "data_emissao", "data", R.id.LAYOUT_VENDA_DATA, LixeiraControle.CampoTipo.DATE),
        };
    }

    @Override
    public LixeiraControle.FiltroDef[] getFiltrosDef() {
        // The origin filter tests tp.tipo, which exists only through the tipo_pedido join.
        // Customer uses cad._id, and both date bounds use ped.data_emissao.
        return new LixeiraControle.FiltroDef[]{
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.PEDIDO_ORIGEM, "tp.tipo"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.EMPRESA, "emp._id"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.CLIENTE, "cad._id"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_INI, "ped.data_emissao"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_FIM, "ped.data_emissao"),
        };
    }

    public String getFiltrosDefault() {
        // No default condition, so every pedido row with its joined rows is listed.
        return "";
    }

    public String getJoins() {
        // Inner joins drop any order lacking a matching company, customer or tipo_pedido row.
        return "inner join cadastro emp on (emp._id = ped.fk_empresa) " +
                "inner join cadastro cad on (cad._id = ped.fk_cadastro) " +
                "inner join tipo_pedido tp on (tp._id = ped.fk_tipo_pedido) ";
    }

    public String getOrderBy() {
        return "";
    }

    public void excluir(int id) throws Exception {
        // Deletes by id through PedidoDB.
        PedidoDB.getInstance().Delete(id, false);
    }

    public @IdRes int getMainLayoutID() {
        return R.id.LAYOUT_VENDA;
    }

    public @IdRes int getStatusEnvioViewID() {
        return R.id.LAYOUT_VENDA_STATUS_ENVIO;
    }
}
