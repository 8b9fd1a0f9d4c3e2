/*
 * Holds a tax-registration string, a version string and the return structure of the ValidaSemToken
 * server method, tagged with the VALIDAR_SEM_TOKEN operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.DSProxy;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono ValidaSemToken: a liberação por CNPJ e versão (a checagem é do servidor)
public class ControleReplicacaoValidaSemToken extends ControleReplicacao {

    /**
     * Kept as a String, so any formatting, such as punctuation, is kept exactly as the caller
     * passed it.
     */
    private String CNPJ;

    /**
     * A free-form String; no comparison or parsing of versions happens in this class.
     */
    private String Versao;

    /**
     * Null until setRegistros is called.
     */
    private DSProxy.TfOtr_ServerMethodsUnit.ValidaSemTokenReturns Registros;

    public ControleReplicacaoValidaSemToken() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.VALIDAR_SEM_TOKEN);
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String pCNPJ) {
        this.CNPJ = pCNPJ;
    }

    public String getVersao() {
        return Versao;
    }

    public void setVersao(String pVersao) {
        this.Versao = pVersao;
    }

    public DSProxy.TfOtr_ServerMethodsUnit.ValidaSemTokenReturns getRegistros() {
        return Registros;
    }

    public void setRegistros(DSProxy.TfOtr_ServerMethodsUnit.ValidaSemTokenReturns pRegistros) {
        this.Registros = pRegistros;
    }
}
