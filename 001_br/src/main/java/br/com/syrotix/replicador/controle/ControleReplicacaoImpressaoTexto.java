package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Baixa do servidor o PDF de um pedido num layout de texto; o caminho do arquivo salvo vai à interface
public class ControleReplicacaoImpressaoTexto extends ControleReplicacao {

    private Integer mPedido;
    private Integer mLayoutID;
    /**
     * Reuses the list-sharing callback, because both operations deliver the path of a saved PDF.
     */
    private ControleReplicacaoCompartilhamentoLista.IOnDownloadCompleted mInterface;

    public ControleReplicacaoImpressaoTexto() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.IMPRIMIR_TEXTO);
    }

    public Integer getPedido() {
        return mPedido;
    }

    public Integer getLayoutID() {
        return mLayoutID;
    }

    public ControleReplicacaoCompartilhamentoLista.IOnDownloadCompleted getInterface() {
        return mInterface;
    }
}
