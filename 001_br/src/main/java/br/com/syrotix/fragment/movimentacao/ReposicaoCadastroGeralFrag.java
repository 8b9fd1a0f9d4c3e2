/*
 * Shows and edits the general tab of a stock replenishment (Reposicao) that the host activity
 * supplies through ReposicaoCadastroListener. onActivityCreated fetches the record, applies the
 * stored enabled state, wires the company, user and date controls, and binds them with the record
 * held in LOADING state. Company and user lookups report back through OnResult, keyed by view id,
 * and the date picker writes DataHora directly.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ReposicaoCadastroListener;
import br.com.syrotix.model.produto.Reposicao;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

import java.util.Date;

public class ReposicaoCadastroGeralFrag extends Fragment implements View.OnClickListener,DinamicaConsultaView.DinamicaConsultaResult {
	/**
	 * The replenishment record being edited, owned by the host activity.
	 */
	private Reposicao mReposicao;
	/**
	 * The last requested enabled state, kept so it can be applied once the view exists.
	 */
	private boolean mEnabled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.reposicao_cadastro_geral, null);
	}

	public void iniciaComponents(){
		// Adiciona o OnClickListener na função Multi-Empresa
		View v = getView().findViewById(R.id.reposicao_cadastro_geral_empresa);
		v.setOnClickListener(this);
		// Adiciona o OnClickListener na função Usuario
		v = getView().findViewById(R.id.reposicao_cadastro_geral_usuario);
		v.setOnClickListener(this);
		// Adiciona o OnClickListener na função Data
		v = getView().findViewById(R.id.reposicao_cadastro_geral_data);
		v.setOnClickListener(this);
	}
	
	public void setEnabled(Boolean pEnabled){
		this.mEnabled = pEnabled;
		if(getView() != null){
			FuncoesUteis.SetEnableAllItens(getView(),pEnabled);
			// The company lookup is enabled only when the tab is enabled and either multi-company
			// mode is on or no company is configured in Parametros.
			FuncoesUteis.SetEnableAllItens(
					getView().findViewById(R.id.reposicao_cadastro_geral_empresa),
					pEnabled 
					&&
					(Parametros.getInstace().getMultiEmpresa() || 
							Parametros.getInstace().getEmpresaInteger() == null));
			if (!pEnabled && getActivity().getCurrentFocus() != null)
				getActivity().getCurrentFocus().clearFocus();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Any host that does not implement ReposicaoCadastroListener raises an exception,
			// which is caught below and shown as an error.
			if (getActivity() instanceof ReposicaoCadastroListener)
				mReposicao = ((ReposicaoCadastroListener) getActivity())
						.getReposicao();
			else
				throw new Exception(
						"Interface ReposicaoCadastroListener não implementada!");
			setEnabled(mEnabled);
			iniciaComponents();
			// Binding runs in LOADING state, and the finally block restores BROWSING even if
			// binding throws.
			mReposicao.setState(BaseCadastro.BaseCadastroState.LOADING);
			try {
				DataBinding();
			} finally {
				mReposicao.setState(BaseCadastro.BaseCadastroState.BROWSING);
			}
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName().toString(),
					"onActivityCreated", e);
			MensagemView.show(getActivity(),
					FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}

	/**
	 * Requires the view and mReposicao to exist. DataHora is shown one-way with the
	 * date-hour-minute formatter. The company and requester codes are bound two-way, while their
	 * names are shown one-way.
	 */
	public void DataBinding(){
		UiBinder.bind(
				new GetLookupDateTextViewTextPropertyString((GetlookupDate)getView().findViewById(R.id.reposicao_cadastro_geral_data), Property.OnBlinding.FOCUS), mReposicao, "DataHora"
				, BindingMode.ONE_WAY, new ToStringConverter(Formatadores.getInstance().formatadorDataHoraMinuto()));
		UiBinder.bind(
				new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.reposicao_cadastro_geral_empresa),
						Property.OnBlinding.FOCUS), mReposicao, "EmpresaInteger",
						BindingMode.TWO_WAY);
		UiBinder.bind(
				getActivity(),
				R.id.reposicao_cadastro_geral_empresa,
				"AutoFitTextViewText", mReposicao, "EmpresaFantasia",
				BindingMode.ONE_WAY);
		UiBinder.bind(
				new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.reposicao_cadastro_geral_usuario),
						Property.OnBlinding.FOCUS), mReposicao, "SolicitadorInteger",
						BindingMode.TWO_WAY);
		UiBinder.bind(
				getActivity(),
				R.id.reposicao_cadastro_geral_usuario,
				"AutoFitTextViewText", mReposicao, "SolicitadorNome",
				BindingMode.ONE_WAY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reposicao_cadastro_geral_empresa:
			ConsultaView.ConsultaEmpresa(v, getActivity(), this);
			break;
		case R.id.reposicao_cadastro_geral_usuario:
			ConsultaView.Usuario(v, getActivity(), this);
			break;
		case R.id.reposicao_cadastro_geral_data:
			setData();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnResult(Object pValor, Integer tag) {
		try {
			switch (tag) {
			case R.id.reposicao_cadastro_geral_empresa:
				mReposicao.setEmpresaInteger(((Integer)pValor));
				break;
			case R.id.reposicao_cadastro_geral_usuario:
				mReposicao.setSolicitadorInteger(((Integer)pValor));
				break;
			default:
				break;
			}
			((Getlookup)getView().findViewById(tag)).getEditText().requestFocus();
		} catch (Exception e) {
			MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
	}

	/**
	 * Seeds the date picker from DataHora, adding 1900 to getYear and passing getMonth 0-based,
	 * and stores the picked date back on the record.
	 */
	private void setData() {
		Date dataEmissao = mReposicao.getDataHora();
		DataConsultaView dataConsultaView = new DataConsultaView();
		dataConsultaView.Show(getActivity(), (dataEmissao.getYear() + 1900),
				dataEmissao.getMonth(), dataEmissao.getDate(),
				new DataConsultaView.onResultDate() {
					@Override
					public void OnSetDate(Date pData) {
						mReposicao.setDataHora(pData);
					}
				});
	}

}
