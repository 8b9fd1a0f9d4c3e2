package br.com.syrotix.lib.tipo;

// Tipos do caixa; o valor gravado (caixa_item.entrada_saida) e o ordinal.
public class TiposCaixa {

    /**
     * ENTRADA is stored as 0 and SAIDA as 1, so this order must stay.
     */
    public enum TipoMovimento {
        ENTRADA,
        SAIDA
    }
}
