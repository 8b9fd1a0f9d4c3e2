package solvorio.trackable;

// Valor observável: get() registra quem lê, set() avisa quando o valor muda
public class TrackableField<T> extends Trackable {

    private T mValue;

    public TrackableField() {
        this(null);
    }

    public TrackableField(T value) {
        mValue = value;
    }

    public T get() {
        // Reading registers the current tracker; writing through set does not.
        track();
        return mValue;
    }

    public void set(T value) {
        // Equal values, including null to null, notify nobody.
        if (mValue == value || (mValue != null && mValue.equals(value))) {
            return;
        }
        mValue = value;
        updateTrackers();
    }
}
