/*
 * Asks a yes/no question with a Material dialog and reports the answer as a UserConfirmation
 * through a callback kept in a ConfirmationViewModel. newInstance stores the texts in the fragment
 * arguments and assigns the callback to the view model in a block passed to setOnAttach. Each
 * button sends its answer and marks the dialog dismissed, while any other dismissal is reported
 * from onDismiss as NO, so closing the dialog without a button counts as a refusal.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.architecture.UserConfirmation
import br.com.syrotix.extensions.fragArguments
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.ConfirmationViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ConfirmationDialogFragment : BaseDialogFragment() {

    companion object {

        private const val TITLE = "title"
        private const val MESSAGE = "message"

        fun newInstance(
            title: String,
            message: String,
            confirmationCallback: SuspendableCallback<UserConfirmation>
        ): ConfirmationDialogFragment {
            return ConfirmationDialogFragment().also { f ->
                f.fragArguments().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                }
                f.setOnAttach {
                    f.confirmationViewModel.confirmationCallback = confirmationCallback
                }
            }
        }
    }

    /**
     * The factory builds the view model with no arguments; its callback is filled in only by the
     * attach block set up in newInstance.
     */
    private val confirmationViewModel by viewModels<ConfirmationViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ConfirmationViewModel() as T
            }
        }
    }

    /**
     * Becomes true once either button has answered, so onDismiss does not send a second answer.
     */
    var dismissed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(fragArguments().getString(MESSAGE))
            .setPositiveButton(R.string.sim) { _, _ ->
                dismissed = true
                confirmationViewModel.confirmationCallback?.invoke(UserConfirmation.YES)
            }
            .setNegativeButton(R.string.nao) { _, _ ->
                dismissed = true
                confirmationViewModel.confirmationCallback?.invoke(UserConfirmation.NO)
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A back press or an outside tap reaches here with dismissed still false and is reported
        // as NO; when state is already saved, no answer is sent.
        if (isStateSaved.not() && dismissed.not()) {
            confirmationViewModel.confirmationCallback?.invoke(UserConfirmation.NO)
        }
    }
}
