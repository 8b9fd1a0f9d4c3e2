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
import melbeTec.model.geral.CadastroEndereco;

import java.util.HashSet;
import java.util.Set;

import br.com.syrotix.TesteFuturaMobile;

// Clientes gravados no aparelho geram mudanças na tabela change; o envio escolhe as de um cliente ou todas as pendentes
@RunWith(RobolectricTestRunner.class)
public class ControleReplicacaoEnvioRegistroTest extends TesteFuturaMobile {

    private Cadastro gravarCliente(String pRazao, String pCnpj) throws Exception {
        Cadastro cliente = new Cadastro();
        cliente.Novo();
        cliente.setRazao_social(pRazao);
        cliente.setFantasia(pRazao);
        cliente.setCnpj_cpf(pCnpj);
        cliente.getEnderecoFatura().setCep("01001-000");
        cliente.getEnderecoFatura().setLogradouro("Praça da Sé");
        cliente.getEnderecoFatura().setNumero(100);
        cliente.getEnderecoFatura().setCidade("São Paulo");
        cliente.getEnderecoFatura().setUf("SP");
        CadastroEndereco entrega = new CadastroEndereco();
        entrega.Novo();
        entrega.setTipo_endereco(CadastroEndereco.CadastroEnderecoTipo.ENTREGA);
        entrega.setDescricao("Depósito");
        entrega.setCep("01310-100");
        entrega.setLogradouro("Av. Paulista");
        cliente.AddEnderecoEntrega(entrega);
        new CadastroDB().save(cliente);
        return cliente;
    }

    // tabela e chave (ou mestre) de cada mudança escolhida
    private Set<String> descrever(Iterable<Integer> pChanges) throws Exception {
        Set<String> resultado = new HashSet<>();
        for (Integer id : pChanges) {
            Cursor c = BaseDados.getInstance().select(
                    "select table_name, pk_value, pk_master_value from change where _id = ?", new String[] { String.valueOf(id) });
            try {
                String tabela = c.getString(0);
                resultado.add(tabela + ":" + (tabela.equals("cadastro") ? c.getString(1) : c.getString(2)));
            } finally {
                c.close();
            }
        }
        return resultado;
    }

    @Test
    public void enviaSoAsMudancasDoClienteEDosSeusEnderecos() throws Exception {
        Cadastro cliente = gravarCliente("Mercado Bom Preço Ltda", "11.222.333/0001-81");
        Cadastro outro = gravarCliente("Padaria Central Ltda", "45.723.174/0001-10");

        ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        envio.BuscaCadastro(cliente.getId());

        Set<String> escolhidas = descrever(envio.getRegistros());
        assertTrue(escolhidas.contains("cadastro:" + cliente.getId()));
        assertTrue(escolhidas.contains("cadastro_endereco:" + cliente.getId()));
        assertFalse(escolhidas.contains("cadastro:" + outro.getId()));
        assertFalse(escolhidas.contains("cadastro_endereco:" + outro.getId()));
        assertEquals(2, escolhidas.size());
        assertTrue(envio.getRegistrosRecalculo().isEmpty());
    }

    @Test
    public void pendentesSaoTodasAsMudancasEmOrdem() throws Exception {
        ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        assertFalse(envio.BuscaRegistroPendente());

        gravarCliente("Mercado Bom Preço Ltda", "11.222.333/0001-81");
        gravarCliente("Padaria Central Ltda", "45.723.174/0001-10");

        envio.clearRegistros();
        assertTrue(envio.BuscaRegistroPendente());

        Cursor c = BaseDados.getInstance().select("select count(*), min(_id), max(_id) from change", null);
        try {
            assertEquals(c.getInt(0), envio.getRegistros().size());
            assertEquals(c.getInt(1), (int) envio.getRegistros().get(0));
            assertEquals(c.getInt(2), (int) envio.getRegistros().get(envio.getRegistros().size() - 1));
        } finally {
            c.close();
        }
    }
}
