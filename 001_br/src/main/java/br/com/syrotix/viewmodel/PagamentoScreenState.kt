/*
 * Payment screen states; PRINCIPAL is the only one.
 */
package br.com.syrotix.viewmodel

enum class PagamentoScreenState {
    PRINCIPAL
}
