package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetNfeXml: pede ao servidor o XML da NF-e descrita em JSONIn; a resposta volta em JSONOut
public class ControleReplicacaoGetNfeXml extends ControleReplicacao {

    /**
     * Request object, kept by reference. Later edits by the caller are visible here.
     */
    private TJSONObject JSONIn;

    /**
     * Response slot. Separate from JSONIn, so the request survives after the answer is stored.
     */
    private TJSONObject JSONOut;

    public ControleReplicacaoGetNfeXml() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_NFE_XML);
    }

    public TJSONObject getJSONIn() {
        return JSONIn;
    }

    public void setJSONIn(TJSONObject pJSONIn) {
        this.JSONIn = pJSONIn;
    }

    public TJSONObject getJSONOut() {
        return JSONOut;
    }

    public void setJSONOut(TJSONObject pJSONOut) {
        this.JSONOut = pJSONOut;
    }
}
