/*
 * Edits the delivery data of the Pedido shared by the host activity: address, delivery type,
 * forecast date, volumes, species, freight payer, weights and priority. onViewCreated takes the
 * Pedido from a PedidoVendaListener activity and registers click handlers. It then binds the
 * fields to Pedido properties through UiBinder and applies the stored enabled state. The address
 * and delivery-type lookups open searches that report back through OnResult, with the view id as
 * request code. The date lookup opens a date picker whose result is written into the Pedido.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaListener;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.view.ConsultaView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class PedidoVendaCadastroEntregaFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {
    /**
     * Shared with the activity and used by every binding, so it must be set before dataBinding
     * runs.
     */
    private Pedido mPedido;
    /**
     * Can be set before the view exists, and onViewCreated applies it once the view does.
     */
    private boolean mEnabled;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroEntregaFrag onCreateView] - 1");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pedido_venda_cadastro_entrega_frag, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroEntregaFrag onActivityCreated] - 1");
        try {

            // A missing listener interface throws into the catch below, so the user sees the
            // message and nothing is bound.
            if (getActivity() instanceof PedidoVendaListener) {
                mPedido = ((PedidoVendaListener) getActivity()).getPedido();
                this.iniciaComponentes();
                this.dataBinding();
                // Applies a flag that setEnabled could only store while getView() was still null.
                this.setEnabled(mEnabled);
            } else {
                throw new Exception("Interface PedidoVendaListener não implementada!");
            }

        } catch (Exception e) {
            Log.e(getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }

        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroEntregaFrag onActivityCreated] - 2");

    }

    /**
     * All three clicks are handled by this fragment's onClick, keyed by view id.
     */
    private void iniciaComponentes() {
        this.getView().findViewById(R.id.enderencoEntrega).setOnClickListener(this);
        this.getView().findViewById(R.id.tipoEntregaAutoFitTextView).setOnClickListener(this);
        this.getView().findViewById(R.id.data_previsao_entrega_getlookupdate).setOnClickListener(this);

    }

    /**
     * The state is LOADING while the bindings are created. The finally restores BROWSING and calls
     * SetListItens even if a bind throws.
     */
    private void dataBinding() {
        mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);

        try {
            // The spinner adapters are set before the SpinnerPositionPropertyInteger bindings
            // below, so the positions bound there have entries to select.
            ArrayAdapter<TiposPedido.PedidoFretePorConta> freteAdapter = new ArrayAdapter<TiposPedido.PedidoFretePorConta>(
                    getActivity(), android.R.layout.simple_spinner_item, TiposPedido.PedidoFretePorConta.values());
            freteAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
            ((Spinner) this.getView().findViewById(R.id.pedido_frete_por_conta)).setAdapter(freteAdapter);

            ArrayAdapter<TiposPedido.PedidoPrioridade> prioridadeAdapter = new ArrayAdapter<TiposPedido.PedidoPrioridade>(
                    getActivity(), android.R.layout.simple_spinner_item, TiposPedido.PedidoPrioridade.values());
            prioridadeAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
            ((Spinner) this.getView().findViewById(R.id.pedido_prioridade)).setAdapter(prioridadeAdapter);

            // Short, locale-dependent format, used only to turn DataPrevisao into text for the
            // one-way date binding.
            DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());

            // The address lookup gets two bindings: its integer id two-way, and its display name
            // one-way into the same view's text. The full address goes one-way to a separate text
            // view.
            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) (View) this.getView().findViewById(R.id.enderencoEntrega), Property.OnBlinding.FOCUS), mPedido, "EnderecoEntregaInteger", BindingMode.TWO_WAY);
            UiBinder.bind(this.getActivity(), R.id.end_completo_alternativo_entrega_text_view, "Text", mPedido, "EnderecoEntregaCompleto", BindingMode.ONE_WAY);
            UiBinder.bind(this.getActivity(), R.id.enderencoEntrega, "AutoFitTextViewText", mPedido, "EnderecoEntregaNome", BindingMode.ONE_WAY);


            UiBinder.bind(new EditTextTextPropertyInteger((EditText) this.getView().findViewById(R.id.total_volume_edittext), Property.OnBlinding.FOCUS), mPedido, "QtdVolume", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString((EditText) this.getView().findViewById(R.id.especie_edittext), Property.OnBlinding.FOCUS), mPedido, "Especie", BindingMode.TWO_WAY);
            // FretePorContaIndex is a spinner position, so it follows the order of
            // PedidoFretePorConta.values() used by the adapter above.
            UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) this.getView().findViewById(R.id.pedido_frete_por_conta)), mPedido, "FretePorContaIndex", BindingMode.TWO_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) (View) this.getView().findViewById(R.id.tipoEntregaAutoFitTextView), Property.OnBlinding.FOCUS), mPedido, "TipoEntregaInteger", BindingMode.TWO_WAY);
            UiBinder.bind(this.getActivity(), R.id.tipoEntregaAutoFitTextView, "AutoFitTextViewText", mPedido, "TipoEntregaDescricao", BindingMode.ONE_WAY);

            // One-way only, because the date reaches the Pedido through setData's picker callback
            // and not by editing the text.
            UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) (View) this.getView().findViewById(R.id.data_previsao_entrega_getlookupdate), Property.OnBlinding.FOCUS), mPedido, "DataPrevisao", BindingMode.ONE_WAY, new ToStringConverter(df));
            // Weights are edited with the number of decimal places configured in Parametros.
            UiBinder.bind(new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.total_peso_bruto_edittext), Parametros.getInstace().getCasasDecimais()), mPedido, "TotalPesoBruto", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyFloat((EditText) this.getView().findViewById(R.id.total_peso_liquido_edittext), Parametros.getInstace().getCasasDecimais()), mPedido, "TotalPesoLiquido", BindingMode.TWO_WAY);
            // PrioridadeInteger is a spinner position, so it follows the order of
            // PedidoPrioridade.values() used by the prioridade adapter.
            UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) this.getView().findViewById(R.id.pedido_prioridade)), mPedido, "PrioridadeInteger", BindingMode.TWO_WAY);

        } finally {
            mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
            mPedido.SetListItens();
        }
    }


    /**
     * Before the view exists only the flag is kept. After that, every item in the view is switched
     * to the given state.
     */
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;

        if (this.getView() != null) {
            FuncoesUteis.SetEnableAllItens(this.getView(), enabled);
            if(!enabled && (this.getActivity().getCurrentFocus() != null)){
                //se desabilitar algum component que ta com foco ele fechara automaticamente
                this.getActivity().getCurrentFocus().clearFocus();
            }

        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.enderencoEntrega:
                try {
                    // The address search is filtered by the customer, so without a customer the
                    // thrown message is shown and no search opens.
                    if (mPedido.getCadastroInteger() == null) {
                        throw new Exception("Selecione um cliente!");
                    }
                    // The fragment is passed as the result receiver, so the chosen address comes
                    // back through OnResult.
                    ConsultaView.EnderecoEntrega(view, this.getActivity(), this, mPedido.getCadastroInteger());
                } catch (Exception e) {
                    MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }

                break;
            case R.id.tipoEntregaAutoFitTextView:
                // The fragment is the result receiver here too, so the chosen type also comes back
                // through OnResult.
                ConsultaView.ConsultaTipoEntrega(view, this.getActivity(), null, this);

                break;
            case R.id.data_previsao_entrega_getlookupdate:
                setData();
                break;

        }
    }

    /**
     * Opens the picker on the stored forecast date, or on today when no date is set.
     */
    private void setData() {
        Date previsaoData = mPedido.getDataPrevisao();
        int year;
        int month;
        int day;

        //Date.getYear() conta a partir de 1900 e o mês vai de 0 a 11, como o datepicker espera
        if (previsaoData != null) {
            year = previsaoData.getYear() + 1900;
            month = previsaoData.getMonth();
            day = previsaoData.getDate();
        } else {
            // Calendar.MONTH is zero-based like Date.getMonth, so both branches give the picker
            // the month in the same form.
            final Calendar calendario = Calendar.getInstance();
            year = calendario.get(Calendar.YEAR);
            month = calendario.get(Calendar.MONTH);
            day = calendario.get(Calendar.DAY_OF_MONTH);
        }
        DataConsultaView dateRefDateFrag = new DataConsultaView();
        // Only this callback changes DataPrevisao, and the date text is bound one-way from that
        // property.
        dateRefDateFrag.Show(getActivity(), year, month, day, new DataConsultaView.onResultDate() {
            @Override
            public void OnSetDate(Date date) {
                mPedido.setDataPrevisao(date);
            }
        });

    }

    @Override
    public void OnResult(Object result, Integer requestCode) {

        try {
            switch (requestCode) {
                //REQUESTCODE SERÁ PASSADO NO PARAMETRO DA CLASSE QUE CHAMAR A CONSULTA
                case R.id.enderencoEntrega:
                    // After the id is stored, focus moves to the lookup's edit text, and this
                    // lookup's binding is created with OnBlinding.FOCUS.
                    mPedido.setEnderecoEntregaInteger((Integer) result);
                    ((Getlookup) (View) this.getView().findViewById(R.id.enderencoEntrega)).getEditText().requestFocus();
                    break;
                case R.id.tipoEntregaAutoFitTextView:
                    mPedido.setTipoEntregaInteger((Integer) result);
                    ((Getlookup) (View) this.getView().findViewById(R.id.tipoEntregaAutoFitTextView)).getEditText().requestFocus();
                    break;


            }

        } catch (Exception e) {
            // Shows the raw exception message, whereas the other handlers pass it through
            // FuncoesUteis.getExceptionMessage.
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }

    }

}
