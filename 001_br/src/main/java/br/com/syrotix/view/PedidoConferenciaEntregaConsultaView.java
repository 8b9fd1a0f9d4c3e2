package br.com.syrotix.view;

import android.view.View;

import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog;
import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog.PedidoConferenciaSubmenuSubMenuTipo;
import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoConferenciaEntregaFiltrosDialog;
import br.com.syrotix.replicador.consulta.PedidoConferenciaEntregaRetornoServidor;
import br.com.syrotix.replicador.consulta.PedidoConferenciaEntregaConsultaServidor;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Pedidos para a conferência de entrega; o pedido escolhido abre na PedidoConferenciaEntregaView
public class PedidoConferenciaEntregaConsultaView extends PedidoProcessoConsultaView<PedidoConferenciaEntregaConsultaServidor>
{
    @Override
    protected PedidoConferenciaEntregaConsultaServidor criarConsulta() throws Exception
    {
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
        final int conferenciaId = getInteger(pRegistro, "conferencia_id");

        PedidoConferenciaSubmenuDialog.show(this, new PedidoConferenciaSubmenuDialog.Listener()
        {
            @Override
            public void onSubMenuClick(final PedidoConferenciaSubmenuSubMenuTipo pTipo)
            {
                try
                {
                    final PedidoConferenciaEntregaRetornoServidor retorno = new PedidoConferenciaEntregaRetornoServidor();
                    retorno.setpPedidoID(getInteger(pRegistro, "id"));
                    retorno.setpPedidoConferenciaID(pTipo == PedidoConferenciaSubmenuSubMenuTipo.INICIAR ? 0 : conferenciaId);
                    retorno.setpUsuarioID(getUsuarioID());
                    retorno.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
                    {
                        @Override
                        public void OnSucesso()
                        {
                            abrirProcesso(PedidoConferenciaEntregaView.class, retorno.getpPedidoConferenciaID(), pTipo.ordinal());
                        }

                        @Override
                        public void OnErro(String pErro)
                        {
                            MensagemView.show(PedidoConferenciaEntregaConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
                        }
                    });
                    retorno.gerarPedidoConferencia(PedidoConferenciaEntregaConsultaView.this);
                }
                catch (Exception e)
                {
                    MensagemView.show(PedidoConferenciaEntregaConsultaView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }
        });
    }
}
