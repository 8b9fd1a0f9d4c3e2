package br.com.syrotix.view;

// Entrega do pedido retirado na loja: a mesma tela de entrega (data, quem retirou e assinatura)
public class PedidoRetiraLojaView extends PedidoEntregaView {
}
