/*
 * Checks whether a terminal code is taken in a company: the constructor requests the ID column,
 * the setters fill both filter values, and the base consultar() builds and runs the query.
 */
package melbeTec.replicador.consulta;

import futura.android.replicador.br.base.ReplicadorBaseCmd;

// Consulta no servidor o terminal com o código dado na empresa (para não cadastrar um código já usado)
public class TerminalConsultaServidor extends BaseConsultaServidor {

    private int mEmpresaId;

    private int mCodTerminal;

    public TerminalConsultaServidor() {
        addCampo("ID", ReplicadorBaseCmd.FormatTipo.INTEGER);
    }

    public void setEmpresaId(int pEmpresaId) {
        mEmpresaId = pEmpresaId;
    }

    public void setCodTerminal(int pCodTerminal) {
        mCodTerminal = pCodTerminal;
    }

    @Override
    protected String getSQL() {
        return "select ID from TERMINAL";
    }

    @Override
    protected String getFiltro() {
        // The ints are concatenated as they are, so company 2 and terminal 5 produce: select ID
        // from TERMINAL where (FK_EMPRESA = 2) and (COD_TERMINAL = 5).
        return "(FK_EMPRESA = " + mEmpresaId + ") and (COD_TERMINAL = " + mCodTerminal + ")";
    }

    @Override
    protected String getOrdem() {
        return null;
    }

    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        return null;
    }

    @Override
    public void limparFiltro() {
        // Resets the values to 0 but keeps the filter, so the next query still filters on company
        // 0 and code 0.
        mEmpresaId = 0;
        mCodTerminal = 0;
    }
}
