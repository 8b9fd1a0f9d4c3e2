/*
 * Shows a one-button Material alert whose title and message are read from the fragment arguments,
 * and reports completion through an optional callback held in an AlertViewModel. newInstance
 * writes both texts into the arguments and gives the callback to the view model in a block passed
 * to setOnAttach. The callback runs from the OK button, or from onDismiss when the dialog closes
 * without that button.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.extensions.fragArguments
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.AlertViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlertDialogFragment : BaseDialogFragment() {

    companion object {

        private const val TITLE = "title"
        private const val MESSAGE = "message"

        fun newInstance(
            title: String,
            message: String,
            completionCallback: SuspendableCallback<Unit>? = null
        ): AlertDialogFragment {
            return AlertDialogFragment().also { f ->
                f.fragArguments().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                }
                f.setOnAttach {
                    f.alertViewModel.completionCallback = completionCallback
                }
            }
        }
    }

    private val alertViewModel by viewModels<AlertViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AlertViewModel() as T
            }
        }
    }

    /**
     * Set by the OK button so the dismissal that follows the click does not invoke the callback a
     * second time.
     */
    var dismissed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(fragArguments().getString(TITLE))
            .setMessage(fragArguments().getString(MESSAGE))
            .setPositiveButton(R.string.ok) { _, _ ->
                dismissed = true
                alertViewModel.completionCallback?.invoke(Unit)
            }
            .create()
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, _, _ -> false }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A dismissal without OK still counts as completion, but nothing is invoked once the
        // fragment state has been saved; the dismissed check keeps an OK click from reporting
        // twice.
        if (isStateSaved.not() && dismissed.not()) {
            alertViewModel.completionCallback?.invoke(Unit)
        }
    }
}
