/*
 * Groups an order key, a credit amount, an exchange-type value and a JSON array of orders for the
 * GetTrocaDevolucao operation. The constructor sets the operation type, and each field has a plain
 * getter and setter.
 */
package melbeTec.replicador.controle;

import br.com.syrotix.lib.tipo.TiposComum;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetTrocaDevolucao: crédito, tipo de troca e pedidos da troca/devolução
public class ControleReplicacaoGetTrocaDevolucao extends ControleReplicacao {

    /**
     * Defaults to 0 until setPedidoId is called.
     */
    private int PedidoId;

    /**
     * A float, so amounts carry single-precision rounding; for example, 0.1f is stored as a value
     * close to, but not exactly, 0.1.
     */
    private float Credito;

    /**
     * The field shares its simple name with its enum type, so the type is always written qualified
     * as TiposComum.TrocaPDVTipo. It stays null until set.
     */
    private TiposComum.TrocaPDVTipo TrocaPDVTipo;

    private TJSONArray Pedidos;

    public ControleReplicacaoGetTrocaDevolucao() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_TROCA_DEVOLUCAO);
    }

    public int getPedidoId() {
        return PedidoId;
    }

    public void setPedidoId(int pPedidoId) {
        this.PedidoId = pPedidoId;
    }

    public float getCredito() {
        return Credito;
    }

    public void setCredito(float pCredito) {
        this.Credito = pCredito;
    }

    public TiposComum.TrocaPDVTipo getTrocaPDVTipo() {
        return TrocaPDVTipo;
    }

    public void setTrocaPDVTipo(TiposComum.TrocaPDVTipo pTrocaPDVTipo) {
        this.TrocaPDVTipo = pTrocaPDVTipo;
    }

    public TJSONArray getPedidos() {
        return Pedidos;
    }

    public void setPedidos(TJSONArray pPedidos) {
        this.Pedidos = pPedidos;
    }
}
