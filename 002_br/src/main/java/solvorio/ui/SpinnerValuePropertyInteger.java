package solvorio.ui;

import android.widget.Spinner;

import java.lang.reflect.Method;

// Valor gravado do item escolhido: getSerializedValue() do item quando ele o tem, senão a ordem do enum ou a posição
public class SpinnerValuePropertyInteger extends SpinnerPropertyInteger {

    public SpinnerValuePropertyInteger(Spinner view) {
        super(view);
    }

    @Override
    protected Integer valorDaPosicao(Spinner spinner, int posicao) {
        Object item = spinner.getItemAtPosition(posicao);
        if (item == null) {
            return posicao;
        }
        try {
            // Only a public getSerializedValue() is found. A non-Number result, null included,
            // falls through to ordinal or position; exceptions from the call are rethrown wrapped.
            Method metodo = item.getClass().getMethod("getSerializedValue");
            Object valor = metodo.invoke(item);
            if (valor instanceof Number) {
                return ((Number) valor).intValue();
            }
        } catch (NoSuchMethodException e) {
            // item sem valor próprio
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (item instanceof Enum) {
            return ((Enum<?>) item).ordinal();
        }
        return posicao;
    }
}
