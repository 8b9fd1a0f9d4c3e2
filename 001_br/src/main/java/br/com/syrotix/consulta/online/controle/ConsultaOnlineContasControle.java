/*
 * Holds the filters of the on-line accounts payable or receivable query and writes them into an
 * Intent through gerar. The filters are tracked fields read and written through Integer and Date
 * accessors, and each Fantasia getter looks up the chosen id's name in the local cadastro table.
 * gerar leaves out every null filter, so ConsultaOnLineParametros treats an absent key as "no
 * filter". mOrigem decides whether the salesperson is sent and, through CONTA_ORIGEM, which
 * account kind the query reads.
 */
package br.com.syrotix.consulta.online.controle;

import android.content.Intent;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;

import solvorio.trackable.TrackableField;

import futura.android.application.br.ApplicationContext;
import futura.android.consulta.online.br.ConsultaOnLineBase;

import java.util.Date;

// Filtros da consulta on-line de contas a pagar / a receber no servidor do ERP
public class ConsultaOnlineContasControle extends ConsultaOnLineBase {

    /**
     * The ordinal goes out as TIPO and ConsultaOnLineParametros compares it with these ordinals:
     * EM_ABERTO means saldo > 0, VENCIDAS means saldo > 0 and due before today, QUITADAS means
     * saldo = 0, and TODAS adds no saldo condition.
     */
    public enum ConsultaTipo {
        EM_ABERTO(R.string.consulta_online_contas_em_aberto),
        VENCIDAS(R.string.consulta_online_contas_vencidas),
        QUITADAS(R.string.consulta_online_contas_quitadas),
        TODAS(R.string.consulta_online_todas);

        private final int mTexto;

        ConsultaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            // The shown text is read from the app's resources on each call.
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * A plain field rather than a tracked one, defaulting to receivables.
     */
    private TiposComum.ContaOrigem mOrigem = TiposComum.ContaOrigem.RECEBER;
    /**
     * Stored as an ordinal; the default 0 is EM_ABERTO.
     */
    private final TrackableField<Integer> mTipo = new TrackableField<>(ConsultaTipo.EM_ABERTO.ordinal());
    /**
     * null means no company filter, and gerar then leaves the key out.
     */
    private final TrackableField<Integer> mEmpresa = new TrackableField<>(null);
    private final TrackableField<Integer> mCadastro = new TrackableField<>(null);
    private final TrackableField<Integer> mVendedor = new TrackableField<>(null);
    /**
     * 0 filters the period on the emission date; ConsultaOnLineParametros treats any other value
     * as the due date.
     */
    private final TrackableField<Integer> mTipoData = new TrackableField<>(0);
    /**
     * A null date leaves that end of the period open.
     */
    private final TrackableField<Date> mDataIni = new TrackableField<>(null);
    private final TrackableField<Date> mDataFim = new TrackableField<>(null);

    public void setOrigem(TiposComum.ContaOrigem pOrigem) {
        mOrigem = pOrigem;
    }

    public Integer getTipoInteger() {
        return mTipo.get();
    }

    public void setTipoInteger(Integer pTipo) {
        mTipo.set(pTipo);
    }

    public Integer getEmpresaInteger() {
        return mEmpresa.get();
    }

    public void setEmpresaInteger(Integer pEmpresa) {
        mEmpresa.set(pEmpresa);
    }

    public String getEmpresaFantasia() {
        // A null or zero id gives null without querying the base.
        return ConsultaOnlineExtras.getFantasia(mEmpresa.get());
    }

    public Integer getCadastroInteger() {
        return mCadastro.get();
    }

    public void setCadastroInteger(Integer pCadastro) {
        mCadastro.set(pCadastro);
    }

    public String getCadastroFantasia() {
        return ConsultaOnlineExtras.getFantasia(mCadastro.get());
    }

    public Integer getVendedorInteger() {
        return mVendedor.get();
    }

    public void setVendedorInteger(Integer pVendedor) {
        mVendedor.set(pVendedor);
    }

    public String getVendedorFantasia() {
        return ConsultaOnlineExtras.getFantasia(mVendedor.get());
    }

    public Integer getTipoDataInteger() {
        return mTipoData.get();
    }

    public void setTipoDataInteger(Integer pTipoData) {
        mTipoData.set(pTipoData);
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

    // Passa os filtros à tela da consulta; pActivity é a tela de filtros, para onde ela volta
    public void gerar(Intent pIntent, Class<?> pActivity) {
        // Only the class name goes in, as a string, to be read back later.
        pIntent.putExtra(ConsultaOnlineExtras.CONSULTA_ACTIVITY, pActivity.getName());
        // Sent as a serializable enum; its presence is how ConsultaOnLineParametros decides on an
        // accounts query when no query type is given.
        pIntent.putExtra(ConsultaOnlineExtras.CONTA_ORIGEM, mOrigem);
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.TIPO, getTipoInteger());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.EMPRESA, getEmpresaInteger());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.CADASTRO, getCadastroInteger());
        // The salesperson goes only for receivables, so a value set for payables does not reach
        // the query.
        if (mOrigem == TiposComum.ContaOrigem.RECEBER)
            ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.VENDEDOR, getVendedorInteger());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.TIPO_DATA, getTipoDataInteger());
        // Dates go as milliseconds, and a null date sends no key.
        ConsultaOnlineExtras.putData(pIntent, ConsultaOnlineExtras.DATA_INI, getDataIni());
        ConsultaOnlineExtras.putData(pIntent, ConsultaOnlineExtras.DATA_FIM, getDataFim());
    }
}
