/*
 * Pairs a JSON array of order keys with a JSON array of delivery records for the
 * RetornaDadosEntregas operation. The constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono RetornaDadosEntregas: os dados de entrega dos pedidos de PedidoID voltam em Registros
public class ControleReplicacaoRetornaDadosEntregas extends ControleReplicacao {

    /**
     * Despite its singular name, this is a TJSONArray, so one request carries many order keys.
     */
    private TJSONArray PedidoID;

    private TJSONArray Registros;

    public ControleReplicacaoRetornaDadosEntregas() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RETORNA_DADOS_ENTREGAS);
    }

    public TJSONArray getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(TJSONArray pPedidoID) {
        this.PedidoID = pPedidoID;
    }

    public TJSONArray getRegistros() {
        return Registros;
    }

    /**
     * Stores the caller's array reference unchanged.
     */
    public void setRegistros(TJSONArray pRegistros) {
        this.Registros = pRegistros;
    }
}
