/*
 * Abstract description of one kind of record: its main and detail tables, alias, id column,
 * displayed columns, filters, joins, default condition, order, how to delete one and which layout
 * views show it.
 */
package br.com.syrotix.lixeira.model;

import androidx.annotation.IdRes;

import br.com.syrotix.lixeira.controle.LixeiraControle;

public abstract class LixeiraModelBase {
    public abstract String getTabelaNome();

    public abstract String getTabelaAlias();

    public abstract String getTabelaDetalheNome();

    /**
     * Names the detail-table column that holds the main row's id, for example fk_produto_lista in
     * produto_lista_item.
     */
    public abstract String getTabelaDetalheFK();

    public abstract String getCampoID();

    public abstract LixeiraControle.CampoDef[] getCamposDef();

    public abstract LixeiraControle.FiltroDef[] getFiltrosDef();

    public abstract String getJoins();

    public abstract String getFiltrosDefault();
    public abstract String getOrderBy();

    public abstract void excluir(int id) throws Exception;

    public abstract @IdRes int getMainLayoutID();

    public abstract @IdRes int getStatusEnvioViewID();
}
