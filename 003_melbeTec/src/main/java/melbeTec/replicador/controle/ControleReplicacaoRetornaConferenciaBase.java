/*
 * Shared state for two conference commands: three int keys plus JSON for the conference, its
 * items, the order and the order items. The class is abstract and has no constructor, so each
 * subclass must call setTipo itself. Apart from that, it is only getters and setters.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

// Base dos comandos síncronos RetornaConferencia e RetornaConferenciaEntrega: a conferência pedida e o pedido
// que o servidor traz para a base local
public abstract class ControleReplicacaoRetornaConferenciaBase extends ControleReplicacao {

    /**
     * Most fields carry a p prefix, like parameter names, and the accessors keep it
     * (getpConferenciaID, setpConferenciaID).
     */
    private int pConferenciaID;

    private int pPedidoID;

    private int pUsuarioID;

    private TJSONObject pConferencia;

    /**
     * The only field without the p prefix, so its accessors are getConferenciaItens and
     * setConferenciaItens.
     */
    private TJSONArray ConferenciaItens;

    private TJSONObject pPedido;

    private TJSONArray pPedidoItens;

    public int getpConferenciaID() {
        return pConferenciaID;
    }

    public void setpConferenciaID(int pConferenciaID) {
        // The parameter has the same name as the field, so this. is what makes the assignment
        // reach the field; without it, the value would be assigned back to the parameter and the
        // field would stay 0.
        this.pConferenciaID = pConferenciaID;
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

    public TJSONObject getpConferencia() {
        return pConferencia;
    }

    /**
     * Same shadowing as in the ID setters: this. is needed, or the field stays null.
     */
    public void setpConferencia(TJSONObject pConferencia) {
        this.pConferencia = pConferencia;
    }

    public TJSONArray getConferenciaItens() {
        return ConferenciaItens;
    }

    public void setConferenciaItens(TJSONArray pConferenciaItens) {
        this.ConferenciaItens = pConferenciaItens;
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
