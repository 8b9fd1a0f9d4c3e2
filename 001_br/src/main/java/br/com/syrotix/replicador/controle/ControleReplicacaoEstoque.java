/*
 * Holds the AJUSTAR_ESTOQUE operation's data: company, product, user and the stock quantity to
 * set. All four are set by the caller and read through the getters when the adjustment is sent.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Ajusta no servidor o estoque de um produto numa empresa
public class ControleReplicacaoEstoque extends ControleReplicacao {

    private Integer mEmpresa;
    private Integer mProduto;
    /**
     * User recorded with the adjustment.
     */
    private Integer mUsuario;
    /**
     * New stock quantity for the product in that company.
     */
    private Float mEstoque;

    public ControleReplicacaoEstoque() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.AJUSTAR_ESTOQUE);
    }

    public Integer getEmpresa() {
        return mEmpresa;
    }

    public void setEmpresa(Integer pEmpresa) {
        mEmpresa = pEmpresa;
    }

    public Integer getProduto() {
        return mProduto;
    }

    public void setProduto(Integer pProduto) {
        mProduto = pProduto;
    }

    public Integer getUsuario() {
        return mUsuario;
    }

    public void setUsuario(Integer pUsuario) {
        mUsuario = pUsuario;
    }

    public Float getEstoque() {
        return mEstoque;
    }

    public void setEstoque(Float pEstoque) {
        mEstoque = pEstoque;
    }
}
