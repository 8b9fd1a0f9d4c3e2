package br.com.syrotix.architecture

import br.com.syrotix.widget.NumericInput

/**
 * Liga o texto de um [NumericInput] a uma propriedade String (valor inicial e cada alteração digitada).
 */
object NumericInputUiBinderCompat {
    fun bindString(input: NumericInput, getter: () -> String, setter: (String) -> Unit) {
        input.setText(getter())
        // Each change passes the whole current text to setter, not just the changed part.
        input.setOnValueChangeListener { setter(input.getText()) }
    }
}
