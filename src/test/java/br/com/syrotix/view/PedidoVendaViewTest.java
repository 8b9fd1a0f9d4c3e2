package br.com.syrotix.view;

import static futura.android.consulta.dinamica.br.DinamicaConsultaViewTest.achaLista;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.PedidoItem;

import zxing.ZXingScannerView;

// Vendas: do menu à lista de pedidos, o pedido novo (cliente, tipo, itens por código e pela câmera), gravado e reaberto
@RunWith(RobolectricTestRunner.class)
public class PedidoVendaViewTest extends TesteFuturaMobile {

    private ServidorSubstituto mServidor;

    @Before
    public void iniciar() throws Exception {
        ControleAcesso.getInstance().logout();
        mServidor = new ServidorSubstituto();
        Parametros parametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        parametros.setVendaQuantidadeDigita(true);
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);
        ligarRede();
    }

    @After
    public void encerrar() throws Exception {
        ControleAcesso.getInstance().logout();
        PedidoWTF.limparPedidoEmDigitacao();
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
        mServidor.stop();
        esquecerRegrasDeDesconto();
    }

    // As regras de desconto carregadas ficam no PedidoDescontoVendaDB único: as dos testes não passam aos seguintes
    private static void esquecerRegrasDeDesconto() throws Exception {
        java.lang.reflect.Field unico = PedidoDescontoVendaDB.class.getDeclaredField("sInstance");
        unico.setAccessible(true);
        unico.set(null, null);
    }

    @Test
    public void pedidoNovoComItemPorCodigoGravaNaBaseEVoltaALista() throws Exception {
        PedidoVendaView pedido = novoPedido();
        gravarComCanetas(pedido, "3");

        assertEquals("2,1,1,7.5;", linhas("select fk_cadastro, fk_tipo_pedido, fk_tabela_preco, total_pedido from pedido"));
        assertEquals("10,3,2.5;", linhas("select fk_produto, quantidade, valor_unitario from pedido_item"));
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        assertEquals(1, ((RecyclerView) lista.findViewById(R.id.rev_recyclerview_id)).getAdapter().getItemCount());
    }

    @Test
    public void pedidoReabertoRecebeItemPelaCameraEGravaAMudanca() throws Exception {
        PedidoVendaView pedido = novoPedido();
        gravarComCanetas(pedido, "1");

        pedido = reabrir(abrirProxima(PedidoVendaConsultaView.class));
        assertEquals(1, pedido.getPedido().getPedidoItens().size());

        // o caderno lido pela câmera
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pedido.findViewById(R.id.imgLerCodigoBarras).performClick();
        VendaBarcodeCaptureActivity captura = abrirProxima(VendaBarcodeCaptureActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ZXingScannerView camera = captura.findViewById(R.id.DialogBarcodeView_cameraSourceLaser);
        assertTrue(camera.entregarLeitura(new Result("7890000000011", null, null, BarcodeFormat.EAN_13)));
        idle();
        captura.findViewById(R.id.BarcodeCaptureLista_fabConcluir).performClick();
        idle();
        salvar(pedido);

        assertEquals("10,1;11,1;", linhas("select fk_produto, quantidade from pedido_item order by fk_produto"));
        assertEquals("14.5;", linhas("select total_pedido from pedido"));
    }

    @Test
    public void semClienteOPedidoNaoGravaEAvisa() throws Exception {
        PedidoVendaView pedido = novoPedido();
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "1");
        barraDeAcoes(pedido).getMenu().performIdentifierAction(R.id.menu_cadastro_salvar, 0);

        String mensagem = esperarMensagem(pedido.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(R.string.digite_o_cliente)));
        assertEquals("", linhas("select _id from pedido"));
    }

    // O toque longo no código do produto digitado abre as informações do produto
    @Test
    public void produtoDigitadoAbreSuasInformacoes() throws Exception {
        PedidoVendaView pedido = novoPedido();
        digitarCodigo(pedido, "7890000000011");
        pedido.findViewById(R.id.lblCodBarra).performLongClick();

        PedidoVendaProdutoMaisInfoView info = esperarTela(PedidoVendaProdutoMaisInfoView.class);
        assertEquals("CADERNO", ((TextView) info.findViewById(R.id.ProdutoMaisInfoFrag_tvDescricao)).getText().toString());
    }

    @Test
    public void semProdutoDigitadoAsInformacoesAvisam() throws Exception {
        tocarNoPedidoNovoEEsperarAviso(R.id.lblCodBarra, true, R.string.necessario_selecionar_produto);
    }

    // O pedido gravado vai ao servidor pela replicação (registros aguardando envio); reaberto, o log (em Outras
    // informações) traz do servidor o histórico de situações do pedido
    @Test
    public void pedidoEnviadoPelaReplicacaoChegaAoServidorETrazSeuLog() throws Exception {
        MainView principal = abrirMainView();
        principal.findViewById(R.id.menu_vendas).performClick();
        idle();
        abrirProxima(PedidoVendaConsultaView.class).findViewById(R.id.btn_novo).performClick();
        ActivityController<PedidoVendaView> controlador = Robolectric.buildActivity(PedidoVendaView.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PedidoVendaView pedido = controlador.get();
        gravarComCanetas(pedido, "2");
        controlador.destroy(); // o pedido gravado se fecha: Vendas volta a abrir a lista

        shadowOf(principal).clickMenuItem(R.id.menu_replicacao);
        ReplicacaoView replicacao = esperarTela(ReplicacaoView.class);
        replicacao.findViewById(R.id.main_replicacao_btnEnviarAguardandoEnvio).performClick();
        String texto = esperarMensagem(replicacao.findViewById(android.R.id.content));
        assertTrue(texto, texto.endsWith(replicacao.getString(R.string.registros_replicados_sucesso)));
        // o pedido do aparelho leva o id que o servidor lhe deu
        Integer id = Integer.valueOf(linhas("select _id from pedido").replace(";", ""));
        List<Map<String, Object>> enviado = mServidor.consultar("select i.quantidade from pedido p join pedido_item i on i.fk_pedido = p.id where p.id = ? and p.fk_cadastro = 2", id);
        assertEquals(1, enviado.size());
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) enviado.get(0).get("QUANTIDADE")));

        mServidor.executar("insert into pedido_situacao (id, descricao) values (1, 'EM SEPARACAO')");
        mServidor.executar("insert into pedido_status_log (id, fk_pedido, fk_pedido_situacao, fk_usuario, data_hora, tipo, status) "
                + "values (1, ?, 1, 1, timestamp '2026-03-04 10:30:00', 0, 1)", id);
        principal.findViewById(R.id.menu_vendas).performClick();
        pedido = reabrir(esperarTela(PedidoVendaConsultaView.class));
        pedido.findViewById(R.id.pedido_cadastro_log).performClick();
        PedidoVendaLogView log = esperarTela(PedidoVendaLogView.class);
        RecyclerView linhas = log.findViewById(R.id.rvConsultaResultado);
        for (int i = 0; i < 100 && linhas.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, linhas.getAdapter().getItemCount());
        assertNull(mensagemSobreposta(log.getWindow().getDecorView()));
    }

    @Test
    public void logDoPedidoNaoGravadoAvisa() throws Exception {
        tocarNoPedidoNovoEEsperarAviso(R.id.pedido_cadastro_log, false, R.string.somente_pedidos_enviados_rastrear);
    }

    // Em Outras informações, a lista de vendas da empresa no servidor: escolhida, os seus produtos entram no pedido
    // e o desconto da lista vai ao total
    @Test
    public void listaDeVendasDoServidorEntraNoPedidoComSeuDesconto() throws Exception {
        mServidor.executar("insert into produto (id, descricao, tipo, status, data_cadastro) values (10, 'CANETA', 0, 0, date '2026-01-02')");
        mServidor.executar("insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (10, 10, 1, 0, 2.5)");
        mServidor.executar("insert into produto_lista (id, fk_empresa, fk_tabela_preco, descricao, tipo, status, desconto_percentual) "
                + "values (40, 1, 1, 'KIT ESCRITORIO', 0, 0, 10)");
        mServidor.executar("insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade) values (41, 40, 10, 4)");
        PedidoVendaView pedido = novoPedido();
        Parametros.getInstace().setTipoListaPadrao(Tipos.TipoLista.LISTA_VENDA);
        Parametros.getInstace().setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA);
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        pedido.findViewById(R.id.pedido_venda_item_lista).performClick();
        idle();

        ListaDeVendasView listas = esperarTela(ListaDeVendasView.class);
        RecyclerView cartoes = listas.findViewById(R.id.ListaDeVendasListasRecyclerView);
        for (int i = 0; i < 100 && cartoes.getAdapter().getItemCount() == 0; i++)
            esperar();
        cartoes.measure(0, 0);
        cartoes.layout(0, 0, 1000, 2000);
        cartoes.getChildAt(0).performClick();
        View produtos = listas.findViewById(R.id.ListaDeVendasProdutosView);
        for (int i = 0; i < 100 && produtos.getVisibility() != View.VISIBLE; i++)
            esperar();
        listas.findViewById(R.id.ListaDeVendasProdutosConfirmar).performClick();
        for (int i = 0; i < 100 && pedido.getPedido().getTotalDesconto() == 0; i++)
            esperar();

        assertEquals(1, pedido.getPedido().getPedidoItens().size());
        assertEquals(4f, pedido.getPedido().getPedidoItens().get(0).getQuantidade(), 0.001f);
        assertEquals(1f, pedido.getPedido().getTotalDesconto(), 0.001f);
        assertEquals(9f, pedido.getPedido().getTotalPedido(), 0.001f);
    }

    // Com o controle de caixa nas configurações, Vendas pede a abertura do caixa (enviada ao servidor) antes da lista
    @Test
    public void comControleDeCaixaVendasAbreOCaixaAntesDaLista() throws Exception {
        MainView principal = abrirMainViewComControleDeCaixa();
        principal.findViewById(R.id.menu_vendas).performClick();
        idle();
        AlertDialog abertura = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) abertura.findViewById(R.id.DialogCaixaAbertura_edValor)).setText("50,00");
        abertura.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        esperarTela(PedidoVendaConsultaView.class);
        assertEquals(1, mServidor.consultar("select id from caixa where fk_terminal = 5 and fk_fechamento_usuario is null").size());
    }

    @Test
    public void caixaDeOntemAindaAbertoVendasAvisaENaoAbreOutro() throws Exception {
        MainView principal = abrirMainViewComControleDeCaixa();
        BaseDados.getInstance().execRawSQL("insert into caixa (_id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 5, 1, "
                + "strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime', '-1 day'))");
        principal.findViewById(R.id.menu_vendas).performClick();

        String mensagem = esperarMensagem(principal.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(principal.getString(R.string.necessario_fechar_caixa_dia_anterior)));
        assertTrue(mServidor.consultar("select id from caixa").isEmpty());
    }

    // A referência de uma grade (camiseta P e M) digitada no pedido abre a grade; a quantidade digitada em cada
    // tamanho leva os produtos da grade ao pedido, que é gravado
    @Test
    public void referenciaDaGradeAbreAGradeESeusItensEntramNoPedido() throws Exception {
        PedidoVendaView pedido = novoPedido();
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        Dialog grade = abrirGradeDasCamisetas(pedido);
        digitarQuantidadeNaGrade(grade, 0, "2");
        digitarQuantidadeNaGrade(grade, 1, "3");
        grade.findViewById(R.id.DialogProdutoGrade_btnAdicionar).performClick();
        idle();
        salvar(pedido);

        assertEquals("30,2,20;31,3,22;", linhas("select fk_produto, quantidade, valor_unitario from pedido_item order by fk_produto"));
        assertEquals("106;", linhas("select total_pedido from pedido"));
    }

    // Na grade, a quantidade negativa é recusada com aviso e o tamanho deixado em zero não entra no pedido
    @Test
    public void gradeRecusaQuantidadeNegativaEDeixaDeForaOTamanhoSemQuantidade() throws Exception {
        PedidoVendaView pedido = novoPedido();
        Dialog grade = abrirGradeDasCamisetas(pedido);
        digitarQuantidadeNaGrade(grade, 0, "-1");
        String mensagem = esperarMensagem(pedido.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(R.string.quantidade_maior_que_zero)));
        digitarQuantidadeNaGrade(grade, 1, "2");
        grade.findViewById(R.id.DialogProdutoGrade_btnAdicionar).performClick();
        idle();

        assertEquals(1, pedido.getPedido().getPedidoItens().size());
        assertEquals(Integer.valueOf(31), pedido.getPedido().getPedidoItens().get(0).getProdutoInteger());
        assertEquals(2f, pedido.getPedido().getPedidoItens().get(0).getQuantidade(), 0.001f);
    }

    // A grade das camisetas (P e M, cada tamanho um produto com preço e código de barras) como a importação a deixa;
    // a referência digitada no pedido abre a grade, que é devolvida com as linhas já dispostas
    private static Dialog abrirGradeDasCamisetas(PedidoVendaView pPedido) throws Exception {
        String[] grade = {"insert into produto (_id, descricao, status) values (30, 'CAMISETA P', 0)",
                "insert into produto (_id, descricao, status) values (31, 'CAMISETA M', 0)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (30, 30, 1, 20)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (31, 31, 1, 22)",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (30, 30, '7890000000030')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (31, 31, '7890000000031')",
                "insert into produto_grade (_id, descricao, referencia, status) values (1, 'CAMISETA', 'CAM', 0)",
                "insert into produto_grade_item (_id, fk_produto, fk_produto_grade) values (1, 30, 1)",
                "insert into produto_grade_item (_id, fk_produto, fk_produto_grade) values (2, 31, 1)"};
        for (String comando : grade)
            BaseDados.getInstance().execRawSQL(comando);
        digitarCodigo(pPedido, "CAM");
        Dialog dialogo = ShadowDialog.getLatestDialog();
        RecyclerView tamanhos = dialogo.findViewById(R.id.DialogProdutoGradeRecyclerview);
        tamanhos.measure(0, 0);
        tamanhos.layout(0, 0, 1000, 2000);
        return dialogo;
    }

    // Toca na quantidade da linha dada da grade e digita a quantidade no diálogo que se abre
    private static void digitarQuantidadeNaGrade(Dialog pGrade, int pLinha, String pQuantidade) {
        RecyclerView tamanhos = pGrade.findViewById(R.id.DialogProdutoGradeRecyclerview);
        tamanhos.getChildAt(pLinha).findViewById(R.id.DialogProdutoGradeItem_lyQuantidade).performClick();
        idle();
        AlertDialog quantidade = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) quantidade.findViewById(R.id.DialogProdutoGradeQuantidade_edQuantidade)).setText(pQuantidade);
        quantidade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void referenciaSemProdutoNemGradeAvisa() throws Exception {
        PedidoVendaView pedido = novoPedido();
        digitarCodigo(pedido, "XY9");

        String mensagem = esperarMensagem(pedido.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(R.string.produto_nao_encontrado)));
        assertNull(pedido.getPedidoItem().getProdutoInteger());
    }

    // A regra de desconto da importação (a partir de 10 canetas, 10%), carregada ao abrir o menu, vale para o item
    // digitado: o total na tela e o do pedido gravado já levam o desconto
    @Test
    public void descontoDaRegraCarregadaEntraNoItemENoTotalGravado() throws Exception {
        BaseDados.getInstance().execRawSQL("insert into pedido_desconto (_id, tipo, fk_produto, status, acimax_quantidade, acimax_desconto)"
                + " values (1, 0, " + DadosTeste.CANETA + ", 0, 10, 10)");
        PedidoDescontoVendaDB.mFirstTimeRunning = true;
        PedidoVendaView pedido = novoPedido();
        for (int i = 0; i < 100 && PedidoDescontoVendaDB.mFirstTimeRunning; i++)
            esperar();
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "12");

        assertEquals("27", ((TextView) pedido.findViewById(R.id.tbTotalPedido)).getText().toString());
        salvar(pedido);
        assertEquals("1,3;", linhas("select fk_desc_auto, valor_desconto from pedido_item"));
        assertEquals("30,3,27;", linhas("select total_produto, total_desconto, total_pedido from pedido"));
    }

    // A regra de desconto múltiplo (3 peças entre canetas e cadernos, 5%) vale ao gravar: os dois itens levam o desconto
    @Test
    public void descontoMultiploDaRegraValeAoGravarOPedido() throws Exception {
        String[] regra = {"insert into pedido_desconto (_id, tipo, status, multi_quantidade, multi_desconto_variavel) values (2, 8, 0, 3, 5)",
                "insert into pedido_desconto_item (_id, fk_pedido_desconto, fk_produto, tipo) values (1, 2, " + DadosTeste.CANETA + ", 0)",
                "insert into pedido_desconto_item (_id, fk_pedido_desconto, fk_produto, tipo) values (2, 2, " + DadosTeste.CADERNO + ", 0)"};
        for (String comando : regra)
            BaseDados.getInstance().execRawSQL(comando);
        PedidoDescontoVendaDB.mFirstTimeRunning = true;
        PedidoVendaView pedido = novoPedido();
        for (int i = 0; i < 100 && PedidoDescontoVendaDB.mFirstTimeRunning; i++)
            esperar();
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "2");
        digitarItem(pedido, "7890000000011", "1");
        assertEquals("17", ((TextView) pedido.findViewById(R.id.tbTotalPedido)).getText().toString());
        salvar(pedido);

        assertEquals("10,2,0.25;11,2,0.6;", linhas("select fk_produto, fk_desc_auto, round(valor_desconto, 2) from pedido_item order by fk_produto"));
        assertEquals("16.15;", linhas("select round(total_pedido, 2) from pedido"));
    }

    // Desconto no item acima do máximo do produto (desconto por produto nas configurações): o campo mostra a recusa
    @Test
    public void descontoDoItemAcimaDoMaximoDoProdutoRecusado() throws Exception {
        BaseDados.getInstance().execRawSQL("update produto set desconto_maximo = 5 where _id = " + DadosTeste.CANETA);
        PedidoVendaView pedido = novoPedido();
        Parametros.getInstace().setDesconto(ParametrosTipos.DescontoTipo.PRODUTO);
        digitarItem(pedido, "7890000000010", "2");
        ((ListView) pedido.findViewById(R.id.lstPedidoVendaIten)).performItemClick(null, 0, 0);
        idle();
        achaLista(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        idle();

        Dialog item = ShadowDialog.getLatestDialog();
        EditText desconto = item.findViewById(R.id.VendaCadastroItem_edDescontoPerc);
        desconto.requestFocus();
        desconto.setText("8");
        item.findViewById(R.id.VendaCadastroItem_btnVoltar).performClick();
        idle();

        PedidoItem caneta = pedido.getPedido().getPedidoItens().get(0);
        assertEquals(pedido.getString(R.string.desconto_maximo_produto_x, caneta.getProdutoDescricao(), 5f), String.valueOf(desconto.getError()));
        assertEquals(0f, caneta.getDescontoPercentual(), 0.001f);
        assertEquals(5f, pedido.getPedido().getTotalPedido(), 0.001f);
    }

    // O menu, e as configurações passadas à baixa no PDV com controle de caixa (a entrada no modo servidor pôs a baixa
    // no Futura Server); o terminal 5 da loja está no aparelho e no servidor
    private MainView abrirMainViewComControleDeCaixa() throws Exception {
        BaseDados.getInstance().execRawSQL("insert into tipo_pagamento (_id, descricao, tipo, status) values (1, 'DINHEIRO', 0, 0)");
        BaseDados.getInstance().execRawSQL("insert into terminal (_id, cod_terminal, fk_empresa) values (5, 7, " + DadosTeste.EMPRESA + ")");
        mServidor.executar("insert into terminal (id, cod_terminal, fk_empresa) values (5, 7, 1)");
        MainView principal = abrirMainView();
        Parametros parametros = Parametros.getInstace();
        parametros.setPedidoBaixaUtiliza(true);
        parametros.setTipoPedidoBaixa(Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA);
        parametros.setControleCaixa(true);
        return principal;
    }

    // Espera (até 10 s) o app abrir a tela da classe dada, passando os pedidos de permissão, e a abre
    static <T extends Activity> T esperarTela(Class<T> pClasse) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && (app.peekNextStartedActivity() == null || app.peekNextStartedActivity().getComponent() == null); i++) {
            if (app.peekNextStartedActivity() != null)
                app.getNextStartedActivity();
            Thread.sleep(100);
            idle();
        }
        return abrirProxima(pClasse);
    }

    // Do menu (Vendas) à lista de pedidos e ao botão de pedido novo
    private static PedidoVendaView novoPedido() {
        abrirMainView().findViewById(R.id.menu_vendas).performClick();
        idle();
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        lista.findViewById(R.id.btn_novo).performClick();
        idle();
        return abrirProxima(PedidoVendaView.class);
    }

    // O cliente e o tipo escolhidos, as canetas na quantidade dada, e o pedido gravado
    private static void gravarComCanetas(PedidoVendaView pPedido, String pQuantidade) throws InterruptedException {
        escolher(pPedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolher(pPedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pPedido, "7890000000010", pQuantidade);
        salvar(pPedido);
    }

    // Código e quantidade digitados; o foco volta ao código (como o Enter faz) e o item é inserido
    private static void digitarItem(PedidoVendaView pPedido, String pCodigo, String pQuantidade) {
        EditText codigo = pPedido.findViewById(R.id.txtCodigoBarras);
        EditText quantidade = digitarCodigo(pPedido, pCodigo);
        quantidade.setText(pQuantidade);
        codigo.requestFocus();
        idle();
        pPedido.findViewById(R.id.imgBtnPedidoItemInserir).performClick();
        idle();
    }

    // Na lista, o pedido aberto pelo cartão e "Editar"
    private static PedidoVendaView reabrir(PedidoVendaConsultaView pLista) {
        RecyclerView cartoes = pLista.findViewById(R.id.rev_recyclerview_id);
        cartoes.measure(0, 0);
        cartoes.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a lista ignora toques a menos de 1,5 s do relógio
        cartoes.getChildAt(0).findViewById(R.id.parceiro).performClick();
        idle();
        ListView opcoes = achaLista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        opcoes.performItemClick(null, 1, 1);
        idle();
        return abrirProxima(PedidoVendaView.class);
    }

    // Num pedido novo, o toque (longo ou não) no campo dado mostra o aviso dado
    private static void tocarNoPedidoNovoEEsperarAviso(int pCampo, boolean pLongo, int pAviso) throws Exception {
        PedidoVendaView pedido = novoPedido();
        View campo = pedido.findViewById(pCampo);
        if (pLongo)
            campo.performLongClick();
        else
            campo.performClick();

        String mensagem = esperarMensagem(pedido.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(pAviso)));
    }

    // O código digitado e o foco na quantidade, que carrega o produto no item
    private static EditText digitarCodigo(PedidoVendaView pPedido, String pCodigo) {
        EditText codigo = pPedido.findViewById(R.id.txtCodigoBarras);
        EditText quantidade = pPedido.findViewById(R.id.txtQtde);
        codigo.requestFocus();
        codigo.setText(pCodigo);
        quantidade.requestFocus();
        idle();
        return quantidade;
    }

    private static void salvar(PedidoVendaView pPedido) throws InterruptedException {
        barraDeAcoes(pPedido).getMenu().performIdentifierAction(R.id.menu_cadastro_salvar, 0);
        for (int i = 0; i < 100 && !pPedido.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("o pedido não foi gravado: " + mensagemSobreposta(pPedido.getWindow().getDecorView()), pPedido.isFinishing());
    }

    private static Toolbar barraDeAcoes(PedidoVendaView pPedido) {
        return pPedido.findViewById(R.id.toolbar);
    }

    // Toca no campo de consulta e escolhe a primeira linha da lista que ele abre
    static void escolher(View pCampo) {
        pCampo.performClick();
        idle();
        Dialog consulta = ShadowDialog.getLatestDialog();
        ListView lista = achaLista(consulta.getWindow().getDecorView());
        assertNotNull(lista);
        lista.performItemClick(null, 0, 0);
        idle();
    }

    static void esperar() throws InterruptedException {
        Thread.sleep(100);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // As linhas da consulta, colunas separadas por vírgula e linhas terminadas por ponto e vírgula
    static String linhas(String pSql) throws Exception {
        Cursor c = BaseDados.getInstance().select(pSql, null);
        StringBuilder r = new StringBuilder();
        if (c == null)
            return "";
        do {
            for (int i = 0; i < c.getColumnCount(); i++)
                r.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
        } while (c.moveToNext());
        c.close();
        return r.toString();
    }
}
