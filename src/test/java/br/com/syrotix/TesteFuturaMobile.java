package br.com.syrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.MainView;
import br.com.syrotix.view.SelecaoOperacaoActivity;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.createdb.BaseDadosCriador;
import futura.android.replicador.br.controle.ReplicadorManager;

import melbeTec.controleacesso.ControleAcesso;

// Os testes rodam no FuturaMobile, que abre a base na partida; a base aberta fica em campos estáticos,
// então cada teste a fecha e apaga ao terminar, para o próximo partir de uma base nova
public abstract class TesteFuturaMobile {

    @After
    public void fecharBase() throws Exception {
        BaseDados.getInstance("FuturaMobile").beforeDeleteDb("FuturaMobile");
        BaseDadosCriador.DeleteDatabase(RuntimeEnvironment.getApplication(), "FuturaMobile");
        // a base que as linhas de execução em segundo plano (gravações) abriram, cada uma a sua, está fechada
        ((Map<?, ?>) campoEstatico(BaseDados.class, "Instance").get(null)).clear();
        // os replicadores síncronos únicos guardam a base aberta: o próximo teste cria outros
        campoEstatico(melbeTec.replicador.core.ReplicadorSincronoRunnable.class, "Instance").set(null, null);
        campoEstatico(br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.class, "Instance").set(null, null);
        // o MainView se registra para ouvir o login: o do teste terminado não ouve mais
        ControleAcesso.getInstance().setOnLogin(null);
        ControleAcesso.getInstance().logout();
        // a replicação automática (MainView) também: a linha de execução se encerra e o próximo MainView inicia outra
        Field gerente = campoEstatico(ReplicadorManager.class, "Instance");
        Object replicacao = gerente.get(null);
        if (replicacao != null) {
            Field linha = replicacao.getClass().getDeclaredField("mLinha");
            linha.setAccessible(true);
            Thread execucao = (Thread) linha.get(replicacao);
            if (execucao != null) {
                execucao.interrupt();
                execucao.join(5000);
            }
            gerente.set(null, null);
        }
    }

    private static Field campoEstatico(Class<?> pClasse, String pNome) throws NoSuchFieldException {
        Field campo = pClasse.getDeclaredField(pNome);
        campo.setAccessible(true);
        return campo;
    }

    // A activity de entrada, como o Android a abre na partida
    protected static SelecaoOperacaoActivity abrirEntrada() {
        SelecaoOperacaoActivity entrada = Robolectric.buildActivity(SelecaoOperacaoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return entrada;
    }

    // Abre a próxima tela que o app pediu (a da classe dada), como o Android a abriria
    protected static <T extends Activity> T abrirProxima(Class<T> pClasse) {
        Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nenhuma tela aberta", proxima);
        assertEquals(pClasse.getName(), proxima.getComponent().getClassName());
        T tela = Robolectric.buildActivity(pClasse, proxima).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tela;
    }

    // Da partida ao menu: a entrada no modo servidor, confirmada, abre o MainView (a base já importada)
    protected static MainView abrirMainView() {
        abrirEntrada().findViewById(R.id.btnConfirmar).performClick();
        return abrirProxima(MainView.class);
    }

    // Aparelho com rede: o replicador só chama o servidor quando a rede ativa tem acesso à internet
    protected static void ligarRede() {
        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capacidades = ShadowNetworkCapabilities.newInstance();
        shadowOf(capacidades).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(rede).setNetworkCapabilities(rede.getActiveNetwork(), capacidades);
    }

    // Espera (até 10 s) o aviso sobreposto que a BaseActivity mostra para o MensagemView; devolve o texto ou null
    protected static String esperarMensagem(View pRaiz) throws InterruptedException {
        String texto = null;
        for (int i = 0; i < 100 && texto == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texto = mensagemSobreposta(pRaiz);
        }
        return texto;
    }

    // O texto do aviso sobreposto da BaseActivity quando mostra uma mensagem (o progresso já oculto), ou null.
    // Lê os dois TextView do TextSwitcher: o ShadowViewAnimator do Robolectric guarda o filho exibido à parte
    // do showNext real, então o filho "atual" sob o Robolectric não é o que o setText preencheu
    protected static String mensagemSobreposta(View pView) {
        if (pView instanceof TextSwitcher) {
            ViewGroup linha = (ViewGroup) pView.getParent();
            boolean progresso = linha.getChildAt(0) instanceof ProgressBar && linha.getChildAt(0).getVisibility() == View.VISIBLE;
            if (!pView.isShown() || progresso)
                return null;
            StringBuilder texto = new StringBuilder();
            for (int i = 0; i < ((TextSwitcher) pView).getChildCount(); i++)
                texto.append(((TextView) ((TextSwitcher) pView).getChildAt(i)).getText());
            return texto.toString();
        }
        if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                String texto = mensagemSobreposta(((ViewGroup) pView).getChildAt(i));
                if (texto != null)
                    return texto;
            }
        }
        return null;
    }
}
