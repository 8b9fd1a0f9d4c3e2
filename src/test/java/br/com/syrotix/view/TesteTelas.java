package br.com.syrotix.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.CatalogoWTF;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;

import java.lang.reflect.Field;
import java.util.Map;

// Base dos testes de clientes, catálogo e lista escolar: o app partindo da base da primeira importação (com a
// empresa e o usuário padrão), o servidor substituto no ar e o MainView aberto; e os gestos do usuário nas telas
public abstract class TesteTelas extends TesteFuturaMobile {

    protected ServidorSubstituto mServidor;
    protected MainView mPrincipal;

    @Before
    public void partir() throws Exception {
        ControleAcesso.getInstance().logout();
        comoProcessoNovo();
        CatalogoWTF.limparPedidoEmDigitacao();
        PedidoWTF.limparPedidoEmDigitacao();
        mServidor = new ServidorSubstituto();
        Parametros parametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);
        concederPermissoes();
        ligarRede();
        mPrincipal = abrirMainView();
    }

    @After
    public void encerrar() {
        ControleAcesso.getInstance().logout();
        CatalogoWTF.limparPedidoEmDigitacao();
        PedidoWTF.limparPedidoEmDigitacao();
        mServidor.stop();
    }

    // Comandos na base do aparelho
    static void naBase(String... pComandos) throws Exception {
        for (String comando : pComandos)
            BaseDados.getInstance().execRawSQL(comando);
    }

    // Comandos na base do servidor
    void noServidor(String... pComandos) throws Exception {
        for (String comando : pComandos)
            mServidor.executar(comando);
    }

    static void ociosa() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void esperar(long pMilissegundos) {
        try {
            Thread.sleep(pMilissegundos);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // Cada teste é uma partida nova do app, como num processo novo: as bases abertas por outras linhas de execução
    // (as do AsyncTask ficam de um teste para o outro) e os replicadores síncronos (singletons) guardam a base do
    // teste anterior, já fechada, e recomeçam
    @SuppressWarnings("unchecked")
    private static void comoProcessoNovo() throws Exception {
        Field bases = BaseDados.class.getDeclaredField("Instance");
        bases.setAccessible(true);
        synchronized (BaseDados.class) {
            ((Map<String, BaseDados>) bases.get(null)).keySet().removeIf(nome -> !nome.startsWith(Thread.currentThread().getId() + "-"));
        }
        for (Class<?> classe : new Class<?>[]{melbeTec.replicador.core.ReplicadorSincronoRunnable.class,
                br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.class}) {
            Field instancia = classe.getDeclaredField("Instance");
            instancia.setAccessible(true);
            instancia.set(null, null);
        }
    }

    // As permissões que as telas pedem ao abrir, já concedidas pelo usuário
    private static void concederPermissoes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CALL_PHONE);
    }

    // A view do fragmento (página) da classe dada, dentro da tela
    static View pagina(FragmentActivity pTela, Class<? extends Fragment> pClasse) {
        for (Fragment fragmento : pTela.getSupportFragmentManager().getFragments()) {
            if (pClasse.isInstance(fragmento))
                return fragmento.getView();
        }
        throw new AssertionError("página não criada: " + pClasse.getSimpleName());
    }

    // Digita num campo como o usuário: entra nele, escreve e sai (os campos gravam no modelo ao perder o foco)
    static void digitar(View pRaiz, int pId, String pTexto) {
        View vista = pRaiz.findViewById(pId);
        EditText campo = vista instanceof Getlookup ? ((Getlookup) vista).getEditText() : (EditText) vista;
        campo.requestFocus();
        campo.setText(pTexto);
        campo.clearFocus();
        ociosa();
    }

    // Toca um botão habilitado
    static void tocar(View pRaiz, int pId) {
        View botao = pRaiz.findViewById(pId);
        assertTrue("botão desabilitado", botao.isEnabled());
        botao.performClick();
        ociosa();
    }

    // A vista com o texto dado (sem distinguir maiúsculas), depois de dispor as listas da página como na tela;
    // espera (até 10 s) as consultas que carregam a página em segundo plano
    static View achar(View pRaiz, String pTexto) {
        View achada = null;
        for (int i = 0; i < 100 && achada == null; i++) {
            if (i > 0)
                esperar(100);
            if (naTela(pRaiz, pTexto))
                achada = procurar(pRaiz, pTexto.toUpperCase());
        }
        assertNotNull("fora da tela: " + pTexto, achada);
        return achada;
    }

    // Se o texto está na página agora (sem esperar)
    static boolean naTela(View pRaiz, String pTexto) {
        ociosa();
        pRaiz.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        pRaiz.layout(0, 0, 720, 4000);
        return procurar(pRaiz, pTexto.toUpperCase()) != null;
    }

    private static View procurar(View pVista, String pTexto) {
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
    static void tocarTexto(View pRaiz, String pTexto) {
        View vista = achar(pRaiz, pTexto);
        while (!vista.hasOnClickListeners())
            vista = (View) vista.getParent();
        vista.performClick();
        ociosa();
    }

    // A linha (item de lista) da página que contém o texto dado
    static View linha(View pRaiz, String pTexto) {
        View vista = achar(pRaiz, pTexto);
        while (!(vista.getParent() instanceof AdapterView || vista.getParent() instanceof RecyclerView))
            vista = (View) vista.getParent();
        return vista;
    }

    // Toca um item do menu da toolbar da tela
    static void menu(Activity pTela, int pId) {
        Menu menu = ((Toolbar) pTela.findViewById(R.id.toolbar)).getMenu();
        assertNotNull("item de menu não disponível", menu.findItem(pId));
        menu.performIdentifierAction(pId, 0);
        ociosa();
    }

    // Toca um item da gaveta (menu lateral) da tela
    static void gaveta(Activity pTela, int pId) {
        ((NavigationView) pTela.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(pId, 0);
        ociosa();
    }
}
