package br.com.syrotix.view;

import android.view.View;

import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog;
import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog.PedidoConferenciaSubmenuSubMenuTipo;
import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoConferenciaVendaFiltrosDialog;
import br.com.syrotix.replicador.consulta.PedidoConferenciaRetornoServidor;
import br.com.syrotix.replicador.consulta.PedidoConferenciaVendaConsultaServidor;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Pedidos para a conferência do processo de venda; o pedido escolhido abre na PedidoConferenciaVendaView
public class PedidoConferenciaVendaConsultaView extends PedidoProcessoConsultaView<PedidoConferenciaVendaConsultaServidor>
{
    @Override
    protected PedidoConferenciaVendaConsultaServidor criarConsulta() throws Exception
    {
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
        final int conferenciaId = getInteger(pRegistro, "conferencia_id");

        PedidoConferenciaSubmenuDialog.show(this, new PedidoConferenciaSubmenuDialog.Listener()
        {
            @Override
            public void onSubMenuClick(final PedidoConferenciaSubmenuSubMenuTipo pTipo)
            {
                try
                {
                    final PedidoConferenciaRetornoServidor retorno = new PedidoConferenciaRetornoServidor();
                    retorno.setpPedidoID(getInteger(pRegistro, "id"));
                    retorno.setpPedidoConferenciaID(pTipo == PedidoConferenciaSubmenuSubMenuTipo.INICIAR ? 0 : conferenciaId);
                    retorno.setpUsuarioID(getUsuarioID());
                    retorno.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
                    {
                        @Override
                        public void OnSucesso()
                        {
                            abrirProcesso(PedidoConferenciaVendaView.class, retorno.getpPedidoConferenciaID(), pTipo.ordinal());
                        }

                        @Override
                        public void OnErro(String pErro)
                        {
                            MensagemView.show(PedidoConferenciaVendaConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
                        }
                    });
                    retorno.gerarPedidoConferencia(PedidoConferenciaVendaConsultaView.this);
                }
                catch (Exception e)
                {
                    MensagemView.show(PedidoConferenciaVendaConsultaView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }
        });
    }
}
