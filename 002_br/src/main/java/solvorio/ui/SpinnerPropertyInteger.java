/*
 * Base for Spinner properties that read the selected item as an Integer. The getter turns the
 * selected position into a value through valorDaPosicao, and the setter maps a value back to a
 * position through posicaoDoValor and selects it. Subclasses choose the mapping, and by default
 * the reverse is a linear search over valorDaPosicao. Every selection event calls updateTrackers
 * on the shared Trackable, and each read calls track on it.
 */
package solvorio.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import solvorio.trackable.Trackable;
import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.lang.ref.WeakReference;

// Base das propriedades de Spinner: o item escolhido visto como inteiro; cada subclasse diz como
abstract class SpinnerPropertyInteger extends Property<Integer> {

    SpinnerPropertyInteger(final Spinner view) {
        super();
        this.propertyType = Integer.class;
        if (view == null) {
            return;
        }
        final WeakReference<Spinner> weakTarget = new WeakReference<Spinner>(view);
        UiBinder.prender(view, this);

        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                notifier.updateTrackers();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        this.getter = new Function<Integer>() {
            public Integer evaluate() {
                final Spinner target = weakTarget.get();
                if (target == null) {
                    return null;
                }
                notifier.track();
                int posicao = target.getSelectedItemPosition();
                // A negative selected position, as with an empty adapter, reads as null instead of
                // being passed to valorDaPosicao.
                return (posicao < 0) ? null : valorDaPosicao(target, posicao);
            }
        };

        this.setter = new Action<Integer>() {
            public void invoke(Integer value) {
                final Spinner target = weakTarget.get();
                // A null value leaves the current selection as it is rather than clearing it.
                if ((target == null) || (value == null)) {
                    return;
                }
                int posicao = posicaoDoValor(target, value);
                // An unmatched value (-1) or an index past the adapter's count is ignored, and
                // reselecting the current item is skipped.
                if ((posicao >= 0) && (posicao < target.getCount()) && (posicao != target.getSelectedItemPosition())) {
                    target.setSelection(posicao);
                }
            }
        };
    }

    protected abstract Integer valorDaPosicao(Spinner spinner, int posicao);

    /**
     * Returns the first position whose value equals the one asked for, or -1. When values repeat,
     * the earliest item wins; each write scans up to every item.
     */
    protected int posicaoDoValor(Spinner spinner, int valor) {
        for (int i = 0; i < spinner.getCount(); i++) {
            Integer valorItem = valorDaPosicao(spinner, i);
            if ((valorItem != null) && (valorItem == valor)) {
                return i;
            }
        }
        return -1;
    }

    private final Trackable notifier = new Trackable();
}
