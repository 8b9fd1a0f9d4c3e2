package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import bluetooth.DispositivoBluetooth;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.bluetooth.BluetoothPrinterActivity;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;

// Configurações (menu da tela principal) e as suas páginas: cada ajuste vai aos parâmetros ao sair da página e vale
// para o trabalho que ele rege
@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoViewTest extends TesteFuturaMobile {

    private static final String IMPRESSORA = "IMPRESSORA BALCAO";

    private ServidorSubstituto mServidor;
    private ConfiguracaoView mConfiguracao;

    @Before
    public void abrirConfiguracoes() throws Exception {
        mServidor = new ServidorSubstituto();
        DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        BaseDados.getInstance().execRawSQL("insert into tabela_preco (_id, descricao, status) values (2, 'ATACADO', 0)");
        BaseDados.getInstance().execRawSQL("insert into layout (_id, tipo, descricao) values (3, 0, 'CUPOM 58MM')");
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), ajustesIniciais());

        shadowOf(abrirMainView()).clickMenuItem(R.id.menu_configuracoes);
        mConfiguracao = abrirProxima(ConfiguracaoView.class);
    }

    // Os ajustes que estes testes mudam, como a primeira importação os deixa (os parâmetros são um só objeto no processo)
    private static Parametros ajustesIniciais() throws Exception {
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
        return parametros;
    }

    @After
    public void encerrar() throws Exception {
        ajustesIniciais();
        DispositivoBluetooth.limpar();
        mServidor.stop();
    }

    private <T extends Activity> T pagina(int pMenu, Class<T> pClasse) {
        mConfiguracao.findViewById(pMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return abrirProxima(pClasse);
    }

    // Sai da página pelo voltar do aparelho: a página grava e volta às Configurações
    private static void sair(Activity pPagina) {
        pPagina.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent proxima = shadowOf(pPagina).getNextStartedActivity();
        while (proxima != null && proxima.getComponent() == null)
            proxima = shadowOf(pPagina).getNextStartedActivity();
        assertNotNull("a página não voltou", proxima);
        assertEquals(ConfiguracaoView.class.getName(), proxima.getComponent().getClassName());
    }

    private static void digitar(EditText pCampo, String pTexto) {
        pCampo.requestFocus();
        pCampo.setText(pTexto);
        pCampo.clearFocus();
    }

    private static void clicar(Activity pTela, int pId) {
        pTela.findViewById(pId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void escolher(Activity pTela, int pSpinner, int pPosicao) {
        ((Spinner) pTela.findViewById(pSpinner)).setSelection(pPosicao);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String gravado(String pCampo) throws Exception {
        Cursor c = BaseDados.getInstance().select("select " + pCampo + " from parametros", null);
        try {
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void padraoSemUsuarioPadraoAvisaENaoGrava() throws Exception {
        ConfiguracaoPadraoView padrao = pagina(R.id.menu_padrao, ConfiguracaoPadraoView.class);
        digitar(((Getlookup) padrao.findViewById(R.id.cpnTabelaPreco)).getEditText(), "2");
        padrao.onBackPressed();

        String texto = esperarMensagem(padrao.findViewById(android.R.id.content));
        assertNotNull(texto);
        assertTrue(texto, texto.contains(padrao.getString(R.string.indique_usuario_padrao)));
        assertFalse(padrao.isFinishing());
        assertEquals("1", gravado("fk_tabela_preco"));
    }

    @Test
    public void padraoTabelaDePrecoValeNoPedidoNovo() throws Exception {
        ConfiguracaoPadraoView padrao = pagina(R.id.menu_padrao, ConfiguracaoPadraoView.class);
        digitar(((Getlookup) padrao.findViewById(R.id.cpnTabelaPreco)).getEditText(), "2");
        digitar(((Getlookup) padrao.findViewById(R.id.cpnCadastrosUsuario)).getEditText(), String.valueOf(DadosTeste.USUARIO));
        padrao.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(padrao.isFinishing());
        assertEquals("2", gravado("fk_tabela_preco"));
        assertEquals(String.valueOf(DadosTeste.USUARIO), gravado("fk_usuario"));

        // saindo das Configurações, o app oferece reiniciar; sem reiniciar, a tela fecha
        mConfiguracao.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mConfiguracao.isFinishing());

        Pedido pedido = new Pedido();
        pedido.Novo();
        assertEquals(Integer.valueOf(2), pedido.getTabelaPrecoInteger());
    }

    @Test
    public void vendaDigitarQuantidadeGravado() throws Exception {
        ConfiguracaoVendaView venda = pagina(R.id.menu_venda, ConfiguracaoVendaView.class);
        clicar(venda, R.id.Switch_DigitaQtd);
        sair(venda);

        assertEquals("S", gravado("venda_digita_quantidade"));
        assertTrue(Parametros.getInstace().getVendaQuantidadeDigita());
    }

    @Test
    public void vendedorExternoGravado() throws Exception {
        ConfiguracaoVendedorView vendedor = pagina(R.id.menu_vendedor, ConfiguracaoVendedorView.class);
        clicar(vendedor, R.id.Switch_UtilizaVendedorExterno);
        sair(vendedor);

        assertEquals("S", gravado("utiliza_vendedor_externo"));
        assertTrue(Parametros.getInstace().getUtilizaVendedorExterno());
    }

    @Test
    public void clienteSemCpfCnpjGravado() throws Exception {
        ConfiguracaoClienteView cliente = pagina(R.id.menu_cliente, ConfiguracaoClienteView.class);
        clicar(cliente, R.id.CpfCnpjNulo);
        sair(cliente);

        assertEquals("S", gravado("cpf_cnpj_nulo"));
        assertTrue(Parametros.getInstace().getCpfCnpjNulo());
    }

    @Test
    public void produtoAgrupamentoGravado() throws Exception {
        ConfiguracaoProdutoView produto = pagina(R.id.menu_produto, ConfiguracaoProdutoView.class);
        clicar(produto, R.id.cb_agrupamento);
        sair(produto);

        assertEquals("S", gravado("agrupamento_produto"));
        assertTrue(Parametros.getInstace().getAgrupamentoProduto());
    }

    @Test
    public void listaTipoPadraoGravado() throws Exception {
        ConfiguracaoListaView lista = pagina(R.id.menu_lista, ConfiguracaoListaView.class);
        escolher(lista, R.id.spn_TipoListaPadrao, 1);
        sair(lista);

        assertEquals("1", gravado("tipo_lista_padrao"));
        assertEquals(Tipos.TipoLista.values()[1], Parametros.getInstace().getTipoListaPadrao());
    }

    @Test
    public void pesquisaDeAjusteAbreAPaginaDele() throws Exception {
        ConfiguracaoConsultaView consulta = pagina(R.id.menu_lista_consulta_venda, ConfiguracaoConsultaView.class);
        ((EditText) consulta.findViewById(R.id.pesquisa)).setText(consulta.getString(R.string.DigitaQuantidadeVenda));
        RecyclerView lista = consulta.findViewById(R.id.recyclerview);
        lista.measure(0, 0);
        lista.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lista.getChildCount() > 0);
        View item = lista.getChildAt(0);
        assertEquals(consulta.getString(R.string.DigitaQuantidadeVenda), ((TextView) item.findViewById(R.id.titulo)).getText().toString());
        item.performClick();

        Intent pagina = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfiguracaoVendaView.class.getName(), pagina.getComponent().getClassName());
        assertEquals(R.id.ConfiguracaoFrag_swDigitaQuantVenda, pagina.getIntExtra("Component", 0));
    }

    @Test
    public void baixaNoCaixaDoPdvGravaONumeroDoCaixa() throws Exception {
        ConfiguracaoBaixaPedidoView baixa = pagina(R.id.menu_config_baixa_pedido, ConfiguracaoBaixaPedidoView.class);
        assertFalse(baixa.findViewById(R.id.PedidoBaixaNroCaixa).isEnabled());
        clicar(baixa, R.id.UtilizaPedidoBaixa);
        escolher(baixa, R.id.PedidoBaixaTipo, Tipos.PedidoBaixaTipo.PDV.ordinal());
        // o número do caixa só vale para a baixa no PDV
        assertTrue(baixa.findViewById(R.id.PedidoBaixaNroCaixa).isEnabled());
        digitar(baixa.findViewById(R.id.PedidoBaixaNroCaixa), "5");
        sair(baixa);

        assertEquals("S", gravado("pedido_baixa_utiliza"));
        assertEquals(String.valueOf(Tipos.PedidoBaixaTipo.PDV.ordinal()), gravado("pedido_baixa_tipo"));
        assertEquals("5", gravado("pedido_baixa_nro_caixa"));
        assertEquals(Integer.valueOf(5), Parametros.getInstace().getPedidoBaixaNroCaixa());
    }

    @Test
    public void outrosCasasDecimaisGravado() throws Exception {
        ConfiguracaoOutrosView outros = pagina(R.id.menu_outros, ConfiguracaoOutrosView.class);
        digitar(outros.findViewById(R.id.qtd_digito_valor), "3");
        sair(outros);

        assertEquals("3", gravado("casas_decimais"));
        assertEquals(Integer.valueOf(3), Parametros.getInstace().getCasasDecimais());
    }

    @Test
    public void impressoraBluetoothEscolhidaImprimeOTeste() throws Exception {
        DispositivoBluetooth.parear(IMPRESSORA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ConfiguracaoImpressoraView impressora = pagina(R.id.menu_impressao, ConfiguracaoImpressoraView.class);
        clicar(impressora, R.id.swt_UtilizaImpressoraBluetooth);
        clicar(impressora, R.id.edt_ImpressoraBluetooth);
        BluetoothPrinterActivity pareados = abrirProxima(BluetoothPrinterActivity.class);
        ListView lista = pareados.findViewById(R.id.lv_BluetoothPrinterDispositivos);
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IMPRESSORA, ((Getlookup) impressora.findViewById(R.id.edt_ImpressoraBluetooth)).getAutoFitTextViewText());

        clicar(impressora, R.id.btn_TeptePrintNormal);
        String impresso = "";
        for (int i = 0; i < 100 && !impresso.contains("Centralizado"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            impresso = new String(DispositivoBluetooth.getRecebido(IMPRESSORA), StandardCharsets.ISO_8859_1);
        }
        assertTrue(impresso, impresso.contains("Centralizado"));

        // ligar a impressora sem indicar o layout de impressão: a página avisa e não sai
        impressora.onBackPressed();
        String aviso = esperarMensagem(impressora.findViewById(android.R.id.content));
        assertNotNull(aviso);
        assertTrue(aviso, aviso.contains(impressora.getString(R.string.indique_layout_impressora_bluetooth)));
        digitar(((Getlookup) impressora.findViewById(R.id.edt_LayoutFuturaMobile)).getEditText(), "3");
        sair(impressora);
        assertEquals("S", gravado("utiliza_impressora_bluetooth"));
        assertEquals(IMPRESSORA, gravado("impressora_bluetooth_nome"));
        assertEquals("3", gravado("fk_layout_futura_mobile"));
        assertEquals("CUPOM 58MM", Parametros.getInstace().getLayoutFuturaMobileDescricao());
    }
}
