/*
 * Holds a numeric input's display text and selection state as non-null LiveData starting at empty
 * and false, and forwards clicks to whichever callback is set.
 */
package br.com.syrotix.widget

import androidx.lifecycle.ViewModel
import br.com.syrotix.databinding.NonNullLiveData

class NumericInputViewModel : ViewModel() {
    val displayText = NonNullLiveData<String>("")
    val selected = NonNullLiveData<Boolean>(false)
    var clickCallback: (() -> Unit)? = null

    fun onClick() {
        clickCallback?.invoke()
    }
}
