/*
 * Builds a server-side query for orders whose situation is NAO_CONFERIDO and whose status is not
 * CANCELADO, with optional narrowing by number, company, customer, order type, seller, date range
 * and status. Filter values live in tracked fields. The company, customer, seller and order type
 * setters load a lookup record by id and reject ids that don't qualify. Their getters turn id 0
 * into null so getFiltro skips them. The chosen period decides which order date column getSQL
 * selects, getFiltro compares and getOrdem sorts by. limparFiltro restores defaults, which leaves
 * a date range from 30 days back to today rather than no range.
 */
package br.com.syrotix.replicador.consulta;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.consulta.online.br.ConsultaOnLineUtils;
import futura.android.replicador.br.base.ReplicadorBaseCmd;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoConsultaDB;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.pedido.TipoPedido;
import melbeTec.replicador.consulta.BaseConsultaServidor;

import java.util.Date;

public class PedidoConferenciaConsultaServidor extends BaseConsultaServidor
{

    private TrackableField<String> mNroPedido = new TrackableField<String>(null);
    /**
     * Lookups start as empty objects rather than null; an id of 0 means nothing is selected.
     */
    private TrackableField<CadastroLoockup> mEmpresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    private TrackableField<CadastroLoockup> mCadastro = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    private TrackableField<TipoPedido> mTipoPedido = new TrackableField<TipoPedido>(new TipoPedido());
    private TrackableField<CadastroLoockup> mVendedor = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    /**
     * getCampo of this value names the order column used for DATA, for the date bounds and for
     * ordering, which keeps the three consistent.
     */
    private TrackableField<PedidoConsultaDB.PeriodoTipo> mPeriodo = new TrackableField<PedidoConsultaDB.PeriodoTipo>(PedidoConsultaDB.PeriodoTipo.EMISSAO);
    private TrackableField<Date> mDataIni = new TrackableField<Date>(null);
    private TrackableField<Date> mDataFim = new TrackableField<Date>(null);
    /**
     * A null status adds no status condition; limparFiltro never resets this field or the order
     * type.
     */
    private TrackableField<TiposComum.PedidoStatus> mPedidoStatus = new TrackableField<TiposComum.PedidoStatus>(null);

    public PedidoConferenciaConsultaServidor()
    {
        // Registered names match the select aliases in getSQL, and the declared type sets how each
        // column is formatted.
        super.addCampo("ID", ReplicadorBaseCmd.FormatTipo.INTEGER);
        super.addCampo("FANTASIA_CADASTRO", ReplicadorBaseCmd.FormatTipo.STRING);
        super.addCampo("DATA", ReplicadorBaseCmd.FormatTipo.DATE);
        super.addCampo("NRO_PEDIDO", ReplicadorBaseCmd.FormatTipo.STRING);
        super.addCampo("TOTAL_PEDIDO", ReplicadorBaseCmd.FormatTipo.FLOAT);
        super.addCampo("FANTASIA_EMPRESA", ReplicadorBaseCmd.FormatTipo.STRING);
        super.addCampo("STATUS", ReplicadorBaseCmd.FormatTipo.INTEGER);
        super.addCampo("ORIGEM", ReplicadorBaseCmd.FormatTipo.INTEGER);
    }

    @Override
    protected String getSQL()
    {
        String SQL = "";
        SQL += "SELECT P.ID, ";
        SQL += "    P.NRO_PEDIDO, ";
        SQL += "    (E.FANTASIA)FANTASIA_EMPRESA, ";
        SQL += "    (C.FANTASIA)FANTASIA_CADASTRO, ";
        SQL += "    P.TOTAL_PEDIDO, ";

        // The period column is cast to DATE and exposed as DATA, so the result shows the day only,
        // whichever period is chosen.
        SQL += "    CAST(P." + getPeriodo().getCampo() + " AS DATE)DATA, ";
        SQL += "    P.STATUS, ";
        SQL += "    P.ORIGEM";
        SQL += " FROM PEDIDO P";
        SQL += " INNER JOIN CADASTRO C ON (C.ID = P.FK_CADASTRO)";
        SQL += " INNER JOIN CADASTRO E ON (E.ID = P.FK_EMPRESA)";
        // This inner join excludes orders whose order type row is not found, even when no order
        // type filter is set.
        SQL += " INNER JOIN TIPO_PEDIDO TP ON (TP.ID = P.FK_TIPO_PEDIDO)";

        return SQL;
    }

    /**
     * Passing null to the lookup setters loads id 0, which clears them, while null dates make the
     * date setters store their defaults. Errors are logged here and not passed on.
     */
    public void limparFiltro()
    {
        try
        {
            setEmpresaInteger(null);
            setCadastroInteger(null);
            setVendedorInteger(null);
            setPeriodo(PedidoConsultaDB.PeriodoTipo.EMISSAO);
            setDataIni(null);
            setDataFim(null);
            setNroPedido(null);

        }
        catch (Exception Err)
        {
            Log.e(getClass().getSimpleName(), "limparFiltro", Err);
        }
    }

    @Override
    protected String getFiltro()
    {
        String Where = "";
        // These two conditions are always present. Statuses and situations are compared by enum
        // ordinal, so reordering those enum constants changes which orders match.
        Where = BaseDadosUtil.SetFiltroInteger("p.situacao", Where, TiposPedido.PedidoSituacao.NAO_CONFERIDO.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        Where = BaseDadosUtil.SetFiltroInteger("p.status", Where, TiposComum.PedidoStatus.CANCELADO.ordinal(), BaseDadosUtil.FiltroIntegerTipo.DIFERENTE);

        if (getNroPedido() != null)
        {
            Where = BaseDadosUtil.SetFiltroString("p.nro_pedido", Where, getNroPedido(), BaseDadosUtil.FiltroStringTipo.IGUAL);
        }

        if (getEmpresaInteger() != null)
        {
            Where = BaseDadosUtil.SetFiltroInteger("p.fk_empresa", Where, getEmpresaInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        if (getCadastroInteger() != null)
        {
            Where = BaseDadosUtil.SetFiltroInteger("p.fk_cadastro", Where, getCadastroInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        if (getTipoPedidoInteger() != null)
        {
            Where = BaseDadosUtil.SetFiltroInteger("p.fk_tipo_pedido", Where, getTipoPedidoInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        if (getVendedorInteger() != null)
        {
            // vendedor interno ou externo
            String SetFiltro1 = BaseDadosUtil.SetFiltroInteger("p.fk_vendedor", "", getVendedorInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
            // Both seller conditions are built on an empty string apart from Where, using the
            // extra true flag, and are then added to Where as one combined clause through
            // SetFiltro.
            SetFiltro1 = BaseDadosUtil.SetFiltroInteger("p.fk_vendedor_externo", SetFiltro1, getVendedorInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
            Where = BaseDadosUtil.SetFiltro(SetFiltro1, Where);

        }

        if (getDataIni() != null)
        {
            // Both bounds are inclusive and use the period column; dates are turned into SQL text
            // by ConsultaOnLineUtils.getDateStr.
            Where = BaseDadosUtil.SetFiltro("p." + getPeriodo().getCampo() + " >= " + ConsultaOnLineUtils.getDateStr(getDataIni()), Where);
        }
        if (getDataFim() != null)
        {
            Where = BaseDadosUtil.SetFiltro("p." + getPeriodo().getCampo() + " <= " + ConsultaOnLineUtils.getDateStr(getDataFim()), Where);
        }

        if (getPedidoStatus() != null)
        {
            // An explicit status is added next to the fixed status <> CANCELADO condition rather
            // than replacing it.
            Where = BaseDadosUtil.SetFiltroInteger("p.status", Where, getPedidoStatus().ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        return Where;
    }

    @Override
    protected String getOrdem()
    {
        // Newest orders first by the period column; orders on the same date are ordered by order
        // number, highest first.
        return "p." + getPeriodo().getCampo() + " desc, " + "p.nro_pedido desc";
    }

    @Override
    protected String getGroupBy()
    {
        return null;
    }

    @Override
    protected String getHaving()
    {
        return null;
    }

    public String getNroPedido()
    {
        return mNroPedido.get();
    }

    public void setNroPedido(String pNroPedido)
    {
        mNroPedido.set(pNroPedido);
    }

    public Integer getEmpresaInteger()
    {
        // Returns null when no company is loaded, which makes getFiltro skip the company
        // condition.
        return (mEmpresa.get() != null && mEmpresa.get().getId() != 0) ? mEmpresa.get().getId() : null;
    }

    /**
     * A null or 0 id clears the lookup by loading id 0. Any other id must exist and be flagged as
     * a company with status ATIVO. A record that loads but fails that check is cleared before the
     * error is thrown, so a rejected id never stays selected. For example, an inactive company id
     * 5 leaves the filter empty and raises empresa_nao_encontrada.
     */
    public void setEmpresaInteger(Integer pEmpresa) throws Exception
    {
        try
        {
            if (pEmpresa == null || pEmpresa == 0)
            {
                mEmpresa.get().LoadDB(0);
                return;
            }
            if (!mEmpresa.get().LoadDB(pEmpresa))
            {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            if (!(mEmpresa.get().getChk_empresa() && mEmpresa.get().getStatus() == TiposCadastro.CadastroStatus.ATIVO))
            {
                mEmpresa.get().LoadDB(0);
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
        }
        catch (Exception lErro)
        {
            Log.e(getClass().getSimpleName(), "[LoadEmpresa]", lErro);
            if (pEmpresa != 0)
            {
                throw lErro;
            }
        }
    }

    public String getEmpresaFantasia()
    {
        return (mEmpresa.get() != null && mEmpresa.get().getId() != 0) ? mEmpresa.get().getFantasia() : null;
    }

    public Integer getTipoPedidoInteger()
    {
        return (mTipoPedido.get() != null && mTipoPedido.get().getId() != 0) ? mTipoPedido.get().getId() : null;
    }

    /**
     * Same pattern as the company setter, but any order type that loads is accepted, with no flag
     * or status check.
     */
    public void setTipoPedidoInteger(Integer pTipoPedido) throws Exception
    {
        try
        {
            if (pTipoPedido == null || pTipoPedido == 0)
            {
                mTipoPedido.get().LoadDB(0);
                return;
            }
            if (!mTipoPedido.get().LoadDB(pTipoPedido))
            {
                throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);
            }
        }
        catch (Exception lErro)
        {
            Log.e("Pedido", "LoadTipoPedido", lErro);
            if (pTipoPedido != 0)
            {
                throw lErro;
            }
        }
    }

    public String getTipoPedidoDescricao()
    {
        return (mTipoPedido.get() != null && mTipoPedido.get().getId() != 0) ? mTipoPedido.get().getDescricao() : null;
    }

    public Integer getCadastroInteger()
    {
        return (mCadastro.get() != null && mCadastro.get().getId() != 0) ? mCadastro.get().getId() : null;
    }

    /**
     * A customer qualifies only if it is flagged as a client or a supplier and its status is
     * ATIVO; otherwise it is cleared and cliente_nao_encontrado is thrown.
     */
    public void setCadastroInteger(Integer pCadastro) throws Exception
    {
        try
        {
            if (pCadastro == null || pCadastro == 0)
            {
                mCadastro.get().LoadDB(0);
                return;
            }
            if (!mCadastro.get().LoadDB(pCadastro))
            {
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
            if (!(((mCadastro.get().getChk_cliente() || mCadastro.get().getChk_fornecedor()) && mCadastro.get().getStatus() == TiposCadastro.CadastroStatus.ATIVO)))
            {
                mCadastro.get().LoadDB(0);
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
        }
        catch (Exception lErro)
        {
            Log.e(getClass().getSimpleName(), "[LoadCadastro]" + pCadastro, lErro);
            if (pCadastro != 0)
            {
                throw lErro;
            }
        }
    }

    public String getCadastroFantasia()
    {
        return (mCadastro.get() != null && mCadastro.get().getId() != 0) ? mCadastro.get().getFantasia() : null;
    }

    public Integer getVendedorInteger()
    {
        return (mVendedor.get() != null && mVendedor.get().getId() != 0) ? mVendedor.get().getId() : null;
    }

    /**
     * A seller qualifies only if it has the seller flag and its status is ATIVO; a failing record
     * is cleared before vendedor_nao_encontrado is thrown.
     */
    public void setVendedorInteger(Integer pVendedor) throws Exception
    {
        try
        {
            if (pVendedor == null || pVendedor == 0)
            {
                mVendedor.get().LoadDB(0);
                return;
            }

            if (!mVendedor.get().LoadDB(pVendedor))
            {
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
            if (!(mVendedor.get().getChk_vendedor() && mVendedor.get().getStatus() == TiposCadastro.CadastroStatus.ATIVO))
            {
                mVendedor.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        }
        catch (Exception lErro)
        {
            // The log text appends the field object itself, not the requested id.
            Log.e(getClass().getSimpleName(), "[LoadVendedor]" + mVendedor, lErro);
            if (pVendedor != 0)
            {
                throw lErro;
            }
        }
    }

    public String getVendedorFantasia()
    {
        return (mVendedor.get() != null && mVendedor.get().getId() != 0) ? mVendedor.get().getFantasia() : null;
    }

    public PedidoConsultaDB.PeriodoTipo getPeriodo()
    {
        return mPeriodo.get();
    }

    public void setPeriodo(PedidoConsultaDB.PeriodoTipo pPeriodoTipo)
    {
        mPeriodo.set(pPeriodoTipo);
    }

    public Date getDataIni()
    {
        return mDataIni.get();
    }

    /**
     * Null does not remove the lower bound; it sets the start to the date that
     * FuncoesUteis.getDateRetroativo(30) returns. Before any call the field is null and no lower
     * bound is applied.
     */
    public void setDataIni(Date pDataIni)
    {
        if (pDataIni == null)
        {
            mDataIni.set(FuncoesUteis.getDateRetroativo(30));
            return;
        }
        mDataIni.set(pDataIni);
    }

    public Date getDataFim()
    {
        return mDataFim.get();
    }

    public void setDataFim(Date pDataFim)
    {
        // Null sets the end to the current date, so after limparFiltro the range covers the 30
        // days up to now.
        if (pDataFim == null)
        {
            mDataFim.set(FuncoesUteis.getCurrentDate());
            return;
        }
        mDataFim.set(pDataFim);
    }

    public TiposComum.PedidoStatus getPedidoStatus()
    {
        return mPedidoStatus.get();
    }

    public void setPedidoStatus(TiposComum.PedidoStatus pPedidoStatus)
    {
        mPedidoStatus.set(pPedidoStatus);
    }
}
