package br.com.syrotix.interactor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Repassa o troco calculado ao flow de troco.
 */
internal class PagamentoInteractorTrocoClosure1x2(
	private val collector: FlowCollector<Double>
) : FlowCollector<Double> {
	/**
	 * Passes each troco value on unchanged to the troco collector.
	 */
	override suspend fun emit(value: Double) {
		collector.emit(value)
	}
}
