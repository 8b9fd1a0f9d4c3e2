/*
 * Shows the order behind a delivery as read-only text. The host activity supplies the Pedido
 * through PedidoEntregaListener. Its number, customer, company and currency-formatted total go
 * into text views, and its items become a one-line-per-item list. Nothing is written back to the
 * order.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaListener;

import futura.android.util.br.Formatadores;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;

// Aba do pedido na entrega: número, cliente, total e os itens a entregar
public class PedidoEntregaPedidoFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pedido_entrega_pedido_frag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!(getActivity() instanceof PedidoEntregaListener))
            return;

        Pedido pedido = ((PedidoEntregaListener) getActivity()).getPedido();
        // With no order the layout stays empty, including the item list.
        if (pedido == null)
            return;

        ((TextView) getView().findViewById(R.id.PedidoEntregaPedido_tvNroPedido)).setText(pedido.getNroPedido());
        ((TextView) getView().findViewById(R.id.PedidoEntregaPedido_tvCliente)).setText(pedido.getCadastroFantasia());
        ((TextView) getView().findViewById(R.id.PedidoEntregaPedido_tvEmpresa)).setText(pedido.getEmpresaFantasia());
        // A null total leaves the field as the layout defines it; otherwise it is formatted as
        // currency with the decimal-places mask from Parametros.
        if (pedido.getTotalPedido() != null)
            ((TextView) getView().findViewById(R.id.PedidoEntregaPedido_tvTotal)).setText(
                    Formatadores.getInstance().formataMoeda(pedido.getTotalPedido(), Parametros.getInstace().getCasasDecimaisMask()));

        ArrayList<String> itens = new ArrayList<>();
        // Each line reads quantity, " x ", description, so an item with quantity formatted as 2
        // and description Caneta gives "2 x Caneta"; lines follow the order of getPedidoItens.
        for (PedidoItem item : pedido.getPedidoItens())
            itens.add(GenericUtils.formatarQuantidade(item.getQuantidade()) + " x " + item.getProdutoDescricao());

        ((ListView) getView().findViewById(R.id.PedidoEntregaPedido_lvItens)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, itens));
    }
}
