/*
 * Binds a Switch's checked state as an Integer, 1 when checked and 0 when not. This lets an int
 * flag or a two-constant enum on the model be bound, since ReflectedProperty.ajustar maps numbers
 * to enum constants by ordinal. Toggles call updateTrackers and reads call track on the shared
 * Trackable. The widget holds the property through UiBinder.prender and the property holds the
 * widget weakly.
 */
package solvorio.ui;

import android.widget.CompoundButton;
import android.widget.Switch;

import solvorio.trackable.Trackable;
import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.lang.ref.WeakReference;

// Estado de um Switch como inteiro: 1 ligado, 0 desligado (a ordem de um enum NAO/SIM)
public class SwitchCheckedPropertyInteger extends Property<Integer> {

    public SwitchCheckedPropertyInteger(final Switch view) {
        super();
        this.propertyType = Integer.class;
        if (view == null) {
            return;
        }
        final WeakReference<Switch> weakTarget = new WeakReference<Switch>(view);
        UiBinder.prender(view, this);

        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifier.updateTrackers();
            }
        });

        this.getter = new Function<Integer>() {
            public Integer evaluate() {
                final Switch target = weakTarget.get();
                if (target == null) {
                    // A collected Switch reads as 0, the same as unchecked.
                    return 0;
                }
                notifier.track();
                return target.isChecked() ? 1 : 0;
            }
        };

        this.setter = new Action<Integer>() {
            public void invoke(Integer value) {
                final Switch target = weakTarget.get();
                if (target == null) {
                    return;
                }
                // Any non-zero value checks the switch, for example 2 or -1; null and 0 uncheck
                // it. The widget is touched only when the state differs.
                boolean marcado = (value != null) && (value != 0);
                if (target.isChecked() != marcado) {
                    target.setChecked(marcado);
                }
            }
        };
    }

    private final Trackable notifier = new Trackable();
}
