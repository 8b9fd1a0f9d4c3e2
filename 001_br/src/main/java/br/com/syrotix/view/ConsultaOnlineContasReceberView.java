/*
 * Online accounts query screen fixed to the RECEBER account origin.
 */
package br.com.syrotix.view;

import br.com.syrotix.lib.tipo.TiposComum;

public class ConsultaOnlineContasReceberView extends ConsultaOnlineContasView {

    @Override
    public TiposComum.ContaOrigem getContaOrigem() {
        return TiposComum.ContaOrigem.RECEBER;
    }
}
