package melbeTec.replicador.consulta;

import android.app.Activity;

import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.controle.ControleReplicacaoCnsFmt;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Base das consultas feitas direto no servidor: a subclasse dá o SQL e as partes dele (filtro, agrupamento, ordem)
// e os campos do resultado; consultar() roda a consulta formatada (mConsulta) no replicador síncrono
public abstract class BaseConsultaServidor {

    /**
     * Fields and types added through addCampo stay in this command for every run. Only the result
     * is reset by consultar.
     */
    protected ControleReplicacaoCnsFmt mConsulta = new ControleReplicacaoCnsFmt();

    private Activity mActivity;

    protected abstract String getSQL();

    protected abstract String getFiltro();

    protected abstract String getOrdem();

    protected abstract String getGroupBy();

    protected abstract String getHaving();

    public abstract void limparFiltro();

    // Paginação que a subclasse põe no próprio SQL (select first/skip); 0 = sem limite
    protected int getLimit() {
        return 0;
    }

    protected int getSkip() {
        return 0;
    }

    /**
     * Name and type go into parallel lists matched by index, so always add them together.
     */
    protected void addCampo(String pCampo, ReplicadorBaseCmd.FormatTipo pTipo) {
        mConsulta.getCampos().add(pCampo);
        mConsulta.getTipos().add(pTipo);
    }

    public void setActivity(Activity pActivity) {
        mActivity = pActivity;
    }

    public void setOnFinalizada(ReplicadorSincronoRunnable.ReplicacaoFinalizada pOnFinalizada) {
        mConsulta.setOnFinalizada(pOnFinalizada);
    }

    public ArrayList<HashMap<String, String>> getResultado() {
        return mConsulta.getResultado();
    }

    /**
     * Clauses are appended in SQL order: where, group by, having, order by. Null or blank parts
     * are skipped, so subclasses return them without the keyword. E.g. "select ID from TERMINAL"
     * with filtro "A = 1" gives "select ID from TERMINAL where A = 1".
     */
    public void consultar() {
        String sql = getSQL();
        String filtro = getFiltro();
        String groupBy = getGroupBy();
        String having = getHaving();
        String ordem = getOrdem();

        if (filtro != null && !filtro.trim().isEmpty())
            sql += " where " + filtro;
        if (groupBy != null && !groupBy.trim().isEmpty())
            sql += " group by " + groupBy;
        if (having != null && !having.trim().isEmpty())
            sql += " having " + having;
        if (ordem != null && !ordem.trim().isEmpty())
            sql += " order by " + ordem;

        mConsulta.setSQL(sql);
        // Clears the previous rows before the new run, so getResultado never mixes runs.
        mConsulta.setResultado(null);
        mConsulta.execute(mActivity);
    }
}
