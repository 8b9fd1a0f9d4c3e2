/*
 * Own-vehicle version of the shared sending query. It supplies its two page fragments and redraws
 * them after each change. Once the server accepts the marked orders, it opens the own-vehicle
 * sending screen with the marked rows.
 */
package br.com.syrotix.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.fragment.movimentacao.PedidoEntregaPropriaEnvioConsultaPedidoFrag;
import br.com.syrotix.fragment.movimentacao.PedidoEntregaPropriaEnvioConsultaPrincipalFrag;
import br.com.syrotix.interfaces.PedidoEntregaPropriaEnvioListener;
import br.com.syrotix.lib.tipo.TiposPedido;

import com.lanronia.javaandroid.TJSONArray;

// Pedidos a enviar por veículo próprio: os marcados abrem no envio
public class PedidoEntregaPropriaEnvioConsultaView extends PedidoEntregaEnvioConsultaView implements PedidoEntregaPropriaEnvioListener
{
    @Override
    protected TiposPedido.TipoEntregaTipo getTipoEntrega()
    {
        return TiposPedido.TipoEntregaTipo.PROPRIA;
    }

    @Override
    protected Fragment criarPrincipalFrag()
    {
        return new PedidoEntregaPropriaEnvioConsultaPrincipalFrag();
    }

    @Override
    protected Fragment criarPedidoFrag()
    {
        return new PedidoEntregaPropriaEnvioConsultaPedidoFrag();
    }

    @Override
    protected void atualizar()
    {
        // The result fragment's list can be null, so only an existing list is refreshed; the
        // marked page refreshes through its own atualizar.
        RecyclerView lista = ((PedidoEntregaPropriaEnvioConsultaPrincipalFrag) mPrincipalFrag).recyclerView;
        if (lista != null)
            lista.getAdapter().notifyDataSetChanged();
        ((PedidoEntregaPropriaEnvioConsultaPedidoFrag) mPedidoFrag).atualizar();
    }

    @Override
    protected void abrirEnvio(TJSONArray pPedidos)
    {
        // The sending screen receives the marked row maps as a Serializable ArrayList rather than
        // the checked id array, and reads them back under the same "pedidos" key.
        Intent intent = new Intent(this, PedidoEntregaPropriaEnvioView.class);
        intent.putExtra("pedidos", mControle.mPedidos);
        startActivity(intent);
    }
}
