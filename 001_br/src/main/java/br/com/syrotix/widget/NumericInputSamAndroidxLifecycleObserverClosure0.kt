/*
 * Lets a plain Kotlin function act as a LiveData Observer. Each value passed to onChanged goes
 * straight to the function, and the wrapper exposes that function as its delegate for comparison.
 */
package br.com.syrotix.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to an Observer; equality follows the wrapped function.
internal class NumericInputSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*>
        = function

    override fun equals(other: Any?): Boolean {
        // Only another object that is both an Observer and a delegate holder can be equal; null or
        // any other object gives false.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
