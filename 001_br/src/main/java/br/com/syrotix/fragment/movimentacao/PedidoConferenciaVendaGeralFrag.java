/*
 * Fills the general tab of a sale or delivery check from the PedidoVendaConferencia that the host
 * activity supplies through PedidoConferenciaVendaListener. Start time, species and volume come
 * straight from that object. Order number and customer need two chained lookups in the local
 * database: the pedido row by id gives nro_pedido and fk_cadastro, and that key then gives the
 * customer's fantasia from cadastro. setTexto writes each value into the inflated view.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoConferenciaVendaListener;

import futura.android.basedados.br.BaseDados;
import futura.android.util.br.Formatadores;

import melbeTec.model.pedido.PedidoVendaConferencia;

// Aba geral da conferência de venda/entrega: pedido, cliente, início, espécie e volumes
public class PedidoConferenciaVendaGeralFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_pedido_conferencia_venda_geral, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!(getActivity() instanceof PedidoConferenciaVendaListener))
            return;

        PedidoVendaConferencia conferencia = ((PedidoConferenciaVendaListener) getActivity()).getPedidoVendaConferencia();

        // With no start time the field keeps what the layout defines.
        if (conferencia.getDataHoraInicio() != null)
            setTexto(R.id.PedidoConferenciaVendaGeral_tvInicio, Formatadores.getInstance().formataDataHora(conferencia.getDataHoraInicio()));
        setTexto(R.id.PedidoConferenciaVendaGeral_tvEspecie, conferencia.getEspecie());
        setTexto(R.id.PedidoConferenciaVendaGeral_tvVolume, String.valueOf(conferencia.getQuantidadeVolume()));

        try {
            if (conferencia.getPedidoInteger() != null) {
                // Two columns are requested together; the code reads index 0 as the order number
                // and index 1 as the customer key.
                String[] pedido = BaseDados.getInstance().getLoockup(String.valueOf(conferencia.getPedidoInteger()), "pedido", "_id", new String[]{"nro_pedido", "fk_cadastro"}, null);
                // Any other result, null or a different length, leaves both order and customer
                // fields untouched.
                if (pedido != null && pedido.length == 2) {
                    setTexto(R.id.PedidoConferenciaVendaGeral_tvNroPedido, pedido[0]);
                    setTexto(R.id.PedidoConferenciaVendaGeral_tvCliente, BaseDados.getInstance().getLoockup(pedido[1], "cadastro", "_id", "fantasia", null));
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "onActivityCreated", e);
        }
    }

    /**
     * Reads getView(), so it only works after onCreateView has returned the inflated layout.
     */
    private void setTexto(int pViewId, String pTexto) {
        ((TextView) getView().findViewById(pViewId)).setText(pTexto);
    }
}
