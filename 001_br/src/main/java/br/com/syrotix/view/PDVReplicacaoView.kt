/*
 * ReplicacaoView with the drawer disabled, whose voltar simply calls finish.
 */
package br.com.syrotix.view

class PDVReplicacaoView : ReplicacaoView() {
    override fun shouldEnableDrawer(): Boolean {
        return false
    }

    override fun voltar() {
        finish()
    }

}
