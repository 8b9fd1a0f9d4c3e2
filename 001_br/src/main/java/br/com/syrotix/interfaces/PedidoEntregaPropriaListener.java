/*
 * Lets a caller fetch a PedidoEntrega and, from getPedidos, a list of string-keyed HashMap rows.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.pedido.PedidoEntrega;

import java.util.ArrayList;
import java.util.HashMap;

public interface PedidoEntregaPropriaListener {

        PedidoEntrega getPedidoEntrega();

        ArrayList<HashMap<String, String>> getPedidos();
}
