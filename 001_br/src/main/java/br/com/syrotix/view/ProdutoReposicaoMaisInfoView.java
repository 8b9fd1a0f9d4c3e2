/*
 * Reuses ProdutoMaisInfoView unchanged, under a separate activity class.
 */
package br.com.syrotix.view;

public class ProdutoReposicaoMaisInfoView extends ProdutoMaisInfoView {
}
