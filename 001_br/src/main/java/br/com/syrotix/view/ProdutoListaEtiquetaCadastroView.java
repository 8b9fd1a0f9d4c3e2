/*
 * Runs the ListaEtiquetaCadastroView screen with the list type fixed to ETIQUETA through getTipo.
 */
package br.com.syrotix.view;

import br.com.syrotix.model.produto.ProdutoLista;

public class ProdutoListaEtiquetaCadastroView extends ListaEtiquetaCadastroView {
    @Override
    public ProdutoLista.ProdutoListaTipo getTipo() {
        return ProdutoLista.ProdutoListaTipo.ETIQUETA;
    }
}
