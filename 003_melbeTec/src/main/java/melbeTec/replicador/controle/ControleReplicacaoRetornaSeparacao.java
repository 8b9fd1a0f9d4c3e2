/*
 * Holds a picking record's keys and user key plus JSON for the picking, its items, the order and
 * the order items for the RetornaSeparacao operation. It mirrors
 * ControleReplicacaoRetornaConferenciaBase field for field but extends ControleReplicacao
 * directly. Its own constructor therefore sets GET_RETORNO_PEDIDO_SEPARACAO.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono RetornaSeparacao: traz do servidor a separação do pedido (e o pedido) para a base local
public class ControleReplicacaoRetornaSeparacao extends ControleReplicacao {

    /**
     * The p prefix mimics parameter names and carries into the accessor names (getpSeparacaoID and
     * the others).
     */
    private int pSeparacaoID;

    private int pPedidoID;

    private int pUsuarioID;

    private TJSONObject pSeparacao;

    /**
     * The only field without the p prefix; its accessors are getSeparacaoItens and
     * setSeparacaoItens.
     */
    private TJSONArray SeparacaoItens;

    private TJSONObject pPedido;

    private TJSONArray pPedidoItens;

    /**
     * The operation type must be set here because this class has no abstract base doing it.
     */
    public ControleReplicacaoRetornaSeparacao() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_RETORNO_PEDIDO_SEPARACAO);
    }

    public int getpSeparacaoID() {
        return pSeparacaoID;
    }

    public void setpSeparacaoID(int pSeparacaoID) {
        // Parameter and field share one name, so this. is required; dropping it leaves the field
        // at its default 0.
        this.pSeparacaoID = pSeparacaoID;
    }

    public int getpPedidoID() {
        return pPedidoID;
    }

    public void setpPedidoID(int pPedidoID) {
        this.pPedidoID = pPedidoID;
    }

    public int getpUsuarioID() {
        return pUsuarioID;
    }

    public void setpUsuarioID(int pUsuarioID) {
        this.pUsuarioID = pUsuarioID;
    }

    public TJSONObject getpSeparacao() {
        return pSeparacao;
    }

    public void setpSeparacao(TJSONObject pSeparacao) {
        // Same shadowing: without this., the JSON reference is never stored and the getter keeps
        // returning null.
        this.pSeparacao = pSeparacao;
    }

    public TJSONArray getSeparacaoItens() {
        return SeparacaoItens;
    }

    public void setSeparacaoItens(TJSONArray pSeparacaoItens) {
        this.SeparacaoItens = pSeparacaoItens;
    }

    public TJSONObject getpPedido() {
        return pPedido;
    }

    public void setpPedido(TJSONObject pPedido) {
        this.pPedido = pPedido;
    }

    public TJSONArray getpPedidoItens() {
        return pPedidoItens;
    }

    public void setpPedidoItens(TJSONArray pPedidoItens) {
        this.pPedidoItens = pPedidoItens;
    }
}
