/*
 * Chooses which item-entry fragment to create from the configured order-entry model.
 */
package br.com.syrotix.fragment.movimentacao;

import melbeTec.model.geral.Parametros;

public class PedidoVendaCadastroItensFactory {

    /**
     * DIGITACAO_MOD1 yields PedidoVendaCadastroItensFrag and DIGITACAO_MOD2 the Mod2 variant; any
     * other setting throws.
     */
    public static AbsPedidoVendaCadastroItensFrag build() throws Exception {
        switch (Parametros.getInstace().getVendaModeloDigitacao()){
            case DIGITACAO_MOD1:return new PedidoVendaCadastroItensFrag();
            case DIGITACAO_MOD2: return new PedidoVendaCadastroItensMod2Frag();
            default:throw new Exception("Tipo de digitação não implementado");
        }
    }
}
