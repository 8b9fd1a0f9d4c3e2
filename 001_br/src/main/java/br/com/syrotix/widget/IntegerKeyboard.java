/*
 * Digit-only keypad: the NumericKeyboard layout with the comma key hidden.
 */
package br.com.syrotix.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Teclado numérico sem a vírgula, para valores inteiros. */
public class IntegerKeyboard extends NumericKeyboard
{
    public IntegerKeyboard(Context pContext)
    {
        this(pContext, null);
    }

    public IntegerKeyboard(Context pContext, AttributeSet pAttrs)
    {
        super(pContext, pAttrs);
        // INVISIBLE keeps the comma's cell in the grid, so the keys after it keep their places.
        findViewWithTag(",").setVisibility(INVISIBLE);
    }
}
