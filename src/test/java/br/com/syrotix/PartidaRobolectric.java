package br.com.syrotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import br.com.syrotix.servidor.NuvemSubstituta;
import br.com.syrotix.servidor.ServidorSubstituto;
import br.com.syrotix.view.SelecaoOperacaoActivity;

import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.replicador.api.NetworkUtils;

// Partida do programa no Robolectric, o hospedeiro aqui, como o Android faria (não é um teste):
// sobe o servidor ERP substituto (e a API de nuvem substituta) em portas livres do loopback, deixa o Robolectric criar o FuturaMobile e a
// activity de entrada, roda o looper principal e, a cada tela mostrada, salva o retrato em target/partida/
// e imprime os textos dela. Sem parâmetros na base, a entrada abre a tela de token.
public class PartidaRobolectric {

    /**
     * Runs the single Partida test outside a build tool. The exit code is 0 on success and 1 if it
     * failed, with each failure's trace on stderr.
     */
    public static void main(String[] args) {
        Result resultado = new JUnitCore().run(Partida.class);
        for (Failure falha : resultado.getFailures()) {
            System.err.println(falha.getTrace());
        }
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes View.draw actually paint pixels into the screenshot bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Partida {

        @Test
        public void partir() throws Exception {
            ServidorSubstituto servidor = new ServidorSubstituto();
            // Port 0 asks for a free port, and start returns the one that was bound.
            int porta = servidor.start(0);
            NuvemSubstituta nuvem = new NuvemSubstituta();
            int portaNuvem = nuvem.start(0);
            System.out.println("Servidor ERP substituto em 127.0.0.1:" + porta + ", API de nuvem substituta em 127.0.0.1:" + portaNuvem);
            // os ajustes do próprio app apontados para os substitutos: o servidor (na memória, pois a base
            // ainda não tem parâmetros) e o endereço da API de nuvem da importação por token
            Parametros parametros = Parametros.getInstace();
            parametros.setServidor_iplocal("127.0.0.1");
            parametros.setServidor_portalocal(porta);
            parametros.setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_LOCAL);
            // The token import reads the cloud API address from this preference, so it has to be
            // in place before the entry activity starts.
            FuncoesUteis.setStringSharedPreferences(NetworkUtils.PREF_URL_API, "http://127.0.0.1:" + portaNuvem + "/");
            // um aparelho com rede
            ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capacidades = ShadowNetworkCapabilities.newInstance();
            shadowOf(capacidades).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // The activity's network capabilities are marked as having internet, so network checks
            // in the app pass.
            shadowOf(rede).setNetworkCapabilities(rede.getActiveNetwork(), capacidades);

            Activity tela = Robolectric.buildActivity(SelecaoOperacaoActivity.class).setup().get();
            File pasta = new File("target/partida");
            pasta.mkdirs();
            // Stops at 10 screens so a loop of screens opening one another cannot run forever.
            for (int n = 1; tela != null && n <= 10; n++) {
                // The main looper runs until idle first, so the screen captured has already run
                // its posted work.
                shadowOf(Looper.getMainLooper()).idle();
                mostrar(tela, new File(pasta, n + "-" + tela.getClass().getSimpleName() + ".png"));
                // Each call consumes one started intent. A null result means the last screen
                // opened nothing, and the run ends.
                Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                tela = proxima == null ? null
                        : Robolectric.buildActivity(Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class), proxima).setup().get();
            }
            // The cloud stub is stopped before the ERP server, the reverse of their start order.
            nuvem.stop();
            servidor.stop();
        }

        private static void mostrar(Activity pTela, File pArquivo) throws Exception {
            View raiz = pTela.getWindow().getDecorView();
            // The decor view is measured and laid out at 720x1280 explicitly, so the draw has real
            // sizes to use.
            raiz.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            raiz.layout(0, 0, 720, 1280);
            Bitmap retrato = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            raiz.draw(new Canvas(retrato));
            try (FileOutputStream saida = new FileOutputStream(pArquivo)) {
                // PNG ignores the quality argument; 100 makes no difference to the output.
                retrato.compress(Bitmap.CompressFormat.PNG, 100, saida);
            }
            System.out.println("== " + pTela.getClass().getName() + " (" + pArquivo + ")");
            imprimirTextos(raiz);
        }

        private static void imprimirTextos(View pView) {
            // An invisible view hides its whole subtree, so its children's texts are not printed.
            if (pView.getVisibility() != View.VISIBLE)
                return;
            // Only TextViews with non-empty text are printed, indented three spaces.
            if (pView instanceof TextView && ((TextView) pView).getText().length() > 0)
                System.out.println("   " + ((TextView) pView).getText());
            if (pView instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
                    imprimirTextos(((ViewGroup) pView).getChildAt(i));
        }
    }
}
