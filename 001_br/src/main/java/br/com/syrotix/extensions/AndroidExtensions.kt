/*
 * Kotlin extension helpers shared by the screens. They produce readable text for a Throwable, hide
 * the soft keyboard, find the LifecycleOwner behind a Context, and read boolean and enum
 * attributes from styled XML. observeBaseUserEvents ties each event stream of
 * BaseUserObservableEvents to the Activity as lifecycle owner and answers each one with a dialog
 * or, for closeEvent, by finishing. The awaitable variants pass their callback on to the dialog
 * they open.
 */
package br.com.syrotix.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.EventObserver
import br.com.syrotix.architecture.SuspendableEventObserver
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.fragment.dialog.common.AlertDialogFragment
import br.com.syrotix.view.fragment.dialog.common.ConfirmationDialogFragment
import br.com.syrotix.view.fragment.dialog.common.ErrorDialogFragment
import br.com.syrotix.view.fragment.dialog.common.InputQueryDialogFragment
import br.com.syrotix.view.fragment.dialog.common.OptionSelectionDialogFragment

/**
 * Falls back to toString() when the message is null. An IllegalStateException thrown with no
 * message yields "java.lang.IllegalStateException" rather than null.
 */
val Throwable.errorMessage: String
    get() = message ?: toString()

/** Argumentos do fragment, criados vazios na primeira vez. */
fun Fragment.fragArguments(): Bundle = arguments ?: Bundle().also { arguments = it }

fun Context.hideSoftInput(view: View?) {
    // A null view has no window token to close the keyboard for, so the call does nothing.
    if (view == null) return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** O LifecycleOwner (Activity) por trás deste Context. */
fun Context.findLifecycleOwner(): LifecycleOwner {
    var context: Context = this
    while (context !is LifecycleOwner) {
        // Unwraps ContextWrapper layers until one is a LifecycleOwner. Reaching a context that is
        // neither, such as the base context under an Application, throws.
        context = (context as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("Context sem LifecycleOwner")
    }
    return context
}

fun Resources.Theme.getBooleanAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int, default: Boolean): Boolean {
    // No default style attribute or resource is passed, so values come only from attrs and the
    // theme. The finally block recycles the TypedArray even if reading throws.
    val a = obtainStyledAttributes(attrs, styleable, 0, 0)
    try {
        return a.getBoolean(index, default)
    } finally {
        a.recycle()
    }
}

/** Atributo enum do XML, na ordem das constantes de [T]. */
inline fun <reified T : Enum<T>> Resources.Theme.getEnumAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int, default: T): T {
    val a = obtainStyledAttributes(attrs, styleable, 0, 0)
    try {
        // The XML integer is used as an index into T's constants. With constants A, B, C, a value
        // of 2 gives C, and a missing attribute gives default.ordinal and thus default. A value
        // outside 0..2 throws ArrayIndexOutOfBoundsException.
        return enumValues<T>()[a.getInt(index, default.ordinal)]
    } finally {
        a.recycle()
    }
}

/** Mostra na Activity as mensagens, erros e perguntas do ViewModel; closeEvent fecha a Activity. */
fun FragmentActivity.observeBaseUserEvents(events: BaseUserObservableEvents) {
    // Taken once here and passed to every error dialog below.
    val rootView = window?.decorView
    events.infoEvent.observe(this, EventObserver {
        // Every dialog in this function gets an empty title except the confirmation dialog.
        AlertDialogFragment.newInstance("", message = it).show(supportFragmentManager)
    })
    events.errorEvent.observe(this, EventObserver {
        ErrorDialogFragment.newInstance("", it.errorMessage, rootView).show(supportFragmentManager)
    })
    events.awaitableInfoEvent.observe(this, SuspendableEventObserver { message, callback ->
        AlertDialogFragment.newInstance("", message, callback).show(supportFragmentManager)
    })
    events.awaitableErrorEvent.observe(this, SuspendableEventObserver { throwable, callback ->
        ErrorDialogFragment.newInstance("", throwable.errorMessage, rootView, callback).show(supportFragmentManager)
    })
    // Fatal errors get the same dialog as awaitable errors, with the callback passed through.
    events.fatalErrorEvent.observe(this, SuspendableEventObserver { throwable, callback ->
        ErrorDialogFragment.newInstance("", throwable.errorMessage, rootView, callback).show(supportFragmentManager)
    })
    events.confirmationEvent.observe(this, SuspendableEventObserver { message, callback ->
        ConfirmationDialogFragment.newInstance(getString(R.string.confirmacao), message, callback)
            .show(supportFragmentManager)
    })
    events.inputQueryEvent.observe(this, SuspendableEventObserver { config, callback ->
        InputQueryDialogFragment.newInstance(config, callback).show(supportFragmentManager)
    })
    events.optionSelectionEvent.observe(this, SuspendableEventObserver { config, callback ->
        OptionSelectionDialogFragment.newInstance(config, callback).show(supportFragmentManager)
    })
    events.closeEvent.observe(this, EventObserver { finish() })
}
