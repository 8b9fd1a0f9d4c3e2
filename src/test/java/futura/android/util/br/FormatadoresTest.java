/*
 * Checks that Formatadores writes a double as Brazilian currency text and that StringToFloat reads
 * such text back. StringToFloat also accepts a dot decimal and blank input, and rejects letters.
 */
package futura.android.util.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.TesteFuturaMobile;

// Valores em reais como as telas mostram e leem de volta
@RunWith(RobolectricTestRunner.class)
public class FormatadoresTest extends TesteFuturaMobile {

    @Test
    public void moedaFormatadaELidaDeVolta() throws Exception {
        Formatadores formatadores = Formatadores.getInstance();
        assertEquals("1.234,56", formatadores.formataMoeda(1234.56));
        assertEquals(1234.56f, formatadores.StringToFloat("1.234,56"), 0.001f);
        // With no thousands grouping present, the single dot is read as the decimal point.
        assertEquals(7.5f, formatadores.StringToFloat("7.5"), 0.001f);
        // Blank input gives zero instead of an exception, so the delta can be exact.
        assertEquals(0f, formatadores.StringToFloat(" "), 0f);
        assertThrows(ParseException.class, () -> formatadores.StringToFloat("abc"));
    }
}
