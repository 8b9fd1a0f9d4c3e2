package br.com.syrotix.interactor

import br.com.syrotix.extensions.round

import kotlinx.coroutines.flow.FlowCollector

/**
 * Total pago: soma dos valores dos pagamentos escolhidos.
 */
internal class PagamentoInteractorPagoClosure1x1(
	private val collector: FlowCollector<Double>
) : FlowCollector<PagamentoList> {
	/**
	 * Sums valor over all payments. sumOf gives 0.0 for an empty list.
	 */
	override suspend fun emit(value: PagamentoList) {
		collector.emit(value.sumOf { it.valor }.round(2))
	}
}
