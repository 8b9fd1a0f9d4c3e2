/*
 * Builds a three-column on-screen keypad and sends each press to the InputConnection last given to
 * setInputConnection; while none is set, presses do nothing. Digits and comma are committed as
 * text, delete removes one character before the cursor, and a long press on delete asks to remove
 * everything before it.
 */
package br.com.syrotix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * Teclado numérico na tela: manda dígitos, vírgula e apagar à InputConnection do campo em foco
 * (toque longo no apagar limpa o campo).
 */
public class NumericKeyboard extends GridLayout
{
    private InputConnection mInputConnection;

    public NumericKeyboard(Context pContext)
    {
        this(pContext, null);
    }

    public NumericKeyboard(Context pContext, AttributeSet pAttrs)
    {
        super(pContext, pAttrs);
        setColumnCount(3);
        // Keys fill rows of three: 789, 456, 123, then comma and 0, so delete takes the last cell
        // of the fourth row.
        for (char vTecla : "789456123,0".toCharArray())
        {
            String vTexto = String.valueOf(vTecla);
            adicionarTecla(vTexto).setOnClickListener(v ->
            {
                if (mInputConnection != null) mInputConnection.commitText(vTexto, 1);
            });
        }
        Button vApagar = adicionarTecla("⌫");
        vApagar.setOnClickListener(v ->
        {
            if (mInputConnection != null) mInputConnection.deleteSurroundingText(1, 0);
        });
        vApagar.setOnLongClickListener(v ->
        {
            if (mInputConnection != null) mInputConnection.deleteSurroundingText(Integer.MAX_VALUE, 0);
            return true;
        });
    }

    private Button adicionarTecla(String pTexto)
    {
        Button vTecla = new Button(getContext());
        vTecla.setText(pTexto);
        // The tag is the key's own text, which IntegerKeyboard uses to find the comma key.
        vTecla.setTag(pTexto);
        LayoutParams vParams = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
        // Width 0 with column weight 1 splits each row equally among its three keys.
        vParams.width = 0;
        vParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(vTecla, vParams);
        return vTecla;
    }

    public InputConnection getInputConnection()
    {
        return mInputConnection;
    }

    public void setInputConnection(InputConnection pInputConnection)
    {
        mInputConnection = pInputConnection;
    }
}
