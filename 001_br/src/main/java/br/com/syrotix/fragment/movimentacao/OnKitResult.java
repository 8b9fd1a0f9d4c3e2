/*
 * Callback that delivers a list of order items on success, or the exception on failure.
 */
package br.com.syrotix.fragment.movimentacao;

import melbeTec.model.pedido.PedidoItem;

import java.util.ArrayList;

interface OnKitResult {
    void onSucesso( ArrayList<PedidoItem> pListItem);
    void onErro(Exception pException);
}
