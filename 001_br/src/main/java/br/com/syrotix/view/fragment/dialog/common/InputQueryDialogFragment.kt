/*
 * Asks the user for a line of text or a number in a dialog and reports the outcome as a
 * UserInputQueryResult: Completed with the entered text, or Canceled. The config and the result
 * callback are placed in InputQueryViewModel once the fragment attaches, and the config getter
 * reads them back when the dialog is built. The EditText's input type, length limit, initial value
 * and cursor are applied in the show listener, after the dialog's content view exists. The
 * dismissed flag keeps onDismiss from reporting Canceled after a button has already reported a
 * result.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult
import br.com.syrotix.architecture.UserInputQueryType
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.InputQueryViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.os.Bundle

internal class InputQueryDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Both values are stored through setOnAttach because the viewModels delegate needs an
         * attached fragment. Keeping them in the ViewModel lets them outlive configuration
         * changes.
         */
        fun newInstance(config: UserInputQueryConfig, inputText: SuspendableCallback<UserInputQueryResult>?): InputQueryDialogFragment {
            return InputQueryDialogFragment().apply {
                setOnAttach {
                    inputQueryViewModel.inputQueryConfig = config
                    inputQueryViewModel.inputQueryResult = inputText
                }
            }
        }
    }

    var dismissed = false

    private val inputQueryViewModel by viewModels<InputQueryViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return InputQueryViewModel() as T
            }
        }
    }

    private var inputQueryConfig: UserInputQueryConfig? = null

    /**
     * Uses the local field first and then the view model's value. If both are null, error throws
     * IllegalStateException, so this must not be read before the attach block has run.
     */
    val config: UserInputQueryConfig
        get() {
            return inputQueryConfig ?:
                inputQueryViewModel.inputQueryConfig ?: error("UserInputQueryConfig não inicializado.")
        }


    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(config.title)
            .setView(R.layout.view_edittext)
            .setPositiveButton(R.string.confirmar) { _, _ ->
                hideSoftInput()
                dismissed = true
                // The EditText is looked up in the shown dialog's inflated layout rather than
                // taken from the builder, because setView received only a layout id.
                val editText = (this@InputQueryDialogFragment.dialog as? AlertDialog)?.findViewById<EditText>(R.id.etComments)
                val resultado = editText?.text.toString()
                inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Completed(resultado))
            }
            .setNegativeButton(R.string.cancelar) { _, _ ->
                hideSoftInput()
                dismissed = true
                inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Canceled)
            }
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            dialog.findViewById<EditText>(R.id.etComments)?.apply {
                // This when is exhaustive over UserInputQueryType, so any new type needs a branch
                // here.
                inputType = when (config.inputType) {
                    UserInputQueryType.STRING -> InputType.TYPE_CLASS_TEXT
                    UserInputQueryType.INTEGER -> InputType.TYPE_CLASS_NUMBER
                }
            }
            // A maxlength of 0 means no limit. The filter is set before setText, so it also clips
            // the initial value: with maxlength 5, an initial value of 123456 shows as 12345.
            if(config.maxlength != 0) {
                dialog.findViewById<EditText>(R.id.etComments)?.apply {
                    filters = arrayOf(InputFilter.LengthFilter(config.maxlength))
                }
            }
            if(config.initialvalue != null) {
                dialog.findViewById<EditText>(R.id.etComments)?.apply {
                    setText(config.initialvalue)
                }
            }

            // Places the cursor after the last character, for example at position 5 for 12345, or
            // at 0 when the field is empty.
            dialog.findViewById<EditText>(R.id.etComments)?.apply {
                setSelection((dialog.findViewById<EditText>(R.id.etComments)?.text ?: "").length)
            }
        }
        return dialog
    }

    /**
     * Reports Canceled whenever the base class calls this cancel hook.
     */
    override fun onCancelDialogFragment() {
        super.onCancelDialogFragment()

        inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Canceled)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Covers back presses and any other dismissal made without a button. It is skipped while
        // state is being saved and when a button has already reported its result.
        if (!isStateSaved && !dismissed) {
            inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Canceled)
        }
    }
}
