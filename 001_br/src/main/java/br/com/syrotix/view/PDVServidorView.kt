package br.com.syrotix.view

import android.util.Log
import br.com.syrotix.consulta.online.view.ConsultaOnLineItemView
import br.com.syrotix.consulta.online.view.ConsultaOnLineView
import br.com.syrotix.controle.ControleActivityFuturaMobile

class PDVServidorView: ServidorView() {
    override fun shouldEnableDrawer(): Boolean {
        return false
    }

    override fun voltar() {
        val pdvActivityClass: Class<*>?
        try {
            // The PDV screen is looked up by name; if it is absent, back does nothing beyond
            // printing the stack trace.
            pdvActivityClass = Class.forName("br.com.syrotix.view.PDVActivity")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return
        }

        //se estiver em uma das telas a relacao de cns onlines,
        // retornar para ela
        if(this::class.java == ConsultaOnLineView::class.java ||
           this::class.java == ConsultaOnLineItemView::class.java) {
            voltarActivity(getCnsOnlineViewClass())
            return
        }

        //procurar a tela atual
        for(controleItem in ControleActivityFuturaMobile.ITEMS) {
            // Only an exact class match counts, so a subclass of a listed screen is not found
            // here.
            if(controleItem.activityClass == this::class.java) {
                //encontrou a tela no item nao tem sub activitys
                voltarActivity(pdvActivityClass)
                return
            }

            //item tem sub activtys
            if(controleItem.subActivities != null) {
                for(subActivity in controleItem.subActivities) {
                    for(i in subActivity.indices) {
                        if(subActivity[i] == this::class.java) {
                            //se estiver na tela 0, voltando sera o inicio
                            if(i == 0) {
                                voltarActivity(controleItem.activityClass)
                                return
                            }

                            // Each sub-activity list is a back chain: from index 2, back goes to
                            // index 1.
                            voltarActivity(subActivity[i-1])
                            return
                        }
                    }
                }
            }
        }

        //nao deveria chegar aqui, mas como ultimo caso
        //volta para a tela do PDV
        voltarActivity(pdvActivityClass)
    }

    private fun getCnsOnlineViewClass() = try {
        if (this::class.java == ConsultaOnLineItemView::class.java) {
            ConsultaOnLineView::class.java
        } else {
            // Any failure here, such as an unknown class name or a failed cast, falls back to
            // MainView.
            Class.forName((this as ConsultaOnLineView).getParametros().cnsActivity)
        }
    } catch(e: Exception) {
        Log.d(this::class.java.simpleName, "getCnsOnlineViewClass")
        MainView::class.java
    }
}
