/*
 * Starts coroutine work in the ViewModel's own scope and turns any failure into an error event
 * rather than letting it escape the coroutine.
 */
package br.com.syrotix.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Executa [block] no escopo do ViewModel; um erro vai para o errorEvent de [events]. */
fun <T> T.launchWithErrorObservable(
    events: BaseUserObservableEvents = this,
    block: suspend CoroutineScope.() -> Unit
): Job where T : ViewModel, T : BaseUserObservableEvents =
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope ends the coroutine quietly instead of being
            // reported as an error.
            throw e
        } catch (e: Throwable) {
            events.errorEvent.value = Event(e)
        }
    }
