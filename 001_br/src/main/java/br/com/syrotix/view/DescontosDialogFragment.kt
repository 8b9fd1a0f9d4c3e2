/*
 * A card dialog fragment that inflates the descontos layout and holds an
 * AcrescimosDescontosViewModel built by its own factory. newInstance creates the fragment and
 * hands the view model setup with pedido, enabled and callback to setOnAttach.
 */
package br.com.syrotix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.genericmodel.R
import br.com.syrotix.viewmodel.AcrescimosDescontosViewModel
import melbeTec.model.pedido.Pedido

class DescontosDialogFragment : CardDialogFragment() {

    private val acrescimosDescontosViewModel
            by viewModels<AcrescimosDescontosViewModel> {
                // The factory ignores modelClass and always builds a new
                // AcrescimosDescontosViewModel. ViewModelProvider calls create only when the
                // fragment's store has no instance yet, so an existing view model is reused.
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return AcrescimosDescontosViewModel() as T
                    }

                }
            }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = R.layout.fragment_descontos_dialog

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false)
    }

    companion object {
        fun newInstance(
            pedido: Pedido,
            enabled: Boolean,
            retornoCallback: SuspendableCallback<Unit>
        ): DescontosDialogFragment {
            return DescontosDialogFragment().apply {
                // Setup goes into a block passed to setOnAttach instead of running here, because
                // reading the viewModels delegate on a fragment that is not attached throws.
                setOnAttach {
                    acrescimosDescontosViewModel.setup(
                        pedido,
                        enabled,
                        retornoCallback
                    )
                }
            }
        }
    }
}
