/*
 * Factory that answers every create request with a new PDVViewModel, whatever class is asked for.
 */
package br.com.syrotix.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.viewmodel.PDVViewModel

class PDVActivityPDVViewModelClosure2x1(): ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return PDVViewModel() as T
    }
}
