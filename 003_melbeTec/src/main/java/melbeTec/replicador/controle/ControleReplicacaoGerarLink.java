/*
 * Takes a pedido id and receives a link string, tagged GERAR_LINK and run through the inherited
 * execute().
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GerarLink: o link de acompanhamento do pedido
public class ControleReplicacaoGerarLink extends ControleReplicacao {

    private Integer PedidoID;

    private String Link;

    public ControleReplicacaoGerarLink() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GERAR_LINK);
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    /**
     * This setter is named SetPedidoID with a capital S, unlike the class's other accessors.
     */
    public void SetPedidoID(Integer pPedidoID) {
        this.PedidoID = pPedidoID;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String pLink) {
        this.Link = pLink;
    }
}
