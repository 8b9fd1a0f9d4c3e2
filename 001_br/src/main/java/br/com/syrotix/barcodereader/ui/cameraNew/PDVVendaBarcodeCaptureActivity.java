/*
 * Opens the same product reading screen for a PDV order. The order's items become marked products,
 * its price table is passed, and no title is shown.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;

import melbeTec.model.pedido.Pedido;

// Leitura pela câmera dos produtos de uma venda do PDV
public class PDVVendaBarcodeCaptureActivity extends VendaBarcodeCaptureActivity {

    public interface OnArrayCaptureListener extends VendaBarcodeCaptureActivity.OnArrayCaptureListener {
    }

    public static void execute(Activity activity, OnArrayCaptureListener listener, Pedido pedido) {
        abrir(activity, PDVVendaBarcodeCaptureActivity.class, listener, pedidoToParcelable(pedido), pedido.getTabelaPrecoInteger(), null);
    }
}
