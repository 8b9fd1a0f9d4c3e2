/*
 * Builds the SQL for searching orders on the device, shared by concrete subclasses through
 * BaseConsulta. Filter values are held in TrackableFields, and getFiltro turns each non-empty one
 * into a condition. The selected PeriodoTipo decides which date column is returned, filtered and
 * sorted. Company, customer and seller filters are CadastroLoockup objects loaded by id, so
 * setting one may query the database and throw when the id is not accepted.
 */
package melbeTec.bd.pedido;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.CadastroLoockup;

import java.util.Date;

// Consulta local de pedidos: filtros comuns (empresa, cliente, vendedor, período, situação e envio)
public abstract class PedidoConsultaDB extends BaseConsulta {

    /**
     * Each constant names the order date column used for the result's data column, the date range
     * filter and the ordering; toString gives the localized label.
     */
    public enum PeriodoTipo {
        EMISSAO("data_emissao", R.string.pedido_consulta_periodo_emissao),
        PREVISAO("data_previsao", R.string.pedido_consulta_periodo_previsao),
        SAIDA_ENTRADA("data_saida_entrada", R.string.pedido_consulta_periodo_saida_entrada);

        private final String mCampo;
        private final int mDescricao;

        PeriodoTipo(String pCampo, int pDescricao) {
            mCampo = pCampo;
            mDescricao = pDescricao;
        }

        public String getCampo() {
            return mCampo;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mDescricao);
        }
    }

    public enum TipoConsultaOrigem {
        DISPOSITIVO,
        SERVIDOR
    }

    public enum PedidoEnvioReduzido {
        ENVIADO(R.string.pedido_consulta_envio_enviado),
        PENDENTE(R.string.pedido_consulta_envio_pendente),
        TODOS(R.string.Todos);

        private final int mDescricao;

        PedidoEnvioReduzido(int pDescricao) {
            mDescricao = pDescricao;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mDescricao);
        }
    }

    private TrackableField<Integer> mId = new TrackableField<Integer>(null);
    private TrackableField<String> mNroPedido = new TrackableField<String>(null);
    /**
     * Each lookup counts as no filter while its id is 0.
     */
    private TrackableField<CadastroLoockup> mEmpresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    private TrackableField<CadastroLoockup> mCadastro = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    private TrackableField<CadastroLoockup> mVendedor = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    /**
     * Defaults to EMISSAO, and setPeriodo maps null back to it, because the SQL always needs a
     * date column.
     */
    private TrackableField<PeriodoTipo> mPeriodo = new TrackableField<PeriodoTipo>(PeriodoTipo.EMISSAO);
    private TrackableField<Date> mDataIni = new TrackableField<Date>(null);
    private TrackableField<Date> mDataFim = new TrackableField<Date>(null);
    private TrackableField<TiposComum.PedidoStatus> mPedidoStatus = new TrackableField<TiposComum.PedidoStatus>(null);
    private TrackableField<PedidoEnvioReduzido> mStatusEnvioReduzido = new TrackableField<PedidoEnvioReduzido>(null);
    private TrackableField<String> mSearchFiltroView = new TrackableField<String>("");
    private TrackableField<TipoConsultaOrigem> mTipoConsulta = new TrackableField<TipoConsultaOrigem>(TipoConsultaOrigem.DISPOSITIVO);

    @Override
    protected String getSQL() {
        // The inner joins leave out orders whose customer, company or order type row is missing.
        return "select p._id, p.fk_empresa, p.fk_fatura_prazo, p.nro_pedido,"
                + " emp.fantasia fantasia_empresa, cad.fantasia fantasia_cadastro, p.total_pedido,"
                + " p." + getPeriodo().getCampo() + " data, p.status, p.origem,"
                + " " + getEnvioExpressao() + " pedidoenvio"
                + " from pedido p"
                + " inner join cadastro cad on (cad._id = p.fk_cadastro)"
                + " inner join cadastro emp on (emp._id = p.fk_empresa)"
                + " inner join tipo_pedido tp on (tp._id = p.fk_tipo_pedido)"
                + " where (1 = 1)";
    }

    @Override
    protected String getFiltro() {
        String vFiltro = "";
        String vBusca = getSearchFiltroView();
        // The search text matches the customer's trade name, corporate name or order number,
        // combined as one group of alternatives.
        if ((vBusca != null) && !vBusca.trim().isEmpty()) {
            String vTermo = vBusca.trim().toUpperCase(FuncoesUteis.getLocale());
            String vFiltroBusca = BaseDadosUtil.SetFiltroString("cad.fantasia", "", vTermo, BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltroBusca = BaseDadosUtil.SetFiltroString("cad.razao_social", vFiltroBusca, vTermo, BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltroBusca = BaseDadosUtil.SetFiltroString("p.nro_pedido", vFiltroBusca, vTermo, BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltro = BaseDadosUtil.SetFiltro(vFiltroBusca, vFiltro);
        }
        // Exact-match conditions on id and order number are added only when those fields are set.
        if (getId() != null) {
            vFiltro = BaseDadosUtil.SetFiltroInteger("p._id", vFiltro, getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if (getNroPedido() != null) {
            vFiltro = BaseDadosUtil.SetFiltroString("p.nro_pedido", vFiltro, getNroPedido(), BaseDadosUtil.FiltroStringTipo.IGUAL);
        }
        if (getEmpresaInteger() != null) {
            vFiltro = BaseDadosUtil.SetFiltroInteger("p.fk_empresa", vFiltro, getEmpresaInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if (getCadastroInteger() != null) {
            vFiltro = BaseDadosUtil.SetFiltroInteger("p.fk_cadastro", vFiltro, getCadastroInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if (getVendedorInteger() != null) {
            // A seller filter matches orders where the id appears as either the seller or the
            // external seller.
            String vFiltroVendedor = BaseDadosUtil.SetFiltroInteger("p.fk_vendedor", "", getVendedorInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
            vFiltroVendedor = BaseDadosUtil.SetFiltroInteger("p.fk_vendedor_externo", vFiltroVendedor, getVendedorInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
            vFiltro = BaseDadosUtil.SetFiltro(vFiltroVendedor, vFiltro);
        }
        if (getDataIni() != null) {
            // Dates are formatted by fastFormatDate and compared as text, and both bounds are
            // inclusive.
            vFiltro = BaseDadosUtil.SetFiltro("p." + getPeriodo().getCampo() + " >= '" + FuncoesUteis.fastFormatDate(getDataIni()) + "'", vFiltro);
        }
        if (getDataFim() != null) {
            vFiltro = BaseDadosUtil.SetFiltro("p." + getPeriodo().getCampo() + " <= '" + FuncoesUteis.fastFormatDate(getDataFim()) + "'", vFiltro);
        }
        if (getPedidoStatus() != null) {
            // The status filter compares the stored status with the PedidoStatus ordinal.
            vFiltro = BaseDadosUtil.SetFiltroInteger("p.status", vFiltro, getPedidoStatus().ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if ((getStatusEnvioReduzido() != null) && (getStatusEnvioReduzido() != PedidoEnvioReduzido.TODOS)) {
            vFiltro = BaseDadosUtil.SetFiltro(getEnvioExpressao() + " = " + getStatusEnvioReduzido().ordinal(), vFiltro);
        }
        return vFiltro;
    }

    /**
     * Gives 1 (PENDENTE) when the order or any of its items has log = 1, otherwise 0 (ENVIADO).
     * The same text is used as a result column and as a filter.
     */
    private String getEnvioExpressao() {
        return "(case when (p.log = 1) or exists(select 1 from pedido_item pi where pi.fk_pedido = p._id and pi.log = 1)"
                + " then " + PedidoEnvioReduzido.PENDENTE.ordinal()
                + " else " + PedidoEnvioReduzido.ENVIADO.ordinal() + " end)";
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
        // Newest first by the chosen date column, then by order number descending.
        return "p." + getPeriodo().getCampo() + " desc, p.nro_pedido desc";
    }

    public Integer getId() {
        return mId.get();
    }

    public void setId(Integer pId) {
        mId.set(pId);
    }

    public String getNroPedido() {
        return mNroPedido.get();
    }

    public void setNroPedido(String pNroPedido) {
        mNroPedido.set(pNroPedido);
    }

    public Integer getEmpresaInteger() {
        // Returns null instead of 0, so getFiltro skips the company condition when no company is
        // loaded.
        return (mEmpresa.get() != null && mEmpresa.get().getId() != 0) ? mEmpresa.get().getId() : null;
    }

    /**
     * Null or 0 clears the lookup by loading id 0. An unknown id throws empresa_nao_encontrada,
     * and a company that is not flagged as a company or not ATIVO is cleared before the same
     * error. Errors are logged and rethrown for a nonzero id.
     */
    public void setEmpresaInteger(Integer pEmpresa) throws Exception {
        try {
            if (pEmpresa == null || pEmpresa == 0) {
                mEmpresa.get().LoadDB(0);
                return;
            }
            if (!mEmpresa.get().LoadDB(pEmpresa)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            if (!(mEmpresa.get().getChk_empresa() && mEmpresa.get().getStatus() == TiposCadastro.CadastroStatus.ATIVO)) {
                mEmpresa.get().LoadDB(0);
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
        } catch (Exception lErro) {
            Log.e(getClass().getSimpleName(), "[LoadEmpresa]", lErro);
            if (pEmpresa != 0) {
                throw lErro;
            }
        }
    }

    public String getEmpresaFantasia() {
        return (mEmpresa.get() != null && mEmpresa.get().getId() != 0) ? mEmpresa.get().getFantasia() : null;
    }

    public Integer getCadastroInteger() {
        return (mCadastro.get() != null && mCadastro.get().getId() != 0) ? mCadastro.get().getId() : null;
    }

    public void setCadastroInteger(Integer pCadastro) throws Exception {
        try {
            // Uses the same clearing rule as the company; an unknown customer id throws
            // cliente_nao_encontrado after logging.
            if (pCadastro == null || pCadastro == 0) {
                mCadastro.get().LoadDB(0);
                return;
            }
            if (!mCadastro.get().LoadDB(pCadastro)) {
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
        } catch (Exception lErro) {
            Log.e(getClass().getSimpleName(), "[LoadCadastro]" + pCadastro, lErro);
            if (pCadastro != 0) {
                throw lErro;
            }
        }
    }

    public String getCadastroFantasia() {
        return (mCadastro.get() != null && mCadastro.get().getId() != 0) ? mCadastro.get().getFantasia() : null;
    }

    public Integer getVendedorInteger() {
        return (mVendedor.get() != null && mVendedor.get().getId() != 0) ? mVendedor.get().getId() : null;
    }

    public void setVendedorInteger(Integer pVendedor) throws Exception {
        try {
            if (pVendedor == null || pVendedor == 0) {
                mVendedor.get().LoadDB(0);
                return;
            }
            // An unknown id throws vendedor_nao_encontrado, and a record not flagged as a seller
            // is cleared before the same error.
            if (!mVendedor.get().LoadDB(pVendedor)) {
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
            if (!mVendedor.get().getChk_vendedor()) {
                mVendedor.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception lErro) {
            Log.e(getClass().getSimpleName(), "[LoadVendedor]" + pVendedor, lErro);
            if (pVendedor != 0) {
                throw lErro;
            }
        }
    }

    public String getVendedorFantasia() {
        return (mVendedor.get() != null && mVendedor.get().getId() != 0) ? mVendedor.get().getFantasia() : null;
    }

    public PeriodoTipo getPeriodo() {
        return mPeriodo.get();
    }

    public void setPeriodo(PeriodoTipo pPeriodo) {
        mPeriodo.set(pPeriodo == null ? PeriodoTipo.EMISSAO : pPeriodo);
    }

    public Date getDataIni() {
        return mDataIni.get();
    }

    public void setDataIni(Date pDataIni) {
        mDataIni.set(pDataIni);
    }

    public Date getDataFim() {
        return mDataFim.get();
    }

    public void setDataFim(Date pDataFim) {
        mDataFim.set(pDataFim);
    }

    public TiposComum.PedidoStatus getPedidoStatus() {
        return mPedidoStatus.get();
    }

    public void setPedidoStatus(TiposComum.PedidoStatus pPedidoStatus) {
        mPedidoStatus.set(pPedidoStatus);
    }

    public PedidoEnvioReduzido getStatusEnvioReduzido() {
        return mStatusEnvioReduzido.get();
    }

    public void setStatusEnvioReduzido(PedidoEnvioReduzido pStatusEnvio) {
        mStatusEnvioReduzido.set(pStatusEnvio);
    }

    public Integer getStatusEnvioReduzidoInteger() {
        return (getStatusEnvioReduzido() == null) ? PedidoEnvioReduzido.TODOS.ordinal() : getStatusEnvioReduzido().ordinal();
    }

    public void setStatusEnvioReduzidoInteger(Integer pStatusEnvio) {
        setStatusEnvioReduzido((pStatusEnvio == null) ? null : PedidoEnvioReduzido.values()[pStatusEnvio]);
    }

    public String getSearchFiltroView() {
        return mSearchFiltroView.get();
    }

    public void setSearchFiltroView(String pSearch) {
        // Null becomes an empty string, which getFiltro treats as no search.
        mSearchFiltroView.set(pSearch == null ? "" : pSearch);
    }

    public TipoConsultaOrigem getTipoConsulta() {
        return mTipoConsulta.get();
    }

    public void setTipoConsulta(TipoConsultaOrigem pTipoConsulta) {
        mTipoConsulta.set(pTipoConsulta);
    }
}
