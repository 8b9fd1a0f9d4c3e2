/*
 * Shared plumbing for replication work that subclasses run in Execute. It opens a separate
 * BaseDados instance, chooses and probes the local or remote server from ReplicadorConfig, and
 * builds the REST connection and the server-method proxy. Conectar must succeed before RestMethods
 * is used; otherwise it is null. Progress and errors go out through SetErro, which logs them and
 * sends a Bundle to the status Handler. A synchronized cancel flag lets another thread stop waits
 * started with TempoEspera.
 */
package futura.android.replicador.br.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.DSRESTConnection;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.br.R;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorStatus;

import java.net.InetSocketAddress;
import java.net.Socket;

// Base do replicador: conexão DataSnap REST com o servidor (local ou remoto, conforme a configuração),
// o proxy dos métodos do servidor, a base local e o envio do status ao Handler de quem acompanha.
public class ReplicadorBase {
    /**
     * Values are in milliseconds: 10 s for the connection and for the reachability probe, and 120
     * s for each server reply.
     */
    private static final int TEMPO_CONEXAO = 10000;
    private static final int TEMPO_RESPOSTA = 120000;

    protected BaseDados bd;
    protected ReplicadorConfig RestConfig;
    private DSRESTConnection RestConexao;
    protected DSProxy.TfOtr_ServerMethodsUnit RestMethods;
    /**
     * Last server tried by Conectar; its ordinal goes into every status message.
     */
    private ReplicadorConfig.ServidorTipo ServidorAtual = ReplicadorConfig.ServidorTipo.LOCAL;
    protected Handler HandlerMenssage;
    private boolean mCancelar = false;

    public ReplicadorBase(Handler statusHandler) {
        HandlerMenssage = statusHandler;
        bd = BaseDados.getNewInstance(MobileApp.getInstance().getAppContext(), MobileApp.getInstance().getBaseDadosConstante());
        //O que vem do servidor não volta para a fila de envio
        bd.setReplicacao(false);
    }

    public void setRestConfig(ReplicadorConfig restConfig) {
        // Drops the current connection so that the next Conectar uses the new settings.
        Desconectar();
        RestConfig = restConfig;
    }

    // O trabalho do replicador (as subclasses o definem)
    protected void Execute() {
    }

    protected boolean Conectar() {
        // Starts from no connection, so a failed attempt leaves RestMethods null.
        Desconectar();

        if (RestConfig == null)
            return false;

        ReplicadorConfig.ServidorTipo[] ordem;
        // SOMENTE_LOCAL and SOMENTE_REMOTO try one server each, REMOTO tries remote then local,
        // and any other preference tries local then remote.
        switch (RestConfig.Preferencial) {
            case SOMENTE_LOCAL:
                ordem = new ReplicadorConfig.ServidorTipo[]{ReplicadorConfig.ServidorTipo.LOCAL};
                break;
            case SOMENTE_REMOTO:
                ordem = new ReplicadorConfig.ServidorTipo[]{ReplicadorConfig.ServidorTipo.REMOTO};
                break;
            case REMOTO:
                ordem = new ReplicadorConfig.ServidorTipo[]{ReplicadorConfig.ServidorTipo.REMOTO, ReplicadorConfig.ServidorTipo.LOCAL};
                break;
            default:
                ordem = new ReplicadorConfig.ServidorTipo[]{ReplicadorConfig.ServidorTipo.LOCAL, ReplicadorConfig.ServidorTipo.REMOTO};
                break;
        }

        for (ReplicadorConfig.ServidorTipo tipo : ordem) {
            String ip = tipo == ReplicadorConfig.ServidorTipo.LOCAL ? RestConfig.IPLocal : RestConfig.IPDataCenter;
            Integer porta = tipo == ReplicadorConfig.ServidorTipo.LOCAL ? RestConfig.PortaLocal : RestConfig.PortaDataCenter;

            // A server with a blank address or a missing or non-positive port is skipped.
            if (ip == null || ip.trim().isEmpty() || porta == null || porta <= 0)
                continue;

            // Set before the probe so that a DESCONECTADO status reports the server that failed.
            ServidorAtual = tipo;

            // A TCP probe runs first. An unreachable server is reported and the next one in order
            // is tried.
            if (!ServidorAcessivel(ip.trim(), porta)) {
                SetErro(0, ApplicationContext.get().getString(R.string.servidor_inacessivel, ip.trim(), String.valueOf(porta)),
                        ReplicadorStatus.ReplicadorStatusTipos.DESCONECTADO);
                continue;
            }

            DSRESTConnection conexao = new DSRESTConnection();
            conexao.setHost(ip.trim());
            conexao.setPort(porta);
            conexao.setConnectionTimeout(TEMPO_CONEXAO);
            conexao.setCommunicationTimeout(TEMPO_RESPOSTA);
            // Credentials are set only when a user name is configured.
            if (RestConfig.Usuario != null && !RestConfig.Usuario.isEmpty()) {
                conexao.setUserName(RestConfig.Usuario);
                conexao.setPassword(RestConfig.Senha);
            }

            RestConexao = conexao;
            RestMethods = new DSProxy.TfOtr_ServerMethodsUnit(conexao);
            return true;
        }

        return false;
    }

    protected boolean TestConexao() {
        // Opens a fresh TCP probe to the host and port of the current connection, and returns
        // false when there is no connection.
        return RestConexao != null && ServidorAcessivel(RestConexao.getHost(), RestConexao.getPort());
    }

    protected void Desconectar() {
        // Only clears the references, so the next use needs Conectar again.
        RestConexao = null;
        RestMethods = null;
    }

    private boolean ServidorAcessivel(String ip, int porta) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, porta), TEMPO_CONEXAO);
            return true;
        } catch (Exception ex) {
            // Any failure, including a timeout, counts as unreachable, and the socket is closed
            // either way.
            Log.d(getClass().getSimpleName(), "Servidor " + ip + ":" + porta + " inacessível: " + ex.getMessage());
            return false;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized boolean getCancelar() {
        return mCancelar;
    }

    public synchronized void setCancelar(boolean cancelar) {
        mCancelar = cancelar;
    }

    protected void TempoEspera(int milisegundos) {
        long fim = System.currentTimeMillis() + milisegundos;
        try {
            // Sleeps in slices of at most 500 ms, so a cancel is noticed within half a second. For
            // example, a 1200 ms wait sleeps 500, then 500, then 200.
            while (!getCancelar() && System.currentTimeMillis() < fim)
                Thread.sleep(Math.min(500, Math.max(1, fim - System.currentTimeMillis())));
        } catch (InterruptedException ex) {
            // An interrupt is turned into a cancel so the caller's loop can stop.
            setCancelar(true);
        }
    }

    protected void SetErro(int pChaveID, int pMensagem, ReplicadorStatus.ReplicadorStatusTipos pStatus) {
        SetErro(pChaveID, ApplicationContext.get().getString(pMensagem), pStatus, false);
    }

    protected void SetErro(int pChaveID, int pMensagem, ReplicadorStatus.ReplicadorStatusTipos pStatus, boolean pErroConexao) {
        SetErro(pChaveID, ApplicationContext.get().getString(pMensagem), pStatus, pErroConexao);
    }

    protected void SetErro(int pChaveID, String pMensagem, ReplicadorStatus.ReplicadorStatusTipos pStatus) {
        SetErro(pChaveID, pMensagem, pStatus, false);
    }

    protected void SetErro(int pChaveID, String pMensagem, ReplicadorStatus.ReplicadorStatusTipos pStatus, boolean pErroConexao) {
        // Only ERRO is logged as an error; other statuses go to the debug log.
        if (pStatus == ReplicadorStatus.ReplicadorStatusTipos.ERRO)
            Log.e(getClass().getSimpleName(), pChaveID + ": " + pMensagem);
        else
            Log.d(getClass().getSimpleName(), pStatus + " " + pChaveID + ": " + pMensagem);

        // Without a handler, the status is only logged.
        if (HandlerMenssage == null)
            return;

        Bundle dados = new Bundle();
        dados.putInt("ChaveID", pChaveID);
        // Enums travel as ordinals, so the receiver must decode them with the same enum order.
        dados.putInt("Status", pStatus.ordinal());
        dados.putString("Mensagem", pMensagem);
        dados.putInt("Servidor", ServidorAtual.ordinal());
        dados.putBoolean("ErroConexao", pErroConexao);

        Message mensagem = HandlerMenssage.obtainMessage();
        mensagem.setData(dados);
        HandlerMenssage.sendMessage(mensagem);
    }
}
