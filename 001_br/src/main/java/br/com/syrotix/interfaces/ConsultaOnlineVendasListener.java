/*
 * Exposes the implementer's ConsultaOnlineVendasControle through a single getter.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineVendasControle;

public interface ConsultaOnlineVendasListener {

    ConsultaOnlineVendasControle getControle();

}
