/*
 * Saves a customer through CadastroDB and reads it back, together with the billing address and one
 * delivery address. Two refusals follow: validation rejects an empty company name before anything
 * is written, and the database rejects an address whose foreign key points at no customer.
 */
package melbeTec.model.geral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;

import melbeTec.bd.cadastro.CadastroDB;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class CadastroTest extends TesteFuturaMobile {

    private static Cadastro novoCliente() {
        Cadastro cliente = montarCliente("Mercado Bom Preço Ltda", "11.222.333/0001-81");
        cliente.setFantasia("Bom Preço");
        return cliente;
    }

    @Test
    public void clienteComEnderecoGravadoELidoDeVolta() throws Exception {
        Cadastro cliente = novoCliente();
        incluirEntrega(cliente);
        new CadastroDB().save(cliente);

        Cadastro lido = new Cadastro();
        assertTrue(new CadastroDB().getCadastro(cliente.getId(), lido));
        // The name was given in mixed case and comes back upper-cased, with accents kept.
        assertEquals("MERCADO BOM PREÇO LTDA", lido.getRazao_social());
        assertEquals("PRAÇA DA SÉ", lido.getEnderecoFatura().getLogradouro());
        assertEquals("SÃO PAULO", lido.getEnderecoFatura().getCidade());
        assertEquals(1, lido.getEnderecoEntregaItens().size());
        assertEquals("AV. PAULISTA", lido.getEnderecoEntregaItens().get(0).getLogradouro());
        // Looking up the masked CNPJ as given finds the same customer id.
        assertEquals(cliente.getId(), new CadastroDB().getCadastroID("11.222.333/0001-81", 0));
    }

    @Test
    public void recusaClienteSemRazaoSocialENadaGrava() throws Exception {
        Cadastro cliente = novoCliente();
        cliente.setRazao_social("");
        try {
            new CadastroDB().save(cliente);
            fail("gravou cliente sem razão social");
        } catch (ExceptionRes e) {
            // The validation message is returned exactly as written.
            assertEquals("Informe a razão social", e.getMessage());
        }
        // A null result means no customer row exists, so the refused save wrote nothing.
        assertNull(BaseDados.getInstance().select("select _id from cadastro", null));
    }

    @Test
    public void chaveEstrangeiraInexistenteRecusadaPeloBanco() throws Exception {
        Cadastro cliente = novoCliente();
        cliente.getEnderecoFatura().setFk_cadastroInteger(999);
        try {
            // The address is saved on its own, pointing at customer 999, and must fail the
            // database foreign-key check.
            cliente.getEnderecoFatura().Save(false);
            fail("gravou endereço de cliente inexistente");
        } catch (Exception e) {
            // The last database error records that the failure was a missing foreign key.
            assertEquals(BaseDados.BaseDadosErroTipo.FOREIGNKEY_NAOEXITE, BaseDados.getInstance().getUltimoErro().Tipo);
        }
        // The failed insert left no address row for customer 999.
        assertFalse(cliente.getEnderecoFatura().LoadDB("fk_cadastro = 999"));
    }
}
