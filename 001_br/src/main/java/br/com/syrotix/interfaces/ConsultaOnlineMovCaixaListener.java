/*
 * Exposes the implementer's ConsultaOnlineMovCaixaControle through a single getter.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineMovCaixaControle;

public interface ConsultaOnlineMovCaixaListener {

    ConsultaOnlineMovCaixaControle getControle();

}
