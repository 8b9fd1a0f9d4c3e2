package br.com.syrotix.interactor

import br.com.syrotix.common.CurrencyContext

import melbeTec.model.pedido.PedidoLookup

/**
 * Troco: total pago menos o total do pedido, nunca negativo.
 */
internal class PagamentoInteractorTrocoClosure1x1 : suspend (Double, PedidoLookup) -> Double {
	override suspend fun invoke(totalPago: Double, pedido: PedidoLookup): Double {
		val totalPedido = pedido.totalPedido
		val trocoCalculado = CurrencyContext(totalPago)
			.minus(totalPedido.toFloat())
			.toDouble()

		// Underpayment gives 0.0, never negative: paid 80.0 on total 100.0 gives 0.0.
		return maxOf(trocoCalculado, 0.0)
	}
}
