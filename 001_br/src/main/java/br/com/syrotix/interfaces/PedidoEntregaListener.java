/*
 * Lets a caller fetch a PedidoEntrega and a Pedido from the implementer.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoEntrega;

public interface PedidoEntregaListener {

        PedidoEntrega getPedidoEntrega();

        Pedido getPedido();
}
