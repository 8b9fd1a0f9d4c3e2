/*
 * Text and number helpers that format and parse values with Brazilian separators: comma for
 * decimals and dot for thousands.
 */
package br.com.syrotix.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private val simbolosBR = DecimalFormatSymbols(Locale("pt", "BR"))

fun String.digitsOnly(): String = filter { it.isDigit() }

/**
 * position must lie in 0..length, or StringBuilder.insert throws.
 */
fun String.insertChar(char: Char, position: Int): String =
    StringBuilder(this).insert(position, char).toString()

/** 1234.5 -> "1.234,50" */
fun Double.toFormattedCurrencyString(): String = DecimalFormat("#,##0.00", simbolosBR).format(this)

/** 1234.5 -> "1.234,500" */
fun Double.toFormattedQuantityString(): String = DecimalFormat("#,##0.000", simbolosBR).format(this)

/** "R$ 1.234,50" -> 1234.5 (ignora o que não for número); vazio -> 0.0 */
fun String.toFormattedCurrencyDouble(): Double =
    filter { it.isDigit() || it == ',' || it == '-' }.replace(',', '.').toDoubleOrNull() ?: 0.0

fun String.toFormattedQuantityDouble(): Double = toFormattedCurrencyDouble()

/**
 * Rounds the decimal text of the Double rather than its binary value. 2.675 becomes "2.675" and
 * rounds HALF_UP to 2.68.
 */
fun Double.round(decimals: Int): Double =
    BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
