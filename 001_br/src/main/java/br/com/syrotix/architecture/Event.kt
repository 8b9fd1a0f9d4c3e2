package br.com.syrotix.architecture

import androidx.lifecycle.Observer

/**
 * Conteúdo de um LiveData que deve ser tratado uma única vez (mensagens, navegação).
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Only the first call returns the content; later calls get null, so a LiveData that delivers
     * the same Event again (for example to a new observer) does not repeat it.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}

/**
 * Observer de [Event] que só repassa o conteúdo ainda não tratado.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // A null event, or one already handled, does nothing.
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
