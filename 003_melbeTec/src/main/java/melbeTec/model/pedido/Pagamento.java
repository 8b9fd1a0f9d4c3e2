/*
 * Groups the immutable payment lines of one order id with a total paid and a change value that the
 * caller sets. The class never computes the total or the change from the lines. The list given to
 * the constructor is stored as is, so addPagamento and getPagamentos work on the caller's own
 * list. CadastroCrediario is a separate holder of credit flags that Pagamento itself never
 * references.
 */
package melbeTec.model.pedido;

import melbeTec.model.geral.TipoPagamento;

import java.util.ArrayList;

// Pagamentos escolhidos para um pedido no PDV, com o total pago e o troco
public class Pagamento {

    /**
     * Both fields are final, so changing a line means adding a new one.
     */
    public static class PagamentoItem {
        private final TipoPagamento mTipoPagamento;
        private final float mValor;

        public PagamentoItem(TipoPagamento pTipoPagamento, float pValor) {
            mTipoPagamento = pTipoPagamento;
            mValor = pValor;
        }

        public TipoPagamento getTipoPagamento() {
            return mTipoPagamento;
        }

        public float getValor() {
            return mValor;
        }
    }

    /**
     * Starts as not demitido, not convenio, with emprego id 0.
     */
    public static class CadastroCrediario {
        private boolean mDemitido = false;
        private boolean mConvenio = false;
        private int mEmpregoID = 0;

        public boolean isDemitido() {
            return mDemitido;
        }

        public void setDemitido(boolean pDemitido) {
            mDemitido = pDemitido;
        }

        public boolean isConvenio() {
            return mConvenio;
        }

        public void setConvenio(boolean pConvenio) {
            mConvenio = pConvenio;
        }

        public int getEmpregoID() {
            return mEmpregoID;
        }

        public void setEmpregoID(int pEmpregoID) {
            mEmpregoID = pEmpregoID;
        }
    }

    private final int mPedidoId;
    private final ArrayList<PagamentoItem> mPagamentos;
    private float mTotalPago;
    private float mTroco;

    /**
     * A null list makes the later addPagamento calls throw NullPointerException.
     */
    public Pagamento(int pPedidoId, ArrayList<PagamentoItem> pPagamentos) {
        mPedidoId = pPedidoId;
        mPagamentos = pPagamentos;
    }

    public int getPedidoId() {
        return mPedidoId;
    }

    public ArrayList<PagamentoItem> getPagamentos() {
        return mPagamentos;
    }

    public void addPagamento(TipoPagamento pTipoPagamento, float pValor) {
        mPagamentos.add(new PagamentoItem(pTipoPagamento, pValor));
    }

    public float getTotalPago() {
        return mTotalPago;
    }

    /**
     * Not checked against the lines. For example, lines of 30 and 20 only give a total of 50 if
     * the caller sets 50.
     */
    public void setTotalPago(float pTotalPago) {
        mTotalPago = pTotalPago;
    }

    public float getTroco() {
        return mTroco;
    }

    public void setTroco(float pTroco) {
        mTroco = pTroco;
    }
}
