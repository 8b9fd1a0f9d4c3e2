/*
 * Runs the ListaEtiquetaCadastroView screen with the list type fixed to BALANCO through getTipo.
 */
package br.com.syrotix.view;

import br.com.syrotix.model.produto.ProdutoLista;

public class ProdutoListaBalancoCadastroView extends ListaEtiquetaCadastroView {
    @Override
    public ProdutoLista.ProdutoListaTipo getTipo() {
        return ProdutoLista.ProdutoListaTipo.BALANCO;
    }
}
