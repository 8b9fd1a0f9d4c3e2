/*
 * Lists the orders for delivery checking through the generic order-process query screen. It builds
 * the server query with its default filters and supplies the filter dialog and the QR code screen.
 * A tapped order goes through the checking submenu and opens in PedidoConferenciaEntregaView.
 */
package br.com.syrotix.view;

import android.view.View;

import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog;
import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoConferenciaEntregaFiltrosDialog;
import br.com.syrotix.replicador.consulta.PedidoConferenciaEntregaRetornoServidor;
import br.com.syrotix.replicador.consulta.PedidoConferenciaEntregaConsultaServidor;

import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;

import java.util.ArrayList;
import java.util.HashMap;

// Pedidos para a conferência de entrega; o pedido escolhido abre na PedidoConferenciaEntregaView
public class PedidoConferenciaEntregaConsultaView extends PedidoProcessoConsultaView<PedidoConferenciaEntregaConsultaServidor>
{
    @Override
    protected PedidoConferenciaEntregaConsultaServidor criarConsulta() throws Exception
    {
        // Default filter: the default company, a period from getDateRetroativo(10) to the current
        // date, priority -1 and the user from getUsuarioID.
        PedidoConferenciaEntregaConsultaServidor consulta = new PedidoConferenciaEntregaConsultaServidor();
        consulta.setpEmpresaId(getEmpresaPadrao());
        consulta.setpPeriodoInicial(FuncoesUteis.getDateRetroativo(10));
        consulta.setpPeriodoFinal(FuncoesUteis.getCurrentDate());
        consulta.setpPrioridade(-1);
        consulta.setpUsuarioID(getUsuarioID());
        return consulta;
    }

    @Override
    protected FiltrosDialog criarFiltros(PedidoConferenciaEntregaConsultaServidor pConsulta, View pView)
    {
        return new PedidoConferenciaEntregaFiltrosDialog(this, this, pConsulta, pView);
    }

    @Override
    protected void consultar(PedidoConferenciaEntregaConsultaServidor pConsulta) throws Exception
    {
        pConsulta.consultar(this);
    }

    @Override
    protected ArrayList<HashMap<String, String>> getResultado(PedidoConferenciaEntregaConsultaServidor pConsulta)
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
        // A new return object is created for each tap, and RetornoProcesso receives its setters,
        // its getter and a deferred call to gerarPedidoConferencia, which runs only when
        // RetornoProcesso invokes it. abrirProcesso gets the row, the "conferencia_id" name, the
        // chosen option's ordinal and the target screen.
        final PedidoConferenciaEntregaRetornoServidor retorno = new PedidoConferenciaEntregaRetornoServidor();
        PedidoConferenciaSubmenuDialog.show(this, pTipo -> abrirProcesso(pRegistro, "conferencia_id", pTipo.ordinal(), PedidoConferenciaEntregaView.class,
                new RetornoProcesso(retorno::setpPedidoID, retorno::setpPedidoConferenciaID, retorno::setpUsuarioID, retorno::setOnFinalizada,
                        () -> retorno.gerarPedidoConferencia(this), retorno::getpPedidoConferenciaID)));
    }
}
