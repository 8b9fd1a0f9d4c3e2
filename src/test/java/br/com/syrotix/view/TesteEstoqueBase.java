package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.barcodereader.BarcodeCaptureActivity;
import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;

import zxing.ZXingScannerView;

// Base dos testes do estoque, das listas de produtos, da reposição e das imagens: a base como a primeira importação
// a deixa, com o usuário padrão do aparelho e o leitor de código de barras da câmera; o servidor substituto no ar
public abstract class TesteEstoqueBase extends TesteFuturaMobile {

    protected ServidorSubstituto mServidor;
    // A tela do módulo aberta pelo menu, para voltar a ela depois do cadastro
    protected ActivityController<? extends Activity> mModulo;

    @Before
    public void iniciarServidor() throws Exception {
        ControleAcesso.getInstance().logout();
        mServidor = new ServidorSubstituto();
        Parametros parametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        parametros.setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.BARCODE);
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ligarRede();
    }

    @After
    public void pararServidor() {
        Parametros.getInstace().setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras.GOOGLE);
        mServidor.stop();
    }

    // Do menu à tela do módulo
    protected <T extends Activity> T abrirModulo(int pMenuId, Class<T> pClasse) {
        abrirMainView().findViewById(pMenuId).performClick();
        Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(pClasse.getName(), proxima.getComponent().getClassName());
        ActivityController<T> modulo = Robolectric.buildActivity(pClasse, proxima).setup();
        mModulo = modulo;
        shadowOf(Looper.getMainLooper()).idle();
        return modulo.get();
    }

    // De volta à tela do módulo, que se refaz ao voltar
    protected void voltarAoModulo() {
        mModulo.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Digita no campo e sai dele, como quem passa ao próximo campo (os bindings gravam ao perder o foco)
    protected static void digitar(EditText pCampo, String pTexto) {
        pCampo.requestFocus();
        pCampo.setText(pTexto);
        pCampo.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void digitar(Activity pTela, int pId, String pTexto) {
        View campo = pTela.findViewById(pId);
        digitar(campo instanceof Getlookup ? ((Getlookup) campo).getEditText() : (EditText) campo, pTexto);
    }

    protected static String texto(Activity pTela, int pId) {
        return ((TextView) pTela.findViewById(pId)).getText().toString();
    }

    protected static void tocar(Activity pTela, int pId) {
        pTela.findViewById(pId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Toca no item da barra de ferramentas da tela (Salvar...)
    protected static void tocarMenu(Activity pTela, int pItemId) {
        ((Toolbar) pTela.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(pItemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Salva o cadastro e espera a gravação (em segundo plano) fechar a tela
    protected static void salvar(Activity pCadastro) throws InterruptedException {
        tocarMenu(pCadastro, R.id.menu_cadastro_salvar);
        esperar(pCadastro::isFinishing);
        assertTrue("o cadastro não foi gravado: " + mensagemSobreposta(pCadastro.findViewById(android.R.id.content)), pCadastro.isFinishing());
    }

    // Escolhe, no diálogo aberto (submenu, consulta), a linha que mostra o texto dado
    protected static void escolher(String pTexto) {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ListView lista = lista(dialogo.getWindow().getDecorView());
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View linha = lista.getAdapter().getView(i, null, lista);
            if (textos(linha).contains(pTexto)) {
                lista.performItemClick(linha, i, lista.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("sem a linha " + pTexto + " no diálogo");
    }

    // Responde "Sim" à confirmação aberta
    protected static void confirmar() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ListView lista(View pView) {
        if (pView instanceof ListView)
            return (ListView) pView;
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                ListView lista = lista(((ViewGroup) pView).getChildAt(i));
                if (lista != null)
                    return lista;
            }
        return null;
    }

    // Os textos da linha (ou de toda a vista), separados por |
    protected static String textos(View pView) {
        if (pView instanceof TextView)
            return ((TextView) pView).getText() + "|";
        StringBuilder texto = new StringBuilder();
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
                texto.append(textos(((ViewGroup) pView).getChildAt(i)));
        return texto.toString();
    }

    // A tela de leitura aberta pelo botão da câmera: a câmera lê os códigos dados
    protected static <T extends BarcodeCaptureActivity> T lerCodigos(Class<T> pTela, String... pCodigos) {
        T captura = abrirProxima(pTela);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (String codigo : pCodigos) {
            assertTrue(((ZXingScannerView) captura.findViewById(R.id.DialogBarcodeView_cameraSourceLaser))
                    .entregarLeitura(new Result(codigo, null, null, BarcodeFormat.EAN_13)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return captura;
    }

    // Pelo menu lateral, a replicação envia ao servidor o que está pendente; devolve o aviso mostrado
    protected static String sincronizar(Activity pTela) throws InterruptedException {
        ((NavigationView) pTela.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_replicacao, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ReplicacaoView replicacao = abrirProxima(ReplicacaoView.class);
        replicacao.findViewById(R.id.main_replicacao_btnEnviarAguardandoEnvio).performClick();
        return esperarMensagem(replicacao.findViewById(android.R.id.content));
    }

    protected static String aviso(Activity pTela) throws InterruptedException {
        return esperarMensagem(pTela.findViewById(android.R.id.content));
    }

    // Espera (até 10 s) a condição, rodando a fila principal (respostas do servidor, tarefas em segundo plano)
    protected static void esperar(BooleanSupplier pCondicao) throws InterruptedException {
        for (int i = 0; i < 100 && !pCondicao.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Primeira coluna da primeira linha da consulta na base do aparelho (null sem linhas)
    protected static String local(String pSQL) {
        Cursor cursor;
        try {
            cursor = BaseDados.getInstance().select(pSQL, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (cursor == null)
            return null;
        try {
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
}
