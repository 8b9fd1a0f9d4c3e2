/*
 * Shows the results of a query held in the shared Controle (mControle.mConsulta.getResultado()) as
 * selectable cards. A card's checkbox is ticked when its id already appears in mControle.mPedidos.
 * Setup mirrors the order fragment: the Controle is taken from the activity via
 * PedidoEntregaTranspEnvioListener in onActivityCreated, and the RecyclerView is found in the
 * activity's hierarchy, with one column on phones and two on tablets. Tapping a card's icon area
 * hands its map to the activity's addRemoveLista. The click does not notify the adapter here, so a
 * checkbox changes only when a later bind runs; the public recyclerView field lets outside code
 * trigger one.
 */
package br.com.syrotix.fragment.movimentacao;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaTranspEnvioListener;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.view.PedidoEntregaTranspEnvioConsultaView;

import futura.android.util.br.FuncoesUteis;

import java.util.HashMap;

public class PedidoEntregaTranspEnvioConsultaPrincipalFrag extends Fragment {

    /**
     * Shared with the activity. Both the query results and the selected-order list are read from
     * it.
     */
    private PedidoEntregaTranspEnvioConsultaView.Controle mControle;
    /**
     * Public and null until iniciaComponentes, so outside callers must check it before notifying
     * the adapter.
     */
    public RecyclerView recyclerView = null;

    public PedidoEntregaTranspEnvioConsultaPrincipalFrag() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_movimentacao_pedido_entrega_transportadora_envio_consulta_principal, null);
    }

    private void iniciaComponentes() {
        // Found through the activity rather than getView(), so this id must not collide with the
        // order fragment's list id.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.consulta_principal_recycler_view);
        if(!FuncoesUteis.isDispositivoTablet(getActivity())) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        recyclerView.setAdapter(new PedidoEntregaTranspEnvioAdapter());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof PedidoEntregaTranspEnvioListener){
            // If the activity lacks the interface, mControle stays null, and every adapter call
            // dereferences it.
            mControle = ((PedidoEntregaTranspEnvioListener) getActivity()).getControle();
        }

        iniciaComponentes();
    }

    public class PedidoEntregaTranspEnvioAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            CardView cardView = (CardView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_movimentacao_pedido_entrega_transportadora_envio_consulta_item_principal_item,viewGroup,false);
            return new ViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int posicao) {

            // The result list is read untyped, so each element is cast to a string map; an element
            // of another type throws ClassCastException here.
            final HashMap<String, String> registro = (HashMap<String, String>) mControle.mConsulta.getResultado().get(posicao);

            TextView labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_label);
            labelLabel.setText(registro.get("id"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_razao_social);
            labelLabel.setText(registro.get("lkp_cliente"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_nro_pedido);
            labelLabel.setText(registro.get("nro_pedido"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_data_emissao);
            labelLabel.setText(registro.get("data_emissao"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_empresa);
            labelLabel.setText(registro.get("lkp_empresa"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_total_pedido);
            labelLabel.setText(registro.get("total_pedido"));

            labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_entrega);
            labelLabel.setText(registro.get("lkp_sys_controle_entrega_tipo"));

            // Must parse as an int; ordinals outside PedidoOrigem's range blank the label rather
            // than fail.
            int pedidoOrigem = Integer.valueOf(registro.get("origem"));

            if ((pedidoOrigem >= 0) && (pedidoOrigem < TiposPedido.PedidoOrigem.values().length)){
                labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_tipo_origem);
                labelLabel.setText(TiposPedido.PedidoOrigem.values()[pedidoOrigem].toString());
            }
            else{
                labelLabel = (TextView)viewHolder.mCardView.findViewById(R.id.item_label_principal_tipo_origem);
                labelLabel.setText("");
            }

            ImageView imgButton = (ImageView)viewHolder.mCardView.findViewById(R.id.item_entrega_principal_img_entrega);
            imgButton.setImageResource(R.drawable.ic_media_entrega);

            // "status" is an unchecked ordinal and must fall within PedidoEntregaStatus.values().
            TiposPedido.PedidoEntregaStatus pedEntregaStatus = TiposPedido.PedidoEntregaStatus.values()[Integer.valueOf(registro.get("status"))];
            atualizarStatusPedido(viewHolder.mCardView,pedEntregaStatus);

            // "prioridade_entrega" is likewise an unchecked ordinal into PrioridadeEntregaTipo.
            int prioridade = Integer.valueOf(registro.get("prioridade_entrega"));
            atualizarPrioridadePedido(viewHolder.mCardView, TiposPedido.PrioridadeEntregaTipo.values()[prioridade]);

            // Marks the item if it is already in the list of selected orders
            CheckBox checkBox = (CheckBox)viewHolder.mCardView.findViewById(R.id.checkbox);
            // Unticked first because holders are recycled; without this reset a card could keep
            // the tick from an earlier row.
            checkBox.setChecked(false);
            // A linear scan of the selected orders on each bind. For example, with selected ids
            // {"5","9"}, a row with id "9" is ticked on the second pass, and the loop stops there.
            for (HashMap<String,String> campos : mControle.mPedidos){
                // Ids are compared as strings, so "07" and "7" do not match. Each selected map
                // must contain an "id" entry, or this call throws.
                if (campos.get("id").equals(registro.get("id"))){
                    checkBox.setChecked(true);
                    break;
                }
            }

            View divButton = viewHolder.mCardView.findViewById(R.id.item_movimentacao_principal_div_icones);
            divButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof PedidoEntregaTranspEnvioListener){
                        PedidoEntregaTranspEnvioListener listener = (PedidoEntregaTranspEnvioListener)getActivity();
                        // The map passed here is the same object bound to the card, and the
                        // activity decides whether it is added to or removed from mPedidos.
                        listener.addRemoveLista(registro);
                    }
                }
            });
        }

        /**
         * Sets the priority icon by constant. Any constant outside these four cases leaves the
         * recycled card's icon in place.
         */
        private void atualizarPrioridadePedido(CardView cardView, TiposPedido.PrioridadeEntregaTipo prioridade) {
            switch (prioridade){
                case BAIXA:
                    ImageView imgButton = (ImageView)cardView.findViewById(R.id.item_entrega_principal_img_prioridade);
                    imgButton.setImageResource(R.drawable.ic_baixa_prioridade);
                    break;
                case ALTA:
                    imgButton = (ImageView)cardView.findViewById(R.id.item_entrega_principal_img_prioridade);
                    imgButton.setImageResource(R.drawable.ic_alta_prioridade);
                    break;
                case MEDIA:
                    imgButton = (ImageView)cardView.findViewById(R.id.item_entrega_principal_img_prioridade);
                    imgButton.setImageResource(R.drawable.ic_media_prioridade);
                    break;
                case URGENTE:
                    imgButton = (ImageView)cardView.findViewById(R.id.item_entrega_principal_img_prioridade);
                    imgButton.setImageResource(R.drawable.ic_urgente);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null result, such as before any query has run, shows an empty list.
            if (mControle.mConsulta.getResultado() == null)
                return 0;
            else
                return mControle.mConsulta.getResultado().size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public CardView mCardView;

        public ViewHolder(CardView cardView) {
            super(cardView);
            mCardView = cardView;
        }

    }

    /**
     * All cases colour the same status view, and only the theme attribute differs. A status
     * outside these six cases leaves the earlier colour.
     */
    private void atualizarStatusPedido(CardView cardView, TiposPedido.PedidoEntregaStatus status) {

        switch (status){
            case SEM_ENTREGA:
                View view = cardView.findViewById(R.id.card_view_status_view);
                view.setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.SEM_ENTREGA));
                break;
            case PARCIAL_ENTREGUE:
                view = cardView.findViewById(R.id.card_view_status_view);
                view.setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.PARCIAL_ENTREGUE));
                break;
            case ENTREGUE:
                view = cardView.findViewById(R.id.card_view_status_view);
                view.setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.ENTREGUE));
                break;
            case ENVIADO:
                view = cardView.findViewById(R.id.card_view_status_view);
                view.setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.ENVIADO));
                break;
            case PARCIAL_ENVIADO:
                view = cardView.findViewById(R.id.card_view_status_view);
                view.setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.PARCIAL_ENVIADO));
                break;
            case AGUARDANDO_COLETA:
                view = cardView.findViewById(R.id.card_view_status_view);
                view.setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.AGUARDANDO_COLETA));
                break;
        }
    }

    /**
     * Resolves the status's colour attribute from the activity's theme. getColor(0, 0) reads the
     * single requested attribute and falls back to 0 when the theme does not set it.
     */
    private int getIconColor(TiposPedido.PedidoEntregaStatus status) {

        TypedArray a = null;
        int backgColor;

        switch (status){
            case SEM_ENTREGA:
                a = getActivity().obtainStyledAttributes(new TypedValue().data,
                        new int[] { R.attr.PedidoEntregaSemEntregaColor });
                break;
            case PARCIAL_ENTREGUE:
                a = getActivity().obtainStyledAttributes(new TypedValue().data,
                        new int[] { R.attr.PedidoEntregaParcialEntregueColor });
                break;
            case ENTREGUE:
                a = getActivity().obtainStyledAttributes(new TypedValue().data,
                        new int[] { R.attr.PedidoEntregaEntregueColor });
                break;
            case ENVIADO:
                a = getActivity().obtainStyledAttributes(new TypedValue().data,
                        new int[] { R.attr.PedidoEntregaEnviadoColor });
                break;
            case PARCIAL_ENVIADO:
                a = getActivity().obtainStyledAttributes(new TypedValue().data,
                        new int[] { R.attr.PedidoEntregaParcialEnviadoColor });
                break;
            case AGUARDANDO_COLETA:
                a = getActivity().obtainStyledAttributes(new TypedValue().data,
                        new int[] { R.attr.PedidoEntregaAguardandoColetaColor });
                break;

        }
        backgColor = a.getColor(0, 0);
        // Releases the TypedArray back to the framework once the colour is read; using it after
        // this call is not allowed.
        a.recycle();
        return backgColor;
    }

}
