package melbeTec.model.pedido;

import melbeTec.model.produto.ProdutoLoockup;

// Item de pedido em conferência, como o diálogo de contagem o vê
public interface PedidoConferenciaItemInterface {

    /**
     * The shown implementation returns null for product and barcode when no product is loaded.
     */
    ProdutoLoockup getProduto();

    String getProdutoCodigoBarra();

    float getQuantidade();

    float getContagem();
}
