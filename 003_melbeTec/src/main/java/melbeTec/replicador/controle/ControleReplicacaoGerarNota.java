package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono de geração da nota fiscal do pedido descrito em JSONIn; devolve o id da nota e o aviso do servidor
public class ControleReplicacaoGerarNota extends ControleReplicacao {

    /**
     * Input: the pedido data sent to the server.
     */
    private TJSONObject JSONIn;

    /**
     * Output: an int, so it reads 0 until set. Aviso stays null when the server sends no message.
     */
    private int NotaID;

    private String Aviso;

    public ControleReplicacaoGerarNota() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GERAR_NOTA);
    }

    public TJSONObject getJSONIn() {
        return JSONIn;
    }

    public void setJSONIn(TJSONObject pJSONIn) {
        this.JSONIn = pJSONIn;
    }

    public int getNotaID() {
        return NotaID;
    }

    public void setNotaID(int pNotaID) {
        this.NotaID = pNotaID;
    }

    public String getAviso() {
        return Aviso;
    }

    public void setAviso(String pAviso) {
        this.Aviso = pAviso;
    }
}
