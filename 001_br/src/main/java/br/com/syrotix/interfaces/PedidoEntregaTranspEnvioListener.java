/*
 * Gives a caller the implementer's PedidoEntregaTranspEnvioConsultaView.Controle and lets it pass
 * a single row map to addRemoveLista.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.view.PedidoEntregaTranspEnvioConsultaView;

import java.util.HashMap;

public interface PedidoEntregaTranspEnvioListener {

        PedidoEntregaTranspEnvioConsultaView.Controle getControle();

        void addRemoveLista(HashMap<String, String> item);
}
