package solvorio.converters;

import java.text.Format;

// Mostra o valor do modelo como texto, com o formato dado (data, número) ou toString()
public class ToStringConverter extends ValueConverter {

    private final Format mFormato;

    public ToStringConverter() {
        this(null);
    }

    public ToStringConverter(Format formato) {
        mFormato = formato;
    }

    @Override
    public Object convertToTarget(Object sourceValue, Class<?> targetType) {
        // Null is shown as an empty string, not "null".
        if (sourceValue == null) {
            return "";
        }
        if (mFormato != null) {
            // java.text.Format throws IllegalArgumentException when the value is a type it cannot
            // format.
            return mFormato.format(sourceValue);
        }
        return sourceValue.toString();
    }
}
