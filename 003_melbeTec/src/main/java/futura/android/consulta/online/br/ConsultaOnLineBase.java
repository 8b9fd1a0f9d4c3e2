package futura.android.consulta.online.br;

// Base dos controles das consultas on-line (contas, movimentação de caixa, vendas): estado de preenchimento dos filtros
public abstract class ConsultaOnLineBase {

    public enum ConsultaOnlineState {
        BROWSING, LOADING
    }

    /**
     * Starts as BROWSING until a screen sets LOADING.
     */
    private ConsultaOnlineState mState = ConsultaOnlineState.BROWSING;

    public ConsultaOnlineState getState() {
        return mState;
    }

    // LOADING enquanto as telas ligam os filtros aos campos; BROWSING quando o usuário passa a alterá-los
    public void setState(ConsultaOnlineState pState) {
        mState = pState;
    }
}
