/*
 * Drives the client screens the way a user does, through the TesteTelas helpers. @Before opens the
 * query screen from the main menu. Each test then creates, finds, edits or rejects a client. It
 * checks the local tables with lerBase and linhas, and in one case the server's tables through
 * mServidor after a sync.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.fragment.clientes.ClientesCadastroCadastroFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroEnderecoEntregaCadastroFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroEnderecoEntregaFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroEnderecoFaturaFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroOutrasInfoFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroResumoFrag;
import br.com.syrotix.fragment.clientes.ClientesConsultaFiltrosFrag;
import br.com.syrotix.genericmodel.R;

import java.util.List;
import java.util.Map;

// Clientes: a consulta com filtros (ClientesConsultaView), o cadastro pelas páginas do ClientesCadastroView,
// o resumo do cliente e o envio ao servidor pela replicação
@RunWith(RobolectricTestRunner.class)
public class ClientesCadastroViewTest extends TesteTelas {

    /**
     * Opened before each test from the main menu's client item; the new-client menu and the sync
     * start here.
     */
    private ClientesConsultaView mConsulta;

    @Before
    public void abrirConsulta() {
        mConsulta = tocarEAbrir(mPrincipal, R.id.menu_cliente, ClientesConsultaView.class);
    }

    @Test
    public void novoClienteComEntregaGravadoEEnviadoAoServidor() throws Exception {
        tocarMenu(mConsulta, R.id.menu_clientes_consulta_novo);
        // abrirProxima builds the screen started by the previous tap.
        ClientesCadastroView cadastro = abrirProxima(ClientesCadastroView.class);

        // pagina gives the view of the page held by the given fragment class, whether or not it is
        // shown.
        View dados = pagina(cadastro, ClientesCadastroCadastroFrag.class);
        digitar(dados, R.id.edCNPJ, "11.444.777/0001-61");
        digitar(dados, R.id.edRazaoSocial, "MERCADO BOM PRECO LTDA");
        digitar(dados, R.id.edFantasia, "BOM PRECO");

        View fatura = pagina(cadastro, ClientesCadastroEnderecoFaturaFrag.class);
        digitar(fatura, R.id.edEndCEP, "01001-000");
        digitar(fatura, R.id.edEndLogradouro, "PRACA DA SE");
        digitar(fatura, R.id.edEndNumero, "100");

        // A new delivery address is typed on its own screen, and salvar(entrega) brings the
        // address back to the client being typed.
        tocar(pagina(cadastro, ClientesCadastroEnderecoEntregaFrag.class), R.id.btn_novo_end_entrega);
        ClientesCadastroEnderecoEntregaView entrega = abrirProxima(ClientesCadastroEnderecoEntregaView.class);
        View endereco = pagina(entrega, ClientesCadastroEnderecoEntregaCadastroFrag.class);
        digitar(endereco, R.id.edEndDescricao, "DEPOSITO");
        digitar(endereco, R.id.edEndLogradouro, "AV PAULISTA");
        salvar(entrega);
        // o endereço ainda não gravado, aberto para edição e alterado, fica como estava quando a edição é cancelada
        acharLista(pagina(cadastro, ClientesCadastroEnderecoEntregaFrag.class)).performItemClick(null, 0, 0);
        // Picks "Editar" among the options offered for the tapped address.
        escolher("Editar");
        ClientesCadastroEnderecoEntregaView edicao = abrirProxima(ClientesCadastroEnderecoEntregaView.class);
        digitar(pagina(edicao, ClientesCadastroEnderecoEntregaCadastroFrag.class), R.id.edEndLogradouro, "RUA AUGUSTA");
        edicao.onBackPressed();
        // Accepts leaving without keeping the edit; the check at the end shows the first street
        // stayed.
        responder(DialogInterface.BUTTON_POSITIVE);

        // outras informações: a tabela de preço pelo código
        digitar(pagina(cadastro, ClientesCadastroOutrasInfoFrag.class), R.id.txtCadastroOutrasInfo_TabelaPreco, "1");

        salvar(cadastro);

        // Count 2 covers the billing address and the delivery address, both stored in
        // cadastro_endereco.
        assertEquals("BOM PRECO," + DadosTeste.TABELA_PRECO + ",2;", linhas("select c.fantasia, c.fk_tabela_preco, count(e._id) from cadastro c"
                + " join cadastro_endereco e on e.fk_cadastro = c._id where c.cnpj_cpf = '11.444.777/0001-61' group by c._id"));
        assertEquals("AV PAULISTA", lerBase("select logradouro from cadastro_endereco where descricao = 'DEPOSITO'"));

        // a replicação (enviar aguardando envio) leva o cliente e os endereços ao servidor
        String aviso = sincronizar(mConsulta);
        assertTrue(aviso, aviso.contains(mConsulta.getString(R.string.registros_replicados_sucesso)));
        // On the server, keys come back in upper case and the key column is id, not _id. The count
        // is read as Number because the driver chooses the numeric type.
        List<Map<String, Object>> enviado = mServidor.consultar("select c.fantasia, count(e.id) as enderecos from cadastro c"
                + " join cadastro_endereco e on e.fk_cadastro = c.id where c.cnpj_cpf = ? group by c.fantasia", "11.444.777/0001-61");
        assertEquals(1, enviado.size());
        assertEquals("BOM PRECO", enviado.get(0).get("FANTASIA"));
        assertEquals(2L, ((Number) enviado.get(0).get("ENDERECOS")).longValue());
    }

    @Test
    public void clienteAchadoPeloFiltroMostraResumoEEditado() throws Exception {
        // Gives the test client an address in the city being searched and a CPF.
        naBase("insert into cadastro_endereco (_id, fk_cadastro, tipo_endereco, cep, logradouro, numero, cidade, uf, fone)"
                        + " values (5, " + DadosTeste.CLIENTE + ", 0, '13010-000', 'RUA BARAO', 10, 'CAMPINAS', 'SP', '(19) 3232-1000')",
                "update cadastro set cnpj_cpf = '111.444.777-35' where _id = " + DadosTeste.CLIENTE);

        // The filter is typed in lower case, yet it must find the city stored in upper case.
        digitar(pagina(mConsulta, ClientesConsultaFiltrosFrag.class), R.id.txtConsultaCliente_FiltroCidade, "campinas");
        tocarMenu(mConsulta, R.id.menu_clientes_consulta_pesquisar);
        // Exactly one client matches the city.
        assertEquals(1, ((ListView) mConsulta.findViewById(R.id.lstConsultaResultado)).getAdapter().getCount());
        ClientesCadastroView cadastro = abrirPrimeiroCliente(mConsulta);

        // resumo: telefones, mapa, nova venda e vendas do cliente
        View resumo = pagina(cadastro, ClientesCadastroResumoFrag.class);
        tocar(resumo, R.id.BtTelefone);
        // The phone choice is a dialog whose content holds a single list as its first child.
        ListView telefones = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        telefones.performItemClick(null, 0, 0);
        Intent discagem = shadowOf(cadastro).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, discagem.getAction());
        assertTrue(discagem.getDataString(), discagem.getDataString().contains("3232-1000"));
        tocar(resumo, R.id.BtComoChegar);
        Intent mapa = shadowOf(cadastro).getNextStartedActivity();
        assertTrue(mapa.getDataString(), mapa.getDataString().contains("CAMPINAS"));
        tocar(resumo, R.id.BtVenda);
        Intent venda = shadowOf(cadastro).getNextStartedActivity();
        assertEquals(PedidoVendaView.class.getName(), venda.getComponent().getClassName());
        // The new sale receives the client in the nova_venda_cliente_id extra.
        assertEquals(DadosTeste.CLIENTE, venda.getIntExtra("nova_venda_cliente_id", 0));
        tocar(resumo, R.id.BtVendasRecentes);
        Intent vendas = shadowOf(cadastro).getNextStartedActivity();
        // The recent-sales query gets the client's id in consulta_tipo.
        assertEquals(DadosTeste.CLIENTE, vendas.getIntExtra("consulta_tipo", 0));

        // editar, mudar a fantasia e salvar
        tocar(resumo, R.id.BtEditar);
        digitar(pagina(cadastro, ClientesCadastroCadastroFrag.class), R.id.edFantasia, "CLIENTE NOVO");
        salvar(cadastro);
        // Saving the edit updates the existing row rather than creating a new one.
        assertEquals("CLIENTE NOVO", lerBase("select fantasia from cadastro where _id = " + DadosTeste.CLIENTE));
    }

    @Test
    public void cnpjJaCadastradoAbreOClienteExistente() throws Exception {
        naBase("update cadastro set cnpj_cpf = '111.444.777-35' where _id = " + DadosTeste.CLIENTE);
        tocarMenu(mConsulta, R.id.menu_clientes_consulta_novo);
        ClientesCadastroView cadastro = abrirProxima(ClientesCadastroView.class);
        View dados = pagina(cadastro, ClientesCadastroCadastroFrag.class);

        // A CPF already stored triggers a question. The positive answer loads that client into the
        // form instead of creating a duplicate.
        digitar(dados, R.id.edCNPJ, "111.444.777-35");
        responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("CLIENTE", ((EditText) dados.findViewById(R.id.edFantasia)).getText().toString());
        assertEquals("CLIENTE LTDA", ((EditText) dados.findViewById(R.id.edRazaoSocial)).getText().toString());
    }

    @Test
    public void semRazaoSocialNaoGrava() throws Exception {
        tocarMenu(mConsulta, R.id.menu_clientes_consulta_novo);
        ClientesCadastroView cadastro = abrirProxima(ClientesCadastroView.class);
        digitar(pagina(cadastro, ClientesCadastroCadastroFrag.class), R.id.edFantasia, "SEM RAZAO");

        // Saving without a corporate name shows a warning, leaves the screen open and records
        // nothing.
        tocarMenu(cadastro, R.id.menu_cadastro_salvar);
        String aviso = esperarMensagem(cadastro);
        assertTrue(aviso, aviso.contains(cadastro.getString(R.string.informe_razao_social)));
        assertTrue(!cadastro.isFinishing());
        assertEquals("0", lerBase("select count(*) from cadastro where fantasia = 'SEM RAZAO'"));
    }
}
