/*
 * Declares three checkout typing states: LISTA, GRUPO and CODIGO.
 */
package br.com.syrotix.view

enum class CheckoutTypingState {
    LISTA,
    GRUPO,
    CODIGO
}
