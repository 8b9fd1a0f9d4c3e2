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

import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;

import zxing.ZXingScannerView;

// Base dos testes dos processos de pedidos do servidor (conferência, separação, entrega, retira): o servidor
// substituto com os pedidos 701 e 702 de hoje, a base da primeira importação com a empresa e o tipo de pedido
// padrão, e os produtos dos pedidos na base local (como a sincronização os traz)
public abstract class TestePedidosServidor extends TesteFuturaMobile {

    protected ServidorSubstituto mServidor;

    @Before
    public void iniciarServidor() throws Exception {
        ControleAcesso.getInstance().logout();
        // o replicador único guarda a base do teste anterior, já fechada
        for (Class<?> replicador : new Class<?>[] { melbeTec.replicador.core.ReplicadorSincronoRunnable.class,
                br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.class }) {
            Field instancia = replicador.getDeclaredField("Instance");
            instancia.setAccessible(true);
            instancia.set(null, null);
        }
        mServidor = new ServidorSubstituto();
        Parametros parametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);
        String[] comandos = {
                "insert into cadastro (_id, chk_cliente, razao_social, fantasia, status, data_cadastro) values (3, 'S', 'MERCADO BOM PRECO LTDA', 'BOM PRECO', 0, '2024-03-05')",
                "insert into cadastro (_id, chk_transportadora, razao_social, fantasia, status, data_cadastro) values (701, 'S', 'TRANSPORTES RAPIDO LTDA', 'RAPIDO', 0, '2024-05-02')",
                "insert into produto (_id, descricao, status) values (1, 'CAFE TORRADO 500G', 0)",
                "insert into produto (_id, descricao, status) values (2, 'ARROZ TIPO 1 5KG', 0)",
                "insert into produto (_id, descricao, status) values (3, 'DETERGENTE NEUTRO 500ML', 0)",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (1, 1, '7891000100103')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (2, 2, '7896006711117')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (3, 3, '7891022100341')"};
        for (String comando : comandos) {
            BaseDados.getInstance().execRawSQL(comando);
        }
        // as permissões que o usuário já deu ao app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.VIBRATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
        ligarRede();
    }

    @After
    public void encerrarServidor() throws Exception {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
        ControleAcesso.getInstance().logout();
        mServidor.stop();
        // a BaseDados guarda uma base por thread: as das threads de fundo (gravação, replicador), que voltam do pool
        // no teste seguinte, saem do mapa com a base deste teste
        Field campo = BaseDados.class.getDeclaredField("Instance");
        campo.setAccessible(true);
        String principal = BaseDados.getNameBasebyThread("FuturaMobile");
        ((Map<?, ?>) campo.get(null)).keySet().removeIf(nome -> !nome.equals(principal));
    }

    // Espera (até 10 s) a condição, rodando o looper principal
    protected static void esperar(Callable<Boolean> pCondicao) throws Exception {
        for (int i = 0; i < 100 && !pCondicao.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        Dialog filtros = ShadowDialog.getLatestDialog();
        assertNotNull("a consulta não abriu os filtros", filtros);
        filtros.findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        final RecyclerView lista = pConsulta.findViewById(pLista);
        View raiz = pConsulta.findViewById(android.R.id.content);
        esperar(() -> lista.getAdapter().getItemCount() > 0 || mensagemSobreposta(raiz) != null);
        assertNull(mensagemSobreposta(raiz));
        return pConsulta;
    }

    // Toca "abrir" no cartão da posição dada da lista da consulta
    protected static void abrirCartao(Activity pConsulta, int pPosicao) {
        RecyclerView lista = pConsulta.findViewById(R.id.recyclerView);
        dispor(lista);
        lista.findViewHolderForAdapterPosition(pPosicao).itemView.findViewById(R.id.actionAbrir).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // O primeiro campo de texto da view (um diálogo de digitação sem id)
    protected static EditText primeiroCampo(View pView) {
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

    // Mede e dispõe a lista, para os itens terem as suas views
    protected static void dispor(View pLista) {
        pLista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        pLista.layout(0, 0, 1000, 4000);
    }

    // Espera a tela que o app abriu
    protected static <T extends Activity> T esperarProxima(Activity pAtual, Class<T> pClasse) throws Exception {
        esperar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || mensagemSobreposta(pAtual.findViewById(android.R.id.content)) != null);
        assertNull(mensagemSobreposta(pAtual.findViewById(android.R.id.content)));
        assertNotNull("nenhuma tela aberta", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        return abrirProxima(pClasse);
    }

    // Volta à tela que já está aberta (a consulta), como o Android entrega a intent à instância que a tela tem
    protected static void voltarPara(Activity pTela) {
        Intent volta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nenhuma tela aberta", volta);
        assertEquals(pTela.getClass().getName(), volta.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(pTela, volta);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Toca um item do menu da toolbar da tela
    protected static void tocarMenu(Activity pTela, int pItem) {
        ((Toolbar) pTela.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(pItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Digita o código no campo e tecla Enter
    protected static void digitarCodigo(EditText pCampo, String pCodigo) {
        pCampo.setText(pCodigo);
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Espera o valor no servidor (ou um aviso na tela, que falha o teste)
    protected void esperarServidor(Activity pTela, Object pEsperado, String pSQL) throws Exception {
        View raiz = pTela.findViewById(android.R.id.content);
        esperar(() -> String.valueOf(pEsperado).equals(String.valueOf(servidor(pSQL))) || mensagemSobreposta(raiz) != null);
        assertNull(mensagemSobreposta(raiz));
        assertEquals(String.valueOf(pEsperado), String.valueOf(servidor(pSQL)));
    }

    // Abre o leitor de câmera (substituto) que a tela pediu e lê nele os códigos
    protected static <T extends Activity> T lerNaCamera(Intent pPedida, Class<T> pLeitor, BarcodeFormat pFormato, String... pCodigos) {
        assertEquals(pLeitor.getName(), pPedida.getComponent().getClassName());
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        T leitor = Robolectric.buildActivity(pLeitor, pPedida).setup().get();
        for (String codigo : pCodigos) {
            // a leitura é liberada 2 s depois de a câmera ligar
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ZXingScannerView camera = leitor.findViewById(R.id.DialogBarcodeView_cameraSourceLaser);
            assertTrue(camera.entregarLeitura(new Result(codigo, null, null, pFormato)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return leitor;
    }

    protected Object servidor(String pSQL, Object... pParametros) throws Exception {
        return mServidor.consultar(pSQL, pParametros).get(0).values().iterator().next();
    }
}
