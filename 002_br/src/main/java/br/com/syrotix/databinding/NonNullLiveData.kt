package br.com.syrotix.databinding

import androidx.lifecycle.MutableLiveData

/** MutableLiveData que sempre tem valor (o inicial até ser alterado). */
class NonNullLiveData<T : Any>(value: T) : MutableLiveData<T>(value) {
    /**
     * Throws NullPointerException if null is ever set or posted.
     */
    override fun getValue(): T = super.getValue()!!
}
