/*
 * Wraps a ComponentActivity as a no-argument function that returns that activity's default
 * ViewModelProvider.Factory each time it is called.
 */
package br.com.syrotix.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Fornece a fábrica padrão de ViewModel da activity
class SelecaoOperacaoActivitySpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
