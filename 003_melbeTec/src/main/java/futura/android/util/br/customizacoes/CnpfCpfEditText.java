/*
 * Single field for either a CPF or a CNPJ. getCaracteres decides which characters count,
 * getMascara switches the mask by length and content, and MascaraEditText reformats after each
 * edit. The alphanumeric flag drives both the keyboard type and the filter, so
 * setPermiteCnpjAlfanumerico reapplies the input type and reformats the current text.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

// Campo de CPF/CNPJ: 999.999.999-99 até 11 dígitos, 99.999.999/9999-99 acima disso.
// Com CNPJ alfanumérico as 12 primeiras posições aceitam letras (os dígitos verificadores são sempre números).
public class CnpfCpfEditText extends MascaraEditText
{
    private static final String MASCARA_CPF = "###.###.###-##";
    private static final String MASCARA_CNPJ = "##.###.###/####-##";
    private static final int TAMANHO_CPF = 11;
    private static final int TAMANHO_CNPJ = 14;
    private static final int TAMANHO_CNPJ_BASE = 12;

    /**
     * This is false by default, so a new field accepts digits only until the setter turns it on.
     */
    private boolean mPermiteCnpjAlfanumerico;

    public CnpfCpfEditText(Context context) {
        super(context);
        setInputType(getTipoEntrada());
    }

    public CnpfCpfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(getTipoEntrada());
    }

    public CnpfCpfEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(getTipoEntrada());
    }

    public void setPermiteCnpjAlfanumerico(boolean pPermite) {
        mPermiteCnpjAlfanumerico = pPermite;
        setInputType(getTipoEntrada());

        // Reformatting here drops letters once the flag is turned off. setText is skipped when
        // nothing changes, so no extra watcher pass runs.
        String vTexto = getText() != null ? getText().toString() : "";
        String vFormatado = formata(vTexto);
        if (!vFormatado.equals(vTexto))
            setText(vFormatado);
    }

    private int getTipoEntrada() {
        if (mPermiteCnpjAlfanumerico)
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected String getCaracteres(String pTexto) {
        StringBuilder vCaracteres = new StringBuilder();
        String vTexto = pTexto.toUpperCase();
        // Upper-casing first lets lowercase letters count. The loop stops at 14 kept characters,
        // so anything beyond a full CNPJ is dropped.
        for (int i = 0; (i < vTexto.length()) && (vCaracteres.length() < TAMANHO_CNPJ); i++) {
            char c = vTexto.charAt(i);
            // Letters are kept only while fewer than 12 characters are held, so positions 13 and
            // 14 take digits only; for example, a letter typed after 12 characters is skipped.
            if ((c >= '0') && (c <= '9'))
                vCaracteres.append(c);
            else if (mPermiteCnpjAlfanumerico && (c >= 'A') && (c <= 'Z') && (vCaracteres.length() < TAMANHO_CNPJ_BASE))
                vCaracteres.append(c);
        }
        return vCaracteres.toString();
    }

    @Override
    protected String getMascara(String pCaracteres) {
        // Any letter forces the CNPJ mask even with 11 or fewer characters; for example, 12AB is
        // shown as 12.AB.
        if ((pCaracteres.length() > TAMANHO_CPF) || !pCaracteres.matches("[0-9]*"))
            return MASCARA_CNPJ;
        return MASCARA_CPF;
    }
}
