/*
 * Holds the filters of the on-line sales query and writes them into an Intent through gerar. The
 * filters are the query kind (orders or products), the order origin, company, customer,
 * salesperson and period. Each filter is a tracked field, and the Fantasia getters look up names
 * in the local cadastro table. Null filters are left out of the intent. Origin is stored as an
 * OrigemTipo ordinal, and ConsultaOnLineParametros turns it into a TiposPedido.PedidoOrigem
 * ordinal by constant name.
 */
package br.com.syrotix.consulta.online.controle;

import android.content.Intent;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido;

import solvorio.trackable.TrackableField;

import futura.android.application.br.ApplicationContext;
import futura.android.consulta.online.br.ConsultaOnLineBase;

import java.util.Date;

// Filtros da consulta on-line de vendas no servidor do ERP
public class ConsultaOnlineVendasControle extends ConsultaOnLineBase {

    /**
     * The ordinal goes out as TIPO; PRODUTOS makes the query group items per product, while any
     * other value lists orders.
     */
    public enum ConsultaTipo {
        PEDIDOS(R.string.consulta_online_vendas_pedidos),
        PRODUTOS(R.string.consulta_online_vendas_produtos);

        private final int mTexto;

        ConsultaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    // origem do pedido; TODAS não filtra
    public enum OrigemTipo {
        /**
         * The constant names other than TODAS must match TiposPedido.PedidoOrigem names, since
         * ConsultaOnLineParametros converts them with valueOf on the name.
         */
        TODAS(null),
        RETAGUARDA(TiposPedido.PedidoOrigem.RETAGUARDA),
        TABLET(TiposPedido.PedidoOrigem.TABLET),
        PDV_PAF_SC(TiposPedido.PedidoOrigem.PDV_PAF_SC),
        VENDAS_EXTERNAS(TiposPedido.PedidoOrigem.VENDAS_EXTERNAS);

        /**
         * null only for TODAS.
         */
        private final TiposPedido.PedidoOrigem mOrigem;

        OrigemTipo(TiposPedido.PedidoOrigem pOrigem) {
            mOrigem = pOrigem;
        }

        @Override
        public String toString() {
            // TODAS shows the resource text; the others reuse PedidoOrigem's own toString.
            return mOrigem == null ? ApplicationContext.get().getString(R.string.consulta_online_todas) : mOrigem.toString();
        }
    }

    /**
     * The default is PEDIDOS, ordinal 0.
     */
    private final TrackableField<Integer> mTipo = new TrackableField<>(ConsultaTipo.PEDIDOS.ordinal());
    /**
     * The default is TODAS, ordinal 0, which ConsultaOnLineParametros treats as no origin filter.
     */
    private final TrackableField<Integer> mOrigem = new TrackableField<>(OrigemTipo.TODAS.ordinal());
    /**
     * null means no company filter.
     */
    private final TrackableField<Integer> mEmpresa = new TrackableField<>(null);
    /**
     * The customer travels under the CADASTRO key and ConsultaOnLineParametros filters it as
     * P.FK_CADASTRO.
     */
    private final TrackableField<Integer> mCliente = new TrackableField<>(null);
    /**
     * A salesperson left null here can still be forced to the current user's employee by
     * ConsultaOnLineParametros' defaults.
     */
    private final TrackableField<Integer> mVendedor = new TrackableField<>(null);
    /**
     * A null date leaves that end of the period open.
     */
    private final TrackableField<Date> mDataIni = new TrackableField<>(null);
    private final TrackableField<Date> mDataFim = new TrackableField<>(null);

    public Integer getTipoInteger() {
        return mTipo.get();
    }

    public void setTipoInteger(Integer pTipo) {
        mTipo.set(pTipo);
    }

    public Integer getOrigemInteger() {
        return mOrigem.get();
    }

    public void setOrigemInteger(Integer pOrigem) {
        mOrigem.set(pOrigem);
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

    public Integer getClienteInteger() {
        return mCliente.get();
    }

    public void setClienteInteger(Integer pCliente) {
        mCliente.set(pCliente);
    }

    public String getClienteFantasia() {
        return ConsultaOnlineExtras.getFantasia(mCliente.get());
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

    // Passa os filtros à tela da consulta; pConsultaActivity é a tela para onde ela volta
    public void gerar(Intent pIntent, String pConsultaActivity) {
        // Unlike the other controllers, the return activity arrives as a ready name string.
        pIntent.putExtra(ConsultaOnlineExtras.CONSULTA_ACTIVITY, pConsultaActivity);
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.TIPO, getTipoInteger());
        // ConsultaOnLineParametros recognises a sales query by the presence of this key when no
        // query type is given, so it is sent only while the origin is non-null.
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.ORIGEM, getOrigemInteger());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.EMPRESA, getEmpresaInteger());
        // Sent under CADASTRO, the same key the accounts query uses for its cadastro filter.
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.CADASTRO, getClienteInteger());
        ConsultaOnlineExtras.putInteger(pIntent, ConsultaOnlineExtras.VENDEDOR, getVendedorInteger());
        // Dates go as milliseconds, and a null date sends no key.
        ConsultaOnlineExtras.putData(pIntent, ConsultaOnlineExtras.DATA_INI, getDataIni());
        ConsultaOnlineExtras.putData(pIntent, ConsultaOnlineExtras.DATA_FIM, getDataFim());
    }
}
