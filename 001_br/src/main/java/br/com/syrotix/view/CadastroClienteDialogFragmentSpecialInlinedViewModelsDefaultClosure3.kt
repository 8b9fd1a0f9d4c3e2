/*
 * Resolves the lazy owner when invoked and returns its ViewModelStore, where the viewModels
 * delegate keeps its instances.
 */
package br.com.syrotix.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CadastroClienteDialogFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
