/*
 * Runs the ListaEtiquetaConsultaView screen with the list type fixed to LISTACOMPRAMOBILE through
 * onGetTipo.
 */
package br.com.syrotix.view;

import br.com.syrotix.model.produto.ProdutoLista;

public class ProdutoListaCompraInteligenteConsultaView extends ListaEtiquetaConsultaView {
    @Override
    public ProdutoLista.ProdutoListaTipo onGetTipo() {
        return ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE;
    }
}
