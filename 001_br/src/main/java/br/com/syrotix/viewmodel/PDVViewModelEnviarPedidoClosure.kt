/*
 * Implements the replication-finished listener, but its error and success handlers both do
 * nothing.
 */
package br.com.syrotix.viewmodel

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable

class PDVViewModelEnviarPedidoClosure internal constructor() : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
    override fun OnErro(pErro: String) {

    }

    override fun OnSucesso() {

    }

}
