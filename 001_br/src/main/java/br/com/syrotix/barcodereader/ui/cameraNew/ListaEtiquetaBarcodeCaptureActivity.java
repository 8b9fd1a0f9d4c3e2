/*
 * Opens the product reading screen over a ProdutoLista. Each list item becomes a product marked as
 * already present, and a missing quantity is taken as 0. The list's price table is passed so
 * scanned products get its prices, and the text of the list type becomes the title.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.model.produto.ProdutoLista;
import br.com.syrotix.model.produto.ProdutoListaItem;

import java.util.ArrayList;

// Leitura pela câmera dos produtos de uma lista (etiqueta, balanço, compra inteligente)
public class ListaEtiquetaBarcodeCaptureActivity extends VendaBarcodeCaptureActivity {

    public static void execute(Activity activity, OnArrayCaptureListener listener, ProdutoLista lista, ProdutoLista.ProdutoListaTipo tipo) {
        ArrayList<BarcodeReaderProdutoParcelable> produtos = new ArrayList<>();
        for (ProdutoListaItem item : lista.getProdutoListaItens()) {
            // Item values are not copied, so these products keep a value of 0 and a null barcode
            // record id.
            BarcodeReaderProdutoParcelable produto = new BarcodeReaderProdutoParcelable();
            produto.setIdProduto(item.getProdutoInteger());
            produto.setCodBarra(item.getProdutoCodigoBarra());
            produto.setDescricao(item.getProduto().getDescricao());
            produto.setQuantidade(item.getQuantidade() == null ? 0 : item.getQuantidade());
            produto.setIsPedido(true);
            produtos.add(produto);
        }
        abrir(activity, ListaEtiquetaBarcodeCaptureActivity.class, listener, produtos, lista.getTabelaPrecoInteger(), tipo.toString());
    }
}
