package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.model.geral.Parametros;

import zxing.ZXingScannerView;

// Pedidos lidos pelo QR code (leitor de câmera substituto) nas consultas que abrem os leitores
@RunWith(RobolectricTestRunner.class)
public class QrCodePedidoTest extends TestePedidosServidor {

    @After
    public void restaurarLeitor() {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
    }

    // Abre o leitor pelo menu da consulta, lê os códigos e devolve o resultado à consulta
    private Activity ler(Activity pConsulta, Class<? extends Activity> pLeitor, String... pCodigos) {
        tocarMenu(pConsulta, R.id.action_qrcode);
        Intent pedida = shadowOf(pConsulta).getNextStartedActivityForResult().intent;
        assertEquals(pLeitor.getName(), pedida.getComponent().getClassName());
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        Activity leitor = Robolectric.buildActivity(pLeitor, pedida).setup().get();
        for (String codigo : pCodigos) {
            // a leitura é liberada 2 s depois de a câmera ligar
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ZXingScannerView camera = leitor.findViewById(R.id.DialogBarcodeView_cameraSourceLaser);
            assertTrue(camera.entregarLeitura(new Result(codigo, null, null, BarcodeFormat.CODE_128)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return leitor;
    }

    private static void devolver(Activity pConsulta, Activity pLeitor) {
        shadowOf(pConsulta).receiveResult(new Intent(pConsulta, pLeitor.getClass()), shadowOf(pLeitor).getResultCode(), shadowOf(pLeitor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // O pedido lido na consulta abre as opções do processo (iniciar, editar, visualizar)
    private void lerEAbrirOpcoes(int pMenu, Class<? extends Activity> pConsulta, Class<? extends Activity> pLeitor) throws Exception {
        Activity consulta = abrirConsulta(pMenu, pConsulta);
        Activity leitor = ler(consulta, pLeitor, "702");
        assertTrue(leitor.isFinishing());
        devolver(consulta, leitor);
        AlertDialog opcoes = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(opcoes);
        assertTrue(opcoes.isShowing());
        assertEquals(3, opcoes.getListView().getAdapter().getCount());
    }

    @Test
    public void qrCodeDaConferenciaAbreOPedido() throws Exception {
        lerEAbrirOpcoes(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class, QrCodePedidoConferenciaActivity.class);
    }

    @Test
    public void qrCodeDaSeparacaoAbreOPedido() throws Exception {
        lerEAbrirOpcoes(R.id.menu_separacao, PedidoSeparacaoConsultaView.class, QrCodePedidoSeparacaoActivity.class);
    }

    @Test
    public void qrCodesMarcamOsPedidosDoEnvio() throws Exception {
        PedidoEntregaTranspEnvioConsultaView consulta = abrirPelaEscolha(R.id.menu_entrega_transportadora, PedidoEntregaTranspEscolhaView.class,
                R.id.buttonEnviarTransp, PedidoEntregaTranspEnvioConsultaView.class, R.id.consulta_principal_recycler_view);

        Activity leitor = ler(consulta, QrCodePedidoListaActivity.class, "701", "702");
        leitor.findViewById(R.id.qr_activity_floatingbutton).performClick();
        devolver(consulta, leitor);
        assertEquals(2, consulta.getControle().mPedidos.size());
    }

    @Test
    public void qrCodeDePedidoForaDaConsultaAvisa() throws Exception {
        PedidoConferenciaVendaConsultaView consulta = abrirConsulta(R.id.menu_conferenciaprocessovenda, PedidoConferenciaVendaConsultaView.class);
        devolver(consulta, ler(consulta, QrCodePedidoConferenciaActivity.class, "999"));
        String texto = esperarMensagem(consulta.findViewById(android.R.id.content));
        assertTrue(texto, texto.endsWith(consulta.getString(R.string.pedido_nao_encontrado_consulta)));
    }
}
