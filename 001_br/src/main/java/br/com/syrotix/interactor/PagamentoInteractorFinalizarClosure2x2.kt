/*
 * Coroutine block that saves the interactor's payment through its activity, throwing if the
 * activity isn't a PDVPedidoVendaPagamentoView or the payment is null.
 */
package br.com.syrotix.interactor

import melbeTec.view.PDVPedidoVendaPagamentoView

import kotlinx.coroutines.CoroutineScope

internal class PagamentoInteractorFinalizarClosure2x2(
	private val interactor: PagamentoInteractor
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val activity = interactor.activity as PDVPedidoVendaPagamentoView
		activity.salvarDados(
			interactor.mPagamento!!
		)
	}
}
