/*
 * Builds the SQL for searching customer records on the device, returning each one with its
 * billing-address city and a computed sending status. getSQL gives the fixed query, getFiltro
 * turns the name, CNPJ/CPF and city fields into conditions, and results are ordered by corporate
 * name.
 */
package melbeTec.bd.cadastro;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.model.geral.CadastroEndereco;

// Consulta local de cadastros por nome, CNPJ/CPF e cidade, com a situação de envio de cada um
public class CadastroConsultaDB extends BaseConsulta {

    /**
     * These ordinals are written into the SQL, so ENVIADO is 0 and DADOS_PENDENTE is 1; reordering
     * the constants changes what the query returns.
     */
    public enum CadastroEnvio {
        ENVIADO,
        DADOS_PENDENTE
    }

    private String mFantasiaRazao = "";
    private String mCNPJ_CPF = "";
    private String mCidade = "";

    public String getFantasiaRazao() {
        return mFantasiaRazao;
    }

    public void setFantasiaRazao(String pFantasiaRazao) {
        mFantasiaRazao = pFantasiaRazao;
    }

    public String getCNPJ_CPF() {
        return mCNPJ_CPF;
    }

    public void setCNPJ_CPF(String pCNPJ_CPF) {
        mCNPJ_CPF = pCNPJ_CPF;
    }

    public String getCidade() {
        return mCidade;
    }

    public void setCidade(String pCidade) {
        mCidade = pCidade;
    }

    @Override
    protected String getSQL() {
        // A record is pending when its own log flag or any of its addresses' log flags is 1. The
        // left join keeps records that have no billing address, giving them a null city.
        return "select c._id, c.cnpj_cpf, c.razao_social, c.fantasia, e.cidade,"
                + " (case when (c.log = 1) or exists(select 1 from cadastro_endereco ep where ep.fk_cadastro = c._id and ep.log = 1)"
                + " then " + CadastroEnvio.DADOS_PENDENTE.ordinal()
                + " else " + CadastroEnvio.ENVIADO.ordinal() + " end) cadastroenvio"
                + " from cadastro c"
                + " left join cadastro_endereco e on (e.fk_cadastro = c._id and e.tipo_endereco = " + CadastroEndereco.CadastroEnderecoTipo.FATURA.ordinal() + ")"
                + " where (1 = 1)";
    }

    @Override
    protected String getFiltro() {
        String vFiltro = "";
        // The search text matches either the trade name or the corporate name; both conditions are
        // built separately and joined to the rest as one unit. CNPJ/CPF matches as a prefix in the
        // case it was typed, while name and city are upper-cased.
        if ((mFantasiaRazao != null) && !mFantasiaRazao.trim().isEmpty()) {
            String vFiltroNome = BaseDadosUtil.SetFiltroString("c.fantasia", "", mFantasiaRazao.trim().toUpperCase(), BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltroNome = BaseDadosUtil.SetFiltroString("c.razao_social", vFiltroNome, mFantasiaRazao.trim().toUpperCase(), BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltro = BaseDadosUtil.SetFiltro(vFiltroNome, vFiltro);
        }
        if ((mCNPJ_CPF != null) && !mCNPJ_CPF.trim().isEmpty()) {
            vFiltro = BaseDadosUtil.SetFiltroString("c.cnpj_cpf", vFiltro, mCNPJ_CPF.trim(), BaseDadosUtil.FiltroStringTipo.COMECANDO);
        }
        if ((mCidade != null) && !mCidade.trim().isEmpty()) {
            vFiltro = BaseDadosUtil.SetFiltroString("e.cidade", vFiltro, mCidade.trim().toUpperCase(), BaseDadosUtil.FiltroStringTipo.CONTENDO);
        }
        return vFiltro;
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
        return "c.razao_social";
    }
}
