/*
 * Transport-carrier variant of the to-deliver query. It keeps the same check, fetch and open flow,
 * with the transport type and the transport delivery screen.
 */
package br.com.syrotix.view;

import br.com.syrotix.lib.tipo.TiposPedido;

// Pedidos enviados por transportadora, a entregar
public class PedidoEntregaTranspEntregaConsultaView extends PedidoEntregaPropriaEntregaConsultaView
{
    @Override
    protected TiposPedido.TipoEntregaTipo getTipoEntrega()
    {
        return TiposPedido.TipoEntregaTipo.TRANSPORTADORA;
    }

    @Override
    protected Class<?> getEntregaView()
    {
        return PedidoEntregaTranspView.class;
    }
}
