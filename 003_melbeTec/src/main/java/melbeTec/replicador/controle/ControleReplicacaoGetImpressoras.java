/*
 * Receives the printer names as a list of Strings under the GET_IMPRESSORAS type. It has no input
 * fields.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;

// Comando síncrono GetImpressoras: a lista das impressoras do servidor
public class ControleReplicacaoGetImpressoras extends ControleReplicacao {

    /**
     * Null, not an empty list, until setImpressoras is called.
     */
    private ArrayList<String> Impressoras;

    public ControleReplicacaoGetImpressoras() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_IMPRESSORAS);
    }

    public ArrayList<String> getImpressoras() {
        return Impressoras;
    }

    public void setImpressoras(ArrayList<String> pImpressoras) {
        this.Impressoras = pImpressoras;
    }
}
