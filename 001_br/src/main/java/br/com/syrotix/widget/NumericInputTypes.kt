package br.com.syrotix.widget

// A ordem das constantes é a dos enums do styleable NumericInput (ring_kotlinbase.xml)

/** Tipo do valor do NumericInput e quantos dígitos ele aceita. */
enum class NumericInputType(val maxAllowedDigits: Int) {
    CURRENCY(11),
    EDITABLE_CURRENCY(12),
    EDITABLE_PERCENTAGE(6),
    QUANTITY(9),
    EDITABLE_QUANTITY(10),
    INTEGER(9),
    TERMINAL(3),
    TEXT(20),
    BIG_TEXT(50),
    /**
     * CPF_CNPJ takes the larger of the two limits, 14 digits, so either document fits.
     */
    CPF(11),
    CNPJ(14),
    CPF_CNPJ(14)
}

enum class InputStyle {
    MINIMUM,
    MEDIUM,
    LARGE
}

enum class InputGravity {
    LEFT,
    RIGHT
}

interface NumericInputValueListener {
    fun onChangeValue()
}

/**
 * Adapts a Kotlin lambda to the listener interface.
 */
class NumericInputSetOnValueChangeListenerClosure(private val action: () -> Unit) : NumericInputValueListener {
    override fun onChangeValue() = action()
}
