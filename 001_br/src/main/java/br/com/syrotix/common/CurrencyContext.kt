package br.com.syrotix.common

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Conta com valores em dinheiro (2 casas, arredondamento comercial) sem os erros de Float/Double.
 */
class CurrencyContext(valor: Number) {
    /**
     * Through toString, 0.1 becomes exactly 0.1 instead of the double's binary expansion; 10.005
     * rounds to 10.01.
     */
    private val valor: BigDecimal = BigDecimal(valor.toString()).setScale(2, RoundingMode.HALF_UP)

    /**
     * The result is rounded again: 10.00 - 0.015 = 9.985 gives 9.99.
     */
    operator fun minus(outro: Number) = CurrencyContext(valor.subtract(BigDecimal(outro.toString())))

    fun toDouble() = valor.toDouble()
}
