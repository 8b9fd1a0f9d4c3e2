/*
 * Describes reposicao rows and their reposicao_item details under the alias rep. It shows the
 * requester and company names, filters by company and date, and deletes through ReposicaoDB.
 */
package br.com.syrotix.lixeira.model;

import androidx.annotation.IdRes;

import br.com.syrotix.bd.produto.ReposicaoDB;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lixeira.controle.LixeiraControle;

public class LixeiraModelReposicao extends LixeiraModelBase {
    public String getTabelaNome() {
        return "reposicao";
    }

    public String getTabelaAlias() {
        return "rep";
    }

    public String getTabelaDetalheNome() {
        return "reposicao_item";
    }

    public String getTabelaDetalheFK() {
        return "fk_reposicao";
    }

    public String getCampoID() {
        return "_id";
    }

    public LixeiraControle.CampoDef[] getCamposDef() {
        // The requester name comes from sys_usuario joined as s on fk_solicitador, not from a user
        // column on rep.
        return new LixeiraControle.CampoDef[]{
                new LixeiraControle.CampoDef("rep", "_id", "id", R.id.LAYOUT_REPOSICAO_ID, LixeiraControle.CampoTipo.ID),
                new LixeiraControle.CampoDef("s", "nome", "solicitador", R.id.LAYOUT_REPOSICAO_USUARIO, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("emp", "fantasia", "empresa", R.id.LAYOUT_REPOSICAO_EMPRESA, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("rep", "data_hora", "data_hora", R.id.LAYOUT_REPOSICAO_DATAHORA, LixeiraControle.CampoTipo.DATE_TIME),
        };
    }

    @Override
    public LixeiraControle.FiltroDef[] getFiltrosDef() {
        // The company filter tests emp._id; both date bounds test rep.data_hora.
        return new LixeiraControle.FiltroDef[]{
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.EMPRESA, "emp._id"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_INI, "rep.data_hora"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_FIM, "rep.data_hora"),
        };
    }

    public String getFiltrosDefault() {
        // Empty because reposicao holds a single kind of row; no type restriction applies.
        return "";
    }

    public String getJoins() {
        // Left joins keep requests whose requester or company row is missing.
        return "left join sys_usuario s on (s._id = rep.fk_solicitador) " +
                "left join cadastro emp on (emp._id = rep.fk_empresa)";
    }

    public String getOrderBy() {
        return "";
    }

    public void excluir(int id) throws Exception {
        // Deletes by id through ReposicaoDB.
        ReposicaoDB.getInstance().Delete(id, false);
    }

    public  @IdRes int getMainLayoutID(){
        return R.id.LAYOUT_REPOSICAO;
    }

    @Override
    public @IdRes int getStatusEnvioViewID() {
        return R.id.LAYOUT_REPOSICAO_STATUS_ENVIO;
    }
}
