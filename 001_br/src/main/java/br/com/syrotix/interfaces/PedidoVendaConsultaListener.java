/*
 * Supplies a PedidoVendaConsultaDB and receives three callbacks: onResultadoFragCreated, item
 * clicks with AdapterView arguments, and onConsultaCompleta when a query finishes.
 */
package br.com.syrotix.interfaces;

import android.view.View;
import android.widget.AdapterView;

import melbeTec.bd.pedido.PedidoVendaConsultaDB;

public interface PedidoVendaConsultaListener {

    PedidoVendaConsultaDB getPedidoVendaConsultaDB();

    void onResultadoFragCreated();

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onConsultaCompleta();

}
