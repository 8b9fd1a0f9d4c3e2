/*
 * Lists the orders for checking in the sale process through the generic order-process query
 * screen. It supplies the server query with default filters, the filter dialog and the QR code
 * screen. A tapped order goes through the checking submenu and then opens in
 * PedidoConferenciaVendaView.
 */
package br.com.syrotix.view;

import android.view.View;

import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog;
import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoConferenciaVendaFiltrosDialog;
import br.com.syrotix.replicador.consulta.PedidoConferenciaRetornoServidor;
import br.com.syrotix.replicador.consulta.PedidoConferenciaVendaConsultaServidor;

import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;

import java.util.ArrayList;
import java.util.HashMap;

// Pedidos para a conferência do processo de venda; o pedido escolhido abre na PedidoConferenciaVendaView
public class PedidoConferenciaVendaConsultaView extends PedidoProcessoConsultaView<PedidoConferenciaVendaConsultaServidor>
{
    @Override
    protected PedidoConferenciaVendaConsultaServidor criarConsulta() throws Exception
    {
        // Starts with the default company, a period from getDateRetroativo(10) to the current
        // date, priority -1 and the user from getUsuarioID; the filter dialog receives this same
        // object.
        PedidoConferenciaVendaConsultaServidor consulta = new PedidoConferenciaVendaConsultaServidor();
        consulta.setpEmpresaId(getEmpresaPadrao());
        consulta.setpPeriodoInicial(FuncoesUteis.getDateRetroativo(10));
        consulta.setpPeriodoFinal(FuncoesUteis.getCurrentDate());
        consulta.setpPrioridade(-1);
        consulta.setpUsuarioID(getUsuarioID());
        return consulta;
    }

    @Override
    protected FiltrosDialog criarFiltros(PedidoConferenciaVendaConsultaServidor pConsulta, View pView)
    {
        return new PedidoConferenciaVendaFiltrosDialog(this, this, pConsulta, pView);
    }

    @Override
    protected void consultar(PedidoConferenciaVendaConsultaServidor pConsulta) throws Exception
    {
        pConsulta.consultar(this);
    }

    @Override
    protected ArrayList<HashMap<String, String>> getResultado(PedidoConferenciaVendaConsultaServidor pConsulta)
    {
        return pConsulta.getResultado();
    }

    @Override
    protected Class<?> getQrCodeActivity()
    {
        return QrCodePedidoConferenciaActivity.class;
    }

    @Override
    protected void onClickPedido(final HashMap<String, String> pRegistro)
    {
        // Each tap creates its own PedidoConferenciaRetornoServidor, and its setters and getter go
        // into RetornoProcesso. gerarPedidoConferencia is wrapped in a lambda, so it runs only
        // when RetornoProcesso calls it. abrirProcesso gets the row, "conferencia_id", the chosen
        // option's ordinal and the target screen.
        final PedidoConferenciaRetornoServidor retorno = new PedidoConferenciaRetornoServidor();
        PedidoConferenciaSubmenuDialog.show(this, pTipo -> abrirProcesso(pRegistro, "conferencia_id", pTipo.ordinal(), PedidoConferenciaVendaView.class,
                new RetornoProcesso(retorno::setpPedidoID, retorno::setpPedidoConferenciaID, retorno::setpUsuarioID, retorno::setOnFinalizada,
                        () -> retorno.gerarPedidoConferencia(this), retorno::getpPedidoConferenciaID)));
    }
}
