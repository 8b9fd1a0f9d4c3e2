/*
 * Exposes the PedidoSeparacao held by the implementer through one getter.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.pedido.PedidoSeparacao;

public interface PedidoSeparacaoListener {

        PedidoSeparacao getPedidoSeparacao();
}
