/*
 * Binds an EditText's text as a nullable Integer: blank or whitespace-only text reads as null,
 * other text is parsed with Integer.valueOf, and writing puts the decimal string back. The view
 * keeps the property alive through UiBinder.prender, while the property keeps only a weak
 * reference to the view. Once the view is gone, the last value read or written is returned.
 * Changes are announced through the shared Trackable either when focus leaves (FOCUS, the default)
 * or after every edit (CHANGE).
 */
package solvorio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;

import solvorio.trackable.Trackable;
import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.lang.ref.WeakReference;

// Texto de um EditText lido e gravado como número inteiro (vazio = null)
public class EditTextTextPropertyInteger extends Property<Integer> {

    public EditTextTextPropertyInteger(final EditText textView) {
        this(textView, OnBlinding.FOCUS);
    }

    /**
     * With a null EditText the constructor returns before any getter, setter or error display is
     * set, so Property.getValue and setValue then throw UnsupportedOperationException.
     */
    public EditTextTextPropertyInteger(final EditText textView, final OnBlinding onBlinding) {
        super();
        this.propertyType = Integer.class;
        if (textView == null) {
            return;
        }
        final WeakReference<EditText> weakTarget = new WeakReference<EditText>(textView);
        UiBinder.prender(textView, this);

        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return;
                }
                // In FOCUS mode the model is told only when the field loses focus, so partial
                // input such as "-" is not parsed while typing. Gaining focus selects all text in
                // either mode, so typing replaces the old number.
                if (onBlinding == OnBlinding.FOCUS && !hasFocus) {
                    notifier.updateTrackers();
                }
                if (hasFocus) {
                    target.selectAll();
                }
            }
        });
        if (onBlinding == OnBlinding.CHANGE) {
            textView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    notifier.updateTrackers();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        this.getter = new Function<Integer>() {
            public Integer evaluate() {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return lastValue;
                }
                notifier.track();
                // Text is trimmed, so " 42 " reads as 42 and "   " reads as null.
                final String text = (target.getText() != null) ? target.getText().toString().trim() : "";
                if (text.isEmpty()) {
                    lastValue = null;
                    return null;
                }
                try {
                    lastValue = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    // Text that is not a whole number in int range, such as "4,5" or "3000000000",
                    // becomes an IllegalArgumentException with the localized message and the parse
                    // error as cause. In that case lastValue keeps its previous value.
                    throw new IllegalArgumentException(target.getContext().getString(R.string.binding_numero_inteiro_invalido), e);
                }
                return lastValue;
            }
        };

        this.setter = new Action<Integer>() {
            public void invoke(Integer value) {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return;
                }
                final String text = (value != null) ? String.valueOf(value) : "";
                // setText runs only when the text differs, which avoids firing the CHANGE watcher
                // again and resetting the cursor. Writing 7 over "7" leaves the field untouched,
                // but writing 7 over "07" rewrites it; the old error is cleared only on a rewrite.
                if (!text.equals(target.getText() != null ? target.getText().toString() : "")) {
                    target.setError(null);
                    target.setText(text);
                }
                lastValue = value;
            }
        };

        this.errorShow = new Action<String>() {
            public void invoke(String value) {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return;
                }
                // A null message clears both the error and the text; any other message is shown
                // through FuncoesUteis.setTextViewError and the text is emptied.
                if (value == null) {
                    target.setError(null);
                    target.setText(null);
                } else {
                    FuncoesUteis.setTextViewError(target, value);
                    target.setText("");
                }
            }
        };
    }

    /**
     * Result of the last successful read or write, null for an empty field; it is what the getter
     * returns after the view is collected.
     */
    private Integer lastValue = null;
    private final Trackable notifier = new Trackable();
}
