package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.PedidoItem;

// Vendas: do menu à lista de pedidos, o pedido novo (cliente, tipo, itens por código e pela câmera), gravado e reaberto
@RunWith(RobolectricTestRunner.class)
public class PedidoVendaViewTest extends TesteFuturaMobile {

    @Before
    public void iniciar() throws Exception {
        Parametros parametros = iniciarComImportacao();
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        parametros.setVendaQuantidadeDigita(true);
        gravarParametros();
    }

    // As regras de desconto carregadas ficam no PedidoDescontoVendaDB único: as dos testes não passam aos seguintes
    @After
    public void esquecerRegrasDeDesconto() throws Exception {
        Field unico = PedidoDescontoVendaDB.class.getDeclaredField("sInstance");
        unico.setAccessible(true);
        unico.set(null, null);
    }

    @Test
    public void pedidoNovoComItemPorCodigoGravaNaBaseEVoltaALista() throws Exception {
        gravarComCanetas(novoPedido(), "3");

        assertEquals("2,1,1,7.5;", linhas("select fk_cadastro, fk_tipo_pedido, fk_tabela_preco, total_pedido from pedido"));
        assertEquals("10,3,2.5;", linhas("select fk_produto, quantidade, valor_unitario from pedido_item"));
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        assertEquals(1, ((RecyclerView) lista.findViewById(R.id.rev_recyclerview_id)).getAdapter().getItemCount());
    }

    @Test
    public void pedidoReabertoRecebeItemPelaCameraEGravaAMudanca() throws Exception {
        gravarComCanetas(novoPedido(), "1");

        PedidoVendaView pedido = reabrir(abrirProxima(PedidoVendaConsultaView.class));
        assertEquals(1, pedido.getPedido().getPedidoItens().size());

        // o caderno lido pela câmera
        usarCamera();
        pedido.findViewById(R.id.imgLerCodigoBarras).performClick();
        VendaBarcodeCaptureActivity captura = lerCodigos(abrirProxima(VendaBarcodeCaptureActivity.class), "7890000000011");
        tocar(captura, R.id.BarcodeCaptureLista_fabConcluir);
        salvar(pedido);

        assertEquals("10,1;11,1;", linhas("select fk_produto, quantidade from pedido_item order by fk_produto"));
        assertEquals("14.5;", linhas("select total_pedido from pedido"));
    }

    @Test
    public void semClienteOPedidoNaoGravaEAvisa() throws Exception {
        PedidoVendaView pedido = novoPedido();
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "1");
        tocarMenu(pedido, R.id.menu_cadastro_salvar);

        String mensagem = esperarMensagem(pedido);
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(R.string.digite_o_cliente)));
        assertEquals("", linhas("select _id from pedido"));
    }

    // O toque longo no código do produto digitado abre as informações do produto
    @Test
    public void produtoDigitadoAbreSuasInformacoes() throws Exception {
        PedidoVendaView pedido = novoPedido();
        digitarCodigo(pedido, "7890000000011");
        pedido.findViewById(R.id.lblCodBarra).performLongClick();

        PedidoVendaProdutoMaisInfoView info = esperarProxima(PedidoVendaProdutoMaisInfoView.class);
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
        tocarEAbrir(principal, R.id.menu_vendas, PedidoVendaConsultaView.class).findViewById(R.id.btn_novo).performClick();
        ActivityController<PedidoVendaView> controlador = Robolectric.buildActivity(PedidoVendaView.class, proximaTela()).setup();
        gravarComCanetas(controlador.get(), "2");
        controlador.destroy(); // o pedido gravado se fecha: Vendas volta a abrir a lista

        shadowOf(principal).clickMenuItem(R.id.menu_replicacao);
        ReplicacaoView replicacao = esperarProxima(ReplicacaoView.class);
        replicacao.findViewById(R.id.main_replicacao_btnEnviarAguardandoEnvio).performClick();
        String texto = esperarMensagem(replicacao);
        assertTrue(texto, texto.endsWith(replicacao.getString(R.string.registros_replicados_sucesso)));
        // o pedido do aparelho leva o id que o servidor lhe deu
        Integer id = Integer.valueOf(linhas("select _id from pedido").replace(";", ""));
        List<Map<String, Object>> enviado = mServidor.consultar("select i.quantidade from pedido p join pedido_item i on i.fk_pedido = p.id where p.id = ? and p.fk_cadastro = 2", id);
        assertEquals(1, enviado.size());
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) enviado.get(0).get("QUANTIDADE")));

        noServidor("insert into pedido_situacao (id, descricao) values (1, 'EM SEPARACAO')");
        mServidor.executar("insert into pedido_status_log (id, fk_pedido, fk_pedido_situacao, fk_usuario, data_hora, tipo, status) "
                + "values (1, ?, 1, 1, timestamp '2026-03-04 10:30:00', 0, 1)", id);
        principal.findViewById(R.id.menu_vendas).performClick();
        PedidoVendaView pedido = reabrir(esperarProxima(PedidoVendaConsultaView.class));
        pedido.findViewById(R.id.pedido_cadastro_log).performClick();
        PedidoVendaLogView log = esperarProxima(PedidoVendaLogView.class);
        RecyclerView historico = log.findViewById(R.id.rvConsultaResultado);
        esperar(() -> historico.getAdapter().getItemCount() > 0);
        assertEquals(1, historico.getAdapter().getItemCount());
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
        noServidor("insert into produto (id, descricao, tipo, status, data_cadastro) values (10, 'CANETA', 0, 0, date '2026-01-02')",
                "insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (10, 10, 1, 0, 2.5)",
                "insert into produto_lista (id, fk_empresa, fk_tabela_preco, descricao, tipo, status, desconto_percentual) "
                        + "values (40, 1, 1, 'KIT ESCRITORIO', 0, 0, 10)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade) values (41, 40, 10, 4)",
                "insert into produto (id, descricao, tipo, status, data_cadastro) values (11, 'CADERNO', 0, 0, date '2026-01-02')",
                "insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (11, 11, 1, 0, 12)",
                "insert into produto_lista (id, fk_empresa, fk_tabela_preco, descricao, tipo, status, desconto_percentual) "
                        + "values (42, 1, 1, 'KIT CADERNOS', 0, 0, 0)",
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade) values (43, 42, 11, 2)");
        PedidoVendaView pedido = novoPedido();
        Parametros.getInstace().setTipoListaPadrao(Tipos.TipoLista.LISTA_VENDA);
        Parametros.getInstace().setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA);
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        pedido.findViewById(R.id.pedido_venda_item_lista).performClick();
        ociosa();

        ListaDeVendasView listas = esperarProxima(ListaDeVendasView.class);
        RecyclerView cartoes = listas.findViewById(R.id.ListaDeVendasListasRecyclerView);
        esperar(() -> cartoes.getAdapter().getItemCount() > 1);
        cartoes.measure(0, 0);
        cartoes.layout(0, 0, 1000, 2000);
        // as duas listas do servidor com os seus totais (a mais nova primeiro); a do kit escritório escolhida
        assertEquals("42|KIT CADERNOS|||R$: 24,00|", textos(cartoes.getChildAt(0)));
        assertEquals("40|KIT ESCRITORIO|||R$: 9,00|", textos(cartoes.getChildAt(1)));
        cartoes.getChildAt(1).performClick();
        View produtos = listas.findViewById(R.id.ListaDeVendasProdutosView);
        esperar(() -> produtos.getVisibility() == View.VISIBLE);
        listas.findViewById(R.id.ListaDeVendasProdutosConfirmar).performClick();
        esperar(() -> pedido.getPedido().getTotalDesconto() != 0);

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
        ociosa();
        AlertDialog abertura = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) abertura.findViewById(R.id.DialogCaixaAbertura_edValor)).setText("50,00");
        abertura.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        esperarProxima(PedidoVendaConsultaView.class).finish();
        // o caixa aberto hoje não é pedido para fechar como do dia anterior quando se volta às vendas
        principal.findViewById(R.id.menu_vendas).performClick();
        esperarProxima(PedidoVendaConsultaView.class);
        assertEquals(1, mServidor.consultar("select id from caixa where fk_terminal = 5 and fk_fechamento_usuario is null").size());
    }

    @Test
    public void caixaDeOntemAindaAbertoVendasAvisaENaoAbreOutro() throws Exception {
        MainView principal = abrirMainViewComControleDeCaixa();
        naBase("insert into caixa (_id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 5, 1, "
                + "strftime('%Y\\%m\\%d %H:%M:%S', 'now', 'localtime', '-1 day'))");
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
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        Dialog grade = abrirGradeDasCamisetas(pedido);
        digitarQuantidadeNaGrade(grade, 0, "2");
        digitarQuantidadeNaGrade(grade, 1, "3");
        grade.findViewById(R.id.DialogProdutoGrade_btnAdicionar).performClick();
        ociosa();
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
        String mensagem = esperarMensagem(pedido);
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(R.string.quantidade_maior_que_zero)));
        digitarQuantidadeNaGrade(grade, 1, "2");
        grade.findViewById(R.id.DialogProdutoGrade_btnAdicionar).performClick();
        ociosa();

        assertEquals(1, pedido.getPedido().getPedidoItens().size());
        assertEquals(Integer.valueOf(31), pedido.getPedido().getPedidoItens().get(0).getProdutoInteger());
        assertEquals(2f, pedido.getPedido().getPedidoItens().get(0).getQuantidade(), 0.001f);
    }

    // A grade das camisetas (P e M, cada tamanho um produto com preço e código de barras) como a importação a deixa;
    // a referência digitada no pedido abre a grade, que é devolvida com as linhas já dispostas
    private static Dialog abrirGradeDasCamisetas(PedidoVendaView pPedido) throws Exception {
        naBase("insert into produto (_id, descricao, status) values (30, 'CAMISETA P', 0)",
                "insert into produto (_id, descricao, status) values (31, 'CAMISETA M', 0)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (30, 30, 1, 20)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (31, 31, 1, 22)",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (30, 30, '7890000000030')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (31, 31, '7890000000031')",
                "insert into produto_grade (_id, descricao, referencia, status) values (1, 'CAMISETA', 'CAM', 0)",
                "insert into produto_grade_item (_id, fk_produto, fk_produto_grade) values (1, 30, 1)",
                "insert into produto_grade_item (_id, fk_produto, fk_produto_grade) values (2, 31, 1)");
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
        ociosa();
        // o estoque do tamanho (o da grade: sem o cálculo de estoque, zero)
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.DialogProdutoGradeQuantidade_tvEstoque)).getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.DialogProdutoGradeQuantidade_edQuantidade)).setText(pQuantidade);
        responder(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void referenciaSemProdutoNemGradeAvisa() throws Exception {
        PedidoVendaView pedido = novoPedido();
        digitarCodigo(pedido, "XY9");

        String mensagem = esperarMensagem(pedido);
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(R.string.produto_nao_encontrado)));
        assertNull(pedido.getPedidoItem().getProdutoInteger());
    }

    // Dois kits escritório (o caderno, a 12, com duas canetas cada) entram pelas quatro canetas; a diferença para o valor
    // dos dois kits vira acréscimo, e o pedido vale os dois kits
    @Test
    public void kitDigitadoEntraPelosSeusItensEValeOsKits() throws Exception {
        naBase("update produto set tipo = 0 where _id = " + DadosTeste.CADERNO,
                "insert into produto_kit (_id, descricao, fk_produto) values (1, 'KIT ESCRITORIO', " + DadosTeste.CADERNO + ")",
                "insert into produto_kit_item (_id, fk_produto_kit, fk_produto, quantidade) values (1, 1, " + DadosTeste.CANETA + ", 2)");
        Parametros.getInstace().setLancaItensKit(Tipos.LancaItensKit.SIM);
        gravarParametros();
        PedidoVendaView pedido = novoPedido();
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000011", "2");
        salvar(pedido);

        assertEquals("10,4;", linhas("select fk_produto, quantidade from pedido_item"));
        assertEquals("24;", linhas("select total_pedido from pedido"));
    }

    // A regra de desconto da importação (a partir de 10 canetas, 10%), carregada ao abrir o menu, vale para o item
    // digitado: o total na tela e o do pedido gravado já levam o desconto
    @Test
    public void descontoDaRegraCarregadaEntraNoItemENoTotalGravado() throws Exception {
        naBase("insert into pedido_desconto (_id, tipo, fk_produto, status, acimax_quantidade, acimax_desconto)"
                + " values (1, 0, " + DadosTeste.CANETA + ", 0, 10, 10)");
        PedidoDescontoVendaDB.mFirstTimeRunning = true;
        PedidoVendaView pedido = novoPedido();
        esperar(() -> !PedidoDescontoVendaDB.mFirstTimeRunning);
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "12");

        assertEquals("27", ((TextView) pedido.findViewById(R.id.tbTotalPedido)).getText().toString());
        salvar(pedido);
        assertEquals("1,3;", linhas("select fk_desc_auto, valor_desconto from pedido_item"));
        assertEquals("30,3,27;", linhas("select total_produto, total_desconto, total_pedido from pedido"));
    }

    // A regra de desconto múltiplo (3 peças entre canetas e cadernos, 5%) vale ao gravar: os dois itens levam o desconto
    @Test
    public void descontoMultiploDaRegraValeAoGravarOPedido() throws Exception {
        naBase("insert into pedido_desconto (_id, tipo, status, multi_quantidade, multi_desconto_variavel) values (2, 8, 0, 3, 5)",
                "insert into pedido_desconto_item (_id, fk_pedido_desconto, fk_produto, tipo) values (1, 2, " + DadosTeste.CANETA + ", 0)",
                "insert into pedido_desconto_item (_id, fk_pedido_desconto, fk_produto, tipo) values (2, 2, " + DadosTeste.CADERNO + ", 0)");
        PedidoDescontoVendaDB.mFirstTimeRunning = true;
        PedidoVendaView pedido = novoPedido();
        esperar(() -> !PedidoDescontoVendaDB.mFirstTimeRunning);
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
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
        naBase("update produto set desconto_maximo = 5 where _id = " + DadosTeste.CANETA);
        PedidoVendaView pedido = novoPedido();
        Parametros.getInstace().setDesconto(ParametrosTipos.DescontoTipo.PRODUTO);
        digitarItem(pedido, "7890000000010", "2");
        ((ListView) pedido.findViewById(R.id.lstPedidoVendaIten)).performItemClick(null, 0, 0);
        ociosa();
        acharLista(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        ociosa();

        Dialog item = ShadowDialog.getLatestDialog();
        EditText desconto = item.findViewById(R.id.VendaCadastroItem_edDescontoPerc);
        desconto.requestFocus();
        desconto.setText("8");
        item.findViewById(R.id.VendaCadastroItem_btnVoltar).performClick();
        ociosa();

        PedidoItem caneta = pedido.getPedido().getPedidoItens().get(0);
        assertEquals(pedido.getString(R.string.desconto_maximo_produto_x, caneta.getProdutoDescricao(), 5f), String.valueOf(desconto.getError()));
        assertEquals(0f, caneta.getDescontoPercentual(), 0.001f);
        assertEquals(5f, pedido.getPedido().getTotalPedido(), 0.001f);
    }

    // O menu, e as configurações passadas à baixa no PDV com controle de caixa (a entrada no modo servidor pôs a baixa
    // no Futura Server); o terminal 5 da loja está no aparelho e no servidor
    private MainView abrirMainViewComControleDeCaixa() throws Exception {
        gravarTerminal();
        noServidor("insert into terminal (id, cod_terminal, fk_empresa) values (5, 7, 1)");
        MainView principal = abrirMainView();
        ligarControleDeCaixa();
        return principal;
    }

    // Do menu (Vendas) à lista de pedidos e ao botão de pedido novo
    private static PedidoVendaView novoPedido() {
        PedidoVendaConsultaView lista = tocarEAbrir(abrirMainView(), R.id.menu_vendas, PedidoVendaConsultaView.class);
        return tocarEAbrir(lista, R.id.btn_novo, PedidoVendaView.class);
    }

    // O cliente e o tipo escolhidos, as canetas na quantidade dada, e o pedido gravado
    private static void gravarComCanetas(PedidoVendaView pPedido, String pQuantidade) throws Exception {
        escolherPrimeiro(pPedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolherPrimeiro(pPedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pPedido, "7890000000010", pQuantidade);
        salvar(pPedido);
    }

    // Código e quantidade digitados; o foco volta ao código (como o Enter faz) e o item é inserido
    private static void digitarItem(PedidoVendaView pPedido, String pCodigo, String pQuantidade) {
        EditText codigo = pPedido.findViewById(R.id.txtCodigoBarras);
        EditText quantidade = digitarCodigo(pPedido, pCodigo);
        quantidade.setText(pQuantidade);
        codigo.requestFocus();
        ociosa();
        pPedido.findViewById(R.id.imgBtnPedidoItemInserir).performClick();
        ociosa();
    }

    // O código digitado e o foco na quantidade, que carrega o produto no item
    private static EditText digitarCodigo(PedidoVendaView pPedido, String pCodigo) {
        EditText codigo = pPedido.findViewById(R.id.txtCodigoBarras);
        EditText quantidade = pPedido.findViewById(R.id.txtQtde);
        codigo.requestFocus();
        codigo.setText(pCodigo);
        quantidade.requestFocus();
        ociosa();
        return quantidade;
    }

    // Na lista, o pedido aberto pelo cartão e "Editar"
    private static PedidoVendaView reabrir(PedidoVendaConsultaView pLista) {
        RecyclerView cartoes = pLista.findViewById(R.id.rev_recyclerview_id);
        dispor(cartoes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a lista ignora toques a menos de 1,5 s do relógio
        cartoes.getChildAt(0).findViewById(R.id.parceiro).performClick();
        ociosa();
        ListView opcoes = acharLista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        opcoes.performItemClick(null, 1, 1);
        ociosa();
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

        String mensagem = esperarMensagem(pedido);
        assertTrue(mensagem, mensagem.endsWith(pedido.getString(pAviso)));
    }

    // Toca no campo de consulta e escolhe a primeira linha da lista que ele abre
    private static void escolherPrimeiro(View pCampo) {
        pCampo.performClick();
        ociosa();
        ListView lista = acharLista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(lista);
        lista.performItemClick(null, 0, 0);
        ociosa();
    }
}
