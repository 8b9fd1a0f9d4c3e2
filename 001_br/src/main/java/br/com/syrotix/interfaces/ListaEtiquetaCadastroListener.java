/*
 * Lets a caller read a ProdutoLista, a ProdutoListaItem, its ProdutoListaTipo, a SubMenuTipo
 * operation and an enabled flag from the implementer, and obtain another item from
 * onNovoItemDigitacao.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.model.produto.ProdutoLista;
import br.com.syrotix.model.produto.ProdutoListaItem;

import futura.android.dialog.SubMenuDialog;

public interface ListaEtiquetaCadastroListener {

        boolean getEnabled();

        SubMenuDialog.SubMenuTipo getOperacao();

        ProdutoLista getProdutoLista();

        ProdutoListaItem getProdutoListaItem();

        ProdutoLista.ProdutoListaTipo getTipo();

        ProdutoListaItem onNovoItemDigitacao();
}
