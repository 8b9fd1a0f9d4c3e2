/*
 * Implements a focusable field that formats numbers, integers, plain text or CPF/CNPJ digit masks
 * according to the NumericInputType read from XML attributes. Every value flows through
 * setInputValue, which formats it for the type and writes the result to
 * numInputViewModel.displayText. An observer set up in init copies that text into the inflated
 * TextView, and getInputValue parses the same text back. Key handlers read the current value with
 * getInputValue, add or drop one digit, push the result back through setInputValue, and then
 * notify listener. Editable types keep the partly typed text in rawValue while focused, and each
 * focus change resets firstDigit, inFocus and rawValue.
 */
package br.com.syrotix.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import br.com.syrotix.extensions.digitsOnly
import br.com.syrotix.extensions.findLifecycleOwner
import br.com.syrotix.extensions.getBooleanAttribute
import br.com.syrotix.extensions.getEnumAttribute
import br.com.syrotix.extensions.insertChar
import br.com.syrotix.extensions.toFormattedCurrencyDouble
import br.com.syrotix.extensions.toFormattedCurrencyString
import br.com.syrotix.extensions.toFormattedQuantityDouble
import br.com.syrotix.extensions.toFormattedQuantityString
import br.com.syrotix.genericmodel.R

/**
 * Combines ConstraintLayout with both keyboard-input interfaces, so either a NumericKeyboard or an
 * IntegerKeyboard can drive the same view.
 */
class NumericInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NumericKeyboardInputView, IntegerKeyboardInputView {

    companion object {
        /**
         * setInputValue prepends an identical literal for CURRENCY and EDITABLE_CURRENCY, and
         * getInputValue removes this constant before parsing, so the two must stay identical,
         * including both spaces.
         */
        const val CURRENCY_PREFIX = "R$  "
        /**
         * Appended after the number for EDITABLE_PERCENTAGE whenever the field is not showing raw
         * typed text.
         */
        const val PERCENTAGE_PREFIX = " % "
    }

    /**
     * Set from outside; the focus listener and onAttachedToWindow give it an InputConnection while
     * this view is focused, and the focus listener gives it null when focus is lost.
     */
    override var numericKeyboard: NumericKeyboard? by NumericKeyboardDelegate()
    override var integerKeyboard: IntegerKeyboard? by IntegerKeyboardDelegate()

    /**
     * Holds displayText, the one source of the shown text: setInputValue writes it, the observer
     * in init renders it, and getInputValue and getText read it back.
     */
    val numInputViewModel = NumericInputViewModel()

    private var displayText: String = "";

    private var backgroundView: View? = null
    private var valueTextView: TextView? = null
    /**
     * Read from the openKeyboard attribute (default false); decides whether clicks and focus gain
     * show or hide the system soft keyboard.
     */
    val openKeyboard: Boolean
    /**
     * Receives onChangeValue after every key-driven change; all the set...Listener methods below
     * overwrite this one field, so only the last listener set is called.
     */
    var listener: NumericInputValueListener? = null
    private var selected: Boolean = false
    /**
     * Read from the firstInput attribute (default false); together with openKeyboard it makes
     * onAttachedToWindow take focus once.
     */
    val firstInput: Boolean
    /**
     * Selects the formatting and parsing branch in every when below; defaults to CURRENCY when the
     * attribute is absent.
     */
    val numericInputType: NumericInputType
    val inputStyle: InputStyle
    val inputGravity: InputGravity
    /**
     * True while focused; for editable types it makes setInputValue show rawValue instead of the
     * formatted number.
     */
    var inFocus = false
    /**
     * True until the first key after gaining focus; for editable types that first digit replaces
     * the old value instead of being appended, and the first delete seeds rawValue from the
     * current value.
     */
    var firstDigit = true
    /**
     * Text typed so far for editable types, with ',' as decimal separator, e.g. '53,7';
     * non-editable branches also store the concatenated digit string here. Cleared on every focus
     * change and by onClearKeyClick.
     */
    var rawValue = ""

    /**
     * Limits the initial focus grab in onAttachedToWindow to the first attach, so later detach and
     * reattach cycles don't steal focus again.
     */
    private var hasHandledInitialFocus = false
    /**
     * Called last in the focus listener with the new focus state.
     */
    var onFocusChanged: ((Boolean) -> Unit)? = null
    private var externalValueChangeListener: (() -> Unit)? = null

    init {
        // Each attribute falls back to the given default when attrs doesn't set it.
        openKeyboard = context.theme.getBooleanAttribute(
            attrs,
            R.styleable.NumericInput,
            R.styleable.NumericInput_openKeyboard,
            false
        )

        firstInput = context.theme.getBooleanAttribute(
            attrs,
            R.styleable.NumericInput,
            R.styleable.NumericInput_firstInput,
            false
        )

        numericInputType =
            context.theme.getEnumAttribute<NumericInputType>(
                attrs,
                R.styleable.NumericInput,
                R.styleable.NumericInput_numericInputType,
                NumericInputType.CURRENCY
            )


        inputStyle =
            context.theme.getEnumAttribute<InputStyle>(
                attrs,
                R.styleable.NumericInput,
                R.styleable.NumericInput_inputStyle,
                InputStyle.MEDIUM
            )

        inputGravity =
            context.theme.getEnumAttribute<InputGravity>(
                attrs,
                R.styleable.NumericInput,
                R.styleable.NumericInput_inputGravity,
                InputGravity.RIGHT
            )

        firstDigit = true
        rawValue = ""

        // Inflates with attachToRoot true, so the value TextView becomes a descendant of this view
        // and can be found by id later.
        val view = LayoutInflater.from(context).inflate(R.layout.view_numeric_input, this, true)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.applyTo(this)
        val numericInputTypeArray = resources

        // Each style sets the minimum width, a pixel text size and the same margin on all four
        // sides of the value text; only the dimen resources differ.
        when (inputStyle) {
            InputStyle.MEDIUM -> {
                minWidth =
                    numericInputTypeArray.getDimension(R.dimen.numeric_input_medium_min_width).toInt()
                view.findViewById<TextView>(R.id.view_numeric_input_value_text_view).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, numericInputTypeArray.getDimension(R.dimen.text_size_4))
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.setMargins(
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_medium_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_medium_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_medium_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_medium_text_margin).toInt()
                    )
                    layoutParams = marginLayoutParams
                }
            }
            InputStyle.LARGE -> {
                minWidth =
                    numericInputTypeArray.getDimension(R.dimen.numeric_input_large_min_width).toInt()

                view.findViewById<TextView>(R.id.view_numeric_input_value_text_view).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, numericInputTypeArray.getDimension(R.dimen.text_size_5))

                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.setMargins(
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_large_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_large_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_large_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_large_text_margin).toInt()
                    )
                    layoutParams = marginLayoutParams
                }
            }
            InputStyle.MINIMUM -> {
                minWidth =
                    numericInputTypeArray.getDimension(R.dimen.numeric_input_minimum_min_width).toInt()

                view.findViewById<TextView>(R.id.view_numeric_input_value_text_view).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, numericInputTypeArray.getDimension(R.dimen.text_size_4))

                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.setMargins(
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_minimum_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_minimum_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_minimum_text_margin).toInt(),
                        numericInputTypeArray.getDimension(R.dimen.numeric_input_minimum_text_margin).toInt()
                    )
                    layoutParams = marginLayoutParams
                }
            }
        }
        updateDisplay()
        // CPF, CNPJ and CPF_CNPJ in LARGE or MINIMUM style get a wider minimum width that replaces
        // the one set above; MEDIUM keeps its own.
        if (numericInputType == NumericInputType.CPF || numericInputType == NumericInputType.CNPJ || numericInputType == NumericInputType.CPF_CNPJ) {
            if (inputStyle != InputStyle.MEDIUM) {
                minWidth =
                    numericInputTypeArray.getDimension(R.dimen.numeric_input_cpf_text_min_width).toInt()
            }
        }

        // A click only shows or hides the system soft keyboard; digits arrive through the input
        // connections or onKeyUp.
        setOnClickListener { view ->
            if (openKeyboard) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        // On every focus change this resets the typing state (and reformats editable types when
        // leaving), connects or disconnects both keyboards, shows or hides the soft keyboard, then
        // notifies onFocusChanged.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            updateBackground(hasFocus)

            // Passing null on focus loss detaches the keyboard, so its keys stop reaching this
            // view.
            numericKeyboard?.setInputConnection(
                if (hasFocus) onCreateInputConnection(
                    EditorInfo()
                ) else null
            )

            integerKeyboard?.setInputConnection(
                if (hasFocus) onCreateInputIntegerConnection(
                    EditorInfo()
                ) else null
            )

            if (openKeyboard && hasFocus) {

                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
            } else {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
            onFocusChanged?.invoke(hasFocus)
        }
        // Makes the view clickable and focusable from the start, so it can take focus and receive
        // key events.
        onUpdateEditableState(true)
        updateBackground(isFocused)
        // Every write to displayText, from any setter or key handler, reaches the screen only
        // through this observer, which is bound to the lifecycle owner found from the context.
        numInputViewModel.displayText.observe(
            context.findLifecycleOwner(),
            NumericInputSamAndroidxLifecycleObserverClosure0 {
                findViewById<TextView>(R.id.view_numeric_input_value_text_view).text =
                    it.toString()
            }
        )
    }

    private fun updateDisplay() {
        valueTextView?.text = displayText
        backgroundView?.background =
            if (selected) context.getDrawable(R.drawable.text_input_background) else null
    }

    /**
     * Formats value for numericInputType and publishes it to displayText. It takes a Double, Int
     * or String, and most unexpected value types fall back to a zero, '0,00' or empty text.
     */
    fun setInputValue(value: Any) {
        val formattedText = when (numericInputType) {
            // Treats the value as a digit string with two implied decimals: a Double is formatted
            // first, then every non-digit is dropped and a point is inserted before the last two
            // digits. E.g. '12345' gives dotPosition 3, so '123.45' and 123.45; an empty string
            // leaves no number and becomes 0.0.
            NumericInputType.CURRENCY -> {
                val formatted =
                    (value as? Double)?.toFormattedCurrencyString() ?: value.toString()
                val digitsOnly = formatted.digitsOnly()
                val dotPosition = if (digitsOnly.length >= 2) digitsOnly.length - 2 else 0
                val currencyString = digitsOnly.insertChar('.', dotPosition).toDoubleOrNull()
                    ?: 0.0
                "R$  ${currencyString.toFormattedCurrencyString()}"
            }

            // While focused with something typed, the raw text is shown exactly as typed, without
            // prefix, and value is ignored; otherwise a Double is formatted behind the prefix and
            // any other type shows '0,00'.
            NumericInputType.EDITABLE_CURRENCY -> {
                if (inFocus && rawValue != "") {
                    rawValue
                } else {
                    "R$  ${
                        (value as? Double)?.toFormattedCurrencyString()
                            ?: "0,00"
                    }"
                }

            }

            // Same rule as EDITABLE_CURRENCY, but the formatted number is followed by
            // PERCENTAGE_PREFIX instead of preceded by the currency prefix.
            NumericInputType.EDITABLE_PERCENTAGE -> {
                if (inFocus && rawValue != "") {
                    rawValue
                } else {
                    "${
                        (value as? Double)?.toFormattedCurrencyString()
                            ?: "0,00"
                    }$PERCENTAGE_PREFIX"
                }
            }

            // Same rule again with quantity formatting; a non-Double outside typing shows '0'.
            NumericInputType.EDITABLE_QUANTITY -> {
                if (inFocus && rawValue != "") {
                    rawValue
                } else {
                    (value as? Double)?.toFormattedQuantityString() ?: "0"

                }
            }

            // Like CURRENCY but with three implied decimals: digits '1500' give dotPosition 1, so
            // '1.500' and 1.5.
            NumericInputType.QUANTITY -> {
                val formatted =
                    (value as? Double)?.toFormattedQuantityString() ?: value.toString()
                val digitsOnly = formatted.digitsOnly()
                val dotPosition = if (digitsOnly.length >= 3) digitsOnly.length - 3 else 0
                val currencyString = digitsOnly.insertChar('.', dotPosition).toDoubleOrNull()
                    ?: 0.0
                currencyString.toFormattedQuantityString()
            }

            // A String is reduced to digits and passed through Int, which drops leading zeros, so
            // '05' becomes '5'; a blank String or any other type shows '0'.
            NumericInputType.INTEGER -> {
                @Suppress("UnusedEquals") when (value) {
                    is Int -> {
                        value.toString()
                    }

                    is String -> {
                        if (value.isNotBlank()) {
                            value.digitsOnly().toInt().toString()
                        } else {
                            "0"
                        }
                    }

                    else -> {
                        "0"
                    }
                }
            }

            // A non-String value shows as empty text.
            NumericInputType.TEXT -> {
                value as? String ?: ""
            }

            NumericInputType.BIG_TEXT -> {
                value as? String ?: ""
            }

            // Same rules as INTEGER.
            NumericInputType.TERMINAL -> {
                @Suppress("UnusedEquals") when (value) {
                    is Int -> {
                        value.toString()
                    }

                    is String -> {
                        if (value.isNotBlank()) {
                            value.digitsOnly().toInt().toString()
                        } else {
                            "0"
                        }
                    }

                    else -> {
                        "0"
                    }
                }
            }

            // Digits are left-padded with '_' to eleven characters and cut into a 3.3.3-2 mask, so
            // '123' becomes '___.___.__1-23'; only the first eleven digits are shown.
            NumericInputType.CPF -> {
                val dockey =
                    ((value as? String) ?: "").digitsOnly().padStart(11, '_')
                "${dockey.substring(0, 3)}.${
                    dockey.substring(3, 6)
                }.${
                    dockey.substring(6, 9)
                }-${
                    dockey.substring(9, 11)
                }"
            }

            // Same approach on fourteen characters with a 2.3.3/4-2 mask.
            NumericInputType.CNPJ -> {
                val dockey =
                    ((value as? String) ?: "").digitsOnly().padStart(14, '_')
                "${dockey.substring(0, 2)}.${
                    dockey.substring(2, 5)
                }.${
                    dockey.substring(5, 8)
                }/${
                    dockey.substring(8, 12)
                }-${
                    dockey.substring(12, 14)
                }"
            }

            // Chooses the mask by digit count: up to eleven digits use the CPF mask, twelve or
            // more the CNPJ one, e.g. '123456789012' becomes '__.123.456/7890-12'.
            NumericInputType.CPF_CNPJ -> {
                val cleanValue = (value as? String) ?: ""
                val isCnpj = cleanValue.digitsOnly().length > 11

                if (!isCnpj) {
                    val cpfKey = ((value as? String) ?: "").digitsOnly().padStart(
                        11,
                        '_'
                    )
                    "${cpfKey.substring(0, 3)}.${
                        cpfKey.substring(
                            3,
                            6
                        )
                    }.${
                        cpfKey.substring(6, 9)
                    }-${cpfKey.substring(9, 11)}"
                } else {
                    val cnpjKey = ((value as? String) ?: "").digitsOnly().padStart(
                        14,
                        '_'
                    )
                    "${cnpjKey.substring(0, 2)}.${
                        cnpjKey.substring(
                            2,
                            5
                        )
                    }.${
                        cnpjKey.substring(5, 8)
                    }/${cnpjKey.substring(8, 12)}-${
                        cnpjKey.substring(
                            12,
                            14
                        )
                    }"
                }
            }
        }

        // LiveData.setValue, so this must run on the main thread; the observer in init then
        // updates the TextView.
        numInputViewModel.displayText.value = formattedText
    }

    /**
     * Parses the shown text back into a typed value: a Double for the currency, percentage and
     * quantity types, an Int for INTEGER and TERMINAL, and a String otherwise. The cast expects
     * displayText to hold a String.
     */
    fun getInputValue(): Any {
        @Suppress("UnnecessaryVariable")
        val input = numInputViewModel.displayText.value as String
        return when (numericInputType) {
            NumericInputType.CURRENCY -> input.removePrefix(
                CURRENCY_PREFIX
            ).toFormattedCurrencyDouble()
            NumericInputType.EDITABLE_PERCENTAGE -> input.removePrefix(
                PERCENTAGE_PREFIX
            ).toFormattedCurrencyDouble()
            NumericInputType.QUANTITY -> input.toFormattedQuantityDouble()
            NumericInputType.EDITABLE_CURRENCY -> {
                if (input != "") {
                    input.removePrefix(
                        CURRENCY_PREFIX
                    ).toFormattedCurrencyDouble()
                } else {
                    0.0
                }
            }
            NumericInputType.EDITABLE_QUANTITY -> {
                if (input != "") {
                    input.toFormattedQuantityDouble()
                } else {
                    0.0
                }
            }
            // Only the '_' padding is removed and the mask separators stay, e.g. '___.___.__1-23'
            // gives '..1-23'; callers that need bare digits apply digitsOnly, as onNumericKeyClick
            // does.
            NumericInputType.CPF_CNPJ, NumericInputType.CNPJ, NumericInputType.CPF -> input.replace(
                "_",
                ""
            )
            NumericInputType.TEXT -> input
            NumericInputType.BIG_TEXT -> input
            // Relies on setInputValue having stored only digits for these types.
            NumericInputType.INTEGER -> input.toInt()
            NumericInputType.TERMINAL -> input.toInt()
        }
    }

    /**
     * Returns the shown text unchanged, including any prefix, mask and padding.
     */
    fun getText(): String {
        return numInputViewModel.displayText.value as String
    }

    /**
     * Parses human-entered text with '.' as thousands and ',' as decimal separator before
     * formatting, e.g. '1.234,56' becomes 1234.56. Text that doesn't parse becomes 0.0 or 0.
     */
    fun setText(text: String) {
        val input = text.trim()
        val preparedText = when (numericInputType) {
            NumericInputType.CURRENCY,
            NumericInputType.EDITABLE_CURRENCY,
            NumericInputType.EDITABLE_PERCENTAGE,
            NumericInputType.QUANTITY,
            NumericInputType.EDITABLE_QUANTITY -> {
                input.replace(".","" ).replace(",",".").toDoubleOrNull()?:0.0
            }
            NumericInputType.INTEGER,
            NumericInputType.TERMINAL -> {
                input.digitsOnly().toIntOrNull()?:0
            }
            // Text and document types skip setInputValue, so this text is stored without any mask
            // or padding.
            NumericInputType.TEXT,
            NumericInputType.BIG_TEXT,
            NumericInputType.CPF,
            NumericInputType.CNPJ,
            NumericInputType.CPF_CNPJ -> {
                numInputViewModel.displayText.value = input
                return
            }
        }
        setInputValue(preparedText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Posting defers the focus change until the current message is handled. Clearing focus
        // first makes a view that already holds focus go through a full loss and gain, so the
        // focus listener connects the keyboards and opens the soft keyboard.
        if (firstInput && openKeyboard && !hasHandledInitialFocus) {
            hasHandledInitialFocus = true
            post {
                clearFocus()
                requestFocus()
            }
        }

        // A view that is already focused when it is attached gets no focus-change callback, so
        // both keyboards are connected here directly.
        if (isFocused) {
            numericKeyboard?.setInputConnection(onCreateInputConnection(EditorInfo()))
            integerKeyboard?.setInputConnection(onCreateInputIntegerConnection(EditorInfo()))
        }
    }

    /**
     * Every focus change clears rawValue and re-arms firstDigit. When an editable type loses
     * focus, the value is read back and set again; inFocus and rawValue must be reset first, or
     * setInputValue would show the raw typed text again instead of the formatted value.
     */
    private fun updateBackground(value: Boolean) {
        numInputViewModel.selected.value = value
        firstDigit = true
        inFocus = value
        rawValue = ""
        if (!value && (numericInputType == NumericInputType.EDITABLE_PERCENTAGE || numericInputType == NumericInputType.EDITABLE_CURRENCY || numericInputType == NumericInputType.EDITABLE_QUANTITY)) {
            setInputValue(getInputValue())
        }
    }

    /**
     * Keeps clickability and focusability in step with enabled, so a disabled field can't take
     * focus or keys.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        onUpdateEditableState(enabled)
    }

    fun onUpdateEditableState(value: Boolean) {
        isClickable = value
        isFocusable = value
        isFocusableInTouchMode = value
    }

    /**
     * Handles one digit key. It rebuilds the current digits from the display via getInputValue,
     * appends number and publishes the result; editable types build rawValue instead. Nothing
     * changes once the type's maxAllowedDigits limit is reached.
     */
    fun onNumericKeyClick(number: Int) {

        // Digit string the new key is appended to. Document types use bare digits; CURRENCY and
        // QUANTITY use the digits of the formatted value, so if 12.34 formats as '12,34' the
        // digits are '1234', adding 5 gives '12345', and setInputValue shows 123.45.
        val valueDigited = when (numericInputType) {
            NumericInputType.CPF_CNPJ, NumericInputType.CNPJ, NumericInputType.CPF -> getInputValue().toString().digitsOnly()
            NumericInputType.EDITABLE_CURRENCY -> (getInputValue() as? Double)?.toFormattedCurrencyString() ?: getInputValue().toString()
            NumericInputType.CURRENCY -> (getInputValue() as? Double)?.toFormattedCurrencyString()?.digitsOnly() ?: getInputValue().toString().digitsOnly()
            NumericInputType.QUANTITY -> ((getInputValue() as? Double)?.toFormattedQuantityString() ?: getInputValue().toString()).digitsOnly()
            NumericInputType.EDITABLE_QUANTITY, NumericInputType.EDITABLE_PERCENTAGE -> (getInputValue() as? Double)?.toFormattedQuantityString() ?: getInputValue().toString()
            NumericInputType.TEXT -> getInputValue().toString()
            NumericInputType.BIG_TEXT -> getInputValue().toString()
            NumericInputType.INTEGER -> (getInputValue() as Int).toString()
            NumericInputType.TERMINAL -> (getInputValue() as Int).toString()
        }
        // Length of the parsed value's text, e.g. 3 for the Int 123; only the integer and text
        // branch below uses it.
        val valueDigitedLength = getInputValue().toString().length

        val editableInput =
            numericInputType == NumericInputType.EDITABLE_QUANTITY || numericInputType == NumericInputType.EDITABLE_CURRENCY || numericInputType == NumericInputType.EDITABLE_PERCENTAGE

        // INTEGER, TERMINAL, TEXT and BIG_TEXT append the digit directly while the current text is
        // shorter than maxAllowedDigits.
        if (valueDigitedLength < numericInputType.maxAllowedDigits && (numericInputType == NumericInputType.TERMINAL || numericInputType == NumericInputType.INTEGER || numericInputType == NumericInputType.TEXT || numericInputType == NumericInputType.BIG_TEXT)) {
            rawValue = "$valueDigited$number"
            setInputValue(rawValue)
            listener?.onChangeValue()

        } else if (numericInputType != NumericInputType.TERMINAL && numericInputType != NumericInputType.INTEGER && numericInputType != NumericInputType.TEXT && numericInputType != NumericInputType.BIG_TEXT && ((if (editableInput) rawValue else valueDigited).length < numericInputType.maxAllowedDigits || firstDigit && editableInput || rawValue.contains(
                ","
            ) && editableInput)
        ) {
            // Other types compare rawValue length (editable types) or valueDigited length (the
            // rest) with the limit. Editable types are still let in on their first digit or once
            // rawValue holds a comma, so digits after the comma aren't capped.
            if (editableInput) {
                // The first digit after focus replaces the old value: key 5 gives rawValue '5' and
                // the Double 5.0, and setInputValue shows '5' while focused.
                if (firstDigit) {
                    this.rawValue = number.toString()
                    setInputValue((rawValue.replace(".", "").replace(",", ".") + ".0").toDouble())
                    firstDigit = false
                } else {
                    // Appends the digit, strips dots and turns the comma into a point before
                    // parsing, so '53,' plus 7 becomes '53,7' and the value 53.7.
                    this.rawValue += number
                    setInputValue("${rawValue.replace(".", "").replace(",", ".")}${if (rawValue.endsWith(",")) "0" else ""}".toDouble())
                }
            } else {
                // Non-editable types rebuild from valueDigited and let setInputValue apply the
                // mask or the implied decimals again.
                rawValue = "$valueDigited$number"
                setInputValue(rawValue)
            }
            listener?.onChangeValue()
        }
    }

    /**
     * Creates the connection used by the numeric keyboard; its delete and clear keys are
     * forwarded to this view.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        // Declares a decimal number input type; outAttrs must not be null.
        outAttrs!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        return NumericKeyboardInputConnection(this, { onDeleteKeyClick() }, { onClearKeyClick() })
    }

    /**
     * Same as onCreateInputConnection, but declares whole numbers without the decimal flag.
     */
    override fun onCreateInputIntegerConnection(outAttrs: EditorInfo?): InputConnection {
        outAttrs!!.inputType = InputType.TYPE_CLASS_NUMBER
        return IntegerKeyboardInputConnection(this, { onDeleteKeyClick() }, { onClearKeyClick() })
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            // Covers KEYCODE_0 to KEYCODE_9 inclusive; the event's number character is converted
            // to the digit passed on.
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode < KeyEvent.KEYCODE_9 + 1) {
                onNumericKeyClick(Character.getNumericValue(event.number))
            } else if (keyCode == KeyEvent.KEYCODE_COMMA &&
                (numericInputType == NumericInputType.EDITABLE_CURRENCY ||
                        numericInputType == NumericInputType.EDITABLE_QUANTITY || numericInputType == NumericInputType.EDITABLE_PERCENTAGE)) {

                // A comma is accepted only by editable types and only once. On an empty rawValue
                // it starts '0,' and clears firstDigit, so the next digit is appended instead of
                // replacing the text.
                if (!rawValue.contains(",") && !rawValue.contains(".")) {
                    if (rawValue.isEmpty()) {
                        this.rawValue = "0,"
                        this.firstDigit = false
                    } else {
                        // Otherwise the comma is added only while the current value's text is
                        // shorter than maxAllowedDigits. In both cases the value is published with
                        // '0' appended, so '53,' parses as 53.0.
                        if (getInputValue().toString().length < numericInputType.maxAllowedDigits) {
                            this.rawValue += ","
                        }
                    }
                    setInputValue("${rawValue.replace(".", "").replace(",",".")}0".toDouble())
                    listener?.onChangeValue()
                }
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                onDeleteKeyClick()
            } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                onEnterClick()
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Sends a TAB key-down through a new input connection, so Enter results in whatever that
     * connection does with TAB.
     */
    private fun onEnterClick() {
        val key = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB)
        onCreateInputConnection(EditorInfo()).sendKeyEvent(key)
    }

    /**
     * Removes the last character and publishes the result. Most types drop the last character of
     * the current text and let setInputValue format it again; editable types shorten rawValue
     * instead.
     */
    fun onDeleteKeyClick() {
        val valueDigitedDot = when (numericInputType) {
            NumericInputType.CPF_CNPJ, NumericInputType.CNPJ, NumericInputType.CPF -> getInputValue().toString().dropLast(1)
            // Dropping the last formatted digit shifts the value right: if 12.34 formats as
            // '12,34', it becomes '12,3', digits '123', and then 1.23.
            NumericInputType.CURRENCY -> ((getInputValue() as Double).toFormattedCurrencyString()).dropLast(1)
            NumericInputType.EDITABLE_CURRENCY -> {
                // The first delete after focus copies the current value into rawValue, so the
                // delete edits that value and not empty text.
                if (firstDigit) {
                    rawValue = (getInputValue() as? Double)?.toFormattedCurrencyString() ?: "0,00"
                    firstDigit = false
                }
                // Dots are stripped before one character is dropped: '1.234,5' becomes '1234,',
                // which gets a '0' and parses from '1234.0'. An empty result becomes 0.0.
                rawValue = rawValue.replace(".", "").dropLast(1)
                if (rawValue.isEmpty()) 0.0 else "${
                    rawValue.replace(
                        ",",
                        "."
                    )
                }${if (rawValue.endsWith(",")) "0" else ""}".toDouble()
            }
            NumericInputType.TEXT -> getInputValue().toString().dropLast(1)
            NumericInputType.BIG_TEXT -> getInputValue().toString().dropLast(1)
            // Deleting the only digit leaves '', which setInputValue shows as '0'.
            NumericInputType.INTEGER -> (getInputValue() as Int).toString().dropLast(1)
            NumericInputType.TERMINAL -> (getInputValue() as Int).toString().dropLast(1)
            NumericInputType.QUANTITY -> (getInputValue() as Double).toFormattedQuantityString().dropLast(1)
            NumericInputType.EDITABLE_QUANTITY, NumericInputType.EDITABLE_PERCENTAGE  -> {
                if (firstDigit) {
                    rawValue = (getInputValue() as? Double)?.toFormattedQuantityString() ?: "0"
                    firstDigit = false
                }
                rawValue = rawValue.replace(".", "").dropLast(1)
                if (rawValue.isEmpty()) 0.0 else "${
                    rawValue.replace(
                        ",",
                        "."
                    )
                }${if (rawValue.endsWith(",")) "0" else ""}".toDouble()

            }
        }
        setInputValue(valueDigitedDot)
        listener?.onChangeValue()
    }

    /**
     * Resets to each type's empty state: setInputValue('') gives zero for numeric types, an
     * all-underscore mask for document types and empty text for TEXT and BIG_TEXT.
     */
    fun onClearKeyClick() {
        rawValue = ""
        setInputValue("")
        listener?.onChangeValue()
    }

    // Funções de controle

    fun setNumericValueListener(listener: NumericInputValueListener?) {
        this.listener = listener
    }

    /**
     * A null value is treated as '', giving the same empty state as onClearKeyClick.
     */
    fun setNumericValue(value: Any?) {
        setInputValue(value ?: "")
    }

    fun getNumericValue(): Any {
        return getInputValue()
    }

    fun setNumericValueDoubleListener(listener: NumericInputValueListener?) {
        this.listener = listener
    }

    fun setOnValueChangeListener(listenerAction: (() -> Unit)?) {
        val listener = if (listenerAction == null) {
            null
        } else {
            // Wraps the lambda so it can serve as the listener; passing null removes any listener.
            NumericInputSetOnValueChangeListenerClosure(listenerAction)
        }
        this.listener = listener
    }

    fun setNumericValueDouble(value: Double?) {
        setInputValue(value ?: 0.0)
    }

    /**
     * Returns 0.0 when the type yields an Int or a String instead of a Double.
     */
    fun getNumericValueDouble(): Double {
        return getInputValue() as? Double ?: 0.0
    }

    fun setNumericValueIntListener(listener: NumericInputValueListener?) {
        this.listener = listener
    }

    /**
     * A null value is shown as 0 formatted for the current type.
     */
    fun setNumericValueInt(value: Int?) {
        setInputValue(value ?: 0)
    }

    /**
     * Returns 0 when the type yields a Double or a String instead of an Int.
     */
    fun getNumericValueInt(): Int {
        return getInputValue() as? Int ?: 0
    }

    fun setNumericValueStringListener(listener: NumericInputValueListener?) {
        this.listener = listener
    }

    /**
     * A null value is passed on as '0' and formatted for the current type.
     */
    fun setNumericValueString(value: String?) {
        setInputValue(value ?: "0")
    }

    /**
     * Returns '0' when the type yields a Double or an Int instead of a String.
     */
    fun getNumericValueString(): String {
        return getInputValue() as? String ?: "0"
    }

    /**
     * Pins view to the parent's edge given by horizontalSide and clears the opposite horizontal
     * constraint; it does nothing unless the parent is a ConstraintLayout. Any side other than
     * LEFT clears LEFT.
     */
    fun setHorizontalConstraintToParent(view: View, horizontalSide:Int) {
        val parent = view.parent
        if (parent !is ConstraintLayout) return
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent as ConstraintLayout)
        constraintSet.connect(view.id, horizontalSide, ConstraintSet.PARENT_ID, horizontalSide, 0)
        constraintSet.clear(view.id, if (horizontalSide == ConstraintSet.LEFT) ConstraintSet.RIGHT else ConstraintSet.LEFT)
        constraintSet.applyTo(parent)
    }

    fun setError(text: String?) {

    }

}
