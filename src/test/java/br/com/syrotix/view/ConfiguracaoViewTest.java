/*
 * Opens the settings screen from the main menu after a first import. Each test changes settings
 * through one page, leaves it, and checks the stored value with parametroGravado and, where it
 * matters, the Parametros singleton or the work the setting governs. ajustesIniciais runs before
 * and after each test because the singleton outlives the test. sair, ligarNaPagina and selecionar
 * wrap the leave, toggle and spinner steps the tests share.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bluetooth.DispositivoBluetooth;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.bluetooth.BluetoothPrinterActivity;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;

// Configurações (menu da tela principal) e as suas páginas: cada ajuste vai aos parâmetros ao sair da página e vale
// para o trabalho que ele rege
@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoViewTest extends TesteFuturaMobile {

    /**
     * Name of the paired device; the tests expect it on screen, in the stored settings and in the
     * printed output.
     */
    private static final String IMPRESSORA = "IMPRESSORA BALCAO";

    private ConfiguracaoView mConfiguracao;

    @Before
    public void abrirConfiguracoes() throws Exception {
        iniciarComImportacao();
        // Price table 2 and layout 3 exist only so the tests can choose them.
        naBase("insert into tabela_preco (_id, descricao, status) values (2, 'ATACADO', 0)",
                "insert into layout (_id, tipo, descricao) values (3, 0, 'CUPOM 58MM')");
        ajustesIniciais();
        gravarParametros();

        shadowOf(abrirMainView()).clickMenuItem(R.id.menu_configuracoes);
        mConfiguracao = abrirProxima(ConfiguracaoView.class);
    }

    // Os ajustes que estes testes mudam, como a primeira importação os deixa (os parâmetros são um só objeto no processo)
    private static void ajustesIniciais() throws Exception {
        Parametros parametros = Parametros.getInstace();
        parametros.getUsuarioPadrao().LoadDB(0);
        parametros.getLayoutFuturaMobile().LoadDB(0);
        parametros.setVendaQuantidadeDigita(false);
        parametros.setUtilizaVendedorExterno(false);
        parametros.setCpfCnpjNulo(false);
        parametros.setAgrupamentoProduto(false);
        parametros.setTipoListaPadraoInteger(0);
        parametros.setPedidoBaixaUtiliza(false);
        parametros.setTipoPedidoBaixaInteger(0);
        parametros.setPedidoBaixaNroCaixa(0);
        parametros.setCasasDecimais(2);
        parametros.setUtilizaImpressoraBluetooth(false);
        parametros.setImpressoraBluetoothNome(null);
        parametros.setVendedorVisualizaClientesInteger(0);
        parametros.setUtilizaSistemaFlex(false);
        parametros.setLimiteDescontoFlexInteger(0);
    }

    @After
    public void encerrar() throws Exception {
        ajustesIniciais();
    }

    // Sai da página pelo voltar do aparelho: a página grava e volta às Configurações
    private static void sair(Activity pPagina) {
        pPagina.onBackPressed();
        // Saving and going back happen in posted work, so the looper is idled before the next
        // screen is looked up.
        ociosa();
        Intent proxima = proximaTela();
        assertNotNull("a página não voltou", proxima);
        assertEquals(ConfiguracaoView.class.getName(), proxima.getComponent().getClassName());
    }

    // Abre a página das Configurações, liga a chave dada e sai da página, que grava
    private void ligarNaPagina(int pMenu, Class<? extends Activity> pPagina, int pChave) {
        // The page is opened, then the switch is toggled once.
        Activity pagina = tocarEAbrir(mConfiguracao, pMenu, pPagina);
        tocar(pagina, pChave);
        sair(pagina);
    }

    private static void selecionar(Activity pTela, int pSpinner, int pPosicao) {
        ((Spinner) pTela.findViewById(pSpinner)).setSelection(pPosicao);
        // The selection handling may be posted, so it runs before the caller checks.
        ociosa();
    }

    @Test
    public void padraoSemUsuarioPadraoAvisaENaoGrava() throws Exception {
        ConfiguracaoPadraoView padrao = tocarEAbrir(mConfiguracao, R.id.menu_padrao, ConfiguracaoPadraoView.class);
        digitar(padrao, R.id.cpnTabelaPreco, "2");
        // Leaving with a price table but no default user is refused.
        padrao.onBackPressed();

        String texto = esperarMensagem(padrao);
        assertNotNull(texto);
        assertTrue(texto, texto.contains(padrao.getString(R.string.indique_usuario_padrao)));
        assertFalse(padrao.isFinishing());
        // The page stays open and the stored table remains "1".
        assertEquals("1", parametroGravado("fk_tabela_preco"));
    }

    @Test
    public void padraoTabelaDePrecoValeNoPedidoNovo() throws Exception {
        ConfiguracaoPadraoView padrao = tocarEAbrir(mConfiguracao, R.id.menu_padrao, ConfiguracaoPadraoView.class);
        digitar(padrao, R.id.cpnTabelaPreco, "2");
        digitar(padrao, R.id.cpnCadastrosUsuario, String.valueOf(DadosTeste.USUARIO));
        // With both the table and the user typed, leaving saves both values and closes the page.
        padrao.onBackPressed();
        ociosa();
        assertTrue(padrao.isFinishing());
        assertEquals("2", parametroGravado("fk_tabela_preco"));
        assertEquals(String.valueOf(DadosTeste.USUARIO), parametroGravado("fk_usuario"));

        // saindo das Configurações, o app oferece reiniciar; sem reiniciar, a tela fecha
        mConfiguracao.onBackPressed();
        responder(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mConfiguracao.isFinishing());

        Pedido pedido = new Pedido();
        pedido.Novo();
        // A new order takes price table 2 from the stored settings.
        assertEquals(Integer.valueOf(2), pedido.getTabelaPrecoInteger());
    }

    // A página recriada (o aparelho girado) guarda o ajuste feito e ainda não gravado, que vai aos parâmetros ao sair
    @Test
    public void ajusteFeitoAntesDeGirarAPaginaGravado() throws Exception {
        tocar(mConfiguracao, R.id.menu_padrao);
        // Built by hand from the started intent, so the controller can recreate it.
        ActivityController<ConfiguracaoPadraoView> padrao = Robolectric.buildActivity(ConfiguracaoPadraoView.class, proximaTela()).setup();
        digitar(padrao.get(), R.id.cpnTabelaPreco, "2");
        digitar(padrao.get(), R.id.cpnCadastrosUsuario, String.valueOf(DadosTeste.USUARIO));
        // Recreation destroys the page, so the typed values must come back through the saved
        // state.
        padrao.recreate();
        ociosa();
        padrao.get().onBackPressed();
        ociosa();
        assertTrue(padrao.get().isFinishing());

        assertEquals("2", parametroGravado("fk_tabela_preco"));
    }

    @Test
    public void vendaDigitarQuantidadeGravado() throws Exception {
        ligarNaPagina(R.id.menu_venda, ConfiguracaoVendaView.class, R.id.Switch_DigitaQtd);

        assertEquals("S", parametroGravado("venda_digita_quantidade"));
        assertTrue(Parametros.getInstace().getVendaQuantidadeDigita());
    }

    // As páginas das vendas externas (sistema flex e vendedor), abertas com os ajustes do aparelho: editáveis, só com
    // os ajustes delas, gravados ao sair
    @Test
    public void paginasDasVendasExternasGravadas() throws Exception {
        ConfiguracaoFlexView flex = abrirTela(ConfiguracaoFlexView.class, null);
        // The flex switch is enabled when the page opens directly.
        assertTrue(flex.findViewById(R.id.CfgServidorUtilizarServidor).isEnabled());
        tocar(flex, R.id.CfgServidorUtilizarServidor);
        selecionar(flex, R.id.CfgServidorIdTipoLimiteDescontoFlex, 1);
        sair(flex);
        assertEquals("S", parametroGravado("utiliza_sistema_flex"));
        // Spinner position 1 is stored as "1".
        assertEquals("1", parametroGravado("limite_desconto_flex"));

        ConfiguracaoVendedorVendasExternasView vendedor = abrirTela(ConfiguracaoVendedorVendasExternasView.class, null);
        // The vendor page opened this way has no vendor spinner at all.
        assertNull(vendedor.findViewById(R.id.Spinner_UsuarioVendedor));
        assertTrue(vendedor.findViewById(R.id.Spinner_VisualizacaoVendedorClientes).isEnabled());
        selecionar(vendedor, R.id.Spinner_VisualizacaoVendedorClientes, 1);
        sair(vendedor);
        assertEquals("1", parametroGravado("vendedor_visualiza_cliente"));
    }

    @Test
    public void vendedorExternoGravado() throws Exception {
        ligarNaPagina(R.id.menu_vendedor, ConfiguracaoVendedorView.class, R.id.Switch_UtilizaVendedorExterno);

        assertEquals("S", parametroGravado("utiliza_vendedor_externo"));
        assertTrue(Parametros.getInstace().getUtilizaVendedorExterno());
    }

    @Test
    public void clienteSemCpfCnpjGravado() throws Exception {
        ligarNaPagina(R.id.menu_cliente, ConfiguracaoClienteView.class, R.id.CpfCnpjNulo);

        assertEquals("S", parametroGravado("cpf_cnpj_nulo"));
        assertTrue(Parametros.getInstace().getCpfCnpjNulo());
    }

    @Test
    public void produtoAgrupamentoGravado() throws Exception {
        ligarNaPagina(R.id.menu_produto, ConfiguracaoProdutoView.class, R.id.cb_agrupamento);

        assertEquals("S", parametroGravado("agrupamento_produto"));
        assertTrue(Parametros.getInstace().getAgrupamentoProduto());
    }

    @Test
    public void listaTipoPadraoGravado() throws Exception {
        ConfiguracaoListaView lista = tocarEAbrir(mConfiguracao, R.id.menu_lista, ConfiguracaoListaView.class);
        selecionar(lista, R.id.spn_TipoListaPadrao, 1);
        sair(lista);

        assertEquals("1", parametroGravado("tipo_lista_padrao"));
        // Position 1 is stored as "1" and read back as the second TipoLista value.
        assertEquals(Tipos.TipoLista.values()[1], Parametros.getInstace().getTipoListaPadrao());
    }

    @Test
    public void pesquisaDeAjusteAbreAPaginaDele() throws Exception {
        ConfiguracaoConsultaView consulta = tocarEAbrir(mConfiguracao, R.id.menu_lista_consulta_venda, ConfiguracaoConsultaView.class);
        ((EditText) consulta.findViewById(R.id.pesquisa)).setText(consulta.getString(R.string.DigitaQuantidadeVenda));
        RecyclerView lista = consulta.findViewById(R.id.recyclerview);
        // Lays out the list so it has child views to read and click.
        dispor(lista);
        ociosa();
        assertTrue(lista.getChildCount() > 0);
        View item = lista.getChildAt(0);
        assertEquals(consulta.getString(R.string.DigitaQuantidadeVenda), ((TextView) item.findViewById(R.id.titulo)).getText().toString());
        item.performClick();

        Intent pagina = proximaTela();
        assertEquals(ConfiguracaoVendaView.class.getName(), pagina.getComponent().getClassName());
        // The page is opened with the id of that setting's switch in the Component extra.
        assertEquals(R.id.ConfiguracaoFrag_swDigitaQuantVenda, pagina.getIntExtra("Component", 0));
    }

    @Test
    public void baixaNoCaixaDoPdvGravaONumeroDoCaixa() throws Exception {
        ConfiguracaoBaixaPedidoView baixa = tocarEAbrir(mConfiguracao, R.id.menu_config_baixa_pedido, ConfiguracaoBaixaPedidoView.class);
        // The register number stays disabled until the write-off is turned on and PDV is chosen.
        assertFalse(baixa.findViewById(R.id.PedidoBaixaNroCaixa).isEnabled());
        tocar(baixa, R.id.UtilizaPedidoBaixa);
        // The spinner position is the enum ordinal, and the stored value is that ordinal as text.
        selecionar(baixa, R.id.PedidoBaixaTipo, Tipos.PedidoBaixaTipo.PDV.ordinal());
        // o número do caixa só vale para a baixa no PDV
        assertTrue(baixa.findViewById(R.id.PedidoBaixaNroCaixa).isEnabled());
        digitar(baixa, R.id.PedidoBaixaNroCaixa, "5");
        sair(baixa);

        assertEquals("S", parametroGravado("pedido_baixa_utiliza"));
        assertEquals(String.valueOf(Tipos.PedidoBaixaTipo.PDV.ordinal()), parametroGravado("pedido_baixa_tipo"));
        // Typed "5" is stored as text and read back as the integer 5.
        assertEquals("5", parametroGravado("pedido_baixa_nro_caixa"));
        assertEquals(Integer.valueOf(5), Parametros.getInstace().getPedidoBaixaNroCaixa());
    }

    @Test
    public void outrosCasasDecimaisGravado() throws Exception {
        ConfiguracaoOutrosView outros = tocarEAbrir(mConfiguracao, R.id.menu_outros, ConfiguracaoOutrosView.class);
        digitar(outros, R.id.qtd_digito_valor, "3");
        sair(outros);

        assertEquals("3", parametroGravado("casas_decimais"));
        assertEquals(Integer.valueOf(3), Parametros.getInstace().getCasasDecimais());
    }

    @Test
    public void impressoraBluetoothEscolhidaImprimeOTeste() throws Exception {
        // The device is paired first and the Bluetooth permissions granted, so the paired list
        // offers it.
        DispositivoBluetooth.parear(IMPRESSORA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ConfiguracaoImpressoraView impressora = tocarEAbrir(mConfiguracao, R.id.menu_impressao, ConfiguracaoImpressoraView.class);
        tocar(impressora, R.id.swt_UtilizaImpressoraBluetooth);
        tocar(impressora, R.id.edt_ImpressoraBluetooth);
        BluetoothPrinterActivity pareados = abrirProxima(BluetoothPrinterActivity.class);
        ListView lista = pareados.findViewById(R.id.lv_BluetoothPrinterDispositivos);
        // Position 0 is the only paired device; the adapter's view is passed to the click.
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        ociosa();
        // The chosen device's name shows in the printer field after the list closes.
        assertEquals(IMPRESSORA, ((Getlookup) impressora.findViewById(R.id.edt_ImpressoraBluetooth)).getAutoFitTextViewText());

        tocar(impressora, R.id.btn_TeptePrintNormal);
        // Waits until the printed output contains the text before asserting.
        esperar(() -> impresso(IMPRESSORA).contains("Centralizado"));
        assertTrue(impresso(IMPRESSORA), impresso(IMPRESSORA).contains("Centralizado"));

        // ligar a impressora sem indicar o layout de impressão: a página avisa e não sai
        impressora.onBackPressed();
        String aviso = esperarMensagem(impressora);
        assertNotNull(aviso);
        assertTrue(aviso, aviso.contains(impressora.getString(R.string.indique_layout_impressora_bluetooth)));
        // Layout 3, inserted in setup, is the one now chosen.
        digitar(impressora, R.id.edt_LayoutFuturaMobile, "3");
        sair(impressora);
        assertEquals("S", parametroGravado("utiliza_impressora_bluetooth"));
        assertEquals(IMPRESSORA, parametroGravado("impressora_bluetooth_nome"));
        assertEquals("3", parametroGravado("fk_layout_futura_mobile"));
        // The description is read from the layout row.
        assertEquals("CUPOM 58MM", Parametros.getInstace().getLayoutFuturaMobileDescricao());

        // o layout excluído (no servidor) deixa os parâmetros sem ele, e os demais ajustes ficam
        naBase("delete from layout where _id = 3");
        assertNull(parametroGravado("fk_layout_futura_mobile"));
        // Only the layout reference becomes null.
        assertEquals(IMPRESSORA, parametroGravado("impressora_bluetooth_nome"));
    }
}
