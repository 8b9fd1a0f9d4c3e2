package br.com.syrotix.widget

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** View que recebe a digitação de um [NumericKeyboard]. */
interface NumericKeyboardInputView {
    var numericKeyboard: NumericKeyboard?
    fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection?
}

/** View que recebe a digitação de um [IntegerKeyboard]. */
interface IntegerKeyboardInputView {
    var integerKeyboard: IntegerKeyboard?
    fun onCreateInputIntegerConnection(outAttrs: EditorInfo?): InputConnection?
}

/** Guarda o teclado da view por referência fraca, para a view não prender o teclado de outra tela. */
open class KeyboardDelegate<T : Any> {
    /**
     * Null when no keyboard is set or it has been collected.
     */
    private var teclado: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = teclado?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        teclado = value?.let { WeakReference(it) }
    }
}

class NumericKeyboardDelegate : KeyboardDelegate<NumericKeyboard>()

class IntegerKeyboardDelegate : KeyboardDelegate<IntegerKeyboard>()

/**
 * Conexão do teclado com um campo que trata as teclas (NumericInput): dígitos e vírgula chegam ao
 * campo como teclas; apagar um caractere chama [onDelete], apagar tudo antes do cursor chama [onClear].
 */
open class NumericKeyboardInputConnection(
    private val view: View,
    private val onDelete: () -> Unit,
    private val onClear: () -> Unit
) : BaseInputConnection(view, false) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        text?.forEach { c ->
            val keyCode = when {
                // Digit to key code: '7' gives KEYCODE_0 + 7, that is KEYCODE_7.
                c in '0'..'9' -> KeyEvent.KEYCODE_0 + (c - '0')
                // Comma and dot both map to KEYCODE_COMMA; any other character is skipped.
                c == ',' || c == '.' -> KeyEvent.KEYCODE_COMMA
                else -> return@forEach
            }
            // Only a key-up event is sent, so the view acts in onKeyUp; no text is written through
            // the connection.
            view.onKeyUp(keyCode, KeyEvent(KeyEvent.ACTION_UP, keyCode))
        }
        // Reports success even when every character was skipped.
        return true
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // Deleting more than one character, as the long press does, counts as a clear; 0 or 1
        // deletes one.
        if (beforeLength > 1) onClear() else onDelete()
        return true
    }
}

class IntegerKeyboardInputConnection(view: View, onDelete: () -> Unit, onClear: () -> Unit) :
    NumericKeyboardInputConnection(view, onDelete, onClear)
