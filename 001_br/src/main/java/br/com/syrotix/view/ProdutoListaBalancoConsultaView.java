/*
 * Runs the ListaEtiquetaConsultaView screen with the list type fixed to BALANCO through onGetTipo.
 */
package br.com.syrotix.view;

import br.com.syrotix.model.produto.ProdutoLista;

public class ProdutoListaBalancoConsultaView extends ListaEtiquetaConsultaView {
    @Override
    public ProdutoLista.ProdutoListaTipo onGetTipo() {
        return ProdutoLista.ProdutoListaTipo.BALANCO;
    }
}
