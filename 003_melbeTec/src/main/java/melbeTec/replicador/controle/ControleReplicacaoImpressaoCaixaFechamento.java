/*
 * Holds a cash-register key, a layout key and a printer name for the ImprimirCaixaFechamento
 * operation. The constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono ImprimirCaixaFechamento: imprime no servidor o fechamento do caixa
public class ControleReplicacaoImpressaoCaixaFechamento extends ControleReplicacao {

    /**
     * Boxed Integer, so it can be null when unset, unlike the int keys in sibling commands;
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer CaixaId;

    /**
     * Also nullable; the getter returns null until setLayoutId is called.
     */
    private Integer LayoutId;

    /**
     * Stored as given, with no trimming or checks.
     */
    private String Impressora;

    public ControleReplicacaoImpressaoCaixaFechamento() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.IMPRIMIR_CAIXA_FECHAMENTO);
    }

    public Integer getCaixaId() {
        return CaixaId;
    }

    public void setCaixaId(Integer pCaixaId) {
        this.CaixaId = pCaixaId;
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
