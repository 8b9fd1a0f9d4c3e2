/*
 * Keeps a SuspendableCallback<Unit> supplied at setup and delegates user observable events to
 * BaseUserObservableEventsImpl.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.common.ioThread
import br.com.syrotix.extensions.launchWithErrorObservable

import melbeTec.model.pedido.Pedido

class AcrescimosDescontosViewModel: ViewModel(),
    BaseUserObservableEvents by BaseUserObservableEventsImpl() {

    var retornoCallback : SuspendableCallback<Unit>? = null

    /**
     * Stores the callback, then runs an ioThread block inside launchWithErrorObservable so that
     * its errors reach the observable events.
     */
    public fun setup(pedido : Pedido, enabled : Boolean, retornoCallback : SuspendableCallback<Unit>? = null){
        this.retornoCallback = retornoCallback
        launchWithErrorObservable(this){
            ioThread {
            }
        }
    }


}
