/*
 * Holds the AJUSTAR_PRECO operation's data: which product price row to change, the new value, the
 * profit percentage and the user making the change. All are set and read through the getters and
 * setters.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Ajusta no servidor o valor de venda e o percentual de lucro de um preço de produto
public class ControleReplicacaoPreco extends ControleReplicacao {

    /**
     * Id of the product price row, not of the product.
     */
    private Integer mProdutoPrecoID;
    private Float mValor;
    private Float mPercentual;
    /**
     * User recorded with the price change.
     */
    private Integer mUsuarioId;

    public ControleReplicacaoPreco() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.AJUSTAR_PRECO);
    }

    public Integer getProdutoPrecoID() {
        return mProdutoPrecoID;
    }

    public void setProdutoPrecoID(Integer pProdutoPrecoID) {
        mProdutoPrecoID = pProdutoPrecoID;
    }

    public Float getValor() {
        return mValor;
    }

    public void setValor(Float pValor) {
        mValor = pValor;
    }

    public Float getPercentual() {
        return mPercentual;
    }

    public void setPercentual(Float pPercentual) {
        mPercentual = pPercentual;
    }

    public Integer getUsuarioId() {
        return mUsuarioId;
    }

    public void setUsuarioId(Integer pUsuarioId) {
        mUsuarioId = pUsuarioId;
    }
}
