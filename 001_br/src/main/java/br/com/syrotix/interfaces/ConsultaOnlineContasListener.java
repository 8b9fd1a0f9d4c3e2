/*
 * Lets a caller obtain a ConsultaOnlineContasControle and the TiposComum.ContaOrigem value
 * reported by the implementer.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineContasControle;
import br.com.syrotix.lib.tipo.TiposComum;

public interface ConsultaOnlineContasListener {

    ConsultaOnlineContasControle getControle();

    TiposComum.ContaOrigem getContaOrigem();
}
