/*
 * Carries an access-key string in and a pedido id out, tagged CONSULTA_PEDIDO_CHAVE and run
 * through the inherited execute().
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono CnsPedidoChaveAcesso: busca no servidor o pedido da chave de acesso
public class ControleReplicacaoCnsPedidoChaveAcesso extends ControleReplicacao {

    private String ChaveAcesso;

    /**
     * A boxed Integer, so it stays null until an id is stored, unlike an int that would read 0.
     */
    private Integer PedidoID;

    public ControleReplicacaoCnsPedidoChaveAcesso() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_PEDIDO_CHAVE);
    }

    public String getChaveAcesso() {
        return ChaveAcesso;
    }

    public void setChaveAcesso(String pChaveAcesso) {
        this.ChaveAcesso = pChaveAcesso;
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(Integer pPedidoID) {
        this.PedidoID = pPedidoID;
    }
}
