/*
 * Binds a String to an EditText, selecting all of the text when the field gains focus. Depending
 * on OnBlinding, notifier.updateTrackers() runs either when focus leaves the field (FOCUS) or
 * after every text edit (CHANGE). The getter calls notifier.track() and caches the text in
 * lastValue, and the setter writes only when the text differs. Errors are shown either on the
 * field itself, or as a modal message whose OK button refocuses the field. Most error paths also
 * clear the text, except for CnpfCpfEditText views.
 */
package solvorio.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import solvorio.trackable.Trackable;
import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.ObjectUtilities;
import solvorio.utils.Property;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.CnpfCpfEditText;

import java.lang.ref.WeakReference;

public class EditTextTextPropertyString
    extends Property<String>
{

    /**
     * Defaults to FOCUS binding and non-modal error display.
     */
    public EditTextTextPropertyString(final EditText textView){
        this(textView, Property.OnBlinding.FOCUS, Boolean.valueOf(false));
    }

    public EditTextTextPropertyString(final EditText textView, final OnBlinding onBlinding){
        this(textView, onBlinding, Boolean.valueOf(false));
    }

    public EditTextTextPropertyString(final EditText textView, final OnBlinding onBlinding, final Boolean ErrorMsgModal) {
        super();

        // ErrorMsgModal is final, so it has to be assigned in both branches before the early
        // return for a null view. A null flag counts as false.
        if (textView == null){
            this.ErrorMsgModal = (ErrorMsgModal != null ? ErrorMsgModal.booleanValue() : false);
            return;
        }else
            this.ErrorMsgModal = (ErrorMsgModal != null ? ErrorMsgModal.booleanValue() : false);


        // The view is held weakly, and every callback returns early once it has been collected. In
        // that case the getter falls back to lastValue.
        final WeakReference<EditText> weakTarget = new WeakReference<EditText>(textView);
        this.propertyType = String.class;

        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return;
                }

                // With CHANGE binding, focus loss does not notify, because the TextWatcher below
                // already notifies on each edit. Focus gain selects all the text in both modes.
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


        this.getter = new Function<String>() {
            public String evaluate() {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return lastValue;
                }

                notifier.track();
                final CharSequence text = target.getText();
                // A null Editable reads as an empty string rather than null.
                lastValue = text != null ? text.toString() : "";
                return lastValue;
            }
        };

        this.setter = new Action<String>() {
            public void invoke(String value) {
                final EditText target = weakTarget.get();
                if (target == null) {
                    return;
                }

                final CharSequence text = target.getText();
                String value_ant = text != null ? text.toString() : "";
                // The text and error are left untouched when the new value equals the current
                // text. lastValue changes only when a write actually happens.
                if (!ObjectUtilities.equals(value, value_ant)) {
                    target.setError(null);
                    target.setText(value);
                    lastValue = value;
                }
            }
        };

        this.errorShow = new Action<String>(){
            public void invoke(String value){
                final EditText target = weakTarget.get();
                if (target == null){
                    return;
                }
                // A null message clears the error and, unless the view is a CnpfCpfEditText, the
                // text as well.
                if (value == null){
                    target.setError(null);
                    if(!(target instanceof CnpfCpfEditText))
                        target.setText(null);
                }else{


                    // In modal mode the message is shown in a MensagemView when the context is an
                    // Activity, and its OK handler refocuses the field if the field is focusable.
                    // For any other context the message falls back to a long Toast.
                    if (EditTextTextPropertyString.this.ErrorMsgModal){
                        if(!(target instanceof CnpfCpfEditText))
                            target.setText("");
                        Context context = target.getContext();
                        if (context instanceof Activity){
                            MensagemView.show((Activity)context, value, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                                @Override
                                public void OnClickOK() {
                                    final EditText target = weakTarget.get();
                                    if (target == null) {
                                        return;
                                    }
                                    if (target.isFocusable())
                                        target.requestFocus();
                                }
                            });
                        }else{
                            Toast.makeText(context, value, Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // In non-modal mode the error is attached to the field itself.
                        FuncoesUteis.setTextViewError(target, value);
                        if(!(target instanceof CnpfCpfEditText))
                            target.setText("");
                    }
                }
            }
        };
    }

    private String lastValue = null;
    private final Trackable notifier = new Trackable();
    private final boolean ErrorMsgModal;
}
