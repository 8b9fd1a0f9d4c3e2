package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.Date;

// Comando síncrono CnsPedidoControleEntrega: filtros da consulta de pedidos do controle de entrega; as linhas voltam em pRetorno
public class ControleReplicacaoCnsPedidoControleEntrega extends ControleReplicacao {

    private int pPedidoID;

    private int pEmpresaId;

    private int pCadastroId;

    private String pCadastroNome;

    private String pNroPedido;

    private int pPeriodo;

    private Date pPeriodoInicial;

    private Date pPeriodoFinal;

    private int pPrioridade;

    private int pTipoEntrega;

    private int pOrdenacao;

    private int pTipoEntregaTipo;

    private boolean pEnviando;

    private int pEntregaStatus;

    private int pTransportadoraId;

    private TJSONArray pRetorno;

    public ControleReplicacaoCnsPedidoControleEntrega() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_PEDIDO_RETIRA_LOJA);
    }

    public int getpPedidoID() {
        return pPedidoID;
    }

    public void setpPedidoID(int pPedidoID) {
        this.pPedidoID = pPedidoID;
    }

    public int getpEmpresaId() {
        return pEmpresaId;
    }

    public void setpEmpresaId(int pEmpresaId) {
        this.pEmpresaId = pEmpresaId;
    }

    public int getpCadastroId() {
        return pCadastroId;
    }

    public void setpCadastroId(int pCadastroId) {
        this.pCadastroId = pCadastroId;
    }

    public void setpCadastroNome(String pCadastroNome) {
        this.pCadastroNome = pCadastroNome;
    }

    public String getpNroPedido() {
        return pNroPedido;
    }

    public void setpNroPedido(String pNroPedido) {
        this.pNroPedido = pNroPedido;
    }

    public int getpPeriodo() {
        return pPeriodo;
    }

    public void setpPeriodo(int pPeriodo) {
        this.pPeriodo = pPeriodo;
    }

    public Date getpPeriodoInicial() {
        return pPeriodoInicial;
    }

    public void setpPeriodoInicial(Date pPeriodoInicial) {
        this.pPeriodoInicial = pPeriodoInicial;
    }

    public Date getpPeriodoFinal() {
        return pPeriodoFinal;
    }

    public void setpPeriodoFinal(Date pPeriodoFinal) {
        this.pPeriodoFinal = pPeriodoFinal;
    }

    public int getpPrioridade() {
        return pPrioridade;
    }

    public void setpPrioridade(int pPrioridade) {
        this.pPrioridade = pPrioridade;
    }

    public int getpTipoEntrega() {
        return pTipoEntrega;
    }

    public void setpTipoEntrega(int pTipoEntrega) {
        this.pTipoEntrega = pTipoEntrega;
    }

    public int getpOrdenacao() {
        return pOrdenacao;
    }

    public void setpOrdenacao(int pOrdenacao) {
        this.pOrdenacao = pOrdenacao;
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

    public TJSONArray getpRetorno() {
        return pRetorno;
    }

    public void setpRetorno(TJSONArray pRetorno) {
        this.pRetorno = pRetorno;
    }
}
