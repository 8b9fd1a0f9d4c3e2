/*
 * Describes LISTACOMPRAMOBILE-type rows of produto_lista under the alias pl_cmp. It gives the same
 * item table, columns, filters and joins as the balance model, its own layout view ids, and
 * deletes through ProdutoListaDB.
 */
package br.com.syrotix.lixeira.model;

import androidx.annotation.IdRes;

import br.com.syrotix.bd.produto.ProdutoListaDB;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lixeira.controle.LixeiraControle;
import br.com.syrotix.model.produto.ProdutoLista;

public class LixeiraModelProdutoListaCompraInteligente extends LixeiraModelBase {
    public String getTabelaNome() {
        return "produto_lista";
    }

    public String getTabelaAlias() {
        // Kept apart from pl_bal and pl_etq; every field reference in this class must use pl_cmp
        // to match.
        return "pl_cmp";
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
        // The user name and company fantasia come from the usu and emp aliases defined in
        // getJoins; the ids bind each value to a LAYOUT_LISTA_COMPRA view.
        return new LixeiraControle.CampoDef[]{
                new LixeiraControle.CampoDef("pl_cmp", "_id", "id", R.id.LAYOUT_LISTA_COMPRA_ID, LixeiraControle.CampoTipo.ID),
                new LixeiraControle.CampoDef("usu", "nome", "usuario", R.id.LAYOUT_LISTA_COMPRA_USUARIO, LixeiraControle.CampoTipo.STRING),
                new LixeiraControle.CampoDef("pl_cmp", "data_hora", "data_hora", R.id.LAYOUT_LISTA_COMPRA_DATAHORA, LixeiraControle.CampoTipo.DATE_TIME),
                new LixeiraControle.CampoDef("emp", "fantasia", "empresa_fantasia", R.id.LAYOUT_LISTA_COMPRA_EMPRESA, LixeiraControle.CampoTipo.STRING),
        };
    }

    @Override
    public LixeiraControle.FiltroDef[] getFiltrosDef() {
        // The company filter tests emp._id; both date bounds test pl_cmp.data_hora.
        return new LixeiraControle.FiltroDef[]{
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.EMPRESA, "emp._id"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_INI, "pl_cmp.data_hora"),
                new LixeiraControle.FiltroDef(LixeiraControle.FiltroTipo.DATA_FIM, "pl_cmp.data_hora"),
        };
    }

    public String getFiltrosDefault() {
        // Restricts rows to one list type by its ordinal, so lists of other types sharing
        // produto_lista are left out.
        return "pl_cmp.tipo = " + ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE.ordinal();
    }

    public String getJoins() {
        // Left joins keep a list even when its user or company row is missing.
        return "left join sys_usuario usu on (usu._id = pl_cmp.fk_usuario) " +
                "left join cadastro emp on (emp._id = pl_cmp.fk_empresa) ";
    }

    public String getOrderBy() {
        return "";
    }

    public void excluir(int id) throws Exception {
        // Deletes by id through ProdutoListaDB, the same call the other produto_lista models use.
        ProdutoListaDB.getInstance().Delete(id, false);
    }

    @Override
    public @IdRes int getMainLayoutID() {
        return R.id.LAYOUT_LISTA_COMPRA;
    }

    @Override
    public @IdRes int getStatusEnvioViewID() {
        return R.id.LAYOUT_LISTA_COMPRA_STATUS_ENVIO;
    }
}
