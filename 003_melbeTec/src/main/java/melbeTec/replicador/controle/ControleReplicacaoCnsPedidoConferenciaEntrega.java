package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono CnsPedidoConferenciaEntrega: filtros da consulta de pedidos a conferir na entrega; as linhas voltam em pRetorno
public class ControleReplicacaoCnsPedidoConferenciaEntrega extends ControleReplicacaoCnsPedido {

    /**
     * Filter added on top of the shared ones in ControleReplicacaoCnsPedido, as in the conferencia
     * query.
     */
    private int pUsuarioID;

    public ControleReplicacaoCnsPedidoConferenciaEntrega() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_PEDIDO_CONFERENCIA_ENTREGA);
    }

    public int getpUsuarioID() {
        return pUsuarioID;
    }

    public void setpUsuarioID(int pUsuarioID) {
        this.pUsuarioID = pUsuarioID;
    }
}
