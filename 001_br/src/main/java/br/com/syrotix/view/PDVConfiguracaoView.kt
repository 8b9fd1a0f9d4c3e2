/*
 * ConfiguracaoView with the drawer disabled; onResume only delegates to the superclass.
 */
package br.com.syrotix.view

class PDVConfiguracaoView : ConfiguracaoView() {

    override fun shouldEnableDrawer(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }

}
