/*
 * Holds the IMPRIMIR operation's data: which order to print, the print type, the printer name and
 * the number of copies. All four are read through the getters.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.replicador.br.controle.ReplicadorConfig;

// Impressão de um pedido numa impressora do servidor
public class ControleReplicacaoImpressao extends ControleReplicacao {

    private Integer mPedido;
    private ReplicadorConfig.ReplicadorTipoImpressao mImpressaoTipo;
    private String mImpressora;
    /**
     * Number of copies.
     */
    private Integer mNroVias;

    public ControleReplicacaoImpressao() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.IMPRIMIR);
    }

    public Integer getPedido() {
        return mPedido;
    }

    public ReplicadorConfig.ReplicadorTipoImpressao getImpressaoTipo() {
        return mImpressaoTipo;
    }

    public String getImpressora() {
        return mImpressora;
    }

    public Integer getNroVias() {
        return mNroVias;
    }
}
