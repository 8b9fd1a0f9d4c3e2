/*
 * Lists the actions the menu reports; each value is bound to exactly one item.
 */
package br.com.syrotix.widget

enum class MaisPopupMenuItemType {
    CAIXA_FECHAMENTO,
    SANGRIA_SUPRIMENTO,
    CANCELAR_PEDIDO,
    SAIR,
    PRE_VENDA,
    IMPRIMIR,
    SINCRONIZAR_DADOS,
    LOGOUT,
    CONSULTA_PRE_VENDA
}
