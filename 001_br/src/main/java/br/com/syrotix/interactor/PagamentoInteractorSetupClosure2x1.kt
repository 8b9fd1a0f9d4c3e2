/*
 * Coroutine block whose only step is starting the interactor's server query through
 * consultarServidor.
 */
package br.com.syrotix.interactor

import kotlinx.coroutines.CoroutineScope

internal class PagamentoInteractorSetupClosure2x1(
	private val interactor: PagamentoInteractor
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		interactor.consultarServidor()
	}
}
