/*
 * Runs the ListaEtiquetaConsultaView screen with the list type fixed to ETIQUETA through
 * onGetTipo.
 */
package br.com.syrotix.view;

import br.com.syrotix.model.produto.ProdutoLista;

public class ProdutoListaEtiquetaConsultaView extends ListaEtiquetaConsultaView {
    @Override
    public ProdutoLista.ProdutoListaTipo onGetTipo() {
        return ProdutoLista.ProdutoListaTipo.ETIQUETA;
    }
}
