/*
 * Stock variant of the product extra-info screen, adding nothing to ProdutoMaisInfoView.
 */
package br.com.syrotix.view;

public class EstoqueProdutoMaisInfoView extends ProdutoMaisInfoView {

}
