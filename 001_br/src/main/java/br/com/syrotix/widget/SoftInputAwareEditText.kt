/*
 * An edit text that does not open the system keyboard on focus. Instead it hands fresh input
 * connections to optional numeric and integer keyboards. Search actions and Enter releases are
 * reported through onPerformAction. A soft-input visibility flag fires a callback whenever its
 * value actually changes.
 */
package br.com.syrotix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

class SoftInputAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var numericKeyboard:  NumericKeyboard? by NumericKeyboardDelegate()
    var integerKeyboard: IntegerKeyboard? by IntegerKeyboardDelegate()

    var softInputVisibilityCallback: (() -> Unit)? = null

    var softInputVisible: Boolean = false
        set(value) {
            // The callback fires only on a real change: false to true fires, but setting true
            // again stays silent.
            if (value != field) {
                field = value
                softInputVisibilityCallback?.invoke()
            }
        }

    init {
        // Focus alone will not bring up the system soft keyboard.
        showSoftInputOnFocus = false
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Unlike Enter, the search action leaves the text in place.
                onPerformAction?.invoke()
                true
            } else {
                false
            }
        }
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                onPerformAction?.invoke()
                // The text is cleared after the action, so the callback can still read what was
                // typed.
                text!!.clear()
                true
            } else {
                false
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach creates a new connection, so the keyboards never write through one left over
        // from a previous window.
        numericKeyboard?.inputConnection = onCreateInputConnection(EditorInfo())
        integerKeyboard?.inputConnection = onCreateInputConnection(EditorInfo())
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This is also called when an ancestor's visibility changes, so connections are renewed
        // whenever the view becomes visible again.
        if (visibility == View.VISIBLE) {
            numericKeyboard?.inputConnection = onCreateInputConnection(EditorInfo())
            integerKeyboard?.inputConnection = onCreateInputConnection(EditorInfo())
        }
    }

    // Marks the soft input as hidden when the back key is released, then lets the
    // event continue through the normal pre-IME dispatch.
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            softInputVisible = false
        }

        return super.dispatchKeyEventPreIme(event)
    }

    /**
     * Although this is declared after init, the listeners there read it only when events arrive,
     * which is after construction has finished.
     */
    var onPerformAction: (() -> Unit)? = null

}
