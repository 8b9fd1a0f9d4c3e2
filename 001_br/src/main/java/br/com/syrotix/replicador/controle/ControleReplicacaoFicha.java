/*
 * Holds the RECEBER_FICHA operation's data. Company, user, client, order type, sellers and the
 * ficha code are the inputs and are read through getters. The id of the order received and its
 * current process stage are outputs, stored through setPedidoID and setProcessoAtual when the
 * answer comes back.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Abre no servidor o pedido de uma ficha (AbrirFichaDadosPadrao) e devolve o pedido recebido e o seu processo atual
public class ControleReplicacaoFicha extends ControleReplicacao {

    private Integer mEmpresa;
    private Integer mUsuario;
    private Integer mCliente;
    private Integer mTipoPedido;
    private Integer mVendedor;
    private Integer mVendedorExterno;
    /**
     * Ficha code that identifies which order to open.
     */
    private String mFicha;
    /**
     * Filled with the received order's id.
     */
    private Integer mPedidoID;
    /**
     * Filled with the received order's current process stage.
     */
    private TiposComum.ProcessoPedidoStatus mProcessoAtual;

    public ControleReplicacaoFicha() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_FICHA);
    }

    public Integer getEmpresa() {
        return mEmpresa;
    }

    public Integer getUsuario() {
        return mUsuario;
    }

    public Integer getCliente() {
        return mCliente;
    }

    public Integer getTipoPedido() {
        return mTipoPedido;
    }

    public Integer getVendedor() {
        return mVendedor;
    }

    public Integer getVendedorExterno() {
        return mVendedorExterno;
    }

    public String getFicha() {
        return mFicha;
    }

    public void setPedidoID(Integer pPedidoID) {
        mPedidoID = pPedidoID;
    }

    public void setProcessoAtual(TiposComum.ProcessoPedidoStatus pProcessoAtual) {
        mProcessoAtual = pProcessoAtual;
    }
}
