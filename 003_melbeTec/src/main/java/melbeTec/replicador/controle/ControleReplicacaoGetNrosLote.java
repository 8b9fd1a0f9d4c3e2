/*
 * Holds a product key, an order-item key and a JSON array of lot numbers for the GetNrosLote
 * operation. The constructor sets the operation type; the rest is storage.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetNrosLote: os números de lote do produto voltam em JSONArray
public class ControleReplicacaoGetNrosLote extends ControleReplicacao {

    /**
     * An int with no initializer, so it reads 0 until setFkProduto is called.
     */
    private int FkProduto;

    /**
     * Also defaults to 0 when the caller never sets it.
     */
    private int FkPedidoItem;

    private TJSONArray JSONArray;

    public ControleReplicacaoGetNrosLote() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_NRO_LOTES);
    }

    public int getFkProduto() {
        return FkProduto;
    }

    public void setFkProduto(int pFkProduto) {
        this.FkProduto = pFkProduto;
    }

    public int getFkPedidoItem() {
        return FkPedidoItem;
    }

    public void setFkPedidoItem(int pFkPedidoItem) {
        this.FkPedidoItem = pFkPedidoItem;
    }

    public TJSONArray getJSONArray() {
        return JSONArray;
    }

    /**
     * Keeps the caller's array reference without copying it, so later changes to that array show
     * through getJSONArray.
     */
    public void setJSONArray(TJSONArray pJSONArray) {
        this.JSONArray = pJSONArray;
    }
}
