/*
 * Checks how ReplicadorEnvio reports a server it cannot reach. The parameters point at a loopback
 * port that was just freed, in remote-only mode. A handler on the main looper collects each
 * message's Bundle. After an empty send, the last Bundle must carry ERRO status, the
 * impossivel_conectar text, the connection-error flag and the REMOTO server type, and the sender
 * must be marked as cancelled.
 */
package futura.android.replicador.br.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import futura.android.br.R;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorStatus;

import melbeTec.model.geral.Parametros;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class ReplicadorBaseTest extends TesteFuturaMobile {

    @Test
    public void servidorForaDoArChegaComoErroDeConexao() throws Exception {
        int porta;
        // try-with-resources closes the socket before the port is used, so nothing listens there.
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        Parametros.getInstace().setServidor_ip("127.0.0.1");
        Parametros.getInstace().setServidor_porta(porta);
        // SOMENTE_REMOTO makes the reported failure come from the remote server.
        Parametros.getInstace().setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_REMOTO);

        final List<Bundle> mensagens = new ArrayList<>();
        // The callback returns add's result, true, which marks each message as handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> mensagens.add(msg.getData()));

        ReplicadorEnvio envio = new ReplicadorEnvio(handler);
        envio.setRestConfig(Parametros.getParametrosConfigReplicacao());
        envio.Execute(new ArrayList<>(), null);
        ociosa();

        // Only the last message is checked, because earlier messages may come before the error.
        Bundle ultima = mensagens.get(mensagens.size() - 1);
        assertEquals(ReplicadorStatus.ReplicadorStatusTipos.ERRO.ordinal(), ultima.getInt("Status"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.impossivel_conectar), ultima.getString("Mensagem"));
        assertTrue(ultima.getBoolean("ErroConexao"));
        assertEquals(ReplicadorConfig.ServidorTipo.REMOTO.ordinal(), ultima.getInt("Servidor"));
        assertTrue(envio.getCancelar());
    }
}
