package solvorio.ui;

import android.widget.Spinner;

// O próprio item escolhido como inteiro: número pelo seu valor, enum pela sua ordem
public class SpinnerObjectPropertyInteger extends SpinnerPropertyInteger {

    public SpinnerObjectPropertyInteger(Spinner view) {
        super(view);
    }

    @Override
    protected Integer valorDaPosicao(Spinner spinner, int posicao) {
        // A Number item gives its value, an enum its ordinal, anything else its position. Setting
        // finds the item by a linear search.
        Object item = spinner.getItemAtPosition(posicao);
        if (item instanceof Number) {
            return ((Number) item).intValue();
        }
        if (item instanceof Enum) {
            return ((Enum<?>) item).ordinal();
        }
        return posicao;
    }
}
