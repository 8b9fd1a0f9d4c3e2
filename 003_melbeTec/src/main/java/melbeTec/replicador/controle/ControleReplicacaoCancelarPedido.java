package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono CancelarPedido: o JSON do cancelamento vai ao servidor e a resposta volta em JSONOut
public class ControleReplicacaoCancelarPedido extends ControleReplicacao {

    /**
     * The caller fills JSONIn before execute. JSONOut is the output and is null until the server's
     * reply is stored.
     */
    private TJSONObject JSONIn;

    private TJSONObject JSONOut;

    public ControleReplicacaoCancelarPedido() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CANCELAR_PEDIDO);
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
