/*
 * Holds the CONSULTAR_FORNECEDOR operation's data: the product id goes in, and the supplier text
 * comes back through setFornecedor.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Consulta no servidor o fornecedor principal de um produto ("código - razão social")
public class ControleReplicacaoConsultaFornecedorPrincipal extends ControleReplicacao {

    private Integer mProduto;
    /**
     * Null until the answer is written.
     */
    private String mFornecedor;

    public ControleReplicacaoConsultaFornecedorPrincipal() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTAR_FORNECEDOR);
    }

    public Integer getProduto() {
        return mProduto;
    }

    public void setProduto(Integer pProduto) {
        mProduto = pProduto;
    }

    public String getFornecedor() {
        return mFornecedor;
    }

    public void setFornecedor(String pFornecedor) {
        mFornecedor = pFornecedor;
    }
}
