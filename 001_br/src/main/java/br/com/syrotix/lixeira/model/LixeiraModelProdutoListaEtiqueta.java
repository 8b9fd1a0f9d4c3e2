/*
 * Describes ETIQUETA-type rows of produto_lista under the alias pl_etq. It shows the id, user,
 * description and date-time, filters only by date, joins only the user table and deletes through
 * ProdutoListaDB.
 */
package br.com.syrotix.lixeira.model;

import androidx.annotation.IdRes;

import br.com.syrotix.bd.produto.ProdutoListaDB;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lixeira.controle.LixeiraControle;
import br.com.syrotix.model.produto.ProdutoLista;

public class LixeiraModelProdutoListaEtiqueta extends LixeiraModelBase {
    public String getTabelaNome() {
        return "produto_lista";
    }

    public String getTabelaAlias() {
        // Every field reference in this class uses pl_etq; changing the alias means changing them
        // all.
        return "pl_etq";
    }

    public String getTabelaDetalheNome() {
        return "produto_lista_item";
    }

    public String getTabelaDetalheFK() {
        return "fk_produto_lista";
    }

    public String getCampoID() {
        return "_id";
    }

    public LixeiraControle.CampoDef[] getCamposDef() {
        // Unlike the other list models, this one shows descricao and no company column, since no
        // company table is joined.
        return new LixeiraControle.CampoDef[]{
                new LixeiraControle.CampoDef("pl_etq", "_id", "id", R.id.LAYOUT_LISTA_ETIQUETA_ID, LixeiraControle.CampoTipo.ID),
                new LixeiraControle.CampoDef("usu", "nome", "usuario", R.id.LAYOUT_LISTA_ETIQUETA_USUARIO, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("pl_etq", "descricao", "descricao", R.id.LAYOUT_LISTA_ETIQUETA_DESCRICAO, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("pl_etq", "data_hora", "data_hora", R.id.LAYOUT_LISTA_ETIQUETA_DATAHORA, LixeiraControle.CampoTipo.DATE_TIME),
        };
    }

    @Override
    public LixeiraControle.FiltroDef[] getFiltrosDef() {
        // Only date bounds on pl_etq.data_hora; a company filter would need an emp alias that
        // getJoins does not define.
        return new LixeiraControle.FiltroDef[]{
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_INI, "pl_etq.data_hora"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_FIM, "pl_etq.data_hora"),
        };
    }

    public String getFiltrosDefault() {
        // Limits rows to the ETIQUETA ordinal of ProdutoListaTipo, so reordering that enum changes
        // which rows match.
        return "pl_etq.tipo = " + ProdutoLista.ProdutoListaTipo.ETIQUETA.ordinal();
    }

    public String getJoins() {
        // A left join keeps labels with no matching user; their usuario value is then null.
        return "left join sys_usuario usu on (usu._id = pl_etq.fk_usuario)";
    }

    public String getOrderBy() {
        return "";
    }

    public void excluir(int id) throws Exception{
        // Same delete call as the other produto_lista models.
        ProdutoListaDB.getInstance().Delete(id, false);
    }

    @Override
    public @IdRes int getMainLayoutID() {
        return R.id.LAYOUT_LISTA_ETIQUETA;
    }

    @Override
    public @IdRes int getStatusEnvioViewID() {
        return R.id.LAYOUT_LISTA_ETIQUETA_STATUS_ENVIO;
    }
}
