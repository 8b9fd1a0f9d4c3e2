/*
 * Pairs a token string with the return structure of the ValidaToken server method, tagged with the
 * VALIDAR_TOKEN operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.DSProxy;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono ValidaToken: a validação do token (a checagem é do servidor)
public class ControleReplicacaoValidaToken extends ControleReplicacao {

    /**
     * Stored unchanged; null and empty are accepted.
     */
    private String Token;

    /**
     * Typed as the DSProxy return class of ValidaToken; it is null until set.
     */
    private DSProxy.TfOtr_ServerMethodsUnit.ValidaTokenReturns Registros;

    public ControleReplicacaoValidaToken() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.VALIDAR_TOKEN);
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String pToken) {
        this.Token = pToken;
    }

    public DSProxy.TfOtr_ServerMethodsUnit.ValidaTokenReturns getRegistros() {
        return Registros;
    }

    public void setRegistros(DSProxy.TfOtr_ServerMethodsUnit.ValidaTokenReturns pRegistros) {
        this.Registros = pRegistros;
    }
}
