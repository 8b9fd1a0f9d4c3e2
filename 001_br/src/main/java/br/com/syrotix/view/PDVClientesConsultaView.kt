/*
 * Client lookup screen for the point of sale, with the drawer turned off and its own back
 * navigation. voltar first picks a special target for the online lookup screens. Otherwise it
 * walks the ControleActivityFuturaMobile.ITEMS tree to find the screen one step back, defaulting
 * to PDVActivity.
 */
package br.com.syrotix.view

import android.util.Log
import br.com.syrotix.consulta.online.view.ConsultaOnLineItemView
import br.com.syrotix.consulta.online.view.ConsultaOnLineView
import br.com.syrotix.controle.ControleActivityFuturaMobile

class PDVClientesConsultaView : ClientesConsultaView() {
    private val cnsOnlineViewClass: Class<*>
        get() {
            try {
                // If this is not a ConsultaOnLineItemView, the cast to ConsultaOnLineView, or a
                // class name that cannot be loaded, throws. The exception is caught and logged,
                // and the getter returns MainView.
                return if ((this as Any) is ConsultaOnLineItemView) {
                    ConsultaOnLineView::class.java
                } else {
                    Class.forName(((this as Any) as ConsultaOnLineView).parametros.getCnsActivity())
                }
            } catch (e: Exception) {
                Log.d(javaClass.simpleName, "getCnsOnlineViewClass")
            }
            return MainView::class.java
        }

    override fun voltar() {
        var pdv: Class<*>? = null
        try {
            // The PDVActivity class is loaded by name; if it cannot be found, voltar navigates
            // nowhere.
            pdv = Class.forName("br.com.syrotix.view.PDVActivity")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return
        }
        // Exact class match only, so subclasses of these two views fall through to the ITEMS
        // search.
        if (javaClass == ConsultaOnLineView::class.java || javaClass == ConsultaOnLineItemView::class.java) {
            voltarActivity(cnsOnlineViewClass)
            return
        }
        // Items are searched in order and the first match wins. An item's own activityClass is
        // checked before its subActivities.
        for (item in ControleActivityFuturaMobile.ITEMS) {
            if (item.activityClass === javaClass) {
                voltarActivity(pdv)
                return
            }
            if (item.subActivities != null) {
                for (s in 0 until item.subActivities.size) {
                    for (a in 0 until item.subActivities[s].size) {
                        if (item.subActivities[s][a] === javaClass) {
                            // Within a chain, back goes to the previous entry. For a chain [A, B,
                            // C], C returns to B, while A returns to the item's activityClass.
                            if (a == 0) {
                                voltarActivity(item.activityClass)
                                return
                            }
                            voltarActivity(item.subActivities[s][a - 1])
                            return
                        }
                    }
                }
            }
        }
        // A class found nowhere in ITEMS goes back to PDVActivity.
        voltarActivity(pdv)
    }

    override fun shouldEnableDrawer(): Boolean {
        return false
    }
}
