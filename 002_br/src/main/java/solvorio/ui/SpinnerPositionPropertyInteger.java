package solvorio.ui;

import android.widget.Spinner;

// Posição do item escolhido no Spinner (um getter de enum do modelo é ligado pela ordem do enum)
public class SpinnerPositionPropertyInteger extends SpinnerPropertyInteger {

    public SpinnerPositionPropertyInteger(Spinner view) {
        super(view);
    }

    @Override
    protected Integer valorDaPosicao(Spinner spinner, int posicao) {
        return posicao;
    }

    /**
     * The value is the position itself; out-of-range values are ignored by the base setter.
     */
    @Override
    protected int posicaoDoValor(Spinner spinner, int valor) {
        return valor;
    }
}
