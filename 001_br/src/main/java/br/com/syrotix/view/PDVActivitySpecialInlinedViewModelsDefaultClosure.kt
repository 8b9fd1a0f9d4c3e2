/*
 * Function object returning the activity's default ViewModelProvider.Factory, read each time it is
 * invoked rather than captured at construction.
 */
package br.com.syrotix.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PDVActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
