package br.com.syrotix.dialog;

// Item do pedido na tela do PDV: o mesmo diálogo do item do pedido de venda
public class PDVPedidoItemDialog extends PedidoItemDialog
{
}
