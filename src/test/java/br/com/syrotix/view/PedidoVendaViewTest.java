package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;

import melbeTec.model.geral.Parametros;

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
        gravarPedidoNovo("3");

        assertEquals("2,1,1,7.5;", linhas("select fk_cadastro, fk_tipo_pedido, fk_tabela_preco, total_pedido from pedido"));
        assertEquals("10,3,2.5;", linhas("select fk_produto, quantidade, valor_unitario from pedido_item"));
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        assertEquals(1, ((RecyclerView) lista.findViewById(R.id.rev_recyclerview_id)).getAdapter().getItemCount());
    }

    @Test
    public void pedidoReabertoRecebeItemPelaCameraEGravaAMudanca() throws Exception {
        gravarPedidoNovo("1");

        // na lista, o pedido aberto pelo cartão e "Editar"
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        RecyclerView cartoes = lista.findViewById(R.id.rev_recyclerview_id);
        dispor(cartoes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a lista ignora toques a menos de 1,5 s do relógio
        cartoes.getChildAt(0).findViewById(R.id.parceiro).performClick();
        ociosa();
        ListView opcoes = acharLista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        opcoes.performItemClick(null, 1, 1);
        ociosa();
        PedidoVendaView pedido = abrirProxima(PedidoVendaView.class);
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

    // Do menu (Vendas) à lista de pedidos e ao botão de pedido novo
    private static PedidoVendaView novoPedido() {
        PedidoVendaConsultaView lista = tocarEAbrir(abrirMainView(), R.id.menu_vendas, PedidoVendaConsultaView.class);
        return tocarEAbrir(lista, R.id.btn_novo, PedidoVendaView.class);
    }

    // O pedido novo do cliente, do tipo padrão, com a quantidade dada de canetas pelo código, gravado
    private static void gravarPedidoNovo(String pQuantidade) throws Exception {
        PedidoVendaView pedido = novoPedido();
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolherPrimeiro(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", pQuantidade);
        salvar(pedido);
    }

    // Código e quantidade digitados; o foco volta ao código (como o Enter faz) e o item é inserido
    private static void digitarItem(PedidoVendaView pPedido, String pCodigo, String pQuantidade) {
        EditText codigo = pPedido.findViewById(R.id.txtCodigoBarras);
        EditText quantidade = pPedido.findViewById(R.id.txtQtde);
        codigo.requestFocus();
        codigo.setText(pCodigo);
        quantidade.requestFocus();
        ociosa();
        quantidade.setText(pQuantidade);
        codigo.requestFocus();
        ociosa();
        pPedido.findViewById(R.id.imgBtnPedidoItemInserir).performClick();
        ociosa();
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
