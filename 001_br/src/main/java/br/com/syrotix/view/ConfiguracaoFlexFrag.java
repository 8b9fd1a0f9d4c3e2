/*
 * Fragment that edits the flex settings (use flag, default price table and flex discount-limit
 * type) on the Parametros object supplied by its host activity. onActivityCreated fetches that
 * object through Listener, registers this fragment for its change notifications, loads the server
 * configuration, then sets field enablement and focus and binds the widgets to named properties.
 * The binder writes edits straight into the shared Parametros, and the host activity saves that
 * object. onDestroy unregisters the field listener.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.model.geral.Parametros;

public class ConfiguracaoFlexFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {

	/**
	 * The host activity must implement this; onGetParametros returns the single Parametros
	 * instance that every binding below reads and writes.
	 */
	public interface Listener {
		Parametros onGetParametros();
	}

	private Parametros mParametros;
	private int mComponent;
	private Integer mCfgServidorIdOriginal;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_configuracao_flex, container, false);
	}

	/**
	 * Any failure during setup, including a host that lacks Listener, is caught and shown as an
	 * error message instead of crashing the screen.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			if (!(getActivity() instanceof Listener)) {
				throw new Exception("Interface ConfiguracaoFlexFrag.Listener n\u00e3o implementada.");
			}
			// mParametros must be set here before iniciaComponentes and dataBinding, because both
			// dereference it.
			mParametros = ((Listener) getActivity()).onGetParametros();
			mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
			// Registers this fragment on the shared object. Only the field listener is removed
			// again in onDestroy.
			mParametros.setOnChangeConfiguracaoServidorListener(this);
			mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);
			// Loads the server configuration whose id is the device's mobile-configuration
			// integer.
			mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());

			this.iniciaComponentes();
			this.dataBinding();
		} catch (Exception ex) {
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
		}
	}

	/**
	 * Fields are disabled when the parameters say the server configuration is in use. The Intent
	 * extra Component holds a view id to focus, and 0 (also the default when the extra is absent)
	 * means no focus request.
	 */
	private void iniciaComponentes() {
		HabilitaCampos(!mParametros.getUsaConfigServidor());

		// Foca o componente indicado no extra "Component" da Intent, se houver
		mComponent = getActivity().getIntent().getIntExtra("Component", 0);
		if (mComponent != 0) {
			getView().findViewById(mComponent).requestFocus();
		}
	}

	/**
	 * Clears the trackers of the UsaConfigServidor trackable before binding. The price-table
	 * lookup binds its integer with the FOCUS option and shows its description one way. The
	 * spinner adapter lists TipoLimiteDescontoFlex.values() in declaration order, so the bound
	 * spinner position is an index into that array; reordering the enum changes which item a
	 * stored integer selects.
	 */
	private void dataBinding() {
		mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();
		UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch)getView().findViewById(R.id.CfgServidorUtilizarServidor)), mParametros, "UtilizaSistemaFlex", BindingMode.TWO_WAY);

		UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.CfgServidorIdTabelaPreco), Property.OnBlinding.FOCUS), mParametros, "TabelaPrecoFlexPadraoInteger", BindingMode.TWO_WAY);
		UiBinder.bind(getView(), R.id.CfgServidorIdTabelaPreco, "AutoFitTextViewText", mParametros, "TabelaPrecoFlexPadraoDescricao", BindingMode.ONE_WAY);

		Spinner spinner = (Spinner)getView().findViewById(R.id.CfgServidorIdTipoLimiteDescontoFlex);
		ArrayAdapter<Tipos.TipoLimiteDescontoFlex> dataAdapter = new ArrayAdapter<Tipos.TipoLimiteDescontoFlex>(getActivity(), android.R.layout.simple_spinner_item, Tipos.TipoLimiteDescontoFlex.values());
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		UiBinder.bind(new SpinnerPositionPropertyInteger(spinner), mParametros, "LimiteDescontoFlexInteger", BindingMode.TWO_WAY);

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Does nothing when called before the view exists or after it is gone. Otherwise it applies
	 * the same enabled state to all three bound widgets.
	 */
	public void HabilitaCampos(boolean enabled) {
		if (getView() == null) return;
		FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.CfgServidorUtilizarServidor), enabled);
		FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.CfgServidorIdTabelaPreco), enabled);
		FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.CfgServidorIdTipoLimiteDescontoFlex), enabled);
	}

	@Override
	public void OnResult(Object result, Integer requestCode) {
	}

	@Override
	public void onChange(String propertyName, Object value) {

	}

	/**
	 * mParametros is null if onActivityCreated failed before fetching it, so the guard prevents a
	 * NullPointerException during teardown.
	 */
	@Override
    public void onDestroy() {
        if(mParametros != null){
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        }
        super.onDestroy();
    }


}
