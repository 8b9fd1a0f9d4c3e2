/*
 * Checks that ParametrosDB writes the Parametros singleton and that LoadParametros reloads the
 * stored values over later in-memory changes. It also checks that setting a default price table
 * that does not exist throws with a fixed message and leaves the field null.
 */
package melbeTec.model.geral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import futura.android.application.br.ExceptionRes;
import futura.android.geral.Tipos;

import melbeTec.bd.cadastro.ParametrosDB;

@RunWith(RobolectricTestRunner.class)
public class ParametrosTest extends TesteFuturaMobile {

    @Test
    public void parametrosGravadosECarregadosDaBase() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Parametros parametros = Parametros.getInstace();
        parametros.LoadDB(1);
        parametros.setServidor_ip("127.0.0.1");
        parametros.setServidor_porta(8081);
        parametros.setTabelaPrecoPadraoInteger(DadosTeste.TABELA_PRECO);
        parametros.setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex.PERCENTUAL);
        // The values set above are the ones that must come back after loading.
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);

        // Changing the singleton after saving and then loading shows the asserted values come from
        // the database, not from memory.
        parametros.setServidor_ip("10.0.0.1");
        parametros.setServidor_porta(1);
        parametros.setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex.VALOR);
        ParametrosDB.getInstance().LoadParametros(RuntimeEnvironment.getApplication());

        assertEquals("127.0.0.1", Parametros.getInstace().getServidor_ip());
        assertEquals(Integer.valueOf(8081), Parametros.getInstace().getServidor_porta());
        assertEquals(Integer.valueOf(DadosTeste.TABELA_PRECO), Parametros.getInstace().getTabelaPrecoPadraoInteger());
        assertEquals(Tipos.TipoLimiteDescontoFlex.PERCENTUAL, Parametros.getInstace().getLimiteDescontoFlex());
    }

    @Test
    public void recusaTabelaDePrecoInexistente() throws Exception {
        try {
            // The price table id 99 does not exist in this database.
            Parametros.getInstace().setTabelaPrecoPadraoInteger(99);
            fail("aceitou tabela de preço inexistente");
        } catch (ExceptionRes e) {
            assertEquals("Tabela de preço não encontrada", e.getMessage());
        }
        // The rejected id is not kept; the field is left null.
        assertNull(Parametros.getInstace().getTabelaPrecoPadraoInteger());
    }
}
