/*
 * Binds a Switch's checked state as a Boolean. The checked-change listener calls updateTrackers on
 * every toggle, whether by the user or by setChecked, and each read calls track on the same
 * Trackable. The widget holds the property through UiBinder.prender while the property holds the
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

// Estado ligado/desligado de um Switch
public class SwitchCheckedPropertyBoolean extends Property<Boolean> {

    public SwitchCheckedPropertyBoolean(final Switch view) {
        super();
        this.propertyType = Boolean.class;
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

        this.getter = new Function<Boolean>() {
            public Boolean evaluate() {
                final Switch target = weakTarget.get();
                if (target == null) {
                    // A collected Switch reads as false rather than null.
                    return Boolean.FALSE;
                }
                notifier.track();
                return target.isChecked();
            }
        };

        this.setter = new Action<Boolean>() {
            public void invoke(Boolean value) {
                final Switch target = weakTarget.get();
                if (target == null) {
                    return;
                }
                // A null write counts as unchecked, and setChecked is called only when the state
                // actually differs.
                boolean marcado = (value != null) && value;
                if (target.isChecked() != marcado) {
                    target.setChecked(marcado);
                }
            }
        };
    }

    private final Trackable notifier = new Trackable();
}
