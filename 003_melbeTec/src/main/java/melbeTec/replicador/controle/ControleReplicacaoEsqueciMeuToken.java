package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono RecuperarToken: pede ao servidor o reenvio do código de liberação do CNPJ;
// a resposta (JSONOut) traz os e-mails para onde ele foi enviado
public class ControleReplicacaoEsqueciMeuToken extends ControleReplicacao {

    /**
     * Input: the CNPJ as given by the caller.
     */
    private String CNPJ;

    private TJSONObject JSONOut;

    public ControleReplicacaoEsqueciMeuToken() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.ESQUECI_MEU_TOKEN);
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String pCNPJ) {
        this.CNPJ = pCNPJ;
    }

    public void setJSONOut(TJSONObject pJSONOut) {
        this.JSONOut = pJSONOut;
    }

    /**
     * Reads the EMAIL key. Returns null while JSONOut is not set.
     */
    public String getEmail() {
        return JSONOut == null ? null : JSONOut.getString("EMAIL");
    }

    /**
     * Reads the EMAIL_ALTERNATIVO key. Returns null while JSONOut is not set.
     */
    public String getEmailAlternativo() {
        return JSONOut == null ? null : JSONOut.getString("EMAIL_ALTERNATIVO");
    }
}
