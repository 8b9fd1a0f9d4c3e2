/*
 * Gives a caller the implementer's PedidoEntregaPropriaEnvioConsultaView.Controle and lets it pass
 * a single row map to addRemoveLista.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.view.PedidoEntregaPropriaEnvioConsultaView;

import java.util.HashMap;

public interface PedidoEntregaPropriaEnvioListener {

        PedidoEntregaPropriaEnvioConsultaView.Controle getControle();

        void addRemoveLista(HashMap<String, String> item);
}
