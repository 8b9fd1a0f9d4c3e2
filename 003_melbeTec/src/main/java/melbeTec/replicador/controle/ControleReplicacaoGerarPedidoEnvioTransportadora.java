package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GerarPedidoEnvioTransp: registra no servidor o envio por transportadora dos pedidos de PedidosArray
public class ControleReplicacaoGerarPedidoEnvioTransportadora extends ControleReplicacao {

    /**
     * This is the only payload. Date, dispatch number, employee, delivery control and vehicle
     * belong only to the GERAR_ENVIO command.
     */
    private TJSONArray PedidosArray;

    public ControleReplicacaoGerarPedidoEnvioTransportadora() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GERAR_ENVIO_TRANSP);
    }

    public TJSONArray getPedidosArray() {
        return PedidosArray;
    }

    public void setPedidosArray(TJSONArray pPedidosArray) {
        this.PedidosArray = pPedidosArray;
    }
}
