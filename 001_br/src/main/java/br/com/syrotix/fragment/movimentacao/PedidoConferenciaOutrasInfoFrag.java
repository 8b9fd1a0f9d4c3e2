/*
 * Shows read-only details of the order being checked. Once the activity exists, it asks the host
 * activity, when that activity implements PedidoConferenciaFrag.Listener, for the
 * PedidoConferencia. It fills the number and item count directly and the company by looking up the
 * name in the local cadastro table.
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

import futura.android.basedados.br.BaseDados;

import melbeTec.model.pedido.PedidoConferencia;

// Aba de outras informações da conferência do pedido: número, empresa e quantidade de itens
public class PedidoConferenciaOutrasInfoFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_pedido_conferencia_outras_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hosts that don't implement the listener get the bare layout, with nothing filled.
        if (!(getActivity() instanceof PedidoConferenciaFrag.Listener))
            return;

        PedidoConferencia pedido = ((PedidoConferenciaFrag.Listener) getActivity()).onGetPedidoConferencia();

        ((TextView) getView().findViewById(R.id.PedidoConferenciaOutrasInfo_tvNroPedido)).setText(pedido.getNroPedido());
        ((TextView) getView().findViewById(R.id.PedidoConferenciaOutrasInfo_tvItens)).setText(String.valueOf(pedido.getItemCount()));

        // A failed lookup is only logged, so the number and item count set above stay on screen
        // while the company field stays blank.
        try {
            // Without a company id no lookup is made.
            if (pedido.getEmpresaInteger() != null)
                ((TextView) getView().findViewById(R.id.PedidoConferenciaOutrasInfo_tvEmpresa)).setText(
                        BaseDados.getInstance().getLoockup(String.valueOf(pedido.getEmpresaInteger()), "cadastro", "_id", "fantasia", null));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "onActivityCreated", e);
        }
    }
}
