/*
 * Replication control record tagged with the MENOR_NRO_TERMINAL operation type, carrying an
 * Empresa and NroTerminal pair on top of whatever ControleReplicacao holds.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

///
/// tabela controle da Replicação
///
public class ControleReplicacaogetMenorNroTerminal extends ControleReplicacao {

    private  int  Empresa;

    private  int  NroTerminal;

    public ControleReplicacaogetMenorNroTerminal() {
        // The type is fixed at construction, so callers never set it themselves.
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.MENOR_NRO_TERMINAL);
    }


    public int getEmpresa() {
        return Empresa;
    }

    public void setEmpresa(int empresa) {
        Empresa = empresa;
    }

    public int getNroTerminal() {
        return NroTerminal;
    }

    public void setNroTerminal(int nroTerminal) {
        NroTerminal = nroTerminal;
    }
}
