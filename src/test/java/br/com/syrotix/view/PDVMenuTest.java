/*
 * Robolectric tests for the screens in the PDV's side menu: the order list, terminal
 * configuration, event log and server address. The @Before sets up the PDV with a default client
 * and saves it. Each test then opens the PDV and reaches a screen through abrirDoMenu. The shared
 * sale steps are pagar, which reads one barcode and pays 10 in one payment, and vender, which also
 * waits for the screen to clear. venderSemServidor first stops the server. Results are checked
 * against the device database through linhas and against the test server through consultar.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import melbeTec.model.geral.Parametros;
import melbeTec.view.PDVPedidoVendaPagamentoView;

// PDV: as telas do menu lateral do PDV (pedidos, configuração do terminal, registro de eventos, servidor), da escolha
// do PDV na entrada; as vendas são uma caneta paga em dinheiro
@RunWith(RobolectricTestRunner.class)
public class PDVMenuTest extends TesteFuturaMobile {

    /**
     * The parameters returned by iniciarPDV; tests change fields on it and then save them with
     * gravarParametros.
     */
    private Parametros mParametros;

    @Before
    public void iniciar() throws Exception {
        // A client is set before saving so that every test's sale has a recipient; PDVActivityTest
        // shows that without one the payment screen does not open.
        mParametros = iniciarPDV();
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        gravarParametros();
    }

    @After
    public void encerrar() {
        // os parâmetros são um só objeto no processo: o que os testes mudam volta como a importação deixa
        Parametros.getInstace().setServidor_iplocal("127.0.0.1");
        Parametros.getInstace().setVendaValorDigita(false);
    }

    // Pedidos: a venda finalizada aparece na lista do PDV e, tocada, volta aberta ao PDV

    @Test
    public void vendaFinalizadaNaListaVoltaAbertaAoPdv() throws Exception {
        PDVActivity pdv = abrirPDV();
        vender(pdv);
        // The order list is opened after the sale, so it holds the order just finished.
        PDVPedidoVendaConsultaView lista = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_pedidoConsulta, PDVPedidoVendaConsultaView.class);
        RecyclerView cartoes = lista.findViewById(R.id.rev_recyclerview_id);
        dispor(cartoes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a lista ignora toques a menos de 1,5 s do relógio
        assertEquals(1, cartoes.getAdapter().getItemCount());
        // linhas ends each row with ';', so the number here looks like "12;", which is why ';' is
        // appended to the card and PDV texts before comparing.
        String numero = linhas("select _id from pedido");
        View cartao = cartoes.getChildAt(0);
        assertEquals(numero, ((TextView) cartao.findViewById(R.id.numero)).getText() + ";");
        assertEquals("CLIENTE", ((TextView) cartao.findViewById(R.id.cliente)).getText().toString());

        tocar(cartao, R.id.parceiro);
        assertTrue(lista.isFinishing());
        // Robolectric does not deliver activity results on its own, so the list's result code and
        // intent are handed back to the PDV as the answer to the activity it started for a result.
        shadowOf(pdv).receiveResult(shadowOf(pdv).getNextStartedActivityForResult().intent, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        ociosa();
        assertEquals(numero, texto(pdv, R.id.PDVActivity_nroPedido) + ";");
        // One item in the PDV list shows that the reopened order brought back its single sold
        // item.
        assertEquals(1, ((ListView) pdv.findViewById(R.id.PDVActivity_lista)).getAdapter().getCount());
    }

    @Test
    public void semVendasAListaAvisa() throws Exception {
        abrirDoMenu(abrirPDV(), R.id.PDVActivity_drawerMenu_pedidoConsulta, PDVPedidoVendaConsultaView.class);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nenhum_registro_encontrado), ShadowToast.getTextOfLatestToast());
    }

    // Configuração do terminal: o vendedor padrão indicado na página Padrão é o que o PDV usa para vender

    @Test
    public void vendedorIndicadoNaConfiguracaoLiberaAVenda() throws Exception {
        // Loading record 0 into the device's seller and saving it leaves the PDV refusing the
        // sale, as the next message check proves.
        mParametros.getInstanceDispositivo().getVendedor().LoadDB(0);
        gravarParametros();
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        String recusa = esperarMensagem(pdv.getWindow().getDecorView());
        assertTrue(recusa, recusa.endsWith("Configure um vendedor para iniciar a venda!"));

        PDVConfiguracaoView configuracao = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_terminalConfigEdit, PDVConfiguracaoView.class);
        ConfiguracaoPadraoView padrao = tocarEAbrir(configuracao, R.id.menu_padrao, ConfiguracaoPadraoView.class);
        // VENDEDOR_PDV, typed on the Padrão page, is the seller that later lets the same barcode
        // be sold.
        digitar(padrao, R.id.cpnCadastrosRepresentante, String.valueOf(VENDEDOR_PDV));
        padrao.onBackPressed();
        ociosa();
        assertTrue(padrao.isFinishing());
        assertEquals(VENDEDOR_PDV + ";", linhas("select fk_vendedor from parametros"));
        // saindo da configuração sem reiniciar o aplicativo, volta ao PDV
        configuracao.onBackPressed();
        // The negative answer is the one that leaves the configuration without a restart.
        responder(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(configuracao.isFinishing());

        lerCodigo(pdv, "7890000000010");
        assertEquals(1, ((ListView) pdv.findViewById(R.id.PDVActivity_lista)).getAdapter().getCount());
        assertEquals("CLIENTE", texto(pdv, R.id.PDVActivity_nomedestinatario));
    }

    @Test
    public void paginaDaConfiguracaoGravaEVoltaAConfiguracaoDoPdv() throws Exception {
        PDVConfiguracaoView configuracao = abrirDoMenu(abrirPDV(), R.id.PDVActivity_drawerMenu_terminalConfigEdit, PDVConfiguracaoView.class);
        ConfiguracaoVendaView venda = tocarEAbrir(configuracao, R.id.menu_venda, ConfiguracaoVendaView.class);
        // The switch is flipped from the value the @After resets to false, so the saved flag must
        // read 'S'.
        tocar(venda, R.id.Switch_DigitaValor);
        venda.onBackPressed();
        ociosa();

        // Going back from a configuration page starts PDVConfiguracaoView again instead of just
        // finishing.
        assertEquals(PDVConfiguracaoView.class.getName(), shadowOf(venda).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S;", linhas("select venda_digita_valor from parametros"));
    }

    // Servidor: o endereço gravado é o que recebe as vendas do PDV

    @Test
    public void servidorNovoGravadoRecebeAVenda() throws Exception {
        ServidorSubstituto novo = new ServidorSubstituto();
        // The port returned by start is the one typed into the server form below.
        int porta = novo.start(0);
        gravarCaixaNoServidor(novo);
        try {
            PDVActivity pdv = abrirPDV();
            PDVServidorView servidor = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_servidor, PDVServidorView.class);
            digitar(servidor, R.id.sfc_txtServidor_iplocal, "localhost");
            digitar(servidor, R.id.sfc_txtServidor_portalocal, String.valueOf(porta));
            tocarMenu(servidor, R.id.menu_cadastro_salvar);
            assertEquals(PDVActivity.class.getName(), shadowOf(servidor).getNextStartedActivity().getComponent().getClassName());
            // The address is stored in upper case, so "localhost" is read back as "LOCALHOST".
            assertEquals("LOCALHOST," + porta + ";", linhas("select servidor_iplocal, servidor_portalocal from parametros"));

            vender(pdv);
            // The baixa (status 2) lands only on the new server and never on the default one,
            // which proves the saved address was used.
            assertEquals(1, novo.consultar("select id from pedido where fk_cadastro = ? and status = 2", DadosTeste.CLIENTE).size());
            assertEquals(0, mServidor.consultar("select id from pedido where fk_cadastro = ? and status = 2", DadosTeste.CLIENTE).size());
        } finally {
            // Stopped in finally so the second server is shut down even when an assertion fails.
            novo.stop();
        }
    }

    @Test
    public void servidorSemEnderecoNaoConecta() throws Exception {
        PDVActivity pdv = abrirPDV();
        PDVServidorView servidor = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_servidor, PDVServidorView.class);
        digitar(servidor, R.id.sfc_txtServidor_iplocal, "");
        tocarMenu(servidor, R.id.menu_cadastro_salvar);
        // coalesce makes a null and an empty stored address both read as ";".
        assertEquals(";", linhas("select coalesce(servidor_iplocal, '') from parametros"));

        // With no address, sending the paid sale fails and the PDV shows the connection error
        // dialog.
        pagar(pdv);
        Dialog erro = esperarDialogo();
        assertNotNull("a venda não avisou o erro", erro);
        String texto = ((TextView) erro.findViewById(android.R.id.message)).getText().toString();
        assertTrue(texto, texto.contains(pdv.getString(R.string.impossivel_conectar)));
    }

    @Test
    public void servidorAlteradoECanceladoNaoGrava() throws Exception {
        PDVActivity pdv = abrirPDV();
        PDVServidorView servidor = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_servidor, PDVServidorView.class);
        digitar(servidor, R.id.sfc_txtServidor_portalocal, "1");
        servidor.onBackPressed();
        // The positive answer to the leave-without-saving question discards the typed port 1, so
        // the stored port stays the default server's.
        responder(DialogInterface.BUTTON_POSITIVE);

        assertEquals(PDVActivity.class.getName(), shadowOf(servidor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mServidor.getPorta() + ";", linhas("select servidor_portalocal from parametros"));
    }

    // Registro de eventos: a venda finalizada sem servidor fica aguardando envio e vai quando o servidor volta

    @Test
    public void vendaFeitaSemServidorEnviadaPeloRegistroDeEventos() throws Exception {
        PDVActivity pdv = abrirPDV();
        venderSemServidor(pdv);
        // The stopped server is replaced by a new instance on the port the parameters still point
        // to; mServidor is reassigned so the later server query uses it.
        mServidor = new ServidorSubstituto();
        mServidor.start(Parametros.getInstace().getServidor_portalocal());
        gravarCaixaNoServidor(mServidor);

        PDVReplicacaoView eventos = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_registroEventos, PDVReplicacaoView.class);
        ListView aguardando = eventos.findViewById(R.id.ReplicacaoOutrasAguardandoEnvioInfo_lstMensagens);
        // The sale made while offline left entries waiting to be sent.
        assertTrue(aguardando.getAdapter().getCount() > 0);
        tocar(eventos, R.id.main_replicacao_btnEnviarAguardandoEnvio);

        String texto = esperarMensagem(eventos);
        assertNotNull(texto);
        assertTrue(texto, texto.endsWith(eventos.getString(R.string.registros_replicados_sucesso)));
        // A successful send empties the change table.
        assertEquals("0;", linhas("select count(*) from change"));
        // distinct is needed because the join gives one row per caixa_item of the order.
        assertEquals(1, mServidor.consultar("select distinct p.id from pedido p join caixa_item c on c.fk_pedido = p.id where p.fk_cadastro = ?", DadosTeste.CLIENTE).size());
    }

    @Test
    public void envioSemServidorAvisaEMantemOsPendentes() throws Exception {
        PDVActivity pdv = abrirPDV();
        venderSemServidor(pdv);
        // The pending count before the failed send, compared at the end to show nothing was
        // dropped.
        String pendentes = linhas("select count(*) from change");

        PDVReplicacaoView eventos = abrirDoMenu(pdv, R.id.PDVActivity_drawerMenu_registroEventos, PDVReplicacaoView.class);
        tocar(eventos, R.id.main_replicacao_btnEnviarAguardandoEnvio);
        Dialog erro = esperarDialogo();
        assertNotNull("o envio não avisou o erro", erro);
        assertTrue(((TextView) erro.findViewById(android.R.id.message)).getText().toString().contains(eventos.getString(R.string.impossivel_conectar)));
        // Declining the retry makes the event log report the send error and keep the entries.
        responder(DialogInterface.BUTTON_NEGATIVE);

        String texto = esperarMensagem(eventos);
        assertNotNull(texto);
        assertTrue(texto, texto.endsWith(eventos.getString(R.string.erro_enviar_registros)));
        assertEquals(pendentes, linhas("select count(*) from change"));
    }

    // O botão de menu do PDV abre o menu lateral; o item dado, tocado, abre a tela dele
    private static <T extends Activity> T abrirDoMenu(PDVActivity pPdv, int pItem, Class<T> pClasse) throws Exception {
        // The menu button opens the side drawer before an item can be tapped.
        tocar(pPdv, R.id.actionMenu);
        NavigationView menu = pPdv.findViewById(R.id.PDVActivity_NavigationView);
        dispor(menu);
        // The item is found by its menu title, taken from the resource id, and not by the view id.
        View item = comTexto(menu, menu.getMenu().findItem(pItem).getTitle().toString());
        assertNotNull("item do menu", item);
        // The matched title text is not the clickable view, so the loop climbs to the first
        // clickable parent, which receives the click.
        while (!item.isClickable())
            item = (View) item.getParent();
        item.performClick();
        ociosa();
        return esperarProxima(pClasse);
    }

    // O item do menu lateral com o título dado (o menu fechado sob o Robolectric não está visível: achar não serve)
    private static View comTexto(View pView, String pTexto) {
        // contentEquals compares against any CharSequence, so styled titles match too.
        if (pView instanceof TextView && pTexto.contentEquals(((TextView) pView).getText()))
            return pView;
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                View achou = comTexto(((ViewGroup) pView).getChildAt(i), pTexto);
                if (achou != null)
                    return achou;
            }
        // null when no view matches; abrirDoMenu turns that into a failed assertion.
        return null;
    }

    // A caneta lida e paga com 10 em dinheiro; a tela de pagamento finalizada
    private static void pagar(PDVActivity pPdv) throws Exception {
        lerCodigo(pPdv, "7890000000010");
        tocar(pPdv, R.id.actionPagamento);
        PDVPedidoVendaPagamentoView pagamento = esperarProxima(PDVPedidoVendaPagamentoView.class);
        // The pause comes before the payment screen takes input.
        pausa();
        // A single payment of 10 is entered in payment slot 1, and then the sale is finished.
        pagar(pagamento, "10", 1);
        pagamento.findViewById(R.id.PDVPagamento_btnFinalizar).performClick();
        esperar(pagamento::isFinishing);
        assertTrue(pagamento.isFinishing());
    }

    // A venda paga e baixada no servidor: o PDV limpa a tela para a próxima
    private static void vender(PDVActivity pPdv) throws Exception {
        pagar(pPdv);
        View itens = pPdv.findViewById(R.id.PDVActivity_lista);
        // After a sale the PDV hides the item list, so the wait ends when it stops being visible;
        // the assertion then requires INVISIBLE and not GONE.
        esperar(() -> itens.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, itens.getVisibility());
    }

    // A venda paga com o servidor fora do ar: o envio avisa, o operador não tenta de novo e a venda fica aguardando envio
    private void venderSemServidor(PDVActivity pPdv) throws Exception {
        // The server is stopped before paying, so the send at the end of the sale fails.
        mServidor.stop();
        pagar(pPdv);
        // The failed send shows a dialog; BUTTON_NEGATIVE declines the retry.
        assertNotNull("a venda não avisou o erro", esperarDialogo());
        responder(DialogInterface.BUTTON_NEGATIVE);
    }
}
