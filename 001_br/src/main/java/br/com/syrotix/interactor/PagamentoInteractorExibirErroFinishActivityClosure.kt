package br.com.syrotix.interactor

import futura.android.mensage.br.MensagemView

/**
 * Listener para o botão OK da mensagem de erro
 */
class PagamentoInteractorExibirErroFinishActivityClosure : MensagemView.OnMensageClickOK {
	/**
	 * Pressing OK triggers no further action here.
	 */
	override fun OnClickOK() {
	}
}
