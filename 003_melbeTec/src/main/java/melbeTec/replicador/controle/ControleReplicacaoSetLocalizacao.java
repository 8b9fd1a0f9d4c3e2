/*
 * Carries one JSON object describing a location to be written, for the SetLocalizacao operation.
 * The constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono SetLocalizacao: grava no servidor a localização descrita em JsonIn
public class ControleReplicacaoSetLocalizacao extends ControleReplicacao {

    private TJSONObject JsonIn;

    public ControleReplicacaoSetLocalizacao() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.SET_LOCALIZACAO);
    }

    public TJSONObject getJsonIn() {
        return JsonIn;
    }

    /**
     * Keeps the caller's reference; no copy or validation is made here.
     */
    public void setJsonIn(TJSONObject pJsonIn) {
        this.JsonIn = pJsonIn;
    }
}
