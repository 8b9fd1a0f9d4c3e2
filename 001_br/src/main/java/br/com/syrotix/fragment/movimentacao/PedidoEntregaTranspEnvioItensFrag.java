/*
 * Shows a list of delivery orders as cards, where each card lets the user set the scheduled date,
 * the carrier and the shipment number of one PedidoEntrega. The host calls carregaPedido with the
 * list once the fragment's view exists. That call stores the list and attaches a fresh
 * ItemAdapter, whose onBindViewHolder ties each card's widgets to its order through UiBinder and
 * wires up the date and carrier pickers. Picker results are written straight into the order
 * objects through their setters, and mControle is the same list reference the caller passed, so
 * the caller sees every edit.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.pedido.PedidoEntrega;
import melbeTec.view.ConsultaView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PedidoEntregaTranspEnvioItensFrag extends Fragment {

    private RecyclerView recyclerView;

    /**
     * Null until carregaPedido runs. The adapter reads it by position, so resizing or replacing it
     * without a new adapter or a notify call leaves the shown rows out of step.
     */
    public ArrayList<PedidoEntrega> mControle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container; the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_pedidos_itens_seleciona, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() is non-null here, which iniciaComponentes depends
        // on.
        iniciaComponentes();
    }

    /**
     * Precondition: this must run after onActivityCreated, because recyclerView is only assigned
     * in iniciaComponentes; an earlier call throws a NullPointerException. Each call builds a new
     * adapter over the given list.
     */
    public void carregaPedido(ArrayList<PedidoEntrega> pControle){
        mControle = pControle;
        recyclerView.setAdapter(new ItemAdapter());
    }

    private void iniciaComponentes(){
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyvlerViewListaItens);
        // Phones get a single column; devices that FuncoesUteis reports as tablets get a
        // two-column grid.
        if(!FuncoesUteis.isDispositivoTablet(getActivity()))
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        else
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.cardview_pedidos_itens_seleciona, viewGroup, false);
            return new ViewHolder(cv);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Declared final so the anonymous listeners below capture this row's order. Each bind
            // installs new listeners, which replace those a recycled card had for an earlier row.
            final PedidoEntrega registro = mControle.get(i);

            // The whole card is enabled or disabled per order; for example, an order whose
            // getEditavel is false shows a card with its widgets disabled.
            FuncoesUteis.SetEnableAllItens(viewHolder.mCardView, registro.getEditavel());

            //preenche data agendamento ------------------------------------------------
            DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
            // The date is bound ONE_WAY, shown in the short date style of FuncoesUteis' locale. It
            // changes only through the click handler that calls setData.
            UiBinder.bind(
                    new GetLookupDateTextViewTextPropertyString((GetlookupDate) viewHolder.mCardView.findViewById(R.id.get_data_agendamento),
                            Property.OnBlinding.FOCUS),
                    registro,
                    "DataPrevisao",
                    BindingMode.ONE_WAY,
                    new ToStringConverter(format));

            // The carrier id is bound TWO_WAY to Fk_TransportadoraInteger. The next binding writes
            // the Fk_TransportadoraFantasia property, one way, into the text of the same lookup
            // view.
            UiBinder.bind(
                    new AutofitTextViewTextPropertyInteger((Getlookup) viewHolder.mCardView.findViewById(R.id.lkp_transportadora),
                            Property.OnBlinding.FOCUS),
                    registro,
                    "Fk_TransportadoraInteger",
                    BindingMode.TWO_WAY
            );

            UiBinder.bind(
                    viewHolder.mCardView,
                    R.id.lkp_transportadora,
                    "AutoFitTextViewText",
                    registro,
                    "Fk_TransportadoraFantasia",
                    BindingMode.ONE_WAY);

            //Ajusta a EditText
            UiBinder.bind(
                    new EditTextTextPropertyString((EditText) viewHolder.mCardView.findViewById(R.id.edittext_nro_envio),
                            Property.OnBlinding.FOCUS),
                    registro,
                    "NroEnvio",
                    BindingMode.TWO_WAY);

            //Seta click da consulta data
            viewHolder.mCardView.findViewById(R.id.get_data_agendamento).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the date picker for this row's order; the picked date is stored on
                    // that order.
                    setData(registro);
                }
            });

            //Seta click da consulta transportadora
            viewHolder.mCardView.findViewById(R.id.lkp_transportadora).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the carrier search; its result arrives in OnResult together
                            // with the id of the view that started the search.
                            ConsultaView.ConsultaTransportadora(v, getActivity(), new DinamicaConsultaView.DinamicaConsultaResult() {
                                @Override
                                public void OnResult(Object objetoRetono, Integer viewOrigem) {
                                    try{
                                        // Only a result coming from lkp_transportadora is applied,
                                        // and other origins are ignored. The cast expects an
                                        // Integer; a ClassCastException or a failing setter is
                                        // caught and shown as an error message instead of ending
                                        // the app.
                                        switch (viewOrigem){
                                            case R.id.lkp_transportadora:
                                                registro.setFk_TransportadoraInteger((Integer) objetoRetono);
                                                break;
                                        }
                                    }catch (Exception er){
                                        MensagemView.show(getActivity(), er.getMessage(), MensagemView.MensageTipo.ERRO);
                                    }
                                }
                            });
                        }
                    }
            );
        }

        @Override
        public int getItemCount() {
            // The row count follows mControle's current size; the adapter only exists once
            // carregaPedido has set the list.
            return mControle.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            /**
             * The card root is kept so that each bind can find its child views by id.
             */
            public CardView mCardView;

            public ViewHolder(CardView cv) {
                super(cv);
                mCardView = cv;
            }
        }
    }

    private void setData(final PedidoEntrega pRegistro){
        // The current date and time serve only to preselect the picker.
        Date data = new Date();
        DataConsultaView dataConsultaView = new DataConsultaView();
        // Date.getYear counts years from 1900, hence the +1900 to get the full year. getMonth is
        // zero-based and is passed as is, and getDate is the day of the month.
        dataConsultaView.Show(getActivity(), data.getYear()+1900, data.getMonth(), data.getDate(),
                new DataConsultaView.onResultDate() {
                    @Override
                    public void OnSetDate(Date data) {
                        // Stores the chosen date on the order; the card's date field reads
                        // DataPrevisao through its ONE_WAY binding.
                        pRegistro.setDataPrevisao(data);
                    }
                });
    }
}
