package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono RetornaConferencia: traz do servidor a conferência do pedido (e o pedido) para a base local
public class ControleReplicacaoRetornaConferencia extends ControleReplicacaoRetornaConferenciaBase {

    public ControleReplicacaoRetornaConferencia() {
        // Differs from RetornaConferenciaEntrega only in this operation type. All fields come from
        // the base.
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_RETORNO_PEDIDO_CONFERENCIA);
    }
}
