package br.com.syrotix.interactor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Repassa o saldo restante calculado ao flow de pagar.
 */
internal class PagamentoInteractorPagarClosure1x2(
	private val collector: FlowCollector<Double>
) : FlowCollector<Double> {
	/**
	 * Passes each value on unchanged and suspends until the downstream collector returns.
	 */
	override suspend fun emit(value: Double) {
		collector.emit(value)
	}
}
