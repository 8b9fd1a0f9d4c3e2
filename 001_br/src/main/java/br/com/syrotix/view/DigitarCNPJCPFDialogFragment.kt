/*
 * Shows a dialog with the CNPJ/CPF field prefilled and sends at most one answer to the callback:
 * the typed text on confirm, or null when it closes any other way. The respondido flag links the
 * confirm button to onDismiss, so the dismiss that follows a confirm does not send a second, null
 * answer.
 */
package br.com.syrotix.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.genericmodel.R

/**
 * Pede o CNPJ/CPF do cliente; devolve o texto digitado, ou null se fechado sem confirmar.
 */
class DigitarCNPJCPFDialogFragment : CardDialogFragment() {

    /**
     * Set only by newInstance and kept in plain fields, not in the arguments bundle.
     */
    private var cnpjCpf: String? = null
    private var callback: SuspendableCallback<String?>? = null
    private var respondido = false

    companion object {
        fun newInstance(cnpjCpf: String?, callback: SuspendableCallback<String?>) =
            DigitarCNPJCPFDialogFragment().also {
                it.cnpjCpf = cnpjCpf
                it.callback = callback
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_digitar_cnpj_cpf, container, false)
        val input: EditText? = view.findViewById(R.id.digitar_cnpj_cpf_input)
        input?.setText(cnpjCpf)

        view.findViewById<View>(R.id.digitar_cnpj_cpf_confirmar)?.setOnClickListener {
            respondido = true
            callback?.invoke(input?.text?.toString())
            dismiss()
        }

        view.findViewById<View>(R.id.digitar_cnpj_cpf_cancelar)?.setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Cancel arrives here with respondido still false and sends null, while after a confirm it
        // is already true; once the fragment state has been saved, the null answer is held back.
        if (!respondido && !isStateSaved) {
            respondido = true
            callback?.invoke(null)
        }
    }
}
