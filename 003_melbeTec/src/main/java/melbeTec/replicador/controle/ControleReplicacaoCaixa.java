package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono de recebimento do caixa: traz do servidor o caixa e seus movimentos para a base local
public class ControleReplicacaoCaixa extends ControleReplicacao {

    /**
     * Boxed Integer, so it can be null, unlike the int ids of the pedido queries.
     */
    private Integer CaixaId;

    public ControleReplicacaoCaixa() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_CAIXA);
    }

    public Integer getCaixaId() {
        return CaixaId;
    }

    public void setCaixaId(Integer pCaixaId) {
        this.CaixaId = pCaixaId;
    }
}
