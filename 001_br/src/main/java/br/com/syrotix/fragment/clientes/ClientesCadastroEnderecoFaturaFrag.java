/*
 * Edits the billing address (getEnderecoFatura) of the Cadastro that the host activity supplies.
 * When the activity is created, the fragment gets the Cadastro, looks up its views, fills the
 * spinners and binds each view two-way to an address property. It then reapplies the stored
 * enabled flag and registers a CEP-change hook that queries WebServiceCEP and copies the returned
 * address into the model. Clicks open the city, country and CEP lookups, whose choices come back
 * through OnResult keyed by the clicked view's id, or dial a stored phone number once CALL_PHONE
 * is granted. All writes go through the address setters, which are the properties the bindings are
 * attached to.
 */
package br.com.syrotix.fragment.clientes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.sys.permissao.SysPermissaoControle;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.CelularEditText;
import futura.android.util.br.customizacoes.CepEditText;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.PhoneEditText;

import melbeTec.geral.WebServiceCEP;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.CadastroEndereco;
import melbeTec.view.ConsultaView;

/**
 * Acts as the click listener for its own lookups and buttons, and as the DinamicaConsultaResult
 * target to which the lookups return their selection.
 */
public class ClientesCadastroEnderecoFaturaFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

	// CONTROLES
	private Spinner spEndOperadoraCel;
	/**
	 * Both operator spinners use one adapter built from CadastroEnderecoFoneOperadora values, and
	 * their selected positions are bound to the Integer operator properties.
	 */
	private Spinner spEndOperadoraOutros;
	/**
	 * Lists CadastroEnderecoUF values, and its position is bound to UfInteger; the UF string read
	 * from the model is what the city lookup filters by.
	 */
	private Spinner spEndUf;

	/**
	 * View fields are null until IniciaComponentes fills them, which must happen before
	 * DataBinding wraps them in binder properties.
	 */
	private CepEditText edEndCEP;
	private EditText edEndTipo;
	private EditText edEndLogradouro;
	private EditText edEndNumero;
	private EditText edEndCompl;
	private EditText edEndBairro;
	/**
	 * Getlookup views open a search when clicked, and the chosen code arrives in OnResult with the
	 * view id as requestCode.
	 */
	private Getlookup edEndPais;
	private Getlookup edEndCidade;
	private EditText edEndContato;
	private PhoneEditText edEndFone;
	private CelularEditText edEndWhatsapp;
	private CelularEditText edEndCel;
	private CelularEditText edEndFoneOutro;


	// OUTROS
	private Cadastro cadastro;
	/**
	 * Holds the last requested enabled state, so a setEnabled call made before the view exists is
	 * reapplied in onActivityCreated; it stays false if setEnabled was never called.
	 */
	private boolean enabled;

	// CLASSES
	private SysPermissaoControle SysPermicao = new SysPermissaoControle();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Only inflates the layout; the views are wired in onActivityCreated, where getView() is
		// already available.
		return inflater.inflate(R.layout.clientes_cadastro_faturas, null);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Order matters: the Cadastro must be known before the views are looked up, the views must
		// exist before binding, and the enabled state is applied last so it covers the bound
		// controls.
		try {

			// Without ClientesCadastroListener the exception below is caught and shown, and the
			// fragment stays unbound with cadastro null.
			if (getActivity()	instanceof ClientesCadastroListener)
				cadastro = ((ClientesCadastroListener) getActivity()).onGetCadastro();
			else
				throw new Exception("Interface ClientesCadastroListener não implementada!");

			// INICIALIZAÇÕES
			IniciaComponentes();

			// DATA BINDNG
			DataBinding();

			//setEnabled
			setEnabled(enabled);

		///////////////////////////////////////////////////////////////////////////////////
		////// REGRAS DE NEGOCIO /////

			// PESQUISA CEP AO ALTERAR
			cadastro.getEnderecoFatura().setOnChangeCEP(new CadastroEndereco.OnChangeCEP() {

				// Runs whenever the address reports a CEP change, such as one typed into the bound
				// edEndCEP, and starts the web lookup.
				@Override
				public void onChange() {
					Log.d("ClientesCadastroView", "OnChangeCEP");
					VerificaCEP();
				}
			});

			// FIM REGRAS DE NEGOCIO //

		} catch (Exception ex) {
			// A failure in any setup step skips the steps after it, logs the exception and shows
			// it to the user.
			Log.e(getClass().getSimpleName().toString(), "onActivityCreated", ex);
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
		}

	}


	///////////////////////////////////////////////////////////////////////////////////
	// REGRAS DE NEGOCIO
	///////////////////////////////////////////////////////////////////////////////////

	private void VerificaCEP() {

		// The CEP is passed through FuncoesUteis.SomenteNumeros before being queried, and the
		// listener writes the reply into the same shared address object.
		WebServiceCEP.getInstance().executeCEP(getActivity(), FuncoesUteis.SomenteNumeros(cadastro.getEnderecoFatura().getCep()),
				new WebServiceCEP.ServiceCEPListener() {

					// The city is stored with accents removed and the country is fixed to BRASIL
					// before the IBGE and country codes are resolved below.
					@Override
					public void onGetEndereco(WebServiceCEP.CepRetorno retorno) {

						// SETANDO DADOS DO RETORNO NA ENTIDADE
						cadastro.getEnderecoFatura().setLogradouro(retorno.getLogradouro());
						cadastro.getEnderecoFatura().setTipo(retorno.getTipo());
						cadastro.getEnderecoFatura().setLogradouro(retorno.getEndereco());
						cadastro.getEnderecoFatura().setBairro(retorno.getBairro());
						cadastro.getEnderecoFatura().setCidade(FuncoesUteis.removerAcentos(retorno.getCidade()));
						cadastro.getEnderecoFatura().setUf(retorno.getUF());
						cadastro.getEnderecoFatura().setPais("BRASIL");

						// SETANDO IBGE COM A Classe Lookup
						try {
							// Resolves the IBGE municipality from city name plus UF and the
							// country from its description; if this throws, the text fields set
							// above keep their values and only a message is shown.
							cadastro.getEnderecoFatura().setMunicipioIBGEDescricao(FuncoesUteis.removerAcentos(retorno.getCidade()), retorno.getUF());
							cadastro.getEnderecoFatura().setPaisesDescricaoRetorno("BRASIL");
						} catch (Exception ex) {
							MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
						}

					}

					@Override
					public void onError(String retorno) {
					}
				});
	}

	///////////////////////////////////////////////////////////////////////////////////
	// END REGRAS DE NEGOCIO
	///////////////////////////////////////////////////////////////////////////////////


	/**
	 * DATAbBINDING
	 */
	private void DataBinding() {

		// The cadastro and its address stay in LOADING while the bindings are created, and the
		// finally block restores BROWSING even if a bind throws.
		cadastro.setState(BaseCadastro.BaseCadastroState.LOADING);
		cadastro.getEnderecoFatura().setState(BaseCadastro.BaseCadastroState.LOADING);

		try {

			// CEP
			UiBinder.bind(new EditTextTextPropertyString(edEndCEP, Property.OnBlinding.FOCUS), cadastro.getEnderecoFatura(), "Cep", BindingMode.TWO_WAY);

			// TIPO
			UiBinder.bind(new EditTextTextPropertyString(edEndTipo), cadastro.getEnderecoFatura(), "Tipo", BindingMode.TWO_WAY);

			// LOGRADOURO
			UiBinder.bind(new EditTextTextPropertyString(edEndLogradouro), cadastro.getEnderecoFatura(), "Logradouro", BindingMode.TWO_WAY);

			// NUMERO
			UiBinder.bind(new EditTextTextPropertyInteger(edEndNumero), cadastro.getEnderecoFatura(), "Numero", BindingMode.TWO_WAY);

			// COMPLEMENTO
			UiBinder.bind(new EditTextTextPropertyString(edEndCompl), cadastro.getEnderecoFatura(), "Complemento", BindingMode.TWO_WAY);

			// BAIRRO
			UiBinder.bind(new EditTextTextPropertyString(edEndBairro), cadastro.getEnderecoFatura(), "Bairro", BindingMode.TWO_WAY);

			// CIDADE COM APRESENTATION MODEL E USO DO CONVERTER
			UiBinder.bind(getActivity(), R.id.edEndCidade, "AutoFitTextViewText", cadastro.getEnderecoFatura(), "MunicipioIBGEDescricao", BindingMode.ONE_WAY);

			// The city is bound twice: ONE_WAY shows the municipality description on the view by
			// id, and TWO_WAY links the Getlookup to the integer IBGE code.
			UiBinder.bind(new AutofitTextViewTextPropertyInteger(edEndCidade), cadastro.getEnderecoFatura(), "MunicipioIBGEInteger", BindingMode.TWO_WAY);

			// PAIS
			UiBinder.bind(getActivity(), R.id.edEndPais, "AutoFitTextViewText", cadastro.getEnderecoFatura(), "PaisesDescricao", BindingMode.ONE_WAY);

			// Same display/code pair as the city, for the country.
			UiBinder.bind(new AutofitTextViewTextPropertyInteger(edEndPais), cadastro.getEnderecoFatura(), "PaisesInteger", BindingMode.TWO_WAY);

			// CONTATO
			UiBinder.bind(new EditTextTextPropertyString(edEndContato), cadastro.getEnderecoFatura(), "Contato", BindingMode.TWO_WAY);

			// FONE
			UiBinder.bind(new EditTextTextPropertyString(edEndFone), cadastro.getEnderecoFatura(), "Fone", BindingMode.TWO_WAY);

			// FONE OUTRO
			UiBinder.bind(new EditTextTextPropertyString(edEndFoneOutro), cadastro.getEnderecoFatura(), "Fone_outro", BindingMode.TWO_WAY);

			// CELULAR
			UiBinder.bind(new EditTextTextPropertyString(edEndCel), cadastro.getEnderecoFatura(), "Celular", BindingMode.TWO_WAY);

			// UF COM APRESENTATION MODEL
			UiBinder.bind(new SpinnerPositionPropertyInteger(spEndUf), cadastro.getEnderecoFatura(), "UfInteger", BindingMode.TWO_WAY);

			// OPERADORA
			UiBinder.bind(new SpinnerPositionPropertyInteger(spEndOperadoraCel), cadastro.getEnderecoFatura(), "Celular_operadoraInteger", BindingMode.TWO_WAY);

			// OPERADORA FONE OUTRO
			UiBinder.bind(new SpinnerPositionPropertyInteger(spEndOperadoraOutros), cadastro.getEnderecoFatura(), "Fone_outro_operadoraInteger", BindingMode.TWO_WAY);

			// WHATSAPP
			UiBinder.bind(new EditTextTextPropertyString(edEndWhatsapp), cadastro.getEnderecoFatura(), "WhatsApp", BindingMode.TWO_WAY);

			// The observation field is not kept as a member; it is looked up and bound here only.
			final EditText ediObservacao = (EditText) getView().findViewById(R.id.ediObservacao);

			// DATA BIDNG DA OBSERVACAO
			UiBinder.bind(new EditTextTextPropertyString(ediObservacao), cadastro.getEnderecoFatura(), "Observacao", BindingMode.TWO_WAY);

		} finally {
			// liberando data bind
			cadastro.getEnderecoFatura().setState(BaseCadastro.BaseCadastroState.BROWSING);
			// Restored in reverse order of how the states were set to LOADING.
			cadastro.setState(BaseCadastro.BaseCadastroState.BROWSING);
		}
	}


	/**
	 * INICIALIZANDO COMPONENTES
	 */
	private void IniciaComponentes() {

		// The CEP search button and the two lookup views route their clicks to onClick.
		getView().findViewById(R.id.btEndInserir).setOnClickListener(this);
		getView().findViewById(R.id.edEndCidade).setOnClickListener(this);
		getView().findViewById(R.id.edEndPais).setOnClickListener(this);

		// Each cast requires the layout to hold that exact widget type; otherwise the
		// ClassCastException is reported by onActivityCreated.
		edEndCEP = (CepEditText) getView().findViewById(R.id.edEndCEP);
		edEndTipo = (EditText) getView().findViewById(R.id.edEndTipo);
		edEndLogradouro = (EditText) getView().findViewById(R.id.edEndLogradouro);
		edEndNumero = (EditText) getView().findViewById(R.id.edEndNumero);
		edEndBairro = (EditText) getView().findViewById(R.id.edEndBairro);
		edEndCompl = (EditText) getView().findViewById(R.id.edEndCompl);

		spEndUf = (Spinner) getView().findViewById(R.id.spEndUf);
		// No cast is needed here, because findViewById infers Getlookup from the field type.
		edEndCidade = getView().findViewById(R.id.edEndCidade);
		edEndPais = getView().findViewById(R.id.edEndPais);

		edEndContato = (EditText) getView().findViewById(R.id.edEndContato);
		edEndFone = (PhoneEditText) getView().findViewById(R.id.edEndFone);
		spEndOperadoraCel = (Spinner) getView().findViewById(R.id.spEndOperadoraCel);
		edEndCel = (CelularEditText) getView().findViewById(R.id.edEndCel);
		spEndOperadoraOutros = (Spinner) getView().findViewById(R.id.spEndOperadoraOutros);
		edEndFoneOutro = (CelularEditText) getView().findViewById(R.id.edEndFoneOutro);
		edEndWhatsapp = (CelularEditText) getView().findViewById(R.id.edEndWhatsApp);


		// LINK BUTTON'S
		getView().findViewById(R.id.btEndCelular).setOnClickListener(this);
		// The dial buttons call telefonar with the matching stored number from onClick.
		getView().findViewById(R.id.btEndFone).setOnClickListener(this);
		getView().findViewById(R.id.btEndFoneOutro).setOnClickListener(this);
		getView().findViewById(R.id.btEndWhatsApp).setOnClickListener(this);


		// SPINNER OPERADORAS CELULARES
		ArrayAdapter<CadastroEndereco.CadastroEnderecoFoneOperadora> arrayOperadoras = new ArrayAdapter<CadastroEndereco.CadastroEnderecoFoneOperadora>(getActivity(),
				android.R.layout.simple_spinner_item, CadastroEndereco.CadastroEnderecoFoneOperadora.values());
		// Sets the dropdown row layout; the closed spinner uses simple_spinner_item.
		arrayOperadoras.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// The same adapter instance serves both operator spinners, since their choices are
		// identical.
		spEndOperadoraCel.setAdapter(arrayOperadoras);
		// SPINNER OPERADORAS OUTROS
		spEndOperadoraOutros.setAdapter(arrayOperadoras);


		/**  ENUMERADO UF'S **/
		// SPINNER UF'S
		ArrayAdapter<CadastroEndereco.CadastroEnderecoUF> arrayUF = new ArrayAdapter<CadastroEndereco.CadastroEnderecoUF>(getActivity(), android.R.layout.simple_spinner_item,
				CadastroEndereco.CadastroEnderecoUF.values());
		// Spinner positions follow the order of CadastroEnderecoUF.values(), which is what
		// UfInteger is bound against.
		arrayUF.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spEndUf.setAdapter(arrayUF);
	}


	/**
	 * Stores the flag and applies it only when the view exists. Every item is disabled or enabled,
	 * focus is cleared when disabling, and then the four dial buttons are always re-enabled so
	 * numbers can still be called in read-only mode.
	 */
	public void setEnabled(boolean enabled) {

		this.enabled = enabled;

		if (getView() != null) {

			// HABILITANDO CONTROLES /////////
			FuncoesUteis.SetEnableAllItens(getView(), enabled);

			// HABILITANDO LINK BUTTONS
			if (!enabled && getActivity().getCurrentFocus() != null)
				getActivity().getCurrentFocus().clearFocus();
			// Must come after SetEnableAllItens, which would otherwise leave these buttons
			// disabled.
			getView().findViewById(R.id.btEndFone).setEnabled(true);
			getView().findViewById(R.id.btEndCelular).setEnabled(true);
			getView().findViewById(R.id.btEndFoneOutro).setEnabled(true);
			getView().findViewById(R.id.btEndWhatsApp).setEnabled(true);

		}
	}


	@Override
	public void onClick(View v) {
		// Drops focus from any field still being edited before the action runs and reads model
		// values.
		clearFocus();
		switch (v.getId()) {
			case R.id.edEndCidade:
				// The city search is filtered by the address's current UF, and the selection
				// returns to OnResult under R.id.edEndCidade.
				ConsultaView.ConsultaCidade(v, getActivity(), cadastro.getEnderecoFatura().getUf(), this);
				break;
			case R.id.edEndPais:
				ConsultaView.ConsultaPaises(v, getActivity(), this);
				break;
			case R.id.btEndCelular:
				// Dials only when the number is non-null and getNumber of the trimmed text is
				// non-empty; a blank field does nothing.
				if ((cadastro.getEnderecoFatura().getCelular() != null) && !FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getCelular().trim()).equalsIgnoreCase(""))
					telefonar(FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getCelular().trim()));
				break;
			case R.id.btEndFone:
				if ((cadastro.getEnderecoFatura().getFone() != null) && !FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getFone().trim()).equalsIgnoreCase(""))
					telefonar(FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getFone().trim()));
				break;
			case R.id.btEndWhatsApp:
				if ((cadastro.getEnderecoFatura().getWhatsApp() != null) && !FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getWhatsApp().trim()).equalsIgnoreCase(""))
					telefonar(FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getWhatsApp().trim()));
				break;
			case R.id.btEndFoneOutro:
				if ((cadastro.getEnderecoFatura().getFone_outro() != null) && !FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getFone_outro().trim()).equalsIgnoreCase(""))
					telefonar(FuncoesUteis.getNumber(cadastro.getEnderecoFatura().getFone_outro().trim()));
				break;
			// The CEP search returns a WebServiceCEP.CepRetorno, which OnResult hands to
			// inserirEndereco.
			case R.id.btEndInserir:
				ConsultaView.ConsultaCEP(v, getActivity(), this);
				break;
			default:
				break;
		}
	}


	/**
	 * CHAMADA TELEFONE
	 */
	public void telefonar(final String pFone) {

		// REQUISIÇÃO PERMISSÕES
		SysPermicao.SolicitarPermissao(getActivity(), Manifest.permission.CALL_PHONE, new SysPermissaoControle.OnPermissaoFinish() {

			// ACTION_DIAL opens the dialer with the number prefilled rather than placing the call;
			// if no app handles it, the error is shown.
			@Override
			public void OnSucesso() {

				try {
					 Intent callIntent = new Intent(Intent.ACTION_DIAL);
					 callIntent.setData(Uri.parse("tel:" + pFone));
					 startActivity(callIntent);
				} catch (ActivityNotFoundException activityException) {
					MensagemView.show(getActivity(), activityException.getMessage(), MensagemView.MensageTipo.ERRO);
				}
			}

			// Runs when CALL_PHONE is denied and shows the ErroPermissoesTelefone string.
			@Override
			public void OnErro() {
				MensagemView.show(getActivity(), getString(R.string.ErroPermissoesTelefone), MensagemView.MensageTipo.ERRO);
			}
		});

	}


	// FOCUS
	private void clearFocus() {
		// Guards against no view having focus, since getCurrentFocus can return null.
		if (getActivity().getCurrentFocus() != null)
			getActivity().getCurrentFocus().clearFocus();
	}


	// RESULTADO DA PERMISSÃO
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		// Passes the results to the same SysPermissaoControle instance that made the request, so
		// it can complete the pending OnPermissaoFinish.
		SysPermicao.SetResult(requestCode, permissions, grantResults);
	}



	/**
	 * Dispatches on requestCode, the id of the view that opened the lookup: CEP yields a
	 * CepRetorno, while city and country yield an Integer code. A cast mismatch throws and is
	 * caught and shown.
	 */
	@Override
	public void OnResult(Object result, Integer requestCode) {

		try {

		if (requestCode == R.id.btEndInserir)
			inserirEndereco((WebServiceCEP.CepRetorno) result);


		// CIDADE
		else if (requestCode == R.id.edEndCidade) {

				// The code must be set first, because the description read on the next line is
				// derived from it; then focus moves to the lookup's edit text.
				cadastro.getEnderecoFatura().setMunicipioIBGEInteger((Integer) result);
				cadastro.getEnderecoFatura().setCidade(cadastro.getEnderecoFatura().getMunicipioIBGEDescricao());
			 ((Getlookup) getView().findViewById(requestCode)).getEditText().requestFocus();

		} // pais
		else if (requestCode == R.id.edEndPais) {

			// Same order as the city: set the country code, then copy its resolved description
			// into Pais.
			cadastro.getEnderecoFatura().setPaisesInteger((Integer) result);
			cadastro.getEnderecoFatura().setPais(cadastro.getEnderecoFatura().getPaisesDescricao());
			((Getlookup) getView().findViewById(requestCode)).getEditText().requestFocus();

		}


		} catch (Exception e) {
			MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
	}


	/**
	 * INSERIR ENDEREÇO
	 */
	private void inserirEndereco(WebServiceCEP.CepRetorno retorno) {

		// Unlike VerificaCEP, this also stores the returned CEP and keeps the city name as
		// received; only the IBGE lookup uses the unaccented name.
		cadastro.getEnderecoFatura().setCep(retorno.getCEP());
		cadastro.getEnderecoFatura().setLogradouro(retorno.getLogradouro());
		cadastro.getEnderecoFatura().setTipo(retorno.getTipo());
		cadastro.getEnderecoFatura().setLogradouro(retorno.getEndereco());
		cadastro.getEnderecoFatura().setBairro(retorno.getBairro());
		cadastro.getEnderecoFatura().setCidade(retorno.getCidade());
		cadastro.getEnderecoFatura().setUf(retorno.getUF());
		cadastro.getEnderecoFatura().setPais("BRASIL");

		// SETANDO IBGE COM A Classe Lookup
		try {
			// As in VerificaCEP, a failure to resolve the codes leaves the text fields set and
			// only shows the message.
			cadastro.getEnderecoFatura().setMunicipioIBGEDescricao(FuncoesUteis.removerAcentos(retorno.getCidade()), retorno.getUF());
			cadastro.getEnderecoFatura().setPaisesDescricaoRetorno("BRASIL");
		} catch (Exception ex) {
			MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
		}

	}


	private void inserirPaises() {
	}


}
