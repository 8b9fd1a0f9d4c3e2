/*
 * Holds the IMPRIMIR_LISTA operation's data: the list, print type, printer and number of copies.
 * The caller sets each one, and they are read back through the getters when the print is sent.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.replicador.br.controle.ReplicadorConfig;

// Impressão de uma lista (lista escolar) numa impressora do servidor
public class ControleReplicacaoImpressaoLista extends ControleReplicacao {

    private Integer mListaId;
    /**
     * Print type taken from ReplicadorConfig's options.
     */
    private ReplicadorConfig.ReplicadorTipoImpressao mImpressaoTipo;
    /**
     * Name of the server printer.
     */
    private String mImpressora;
    /**
     * Number of copies to print.
     */
    private Integer mNroVias;

    public ControleReplicacaoImpressaoLista() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.IMPRIMIR_LISTA);
    }

    public Integer getListaId() {
        return mListaId;
    }

    public void setListaId(Integer pListaId) {
        mListaId = pListaId;
    }

    public ReplicadorConfig.ReplicadorTipoImpressao getImpressaoTipo() {
        return mImpressaoTipo;
    }

    public void setImpressaoTipo(ReplicadorConfig.ReplicadorTipoImpressao pImpressaoTipo) {
        mImpressaoTipo = pImpressaoTipo;
    }

    public String getImpressora() {
        return mImpressora;
    }

    public void setImpressora(String pImpressora) {
        mImpressora = pImpressora;
    }

    public Integer getNroVias() {
        return mNroVias;
    }

    public void setNroVias(Integer pNroVias) {
        mNroVias = pNroVias;
    }
}
