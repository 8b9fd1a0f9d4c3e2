/*
 * Shows the order list supplied by the host activity as cards in a RecyclerView, with one column
 * on phones and two on tablets. In onActivityCreated the fragment takes the list from the activity
 * through PedidoEntregaPropriaListener, then builds the RecyclerView. If the activity lacks that
 * interface, the error is logged and shown as a message, and no list is built. Tapping a card's
 * icon area hands that order's map back to the activity through PedidoEntregaPropriaEnvioListener,
 * but only when the activity implements it.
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
import br.com.syrotix.interfaces.PedidoEntregaPropriaEnvioListener;
import br.com.syrotix.interfaces.PedidoEntregaPropriaListener;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import java.util.ArrayList;
import java.util.HashMap;

public class PedidoEntregaPropriaEnvioPedidosFrag extends Fragment {

    /**
     * Order rows as string maps keyed by field name ("id", "lkp_cliente", "origem", ...). The
     * field is set once in onActivityCreated and read by ItemAdapter on every bind and count, so
     * it must be assigned before the adapter is attached.
     */
    private ArrayList<HashMap<String,String>> mPedidos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflated with a null parent, so the layout root's params are not resolved against a
        // container; the framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_movimentacao_pedido_entrega_propria_envio_pedidos, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            // The explicit throw sends a missing interface into the same catch as any other
            // failure, so mPedidos stays unset and iniciaComponentes is skipped.
            if (getActivity() instanceof PedidoEntregaPropriaListener){
                mPedidos = ((PedidoEntregaPropriaListener)getActivity()).getPedidos();
            }
            else{
                throw new Exception("Interface PedidoEntregaPropriaListener não implementada!");
            }
            iniciaComponentes();

        } catch (Exception e) {
            // The log tag is the runtime class's simple name, so a subclass logs under its own
            // name.
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {

        // getView() is the view returned by onCreateView, which already exists by the time
        // onActivityCreated runs.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        if(!FuncoesUteis.isDispositivoTablet(getActivity())) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        recyclerView.setAdapter(new ItemAdapter());

    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder>{

        public class ViewHolder extends RecyclerView.ViewHolder{

            public CardView mCardView;

            public ViewHolder(CardView cardView) {
                super(cardView);
                mCardView = cardView;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            CardView cardView = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_movimentacao_pedido_entrega_propria_envio_item,viewGroup,false);
            return new ViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int posicao) {

            // Final so the click listener below captures this row's map itself rather than a
            // position that may shift later.
            final HashMap<String, String> registro = mPedidos.get(posicao);

            TextView labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_label);
            labelLabel.setText(registro.get("id"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_razao_social);
            labelLabel.setText(registro.get("lkp_cliente"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_nro_pedido);
            labelLabel.setText(registro.get("nro_pedido"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_data_emissao);
            labelLabel.setText(registro.get("data_emissao"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_empresa);
            labelLabel.setText(registro.get("lkp_empresa"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_total_pedido);
            labelLabel.setText(registro.get("total_pedido"));

            // "origem" must parse as an int, since a null or non-numeric value throws
            // NumberFormatException out of the bind. Values outside the ordinal range show an
            // empty label: with three origins, both 3 and -1 fall to the else branch.
            int pedidoOrigem = Integer.valueOf(registro.get("origem"));
            if ((pedidoOrigem >= 0) && (pedidoOrigem < TiposPedido.PedidoOrigem.values().length)){
                labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_tipo_origem);
                labelLabel.setText(TiposPedido.PedidoOrigem.values()[pedidoOrigem].toString());
            }
            else{
                // Clearing the text matters because holders are recycled; otherwise a card would
                // keep the previous row's origin.
                labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_propria_tipo_origem);
                labelLabel.setText("");
            }

            ImageView imgButton = (ImageView)viewHolder.mCardView.findViewById(R.id.item_entrega_propria_img_entrega);
            imgButton.setImageResource(R.drawable.ic_media_entrega);

            View divButton = viewHolder.mCardView.findViewById(R.id.item_movimentacao_propria_div_icones);
            // A new listener is set on each bind, replacing the one left by whatever row this
            // holder showed before.
            divButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the activity does not implement the interface, the tap is ignored
                    // without any message.
                    if (getActivity() instanceof PedidoEntregaPropriaEnvioListener){
                        PedidoEntregaPropriaEnvioListener listener = (PedidoEntregaPropriaEnvioListener)getActivity();
                        listener.addRemoveLista(registro);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts directly from mPedidos, which onActivityCreated assigns before the adapter is
            // set.
            return mPedidos.size();
        }
    }

}
