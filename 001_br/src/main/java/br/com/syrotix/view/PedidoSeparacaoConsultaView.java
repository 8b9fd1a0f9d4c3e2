package br.com.syrotix.view;

import android.view.View;

import br.com.syrotix.dialog.PedidoSeparacaoSubmenuDialog;
import br.com.syrotix.dialog.PedidoSeparacaoSubmenuDialog.PedidoSeparacaoSubmenuSubMenuTipo;
import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoSeparacaoFiltrosDialog;
import br.com.syrotix.replicador.consulta.PedidoSeparacaoRetornoServidor;
import br.com.syrotix.replicador.consulta.PedidoSeparacaoConsultaServidor;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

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
    protected void onClickPedido(final HashMap<String, String> pRegistro)
    {
        final int separacaoId = getInteger(pRegistro, "separacao_id");

        PedidoSeparacaoSubmenuDialog.show(this, new PedidoSeparacaoSubmenuDialog.Listener()
        {
            @Override
            public void onSubMenuClick(final PedidoSeparacaoSubmenuSubMenuTipo pTipo)
            {
                try
                {
                    final PedidoSeparacaoRetornoServidor retorno = new PedidoSeparacaoRetornoServidor();
                    retorno.setpPedidoID(getInteger(pRegistro, "id"));
                    retorno.setpPedidoSeparacaoID(pTipo == PedidoSeparacaoSubmenuSubMenuTipo.INICIAR ? 0 : separacaoId);
                    retorno.setpUsuarioID(getUsuarioID());
                    retorno.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
                    {
                        @Override
                        public void OnSucesso()
                        {
                            abrirProcesso(PedidoSeparacaoView.class, retorno.getpPedidoSeparacaoID(), pTipo.ordinal());
                        }

                        @Override
                        public void OnErro(String pErro)
                        {
                            MensagemView.show(PedidoSeparacaoConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
                        }
                    });
                    retorno.gerarPedidoSeparacao(PedidoSeparacaoConsultaView.this);
                }
                catch (Exception e)
                {
                    MensagemView.show(PedidoSeparacaoConsultaView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }
        });
    }
}
