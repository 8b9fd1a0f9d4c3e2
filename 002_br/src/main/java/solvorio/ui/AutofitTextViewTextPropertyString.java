/*
 * Exposes the description text beside the Getlookup code as a String property. It has no
 * Trackable, so Binding can write text into it but never receives change notices from it. The
 * widget is held weakly.
 */
package solvorio.ui;

import futura.android.util.br.customizacoes.Getlookup;

import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.lang.ref.WeakReference;

// Descrição mostrada ao lado do código no Getlookup (só exibição)
public class AutofitTextViewTextPropertyString extends Property<String> {

    public AutofitTextViewTextPropertyString(final Getlookup getlookup) {
        super();
        this.propertyType = String.class;
        if (getlookup == null) {
            return;
        }
        final WeakReference<Getlookup> weakTarget = new WeakReference<Getlookup>(getlookup);
        UiBinder.prender(getlookup, this);

        this.getter = new Function<String>() {
            public String evaluate() {
                final Getlookup target = weakTarget.get();
                // Returns null once the widget has been collected.
                return (target != null) ? target.getAutoFitTextViewText() : null;
            }
        };

        this.setter = new Action<String>() {
            public void invoke(String value) {
                final Getlookup target = weakTarget.get();
                // Writes are dropped silently after the widget is gone.
                if (target != null) {
                    target.setAutoFitTextViewText(value);
                }
            }
        };
    }
}
