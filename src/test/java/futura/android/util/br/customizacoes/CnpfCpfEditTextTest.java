/*
 * Drives CnpfCpfEditText as typing would, inserting one character at a time at the cursor, and
 * checks the mask it applies. Up to 11 digits get CPF layout, and more digits switch to CNPJ
 * layout capped at 14 characters. Letters are accepted only while alphanumeric CNPJ is on, and
 * text set directly is masked as well. Masked results are cross-checked with CNPJCPFValidator.
 */
package futura.android.util.br.customizacoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import futura.android.util.br.validador.CNPJCPFValidator;

import br.com.syrotix.TesteFuturaMobile;

// O campo CPF/CNPJ do cadastro de clientes mascara o documento enquanto se digita
@RunWith(RobolectricTestRunner.class)
public class CnpfCpfEditTextTest extends TesteFuturaMobile {

    private CnpfCpfEditText campo;

    @Before
    public void setUp() {
        campo = new CnpfCpfEditText(RuntimeEnvironment.getApplication());
    }

    private void digita(String caracteres) {
        for (char c : caracteres.toCharArray()) {
            // Each character goes in at the current selection end, so the reformatting after every
            // keystroke decides where the next character lands.
            campo.getText().insert(campo.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void digitandoCpfMostraMascaraDeCpf() {
        digita("529982");
        assertEquals("529.982", campo.getText().toString());

        digita("24725");
        assertEquals("529.982.247-25", campo.getText().toString());
        assertTrue(CNPJCPFValidator.getInstance().validaCnpjCpf(campo.getText().toString()));
    }

    @Test
    public void passandoDe11DigitosViraCnpjELimitaEm14() {
        // Fifteen characters are typed and the last 9 is dropped, because a CNPJ holds 14.
        digita("112223330001819");
        // o texto lido de volta é o que o cadastro grava (cnpj_cpf, 18 caracteres)
        assertEquals("11.222.333/0001-81", campo.getText().toString());
        assertTrue(CNPJCPFValidator.getInstance().validaCnpjCpf(campo.getText().toString()));
    }

    @Test
    public void letrasSoEntramComCnpjAlfanumerico() {
        digita("12abc");
        assertEquals("12", campo.getText().toString());

        campo.setText("");
        // The option is switched on with the field already empty, so the typed letters are
        // upper-cased and placed in CNPJ layout.
        campo.setPermiteCnpjAlfanumerico(true);
        digita("12abc34501de35");
        assertEquals("12.ABC.345/01DE-35", campo.getText().toString());
        assertTrue(CNPJCPFValidator.getInstance().validaCnpjCpf(campo.getText().toString()));

        // pessoa física de novo: as letras saem do campo
        campo.setPermiteCnpjAlfanumerico(false);
        // Turning the option off strips the letters and leaves the digits 123450135. These nine
        // digits fall back to CPF layout.
        assertEquals("123.450.135", campo.getText().toString());
    }

    @Test
    public void valorSemMascaraVindoDoCadastroApareceMascarado() {
        // Text set programmatically is masked too: 14 bare digits get CNPJ punctuation.
        campo.setText("11222333000181");
        assertEquals("11.222.333/0001-81", campo.getText().toString());
    }
}
