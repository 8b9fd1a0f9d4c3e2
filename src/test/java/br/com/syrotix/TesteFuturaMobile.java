package br.com.syrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import bluetooth.DispositivoBluetooth;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.servidor.ServidorSubstituto;
import br.com.syrotix.view.ClientesCadastroView;
import br.com.syrotix.view.ClientesConsultaView;
import br.com.syrotix.view.MainView;
import br.com.syrotix.view.PDVActivity;
import br.com.syrotix.view.ReplicacaoView;
import br.com.syrotix.view.SelecaoOperacaoActivity;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.createdb.BaseDadosCriador;
import futura.android.geral.Tipos;
import futura.android.replicador.br.controle.ReplicadorManager;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.bd.pedido.PedidoDB;
import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.CatalogoWTF;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.CadastroEndereco;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.view.PDVPedidoVendaPagamentoView;

import zxing.ZXingScannerView;

// Os testes rodam no FuturaMobile, que abre a base na partida; a base aberta fica em campos estáticos,
// então cada teste a fecha e apaga ao terminar, para o próximo partir de uma base nova.
// Aqui também ficam os passos que os testes repetem: a partida, o servidor substituto com a primeira importação,
// os gestos do usuário nas telas, as esperas e as leituras da base do aparelho
public abstract class TesteFuturaMobile {

    // O servidor substituto do teste (iniciarServidor), parado depois dele
    protected ServidorSubstituto mServidor;

    /**
     * The steps below run in order: background work is drained first, then the database is
     * deleted, then the static state is reset. Deleting while a replication thread still writes
     * would break the next test.
     */
    @After
    public void fecharBase() throws Exception {
        // a replicação síncrona em curso termina com este teste: sua resposta não cai no próximo
        for (Map.Entry<Thread, StackTraceElement[]> linha : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement passo : linha.getValue()) {
                if (passo.getClassName().endsWith("ReplicadorSincronoRunnable") && passo.getMethodName().equals("run")) {
                    // Waits up to 10 s for the synchronous replication to finish. The idle call
                    // then delivers what it posted to the main thread.
                    linha.getKey().join(10000);
                    ociosa();
                    // One matching frame is enough per thread.
                    break;
                }
            }
        }
        // o carregamento das regras de desconto em curso (MainView, venda) também: o próximo teste não o acha carregando
        Field carregando = campoEstatico(PedidoDescontoVendaDB.class, "sLoading");
        // Waits (up to 10 s) for the discount rules to stop loading; after that it returns even if
        // still loading.
        esperar(() -> !carregando.getBoolean(null));
        if (mServidor != null) {
            // The server stops before the local database is deleted.
            mServidor.stop();
            mServidor = null;
        }
        // beforeDeleteDb runs before DeleteDatabase, so the open instance is released before its
        // file is removed.
        BaseDados.getInstance("FuturaMobile").beforeDeleteDb("FuturaMobile");
        BaseDadosCriador.DeleteDatabase(RuntimeEnvironment.getApplication(), "FuturaMobile");
        // a base que as linhas de execução em segundo plano (gravações) abriram, cada uma a sua, está fechada
        ((Map<?, ?>) campoEstatico(BaseDados.class, "Instance").get(null)).clear();
        // os replicadores síncronos únicos guardam a base aberta: o próximo teste cria outros
        campoEstatico(melbeTec.replicador.core.ReplicadorSincronoRunnable.class, "Instance").set(null, null);
        // Both replicator classes have their own Instance, and each must be cleared.
        campoEstatico(br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.class, "Instance").set(null, null);
        // o MainView se registra para ouvir o login: o do teste terminado não ouve mais
        ControleAcesso.getInstance().setOnLogin(null);
        // Logging out after clearing the listener means the finished test's MainView is not told
        // about the logout.
        ControleAcesso.getInstance().logout();
        // o pedido em digitação (catálogo, venda), a impressora pareada e o leitor da câmera não passam ao próximo teste
        CatalogoWTF.limparPedidoEmDigitacao();
        PedidoWTF.limparPedidoEmDigitacao();
        DispositivoBluetooth.limpar();
        // GOOGLE is restored because usarCamera switches the reader to BARCODE, and this is static
        // state.
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
        // a replicação automática (MainView) também: a linha de execução se encerra e o próximo MainView inicia outra
        Field gerente = campoEstatico(ReplicadorManager.class, "Instance");
        Object replicacao = gerente.get(null);
        if (replicacao != null) {
            // Read through reflection. If the field is renamed, getDeclaredField throws and every
            // test fails in teardown.
            Field linha = replicacao.getClass().getDeclaredField("mLinha");
            linha.setAccessible(true);
            Thread execucao = (Thread) linha.get(replicacao);
            if (execucao != null) {
                // The replication thread is interrupted, then given up to 5 s to end before the
                // manager is cleared.
                execucao.interrupt();
                execucao.join(5000);
            }
            gerente.set(null, null);
        }
    }

    /**
     * Opens private fields. A missing name throws NoSuchFieldException instead of being silently
     * skipped.
     */
    private static Field campoEstatico(Class<?> pClasse, String pNome) throws NoSuchFieldException {
        Field campo = pClasse.getDeclaredField(pNome);
        campo.setAccessible(true);
        return campo;
    }

    // ---- O servidor substituto e os dados

    // O servidor substituto no ar numa porta livre; devolve a porta
    protected int iniciarServidor() throws Exception {
        mServidor = new ServidorSubstituto();
        // Port 0 asks for a free port; the port actually used is returned and kept in mServidor.
        return mServidor.start(0);
    }

    // O servidor substituto no ar, a base como a primeira importação a deixa (apontada para ele) e o aparelho com rede;
    // devolve os parâmetros (o objeto único do processo)
    // O PDV da loja: um vendedor, dinheiro e cartão de débito, o terminal com o caixa aberto hoje e a baixa no PDV
    protected static final int VENDEDOR_PDV = 3;

    /**
     * The caixa row (id 1) is written both on the device and on the server. The device row's
     * opening time is local now, so the caixa counts as opened today.
     */
    protected Parametros iniciarPDV() throws Exception {
        Parametros parametros = iniciarComImportacao();
        naBase("insert into cadastro (_id, chk_vendedor, tipo_vendedor, razao_social, fantasia, status, data_cadastro) values (" + VENDEDOR_PDV + ", 'S', 0, 'JOAO VENDEDOR', 'JOAO', 0, '2026-01-02')",
                "insert into tipo_pagamento (_id, descricao, tipo, status, venda_utiliza) values (1, 'DINHEIRO', 0, 0, 'S')",
                "insert into tipo_pagamento (_id, descricao, tipo, status, venda_utiliza) values (2, 'CARTAO DEBITO', 3, 0, 'S')",
                "insert into terminal (_id, cod_terminal, fk_empresa) values (1, 1, 1)",
                "insert into caixa (_id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 1, 1, strftime('%Y\\%m\\%d %H:%M:%S', 'now', 'localtime'))");
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        parametros.setVendedorInteger(VENDEDOR_PDV);
        parametros.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        parametros.setPedidoBaixaUtiliza(true);
        // Must run after iniciarComImportacao, which sets mServidor.
        gravarCaixaNoServidor(mServidor);
        return parametros;
    }

    // O caixa aberto hoje, que o servidor da loja conhece (os pagamentos das vendas vão a ele)
    protected static void gravarCaixaNoServidor(ServidorSubstituto pServidor) throws Exception {
        // Uses the server's column "id", not the device's "_id".
        pServidor.executar("insert into caixa (id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 1, 1, current_timestamp)");
    }

    /**
     * Starts the server first because its port goes into the saved parameters.
     */
    protected Parametros iniciarComImportacao() throws Exception {
        Parametros parametros = DadosTeste.gravarImportacaoInicial(iniciarServidor(), false);
        ligarRede();
        return parametros;
    }

    // Comandos na base do servidor
    protected void noServidor(String... pComandos) throws Exception {
        // Requires iniciarServidor to have run; otherwise mServidor is null.
        for (String comando : pComandos)
            mServidor.executar(comando);
    }

    // Comandos na base do aparelho
    protected static void naBase(String... pComandos) throws Exception {
        for (String comando : pComandos)
            BaseDados.getInstance().execRawSQL(comando);
    }

    // A primeira coluna da primeira linha da consulta na base do aparelho (null sem linhas)
    protected static String lerBase(String pSQL) throws Exception {
        // Reads the row the cursor is on, with no moveToFirst call, the same way getPreCaixaItens
        // reads.
        Cursor cursor = BaseDados.getInstance().select(pSQL, null);
        if (cursor == null)
            return null;
        try {
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    // As linhas da consulta na base do aparelho, colunas separadas por vírgula e linhas terminadas por ponto e vírgula
    protected static String linhas(String pSQL) throws Exception {
        // Two rows (a,b) and (c,d) give "a,b;c,d;". A SQL null is appended as the text "null".
        Cursor cursor = BaseDados.getInstance().select(pSQL, null);
        StringBuilder texto = new StringBuilder();
        // A query with no rows gives "".
        if (cursor == null)
            return "";
        do {
            for (int i = 0; i < cursor.getColumnCount(); i++)
                texto.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "," : ";");
        } while (cursor.moveToNext());
        cursor.close();
        return texto.toString();
    }

    // O valor do campo dos parâmetros gravado na base
    protected static String parametroGravado(String pCampo) throws Exception {
        // The column name goes straight into the SQL, and the first row of parametros is read.
        return lerBase("select " + pCampo + " from parametros");
    }

    // Os parâmetros do aparelho (o objeto único do processo) gravados na base
    protected static void gravarParametros() throws Exception {
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), Parametros.getInstace());
    }

    // Como a importação por token deixa a replicação: a última mudança recebida da base 01 e a marca de finalizada
    protected static void gravarImportacaoFinalizada() throws Exception {
        // The 'FINALIZADA' marker row has tt_id -1; inc_ultimo 0 for the base origin means nothing
        // has been received from it yet.
        naBase("insert into controle_replicacao (origem, inc_ultimo) values ('" + ServidorSubstituto.BASE_ORIGEM + "', 0)",
                "insert into controle_replicacao (origem, tt_table_name, tt_id) values ('TT', 'FINALIZADA', -1)");
    }

    // O terminal 5 (código 7) da loja e a forma de pagamento em dinheiro, no aparelho
    protected static void gravarTerminal() throws Exception {
        // The type is stored as the enum's ordinal, so reordering TiposComum.TipoPgto changes the
        // value written.
        naBase("insert into tipo_pagamento (_id, descricao, tipo, status) values (1, 'DINHEIRO', " + TiposComum.TipoPgto.DINHEIRO.ordinal() + ", 0)",
                "insert into terminal (_id, cod_terminal, fk_empresa) values (5, 7, " + DadosTeste.EMPRESA + ")");
    }

    // Os parâmetros com o controle de caixa: a baixa dos pedidos no caixa do PDV, da empresa, pelo usuário padrão
    protected static void ligarControleDeCaixa() throws Exception {
        // Only the in-memory object changes. Call gravarParametros to persist it, or resume a
        // screen that reads it.
        Parametros parametros = Parametros.getInstace();
        parametros.setPedidoBaixaUtiliza(true);
        parametros.setTipoPedidoBaixa(Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA);
        parametros.setControleCaixa(true);
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
    }

    // Um pedido de venda do cliente (empresa, tipo, tabela de preço e usuário), ainda sem itens
    protected static Pedido montarPedido() throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresaInteger(DadosTeste.EMPRESA);
        pedido.setCadastroInteger(DadosTeste.CLIENTE);
        pedido.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        pedido.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        pedido.setSysUsuarioInteger(DadosTeste.USUARIO);
        return pedido;
    }

    // Um item do produto dado, pela tabela de preço padrão
    protected static PedidoItem montarItem(int pProduto, float pQuantidade) throws Exception {
        PedidoItem item = new PedidoItem();
        item.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        item.setProdutoInteger(pProduto);
        item.setQuantidade(pQuantidade);
        return item;
    }

    // O pedido do cliente com os itens dados, gravado no aparelho (aguardando envio)
    protected static Pedido gravarPedido(PedidoItem... pItens) throws Exception {
        Pedido pedido = montarPedido();
        for (PedidoItem item : pItens)
            pedido.AddItem(item);
        // Saving through PedidoDB is what gives the order and its items their ids.
        PedidoDB.getInstance().Save(pedido);
        return pedido;
    }

    // Um cliente novo com o endereço de faturamento (Praça da Sé, São Paulo)
    protected static Cadastro montarCliente(String pRazao, String pCnpj) {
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
        return cliente;
    }

    // O endereço de entrega (Depósito, Av. Paulista) incluído no cliente
    protected static void incluirEntrega(Cadastro pCliente) {
        CadastroEndereco entrega = new CadastroEndereco();
        entrega.Novo();
        entrega.setTipo_endereco(CadastroEndereco.CadastroEnderecoTipo.ENTREGA);
        entrega.setDescricao("Depósito");
        entrega.setCep("01310-100");
        entrega.setLogradouro("Av. Paulista");
        pCliente.AddEnderecoEntrega(entrega);
    }

    // "tabela:chave" de cada mudança dada (tabela change), na ordem: a chave do registro na tabela mestre, a do mestre
    // nas tabelas de detalhe
    protected static List<String> descreverMudancas(List<Integer> pMudancas, String pMestre) throws Exception {
        // For master table "pedido", a change to order 5 gives "pedido:5", and a change to one of
        // its items gives "pedido_item:5". An id with no change row adds null.
        List<String> resultado = new ArrayList<>();
        for (Integer id : pMudancas)
            resultado.add(lerBase("select table_name || ':' || case when table_name = '" + pMestre
                    + "' then pk_value else pk_master_value end from change where _id = " + id));
        return resultado;
    }

    // ---- O aparelho

    // Aparelho com rede: o replicador só chama o servidor quando a rede ativa tem acesso à internet
    protected static void ligarRede() {
        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capacidades = ShadowNetworkCapabilities.newInstance();
        shadowOf(capacidades).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(rede).setNetworkCapabilities(rede.getActiveNetwork(), capacidades);
    }

    // As permissões que o MainView e as telas pedem, já concedidas pelo usuário: o MainView carrega o acesso e liga a
    // replicação automática ao voltar à frente
    protected static void concederPermissoes() {
        // Granted up front, so the permission requests do not open system screens in the middle of
        // a test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CALL_PHONE);
    }

    // O leitor de código de barras pela câmera do aparelho (o do app), com a permissão da câmera já dada
    protected static void usarCamera() {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    // A câmera da tela de leitura lê os códigos dados (a leitura é liberada 2 s depois de a câmera ligar)
    protected static <T extends Activity> T lerCodigos(T pCaptura, String... pCodigos) {
        // Advances the main looper's clock by 2 s without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (String codigo : pCodigos) {
            assertTrue(((ZXingScannerView) pCaptura.findViewById(R.id.DialogBarcodeView_cameraSourceLaser))
                    .entregarLeitura(new Result(codigo, null, null, BarcodeFormat.EAN_13)));
            ociosa();
        }
        return pCaptura;
    }

    // O texto que a impressora Bluetooth (o aparelho pareado) recebeu
    protected static String impresso(String pImpressora) {
        // ISO-8859-1 maps each byte to one char, so control bytes sent to the printer remain in
        // the string.
        return new String(DispositivoBluetooth.getRecebido(pImpressora), StandardCharsets.ISO_8859_1);
    }

    // ---- As telas

    // A activity de entrada, como o Android a abre na partida
    protected static SelecaoOperacaoActivity abrirEntrada() {
        SelecaoOperacaoActivity entrada = Robolectric.buildActivity(SelecaoOperacaoActivity.class).setup().get();
        ociosa();
        return entrada;
    }

    // A próxima tela que o app pediu, sem os pedidos de permissão (não são telas do app); null se nenhuma
    protected static Intent proximaTela() {
        ShadowApplication aplicacao = shadowOf(RuntimeEnvironment.getApplication());
        Intent proxima;
        do {
            proxima = aplicacao.getNextStartedActivity();
        } while (proxima != null && proxima.getComponent() == null);
        return proxima;
    }

    // Abre a próxima tela que o app pediu (a da classe dada), como o Android a abriria
    protected static <T extends Activity> T abrirProxima(Class<T> pClasse) {
        Intent proxima = proximaTela();
        assertNotNull("nenhuma tela aberta", proxima);
        // Fails if the app asked for another screen. That intent has already been consumed either
        // way.
        assertEquals(pClasse.getName(), proxima.getComponent().getClassName());
        T tela = Robolectric.buildActivity(pClasse, proxima).setup().get();
        ociosa();
        return tela;
    }

    // Espera (até 10 s) o app pedir a tela da classe dada e a abre
    protected static <T extends Activity> T esperarProxima(Class<T> pClasse) throws Exception {
        // An array, because the lambda can only write to an effectively final variable.
        Intent[] proxima = {null};
        esperar(() -> (proxima[0] = proximaTela()) != null);
        // Fails after the 10 s wait if no screen was requested.
        assertNotNull("nenhuma tela aberta", proxima[0]);
        assertEquals(pClasse.getName(), proxima[0].getComponent().getClassName());
        T tela = Robolectric.buildActivity(pClasse, proxima[0]).setup().get();
        ociosa();
        return tela;
    }

    // A tela da classe dada (com a intent, se houver) no tema claro do app: as que o manifesto não declara
    protected static <T extends Activity> T abrirTela(Class<T> pClasse, Intent pIntent) {
        ActivityController<T> controle = pIntent == null ? Robolectric.buildActivity(pClasse) : Robolectric.buildActivity(pClasse, pIntent);
        // The theme is set before setup runs onCreate, so the inflated views use it.
        controle.get().setTheme(R.style.FuturaLight);
        return controle.setup().get();
    }

    // Da partida ao menu: a entrada no modo servidor, confirmada, abre o MainView (a base já importada)
    protected static MainView abrirMainView() {
        abrirEntrada().findViewById(R.id.btnConfirmar).performClick();
        return abrirProxima(MainView.class);
    }

    // Da partida ao PDV: a entrada no modo PDV, confirmada, abre o PDVActivity
    protected static PDVActivity abrirPDV() {
        SelecaoOperacaoActivity entrada = abrirEntrada();
        // The PDV card is picked before confirming; confirming alone opens the MainView.
        entrada.findViewById(R.id.cardPdv).performClick();
        entrada.findViewById(R.id.btnConfirmar).performClick();
        return abrirProxima(PDVActivity.class);
    }

    // O código digitado no PDV (ou lido por um leitor de teclado) e o Enter
    protected static void lerCodigo(PDVActivity pPdv, String pCodigo) {
        EditText codigo = pPdv.findViewById(R.id.PDVActivity_editCodigoBarras);
        // Focus first, so the field is the one that handles the Enter. Only ACTION_DOWN is sent.
        codigo.requestFocus();
        codigo.setText(pCodigo);
        codigo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ociosa();
    }

    // Na tela de pagamento do PDV, o valor digitado e a forma de pagamento tocada na lista
    protected static void pagar(PDVPedidoVendaPagamentoView pTela, String pValor, int pForma) throws InterruptedException {
        ((EditText) pTela.findViewById(R.id.PDVPagamento_edValor)).setText(pValor);
        ListView formas = pTela.findViewById(R.id.PDVPagamento_lvFormas);
        // Passes no row view, with position as the id. pForma is the position in the list as
        // shown.
        formas.performItemClick(null, pForma, pForma);
        // The short pause lets the view model's background work reach the main thread.
        pausa();
    }

    // O menu com o controle de caixa: a entrada no modo servidor põe a baixa no Futura Server; as configurações passam
    // ao controle de caixa e voltam ao menu (o controle da tela, para voltar a ela)
    protected static ActivityController<MainView> abrirMainViewComCaixa() throws Exception {
        abrirEntrada().findViewById(R.id.btnConfirmar).performClick();
        // proximaTela is not checked here. A null intent opens MainView with no extras.
        ActivityController<MainView> menu = Robolectric.buildActivity(MainView.class, proximaTela()).setup();
        ligarControleDeCaixa();
        // The parameters change after the menu was created. Pause and resume runs its onResume
        // again with the new values.
        menu.pause().resume();
        ociosa();
        return menu;
    }

    // Toca a opção da tela (um módulo do menu, um botão) e abre a tela que ela pede
    protected static <T extends Activity> T tocarEAbrir(Activity pTela, int pId, Class<T> pClasse) {
        tocar(pTela, pId);
        return abrirProxima(pClasse);
    }

    // A replicação, pelo menu da tela
    protected static ReplicacaoView abrirReplicacao(Activity pTela) {
        shadowOf(pTela).clickMenuItem(R.id.menu_replicacao);
        return abrirProxima(ReplicacaoView.class);
    }

    // Pelo menu lateral, a replicação envia ao servidor o que está aguardando envio; devolve o aviso mostrado
    protected static String sincronizar(Activity pTela) throws InterruptedException {
        return esperarMensagem(enviarPendentes(pTela));
    }

    // Pelo menu lateral, a replicação começa a enviar o que está aguardando envio; devolve a tela da replicação
    protected static ReplicacaoView enviarPendentes(Activity pTela) {
        ((NavigationView) pTela.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_replicacao, 0);
        ociosa();
        ReplicacaoView replicacao = abrirProxima(ReplicacaoView.class);
        tocar(replicacao, R.id.main_replicacao_btnEnviarAguardandoEnvio);
        return replicacao;
    }

    // O primeiro cliente que a consulta achou, tocado e visualizado: o cadastro dele
    protected static ClientesCadastroView abrirPrimeiroCliente(ClientesConsultaView pConsulta) {
        ListView clientes = pConsulta.findViewById(R.id.lstConsultaResultado);
        // Reads the first row's view from the list as laid out, and the id from the adapter.
        clientes.performItemClick(clientes.getChildAt(0), 0, clientes.getAdapter().getItemId(0));
        ociosa();
        escolher("Visualizar");
        return abrirProxima(ClientesCadastroView.class);
    }

    // A view do fragmento (página) da classe dada, dentro da tela
    protected static View pagina(FragmentActivity pTela, Class<? extends Fragment> pClasse) {
        for (Fragment fragmento : pTela.getSupportFragmentManager().getFragments()) {
            if (pClasse.isInstance(fragmento))
                return fragmento.getView();
        }
        // Fails when the fragment was never added, rather than returning null.
        throw new AssertionError("página não criada: " + pClasse.getSimpleName());
    }

    // ---- Os gestos do usuário

    // Roda a fila principal até ficar ociosa
    protected static void ociosa() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Um instante para as tarefas em segundo plano, rodando a fila principal
    protected static void pausa() throws InterruptedException {
        // 100 ms of real time for background threads, then the main looper runs.
        Thread.sleep(100);
        ociosa();
    }

    // Espera (até 10 s) a condição, rodando a fila principal (respostas do servidor, tarefas em segundo plano)
    protected static void esperar(Callable<Boolean> pCondicao) throws Exception {
        // The condition is tested before the first sleep, up to 100 rounds of 100 ms (10 s). On
        // timeout it just returns, so the caller has to assert afterwards.
        for (int i = 0; i < 100 && !pCondicao.call(); i++) {
            Thread.sleep(100);
            ociosa();
        }
    }

    // Digita no campo como o usuário: entra nele, escreve e sai (os campos gravam no modelo ao perder o foco)
    protected static void digitar(EditText pCampo, String pTexto) {
        pCampo.requestFocus();
        pCampo.setText(pTexto);
        // Losing focus is what triggers the field's save to the model; setText alone would not.
        pCampo.clearFocus();
        ociosa();
    }

    // Digita no campo (ou no campo de código de uma consulta) de id dado
    protected static void digitar(View pRaiz, int pId, String pTexto) {
        digitar(campo(pRaiz.findViewById(pId)), pTexto);
    }

    protected static void digitar(Activity pTela, int pId, String pTexto) {
        digitar(campo(pTela.findViewById(pId)), pTexto);
    }

    private static EditText campo(View pVista) {
        // A Getlookup is unwrapped to its inner EditText; any other view must already be an
        // EditText.
        return pVista instanceof Getlookup ? ((Getlookup) pVista).getEditText() : (EditText) pVista;
    }

    // O texto da vista de id dado
    protected static String texto(Activity pTela, int pId) {
        return ((TextView) pTela.findViewById(pId)).getText().toString();
    }

    // Toca um botão habilitado
    protected static void tocar(View pRaiz, int pId) {
        tocar(pRaiz.findViewById(pId));
    }

    protected static void tocar(Activity pTela, int pId) {
        tocar(pTela.findViewById(pId));
    }

    private static void tocar(View pBotao) {
        // performClick ignores enabled state, so the assert blocks a press the user could not
        // make.
        assertTrue("botão desabilitado", pBotao.isEnabled());
        pBotao.performClick();
        ociosa();
    }

    // Toca um item do menu da barra de ferramentas da tela (Salvar...)
    protected static void tocarMenu(Activity pTela, int pId) {
        Menu menu = ((Toolbar) pTela.findViewById(R.id.toolbar)).getMenu();
        assertNotNull("item de menu não disponível", menu.findItem(pId));
        // Runs the item's action directly, without opening the toolbar's overflow.
        menu.performIdentifierAction(pId, 0);
        ociosa();
    }

    // Salva o cadastro e espera a gravação (em segundo plano) fechar a tela
    protected static void salvar(Activity pCadastro) throws Exception {
        tocarMenu(pCadastro, R.id.menu_cadastro_salvar);
        esperar(pCadastro::isFinishing);
        // The failure message includes any overlay message the screen shows, such as a validation
        // error.
        assertTrue("o cadastro não foi gravado: " + mensagemSobreposta(pCadastro), pCadastro.isFinishing());
    }

    // Entra no diálogo de login com o usuário e a senha
    protected static void entrar(Dialog pLogin, String pUsuario, String pSenha) {
        ((EditText) pLogin.findViewById(R.id.Login_txtNomeUsuario)).setText(pUsuario);
        ((EditText) pLogin.findViewById(R.id.Login_txtSenhaAcesso)).setText(pSenha);
        pLogin.findViewById(R.id.Login_btnConfirmar).performClick();
        ociosa();
    }

    // Espera (até 10 s) um diálogo aberto; devolve-o, ou null
    protected static Dialog esperarDialogo() throws Exception {
        // The pause gives a dialog opened from background work a chance to appear before polling
        // starts.
        pausa();
        Dialog[] dialogo = {null};
        esperar(() -> (dialogo[0] = ShadowDialog.getLatestDialog()) != null && dialogo[0].isShowing());
        // The latest dialog may be an old one already closed; only a showing dialog is returned.
        return dialogo[0] != null && dialogo[0].isShowing() ? dialogo[0] : null;
    }

    // Responde à pergunta aberta pelo botão dado (DialogInterface.BUTTON_POSITIVE: Sim...); devolve o diálogo
    protected static AlertDialog responder(int pBotao) {
        // Assumes the latest dialog is an AlertDialog; any other kind fails on the cast.
        AlertDialog pergunta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("sem pergunta aberta", pergunta.isShowing());
        pergunta.getButton(pBotao).performClick();
        ociosa();
        return pergunta;
    }

    // Escolhe, no diálogo aberto (submenu, consulta), a linha que mostra o texto dado
    protected static void escolher(String pTexto) {
        ListView lista = acharLista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // The row view is built fresh from the adapter, so rows that are off screen can be
            // matched too.
            View linha = lista.getAdapter().getView(i, null, lista);
            if (textos(linha).contains(pTexto)) {
                lista.performItemClick(linha, i, lista.getAdapter().getItemId(i));
                ociosa();
                return;
            }
        }
        // Fails when no row's text contains pTexto (a substring match, case-sensitive).
        throw new AssertionError("sem a linha " + pTexto + " no diálogo");
    }

    // A primeira lista dentro da vista (a de um diálogo), ou null
    protected static ListView acharLista(View pView) {
        // Depth-first search, so the first list in child order wins.
        if (pView instanceof ListView)
            return (ListView) pView;
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                ListView lista = acharLista(((ViewGroup) pView).getChildAt(i));
                if (lista != null)
                    return lista;
            }
        return null;
    }

    // Os textos da linha (ou de toda a vista), separados por |
    protected static String textos(View pView) {
        // A TextView holding "A" gives "A|"; a group holding "A" and "B" gives "A|B|".
        if (pView instanceof TextView)
            return ((TextView) pView).getText() + "|";
        StringBuilder texto = new StringBuilder();
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
                texto.append(textos(((ViewGroup) pView).getChildAt(i)));
        return texto.toString();
    }

    // Mede e dispõe a vista numa tela de 720 x 4000, como na tela: as listas criam as linhas
    protected static void dispor(View pVista) {
        // 4000 px of height lets long lists create rows that a normal screen height would leave
        // off.
        pVista.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        pVista.layout(0, 0, 720, 4000);
    }

    // A vista com o texto dado (sem distinguir maiúsculas), depois de dispor as listas da página como na tela;
    // espera (até 10 s) as consultas que carregam a página em segundo plano
    protected static View achar(View pRaiz, String pTexto) throws Exception {
        esperar(() -> naTela(pRaiz, pTexto));
        // Both sides are compared in upper case, so the match ignores case.
        View achada = procurar(pRaiz, pTexto.toUpperCase());
        assertNotNull("fora da tela: " + pTexto, achada);
        return achada;
    }

    // Se o texto está na página agora (sem esperar)
    protected static boolean naTela(View pRaiz, String pTexto) {
        ociosa();
        // Lays out again on every check, so rows loaded in the background are created before the
        // search.
        dispor(pRaiz);
        return procurar(pRaiz, pTexto.toUpperCase()) != null;
    }

    private static View procurar(View pVista, String pTexto) {
        // Only views actually shown count; text inside a hidden parent is ignored.
        if (pVista instanceof TextView && pVista.isShown() && ((TextView) pVista).getText().toString().toUpperCase().contains(pTexto))
            return pVista;
        if (pVista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pVista).getChildCount(); i++) {
                View achada = procurar(((ViewGroup) pVista).getChildAt(i), pTexto);
                if (achada != null)
                    return achada;
            }
        }
        return null;
    }

    // Toca o texto dado na página (a linha de lista ou o botão que o contém)
    protected static void tocarTexto(View pRaiz, String pTexto) throws Exception {
        View vista = achar(pRaiz, pTexto);
        // Walks up from the text to the first ancestor that has a click listener.
        while (!vista.hasOnClickListeners())
            vista = (View) vista.getParent();
        vista.performClick();
        ociosa();
    }

    // A linha (item de lista) da página que contém o texto dado
    protected static View linha(View pRaiz, String pTexto) throws Exception {
        View vista = achar(pRaiz, pTexto);
        // Stops at the direct child of the list or RecyclerView, which is the whole row.
        while (!(vista.getParent() instanceof AdapterView || vista.getParent() instanceof RecyclerView))
            vista = (View) vista.getParent();
        return vista;
    }

    // ---- Os avisos

    // Espera (até 10 s) o aviso sobreposto que a BaseActivity mostra para o MensagemView; devolve o texto ou null
    protected static String esperarMensagem(View pRaiz) throws InterruptedException {
        String texto = null;
        // Checks after each 100 ms sleep, up to 10 s; returns null if no message appeared.
        for (int i = 0; i < 100 && texto == null; i++) {
            Thread.sleep(100);
            ociosa();
            texto = mensagemSobreposta(pRaiz);
        }
        return texto;
    }

    protected static String esperarMensagem(Activity pTela) throws InterruptedException {
        return esperarMensagem(pTela.findViewById(android.R.id.content));
    }

    protected static String mensagemSobreposta(Activity pTela) {
        return mensagemSobreposta(pTela.findViewById(android.R.id.content));
    }

    // O texto do aviso sobreposto da BaseActivity quando mostra uma mensagem (o progresso já oculto), ou null.
    // Lê os dois TextView do TextSwitcher: o ShadowViewAnimator do Robolectric guarda o filho exibido à parte
    // do showNext real, então o filho "atual" sob o Robolectric não é o que o setText preencheu
    protected static String mensagemSobreposta(View pView) {
        if (pView instanceof TextSwitcher) {
            ViewGroup linha = (ViewGroup) pView.getParent();
            boolean progresso = linha.getChildAt(0) instanceof ProgressBar && linha.getChildAt(0).getVisibility() == View.VISIBLE;
            // While the progress bar is visible, the overlay is still busy and no message is
            // returned.
            if (!pView.isShown() || progresso)
                return null;
            StringBuilder texto = new StringBuilder();
            for (int i = 0; i < ((TextSwitcher) pView).getChildCount(); i++)
                texto.append(((TextView) ((TextSwitcher) pView).getChildAt(i)).getText());
            return texto.toString();
        }
        if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                String texto = mensagemSobreposta(((ViewGroup) pView).getChildAt(i));
                if (texto != null)
                    return texto;
            }
        }
        return null;
    }
}
