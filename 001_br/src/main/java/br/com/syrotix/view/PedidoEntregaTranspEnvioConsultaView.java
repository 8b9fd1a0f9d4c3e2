/*
 * Transport-carrier version of the shared sending query. It supplies its two page fragments and
 * redraws them after each change. After the server accepts the marked orders, it first fetches the
 * deliveries already recorded for those ids. It then opens the transport sending screen with those
 * deliveries together with the marked rows.
 */
package br.com.syrotix.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.fragment.movimentacao.PedidoEntregaTranspEnvioConsultaPedidoFrag;
import br.com.syrotix.fragment.movimentacao.PedidoEntregaTranspEnvioConsultaPrincipalFrag;
import br.com.syrotix.interfaces.PedidoEntregaTranspEnvioListener;
import br.com.syrotix.lib.tipo.TiposPedido;

import com.lanronia.javaandroid.TJSONArray;

import futura.android.mensage.br.MensagemView;

import melbeTec.replicador.controle.ControleReplicacaoRetornaDadosEntregas;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Pedidos a enviar por transportadora: busca as entregas já geradas dos marcados e abre o envio deles
public class PedidoEntregaTranspEnvioConsultaView extends PedidoEntregaEnvioConsultaView implements PedidoEntregaTranspEnvioListener
{
    @Override
    protected TiposPedido.TipoEntregaTipo getTipoEntrega()
    {
        return TiposPedido.TipoEntregaTipo.TRANSPORTADORA;
    }

    @Override
    protected Fragment criarPrincipalFrag()
    {
        return new PedidoEntregaTranspEnvioConsultaPrincipalFrag();
    }

    @Override
    protected Fragment criarPedidoFrag()
    {
        return new PedidoEntregaTranspEnvioConsultaPedidoFrag();
    }

    @Override
    protected void atualizar()
    {
        // The result fragment's list can be null, so only an existing list is refreshed; the
        // marked page refreshes through its own atualizar.
        RecyclerView lista = ((PedidoEntregaTranspEnvioConsultaPrincipalFrag) mPrincipalFrag).recyclerView;
        if (lista != null)
            lista.getAdapter().notifyDataSetChanged();
        ((PedidoEntregaTranspEnvioConsultaPedidoFrag) mPedidoFrag).atualizar();
    }

    // Entregas já geradas dos pedidos (envios parciais), que a tela de envio completa com os novos
    @Override
    protected void abrirEnvio(TJSONArray pPedidos)
    {
        final ControleReplicacaoRetornaDadosEntregas entregas = new ControleReplicacaoRetornaDadosEntregas();
        // The call takes the whole id array that the check accepted.
        entregas.setPedidoID(pPedidos);
        entregas.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                Intent intent = new Intent(PedidoEntregaTranspEnvioConsultaView.this, PedidoEntregaTranspEnvioView.class);
                // Deliveries are passed as JSON text, or "[]" when the call returned none, so the
                // next screen always receives an array. The marked rows go alongside as the
                // Serializable list.
                intent.putExtra("entregas", entregas.getRegistros() == null ? "[]" : entregas.getRegistros().toString());
                intent.putExtra("pedidos", mControle.mPedidos);
                startActivity(intent);
            }

            @Override
            public void OnErro(String pErro)
            {
                MensagemView.show(PedidoEntregaTranspEnvioConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
            }
        });
        entregas.execute(this);
    }
}
