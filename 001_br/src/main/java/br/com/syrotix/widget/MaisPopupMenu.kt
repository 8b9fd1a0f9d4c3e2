/*
 * A concrete popup menu that supplies its own item layout. At construction it maps each item view
 * id in that layout to one MaisPopupMenuItemType, so a tap reports that type to the caller's
 * action.
 */
package br.com.syrotix.widget

import android.view.View
import br.com.syrotix.R

class MaisPopupMenu(
    view: View,
    isPedidoOpen: Boolean,
    action: (MaisPopupMenuItemType) -> Unit
) :
    CustomPopupMenu<MaisPopupMenuItemType>(view, action) {

    /**
     * This runs after the base class has already inflated the items, so every id bound here must
     * exist in layout_mais_popup_items, or the lookup finds no view to attach the click to.
     */
    init {
        bindViewWithMenuItem(R.id.effectuateLogout, MaisPopupMenuItemType.LOGOUT)
        bindViewWithMenuItem(R.id.sair, MaisPopupMenuItemType.SAIR)
        bindViewWithMenuItem(R.id.effectuateCaixaFechamento, MaisPopupMenuItemType.CAIXA_FECHAMENTO)
        bindViewWithMenuItem(R.id.effectuateSangria, MaisPopupMenuItemType.SANGRIA_SUPRIMENTO)
        bindViewWithMenuItem(R.id.effectuateCancelarPedido, MaisPopupMenuItemType.CANCELAR_PEDIDO)
        bindViewWithMenuItem(R.id.preVenda, MaisPopupMenuItemType.PRE_VENDA)
        bindViewWithMenuItem(R.id.imprimir, MaisPopupMenuItemType.IMPRIMIR)
        bindViewWithMenuItem(R.id.sincronizarDados, MaisPopupMenuItemType.SINCRONIZAR_DADOS)
        bindViewWithMenuItem(R.id.consultaPreVenda, MaisPopupMenuItemType.CONSULTA_PRE_VENDA)
    }

    override fun getPopupItemsLayoutRes(): Int {
        return R.layout.layout_mais_popup_items
    }


}
