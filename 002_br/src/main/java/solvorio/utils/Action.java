package solvorio.utils;

// Ação que recebe um valor (o gravador de uma Property)
public interface Action<T> {
    /**
     * Called by Property.setValue; the value may be null.
     */
    void invoke(T value);
}
