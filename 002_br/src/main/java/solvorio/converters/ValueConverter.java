package solvorio.converters;

// Converte o valor do modelo para a view (e, em TWO_WAY, de volta)
public abstract class ValueConverter {

    public abstract Object convertToTarget(Object sourceValue, Class<?> targetType);

    /**
     * By default conversion is one way; a converter used in TWO_WAY must override this.
     */
    public Object convertToSource(Object targetValue, Class<?> sourceType) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " só converte do modelo para a view");
    }
}
