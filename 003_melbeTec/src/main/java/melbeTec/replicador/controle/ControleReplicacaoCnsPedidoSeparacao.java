/*
 * Extends the shared pedido filters with cadastro name, separation number and user id, and tags
 * the command GET_PEDIDO_SEPARACAO.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono CnsPedidoSeparacao: filtros da consulta de pedidos a separar; as linhas voltam em pRetorno
public class ControleReplicacaoCnsPedidoSeparacao extends ControleReplicacaoCnsPedido {

    private String pCadastroNome;

    /**
     * Kept as a String like the inherited pNroPedido, so it is null when unset rather than 0.
     */
    private String pNroSeparacao;

    /**
     * An int user filter that reads 0 when unset.
     */
    private int pUsuarioID;

    /**
     * Replaces the INATIVA type inherited from ControleReplicacao.
     */
    public ControleReplicacaoCnsPedidoSeparacao() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_PEDIDO_SEPARACAO);
    }

    public String getpCadastroNome() {
        return pCadastroNome;
    }

    public void setpCadastroNome(String pCadastroNome) {
        this.pCadastroNome = pCadastroNome;
    }

    public String getpNroSeparacao() {
        return pNroSeparacao;
    }

    public void setpNroSeparacao(String pNroSeparacao) {
        this.pNroSeparacao = pNroSeparacao;
    }

    public int getpUsuarioID() {
        return pUsuarioID;
    }

    public void setpUsuarioID(int pUsuarioID) {
        this.pUsuarioID = pUsuarioID;
    }
}
