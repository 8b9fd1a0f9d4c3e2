/*
 * Exposes an Estoque plus two no-argument callbacks, onLimparProduto and onAjuste.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.pedido.Estoque;

public interface EstoqueListener {

    void onLimparProduto();

    void onAjuste();

    Estoque getEstoque();
}
