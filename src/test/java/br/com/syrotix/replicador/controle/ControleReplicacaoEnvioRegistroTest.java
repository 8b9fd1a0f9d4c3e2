/*
 * Robolectric tests of ControleReplicacaoEnvioRegistro against the change log that is written when
 * clients are saved. Each client is saved through CadastroDB together with one delivery address.
 * BuscaCadastro must pick only the changes of one client and its addresses. BuscaRegistroPendente
 * must report false on an empty log, and otherwise take every change from the lowest _id to the
 * highest.
 */
package br.com.syrotix.replicador.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import futura.android.basedados.br.BaseDados;

import melbeTec.bd.cadastro.CadastroDB;
import melbeTec.model.geral.Cadastro;

import java.util.HashSet;
import java.util.Set;

import br.com.syrotix.TesteFuturaMobile;

// Clientes gravados no aparelho geram mudanças na tabela change; o envio escolhe as de um cliente ou todas as pendentes
@RunWith(RobolectricTestRunner.class)
public class ControleReplicacaoEnvioRegistroTest extends TesteFuturaMobile {

    // O cliente com o endereço de entrega, gravado no aparelho
    private static Cadastro gravarCliente(String pRazao, String pCnpj) throws Exception {
        Cadastro cliente = montarCliente(pRazao, pCnpj);
        incluirEntrega(cliente);
        new CadastroDB().save(cliente);
        return cliente;
    }

    @Test
    public void enviaSoAsMudancasDoClienteEDosSeusEnderecos() throws Exception {
        Cadastro cliente = gravarCliente("Mercado Bom Preço Ltda", "11.222.333/0001-81");
        Cadastro outro = gravarCliente("Padaria Central Ltda", "45.723.174/0001-10");

        ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        envio.BuscaCadastro(cliente.getId());

        // tabela e chave (ou mestre) de cada mudança escolhida
        Set<String> escolhidas = new HashSet<>(descreverMudancas(envio.getRegistros(), "cadastro"));
        assertTrue(escolhidas.contains("cadastro:" + cliente.getId()));
        assertTrue(escolhidas.contains("cadastro_endereco:" + cliente.getId()));
        assertFalse(escolhidas.contains("cadastro:" + outro.getId()));
        assertFalse(escolhidas.contains("cadastro_endereco:" + outro.getId()));
        // The count of two means the client row plus its address row; the set folds repeated
        // changes on the same row into one entry.
        assertEquals(2, escolhidas.size());
        assertTrue(envio.getRegistrosRecalculo().isEmpty());
    }

    @Test
    public void pendentesSaoTodasAsMudancasEmOrdem() throws Exception {
        ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        // Before any client is saved the change log is empty, so the search reports false.
        assertFalse(envio.BuscaRegistroPendente());

        gravarCliente("Mercado Bom Preço Ltda", "11.222.333/0001-81");
        gravarCliente("Padaria Central Ltda", "45.723.174/0001-10");

        // Empties the list so the second search is compared on its own results only.
        envio.clearRegistros();
        assertTrue(envio.BuscaRegistroPendente());

        Cursor c = BaseDados.getInstance().select("select count(*), min(_id), max(_id) from change", null);
        try {
            // Size, first and last entries must equal the row count and the smallest and largest
            // _id of change, so the list starts at the lowest id and ends at the highest.
            assertEquals(c.getInt(0), envio.getRegistros().size());
            assertEquals(c.getInt(1), (int) envio.getRegistros().get(0));
            assertEquals(c.getInt(2), (int) envio.getRegistros().get(envio.getRegistros().size() - 1));
        } finally {
            // Closed in finally so that a failed assertion still releases the cursor.
            c.close();
        }
    }
}
