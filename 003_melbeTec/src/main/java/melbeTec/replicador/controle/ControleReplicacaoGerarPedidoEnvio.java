/*
 * Bundles one shipment covering several pedidos under the GERAR_ENVIO type: the pedido array,
 * forecast date, shipment number, employee, control type and vehicle.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.Date;

// Comando síncrono GerarPedidoEnvio: registra no servidor o envio dos pedidos de PedidosArray
public class ControleReplicacaoGerarPedidoEnvio extends ControleReplicacao {

    /**
     * The setter stores the array reference as given, so later changes by the caller show through.
     */
    private TJSONArray PedidosArray;

    /**
     * Null until set.
     */
    private Date DataPrevisao;

    /**
     * A String, so leading zeros or letters are kept; it is null when unset.
     */
    private String NroEnvio;

    /**
     * Primitive ints, so an unset employee, control type or vehicle reads 0, not null, and 0 looks
     * the same as not chosen.
     */
    private int FuncionarioId;

    private int TipoControleEntrega;

    private int VeiculoId;

    /**
     * The constructor sets the type, but setTipo stays public, so a caller can still change it
     * afterwards.
     */
    public ControleReplicacaoGerarPedidoEnvio() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GERAR_ENVIO);
    }

    public TJSONArray getPedidosArray() {
        return PedidosArray;
    }

    public void setPedidosArray(TJSONArray pPedidosArray) {
        this.PedidosArray = pPedidosArray;
    }

    public Date getDataPrevisao() {
        return DataPrevisao;
    }

    public void setDataPrevisao(Date pDataPrevisao) {
        this.DataPrevisao = pDataPrevisao;
    }

    public String getNroEnvio() {
        return NroEnvio;
    }

    public void setNroEnvio(String pNroEnvio) {
        this.NroEnvio = pNroEnvio;
    }

    public int getFuncionarioId() {
        return FuncionarioId;
    }

    public void setFuncionarioId(int pFuncionarioId) {
        this.FuncionarioId = pFuncionarioId;
    }

    public int getTipoControleEntrega() {
        return TipoControleEntrega;
    }

    public void setTipoControleEntrega(int pTipoControleEntrega) {
        this.TipoControleEntrega = pTipoControleEntrega;
    }

    public int getVeiculoId() {
        return VeiculoId;
    }

    public void setVeiculoId(int pVeiculoId) {
        this.VeiculoId = pVeiculoId;
    }
}
