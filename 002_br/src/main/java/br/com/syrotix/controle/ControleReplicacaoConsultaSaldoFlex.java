/*
 * Carries one flex balance query: the constructor fixes the operation type to CONSULTAR_SALDOFLEX,
 * the seller ID is the input, and mSaldoFlex holds the result.
 */
package br.com.syrotix.controle;

import br.com.syrotix.replicador.controle.ControleReplicacao;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Consulta no servidor o saldo flex (SP_GET_SALDO_FLEX) do vendedor
public class ControleReplicacaoConsultaSaldoFlex extends ControleReplicacao {

    private Integer mVendedorID;
    /**
     * Boxed, so it stays null until set instead of reading as zero.
     */
    private Float mSaldoFlex;

    public ControleReplicacaoConsultaSaldoFlex() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTAR_SALDOFLEX);
    }

    public Integer getVendedorID() {
        return mVendedorID;
    }

    public void setVendedorID(Integer pVendedorID) {
        mVendedorID = pVendedorID;
    }

    public Float getSaldoFlex() {
        return mSaldoFlex;
    }

    public void setSaldoFlex(Float pSaldoFlex) {
        mSaldoFlex = pSaldoFlex;
    }
}
