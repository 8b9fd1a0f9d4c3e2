/*
 * Shows a dialog where the user enters a CNPJ or CPF for an order and confirms it, or opens
 * customer registration instead. The view model is built by a local factory with a new interactor,
 * then primed with the Pedido through the attach hook set in newInstance. The input text and the
 * view model's cnpjCpf are synced both ways, and the read-only flag turns editing off. A register
 * event from the view model shows a second dialog whose result resumes the waiting code.
 */
package br.com.syrotix.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.syrotix.architecture.NumericInputUiBinderCompat
import br.com.syrotix.architecture.SuspendableEventObserver
import br.com.syrotix.genericmodel.R
import br.com.syrotix.interactor.SelecionarClienteInteractor
import br.com.syrotix.viewmodel.SelecionarClienteViewModel
import br.com.syrotix.widget.NumericInput

import melbeTec.model.pedido.Pedido

class SelecionarClienteDialogFragment : CardDialogFragment() {

    private var imgAddCliente: ImageView? = null
    private var cnpjCPFInput: NumericInput? = null
    private var bntConfirmar: AppCompatButton? = null

    /**
     * Scoped to this fragment; the custom factory is needed to pass a fresh
     * SelecionarClienteInteractor into the view model's constructor.
     */
    private val selecionarClienteViewModel: SelecionarClienteViewModel by viewModels{
        object : ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val interactor = SelecionarClienteInteractor()
                @Suppress("UNCHECKED_CAST")
                return SelecionarClienteViewModel(interactor) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_selecionar_cliente, container, false).apply {
            imgAddCliente = findViewById(R.id.imgAddCliente)
            cnpjCPFInput = findViewById(R.id.cnpjCPFInput)
            bntConfirmar = findViewById(R.id.bntConfirmar)

            bntConfirmar?.setOnClickListener {
                selecionarClienteViewModel.aplicar()
            }

            imgAddCliente?.setOnClickListener {
                selecionarClienteViewModel.openCadastroCliente()
            }

            // Tied to the view lifecycle, so this observer is dropped when the view is destroyed
            // and added again on the next onCreateView.
            selecionarClienteViewModel.cnpjCpf.observe(viewLifecycleOwner){
                cnpjCPFInput?.setText(it)
            }

            // The input and the confirm button follow the same flag, so read-only mode blocks both
            // editing and confirming.
            selecionarClienteViewModel.isReadOnly.observe(this@SelecionarClienteDialogFragment){ isReadOnly ->
                if (isReadOnly) {
                    cnpjCPFInput?.isEnabled= false
                    bntConfirmar?.isEnabled = false
                } else {
                    cnpjCPFInput?.isEnabled= true
                    bntConfirmar?.isEnabled = true
                }

            }

            // Two-way binding: the getter reads cnpjCpf and the setter writes edits back; the !!
            // operators throw if the input view is missing or cnpjCpf is null when read.
            NumericInputUiBinderCompat.bindString(
                cnpjCPFInput!!,
                { selecionarClienteViewModel.cnpjCpf.value!! },
                { selecionarClienteViewModel.cnpjCpf.value =  it }
            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as owner so it outlives view recreation; the continuation
        // is handed to the register dialog as its callback, so whatever waits on this event
        // resumes only when that dialog calls back.
        selecionarClienteViewModel.openCustomerRegisterEvent.observe(this, SuspendableEventObserver { openCustomerRegisterParams, continuation ->
            CadastroClienteDialogFragment.newInstance(openCustomerRegisterParams, customerRegisterCallback = continuation).show(parentFragmentManager)
        })

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
            // Reading the view model here creates it before any view exists, so base user events
            // are observed from attach onward.
            observeBaseUserEvents(selecionarClienteViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Pushes the current value into the input again on resume; cnpjCpf must already be
        // non-null here.
        cnpjCPFInput?.setText(selecionarClienteViewModel.cnpjCpf.value!!)
    }

    companion object {
        fun newInstance(pedido: Pedido):SelecionarClienteDialogFragment{
            val fragment = SelecionarClienteDialogFragment()
            // The Pedido is captured in this hook rather than in arguments; setup(pedido) runs
            // whenever the base class calls it.
            fragment.onAttach = {
                fragment.selecionarClienteViewModel.setup(pedido)
            }
            return fragment
        }
    }
}
