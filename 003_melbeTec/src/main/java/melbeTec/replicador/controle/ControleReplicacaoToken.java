/*
 * Pairs a token string with the return structure of the GetTokenConfig server method, tagged with
 * the GET_CONFIG_TOKEN operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.DSProxy;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetTokenConfig: a configuração de servidor liberada para o token (a checagem é do servidor)
public class ControleReplicacaoToken extends ControleReplicacao {

    /**
     * Stored as given; this class does not check the token's format or content.
     */
    private String Token;

    /**
     * Null until setRegistros stores the server method's return object.
     */
    private DSProxy.TfOtr_ServerMethodsUnit.GetTokenConfigReturns Registros;

    public ControleReplicacaoToken() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_CONFIG_TOKEN);
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String pToken) {
        this.Token = pToken;
    }

    public DSProxy.TfOtr_ServerMethodsUnit.GetTokenConfigReturns getRegistros() {
        return Registros;
    }

    public void setRegistros(DSProxy.TfOtr_ServerMethodsUnit.GetTokenConfigReturns pRegistros) {
        this.Registros = pRegistros;
    }
}
