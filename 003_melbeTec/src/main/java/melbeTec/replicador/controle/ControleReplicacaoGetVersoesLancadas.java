/*
 * Carries the returned structure of the GetVersoesLancadas server method for that operation. The
 * constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.DSProxy;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetVersoesLancadas: as versões lançadas do aplicativo
public class ControleReplicacaoGetVersoesLancadas extends ControleReplicacao {

    /**
     * Typed as the DSProxy return class of that method; it is null until setRegistros stores one.
     */
    private DSProxy.TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns Registros;

    public ControleReplicacaoGetVersoesLancadas() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_VERSOES_LANCADAS);
    }

    public DSProxy.TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns getRegistros() {
        return Registros;
    }

    public void setRegistros(DSProxy.TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns pRegistros) {
        this.Registros = pRegistros;
    }
}
