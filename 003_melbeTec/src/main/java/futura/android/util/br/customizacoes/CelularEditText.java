/*
 * Phone-number field that leaves the reformatting to MascaraEditText and only picks the mask from
 * how many digits are held. Each constructor switches the keyboard to the phone class.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

// Campo de celular: (99) 9999-9999 até 10 dígitos e (99) 99999-9999 com o nono dígito
public class CelularEditText extends MascaraEditText
{
    public CelularEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public CelularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public CelularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected String getMascara(String pCaracteres) {
        // Example: 11 digits select the nine-digit mask, while 10 or fewer keep the short one.
        return pCaracteres.length() > 10 ? "(##) #####-####" : "(##) ####-####";
    }
}
