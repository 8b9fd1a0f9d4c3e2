package br.com.syrotix.architecture

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * LiveData ligado nos dois sentidos ao StateFlow: o que se grava nele vai para o flow, e
 * (enquanto observado) o que muda no flow aparece nele.
 */
fun <T> MutableStateFlow<T>.asMutableLiveData(): MutableLiveData<T> {
    val flow = this
    return object : MediatorLiveData<T>() {
        init {
            // The current flow value is set at once, so the value is readable before anyone
            // observes.
            setValue(flow.value)
            // The equality check stops a value written through setValue from being set a second
            // time when the flow sends it back.
            addSource(flow.asLiveData()) { if (it != getValue()) setValue(it) }
        }

        override fun setValue(value: T) {
            super.setValue(value)
            flow.value = value
        }
    }
}
