package futura.android.replicador.br.controle;

import android.content.Context;
import android.util.Log;

import futura.android.replicador.br.base.ReplicadorEnvio;

// Replicação em segundo plano: uma só linha de execução que envia ao servidor as mudanças locais (tabela change)
// em modo assíncrono, com a configuração de servidor dos parâmetros, repetindo enquanto o app roda.
public class ReplicadorManager {
    private static ReplicadorManager Instance;

    private Thread mLinha;

    private ReplicadorManager() {
    }

    public static synchronized ReplicadorManager getInstance(Context context) {
        if (Instance == null)
            Instance = new ReplicadorManager();
        return Instance;
    }

    public synchronized void startReplication() {
        if (mLinha != null && mLinha.isAlive())
            return;

        final EnvioAssincrono envio = new EnvioAssincrono();
        mLinha = new Thread(envio, "ReplicadorManager");
        mLinha.setDaemon(true);
        mLinha.setPriority(Thread.MIN_PRIORITY);
        mLinha.start();
    }

    private static class EnvioAssincrono extends ReplicadorEnvio implements Runnable {
        EnvioAssincrono() {
            super(null);
        }

        @Override
        public void run() {
            try {
                ReplicadorConfig config = ReplicadorConfig.getConfigParametros(bd);
                config.TipoEnvio = ReplicadorConfig.ReplicadorTipo.ASSINCRONO;
                setRestConfig(config);
                Execute();
            } catch (Exception ex) {
                Log.e("ReplicadorManager", "startReplication", ex);
            } finally {
                Desconectar();
            }
        }
    }
}
