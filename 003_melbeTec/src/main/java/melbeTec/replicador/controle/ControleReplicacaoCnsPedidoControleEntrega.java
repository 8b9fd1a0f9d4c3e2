/*
 * Extends the shared pedido filters with cadastro name, delivery-type kind, sending flag, status
 * and carrier filters, and tags the command GET_PEDIDO_RETIRA_LOJA.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono CnsPedidoControleEntrega: filtros da consulta de pedidos do controle de entrega; as linhas voltam em pRetorno
public class ControleReplicacaoCnsPedidoControleEntrega extends ControleReplicacaoCnsPedido {

    /**
     * Declared separately from the pCadastroNome of the separation query, so the two classes do
     * not share it.
     */
    private String pCadastroNome;

    /**
     * Distinct from the inherited pTipoEntrega, and both can be set on the same command.
     */
    private int pTipoEntregaTipo;

    /**
     * A primitive boolean, so it reads false unless setpEnviando(true) is called. Its getter is
     * named getpEnviando.
     */
    private boolean pEnviando;

    private int pEntregaStatus;

    private int pTransportadoraId;

    public ControleReplicacaoCnsPedidoControleEntrega() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_PEDIDO_RETIRA_LOJA);
    }

    public void setpCadastroNome(String pCadastroNome) {
        this.pCadastroNome = pCadastroNome;
    }

    public int getpTipoEntregaTipo() {
        return pTipoEntregaTipo;
    }

    public void setpTipoEntregaTipo(int pTipoEntregaTipo) {
        this.pTipoEntregaTipo = pTipoEntregaTipo;
    }

    public boolean getpEnviando() {
        return pEnviando;
    }

    public void setpEnviando(boolean pEnviando) {
        this.pEnviando = pEnviando;
    }

    public void setpEntregaStatus(int pEntregaStatus) {
        this.pEntregaStatus = pEntregaStatus;
    }

    public int getpTransportadoraId() {
        return pTransportadoraId;
    }

    public void setpTransportadoraId(int pTransportadoraId) {
        this.pTransportadoraId = pTransportadoraId;
    }
}
