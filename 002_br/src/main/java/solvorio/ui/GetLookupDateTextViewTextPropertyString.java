/*
 * Exposes the text shown by a GetlookupDate as a String property; reads and writes go straight to
 * getTextViewText and setTextViewText with no parsing or conversion. No change listener is
 * registered, so this property never notifies on its own when the date changes. The widget holds
 * the property through UiBinder.prender and the property holds the widget weakly, so a collected
 * widget reads as null and ignores writes.
 */
package solvorio.ui;

import futura.android.util.br.customizacoes.GetlookupDate;

import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.lang.ref.WeakReference;

// Data (já como texto) mostrada no GetlookupDate; a data é escolhida pelo clique, tratado pela tela
public class GetLookupDateTextViewTextPropertyString extends Property<String> {

    public GetLookupDateTextViewTextPropertyString(final GetlookupDate getlookupDate, final OnBlinding onBlinding) {
        super();
        this.propertyType = String.class;
        if (getlookupDate == null) {
            return;
        }
        final WeakReference<GetlookupDate> weakTarget = new WeakReference<GetlookupDate>(getlookupDate);
        UiBinder.prender(getlookupDate, this);

        this.getter = new Function<String>() {
            public String evaluate() {
                final GetlookupDate target = weakTarget.get();
                return (target != null) ? target.getTextViewText() : null;
            }
        };

        this.setter = new Action<String>() {
            public void invoke(String value) {
                final GetlookupDate target = weakTarget.get();
                if (target != null) {
                    target.setTextViewText(value);
                }
            }
        };
    }
}
