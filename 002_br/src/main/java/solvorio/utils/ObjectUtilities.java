package solvorio.utils;

// Comparação de objetos que aceita null
public final class ObjectUtilities {

    private ObjectUtilities() {
    }

    public static boolean equals(Object a, Object b) {
        // Two nulls are equal; otherwise a's own equals decides.
        return (a == b) || ((a != null) && a.equals(b));
    }
}
