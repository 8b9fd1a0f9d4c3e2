/*
 * Edits the general data of a delivery dispatch on the PedidoEntrega object supplied by the host
 * activity: forecast date, vehicle and dispatch number. Once the activity is created, click
 * handlers and UiBinder bindings are wired to that object. The date field opens a date picker that
 * writes straight into the model, and a one-way binding shows the result. The vehicle field opens
 * a vehicle query, whose answer comes back through OnResult and is stored as the vehicle id. The
 * number field is bound two-way.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaPropriaListener;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.pedido.PedidoEntrega;
import melbeTec.view.ConsultaView;

import java.text.DateFormat;
import java.util.Date;

public class PedidoEntregaPropriaEnvioGeralFrag extends Fragment implements DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Owned by the host activity. The bindings and callbacks here write straight into it, so
     * changes are shared with the other screens that use the same object.
     */
    private PedidoEntrega mPedidoEntrega;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.pedidoentregapropria_envio_geral_frag, null);
    }

    @Override
    public void OnResult(Object Valor, Integer ID) {
        try {
            if (ID == R.id.envio_geral_frag_veiculo_getlookup_id) {
                mPedidoEntrega.setFk_VeiculoInteger((Integer) Valor);
            }

            // Focus goes back to the lookup view once the result is handled. The bindings here are
            // created with Property.OnBlinding.FOCUS.
            getView().findViewById(ID).requestFocus();
        } catch (Exception ex) {
            MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {

        getView().findViewById(R.id.envio_pedido_geral_frag_datainicio_getlookupdate_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });

        getView().findViewById(R.id.envio_geral_frag_veiculo_getlookup_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this fragment as the result receiver, so the chosen vehicle arrives in
                // OnResult with this view's id.
                ConsultaView.ConsultaVeiculo(v, PedidoEntregaPropriaEnvioGeralFrag.this.getActivity(), PedidoEntregaPropriaEnvioGeralFrag.this);
            }
        });
    }

    private void setData() {
        Date now = new Date();
        // Date.getYear counts years since 1900 and getMonth starts at 0. Adding 1900 to the year
        // opens the picker on today's date.
        new DataConsultaView().Show(getActivity(), now.getYear() + 1900, now.getMonth(), now.getDate(), new DataConsultaView.onResultDate() {
            @Override
            public void OnSetDate(Date dtInicial) {
                // Only the model is updated. The date lookup shows the new value through its
                // one-way binding.
                mPedidoEntrega.setDataPrevisao(dtInicial);
            }
        });
    }

    private void dataBinding(){
        // Short date style in the app's locale, used by ToStringConverter to display DataPrevisao.
        DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());

        UiBinder.bind( new GetLookupDateTextViewTextPropertyString((GetlookupDate) getView().findViewById(R.id.envio_pedido_geral_frag_datainicio_getlookupdate_id),
                        Property.OnBlinding.FOCUS), mPedidoEntrega, "DataPrevisao", BindingMode.ONE_WAY, new ToStringConverter(formatDate));
        // The vehicle id is bound two-way. The one-way binding below puts the vehicle description
        // on the same lookup view.
        UiBinder.bind( new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.envio_geral_frag_veiculo_getlookup_id),
                        Property.OnBlinding.FOCUS), mPedidoEntrega, "Fk_VeiculoInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getActivity(), R.id.envio_geral_frag_veiculo_getlookup_id, "AutoFitTextViewText", mPedidoEntrega, "Fk_VeiculoDescricao", BindingMode.ONE_WAY);
        UiBinder.bind( new EditTextTextPropertyString((EditText) getView().findViewById(R.id.envio_geral_frag_numero_edittext_id), Property.OnBlinding.FOCUS),
                mPedidoEntrega, "NroEnvio", BindingMode.TWO_WAY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if ( this.getActivity() instanceof  PedidoEntregaPropriaListener) {
            PedidoEntregaPropriaListener act = (PedidoEntregaPropriaListener) getActivity();
            mPedidoEntrega = act.getPedidoEntrega();
            // Both calls run only once mPedidoEntrega is set, because the click callbacks and
            // bindings write into it. Nothing is wired when the host does not implement
            // PedidoEntregaPropriaListener.
            iniciaComponentes();
            dataBinding();
        }
    }
}
