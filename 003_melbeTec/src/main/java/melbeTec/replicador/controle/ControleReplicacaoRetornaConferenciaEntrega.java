package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono RetornaConferenciaEntrega: traz do servidor a conferência de entrega do pedido (e o pedido) para a base local
public class ControleReplicacaoRetornaConferenciaEntrega extends ControleReplicacaoRetornaConferenciaBase {

    public ControleReplicacaoRetornaConferenciaEntrega() {
        // Differs from RetornaConferencia only in this operation type.
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_RETORNO_PEDIDO_CONFERENCIA_ENTREGA);
    }
}
