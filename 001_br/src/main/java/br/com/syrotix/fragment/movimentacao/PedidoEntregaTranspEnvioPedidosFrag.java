/*
 * Lists delivery orders as read-only cards and lets the user open one for editing. The list comes
 * from the host activity, which must implement PedidoEntregaTranspListener. onActivityCreated
 * fetches the list and then builds the RecyclerView and its adapter. Each card shows string values
 * from the order's mHash map, and its menu button hands that order back to the activity through
 * editarPedido.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaTranspListener;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.view.PedidoEntregaTranspEnvioView;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import java.util.ArrayList;

public class PedidoEntregaTranspEnvioPedidosFrag extends Fragment {

    /**
     * The same list object the activity returns from getPedidos; the adapter reads it by position
     * and does not copy it.
     */
    private ArrayList<PedidoEntregaTranspEnvioView.ControleEntrega> mPedidos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_pedidos_envio, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // If the host does not implement the interface, the exception is thrown only to reach
            // the catch, which logs it and shows an error. In that case no layout manager or
            // adapter is set and the list stays empty.
            if (getActivity() instanceof PedidoEntregaTranspListener) {
                mPedidos = ((PedidoEntregaTranspListener) getActivity()).getPedidos();
                // Called only after mPedidos is assigned, because the adapter created in
                // iniciaComponentes reads mPedidos in getItemCount.
                iniciaComponentes();
            } else {
                throw new Exception("Interface PedidoEntregaTranspListener não implementada!");
            }
        }catch (Exception er){
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", er);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(er), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes(){
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyvlerViewListaPedidos);
        if(!FuncoesUteis.isDispositivoTablet(getActivity()))
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        else
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new ItemAdapter());
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.cardview_pedidos_seleciona, viewGroup, false);
            return new ViewHolder(cv);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Declared final so the menu listener captures this row's order.
            final PedidoEntregaTranspEnvioView.ControleEntrega registro = mPedidos.get(i);

            ((TextView) viewHolder.mCardView.findViewById(R.id.text_pedido)).setText(registro.mHash.get("id"));
            ((TextView) viewHolder.mCardView.findViewById(R.id.text_cliente)).setText(registro.mHash.get("lkp_cliente"));
            ((TextView) viewHolder.mCardView.findViewById(R.id.text_nr_pedido)).setText(registro.mHash.get("nro_pedido"));
            ((TextView) viewHolder.mCardView.findViewById(R.id.text_data_emissao)).setText(registro.mHash.get("data_emissao"));
            ((TextView) viewHolder.mCardView.findViewById(R.id.text_empresa)).setText(registro.mHash.get("lkp_empresa"));
            ((TextView) viewHolder.mCardView.findViewById(R.id.text_valor)).setText(registro.mHash.get("total_pedido"));

            // A missing or non-numeric "origem" entry makes Integer.valueOf throw
            // NumberFormatException during the bind.
            int origem = Integer.valueOf(registro.mHash.get("origem"));
            // origem is used as an index into PedidoOrigem.values(). For example, with three
            // constants, 0 to 2 show that constant's toString, while -1 or 3 show an empty text.
            if(origem>=0 && origem < TiposPedido.PedidoOrigem.values().length)
                ((TextView) viewHolder.mCardView.findViewById(R.id.text_origem)).setText(TiposPedido.PedidoOrigem.values()[origem].toString());
            else
                ((TextView) viewHolder.mCardView.findViewById(R.id.text_origem)).setText("");

            ((ImageView) viewHolder.mCardView.findViewById(R.id.imageview_origem)).setImageResource(R.drawable.tdbr);

            // Set on every bind, replacing the listener a recycled card had for a previous row.
            viewHolder.mCardView.findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing when the current activity is not a PedidoEntregaTranspListener.
                    if (getActivity() instanceof PedidoEntregaTranspListener) {
                        ((PedidoEntregaTranspListener) getActivity()).editarPedido(registro);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the list's current size; orders added to it show up only after the adapter
            // is notified.
            return mPedidos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            /**
             * The card root is kept for findViewById lookups on each bind.
             */
            public CardView mCardView;

            public ViewHolder(CardView cv) {
                super(cv);
                mCardView = cv;
            }
        }
    }
}
