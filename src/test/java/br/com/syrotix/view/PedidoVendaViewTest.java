package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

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
                "insert into produto_lista_item (id, fk_produto_lista, fk_produto, quantidade) values (41, 40, 10, 4)");
        PedidoVendaView pedido = novoPedido();
        Parametros.getInstace().setTipoListaPadrao(Tipos.TipoLista.LISTA_VENDA);
        Parametros.getInstace().setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA);
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        pedido.findViewById(R.id.pedido_venda_item_lista).performClick();
        ociosa();

        ListaDeVendasView listas = esperarProxima(ListaDeVendasView.class);
        RecyclerView cartoes = listas.findViewById(R.id.ListaDeVendasListasRecyclerView);
        esperar(() -> cartoes.getAdapter().getItemCount() > 0);
        cartoes.measure(0, 0);
        cartoes.layout(0, 0, 1000, 2000);
        cartoes.getChildAt(0).performClick();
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

        esperarProxima(PedidoVendaConsultaView.class);
        assertEquals(1, mServidor.consultar("select id from caixa where fk_terminal = 5 and fk_fechamento_usuario is null").size());
    }

    @Test
    public void caixaDeOntemAindaAbertoVendasAvisaENaoAbreOutro() throws Exception {
        MainView principal = abrirMainViewComControleDeCaixa();
        naBase("insert into caixa (_id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 5, 1, "
                + "strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime', '-1 day'))");
        principal.findViewById(R.id.menu_vendas).performClick();

        String mensagem = esperarMensagem(principal.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(principal.getString(R.string.necessario_fechar_caixa_dia_anterior)));
        assertTrue(mServidor.consultar("select id from caixa").isEmpty());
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
