/*
 * Describes a server lookup that returns schools having at least one product list, with an integer
 * id and a text description per row, as a formatted JSON query. The constructor registers the two
 * result columns and the query type. getSQL and getFiltro then supply the statement pieces. The
 * optional company filter narrows the matches to that company's lists or to lists with no company.
 */
package br.com.syrotix.view;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class EscolaConsultaServidor extends BaseConsultaServidor {

    /**
     * Null means no company filter; limparFiltro sets it back to null.
     */
    private TrackableField<Integer> mEmpresa = new TrackableField<>(null);

    public EscolaConsultaServidor() {

        addCampo("ID_ESCOLA", ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("LKP_ESCOLA", ReplicadorBaseCmd.FormatTipo.STRING);

        mConsulta.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_FORMATADA_JSON);
    }

    @Override
    protected String getSQL() {
        // DISTINCT is needed because the inner join produces one row per product list, so a school
        // with several lists would otherwise repeat.
        return
                "    SELECT DISTINCT" +
                        "       E.ID            ID_ESCOLA," +
                        "       E.DESCRICAO     LKP_ESCOLA" +
                        "   FROM CADASTRO_ESCOLA E" +
                        "   inner join PRODUTO_LISTA L on L.FK_CADASTRO_ESCOLA = E.ID";
    }

    @Override
    protected String getFiltro() {

        String clausulaWhere = "";

        if (getEmpresa() != null) {
            // Lists whose company is null still match, so shared lists appear for every company;
            // the id is concatenated into the SQL text.
            clausulaWhere = BaseDadosUtil.SetFiltro("((L.FK_EMPRESA = " + getEmpresa() + ") or (L.FK_EMPRESA is null))", "");
        }

        return clausulaWhere;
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
    protected String getOrdem() {
        return null;
    }

    @Override
    public void limparFiltro() {

        setEmpresa(null);
    }

    public Integer getEmpresa() {
        return mEmpresa.get();
    }

    public void setEmpresa(Integer empresa) {
        this.mEmpresa.set(empresa);
    }
}
