/*
 * Base for masked input fields, where subclasses choose the mask and optionally which characters
 * count. A TextWatcher installed by every constructor rebuilds the text through formata after each
 * edit. Writing back into the same Editable fires the watcher again, so mFormatando blocks that
 * nested pass. For the cursor, the kept characters before it are counted, and posicaoCursor maps
 * that count into the formatted text.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

// Base dos campos com máscara: a cada alteração o texto é refeito com a máscara ('#' = posição de caractere)
public abstract class MascaraEditText extends EditText
{
    /**
     * This is true only while the watcher replaces the text. It is reset in a finally block so an
     * exception cannot leave formatting switched off.
     */
    private boolean mFormatando;

    public MascaraEditText(Context context) {
        super(context);
        iniciaMascara();
    }

    public MascaraEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniciaMascara();
    }

    public MascaraEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniciaMascara();
    }

    // Máscara para os caracteres já digitados
    protected abstract String getMascara(String pCaracteres);

    // Caracteres que entram na máscara (por padrão somente números)
    protected String getCaracteres(String pTexto) {
        StringBuilder vCaracteres = new StringBuilder();
        for (int i = 0; i < pTexto.length(); i++) {
            if (Character.isDigit(pTexto.charAt(i)))
                vCaracteres.append(pTexto.charAt(i));
        }
        return vCaracteres.toString();
    }

    private void iniciaMascara() {
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (mFormatando)
                    return;

                String vTexto = s.toString();
                String vFormatado = formata(vTexto);
                // Returning early when nothing changes also ends the cycle for setText calls that
                // already hold formatted text.
                if (vFormatado.equals(vTexto))
                    return;

                // o cursor fica após o mesmo número de caracteres que tinha antes
                int vCursor = getSelectionEnd();
                // A negative selection end is stored as -1 so the later setSelection is skipped.
                // Otherwise the kept characters before the cursor are counted; for example, CPF
                // text 123.4567 with the cursor at the end gives 7.
                int vAntesCursor = vCursor < 0 ? -1 : getCaracteres(vTexto.substring(0, Math.min(vCursor, vTexto.length()))).length();

                mFormatando = true;
                try {
                    s.replace(0, s.length(), vFormatado);
                } finally {
                    mFormatando = false;
                }

                // Continuing the example, posicaoCursor puts the cursor after the 7th kept
                // character of 123.456.7, which is index 9, the end.
                if (vAntesCursor >= 0)
                    setSelection(posicaoCursor(vFormatado, vAntesCursor));
            }
        });
    }

    // Refaz o texto com a máscara; os separadores só entram quando há caractere depois deles
    protected String formata(String pTexto) {
        String vCaracteres = getCaracteres(pTexto == null ? "" : pTexto);
        String vMascara = getMascara(vCaracteres);
        StringBuilder vFormatado = new StringBuilder();
        int vIndice = 0;
        // The loop stops when the characters run out, so a trailing separator is never added; for
        // example, the CPF mask turns 1234 into 123.4 and 123 into 123.
        for (int i = 0; (i < vMascara.length()) && (vIndice < vCaracteres.length()); i++) {
            if (vMascara.charAt(i) == '#')
                vFormatado.append(vCaracteres.charAt(vIndice++));
            else
                vFormatado.append(vMascara.charAt(i));
        }
        return vFormatado.toString();
    }

    private int posicaoCursor(String pFormatado, int pCaracteres) {
        // Zero maps to the start of the text. If the count is never reached, the cursor goes to
        // the end.
        if (pCaracteres == 0)
            return 0;
        int vContador = 0;
        for (int i = 0; i < pFormatado.length(); i++) {
            // Each character is tested through getCaracteres, so a subclass filter such as CNPJ
            // letters counts the same way as when the count was taken.
            if (getCaracteres(String.valueOf(pFormatado.charAt(i))).length() > 0)
                vContador++;
            if (vContador == pCaracteres)
                return i + 1;
        }
        return pFormatado.length();
    }
}
