/*
 * Contract for a host that exposes two server query objects, holds log and delivery rows as lists
 * of string-keyed maps, replaces them through the save methods, and offers a callback that runs
 * the server call.
 */
package br.com.syrotix.fragment.movimentacao.interfaces;

import br.com.syrotix.replicador.consulta.PedidoVendaEntregaConsultaServidor;
import br.com.syrotix.replicador.consulta.PedidoVendaLogConsultaServidor;

import java.util.ArrayList;
import java.util.HashMap;

public interface IPedidoVendaLogs {

	PedidoVendaLogConsultaServidor getConsultaLog();

	PedidoVendaEntregaConsultaServidor getConsultaEntrega();

	ArrayList<HashMap<String, String>> getLog();

	ArrayList<HashMap<String, String>> getEntrega();

	void onActivityExecutarServidor();

	void saveLog(ArrayList<HashMap<String, String>> aLog);

	void saveEntrega(ArrayList<HashMap<String, String>> aEntrega);
}
