package solvorio.utils;

// Função sem argumentos que devolve um valor (o leitor de uma Property)
public interface Function<T> {
    /**
     * Called by Property.getValue; may return null.
     */
    T evaluate();
}
