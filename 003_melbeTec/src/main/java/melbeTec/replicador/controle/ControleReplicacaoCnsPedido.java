/*
 * Holds the filters shared by the pedido queries and the slot for their returned rows. It sets no
 * operation type itself, so each concrete subclass calls setTipo in its constructor; otherwise the
 * command keeps the INATIVA type from ControleReplicacao.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import java.util.Date;

// Base das consultas síncronas de pedidos (separação, conferência, conferência de entrega, controle de entrega):
// os filtros que todas levam; as linhas voltam em pRetorno
public abstract class ControleReplicacaoCnsPedido extends ControleReplicacao {

    /**
     * Int filters such as this one read 0 when never set.
     */
    private int pPedidoID;

    private int pEmpresaId;

    private int pCadastroId;

    /**
     * String and Date filters read null when never set.
     */
    private String pNroPedido;

    private int pPeriodo;

    /**
     * Start and end are independent fields, and neither setter compares them, so the caller keeps
     * them in order.
     */
    private Date pPeriodoInicial;

    private Date pPeriodoFinal;

    private int pPrioridade;

    private int pTipoEntrega;

    private int pOrdenacao;

    /**
     * Null until a result is stored through setpRetorno, so readers check for null before
     * iterating.
     */
    private TJSONArray pRetorno;

    /**
     * Accessors put a lowercase p before the field name (getpPedidoID), matching the field names.
     */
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

    public TJSONArray getpRetorno() {
        return pRetorno;
    }

    public void setpRetorno(TJSONArray pRetorno) {
        this.pRetorno = pRetorno;
    }
}
