package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Impressão do documento auxiliar de um pedido numa impressora do servidor
public class ControleReplicacaoImpressaoDocAuxiliar extends ControleReplicacao {

    private Integer mPedido;
    /**
     * Only the order and the printer are kept. Unlike IMPRIMIR, there is no print type or copy
     * count.
     */
    private String mImpressora;

    public ControleReplicacaoImpressaoDocAuxiliar() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.IMPRIMIR_DOC_AUXILIAR);
    }

    public Integer getPedido() {
        return mPedido;
    }

    public String getImpressora() {
        return mImpressora;
    }
}
