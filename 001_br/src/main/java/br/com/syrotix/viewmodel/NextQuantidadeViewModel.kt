/*
 * Holds a quantity value and a callback for choosing the next quantity. setup seeds the value and
 * stores the callback. aplicar passes a chosen quantity to the callback and then fires the close
 * event.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.architecture.asMutableLiveData
import br.com.syrotix.extensions.launchWithErrorObservable

import kotlinx.coroutines.flow.MutableStateFlow

class NextQuantidadeViewModel : ViewModel(), BaseUserObservableEvents by BaseUserObservableEventsImpl(){

    /**
     * Starts at 1.0 until setup replaces it with the caller's current value.
     */
    val quantidade = MutableStateFlow(1.0).asMutableLiveData()
    var nextQuantidadeEventCallback: SuspendableCallback<Double>? = null

    fun setup(
        currentValue: Double, nextQuantidadeEventCallback: SuspendableCallback<Double>
    ) {
        quantidade.value  = currentValue
        this.nextQuantidadeEventCallback = nextQuantidadeEventCallback
    }

    /**
     * The argument is passed, not quantidade's current value. If the callback throws, the close
     * line never runs.
     */
    fun aplicar(quantidade:Double) {
        launchWithErrorObservable(this) {
            nextQuantidadeEventCallback?.invoke(quantidade)
            closeEvent.setValue(Event(Unit))
        }
    }


}
