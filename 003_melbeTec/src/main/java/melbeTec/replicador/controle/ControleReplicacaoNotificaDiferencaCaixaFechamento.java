/*
 * Wraps one JSON object with the notification data for the cash-closing difference operation. The
 * constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono NotificacaoDiferencaCaixaFechamento: avisa o servidor da diferença no fechamento do caixa
public class ControleReplicacaoNotificaDiferencaCaixaFechamento extends ControleReplicacao {

    /**
     * Null until set; the setter keeps the caller's object reference.
     */
    private TJSONObject DadosNotificacao;

    public ControleReplicacaoNotificaDiferencaCaixaFechamento() {
        // The operation constant is named ENVIO_NOTIFICACAO_CAIXA_FECHAMENTO_DIF, which differs
        // from the class name.
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.ENVIO_NOTIFICACAO_CAIXA_FECHAMENTO_DIF);
    }

    public TJSONObject getDadosNotificacao() {
        return DadosNotificacao;
    }

    public void setDadosNotificacao(TJSONObject pDadosNotificacao) {
        this.DadosNotificacao = pDadosNotificacao;
    }
}
