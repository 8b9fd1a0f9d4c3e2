/*
 * Edits one delivery address of a customer record in a form fragment. Once the host activity
 * exists, it takes the Cadastro and CadastroEndereco from the host, finds its views, binds each
 * one to a property of the address through UiBinder, and then applies the stored enabled flag.
 * Address data can come from typing, from a CEP query that runs when the address reports a CEP
 * change, or from lookup dialogs for CEP, city and country. Those dialogs answer through OnResult,
 * keyed by the id of the view that opened them. The phone icons open the dialer once CALL_PHONE is
 * granted, and permission results go back through the shared SysPermissaoControle.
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
import br.com.syrotix.interfaces.ClientesCadastroEnderecoEntregaListener;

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
 * Acts as the click listener for the buttons, icons and lookups, and as the result callback for
 * the ConsultaView dialogs, which receive this instance and report back to OnResult.
 */
public class ClientesCadastroEnderecoEntregaCadastroFrag extends Fragment implements View.OnClickListener,DinamicaConsultaView.DinamicaConsultaResult {

    private EditText edDescricao;
    private CepEditText edEndCEP;
    private EditText edEndTipo;
    private EditText edEndLogradouro;
    private EditText edEndNumero;
    private EditText edEndCompl;
    private EditText edEndBairro;
    private Getlookup edEndCidade;
    private Getlookup edEndPais;
    private Spinner spEndUf;
    private EditText edEndContato;
    private PhoneEditText edEndFone;
    private Spinner spEndOperadoraCel;
    private CelularEditText edEndCel;
    private Spinner spEndOperadoraOutros;
    private CelularEditText edEndFoneOutro;
    private CelularEditText edEndWhatsapp;
    /**
     * Holds the pending permission request, so onRequestPermissionsResult can route the answer to
     * the callback that telefonar registered.
     */
    private SysPermissaoControle SysPermicao = new SysPermissaoControle();

    /**
     * Can be set before the view exists, and onActivityCreated reapplies it. It defaults to false,
     * so the form starts read-only unless setEnabled(true) was called earlier.
     */
    private boolean enabled;
    private Cadastro cadastro;
    /**
     * The address being edited, supplied by the host. This fragment writes into it directly, both
     * from the CEP results and from the lookups.
     */
    private CadastroEndereco cadastroEndereco;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root view takes no layout params from the container.
        return inflater.inflate(R.layout.clientes_cadastro_endereco_entrega_cadastro, null);

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try
        {
            // If the host does not implement the listener, the exception is caught below and shown
            // as an error, and the form is left unbound.
            if (!(getActivity() instanceof ClientesCadastroEnderecoEntregaListener))
                throw new Exception("Interface ClientesCadastroListener não implementada!");

            this.cadastro = ((ClientesCadastroEnderecoEntregaListener)getActivity()).getCadastro();
            this.cadastroEndereco = ((ClientesCadastroEnderecoEntregaListener)getActivity()).getCadastroEndereco();

            // The CEP-change listener is registered only when an address exists, because
            // VerificaCEP reads the CEP from it.
            if (this.cadastroEndereco != null) {
                this.cadastroEndereco.setOnChangeCEP(new CadastroEndereco.OnChangeCEP() {
                    @Override
                    public void onChange() {
                        Log.d("ClientesCadastroView", "OnChangeCEP");
                        VerificaCEP();
                    }
                });
            }

            // Order matters here: views must be found before DataBinding wraps them, and
            // setEnabled runs last so it acts on the fully set-up form.
            IniciaComponentes();
            DataBinding();
            setEnabled(enabled);
        }catch (Exception ex){
            Log.e(this.getClass().getSimpleName().toString(),"onActivityCreated",ex);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }

    }

    /**
     * Strips the address's CEP to digits and queries WebServiceCEP. On success it fills type,
     * street, district, city, UF and a fixed country of BRASIL on the address. Service errors are
     * ignored, so a failed lookup leaves the fields untouched.
     */
    private void VerificaCEP() {
        WebServiceCEP CEP = WebServiceCEP.getInstance();
        CEP.executeCEP(this.getActivity(), FuncoesUteis.SomenteNumeros(this.cadastroEndereco.getCep()), new WebServiceCEP.ServiceCEPListener() {
            @Override
            public void onGetEndereco(WebServiceCEP.CepRetorno CEP) {
                cadastroEndereco.setLogradouro(CEP.getLogradouro());
                cadastroEndereco.setTipo(CEP.getTipo());
                cadastroEndereco.setLogradouro(CEP.getEndereco());
                cadastroEndereco.setBairro(CEP.getBairro());
                cadastroEndereco.setCidade(CEP.getCidade());
                cadastroEndereco.setUf(CEP.getUF());
                cadastroEndereco.setPais("BRASIL");

                try {
                    // The city name goes through FuncoesUteis.removerAcentos and, together with
                    // the UF, resolves the municipality description. If this throws, a message is
                    // shown, but the fields set above stay set.
                    cadastroEndereco.setMunicipioIBGEDescricao(FuncoesUteis.removerAcentos(CEP.getCidade()), CEP.getUF());
                    cadastroEndereco.setPaisesDescricaoRetorno("BRASIL");
                } catch (Exception e) {
                    MensagemView.show(getActivity(),e.getMessage(), MensagemView.MensageTipo.ERRO);
                }
            }
            @Override
            public void onError(String error) {}
        });

    }

    /**
     * Returns without binding when there is no Cadastro. Both records stay in LOADING while the
     * bindings are made, and the finally block returns them to BROWSING even if a bind throws.
     */
    private void DataBinding() {
        if (cadastro == null)
            return;
        cadastro.setState(BaseCadastro.BaseCadastroState.LOADING);
        this.cadastroEndereco.setState(BaseCadastro.BaseCadastroState.LOADING);

        try {
            UiBinder.bind(new EditTextTextPropertyString(edDescricao), this.cadastroEndereco, "Descricao", BindingMode.TWO_WAY);
            // CEP is the only field bound with Property.OnBlinding.FOCUS; every other text field
            // uses the wrapper's default update mode.
            UiBinder.bind(new EditTextTextPropertyString(edEndCEP, Property.OnBlinding.FOCUS), this.cadastroEndereco, "Cep", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndTipo), this.cadastroEndereco, "Tipo", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndLogradouro), this.cadastroEndereco, "Logradouro", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyInteger(edEndNumero), this.cadastroEndereco, "Numero", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndCompl), this.cadastroEndereco, "Complemento", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndBairro), this.cadastroEndereco, "Bairro", BindingMode.TWO_WAY);

            // City and country each get two bindings. One is one-way, from the description into
            // the lookup's "AutoFitTextViewText" found by view id. The other is two-way, between
            // the lookup and the integer code.
            UiBinder.bind(this.getActivity(),R.id.txt_novo_end_cidade,"AutoFitTextViewText", this.cadastroEndereco, "MunicipioIBGEDescricao",BindingMode.ONE_WAY);
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(edEndCidade), this.cadastroEndereco, "MunicipioIBGEInteger",BindingMode.TWO_WAY);

            UiBinder.bind(this.getActivity(),R.id.txt_novo_end_pais,"AutoFitTextViewText", this.cadastroEndereco, "PaisesDescricao",BindingMode.ONE_WAY);
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(edEndPais), this.cadastroEndereco, "PaisesInteger",BindingMode.TWO_WAY);

            UiBinder.bind(new EditTextTextPropertyString(edEndContato), this.cadastroEndereco, "Contato", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndFone), this.cadastroEndereco, "Fone", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndFoneOutro), this.cadastroEndereco, "Fone_outro", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndCel), this.cadastroEndereco, "Celular", BindingMode.TWO_WAY);
            // Each spinner position is bound to an integer property and indexes the enum values()
            // array given to that spinner's adapter in IniciaComponentes.
            UiBinder.bind(new SpinnerPositionPropertyInteger(spEndUf), this.cadastroEndereco, "UfInteger",BindingMode.TWO_WAY);
            UiBinder.bind(new SpinnerPositionPropertyInteger(spEndOperadoraCel), this.cadastroEndereco, "Celular_operadoraInteger",BindingMode.TWO_WAY);
            UiBinder.bind(new SpinnerPositionPropertyInteger(spEndOperadoraOutros), this.cadastroEndereco, "Fone_outro_operadoraInteger",BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString(edEndWhatsapp), this.cadastroEndereco, "WhatsApp", BindingMode.TWO_WAY);

            // The observation field is looked up here rather than cached in a field.
            UiBinder.bind(new EditTextTextPropertyString((EditText)getView().findViewById(R.id.edOBS)), this.cadastroEndereco, "Observacao", BindingMode.TWO_WAY);
        } finally {
            this.cadastroEndereco.setState(BaseCadastro.BaseCadastroState.BROWSING);
            cadastro.setState(BaseCadastro.BaseCadastroState.BROWSING);
        }

    }

    /**
     * Needs getView() to be non-null, which holds because it is called from onActivityCreated
     * after onCreateView. A widget whose type does not match its cast throws ClassCastException,
     * which onActivityCreated catches.
     */
    private void IniciaComponentes() {
        getView().findViewById(R.id.btn_consulta_cep).setOnClickListener(this);
        getView().findViewById(R.id.txt_novo_end_cidade).setOnClickListener(this);
        getView().findViewById(R.id.txt_novo_end_pais).setOnClickListener(this);

        this.edDescricao = (EditText)getView().findViewById(R.id.edEndDescricao);
        this.edEndCEP = (CepEditText)getView().findViewById(R.id.edEndCEP);
        this.edEndTipo = (EditText)getView().findViewById(R.id.edEndTipo);
        this.edEndLogradouro = (EditText)getView().findViewById(R.id.edEndLogradouro);
        this.edEndNumero = (EditText)getView().findViewById(R.id.edEndNumero);
        this.edEndBairro = (EditText)getView().findViewById(R.id.edEndBairro);
        this.edEndCompl = (EditText)getView().findViewById(R.id.edEndComplemento);
        this.spEndUf = (Spinner) getView().findViewById(R.id.spEndUF);
        this.edEndCidade = (Getlookup)getView().findViewById(R.id.txt_novo_end_cidade);
        this.edEndPais = (Getlookup)getView().findViewById(R.id.txt_novo_end_pais);
        this.edEndContato = (EditText)getView().findViewById(R.id.edEndContato);
        this.edEndFone = (PhoneEditText)getView().findViewById(R.id.edEndFone);
        this.spEndOperadoraCel = (Spinner)getView().findViewById(R.id.spEndOperadoraCel);
        this.edEndCel = (CelularEditText)getView().findViewById(R.id.edEndCel);
        this.spEndOperadoraOutros = (Spinner)getView().findViewById(R.id.spEndOperadoraOutros);
        this.edEndFoneOutro = (CelularEditText)getView().findViewById(R.id.edEndFoneOutro);
        this.edEndWhatsapp = (CelularEditText)getView().findViewById(R.id.edEndWhatsapp);

        // The city row is forced visible, whatever its visibility in the layout.
        getView().findViewById(R.id.lay_cidade).setVisibility(View.VISIBLE);

        getView().findViewById(R.id.iv_tel_fone).setOnClickListener(this);
        getView().findViewById(R.id.iv_tel_cel).setOnClickListener(this);
        getView().findViewById(R.id.iv_tel_out).setOnClickListener(this);
        getView().findViewById(R.id.iv_tel_ewhatsapp).setOnClickListener(this);

        // A single adapter is shared by both operator spinners, so both offer the same
        // CadastroEnderecoFoneOperadora values.
        ArrayAdapter<CadastroEndereco.CadastroEnderecoFoneOperadora> BandeiraAdapter = new ArrayAdapter<CadastroEndereco.CadastroEnderecoFoneOperadora>(getActivity(), android.R.layout.simple_spinner_item, CadastroEndereco.CadastroEnderecoFoneOperadora.values());
        BandeiraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spEndOperadoraCel.setAdapter(BandeiraAdapter);
        this.spEndOperadoraOutros.setAdapter(BandeiraAdapter);

        ArrayAdapter<CadastroEndereco.CadastroEnderecoUF> UFAdapter = new ArrayAdapter<CadastroEndereco.CadastroEnderecoUF>(getActivity(), android.R.layout.simple_spinner_item, CadastroEndereco.CadastroEnderecoUF.values());
        UFAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spEndUf.setAdapter(UFAdapter);
    }

    /**
     * Stores the flag and, if the view exists, toggles every item through SetEnableAllItens,
     * clearing focus when disabling.
     */
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        if (getView() != null)
        {
            FuncoesUteis.SetEnableAllItens(getView(), Enabled);
            if (Enabled == false && getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }
            // The four phone icons are re-enabled after the blanket toggle, so numbers can still
            // be called while the form is read-only.
            getView().findViewById(R.id.iv_tel_fone).setEnabled(true);
            getView().findViewById(R.id.iv_tel_cel).setEnabled(true);
            getView().findViewById(R.id.iv_tel_out).setEnabled(true);
            getView().findViewById(R.id.iv_tel_ewhatsapp).setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {

        // Focus is cleared first, so the field being edited loses focus before any dialog or call
        // starts.
        clearFocus();

        switch (v.getId()) {
            case R.id.btn_consulta_cep:
                // Each lookup receives this fragment as callback, and its result comes back to
                // OnResult tagged with the clicked view's id.
                ConsultaView.ConsultaCEP(v, getActivity(), this);
                break;
            case R.id.iv_tel_fone:
                // Dials only when the phone is non-null and FuncoesUteis.getNumber of the trimmed
                // value is not empty; a null or blank number does nothing. The other three icons
                // follow the same rule with their own fields.
                if (cadastroEndereco.getFone() != null && FuncoesUteis.getNumber(cadastroEndereco.getFone().trim()).equalsIgnoreCase("") == false)
                    telefonar(FuncoesUteis.getNumber(cadastroEndereco.getFone().trim()));
                break;
            case R.id.iv_tel_cel:
                if (cadastroEndereco.getCelular() != null && FuncoesUteis.getNumber(cadastroEndereco.getCelular().trim()).equalsIgnoreCase("") == false)
                    telefonar(FuncoesUteis.getNumber(cadastroEndereco.getCelular().trim()));
                break;
            case R.id.iv_tel_out:
                if (cadastroEndereco.getFone_outro() != null && FuncoesUteis.getNumber(cadastroEndereco.getFone_outro().trim()).equalsIgnoreCase("") == false)
                    telefonar(FuncoesUteis.getNumber(cadastroEndereco.getFone_outro().trim()));
                break;
            case R.id.iv_tel_ewhatsapp:
                if (cadastroEndereco.getWhatsApp() != null && FuncoesUteis.getNumber(cadastroEndereco.getWhatsApp().trim()).equalsIgnoreCase("") == false)
                    telefonar(FuncoesUteis.getNumber(cadastroEndereco.getWhatsApp().trim()));
                break;
            // The city lookup is filtered by the address's current UF.
            case R.id.txt_novo_end_cidade: ConsultaView.ConsultaCidade(v, getActivity(), cadastroEndereco.getUf(), this); break;
            case R.id.txt_novo_end_pais: ConsultaView.ConsultaPaises(v, getActivity(), this); break;
        }
    }

    /**
     * Requests CALL_PHONE through SysPermicao. When granted, it opens ACTION_DIAL with a tel: URI,
     * and if no app handles that intent it shows the ActivityNotFoundException message. When
     * denied, it shows the ErroPermissoesTelefone string.
     */
    public void telefonar(final String pFone)
    {
        SysPermicao.SolicitarPermissao(getActivity(), Manifest.permission.CALL_PHONE, new SysPermissaoControle.OnPermissaoFinish()
        {
            @Override
            public void OnSucesso()
            {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + pFone));
                    startActivity(callIntent);
                } catch (ActivityNotFoundException ex) {
                    MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
                }
            }

            @Override
            public void OnErro()
            {
                MensagemView.show(getActivity(), getString(R.string.ErroPermissoesTelefone), MensagemView.MensageTipo.ERRO);
            }
        });
    }

    private void clearFocus() {
        if (getActivity().getCurrentFocus() != null)
            getActivity().getCurrentFocus().clearFocus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Forwards the result so SysPermicao can call the OnSucesso or OnErro registered in
        // telefonar.
        SysPermicao.SetResult(requestCode, permissions, grantResults);
    }

    /**
     * TagView is the id of the view that opened the lookup. retorno is a CepRetorno for the CEP
     * search and an Integer code for country or city. Other ids are ignored, and any exception,
     * including a failed cast, is shown as a message.
     */
    @Override
    public void OnResult(Object retorno, Integer TagView) {
        try {
            switch (TagView) {
                case R.id.btn_consulta_cep: inserirEndereco(((WebServiceCEP.CepRetorno) retorno));break;
                case R.id.txt_novo_end_pais: {
                    // The code is set first, and then the description the address derives from it
                    // is copied into the text field before focus moves to the lookup's edit text.
                    this.cadastroEndereco.setPaisesInteger((Integer) retorno);
                    this.cadastroEndereco.setPais(this.cadastroEndereco.getPaisesDescricao());
                    ((Getlookup)getView().findViewById(TagView)).getEditText().requestFocus();
                } break;
                case R.id.txt_novo_end_cidade: {
                    // Same sequence as the country case, using the IBGE municipality code and its
                    // description.
                    this.cadastroEndereco.setMunicipioIBGEInteger((Integer)retorno);
                    this.cadastroEndereco.setCidade(this.cadastroEndereco.getMunicipioIBGEDescricao());
                    ((Getlookup)getView().findViewById(TagView)).getEditText().requestFocus();
                } break;
            }
        }catch (Exception ex){
            MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Applies a CEP search result. Unlike VerificaCEP's callback, it also writes the CEP itself,
     * because the value comes from the dialog rather than from the typed field.
     */
    private void inserirEndereco(WebServiceCEP.CepRetorno CEP)
    {
        this.cadastroEndereco.setCep(CEP.getCEP());
        this.cadastroEndereco.setLogradouro(CEP.getLogradouro());
        this.cadastroEndereco.setTipo(CEP.getTipo());
        this.cadastroEndereco.setLogradouro(CEP.getEndereco());
        this.cadastroEndereco.setBairro(CEP.getBairro());
        this.cadastroEndereco.setCidade(CEP.getCidade());
        this.cadastroEndereco.setUf(CEP.getUF());
        this.cadastroEndereco.setPais("BRASIL");

        try {
            // A failure resolving the municipality shows a message but leaves the fields already
            // written in place.
            this.cadastroEndereco.setMunicipioIBGEDescricao(FuncoesUteis.removerAcentos(CEP.getCidade()), CEP.getUF());
            this.cadastroEndereco.setPaisesDescricaoRetorno("BRASIL");
        } catch (Exception e) {
            MensagemView.show(getActivity(),e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

}
