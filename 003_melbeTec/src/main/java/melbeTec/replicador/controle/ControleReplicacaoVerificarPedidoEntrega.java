/*
 * Holds an order key, a company key, a delivery-control code and a sending flag for the
 * VerificarEntrega operation. The constructor fixes the operation type; the rest is getters and
 * setters.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono VerificarEntrega: confere no servidor se o pedido pode ser entregue/enviado
public class ControleReplicacaoVerificarPedidoEntrega extends ControleReplicacao {

    private int PedidoID;

    private int EmpresaID;

    /**
     * A raw int code, not an enum, so this class accepts any value; it defaults to 0.
     */
    private int TipoControleEntrega;

    /**
     * Defaults to false when the caller never sets it.
     */
    private boolean Enviando;

    public ControleReplicacaoVerificarPedidoEntrega() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.VERIFICAR_ENTREGA);
    }

    public int getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(int pPedidoID) {
        this.PedidoID = pPedidoID;
    }

    public int getEmpresaID() {
        return EmpresaID;
    }

    public void setEmpresaID(int pEmpresaID) {
        this.EmpresaID = pEmpresaID;
    }

    public int getTipoControleEntrega() {
        return TipoControleEntrega;
    }

    public void setTipoControleEntrega(int pTipoControleEntrega) {
        this.TipoControleEntrega = pTipoControleEntrega;
    }

    /**
     * The boolean getter is named getEnviando rather than isEnviando, so tools that expect the
     * is-prefix convention will not see it as a property.
     */
    public boolean getEnviando() {
        return Enviando;
    }

    public void setEnviando(boolean pEnviando) {
        this.Enviando = pEnviando;
    }
}
