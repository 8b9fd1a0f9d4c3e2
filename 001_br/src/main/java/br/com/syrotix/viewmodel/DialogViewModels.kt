/*
 * Four ViewModels, one per common dialog; each keeps a nullable SuspendableCallback that stays
 * null until a caller sets it, and the input and option ones also keep the config the dialog is
 * built from.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel
import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.architecture.UserConfirmation
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult

// Guardam os callbacks dos diálogos comuns, para que sobrevivam à recriação do fragment

class AlertViewModel : ViewModel() {
    var completionCallback: SuspendableCallback<Unit>? = null
}

class ConfirmationViewModel : ViewModel() {
    var confirmationCallback: SuspendableCallback<UserConfirmation>? = null
}

class InputQueryViewModel : ViewModel() {
    /**
     * Kept next to the callback, so the query settings are still available after the fragment is
     * recreated.
     */
    var inputQueryConfig: UserInputQueryConfig? = null
    var inputQueryResult: SuspendableCallback<UserInputQueryResult>? = null
}

class OptionSelectionViewModel : ViewModel() {
    var optionSelectionConfig: OptionSelectionConfig? = null
    var optionSelectionResult: SuspendableCallback<OptionSelectionResult>? = null
}
