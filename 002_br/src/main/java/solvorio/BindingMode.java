package solvorio;

// Sentido do binding: só do modelo para a view, ou nos dois sentidos
public enum BindingMode {
    /**
     * Used when a Binding is built with a null mode.
     */
    ONE_WAY,
    TWO_WAY
}
