/*
 * Wraps a Kotlin function as a LiveData Observer, passing each onChanged value straight to it.
 * Equality and hashing follow the wrapped function.
 */
package br.com.syrotix.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PDVActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter is equal when it wraps an equal function, so two
     * adapters around one lambda count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
