/*
 * Postal-code field built on MascaraEditText with a mask that never depends on the input. The
 * default digits-only filter applies, and formata drops any digit beyond the eight mask positions.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

// Campo de CEP com a máscara 99999-999 aplicada enquanto se digita
public class CepEditText extends MascaraEditText
{
    public CepEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public CepEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public CepEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected String getMascara(String pCaracteres) {
        // There are eight '#' positions, so a ninth digit is discarded on the next reformat.
        return "#####-###";
    }
}
