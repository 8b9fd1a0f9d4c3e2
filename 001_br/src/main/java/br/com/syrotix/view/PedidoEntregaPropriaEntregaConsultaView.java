/*
 * Lists own-vehicle orders that were already sent and are waiting for delivery, built on the
 * shared order query screen. A tap or a scanned code on an order runs two server calls in
 * sequence. First the order is checked as deliverable for the query's company and this delivery
 * type. Only if that check succeeds is the order fetched from the server, after which the delivery
 * screen opens with its id and the delivery type. The transport subclass reuses this whole flow
 * and overrides only the type and the delivery screen.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.view.View;

import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoControleEntregaFiltrosDialog;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoControleEntregaConsultaServidor;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.replicador.controle.ControleReplicacaoPedido;
import melbeTec.replicador.controle.ControleReplicacaoVerificarPedidoEntrega;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Pedidos enviados por veículo próprio, a entregar: o pedido escolhido é conferido no servidor, recebido e abre na tela de entrega
public class PedidoEntregaPropriaEntregaConsultaView extends PedidoProcessoConsultaView<PedidoControleEntregaConsultaServidor>
{
    /**
     * Its ordinal filters the query and is sent with the check; the transport subclass overrides
     * it.
     */
    protected TiposPedido.TipoEntregaTipo getTipoEntrega()
    {
        return TiposPedido.TipoEntregaTipo.PROPRIA;
    }

    // false: pedidos já enviados, a entregar; true: pedidos ainda não enviados
    protected boolean isEnviando()
    {
        return false;
    }

    /**
     * Screen opened once the order has been received; the transport subclass overrides it.
     */
    protected Class<?> getEntregaView()
    {
        return PedidoEntregaPropriaView.class;
    }

    @Override
    protected Class<?> getQrCodeActivity()
    {
        return QrCodePedidoActivity.class;
    }

    /**
     * Result column whose value fills the client name on each card.
     */
    @Override
    protected String getCampoCliente()
    {
        return "lkp_cliente";
    }

    /**
     * Defaults for a new query: this delivery type, orders already sent, the default company (0
     * when none is set), the last 10 days up to today, and priority -1.
     */
    @Override
    protected PedidoControleEntregaConsultaServidor criarConsulta()
    {
        PedidoControleEntregaConsultaServidor consulta = new PedidoControleEntregaConsultaServidor();
        consulta.setpTipoEntregaTipo(getTipoEntrega().ordinal());
        consulta.setpEnviando(isEnviando());
        consulta.setpEmpresaId(getEmpresaPadrao());
        consulta.setpPeriodoInicial(FuncoesUteis.getDateRetroativo(10));
        consulta.setpPeriodoFinal(FuncoesUteis.getCurrentDate());
        consulta.setpPrioridade(-1);
        return consulta;
    }

    @Override
    protected FiltrosDialog criarFiltros(PedidoControleEntregaConsultaServidor pConsulta, View pView)
    {
        return new PedidoControleEntregaFiltrosDialog(this, this, pConsulta, pView);
    }

    @Override
    protected void consultar(PedidoControleEntregaConsultaServidor pConsulta) throws Exception
    {
        pConsulta.consultar(this);
    }

    @Override
    protected ArrayList<HashMap<String, String>> getResultado(PedidoControleEntregaConsultaServidor pConsulta)
    {
        return pConsulta.getResultado();
    }

    @Override
    protected void onClickPedido(HashMap<String, String> pRegistro)
    {
        // A missing or non-numeric "id" becomes 0 through getInteger.
        final int pedidoID = getInteger(pRegistro, "id");

        ControleReplicacaoVerificarPedidoEntrega verificar = new ControleReplicacaoVerificarPedidoEntrega();
        verificar.setPedidoID(pedidoID);
        // The company comes from the current query filters, which the user may have changed,
        // rather than from the default company.
        verificar.setEmpresaID(getConsulta().getpEmpresaId());
        verificar.setTipoControleEntrega(getTipoEntrega().ordinal());
        verificar.setEnviando(isEnviando());
        verificar.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                // Only a passed check fetches the order. A failure shows the server message and
                // nothing opens.
                receberPedido(pedidoID);
            }

            @Override
            public void OnErro(String pErro)
            {
                MensagemView.show(PedidoEntregaPropriaEntregaConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
            }
        });
        verificar.execute(this);
    }

    // Traz o pedido do servidor para a base local e abre a entrega
    private void receberPedido(int pPedidoID)
    {
        final ControleReplicacaoPedido controlePedido = new ControleReplicacaoPedido();
        controlePedido.setPedidoID(pPedidoID);
        controlePedido.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                // The id sent is the one the replication control holds after the call. The
                // delivery type travels as a Serializable enum extra.
                Intent intent = new Intent(PedidoEntregaPropriaEntregaConsultaView.this, getEntregaView());
                intent.putExtra("id", controlePedido.getPedidoID());
                intent.putExtra("tipo", getTipoEntrega());
                startActivity(intent);
            }

            @Override
            public void OnErro(String pErro)
            {
                MensagemView.show(PedidoEntregaPropriaEntregaConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
            }
        });
        controlePedido.execute(this);
    }
}
