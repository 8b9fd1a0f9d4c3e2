/*
 * Holds a JSON array of orders, a company key, a delivery-control code and a sending flag, plus
 * two JSON arrays named for correct and incorrect orders, for the VerificarEntregaArray operation.
 * It is the many-order counterpart of ControleReplicacaoVerificarPedidoEntrega. The constructor
 * fixes the operation type, and each field has a plain getter and setter.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono VerificarEntregaArray: separa os pedidos de Pedidos em corretos e incorretos para a entrega/envio
public class ControleReplicacaoVerificarPedidoEntregaArray extends ControleReplicacao {

    /**
     * Null until set; the setter keeps the caller's array reference.
     */
    private TJSONArray Pedidos;

    private int EmpresaID;

    /**
     * A raw int code that defaults to 0; this class applies no range check.
     */
    private int TipoControleEntrega;

    /**
     * Defaults to false; read through getEnviando.
     */
    private boolean Enviando;

    /**
     * Null until setPedidosCorretos is called.
     */
    private TJSONArray PedidosCorretos;

    /**
     * Also null until set, so callers should not assume an empty array.
     */
    private TJSONArray PedidosIncorretos;

    public ControleReplicacaoVerificarPedidoEntregaArray() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.VERIFICAR_ENTREGA_ARRAY);
    }

    public TJSONArray getPedidos() {
        return Pedidos;
    }

    public void setPedidos(TJSONArray pPedidos) {
        this.Pedidos = pPedidos;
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

    public boolean getEnviando() {
        return Enviando;
    }

    public void setEnviando(boolean pEnviando) {
        this.Enviando = pEnviando;
    }

    public TJSONArray getPedidosCorretos() {
        return PedidosCorretos;
    }

    public void setPedidosCorretos(TJSONArray pPedidosCorretos) {
        this.PedidosCorretos = pPedidosCorretos;
    }

    public TJSONArray getPedidosIncorretos() {
        return PedidosIncorretos;
    }

    public void setPedidosIncorretos(TJSONArray pPedidosIncorretos) {
        this.PedidosIncorretos = pPedidosIncorretos;
    }
}
