package melbeTec.replicador.controle;

import android.app.Activity;

import futura.android.replicador.br.controle.ReplicadorConfig;

import melbeTec.dialog.replicacao.ReplicadorSincronoDialogPadrao;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Base dos comandos do replicador síncrono: o tipo da operação, a configuração de servidor (nula = a dos parâmetros)
// e o ouvinte chamado ao fim; o comando leva as entradas e recebe as saídas da operação
public class ControleReplicacao {

    /**
     * Each subclass sets its own type in its constructor. INATIVA stays only on a bare
     * ControleReplicacao.
     */
    private ReplicadorSincronoRunnable.OperacaoTipo Tipo = ReplicadorSincronoRunnable.OperacaoTipo.INATIVA;

    /**
     * Null means the server configuration from the parameters is used.
     */
    private ReplicadorConfig Config;

    private ReplicadorSincronoRunnable.ReplicacaoFinalizada OnFinalizada;

    public ReplicadorSincronoRunnable.OperacaoTipo getTipo() {
        return Tipo;
    }

    public void setTipo(ReplicadorSincronoRunnable.OperacaoTipo pTipo) {
        this.Tipo = pTipo;
    }

    public ReplicadorConfig getConfig() {
        return Config;
    }

    public void setConfig(ReplicadorConfig pConfig) {
        this.Config = pConfig;
    }

    public ReplicadorSincronoRunnable.ReplicacaoFinalizada getOnFinalizada() {
        return OnFinalizada;
    }

    public void setOnFinalizada(ReplicadorSincronoRunnable.ReplicacaoFinalizada pOnFinalizada) {
        this.OnFinalizada = pOnFinalizada;
    }

    // Roda o comando no replicador síncrono, com o diálogo padrão (progresso, erro e nova tentativa) na activity
    public void execute(Activity pActivity) {
        // The command itself is passed to the dialog, so its fields carry the inputs in and the
        // outputs back.
        ReplicadorSincronoDialogPadrao dialogo = new ReplicadorSincronoDialogPadrao(pActivity);
        dialogo.setPEnvio(this);
        dialogo.Executar();
    }
}
