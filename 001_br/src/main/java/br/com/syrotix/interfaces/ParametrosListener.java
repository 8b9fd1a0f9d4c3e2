/*
 * Exposes the Parametros object held by the implementer through one getter.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.geral.Parametros;

public interface ParametrosListener {

        Parametros getParametros();
}
