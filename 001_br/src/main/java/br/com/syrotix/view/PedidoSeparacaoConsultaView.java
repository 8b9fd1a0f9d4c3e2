/*
 * Supplies the separation-specific pieces to the generic order-process query screen, which builds
 * the query, lets the user filter it, runs it on the server and lists the returned rows as field
 * maps. The initial query covers the default company from ten days back to today, with priority -1
 * and the logged-in user. A tap on a row opens a submenu; the chosen option's ordinal goes to
 * abrirProcesso with the separacao_id key and callbacks that all act on one
 * PedidoSeparacaoRetornoServidor.
 */
package br.com.syrotix.view;

import android.view.View;

import br.com.syrotix.dialog.PedidoSeparacaoSubmenuDialog;
import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoSeparacaoFiltrosDialog;
import br.com.syrotix.replicador.consulta.PedidoSeparacaoRetornoServidor;
import br.com.syrotix.replicador.consulta.PedidoSeparacaoConsultaServidor;

import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;

import java.util.ArrayList;
import java.util.HashMap;

// Pedidos para a separação; o pedido escolhido abre na PedidoSeparacaoView
public class PedidoSeparacaoConsultaView extends PedidoProcessoConsultaView<PedidoSeparacaoConsultaServidor>
{
    @Override
    protected PedidoSeparacaoConsultaServidor criarConsulta() throws Exception
    {
        PedidoSeparacaoConsultaServidor consulta = new PedidoSeparacaoConsultaServidor();
        consulta.setpEmpresaId(getEmpresaPadrao());
        // The default window runs from FuncoesUteis.getDateRetroativo(10) to today, until the
        // filters dialog changes it.
        consulta.setpPeriodoInicial(FuncoesUteis.getDateRetroativo(10));
        consulta.setpPeriodoFinal(FuncoesUteis.getCurrentDate());
        consulta.setpPrioridade(-1);
        consulta.setpUsuarioID(getUsuarioID());
        return consulta;
    }

    @Override
    protected FiltrosDialog criarFiltros(PedidoSeparacaoConsultaServidor pConsulta, View pView)
    {
        return new PedidoSeparacaoFiltrosDialog(this, this, pConsulta, pView);
    }

    @Override
    protected void consultar(PedidoSeparacaoConsultaServidor pConsulta) throws Exception
    {
        pConsulta.consultar(this);
    }

    @Override
    protected ArrayList<HashMap<String, String>> getResultado(PedidoSeparacaoConsultaServidor pConsulta)
    {
        return pConsulta.getResultado();
    }

    @Override
    protected Class<?> getQrCodeActivity()
    {
        return QrCodePedidoSeparacaoActivity.class;
    }

    @Override
    protected void onClickPedido(final HashMap<String, String> pRegistro)
    {
        // Each tap gets its own return object, and every method reference below is bound to it, so
        // the ids set through the setters are the ones gerarPedidoSeparacao and
        // getpPedidoSeparacaoID read later.
        final PedidoSeparacaoRetornoServidor retorno = new PedidoSeparacaoRetornoServidor();
        PedidoSeparacaoSubmenuDialog.show(this, pTipo -> abrirProcesso(pRegistro, "separacao_id", pTipo.ordinal(), PedidoSeparacaoView.class,
                new RetornoProcesso(retorno::setpPedidoID, retorno::setpPedidoSeparacaoID, retorno::setpUsuarioID, retorno::setOnFinalizada,
                        () -> retorno.gerarPedidoSeparacao(this), retorno::getpPedidoSeparacaoID)));
    }
}
