/*
 * Holds the RECEBER_PEDIDO operation's data. The order id is set before running, and the order's
 * current process stage is written back through setProcessoAtual.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Recebe do servidor um pedido (AbrirPedido) para a base local e devolve o seu processo atual
public class ControleReplicacaoPedido extends ControleReplicacao {

    private Integer mPedidoID;
    /**
     * Null until the server's answer is stored.
     */
    private TiposComum.ProcessoPedidoStatus mProcessoAtual;

    public ControleReplicacaoPedido() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_PEDIDO);
    }

    public Integer getPedidoID() {
        return mPedidoID;
    }

    public void setPedidoID(Integer pPedidoID) {
        mPedidoID = pPedidoID;
    }

    public TiposComum.ProcessoPedidoStatus getProcessoAtual() {
        return mProcessoAtual;
    }

    public void setProcessoAtual(TiposComum.ProcessoPedidoStatus pProcessoAtual) {
        mProcessoAtual = pProcessoAtual;
    }
}
