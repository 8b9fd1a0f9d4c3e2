/*
 * Shows the order-item dialog: the view comes from the dialog_pedido_item layout, and a
 * PedidoItemViewModel is supplied lazily through a custom factory bound to this fragment.
 */
package br.com.syrotix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.genericmodel.R
import br.com.syrotix.viewmodel.PedidoItemViewModel

class PedidoItemDialogFragment: CardDialogFragment() {
    private val pedidoItemViewModel: PedidoItemViewModel by viewModels {
        object: ViewModelProvider.Factory {
            /**
             * The requested modelClass is ignored: each call builds a new PedidoItemViewModel, and
             * the viewModels delegate keeps that instance in the fragment's ViewModelStore.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val pedidoItem = PedidoItemViewModel()

                return pedidoItem as T
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves the inflated view unattached, because the fragment machinery adds
        // it to the container itself.
        return inflater.inflate(R.layout.dialog_pedido_item, container, false)
    }
}
