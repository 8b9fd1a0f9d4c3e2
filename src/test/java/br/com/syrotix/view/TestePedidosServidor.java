package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.model.geral.Parametros;

import zxing.ZXingScannerView;

// Base dos testes dos processos de pedidos do servidor (conferência, separação, entrega, retira): o servidor
// substituto com os pedidos 701 e 702 de hoje, a base da primeira importação com a empresa e o tipo de pedido
// padrão, e os produtos dos pedidos na base local (como a sincronização os traz)
public abstract class TestePedidosServidor extends TesteFuturaMobile {

    @Before
    public void iniciarPedidosServidor() throws Exception {
        Parametros parametros = iniciarComImportacao();
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        // Empresa, tipo de pedido and usuário are set before this call so all three are saved.
        gravarParametros();
        // Each product has exactly one barcode, so a scanned code maps to a single product.
        naBase("insert into cadastro (_id, chk_cliente, razao_social, fantasia, status, data_cadastro) values (3, 'S', 'MERCADO BOM PRECO LTDA', 'BOM PRECO', 0, '2024-03-05')",
                "insert into cadastro (_id, chk_transportadora, razao_social, fantasia, status, data_cadastro) values (701, 'S', 'TRANSPORTES RAPIDO LTDA', 'RAPIDO', 0, '2024-05-02')",
                "insert into produto (_id, descricao, status) values (1, 'CAFE TORRADO 500G', 0)",
                "insert into produto (_id, descricao, status) values (2, 'ARROZ TIPO 1 5KG', 0)",
                "insert into produto (_id, descricao, status) values (3, 'DETERGENTE NEUTRO 500ML', 0)",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (1, 1, '7891000100103')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (2, 2, '7896006711117')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (3, 3, '7891022100341')");
        // as permissões que o usuário já deu ao app: as do menu e das telas, e as do armazenamento e da impressora
        concederPermissoes();
        // Granted on the application shadow on top of concederPermissoes, so storage and printer
        // access are never requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT);
    }

    // Do menu à consulta: toca o módulo, confirma os filtros que a consulta abre e espera a lista
    protected static <T extends Activity> T abrirConsulta(int pMenu, Class<T> pClasse) throws Exception {
        abrirMainView().findViewById(pMenu).performClick();
        return filtrar(abrirProxima(pClasse), R.id.recyclerView);
    }

    // Do menu, pela tela de escolha (enviar ou entregar), à consulta com a lista carregada
    protected static <T extends Activity> T abrirPelaEscolha(int pMenu, Class<? extends Activity> pEscolha, int pBotao, Class<T> pConsulta,
                                                             int pLista) throws Exception {
        abrirMainView().findViewById(pMenu).performClick();
        abrirProxima(pEscolha).findViewById(pBotao).performClick();
        return filtrar(abrirProxima(pConsulta), pLista);
    }

    // Confirma os filtros que a consulta abriu e espera a lista
    protected static <T extends Activity> T filtrar(T pConsulta, int pLista) throws Exception {
        // The filter dialog is the latest one the screen opened on start. Without it the test
        // fails here.
        Dialog filtros = ShadowDialog.getLatestDialog();
        assertNotNull("a consulta não abriu os filtros", filtros);
        filtros.findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        final RecyclerView lista = pConsulta.findViewById(pLista);
        View raiz = pConsulta.findViewById(android.R.id.content);
        // Waits for at least one row or an overlay message. The null check then turns an error
        // into a failure that shows the message, not a timeout. The list must already have an
        // adapter.
        esperar(() -> lista.getAdapter().getItemCount() > 0 || mensagemSobreposta(raiz) != null);
        assertNull(mensagemSobreposta(raiz));
        return pConsulta;
    }

    // Toca "abrir" no cartão da posição dada da lista da consulta
    protected static void abrirCartao(Activity pConsulta, int pPosicao) {
        RecyclerView lista = pConsulta.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the list is
        // laid out first.
        dispor(lista);
        lista.findViewHolderForAdapterPosition(pPosicao).itemView.findViewById(R.id.actionAbrir).performClick();
        ociosa();
    }

    // O primeiro campo de texto da view (um diálogo de digitação sem id)
    protected static EditText primeiroCampo(View pView) {
        // Depth-first search that returns the first EditText found. Returns null when there is
        // none.
        if (pView instanceof EditText)
            return (EditText) pView;
        if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                EditText campo = primeiroCampo(((ViewGroup) pView).getChildAt(i));
                if (campo != null)
                    return campo;
            }
        }
        return null;
    }

    // Espera a tela que o app abriu
    protected static <T extends Activity> T esperarProxima(Activity pAtual, Class<T> pClasse) throws Exception {
        // peek does not consume the intent, so abrirProxima can still take it afterwards.
        esperar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || mensagemSobreposta(pAtual) != null);
        assertNull(mensagemSobreposta(pAtual));
        assertNotNull("nenhuma tela aberta", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        return abrirProxima(pClasse);
    }

    // Volta à tela que já está aberta (a consulta), como o Android entrega a intent à instância que a tela tem
    protected static void voltarPara(Activity pTela) {
        // This consumes the intent and hands it to the existing instance instead of building a
        // second one.
        Intent volta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nenhuma tela aberta", volta);
        assertEquals(pTela.getClass().getName(), volta.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(pTela, volta);
        ociosa();
    }

    // Digita o código no campo e tecla Enter
    protected static void digitarCodigo(EditText pCampo, String pCodigo) {
        pCampo.setText(pCodigo);
        // Both key down and key up are sent, so a listener acting on either one sees the Enter.
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ociosa();
    }

    // Espera o valor no servidor (ou um aviso na tela, que falha o teste)
    protected void esperarServidor(Activity pTela, Object pEsperado, String pSQL) throws Exception {
        View raiz = pTela.findViewById(android.R.id.content);
        // Compared as text, so Integer 2, Long 2 and "2" all match, and null only matches "null".
        esperar(() -> String.valueOf(pEsperado).equals(String.valueOf(servidor(pSQL))) || mensagemSobreposta(raiz) != null);
        assertNull(mensagemSobreposta(raiz));
        assertEquals(String.valueOf(pEsperado), String.valueOf(servidor(pSQL)));
    }

    // Abre o leitor de câmera (substituto) que a tela pediu e lê nele os códigos
    protected static <T extends Activity> T lerNaCamera(Intent pPedida, Class<T> pLeitor, BarcodeFormat pFormato, String... pCodigos) {
        assertEquals(pLeitor.getName(), pPedida.getComponent().getClassName());
        // Set before the reader is built so it opens in barcode mode.
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        T leitor = Robolectric.buildActivity(pLeitor, pPedida).setup().get();
        for (String codigo : pCodigos) {
            // a leitura é liberada 2 s depois de a câmera ligar
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ZXingScannerView camera = leitor.findViewById(R.id.DialogBarcodeView_cameraSourceLaser);
            // true means the reader accepted the read.
            assertTrue(camera.entregarLeitura(new Result(codigo, null, null, pFormato)));
            ociosa();
        }
        return leitor;
    }

    protected Object servidor(String pSQL, Object... pParametros) throws Exception {
        // Value of the first column of the first row. Throws when the query returns no rows.
        return mServidor.consultar(pSQL, pParametros).get(0).values().iterator().next();
    }
}
