/*
 * Lets a caller read a Pedido, a PedidoItem and a SubMenuTipo operation, and obtain another
 * PedidoItem from onNovoItemDigitacao.
 */
package br.com.syrotix.interfaces;

import futura.android.dialog.SubMenuDialog;

import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

public interface PedidoVendaListener {

    Pedido getPedido();

    PedidoItem onNovoItemDigitacao();

    PedidoItem getPedidoItem();

    SubMenuDialog.SubMenuTipo onGetOperacao();

}
