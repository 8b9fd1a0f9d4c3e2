/*
 * Shows a single-choice dialog built from an OptionSelectionConfig and reports the user's choice
 * as an OptionSelectionResult through a SuspendableCallback. newInstance registers an on-attach
 * action that stores the config and callback in a fragment-scoped view model, and the dialog reads
 * both from there. The dismissed flag stops a button press from also being reported as Canceled by
 * onDismiss.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.OptionSelectionViewModel

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class OptionSelectionDialogFragment : BaseDialogFragment() {

    private var optionSelectionConfig : OptionSelectionConfig? = null
    /**
     * Index of the selected option. It starts at 0, so the first option is preselected, and it is
     * the value that Completed reports.
     */
    var itemchecked = 0

    private val optionSelectionViewModel: OptionSelectionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OptionSelectionViewModel() as T
        }
    }

    /**
     * Checks the local field first, then the view model. If neither is set, reading this throws,
     * so the dialog must be created after the attach action has run.
     */
    val config : OptionSelectionConfig
        get() = optionSelectionConfig
            ?: optionSelectionViewModel.optionSelectionConfig
            ?: throw IllegalStateException("OptionSelectionConfig não inicializado.")

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
         MaterialAlertDialogBuilder(requireContext())
            .setTitle(config.title)
            .setSingleChoiceItems(config.listOptions, itemchecked){
                _, which -> itemchecked = which
            }
            .setPositiveButton(R.string.confirmar) { _, _ ->
                hideSoftInput()
                // Set before the callback runs so that the onDismiss that follows this click does
                // not also report Canceled.
                dismissed = true
                optionSelectionViewModel.optionSelectionResult
                    ?.invoke(OptionSelectionResult.Completed(itemchecked))
            }
            .setNegativeButton(R.string.cancelar) { _, _ ->
                hideSoftInput()
                dismissed = true
                optionSelectionViewModel.optionSelectionResult?.invoke(OptionSelectionResult.Canceled)
            }
            .create().also { it.setCanceledOnTouchOutside(false) }

    var dismissed = false

    override fun onCancelDialogFragment() {
        super.onCancelDialogFragment()
        optionSelectionViewModel.optionSelectionResult?.invoke(OptionSelectionResult.Canceled)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Saved state means the fragment is being torn down by the system rather than by the user,
        // so no result is sent.
        if (!isStateSaved) {
            if (!dismissed)
                optionSelectionViewModel.optionSelectionResult?.invoke(OptionSelectionResult.Canceled)
        }
    }

    companion object{
        fun newInstance(config : OptionSelectionConfig, result : SuspendableCallback<OptionSelectionResult>?) : OptionSelectionDialogFragment{

            return OptionSelectionDialogFragment().apply {
                // Runs on attach because the view model is reachable only once the fragment is
                // attached.
                setOnAttach{
                    optionSelectionViewModel.optionSelectionConfig = config
                    optionSelectionViewModel.optionSelectionResult = result
                }
            }
        }
    }
}
