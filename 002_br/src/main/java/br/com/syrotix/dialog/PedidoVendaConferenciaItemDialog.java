/*
 * Adapts a sales-conference item to the generic conference-item interface so the shared item
 * dialog can be reused. The count typed there is then returned to the caller together with the
 * original item. Each adapter getter reads pItem when it is called, not when the adapter is built.
 */
package br.com.syrotix.dialog;

import android.app.Activity;

import melbeTec.model.pedido.PedidoConferenciaItemInterface;
import melbeTec.model.pedido.PedidoConferenciaVendaItem;
import melbeTec.model.produto.ProdutoLoockup;

// Digitação da quantidade conferida de um item na conferência de venda/entrega (o mesmo diálogo da conferência do pedido)
public class PedidoVendaConferenciaItemDialog
{
    public interface Listener
    {
        void onSetContagem(PedidoConferenciaVendaItem item, Float quantidade);
    }

    public static void show(Activity pActivity, final PedidoConferenciaVendaItem pItem, final Listener pListener)
    {
        // Values are read live from pItem, so changes made to the item while the dialog is open
        // are seen on the next getter call.
        PedidoConferenciaItemInterface item = new PedidoConferenciaItemInterface()
        {
            @Override
            public ProdutoLoockup getProduto()
            {
                return pItem.getProduto();
            }

            @Override
            public String getProdutoCodigoBarra()
            {
                return pItem.getProdutoCodigoBarra();
            }

            @Override
            public float getQuantidade()
            {
                return pItem.getQuantidade();
            }

            @Override
            public float getContagem()
            {
                // The generic count is the item's conferred quantity; getQuantidade above stays
                // the expected quantity.
                return pItem.getQuantidadeConferida();
            }
        };

        PedidoConferenciaItemDialog.show(pActivity, item, new PedidoConferenciaItemDialog.Listener()
        {
            @Override
            public void onSetContagem(PedidoConferenciaItemInterface pPedidoConferenciaItem, Float contagem)
            {
                // The caller gets back its own PedidoConferenciaVendaItem, not the adapter the
                // shared dialog passed in.
                pListener.onSetContagem(pItem, contagem);
            }

            // A cancel is swallowed, because this class's Listener has no cancel callback; closing
            // the dialog produces no call at all.
            @Override
            public void onCancel()
            {
            }
        }, null);
    }
}
