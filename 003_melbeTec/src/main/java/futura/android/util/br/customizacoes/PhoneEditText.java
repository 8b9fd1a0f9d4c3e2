/*
 * Landline field with a fixed ten-digit mask. MascaraEditText does the reformatting, and each
 * constructor sets the phone keyboard after the superclass has installed its watcher.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

// Campo de telefone fixo com a máscara (99) 9999-9999 aplicada enquanto se digita
public class PhoneEditText extends MascaraEditText
{
    public PhoneEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected String getMascara(String pCaracteres) {
        // There are ten '#' positions, so for an eleven-digit number formata drops the last digit.
        return "(##) ####-####";
    }
}
