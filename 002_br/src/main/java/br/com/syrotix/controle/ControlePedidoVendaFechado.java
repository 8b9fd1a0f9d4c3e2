package br.com.syrotix.controle;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

// Aviso de pedido de venda que já não está aberto no servidor (a replicação não o envia)
public class ControlePedidoVendaFechado {

    /**
     * The text comes from the app string resources through the application context.
     */
    public static String getMensagem() {
        return ApplicationContext.get().getString(R.string.pedido_venda_fechado);
    }
}
