/*
 * Carries one JSON object with lot data for the SetNrosLote operation. The constructor fixes the
 * operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono SetNrosLote: grava no servidor os lotes descritos em JsonLotes
public class ControleReplicacaoSetNrosLote extends ControleReplicacao {

    /**
     * A single TJSONObject rather than an array; it is null until setJsonLotes is called.
     */
    private TJSONObject JsonLotes;

    public ControleReplicacaoSetNrosLote() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.SET_NRO_LOTES);
    }

    public TJSONObject getJsonLotes() {
        return JsonLotes;
    }

    public void setJsonLotes(TJSONObject pJsonLotes) {
        this.JsonLotes = pJsonLotes;
    }
}
