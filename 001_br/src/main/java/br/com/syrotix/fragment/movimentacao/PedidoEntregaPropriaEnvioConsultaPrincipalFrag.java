/*
 * Shows the results of an order query as selectable cards, taken from the shared controller's
 * mConsulta.getResultado(). Each card is marked checked when its id also appears in the
 * controller's mPedidos list. When the host activity is created, the fragment takes the controller
 * from it and then sets up the RecyclerView and adapter. Binding turns the numeric origin, status
 * and priority fields into enum constants that set a label, a background colour and an icon.
 * Tapping a card passes the row to the activity's addRemoveLista. Both lists are read live from
 * the controller on every bind, so a refresh reflects the current selection.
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
import br.com.syrotix.interfaces.PedidoEntregaPropriaEnvioListener;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.view.PedidoEntregaPropriaEnvioConsultaView;

import futura.android.util.br.FuncoesUteis;

import java.util.HashMap;

public class PedidoEntregaPropriaEnvioConsultaPrincipalFrag extends Fragment {

    /**
     * Set in onActivityCreated from the host activity, and null when the host does not implement
     * PedidoEntregaPropriaEnvioListener. It provides both the query result (mConsulta) and the
     * selected orders (mPedidos).
     */
    private PedidoEntregaPropriaEnvioConsultaView.Controle mControle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent. The fragment manager adds the returned view to
        // the container.
        return inflater.inflate(R.layout.pedidoentregapropria_envio_consulta_principal_frag, null);
    }

    /**
     * Public and null until iniciaComponentes runs. Outside code can reach the adapter through it
     * once onActivityCreated has completed.
     */
    public RecyclerView recyclerView = null;

    private void iniciaComponentes(){
        // The lookup goes through the activity's view tree, so the id must resolve to this
        // fragment's list.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_pedidoentregapropriaconsultaview_id);
        // One column on phones, a two-column grid on tablets.
        if (!FuncoesUteis.isDispositivoTablet(getActivity())) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        recyclerView.setAdapter(new PedidoEntregaPropriaEnvioAdapter());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if ( this.getActivity() instanceof  PedidoEntregaPropriaEnvioListener) {
            PedidoEntregaPropriaEnvioListener act = (PedidoEntregaPropriaEnvioListener) getActivity();
            mControle = act.getControle();
        }

        // Runs after mControle is assigned, because getItemCount reads the controller as soon as
        // the adapter is attached.
        iniciaComponentes();
    }

    public class PedidoEntregaPropriaEnvioAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the card RecyclerView layout
            // params. The RecyclerView adds it itself.
            CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.pedidoentregapropria_envio_consulta_principal_card, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int posicao) {
            // The query result is cast to a String-to-String map, so every result row is expected
            // to have that shape.
            final HashMap<String, String> pedido = (HashMap<String, String>) mControle.mConsulta.getResultado().get(posicao);
            TextView idPedidoEntrega = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_idregistro_textview_id);
            TextView nomeCliente = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_nomecliente_textview_id);
            TextView numPedido = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_numpedido_textview_id);
            TextView dataemissao = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_dataemissao_textview_id);
            TextView nomeEmpresa = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_nomeempresa_textview_id);
            TextView valorTotalPedido = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_valorpedido_textview_id);
            TextView tipoEntrega = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_tipoentrega_textview_id);
            TextView origem = (TextView) viewHolder.mCardView.findViewById(R.id.pedido_card_origem_textview_id);

            idPedidoEntrega.setText(pedido.get("id"));
            nomeCliente.setText(pedido.get("lkp_cliente"));
            numPedido.setText(pedido.get("nro_pedido"));
            dataemissao.setText(pedido.get("data_emissao"));
            nomeEmpresa.setText(pedido.get("lkp_empresa"));
            valorTotalPedido.setText(pedido.get("total_pedido"));
            tipoEntrega.setText(pedido.get("lkp_sys_controle_entrega_tipo"));

            // Integer.valueOf throws NumberFormatException on a non-numeric value. For example,
            // "2" selects the third PedidoOrigem constant, while a negative or too-large value
            // leaves the origin text empty.
            int intTipoOrigem = Integer.valueOf(pedido.get("origem"));
            if ((intTipoOrigem >= 0) && (intTipoOrigem < TiposPedido.PedidoOrigem.values().length)){
                origem.setText(TiposPedido.PedidoOrigem.values()[intTipoOrigem].toString());
            } else {
                origem.setText("");
            }

            ImageView ivEmpresa = (ImageView) viewHolder.mCardView.findViewById(R.id.pedido_card_iconeempresa_imageview_id);
            ivEmpresa.setImageResource(R.drawable.empresa);

            //Recupera o status do Pedido
            int intStatus = Integer.valueOf(pedido.get("status"));
            // "status" is used as an ordinal with no range check. It must be between 0 and
            // PedidoEntregaStatus.values().length - 1, otherwise ArrayIndexOutOfBoundsException is
            // thrown.
            TiposPedido.PedidoEntregaStatus status = TiposPedido.PedidoEntregaStatus.values()[intStatus];
            atualizarStatusPedido(viewHolder.mCardView, status);

            //Recupera a prioridade do pedido
            int intPrioridade = Integer.valueOf(pedido.get("prioridade_entrega"));
            // "prioridade_entrega" follows the same ordinal rule against
            // PrioridadeEntregaTipo.values().
            atualizarPrioridadePedido(viewHolder.mCardView, TiposPedido.PrioridadeEntregaTipo.values()[intPrioridade]);

            CheckBox check = (CheckBox) viewHolder.mCardView.findViewById(R.id.checkbox);
            // Reset first because holders are reused. Otherwise a card that was checked for an
            // earlier row would stay checked.
            check.setChecked(false);
            // This is a linear scan of mPedidos comparing "id" strings, so the cost grows with the
            // number of selected orders on every bind. Each selected row must carry an "id" key.
            // The first match checks the box and stops the scan.
            for (HashMap<String, String> item : mControle.mPedidos){
                if (item.get("id").equals(pedido.get("id"))){
                    check = (CheckBox) viewHolder.mCardView.findViewById(R.id.checkbox);
                    check.setChecked(true);
                    break;
                }
            }

            View teste2 = viewHolder.mCardView.findViewById(R.id.pedido_card_linearlayout_id);
            // Replaced on every bind, so the click always refers to the row now shown on the card.
            teste2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ( PedidoEntregaPropriaEnvioConsultaPrincipalFrag.this.getActivity() instanceof PedidoEntregaPropriaEnvioListener) {
                        PedidoEntregaPropriaEnvioListener act = (PedidoEntregaPropriaEnvioListener) getActivity();
                        // Passes the row map to the activity, which decides how the selected list
                        // changes.
                        act.addRemoveLista(pedido);
                    }
                }
            });
        }

        /**
         * Each case sets the same ImageView with a different drawable. A priority not matched here
         * leaves the recycled card's previous icon.
         */
        private void atualizarPrioridadePedido(CardView card, TiposPedido.PrioridadeEntregaTipo prioridade){
            switch (prioridade){
                case BAIXA:
                    ImageView iconePrioridadeBaixa = (ImageView) card.findViewById(R.id.pedido_card_prioridade_imageview_id);
                    iconePrioridadeBaixa.setImageResource(R.drawable.baixo);
                    break;
                case ALTA:
                    ImageView iconePrioridadeAlta = (ImageView) card.findViewById(R.id.pedido_card_prioridade_imageview_id);
                    iconePrioridadeAlta.setImageResource(R.drawable.alto);
                    break;
                case MEDIA:
                    ImageView iconePrioridadeMedia = (ImageView) card.findViewById(R.id.pedido_card_prioridade_imageview_id);
                    iconePrioridadeMedia.setImageResource(R.drawable.medio);
                    break;
                case URGENTE:
                    ImageView iconePrioridadeUrgente = (ImageView) card.findViewById(R.id.pedido_card_prioridade_imageview_id);
                    iconePrioridadeUrgente.setImageResource(R.drawable.urgente);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Treats a null result as empty. getResultado() is called again to read the size.
            if (mControle.mConsulta.getResultado() == null)
                return 0;
            else
                return mControle.mConsulta.getResultado().size();
        }
    }

    /**
     * Holds only the card. Child views are looked up with findViewById on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;

        public ViewHolder(CardView CardViewNovo) {
            super(CardViewNovo);
            mCardView = CardViewNovo;
        }
    }

    /**
     * Sets the status strip background to the theme colour that getIconColor resolves for the
     * status.
     */
    private void atualizarStatusPedido(CardView card, TiposPedido.PedidoEntregaStatus status){
        switch (status) {
            case SEM_ENTREGA:
                card.findViewById(R.id.pedido_card_iconestatus_linearlayout_id).setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.SEM_ENTREGA));
                break;
            case PARCIAL_ENTREGUE:
                card.findViewById(R.id.pedido_card_iconestatus_linearlayout_id).setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.PARCIAL_ENTREGUE));
                break;
            case ENTREGUE:
                card.findViewById(R.id.pedido_card_iconestatus_linearlayout_id).setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.ENTREGUE));
                break;
            case ENVIADO:
                card.findViewById(R.id.pedido_card_iconestatus_linearlayout_id).setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.ENVIADO));
                break;
            case PARCIAL_ENVIADO:
                card.findViewById(R.id.pedido_card_iconestatus_linearlayout_id).setBackgroundColor(getIconColor(TiposPedido.PedidoEntregaStatus.PARCIAL_ENVIADO));
                break;
        }
    }

    /**
     * Looks up one theme colour attribute per status through the activity's theme. Index 0 in
     * getColor is the single requested attribute, and 0 is returned if the theme does not define
     * it.
     */
    private int getIconColor(TiposPedido.PedidoEntregaStatus status) {
        int color;
        TypedArray ta = null;
        switch (status) {
            case SEM_ENTREGA:
                ta = getActivity().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoEntregaSemEntregaColor});
                break;
            case PARCIAL_ENTREGUE:
                ta = getActivity().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoEntregaParcialEntregueColor});
                break;
            case ENTREGUE:
                ta = getActivity().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoEntregaEntregueColor});
                break;
            case ENVIADO:
                ta = getActivity().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoEntregaEnviadoColor});
                break;
            case PARCIAL_ENVIADO:
                ta = getActivity().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoEntregaParcialEnviadoColor});
                break;
        }
        color = ta.getColor(0, 0);
        // The TypedArray must be recycled after the colour is read and not touched afterwards.
        ta.recycle();
        return color;
    }
}
