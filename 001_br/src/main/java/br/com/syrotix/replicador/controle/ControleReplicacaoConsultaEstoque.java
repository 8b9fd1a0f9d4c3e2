/*
 * Holds the input and output of the CONSULTAR_ESTOQUE operation. Company and product are inputs
 * set by the caller. Stock balance and location are outputs, written through their setters when
 * the answer arrives and read afterwards through the getters.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Consulta no servidor o saldo e o local de estoque de um produto numa empresa
public class ControleReplicacaoConsultaEstoque extends ControleReplicacao {

    /**
     * Company whose stock is queried.
     */
    private Integer mEmpresa;
    private Integer mProduto;
    /**
     * Filled with the stock balance returned; null until then.
     */
    private Float mEstoque;
    /**
     * Location text returned with the balance.
     */
    private String mLocalEstoque;

    public ControleReplicacaoConsultaEstoque() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTAR_ESTOQUE);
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

    public Float getEstoque() {
        return mEstoque;
    }

    public void setEstoque(Float pEstoque) {
        mEstoque = pEstoque;
    }

    public String getLocalEstoque() {
        return mLocalEstoque;
    }

    public void setLocalEstoque(String pLocalEstoque) {
        mLocalEstoque = pLocalEstoque;
    }
}
