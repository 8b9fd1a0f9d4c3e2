/*
 * Carries one pending flex balance query: the constructor fixes the operation type to
 * CONSULTAR_SALDOPENDENTEFLEX, the seller ID is the input, and mSaldoPendenteFlex holds the
 * result.
 */
package br.com.syrotix.controle;

import br.com.syrotix.replicador.controle.ControleReplicacao;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Consulta no servidor o saldo flex pendente (SP_GET_SALDO_PENDENTE_FLEX) do vendedor
public class ControleReplicacaoConsultaSaldoPendenteFlex extends ControleReplicacao {

    private Integer mVendedorID;
    /**
     * Boxed, so it stays null until set instead of reading as zero.
     */
    private Float mSaldoPendenteFlex;

    public ControleReplicacaoConsultaSaldoPendenteFlex() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTAR_SALDOPENDENTEFLEX);
    }

    public Integer getVendedorID() {
        return mVendedorID;
    }

    public void setVendedorID(Integer pVendedorID) {
        mVendedorID = pVendedorID;
    }

    public Float getSaldoPendenteFlex() {
        return mSaldoPendenteFlex;
    }

    public void setSaldoPendenteFlex(Float pSaldoPendenteFlex) {
        mSaldoPendenteFlex = pSaldoPendenteFlex;
    }
}
