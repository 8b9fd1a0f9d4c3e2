/*
 * Calls CNPJCPFValidator directly, without Robolectric. Masked CPF and CNPJ values with correct
 * check digits pass, while a wrong last digit, an all-equal CPF and null are refused.
 */
package futura.android.util.br.validador;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CNPJCPFValidatorTest {

    private final CNPJCPFValidator validador = CNPJCPFValidator.getInstance();

    @Test
    public void aceitaCpfECnpjComMascara() {
        assertTrue(validador.validaCnpjCpf("529.982.247-25"));
        assertTrue(validador.validaCnpjCpf("11.222.333/0001-81"));
    }

    @Test
    public void recusaDigitoErradoERepetido() {
        assertFalse(validador.validaCnpjCpf("529.982.247-24"));
        // A CPF made of one repeated digit is refused outright.
        assertFalse(validador.validaCnpjCpf("111.111.111-11"));
        assertFalse(validador.validaCnpjCpf("11.222.333/0001-80"));
        assertFalse(validador.validaCnpjCpf(null));
    }
}
