/*
 * Shows the negativation history of the host's Cadastro as a bound list. When the activity is
 * created, it takes the Cadastro from the ClientesCadastroListener activity, binds the list
 * one-way and reapplies the stored enabled flag.
 */
package br.com.syrotix.fragment.clientes;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ListViewSimpleAdapterConverter;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Cadastro;

public class ClientesCadastroNegativacaoFrag extends Fragment {

	// VARIAVEIS
	private Cadastro cadastro;
	/**
	 * The last enabled state set via setEnabled, reapplied after binding; it is false until then.
	 */
	private boolean enabled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		return inflater.inflate(R.layout.clientes_cadastro_negativa, null);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {

			// If the host lacks ClientesCadastroListener, the thrown exception is caught below and
			// shown, and cadastro stays null.
			if (this.getActivity()	instanceof ClientesCadastroListener)
				cadastro = ((ClientesCadastroListener) this.getActivity()).onGetCadastro();
			else
				throw new Exception("Interface ClientesCadastroListener não implementada!");

			//DATA BIND
			DataBinding();

			//setEnabled
			setEnabled(enabled);

		} catch (Exception ex) {
			Log.e(getClass().getSimpleName().toString(), "onActivityCreated", ex);
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
		}
	}

		/**
		 * DATAbBINDING
		 */
	private void DataBinding() {


		// Guard so that a null Cadastro skips binding instead of failing.
		if (cadastro == null)
			return;
		
		// LOADING is held while binding, and the finally block restores BROWSING even if the bind
		// throws.
		cadastro.setState(BaseCadastro.BaseCadastroState.LOADING);

		// The converter maps each item key, in order, to the view id at the same index, so
		// operacao fills edListNegativacaoOperacao and so on.
		try {

			// LISTA NEGATIVACOES
			UiBinder.bind(this.getActivity(), R.id.listNegativacao, "Adapter", cadastro, "NegativacaoListItens",
					BindingMode.ONE_WAY,
					new ListViewSimpleAdapterConverter(this.getActivity(), R.layout.custom_simple_listview, new String[] { "operacao",
							"usuario", "data_hora", "observacao_tablet" }, new int[] {
							R.id.edListNegativacaoOperacao, R.id.edListNegativacaoUsuario, R.id.edListNegativacaoDataHora, R.id.edListNegativacaoObservacao }));
		} finally {

			cadastro.setState(BaseCadastro.BaseCadastroState.BROWSING);
		}
	}

	/**
	 * Stores the flag, and applies it only once the view exists; when disabling, the focused view
	 * also loses focus.
	 */
	public void setEnabled(boolean enabled) {

		this.enabled = enabled;

		if (this.getView() != null) {

			// HABILITANDO CONTROLES /////////
			FuncoesUteis.SetEnableAllItens(this.getView(), enabled);

			// TIRANDO O FOCO
			if (!enabled && this.getActivity().getCurrentFocus() != null)
				this.getActivity().getCurrentFocus().clearFocus();
		}

	}

}
