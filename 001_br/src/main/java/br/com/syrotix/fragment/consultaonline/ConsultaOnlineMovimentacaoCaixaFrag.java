/*
 * Builds the filter panel for a cash-movement query, with a type spinner, a company lookup and a
 * date lookup, all tied to a controller object supplied by the host activity. onActivityCreated
 * gets the controller, wires the click listeners and the spinner adapter, binds the view
 * properties to controller properties, and then seeds the company from the global parameters.
 * Clicks open a company search or a date picker. Their results are written to the controller
 * through OnResult or the picker callback, and the bindings then carry the new values back into
 * the views.
 */
package br.com.syrotix.fragment.consultaonline;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineMovCaixaControle;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ConsultaOnlineMovCaixaListener;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.consulta.online.br.ConsultaOnLineBase;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

import java.text.DateFormat;
import java.util.Date;

public class ConsultaOnlineMovimentacaoCaixaFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Controller owned by the host activity that holds the filter values read and written by every
     * binding here; it stays null if onActivityCreated fails before assigning it.
     */
    private ConsultaOnlineMovCaixaControle mCnsConsultaControle;

    @Override
    public View onCreateView(LayoutInflater pF, ViewGroup pVG, Bundle savedInstanceState) {
        super.onCreateView(pF, pVG, savedInstanceState);
        // Inflated without a parent, so the root's XML layout parameters have no container to
        // resolve against; the fragment manager attaches the returned view itself.
        return pF.inflate(R.layout.consulta_mov_caixa_frag, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any failure in the setup chain is logged and shown as an error message instead of
        // crashing, and the remaining setup steps are skipped. This includes a host activity that
        // lacks the listener interface.
        try {
            // The host activity is the only source of the controller, so it must implement
            // ConsultaOnlineMovCaixaListener.
            if (!(getActivity() instanceof ConsultaOnlineMovCaixaListener)) {
                throw new Exception("Interface ConsultaOnlineMovCaixaListener não implementada!");
            }
            mCnsConsultaControle = ((ConsultaOnlineMovCaixaListener) getActivity()).getControle();
            IniciaComponentes();
            DataBinding();
            setConsultaDefault();
        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", ex);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }


    private void DataBinding() {

        // Bindings are registered while the controller is in LOADING, and it is returned to
        // BROWSING once all of them exist.
        mCnsConsultaControle.setState(ConsultaOnLineBase.ConsultaOnlineState.LOADING);
        // Two-way binding of the spinner position to TipoInteger, so the stored number is the
        // index into ConsultaTipo.values() that the adapter was filled with.
        UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.cnsCaixaMovTipo)), mCnsConsultaControle, "TipoInteger", BindingMode.TWO_WAY);

        // The company code is bound two-way using the FOCUS update mode. The company name is bound
        // one-way, so it is only pushed from the controller into the lookup text.
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cnsCaixaMovEmpresa), Property.OnBlinding.FOCUS), mCnsConsultaControle, "EmpresaInteger", BindingMode.TWO_WAY);
        UiBinder.bind(this.getActivity(), R.id.cnsCaixaMovEmpresa, "AutoFitTextViewText", mCnsConsultaControle, "EmpresaFantasia", BindingMode.ONE_WAY);

        // Dates are shown in the short style of the app locale. The binding is one-way, so typed
        // text never reaches the controller, and new dates arrive only through the picker.
        DateFormat mDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) getView().findViewById(R.id.cnsCaixaMovData), Property.OnBlinding.FOCUS), mCnsConsultaControle, "Data", BindingMode.ONE_WAY, new ToStringConverter(mDateFormat));

        mCnsConsultaControle.setState(ConsultaOnLineBase.ConsultaOnlineState.BROWSING);
    }

    private void IniciaComponentes() {
        getView().findViewById(R.id.cnsCaixaMovEmpresa).setOnClickListener(this);
        getView().findViewById(R.id.cnsCaixaMovData).setOnClickListener(this);

        // The company lookup is enabled only when multi-company is on or no default company is
        // configured. For example, with multi-company off and company 1 configured, it is
        // disabled, and setConsultaDefault fixes the filter to company 1.
        boolean isEnableEmpresa = Parametros.getInstace().getMultiEmpresa() || Parametros.getInstace().getEmpresaInteger() == null;
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cnsCaixaMovEmpresa), isEnableEmpresa);

        // The spinner items are the ConsultaTipo constants in declaration order; their positions
        // are the values that TipoInteger holds.
        ArrayAdapter<ConsultaOnlineMovCaixaControle.ConsultaTipo> adapterConsultaPor = new ArrayAdapter<ConsultaOnlineMovCaixaControle.ConsultaTipo>(getActivity(), android.R.layout.simple_spinner_item, ConsultaOnlineMovCaixaControle.ConsultaTipo.values());
        adapterConsultaPor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) getActivity().findViewById(R.id.cnsCaixaMovTipo)).setAdapter(adapterConsultaPor);
    }


    @Override
    public void onClick(View v) {
        // Only the company and date views respond; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.cnsCaixaMovData:
                setData();
                break;
            case R.id.cnsCaixaMovEmpresa:
                // Opens the company search, and the chosen code comes back through OnResult with
                // this view's id.
                ConsultaView.ConsultaEmpresa(v, this.getActivity(), this);
                break;
        }
    }

    private void setConsultaDefault() {
        try {
            // Seeds the company filter with the configured default. A failure is only logged at
            // debug level, leaving the screen usable with no company set.
            mCnsConsultaControle.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
        }catch (Exception ex){
            Log.d("ConsultaOnlineMov", "setConsultaDefault");
        }
    }

    private void setData() {
        // The picker opens on the controller's date, or on the current time when none is set.
        // Date.getYear counts from 1900, hence the added 1900, while getMonth is zero-based and is
        // passed unchanged.
        Date mData = mCnsConsultaControle.getData() == null ? new Date(System.currentTimeMillis()) : mCnsConsultaControle.getData();
        (new DataConsultaView()).Show(getActivity(), mData.getYear() + 1900, mData.getMonth(), mData.getDate(), new DataConsultaView.onResultDate() {
            @Override
            public void OnSetDate(Date data) {
                // Setting the controller date is enough here, because the one-way binding
                // refreshes the date field.
                mCnsConsultaControle.setData(data);
            }
        });

    }


    @Override
    public void OnResult(Object mResult, Integer viewId) {
        try {
            switch (viewId) {
                case R.id.cnsCaixaMovEmpresa:
                    mCnsConsultaControle.setEmpresaInteger((Integer) mResult);
                    ((Getlookup) getView().findViewById(R.id.cnsCaixaMovEmpresa)).getEditText().requestFocus();
                    break;
                case R.id.cnsCaixaMovData:
                    mCnsConsultaControle.setData((Date) mResult);
                    break;
            }
        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.formatDoisPontos(R.string.erro_ao_consultar, FuncoesUteis.getExceptionMessage(ex)), MensagemView.MensageTipo.ERRO);
        }
    }
}
