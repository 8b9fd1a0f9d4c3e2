/*
 * Exposes the code EditText of a Getlookup as an Integer property for Binding. The getter parses
 * the trimmed text, the setter writes the number back as text, and errorShow marks the field and
 * clears it. A private Trackable is read in the getter and fired either on focus loss or on every
 * text change, and that is how Binding learns the view has changed. The widget is held weakly, so
 * once it is gone the getter returns the last value.
 */
package solvorio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import solvorio.trackable.Trackable;
import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.lang.ref.WeakReference;

// Código (inteiro) digitado no Getlookup; a descrição ao lado é ligada à parte ("AutoFitTextViewText")
public class AutofitTextViewTextPropertyInteger extends Property<Integer> {

    public AutofitTextViewTextPropertyInteger(final Getlookup getlookup) {
        // Defaults to writing back when the field loses focus.
        this(getlookup, OnBlinding.FOCUS);
    }

    public AutofitTextViewTextPropertyInteger(final Getlookup getlookup, final OnBlinding onBlinding) {
        super();
        this.propertyType = Integer.class;
        // With no widget, the property keeps its type but gets no getter, setter or listeners.
        if (getlookup == null) {
            return;
        }
        final WeakReference<Getlookup> weakTarget = new WeakReference<Getlookup>(getlookup);
        UiBinder.prender(getlookup, this);

        getlookup.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                final Getlookup target = weakTarget.get();
                if (target == null) {
                    return;
                }
                // The underline is resized on every focus change, gained or lost.
                marcarLinha(target, hasFocus);
                // In FOCUS mode the value is written back only when the user leaves the field.
                if (onBlinding == OnBlinding.FOCUS && !hasFocus) {
                    notifier.updateTrackers();
                }
                if (hasFocus) {
                    // Selecting everything on focus makes the next typed digit replace the old
                    // code.
                    target.getEditText().selectAll();
                }
            }
        });
        // In CHANGE mode every edit notifies. The focus listener then only resizes the line and
        // selects the text.
        if (onBlinding == OnBlinding.CHANGE) {
            getlookup.getEditText().addTextChangedListener(new TextWatcher() {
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
                final Getlookup target = weakTarget.get();
                if (target == null) {
                    // After the widget is collected, the last known value is returned without
                    // registering any tracker.
                    return lastValue;
                }
                // Registers the evaluating tracker, which is Binding's view tracker, with this
                // property's notifier.
                notifier.track();
                final String text = target.getEditTextText().trim();
                // Blank or whitespace-only text means no code, so "  " gives null.
                if (text.isEmpty()) {
                    lastValue = null;
                    return null;
                }
                try {
                    lastValue = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    // Text such as "12a" throws with a localized message and leaves lastValue
                    // unchanged. Binding catches this and shows the message through errorShow.
                    throw new IllegalArgumentException(target.getContext().getString(R.string.binding_numero_inteiro_invalido), e);
                }
                return lastValue;
            }
        };

        this.setter = new Action<Integer>() {
            public void invoke(Integer value) {
                final Getlookup target = weakTarget.get();
                if (target == null) {
                    return;
                }
                final String text = (value != null) ? String.valueOf(value) : "";
                // Equal text is left alone. Writing "5" over "5" does not reset the cursor or fire
                // the text watcher.
                if (!text.equals(target.getEditTextText())) {
                    target.getEditText().setError(null);
                    target.setEditTextText(text);
                }
                lastValue = value;
            }
        };

        this.errorShow = new Action<String>() {
            public void invoke(String value) {
                final Getlookup target = weakTarget.get();
                if (target == null) {
                    return;
                }
                EditText editText = target.getEditText();
                // A null message clears both the error and the text. A message sets the error and
                // empties the field.
                if (value == null) {
                    editText.setError(null);
                    editText.setText(null);
                } else {
                    FuncoesUteis.setTextViewError(editText, value);
                    editText.setText("");
                }
            }
        };
    }

    // A linha sob a descrição engrossa enquanto o código está em edição
    private static void marcarLinha(Getlookup getlookup, boolean foco) {
        View linha = getlookup.getLineFocus();
        if (linha == null) {
            return;
        }
        ViewGroup.LayoutParams params = linha.getLayoutParams();
        if (params == null) {
            return;
        }
        // The two line heights are in dp and are converted to pixels with the display density.
        params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                foco ? Getlookup.LINE_FOCUS_HEIGHT_FOCUSED : Getlookup.LINE_FOCUS_HEIGHT_NOT_FOCUSED,
                getlookup.getResources().getDisplayMetrics()));
        linha.setLayoutParams(params);
    }

    /**
     * Holds the last parsed or set value, and is returned once the widget has been collected.
     */
    private Integer lastValue = null;
    private final Trackable notifier = new Trackable();
}
