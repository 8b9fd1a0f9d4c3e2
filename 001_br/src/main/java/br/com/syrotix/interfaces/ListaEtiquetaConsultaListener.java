/*
 * Supplies a ProdutoListaConsultaDB and a ProdutoListaTipo, and receives list item clicks with
 * AdapterView arguments plus a signal that the query completed.
 */
package br.com.syrotix.interfaces;

import android.view.View;
import android.widget.AdapterView;

import br.com.syrotix.bd.produto.ProdutoListaConsultaDB;
import br.com.syrotix.model.produto.ProdutoLista;

public interface ListaEtiquetaConsultaListener {

    ProdutoListaConsultaDB getProdutoListaConsulta();

    ProdutoLista.ProdutoListaTipo onGetTipo();

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onConsultaCompleta();
}
