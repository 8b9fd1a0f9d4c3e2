/*
 * Takes a product id and receives a TJSONArray of stock per company, tagged
 * GET_ESTOQUE_TODAS_EMPRESAS.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetEstoqueTodasEmpresas: o estoque do produto em cada empresa volta em JSONArray
public class ControleReplicacaoGetEstoqueTodasEmpresas extends ControleReplicacao {

    /**
     * An int, so an unset product reads 0.
     */
    private int ProdutoId;

    /**
     * Null until setJSONArray stores a result, so readers check for null first.
     */
    private TJSONArray JSONArray;

    public ControleReplicacaoGetEstoqueTodasEmpresas() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_ESTOQUE_TODAS_EMPRESAS);
    }

    public int getProdutoId() {
        return ProdutoId;
    }

    public void setProdutoId(int pProdutoId) {
        this.ProdutoId = pProdutoId;
    }

    public TJSONArray getJSONArray() {
        return JSONArray;
    }

    public void setJSONArray(TJSONArray pJSONArray) {
        this.JSONArray = pJSONArray;
    }
}
