package melbeTec.replicador.controle;

import br.com.syrotix.lib.tipo.TiposComum;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono AbrirPedido: traz do servidor o pedido para a base local e informa o processo atual dele
public class ControleReplicacaoPedido extends ControleReplicacao {

    /**
     * Integer, so null means no order was set. Spelled PedidoID here, while some other commands
     * use PedidoId.
     */
    private Integer PedidoID;

    /**
     * Process status of the order. A null reference until setProcessoAtual is called.
     */
    private TiposComum.ProcessoPedidoStatus ProcessoAtual;

    public ControleReplicacaoPedido() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_PEDIDO);
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(Integer pPedidoID) {
        this.PedidoID = pPedidoID;
    }

    public TiposComum.ProcessoPedidoStatus getProcessoAtual() {
        return ProcessoAtual;
    }

    public void setProcessoAtual(TiposComum.ProcessoPedidoStatus pProcessoAtual) {
        this.ProcessoAtual = pProcessoAtual;
    }
}
