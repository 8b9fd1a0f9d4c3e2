/*
 * Exposes a PedidoVendaConferencia held by the implementer through a single getter.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.pedido.PedidoVendaConferencia;

public interface PedidoConferenciaVendaListener {

    PedidoVendaConferencia getPedidoVendaConferencia();

}
