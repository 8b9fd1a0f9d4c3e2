package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono BaixarPedido: o JSON da baixa vai ao servidor e a resposta volta em JSONOut
public class ControleReplicacaoBaixarPedido extends ControleReplicacao {

    /**
     * JSONIn is filled by the caller before execute. JSONOut holds the server's reply and stays
     * null until the operation sets it.
     */
    private TJSONObject JSONIn;

    private TJSONObject JSONOut;

    public ControleReplicacaoBaixarPedido() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.BAIXAR_PEDIDO);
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
