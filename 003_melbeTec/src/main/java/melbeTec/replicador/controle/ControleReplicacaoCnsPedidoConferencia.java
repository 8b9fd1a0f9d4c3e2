package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono CnsPedidoConferencia: filtros da consulta de pedidos a conferir; as linhas voltam em pRetorno
public class ControleReplicacaoCnsPedidoConferencia extends ControleReplicacaoCnsPedido {

    /**
     * Filter added on top of the shared ones in ControleReplicacaoCnsPedido.
     */
    private int pUsuarioID;

    public ControleReplicacaoCnsPedidoConferencia() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_PEDIDO_CONFERENCIA);
    }

    public int getpUsuarioID() {
        return pUsuarioID;
    }

    public void setpUsuarioID(int pUsuarioID) {
        this.pUsuarioID = pUsuarioID;
    }
}
