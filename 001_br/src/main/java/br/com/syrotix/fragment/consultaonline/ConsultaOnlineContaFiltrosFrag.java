/*
 * Filter panel for an online accounts query that edits the filters held by a
 * ConsultaOnlineContasControle. The host activity provides that controller, together with the
 * account origin, through ConsultaOnlineContasListener. onActivityCreated fills the spinners,
 * enables or hides lookups according to parameters and permissions, binds each view to a
 * controller property, and then writes default company and salesperson values. Lookups open search
 * screens through ConsultaView, and the chosen id comes back to OnResult, which writes it to the
 * controller. The date fields open a picker that writes straight to the controller. The same view
 * ids drive both onClick and OnResult, so a new lookup needs a case in each.
 */
package br.com.syrotix.fragment.consultaonline;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineContasControle;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ConsultaOnlineContasListener;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ApplicationContext;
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

public class ConsultaOnlineContaFiltrosFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Shared with the host activity and set in onActivityCreated; every binding and setter here
     * writes to it.
     */
    private ConsultaOnlineContasControle mCnsControle;
    /**
     * Decides whether the salesperson lookup is shown and whether the cadastro lookup searches
     * clients or suppliers.
     */
    private TiposComum.ContaOrigem mContaOrigem;

    /**
     * Date kinds offered in the date-type spinner. Its position is bound to TipoDataInteger, so
     * position 0 is EMISSAO and position 1 is VENCIMENTO.
     */
    public enum TipoData {
        EMISSAO(R.string.data_emissao),
        VENCIMENTO(R.string.data_vencimento);

        private int mValue;

        TipoData(int ptipo) {
            mValue = ptipo;
        }

        /**
         * Returns the localized label so that the ArrayAdapter shows readable text in the spinner.
         */
        @Override
        public String toString() {
            return ApplicationContext.get().getString(mValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View vView = inflater.inflate(R.layout.cons_online_conta_filtros_dlg, null);

        return vView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any failure, including a host that lacks the listener interface, is logged and shown as
        // an error, and the remaining setup steps are skipped.
        try {

            if (!(getActivity() instanceof ConsultaOnlineContasListener))
                throw new Exception("Interface ConsultaOnlineContasListener não implementada!");

            mCnsControle = ((ConsultaOnlineContasListener) getActivity()).getControle();
            mContaOrigem = ((ConsultaOnlineContasListener) getActivity()).getContaOrigem();

            // iniciaComponentes sets the adapters before DataBinding ties spinner positions to the
            // controller, and the defaults are written last, once the bindings exist.
            iniciaComponentes();

            DataBinding();

            setConsultaDefault();
        } catch (Exception pErr) {
            Log.e(getClass().getSimpleName().toString(), "onActivityCreated", pErr);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(pErr), MensagemView.MensageTipo.ERRO);
        }
    }

    //colocando filtro pre definidos
    private void setConsultaDefault(){

        // The company always comes from the parameters. The salesperson is fixed to the current
        // user's employee id unless salesperson visibility is SEM_CONTROLE. A failure partway,
        // such as no current user, keeps the company already set and is only logged at debug
        // level, without the exception.
        try {
            //empresa
            mCnsControle.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());

            //vendedor
            if (Parametros.getInstace().getVendedorVisualizaClientes() != ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE)
                mCnsControle.setVendedorInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario() );
        } catch (Exception pErr){
            Log.d(getClass().getSimpleName(), "setConsultaDefault" );
        }
    }

    /**
     * Each lookup gets a two-way binding of its id and a one-way binding of its display name on
     * the same view; the spinners bind their positions two-way.
     */
    private void DataBinding() {

        //iniciando o modo consulta
        mCnsControle.setState(ConsultaOnLineBase.ConsultaOnlineState.LOADING);

        UiBinder.bind(new SpinnerPositionPropertyInteger(
                        ((Spinner) getView().findViewById(R.id.cons_online_conta_filtros_dlg_spTipo))),
                mCnsControle, "TipoInteger", BindingMode.TWO_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                        ((Getlookup) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glEmpresa)),
                Property.OnBlinding.FOCUS),
                mCnsControle, "EmpresaInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getActivity(), R.id.cons_online_conta_filtros_dlg_glEmpresa, "AutoFitTextViewText",
                mCnsControle, "EmpresaFantasia", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                        ((Getlookup) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glCadastro)),
                Property.OnBlinding.FOCUS),
                mCnsControle, "CadastroInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getActivity(), R.id.cons_online_conta_filtros_dlg_glCadastro, "AutoFitTextViewText",
                mCnsControle, "CadastroFantasia", BindingMode.ONE_WAY);

        //vendedor
        UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                        ((Getlookup) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glVendedor)),
                Property.OnBlinding.FOCUS),
                mCnsControle, "VendedorInteger", BindingMode.TWO_WAY);

        UiBinder.bind(getActivity(), R.id.cons_online_conta_filtros_dlg_glVendedor, "AutoFitTextViewText",
                mCnsControle, "VendedorFantasia", BindingMode.ONE_WAY);

        Spinner vSpResult = (Spinner) getView().findViewById(R.id.cons_online_conta_filtros_dlg_spTipoData);
        // The TipoData adapter is attached before its position is bound, the same order used for
        // the type spinner in iniciaComponentes.
        ArrayAdapter<TipoData> Adaptertipo = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, TipoData.values());
        Adaptertipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vSpResult.setAdapter(Adaptertipo);

        UiBinder.bind(new SpinnerPositionPropertyInteger(
                        ((Spinner) getView().findViewById(R.id.cons_online_conta_filtros_dlg_spTipoData))),
                mCnsControle, "TipoDataInteger", BindingMode.TWO_WAY);

        // Both date fields share one short, locale-dependent date format.
        DateFormat vDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());

        // Dates are bound one-way: the view only displays DataIni and DataFim, and changes come
        // from consultaData writing to the controller.
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString(
                        ((GetlookupDate) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glDataIni)),
                Property.OnBlinding.FOCUS),
                mCnsControle, "DataIni", BindingMode.ONE_WAY, new ToStringConverter(vDateFormat));

        UiBinder.bind(new GetLookupDateTextViewTextPropertyString(
                        ((GetlookupDate) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glDataFim)),
                Property.OnBlinding.FOCUS),
                mCnsControle, "DataFim", BindingMode.ONE_WAY, new ToStringConverter(vDateFormat));

        //finalizando o modo consulta
        mCnsControle.setState(ConsultaOnLineBase.ConsultaOnlineState.BROWSING);
    }

    private void iniciaComponentes() {

        // The type spinner lists ConsultaTipo.values(), so its positions line up with TipoInteger.
        Spinner vSpResult = (Spinner) getView().findViewById(R.id.cons_online_conta_filtros_dlg_spTipo);
        ArrayAdapter<ConsultaOnlineContasControle.ConsultaTipo> Adaptertipo = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, ConsultaOnlineContasControle.ConsultaTipo.values());
        Adaptertipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vSpResult.setAdapter(Adaptertipo);


        // The salesperson lookup appears only for RECEBER accounts.
        getView().findViewById(R.id.cons_online_conta_filtros_dlg_glVendedor).setVisibility(getContaOrigem() == TiposComum.ContaOrigem.RECEBER ? View.VISIBLE : View.GONE);
        // The salesperson lookup is enabled when visibility is SEM_CONTROLE or the user holds the
        // SysModulo_VendedorClientes permission. Otherwise it stays at the default written by
        // setConsultaDefault.
        boolean vfuncionarioHabilitado = (Parametros.getInstace().getVendedorVisualizaClientes() == ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE)
                || ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes);
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cons_online_conta_filtros_dlg_glVendedor), vfuncionarioHabilitado);

        // The company can be changed when multi-company is on or no company is configured. For
        // example, a single-company setup with company 1 locks the lookup to 1.
        boolean vEmpresaHabilitado = Parametros.getInstace().getMultiEmpresa() || Parametros.getInstace().getEmpresaInteger() == null;
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.cons_online_conta_filtros_dlg_glEmpresa), vEmpresaHabilitado);

        // All five lookups route their clicks to onClick below.
        getView().findViewById(R.id.cons_online_conta_filtros_dlg_glEmpresa).setOnClickListener(this);
        getView().findViewById(R.id.cons_online_conta_filtros_dlg_glCadastro).setOnClickListener(this);
        getView().findViewById(R.id.cons_online_conta_filtros_dlg_glVendedor).setOnClickListener(this);
        getView().findViewById(R.id.cons_online_conta_filtros_dlg_glDataIni).setOnClickListener(this);
        getView().findViewById(R.id.cons_online_conta_filtros_dlg_glDataFim).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cons_online_conta_filtros_dlg_glCadastro:
                // RECEBER searches clients and any other origin searches suppliers. This fragment
                // is passed as the callback, so the pick returns through OnResult.
                if (getContaOrigem() == TiposComum.ContaOrigem.RECEBER )
                    ConsultaView.ConsultaCliente(view, getActivity(), this);
                else
                    ConsultaView.ConsultaFornecedor(view, getActivity(), this);
                break;
            case R.id.cons_online_conta_filtros_dlg_glVendedor:
                ConsultaView.ConsultaVendedor(view, getActivity(), this);
                break;
            case R.id.cons_online_conta_filtros_dlg_glEmpresa:
                ConsultaView.ConsultaEmpresa(view, getActivity(), this);
                break;
            case R.id.cons_online_conta_filtros_dlg_glDataIni:
                consultaData(true);
                break;
            case R.id.cons_online_conta_filtros_dlg_glDataFim:
                consultaData(false);
                break;
        }
    }

    /**
     * Opens a picker on the current start or end date, or on today when it is still null, and
     * writes the picked date back to the same field. Date.getYear counts from 1900, so 1900 is
     * added to get the full year; the month is passed as the zero-based value that getMonth
     * returns.
     */
    private void consultaData(final boolean pDataIni) {

        Date vDate = pDataIni ? mCnsControle.getDataIni() : mCnsControle.getDataFim();
        if (vDate == null) vDate = new Date(System.currentTimeMillis());

        new DataConsultaView().Show(getActivity(), vDate.getYear() + 1900, vDate.getMonth(), vDate.getDate(), new DataConsultaView.onResultDate() {
            @Override
            public void OnSetDate(Date date) {
                if (pDataIni)
                    mCnsControle.setDataIni(date);
                else
                    mCnsControle.setDataFim(date);
            }
        });
    }

    @Override
    public void OnResult(Object value, Integer idViewOrigem) {

        try {
            // Unboxing a null idViewOrigem throws inside the try and ends in the error message; an
            // id that matches no case is ignored.
            switch (idViewOrigem) {
                case R.id.cons_online_conta_filtros_dlg_glEmpresa:
                    // The cast expects an Integer id from the search. Any other type raises
                    // ClassCastException, which the catch shows as a query error.
                    mCnsControle.setEmpresaInteger((Integer) value);
                    ((Getlookup) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glEmpresa)).getEditText().requestFocus();
                    break;
                case R.id.cons_online_conta_filtros_dlg_glCadastro:
                    mCnsControle.setCadastroInteger((Integer) value);
                    ((Getlookup) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glCadastro)).getEditText().requestFocus();
                    break;
                case R.id.cons_online_conta_filtros_dlg_glVendedor:
                    mCnsControle.setVendedorInteger((Integer) value);
                    ((Getlookup) getView().findViewById(R.id.cons_online_conta_filtros_dlg_glVendedor)).getEditText().requestFocus();
                    break;
            }
        } catch (Exception pErro) {
            MensagemView.show(
                    getActivity(),
                    FuncoesUteis.formatDoisPontos(R.string.erro_ao_consultar, FuncoesUteis.getExceptionMessage(pErro)),
                    MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Null until onActivityCreated reads it from the host.
     */
    public TiposComum.ContaOrigem getContaOrigem() {
        return mContaOrigem;
    }
}
