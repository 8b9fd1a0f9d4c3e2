/*
 * Describes the COMPARTILHAR_LISTA operation: which list to export and in which layout. The caller
 * sets these and a completion listener, and the listener later receives the path of the saved
 * file.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Baixa do servidor o PDF de uma lista para compartilhar; o caminho do arquivo salvo vai à interface
public class ControleReplicacaoCompartilhamentoLista extends ControleReplicacao {

    /**
     * Callback for the saved file's path. ControleReplicacaoImpressaoTexto uses the same
     * interface.
     */
    public interface IOnDownloadCompleted {
        void onSucess(String pCaminhoArquivo);
    }

    /**
     * Id of the list to export.
     */
    private Integer mListaId;
    /**
     * Layout used to render the list.
     */
    private Integer mLayoutID;
    private IOnDownloadCompleted mInterface;

    public ControleReplicacaoCompartilhamentoLista() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.COMPARTILHAR_LISTA);
    }

    public Integer getListaId() {
        return mListaId;
    }

    public void setListaId(Integer pListaId) {
        mListaId = pListaId;
    }

    public Integer getLayoutID() {
        return mLayoutID;
    }

    public void setLayoutID(Integer pLayoutID) {
        mLayoutID = pLayoutID;
    }

    public IOnDownloadCompleted getInterface() {
        return mInterface;
    }

    public void setInterface(IOnDownloadCompleted pInterface) {
        mInterface = pInterface;
    }
}
