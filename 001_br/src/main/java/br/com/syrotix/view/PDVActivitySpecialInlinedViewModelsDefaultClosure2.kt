/*
 * Function object yielding the activity's ViewModelStore, looked up on each invoke rather than at
 * construction.
 */
package br.com.syrotix.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PDVActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
