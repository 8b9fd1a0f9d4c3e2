/*
 * Holds the filters of the on-line cash movement query, namely the kind of movement, the company
 * and a single day, and writes them into an Intent through gerar. The filters are tracked fields,
 * and the company name is looked up in the local cadastro table. No account origin or sales origin
 * is sent, which is how ConsultaOnLineParametros recognises a cash query.
 */
package br.com.syrotix.consulta.online.controle;

import android.content.Intent;

import br.com.syrotix.genericmodel.R;

import solvorio.trackable.TrackableField;

import futura.android.application.br.ApplicationContext;
import futura.android.consulta.online.br.ConsultaOnLineBase;

import java.util.Date;

// Filtros da consulta on-line da movimentação de caixa de um dia no servidor do ERP
public class ConsultaOnlineMovCaixaControle extends ConsultaOnLineBase {

    public enum ConsultaTipo {
        TODOS(R.string.consulta_online_todos),
        ENTRADAS(R.string.consulta_online_caixa_entradas),
        SAIDAS(R.string.consulta_online_caixa_saidas);

        private final int mTexto;

        ConsultaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    private final TrackableField<Integer> mTipo = new TrackableField<>(ConsultaTipo.TODOS.ordinal());
    private final TrackableField<Integer> mEmpresa = new TrackableField<>(null);
    /**
     * Defaults to the moment the controller is built; a null date leaves both bounds out of the
     * intent.
     */
    private final TrackableField<Date> mData = new TrackableField<>(new Date());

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
        return ConsultaOnlineExtras.getFantasia(mEmpresa.get());
    }

    public Date getData() {
        return mData.get();
    }

    public void setData(Date pData) {
        mData.set(pData);
    }

    // Passa os filtros à tela da consulta; o dia vai como data inicial e final
    public void gerar(Intent pIntent, Class<?> pActivity) {
        // CONTA_ORIGEM and ORIGEM stay out on purpose, since their absence is what classifies the
        // query as a cash movement query.
        pIntent.putExtra(ConsultaOnlineExtras.CONSULTA_ACTIVITY, pActivity.getName());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.TIPO, getTipoInteger());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.EMPRESA, getEmpresaInteger());
        // The same date goes as start and end; the period filter runs from that day up to the next
        // day, covering the whole day.
        ConsultaOnlineExtras.putData(pIntent, ConsultaOnlineExtras.DATA_INI, getData());
        ConsultaOnlineExtras.putData(pIntent, ConsultaOnlineExtras.DATA_FIM, getData());
    }
}
