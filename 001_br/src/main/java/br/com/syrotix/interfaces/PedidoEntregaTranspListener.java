/*
 * Exposes a list of PedidoEntregaTranspEnvioView.ControleEntrega entries and accepts one of them
 * in editarPedido for the implementer to handle.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.view.PedidoEntregaTranspEnvioView;

import java.util.ArrayList;

public interface PedidoEntregaTranspListener {

        void editarPedido(PedidoEntregaTranspEnvioView.ControleEntrega mControleEntrega);

        ArrayList<PedidoEntregaTranspEnvioView.ControleEntrega> getPedidos();
}
