/*
 * Holds one cash-movement key, a layout key and a printer name for the ImprimirCaixaMovimento
 * operation. The constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono ImprimirCaixaMovimento: imprime no servidor um movimento do caixa
public class ControleReplicacaoImpressaoCaixaMovimento extends ControleReplicacao {

    /**
     * Boxed Integer, so it is null until set; assigning getCaixaItemId() to an int while it is
     * null throws NullPointerException.
     */
    private Integer CaixaItemId;

    /**
     * Same null rule as CaixaItemId.
     */
    private Integer LayoutId;

    /**
     * Kept unchanged by the setter, including null or empty.
     */
    private String Impressora;

    public ControleReplicacaoImpressaoCaixaMovimento() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.IMPRIMIR_CAIXA_MOVIMENTO);
    }

    public Integer getCaixaItemId() {
        return CaixaItemId;
    }

    public void setCaixaItemId(Integer pCaixaItemId) {
        this.CaixaItemId = pCaixaItemId;
    }

    public Integer getLayoutId() {
        return LayoutId;
    }

    public void setLayoutId(Integer pLayoutId) {
        this.LayoutId = pLayoutId;
    }

    public String getImpressora() {
        return Impressora;
    }

    public void setImpressora(String pImpressora) {
        this.Impressora = pImpressora;
    }
}
