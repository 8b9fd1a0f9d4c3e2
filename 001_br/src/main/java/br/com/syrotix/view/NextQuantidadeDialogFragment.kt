/*
 * Shows a card dialog where the user enters a quantity and confirms it, handing the number to
 * NextQuantidadeViewModel through aplicar. newInstance passes nothing through fragment arguments.
 * It registers a setOnAttach block that gives the current value and the caller's
 * SuspendableCallback to the view model's setup. The input shows whatever the view model's
 * quantidade LiveData emits.
 */
package br.com.syrotix.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.genericmodel.R
import br.com.syrotix.viewmodel.NextQuantidadeViewModel
import br.com.syrotix.widget.NumericInput

class NextQuantidadeDialogFragment : CardDialogFragment() {

    /**
     * The view model is scoped to this fragment by viewModels. The factory ignores modelClass and
     * builds a NextQuantidadeViewModel with no arguments, so its data arrives only later, through
     * setup.
     */
    private val nextQuantidadeViewModel: NextQuantidadeViewModel by viewModels{
        object: ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return NextQuantidadeViewModel() as T
            }
        }
    }

    private var editTextQuantidade: NumericInput? = null
    private var buttonConfirmar: Button? = null
    private var buttonCancelar: Button? = null

    companion object{
        fun newInstance(currentValue: Double, nextQuantidadeEventCallback: SuspendableCallback<Double>) = NextQuantidadeDialogFragment().also {
            it.setOnAttach {
                it.nextQuantidadeViewModel.setup(currentValue, nextQuantidadeEventCallback)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.next_quantidade_dialog_fragment, container, false)

        editTextQuantidade = view.findViewById(R.id.next_quantidade_dialog_fragment_numeric_input_quantidade)
        buttonConfirmar = view.findViewById(R.id.next_quantidade_dialog_fragment_button_confirmar)
        buttonCancelar = view.findViewById(R.id.card_dialog_close_compatbutton)

        buttonConfirmar?.setOnClickListener {
            nextQuantidadeViewModel.aplicar(editTextQuantidade?.getInputValue().toString().toDouble())
        }

        buttonCancelar?.setOnClickListener {
            dismiss()
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null
        // quantidade throws at the !! assertion.
        nextQuantidadeViewModel.quantidade.observe(viewLifecycleOwner) { quantidade ->
            editTextQuantidade?.setInputValue(quantidade!!)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        observeBaseUserEvents(nextQuantidadeViewModel)
    }

}
