/*
 * A dialog fragment base that sends back-key presses, dismissal and cancellation through shared
 * handling, and turns observed user events into child dialogs. onCreateDialog installs a key
 * listener that calls the onCancelDialogFragment hook and then dismiss when isCancellable is true.
 * The dismiss, onDismiss and onCancel paths each hide the soft keyboard before the framework
 * handles them. observeBaseUserEvents uses this fragment as the lifecycle owner and shows alert,
 * error, confirmation, input and option dialogs on the parent fragment manager. For awaitable
 * events it hands the observer's callback on to the dialog.
 */
package br.com.syrotix.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.EventObserver
import br.com.syrotix.architecture.SuspendableEventObserver
import br.com.syrotix.extensions.errorMessage
import br.com.syrotix.extensions.hideSoftInput
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.fragment.dialog.common.AlertDialogFragment
import br.com.syrotix.view.fragment.dialog.common.ConfirmationDialogFragment
import br.com.syrotix.view.fragment.dialog.common.ErrorDialogFragment
import br.com.syrotix.view.fragment.dialog.common.InputQueryDialogFragment
import br.com.syrotix.view.fragment.dialog.common.OptionSelectionDialogFragment

open class BaseDialogFragment : DialogFragment() {
    @JvmField var onAttach: (() -> Unit)? = null

    fun setOnAttach(onAttach: () -> Unit) { this.onAttach = onAttach }

    /**
     * Read only by the back-key listener. It is separate from DialogFragment's own isCancelable,
     * which this code never sets.
     */
    open val isCancellable = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onAttach?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Back key release is always consumed; the dialog only closes when cancellable
        val keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
            when {
                ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP) && !event.isCanceled) -> {
                    // The subclass hook runs before dismiss, while the dialog is still showing.
                    if (isCancellable) {
                        onCancelDialogFragment()
                        dismiss()
                    }

                    // Returning true stops the dialog's default back handling, which would
                    // otherwise cancel it whatever isCancellable says.
                    true
                }
                else -> false
            }
        }

        dialog.setOnKeyListener(keyListener)

        return dialog
    }

    open fun onCancelDialogFragment() {}

    override fun dismiss() {
        // The keyboard is hidden first, while the dialog still holds its focused view.
        hideSoftInput()
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        hideSoftInput()
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        hideSoftInput()
        super.onCancel(dialog)
    }

    protected fun hideSoftInput() {
        // requireContext throws if the fragment is not attached. currentFocus is null when there
        // is no dialog or nothing has focus.
        requireContext().hideSoftInput(dialog?.currentFocus)
    }

    fun show(manager: FragmentManager) {
        // A null tag means the fragment cannot be looked up by tag later.
        this.show(manager, null)
    }

    fun show(transaction: FragmentTransaction): Int {
        // Returns the commit identifier of the transaction from DialogFragment.show.
        return this.show(transaction, null)
    }

    fun observeBaseUserEvents(events: BaseUserObservableEvents) {
        events.infoEvent.observe(this, EventObserver {
            // An empty title is passed, so only the message carries content.
            AlertDialogFragment
                .newInstance("", message = it)
                .show(parentFragmentManager)
        })

        events.errorEvent.observe(this, EventObserver {
            ErrorDialogFragment
                .newInstance("", message = it.errorMessage, view = view)
                .show(parentFragmentManager)
        })

        events.awaitableInfoEvent.observe(this, SuspendableEventObserver { message, dismissCallback ->
            AlertDialogFragment
                .newInstance("", message = message, completionCallback = dismissCallback)
                .show(parentFragmentManager)
        })

        events.awaitableErrorEvent.observe(this, SuspendableEventObserver { throwable, dismissCallback ->
            ErrorDialogFragment
                .newInstance("", message = throwable.errorMessage, view = view, completionCallback = dismissCallback)
                .show(parentFragmentManager)
        })

        // Fatal errors show the same error dialog as awaitable errors; only the event source
        // differs.
        events.fatalErrorEvent.observe(this, SuspendableEventObserver { throwable, dismissCallback ->
            ErrorDialogFragment
                .newInstance("", message = throwable.errorMessage, view = view, completionCallback = dismissCallback)
                .show(parentFragmentManager)
        })

        events.confirmationEvent.observe(this, SuspendableEventObserver { message, resultCallback ->
            ConfirmationDialogFragment
                .newInstance(title = getString(R.string.confirmacao), message = message, confirmationCallback = resultCallback)
                .show(parentFragmentManager)
        })

        events.inputQueryEvent.observe(this, SuspendableEventObserver { queryConfig, resultCallback ->
            InputQueryDialogFragment
                .newInstance(queryConfig, resultCallback)
                .show(parentFragmentManager)
        })

        events.optionSelectionEvent.observe(this, SuspendableEventObserver { queryConfig, resultCallback ->
            OptionSelectionDialogFragment
                .newInstance(queryConfig, resultCallback)
                .show(parentFragmentManager)
        })

        events.closeEvent.observe(this, EventObserver {
            // Goes through the overridden dismiss, so the keyboard is hidden here too.
            dismiss()
        })
    }
}
