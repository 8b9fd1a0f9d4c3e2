package br.com.syrotix.interactor

import melbeTec.geral.ControleCaixa

/**
 * Controle do caixa antes de lançar o item: quem chama confere depois se há caixa aberto.
 */
internal class PagamentoInteractorCreateCaixaItemControleCaixaClosure : ControleCaixa.Listener {
	/**
	 * Both callbacks are empty, so success and error alike let the caller continue.
	 */
	override fun onSucesso() {
	}

	override fun onErro(e: Exception?) {
	}
}
