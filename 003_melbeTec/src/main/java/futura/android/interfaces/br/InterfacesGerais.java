package futura.android.interfaces.br;

// Tipos comuns às aplicações Futura
public class InterfacesGerais {

    /**
     * The only kind of replicator class; a switch over it has just one case.
     */
    public enum ReplicadorClasseTipo {
        PADRAO
    }
}
