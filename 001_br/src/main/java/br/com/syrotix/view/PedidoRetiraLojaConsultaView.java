package br.com.syrotix.view;

// Pedidos a retirar na loja: pedidos de entrega própria ainda não enviados, entregues ao cliente no balcão
public class PedidoRetiraLojaConsultaView extends PedidoEntregaPropriaEntregaConsultaView
{
    @Override
    protected boolean isEnviando()
    {
        return true;
    }

    @Override
    protected Class<?> getEntregaView()
    {
        // The pedido chosen in this list opens in the store pickup delivery screen.
        return PedidoRetiraLojaView.class;
    }
}
