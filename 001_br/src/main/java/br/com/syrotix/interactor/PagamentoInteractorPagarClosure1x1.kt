package br.com.syrotix.interactor

import br.com.syrotix.common.CurrencyContext

import melbeTec.model.pedido.PedidoLookup

/**
 * Saldo restante: total do pedido menos o total pago.
 */
internal class PagamentoInteractorPagarClosure1x1 : suspend (Double, PedidoLookup) -> Double {
	override suspend fun invoke(totalPago: Double, pedido: PedidoLookup): Double {
		// Not clamped: total 100.0 and paid 120.0 give -20.0.
		return CurrencyContext(pedido.totalPedido.toFloat())
			.minus(totalPago)
			.toDouble()
	}
}
