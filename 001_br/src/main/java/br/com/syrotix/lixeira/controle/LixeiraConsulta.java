/*
 * Holds the filter values for a query whose SQL text is supplied from outside: getSQL returns
 * whatever setSQL last stored, and the group by, filter, having and order hooks all return null.
 * Company and customer ids are resolved by loading CadastroLoockup records from the database. A
 * record is kept only when it has the matching company or customer flag and is active. An id of 0
 * reads back as null. The send status is kept as an enum and is also exposed by its ordinal.
 */
package br.com.syrotix.lixeira.controle;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.model.geral.CadastroLoockup;

import java.util.Date;

public class LixeiraConsulta extends BaseConsulta {
    /**
     * Starts with a new, empty lookup rather than null; the getters treat id 0 as no company
     * chosen.
     */
    private TrackableField<CadastroLoockup> Empresa = new TrackableField<>(new CadastroLoockup());
    private TrackableField<CadastroLoockup> Cadastro = new TrackableField<>(new CadastroLoockup());
    private TrackableField<Date> DataIni = new TrackableField<>(null);
    private TrackableField<Date> DataFim = new TrackableField<>(null);
    private TrackableField<LixeiraControle.StatusEnvioFiltro> StatusEnvio = new TrackableField<>(LixeiraControle.StatusEnvioFiltro.TODOS);
    private String mSQL = "";

    public void setSQL(String SQL) {
        this.mSQL = SQL;
    }

    @Override
    protected String getSQL() {
        return mSQL;
    }

    public Integer getEmpresaInteger() {
        // A lookup whose id is 0 yields null rather than 0, so callers see no company instead of
        // an id that matches nothing.
        return (Empresa.get() == null || Empresa.get().getId() == 0) ? null : Empresa.get().getId();
    }

    /**
     * A null id clears the lookup by loading id 0 and returns. Any other id must load and be an
     * active record with the company flag; otherwise the lookup is reset to id 0 and ExceptionRes
     * with empresa_nao_encontrada is thrown.
     */
    public void setEmpresaInteger(Integer pIdEmpresa) throws Exception {
        try {
        if (pIdEmpresa == null) {
            Empresa.get().LoadDB(0);
            return;
        }
        if (!Empresa.get().LoadDB(pIdEmpresa)) {
            throw new ExceptionRes(R.string.empresa_nao_encontrada);
        }

        if (!Empresa.get().getChk_empresa() || Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) {
            Empresa.get().LoadDB(0);
            throw new ExceptionRes(R.string.empresa_nao_encontrada);
        }
    }catch (Exception ex){
        Log.e("[LixeiraConsulta]", "[LoadEmpresa]", ex);
        // Every failure is logged but rethrown only for a non-zero id, so setEmpresaInteger(0)
        // clears the company silently even when loading id 0 reports not found.
        if (pIdEmpresa != 0)
            throw ex;
    }
    }

    public String getEmpresaFantasia() {
        return (Empresa.get() == null || Empresa.get().getId() == 0) ? null : Empresa.get().getFantasia();
    }

    public Integer getCadastroInteger() {
        return (Cadastro.get() == null || Cadastro.get().getId() == 0) ? null : Cadastro.get().getId();
    }

    /**
     * Follows the same steps as setEmpresaInteger, but checks the customer flag, fails with
     * cliente_nao_encontrado and adds the id to the log tag.
     */
    public void setCadastroInteger(Integer pIdCadastro) throws Exception{
        try {
            if (pIdCadastro == null) {
                Cadastro.get().LoadDB(0);
                return;
            }
            if (!Cadastro.get().LoadDB(pIdCadastro)) {
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }

            if (!Cadastro.get().getChk_cliente() || Cadastro.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) {
                Cadastro.get().LoadDB(0);
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
        }catch (Exception ex){
            Log.e("[LixeiraConsulta]", "[LoadCadastro]" + pIdCadastro, ex);
            // As with the company, a failure for id 0 is only logged.
            if (pIdCadastro != 0)
                throw ex;
        }
    }

    public String getCadastroFantasia() {
        return (Cadastro.get() == null || Cadastro.get().getId() == 0) ? null : Cadastro.get().getFantasia();
    }

    public Date getDataIni() {
        return DataIni.get();
    }

    public void setDataIni(Date data) {
        DataIni.set(data);
    }

    public Date getDataFim() {
        return DataFim.get();
    }

    public void setDataFim(Date data) {
        DataFim.set(data);
    }

    public LixeiraControle.StatusEnvioFiltro getStatusEnvio() {
        return StatusEnvio.get();
    }

    public void setStatusEnvio(LixeiraControle.StatusEnvioFiltro statusEnvio){
        StatusEnvio.set(statusEnvio);
    }

    public Integer getStatusEnvioInteger(){
        // Returns the enum position, so reordering the StatusEnvioFiltro constants changes the
        // numbers that pass through here.
        return StatusEnvio.get().ordinal();
    }

    public void setStatusEnvioInteger(Integer statusEnvio){
        // Inverse of getStatusEnvioInteger. A value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException, and null fails on unboxing.
        StatusEnvio.set(LixeiraControle.StatusEnvioFiltro.values()[statusEnvio]);
    }

    public void limpaFiltro(){
    }

    /**
     * No grouping, filter, having or ordering is added on top of the SQL set through setSQL.
     */
    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getFiltro() {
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
}
