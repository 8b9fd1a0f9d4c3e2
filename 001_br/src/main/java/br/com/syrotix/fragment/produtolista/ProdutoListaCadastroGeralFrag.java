/*
 * Fragment that edits the general fields of a ProdutoLista record owned by its host activity. The
 * host must implement ListaEtiquetaCadastroListener: onActivityCreated takes the record and the
 * enabled flag from it, wires the lookup fields, applies the enabled state and then binds record
 * properties to the views. Tapping a lookup opens a ConsultaView query with this fragment as the
 * DinamicaConsultaResult callback, and OnResult writes the chosen code back into the record.
 * setEnabled also calls back into the host, cast to ListaEtiquetaCadastroView.
 */
package br.com.syrotix.fragment.produtolista;

import android.os.Bundle;
import android.util.Log;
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
import br.com.syrotix.interfaces.ListaEtiquetaCadastroListener;
import br.com.syrotix.model.produto.ProdutoLista;
import br.com.syrotix.view.ListaEtiquetaCadastroView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

public class ProdutoListaCadastroGeralFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Record shared with the host activity. It is null until onActivityCreated runs, so the click
     * and result handlers assume that setup has already succeeded.
     */
    protected ProdutoLista mLista;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated with no parent; the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.produtoliscadgeral, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any failure, including the missing-interface case, is logged and shown as an error
        // message instead of propagating out of the lifecycle call.
        try {
            if (getActivity() instanceof ListaEtiquetaCadastroListener) {
                mLista = ((ListaEtiquetaCadastroListener) getActivity()).getProdutoLista();
                // getView() is non-null here because onCreateView has already run, so views can be
                // wired before they are bound.
                iniciaComponentes();
                setEnabled(((ListaEtiquetaCadastroListener) getActivity()).getEnabled());

                // The record stays in LOADING only while bindings are made. The finally block
                // always returns it to BROWSING and calls setListItens, even when a bind throws.
                mLista.setState(BaseCadastro.BaseCadastroState.LOADING);
                try {
                    DataBinding();
                } finally {
                    mLista.setState(BaseCadastro.BaseCadastroState.BROWSING);
                    mLista.setListItens();
                }
            } else {
                // Thrown only so the catch below logs it and shows it to the user.
                throw new Exception("Interface ListaEtiquetaCadastroListener não implementada!");
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {

        // All three lookup fields route their clicks to onClick, which picks the query from the
        // view id.
        this.getView().findViewById(R.id.edtProLisCadGerEmpresaCodigo).setOnClickListener(this);
        this.getView().findViewById(R.id.edtProLisCadGerTabelaPrecoCodigo).setOnClickListener(this);
        this.getView().findViewById(R.id.edtProLisCadGerUsuarioCodigo).setOnClickListener(this);

        // Price table fields are only shown for label lists
        if (((ListaEtiquetaCadastroListener) getActivity()).getTipo() == ProdutoLista.ProdutoListaTipo.ETIQUETA) {
            this.getView().findViewById(R.id.layProLisCadGerTabelaPreco).setVisibility(View.VISIBLE);
            this.getView().findViewById(R.id.lblProLisCadGerTabelaPreco).setVisibility(View.VISIBLE);
            this.getView().findViewById(R.id.lblProLisCadGerTabelaPreco).requestFocus();
        } else {
            this.getView().findViewById(R.id.layProLisCadGerTabelaPreco).setVisibility(View.GONE);
            this.getView().findViewById(R.id.lblProLisCadGerTabelaPreco).setVisibility(View.GONE);
            ((Getlookup) this.getView().findViewById(R.id.edtProLisCadGerEmpresaCodigo)).getEditText().requestFocus();
        }
    }

    /**
     * Description and the three codes bind TWO_WAY, so edits flow back into the record. Date/time
     * and the display names bind ONE_WAY and only show record values. The date is rendered through
     * a ToStringConverter using the date-hour-minute formatter.
     */
    private void DataBinding() {
        UiBinder.bind(new EditTextTextPropertyString((EditText) this.getView().findViewById(R.id.edtProLisCadGerDescricao), Property.OnBlinding.FOCUS), mLista, "Descricao", BindingMode.TWO_WAY);

        UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) this.getView().findViewById(R.id.lblProLisCadGerDataHora), Property.OnBlinding.FOCUS), mLista, "DataHora", BindingMode.ONE_WAY, new ToStringConverter(Formatadores.getInstance().formatadorDataHoraMinuto()));

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.edtProLisCadGerEmpresaCodigo)), mLista, "EmpresaInteger", BindingMode.TWO_WAY);
        // The lookup's AutoFitTextViewText shows the company name that the record derives from
        // EmpresaInteger. The user and price table lines below follow the same pattern.
        UiBinder.bind(getActivity(), R.id.edtProLisCadGerEmpresaCodigo, "AutoFitTextViewText", mLista, "EmpresaFantasia", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.edtProLisCadGerUsuarioCodigo)), mLista, "UsuarioInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getActivity(), R.id.edtProLisCadGerUsuarioCodigo, "AutoFitTextViewText", mLista, "UsuarioNome", BindingMode.ONE_WAY);

        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.edtProLisCadGerTabelaPrecoCodigo)), mLista, "TabelaPrecoInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getActivity(), R.id.edtProLisCadGerTabelaPrecoCodigo, "AutoFitTextViewText", mLista, "TabelaPrecoDescricao", BindingMode.ONE_WAY);
    }

    /**
     * The clicked view is passed to ConsultaView together with this fragment, and its id comes
     * back as the identifier in OnResult.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edtProLisCadGerEmpresaCodigo:
                ConsultaView.ConsultaEmpresa(v, getActivity(), this);
                break;

            case R.id.edtProLisCadGerTabelaPrecoCodigo:
                ConsultaView.TabelaPreco(v, getActivity(), this);
                break;

            case R.id.edtProLisCadGerUsuarioCodigo:
                ConsultaView.Usuario(v, getActivity(), this);
                break;
        }
    }

    @Override
    public void OnResult(Object result, Integer indentificador) {
        try {
            switch (indentificador) {
                case R.id.edtProLisCadGerEmpresaCodigo:
                    mLista.setEmpresaInteger((Integer) result);
                    break;
                case R.id.edtProLisCadGerTabelaPrecoCodigo:
                    mLista.setTabelaPrecoInteger((Integer) result);
                    break;
                case R.id.edtProLisCadGerUsuarioCodigo:
                    mLista.setUsuarioInteger((Integer) result);
                    break;
            }
            ((Getlookup) this.getView().findViewById(indentificador)).getEditText().requestFocus();
        } catch (Exception e) {
            // Unlike onActivityCreated, only the raw exception message is shown and nothing is
            // logged.
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Does nothing before the view exists. The whole tree is toggled first, and then two fields
     * are overridden: the user lookup is always disabled. The company lookup is enabled only when
     * enabled is true and either multi-company mode is on or no company is set. For example, with
     * enabled true, multi-company off and company 5, it stays disabled.
     */
    public void setEnabled(boolean enabled) {
        if (this.getView() != null) {
            if (getActivity() != null) {
                ((ListaEtiquetaCadastroView) getActivity()).setEnabledFrag(enabled);
            }
            FuncoesUteis.SetEnableAllItens(this.getView(), enabled);
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.edtProLisCadGerUsuarioCodigo), false);
            // The company can only be changed in multi-company mode or when no company is set
            FuncoesUteis.SetEnableAllItens(this.getView().findViewById(R.id.edtProLisCadGerEmpresaCodigo), enabled && (Parametros.getInstace().getMultiEmpresa() || Parametros.getInstace().getEmpresaInteger() == null));
            // When disabling, any focused view loses focus, so no field is left mid-edit.
            if (!enabled && getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }
        }
    }
}
