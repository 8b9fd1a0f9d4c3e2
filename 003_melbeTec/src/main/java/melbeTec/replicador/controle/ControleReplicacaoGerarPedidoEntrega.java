/*
 * Bundles one pedido's delivery for the GERAR_ENTREGA operation started with execute(): date,
 * recipient, employee, control type, signature, item list and coordinates. The class only stores
 * these values and checks none of them.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.Date;

// Comando síncrono GerarPedidoEntrega: registra no servidor a entrega do pedido (itens, assinatura, local)
public class ControleReplicacaoGerarPedidoEntrega extends ControleReplicacao {

    /**
     * The ids and the control type are boxed Integers, so each stays null when unset instead of
     * reading 0, unlike the int fields of ControleReplicacaoGerarPedidoEnvio.
     */
    private Integer PedidoID;

    private Date DataEntrega;

    private String EntreguePara;

    private Integer FuncionarioId;

    private Integer TipoControleEntrega;

    /**
     * The signature is held as a String, and nothing here encodes or checks it.
     */
    private String Assinatura64;

    /**
     * The items are a TJSONArray built by the caller. The setter keeps that reference, so later
     * changes by the caller show through.
     */
    private TJSONArray PedidoItensArray;

    /**
     * Latitude and longitude are Strings, so their format is whatever the caller passes, and no
     * numeric range is enforced.
     */
    private String Latitude;

    private String Longitude;

    public ControleReplicacaoGerarPedidoEntrega() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GERAR_ENTREGA);
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(Integer pPedidoID) {
        this.PedidoID = pPedidoID;
    }

    public Date getDataEntrega() {
        return DataEntrega;
    }

    public void setDataEntrega(Date pDataEntrega) {
        this.DataEntrega = pDataEntrega;
    }

    public String getEntreguePara() {
        return EntreguePara;
    }

    public void setEntreguePara(String pEntreguePara) {
        this.EntreguePara = pEntreguePara;
    }

    public Integer getFuncionarioId() {
        return FuncionarioId;
    }

    public void setFuncionarioId(Integer pFuncionarioId) {
        this.FuncionarioId = pFuncionarioId;
    }

    public Integer getTipoControleEntrega() {
        return TipoControleEntrega;
    }

    public void setTipoControleEntrega(Integer pTipoControleEntrega) {
        this.TipoControleEntrega = pTipoControleEntrega;
    }

    public String getAssinatura64() {
        return Assinatura64;
    }

    public void setAssinatura64(String pAssinatura64) {
        this.Assinatura64 = pAssinatura64;
    }

    public TJSONArray getPedidoItensArray() {
        return PedidoItensArray;
    }

    public void setPedidoItensArray(TJSONArray pPedidoItensArray) {
        this.PedidoItensArray = pPedidoItensArray;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String pLatitude) {
        this.Latitude = pLatitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String pLongitude) {
        this.Longitude = pLongitude;
    }
}
