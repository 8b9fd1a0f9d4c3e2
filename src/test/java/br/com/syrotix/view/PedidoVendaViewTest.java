package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;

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
    public void encerrar() {
        ControleAcesso.getInstance().logout();
        PedidoWTF.limparPedidoEmDigitacao();
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
        mServidor.stop();
    }

    @Test
    public void pedidoNovoComItemPorCodigoGravaNaBaseEVoltaALista() throws Exception {
        PedidoVendaView pedido = novoPedido();
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "3");
        salvar(pedido);

        assertEquals("2,1,1,7.5;", linhas("select fk_cadastro, fk_tipo_pedido, fk_tabela_preco, total_pedido from pedido"));
        assertEquals("10,3,2.5;", linhas("select fk_produto, quantidade, valor_unitario from pedido_item"));
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        assertEquals(1, ((RecyclerView) lista.findViewById(R.id.rev_recyclerview_id)).getAdapter().getItemCount());
    }

    @Test
    public void pedidoReabertoRecebeItemPelaCameraEGravaAMudanca() throws Exception {
        PedidoVendaView pedido = novoPedido();
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_cliente_fantasia));
        escolher(pedido.findViewById(R.id.pedidovenda_cadastro_view_tipo_pedido));
        digitarItem(pedido, "7890000000010", "1");
        salvar(pedido);

        // na lista, o pedido aberto pelo cartão e "Editar"
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        RecyclerView cartoes = lista.findViewById(R.id.rev_recyclerview_id);
        cartoes.measure(0, 0);
        cartoes.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a lista ignora toques a menos de 1,5 s do relógio
        cartoes.getChildAt(0).findViewById(R.id.parceiro).performClick();
        idle();
        ListView opcoes = achaLista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        opcoes.performItemClick(null, 1, 1);
        idle();
        pedido = abrirProxima(PedidoVendaView.class);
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

    // Do menu (Vendas) à lista de pedidos e ao botão de pedido novo
    private static PedidoVendaView novoPedido() {
        abrirMainView().findViewById(R.id.menu_vendas).performClick();
        idle();
        PedidoVendaConsultaView lista = abrirProxima(PedidoVendaConsultaView.class);
        lista.findViewById(R.id.btn_novo).performClick();
        idle();
        return abrirProxima(PedidoVendaView.class);
    }

    // Código e quantidade digitados; o foco volta ao código (como o Enter faz) e o item é inserido
    private static void digitarItem(PedidoVendaView pPedido, String pCodigo, String pQuantidade) {
        EditText codigo = pPedido.findViewById(R.id.txtCodigoBarras);
        EditText quantidade = pPedido.findViewById(R.id.txtQtde);
        codigo.requestFocus();
        codigo.setText(pCodigo);
        quantidade.requestFocus();
        idle();
        quantidade.setText(pQuantidade);
        codigo.requestFocus();
        idle();
        pPedido.findViewById(R.id.imgBtnPedidoItemInserir).performClick();
        idle();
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

    static ListView achaLista(View pView) {
        if (pView instanceof ListView)
            return (ListView) pView;
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                ListView lista = achaLista(((ViewGroup) pView).getChildAt(i));
                if (lista != null)
                    return lista;
            }
        return null;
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
