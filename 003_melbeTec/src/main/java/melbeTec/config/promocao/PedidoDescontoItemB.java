/*
 * In-memory link between a multi-product discount rule and one entry of its product list. By its
 * type, the entry names a product, a group, a subgroup or a brand, and mFk_produto holds that id
 * in each case, as itemMultiProduto reads it.
 */
package melbeTec.config.promocao;

import futura.android.geral.Tipos;

// Item de desconto multiproduto (pedido_desconto_item) carregado em memória
public class PedidoDescontoItemB {
    private Integer mId;
    private Integer mFk_pedido_desconto;
    private Integer mFk_produto;
    private String mCodigo_barra;
    private Tipos.PedidoDescontoItemTipo mTipo;

    public void setId(Integer pId) {
        mId = pId;
    }

    public Integer getFk_pedido_desconto() {
        return mFk_pedido_desconto;
    }

    public void setFk_pedido_desconto(Integer pFk_pedido_desconto) {
        mFk_pedido_desconto = pFk_pedido_desconto;
    }

    public Integer getFk_produto() {
        return mFk_produto;
    }

    public void setFk_produto(Integer pFk_produto) {
        mFk_produto = pFk_produto;
    }

    public void setCodigo_barra(String pCodigo_barra) {
        mCodigo_barra = pCodigo_barra;
    }

    public Tipos.PedidoDescontoItemTipo getTipo() {
        return mTipo;
    }

    public void setTipo(Tipos.PedidoDescontoItemTipo pTipo) {
        mTipo = pTipo;
    }
}
