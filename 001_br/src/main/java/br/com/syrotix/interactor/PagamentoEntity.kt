package br.com.syrotix.interactor

import br.com.syrotix.tipo.TipoMovimento

import melbeTec.model.geral.TipoPagamento

/**
 * Forma de pagamento escolhida para o pedido, com o valor pago nela.
 */
class PagamentoEntity(
    val tipoPagamento: TipoPagamento,
    val tipoMovimento: TipoMovimento = TipoMovimento.ENTRADA,
    var valor: Double = 0.0
)
