package br.com.syrotix.architecture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Devolve o resultado de um evento à corrotina que o aguarda. */
typealias SuspendableCallback<T> = (T) -> Unit

/**
 * Evento com parâmetro cuja resposta (pelo [callback]) retoma quem chamou [callSuspendableEvent].
 */
class SuspendableEvent<P, R>(val param: P, val callback: SuspendableCallback<R>) {
    /**
     * Set by SuspendableEventObserver; the flag lives on the event, so it is shared by every
     * observer of the LiveData.
     */
    var hasBeenHandled = false
}

/**
 * Observer de [SuspendableEvent]: trata cada evento uma vez, com o parâmetro e o callback da resposta.
 */
class SuspendableEventObserver<P, R>(
    private val onEvent: (P, SuspendableCallback<R>) -> Unit
) : Observer<SuspendableEvent<P, R>> {
    override fun onChanged(event: SuspendableEvent<P, R>?) {
        // The event is marked before onEvent runs, so a redelivered event never asks the user a
        // second time.
        if (event == null || event.hasBeenHandled) return
        event.hasBeenHandled = true
        onEvent(event.param, event.callback)
    }
}

/** Publica o evento com [param] e suspende até que a tela responda. */
suspend fun <P, R> MutableLiveData<SuspendableEvent<P, R>>.callSuspendableEvent(param: P): R =
    suspendCancellableCoroutine { continuation ->
        value = SuspendableEvent(param) { resultado ->
            if (continuation.isActive) continuation.resume(resultado)
        }
    }

/**
 * Without this name, the extension and this function compile to the same JVM signature and clash.
 */
@JvmName("callSuspendableEventOf")
suspend fun <P, R> callSuspendableEvent(event: MutableLiveData<SuspendableEvent<P, R>>, param: P): R =
    event.callSuspendableEvent(param)
