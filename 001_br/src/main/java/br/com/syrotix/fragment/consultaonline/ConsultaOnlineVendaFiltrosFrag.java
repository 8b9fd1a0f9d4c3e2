/*
 * Builds the filter panel for an online sales query: company, customer and seller lookups, type
 * and origin spinners, and a start/end date range, all tied to a controller supplied by the host
 * activity. onActivityCreated gets the controller, fills the spinners and sets enable states and
 * listeners, binds views to controller properties, and then applies defaults from the global
 * parameters and access control. Lookup searches and date pickers write their results to the
 * controller, and the bindings show them in the views. The SysModulo_VendedorClientes permission
 * gates the seller filter in three places: its enable state, its click handler and its default
 * value.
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

import br.com.syrotix.consulta.online.controle.ConsultaOnlineVendasControle;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ConsultaOnlineVendasListener;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.consulta.online.br.ConsultaOnLineBase;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.ConsultaView;

import java.text.DateFormat;
import java.util.Date;

public class ConsultaOnlineVendaFiltrosFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Controller shared with the host activity that holds every filter value; it stays null if
     * onActivityCreated fails before assigning it.
     */
    private ConsultaOnlineVendasControle mCnsControle;

    @Override
    public View onCreateView(LayoutInflater pF, ViewGroup pVG, Bundle savedInstanceState) {
        super.onCreateView(pF, pVG, savedInstanceState);
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // a container.
        return pF.inflate(R.layout.consulta_venda_filtros_frag, null);
    }

    @Override
    public void onActivityCreated(Bundle pInstanceState) {
        super.onActivityCreated(pInstanceState);
        // Any exception in setup, including a host that lacks ConsultaOnlineVendasListener, is
        // logged and shown as an error, and the remaining steps are skipped.
        try {
            if (!(getActivity() instanceof ConsultaOnlineVendasListener)) {
                throw new Exception("Interface ConsultaOnlineVendasListener não implementada!");
            }
            mCnsControle = ((ConsultaOnlineVendasListener) getActivity()).getControle();
            iniciaComponentes();
            DataBinding();
            setConsultaDefault();
        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", ex);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Applies the defaults in this order: the configured company first, then the seller rules. Any
     * exception stops the later defaults and is only logged at debug level.
     */
    private void setConsultaDefault(){
        try {
            mCnsControle.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
            // Any seller-visibility setting other than SEM_CONTROLE pins the seller filter to the
            // current user's employee key.
            if (Parametros.getInstace().getVendedorVisualizaVendas() != ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE) {
                mCnsControle.setVendedorInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
            }
            // Without the permission, the seller is forced to the current user as well, and the
            // lookup's edit text is disabled. This comes on top of the whole-lookup disable
            // applied in iniciaComponentes.
            if(! ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes)){
                mCnsControle.setVendedorInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
                ((Getlookup) getView().findViewById(R.id.cnsFiltrosVendedor)).getEditText().setEnabled(false);
            }
        }catch (Exception ex){
            Log.d("ConsultaOnlineVendaFrag", "setConsultaDefault");
        }
    }

    private void DataBinding() {

        // Bindings are registered while the controller is in LOADING, and it is switched to
        // BROWSING after all of them exist.
        mCnsControle.setState(ConsultaOnLineBase.ConsultaOnlineState.LOADING);
        // Each lookup pairs a two-way binding of its code with a one-way binding of the
        // controller's Fantasia name into the lookup text.
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cnsFiltrosEmpresa), Property.OnBlinding.FOCUS), mCnsControle, "EmpresaInteger", BindingMode.TWO_WAY);
        UiBinder.bind(this.getActivity(), R.id.cnsFiltrosEmpresa, "AutoFitTextViewText", mCnsControle, "EmpresaFantasia", BindingMode.ONE_WAY);
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cnsFiltrosCliente), Property.OnBlinding.FOCUS), mCnsControle, "ClienteInteger", BindingMode.TWO_WAY);
        UiBinder.bind(this.getActivity(), R.id.cnsFiltrosCliente, "AutoFitTextViewText", mCnsControle, "ClienteFantasia", BindingMode.ONE_WAY);
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.cnsFiltrosVendedor), Property.OnBlinding.FOCUS), mCnsControle, "VendedorInteger", BindingMode.TWO_WAY);
        UiBinder.bind(this.getActivity(), R.id.cnsFiltrosVendedor, "AutoFitTextViewText", mCnsControle, "VendedorFantasia", BindingMode.ONE_WAY);
        // Both spinner positions are stored as indexes into ConsultaTipo.values() and
        // OrigemTipo.values(), so reordering those constants changes the meaning of TipoInteger
        // and OrigemInteger.
        UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.cnsFiltrosTipo)), mCnsControle, "TipoInteger", BindingMode.TWO_WAY);
        UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.cnsFiltrosOrigem)), mCnsControle, "OrigemInteger", BindingMode.TWO_WAY);

        // Both date fields use the locale's short date style and are bound one-way, so the range
        // changes only through the picker in consultaData.
        DateFormat mDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) getView().findViewById(R.id.cnsFiltrosDataIni), Property.OnBlinding.FOCUS), mCnsControle, "DataIni", BindingMode.ONE_WAY, new ToStringConverter(mDateFormat));
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) getView().findViewById(R.id.cnsFiltrosDataFim), Property.OnBlinding.FOCUS), mCnsControle, "DataFim", BindingMode.ONE_WAY, new ToStringConverter(mDateFormat));

        mCnsControle.setState(ConsultaOnLineBase.ConsultaOnlineState.BROWSING);
    }

    private void iniciaComponentes() {

        // The adapters are attached here, before DataBinding runs, so the spinners already hold
        // their items when the position bindings are created.
        ArrayAdapter<ConsultaOnlineVendasControle.ConsultaTipo> adapterConsultaPor = new ArrayAdapter<ConsultaOnlineVendasControle.ConsultaTipo>(getActivity(), android.R.layout.simple_spinner_item, ConsultaOnlineVendasControle.ConsultaTipo.values());
        adapterConsultaPor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) getView().findViewById(R.id.cnsFiltrosTipo)).setAdapter(adapterConsultaPor);

        ArrayAdapter<ConsultaOnlineVendasControle.OrigemTipo> adapterTipo = new ArrayAdapter<ConsultaOnlineVendasControle.OrigemTipo>(getActivity(), android.R.layout.simple_spinner_item, ConsultaOnlineVendasControle.OrigemTipo.values());
        adapterTipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) getView().findViewById(R.id.cnsFiltrosOrigem)).setAdapter(adapterTipo);

        // The whole seller lookup is disabled when the user lacks the SysModulo_VendedorClientes
        // permission.
        boolean isEnable = ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes);
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cnsFiltrosVendedor), isEnable);

        // The company lookup is enabled only for multi-company setups or when no default company
        // exists. For example, a single-company setup with company 1 configured is disabled and
        // stays on company 1.
        boolean isEnableEmpresa = Parametros.getInstace().getMultiEmpresa() || Parametros.getInstace().getEmpresaInteger() == null;
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cnsFiltrosEmpresa), isEnableEmpresa);

        // The date views also get click listeners, because their one-way bindings give the user no
        // other way to change the dates.
        getView().findViewById(R.id.cnsFiltrosEmpresa).setOnClickListener(this);
        getView().findViewById(R.id.cnsFiltrosCliente).setOnClickListener(this);
        getView().findViewById(R.id.cnsFiltrosVendedor).setOnClickListener(this);
        getView().findViewById(R.id.cnsFiltrosDataIni).setOnClickListener(this);
        getView().findViewById(R.id.cnsFiltrosDataFim).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The lookups start searches that answer through OnResult, while the date views open
        // pickers that answer through their own callback.
        switch (view.getId()) {
            case R.id.cnsFiltrosEmpresa:
                ConsultaView.ConsultaEmpresa(view, this.getActivity(), this);
                break;
            case R.id.cnsFiltrosCliente:
                ConsultaView.ConsultaCliente(view, this.getActivity(), this);
                break;
            case R.id.cnsFiltrosVendedor:
                // The permission is checked again, so that clicking the seller lookup opens no
                // search for a user without access.
                if (ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes))
                    ConsultaView.ConsultaVendedor(view, this.getActivity(), this);
                break;
            case R.id.cnsFiltrosDataFim:
                consultaData(false);
                break;
            case R.id.cnsFiltrosDataIni:
                consultaData(true);
                break;
        }
    }

    /**
     * pDataIni selects which end of the range supplies the picker's starting date and which setter
     * receives the chosen date. A null value makes the picker start at the current time.
     */
    private void consultaData(final boolean pDataIni) {
        Date mData = pDataIni ? mCnsControle.getDataIni() : mCnsControle.getDataFim();
        mData = mData == null ? new Date(System.currentTimeMillis()) : mData;
        (new DataConsultaView()).Show(getActivity(), mData.getYear() + 1900, mData.getMonth(), mData.getDate(), new DataConsultaView.onResultDate() {
            @Override
            public void OnSetDate(Date data) {
                if (pDataIni)
                    mCnsControle.setDataIni(data);
                else
                    mCnsControle.setDataFim(data);
            }
        });
    }

    @Override
    public void OnResult(Object mResult, Integer viewId) {
        try {
            switch (viewId) {
                case R.id.cnsFiltrosEmpresa:
                    // The cast assumes the search returned an Integer code; any other type throws
                    // and is reported by the catch below.
                    mCnsControle.setEmpresaInteger((Integer) mResult);
                    ((Getlookup) getView().findViewById(R.id.cnsFiltrosEmpresa)).getEditText().requestFocus();
                    break;
                case R.id.cnsFiltrosCliente:
                    mCnsControle.setClienteInteger((Integer) mResult);
                    ((Getlookup) getView().findViewById(R.id.cnsFiltrosCliente)).getEditText().requestFocus();
                    break;
                case R.id.cnsFiltrosVendedor:
                    mCnsControle.setVendedorInteger((Integer) mResult);
                    ((Getlookup) getView().findViewById(R.id.cnsFiltrosVendedor)).getEditText().requestFocus();
                    break;
            }
        } catch (Exception ex) {
            // The erro_ao_consultar message is joined with the exception text, so every failure in
            // this handler is shown as a query error.
            MensagemView.show(getActivity(), FuncoesUteis.formatDoisPontos(R.string.erro_ao_consultar, FuncoesUteis.getExceptionMessage(ex)), MensagemView.MensageTipo.ERRO);
        }
    }
}
