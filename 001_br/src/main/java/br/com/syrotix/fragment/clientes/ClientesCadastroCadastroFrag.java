/*
 * Shows and edits the main fields of one customer record in a form fragment. The hosting activity
 * supplies the record and its database access. The views are looked up first and then bound
 * two-way to named record properties, so typing and spinner choices update the record and record
 * changes update the views. When the CPF/CNPJ value changes outside view mode, the code checks the
 * database for another record with the same document. It then either blocks the change, offers to
 * open the existing record, or clears the field.
 */
package br.com.syrotix.fragment.clientes;

import android.content.DialogInterface;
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
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.view.ClientesCadastroView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.CnpfCpfEditText;

import melbeTec.bd.cadastro.CadastroDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

/**
 * Holds no model state of its own: the record and database object come from the host activity and
 * are shared with it.
 */
public class ClientesCadastroCadastroFrag  extends Fragment implements View.OnClickListener {

    private Cadastro cadastro;
    private CadastroDB cadastroDB;

    private Spinner spContribuinte, spStatus, spPessoaTipo, spRegTrib;
    private CnpfCpfEditText edCNPJ;
    private EditText edRGIE,edRazaoSocial, edFantasia, edEmail, edObservacao;
    /**
     * Remembered so that a call to setEnabled made before the view exists is applied later in
     * onActivityCreated.
     */
    private boolean enabled;
    /**
     * Set while a duplicate-document check or its confirmation dialog is pending, so further
     * change callbacks skip the check until one of the exit paths clears it.
     */
    private  boolean cnpjCpfOnChangeControle = false;
    /**
     * Id of the other record holding the same CPF/CNPJ, kept so the confirmation dialog's positive
     * button can load it.
     */
    private  Integer cnpjCpfOnChangeclienteID = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; the fragment framework attaches the returned view to the
        // container itself.
        View vw = inflater.inflate(br.com.syrotix.genericmodel.R.layout.frag_clientes_cadastro_cadastro, null);
        return vw;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The host must implement ClientesCadastroListener; otherwise the exception below is
            // caught a few lines down and shown as an error message, leaving the form unbound.
            if (getActivity() instanceof ClientesCadastroListener) {
                this.cadastro  = ((ClientesCadastroListener) getActivity()).onGetCadastro();
                this.cadastroDB= ((ClientesCadastroListener) getActivity()).onGetCadastroDB();

                // Order matters: views must be found before binding, and setEnabled runs last so
                // the stored enabled state covers the freshly bound views.
                IniciaComponentes();
                DataBinding();
                setEnabled(this.enabled);

                cadastro.setOnChange(new Cadastro.OnChangeCpfCnpj() {
                    @Override
                    public void onChange() {
                        VerificaCnpjCPF();
                    }
                });

                cadastro.setOnChangeFisicaJuridica(new Cadastro.OnChangeFisicaJuridica() {
                    @Override
                    public void onChange() {
                        ConfiguraCampoCnpjCpf();
                        // The activity is cast to ClientesCadastroView here and in the duplicate
                        // check, so the host must also be that class. Contribuinte can be edited
                        // only for JURIDICO records, and only outside view mode while the record
                        // is BROWSING rather than LOADING.
                        if((((ClientesCadastroView)getActivity()).getOperacao()!= SubMenuDialog.SubMenuTipo.VISUALIZAR) &&
                                (cadastro.getState() == BaseCadastro.BaseCadastroState.BROWSING ))
                            spContribuinte.setEnabled(cadastro.getFisica_juridicaTipo() == TiposCadastro.CadastroFisicoJuridico.JURIDICO);
                    }
                });

            }else {
                throw  new Exception("Interface ClientesCadastroListener não implementada!");
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void VerificaCnpjCPF(){
        // Skipped in view mode and while an earlier check is still waiting on its dialog.
        if((((ClientesCadastroView)getActivity()).getOperacao() != SubMenuDialog.SubMenuTipo.VISUALIZAR) && (!cnpjCpfOnChangeControle)) {
            cnpjCpfOnChangeControle = true;
            try {
                /*Verifica se Cnpj/Cpf esta cadastrado*/
                cnpjCpfOnChangeclienteID = cadastroDB.getCadastroID(cadastro.getCnpj_cpf(), cadastro.getId());
                if (cnpjCpfOnChangeclienteID != null) {
                    /*Cliente/fornecedor pertence a outro vendedor*/
                    if (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes) &&
                            (Parametros.getInstace().getVendedorVisualizaClientes() != ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE)) {
                        /*Limpa Cnpj/Cpf*/
                        if (cadastro.getVendedorInteger() != null &&
                                (cadastro.getVendedorInteger() != 0)) {
                            if (ControleAcesso.getInstance().getUser_current().getFk_funcionario() != cadastro.getVendedorInteger()) {
                                try {
                                    // Any failure while clearing is ignored, because the exception
                                    // thrown next is what reports the problem through the outer
                                    // catch.
                                    cadastro.setCnpj_cpf("");
                                } catch (Exception e) {
                                }
                                throw new Exception("Cnpj/CPF já existente. Porém é  de outro vendedor!");
                            }
                        }
                    }
                    // Asks whether to open the existing record, appending the document in
                    // parentheses; the first listener answers yes and the second answers no.
                    FuncoesUteis.Confirmacao((String) getResources().getText(R.string.CNPJ_CPF_Existente),
                            (String) getResources().getText(R.string.CNPJ_CPF_Existente_Pergunta) + "(" + cadastro.getCnpj_cpf() + ")",
                            getActivity(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both buttons reset the flag, so a later document change is
                                    // checked again whichever answer is given.
                                    cnpjCpfOnChangeControle = false;
                                    ((ClientesCadastroView)getActivity()).CarregaCadastro(cnpjCpfOnChangeclienteID);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining clears the document, which keeps the duplicate
                                    // value out of the record.
                                    cnpjCpfOnChangeControle = false;
                                    try {
                                        cadastro.setCnpj_cpf("");
                                    } catch (Exception e) {
                                        Log.e(ClientesCadastroView.class.getName(), e.getMessage(), e);
                                    }
                                }
                            });
                } else {
                    cnpjCpfOnChangeControle = false;
                }
            }catch (Exception e) {
                // Releases the flag on any failure, including the other-vendor case thrown above,
                // and shows the exception text.
                cnpjCpfOnChangeControle = false;
                MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
            }
        }
    }

    private void DataBinding() {
        // The record stays in LOADING while the views are bound, so listeners that test for
        // BROWSING, such as the Fisica/Juridica one, skip the updates binding triggers; the
        // finally block restores BROWSING even if a bind throws.
        this.cadastro.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            /*Contribuinte_icmsIndex*/
            UiBinder.bind(new SpinnerPositionPropertyInteger(this.spContribuinte),
                    cadastro, "Contribuinte_icmsIndex", BindingMode.TWO_WAY);
            /*StatusInteger*/
            UiBinder.bind(new SpinnerPositionPropertyInteger(this.spStatus),
                    cadastro, "StatusInteger", BindingMode.TWO_WAY);
            /*Fisica_juridicaInteger*/
            UiBinder.bind(new SpinnerPositionPropertyInteger(this.spPessoaTipo),
                    cadastro, "Fisica_juridicaInteger", BindingMode.TWO_WAY);
            /*Cnpj_cpf*/
            UiBinder.bind(new EditTextTextPropertyString(this.edCNPJ, Property.OnBlinding.FOCUS),
                    cadastro, "Cnpj_cpf", BindingMode.TWO_WAY);
            /*Inscricao_rg*/
            UiBinder.bind(new EditTextTextPropertyString(this.edRGIE),
                    cadastro, "Inscricao_rg", BindingMode.TWO_WAY);
             /*Regime_apuracao_icmsInteger*/
            UiBinder.bind(new SpinnerPositionPropertyInteger(this.spRegTrib),
                    cadastro, "Regime_apuracao_icmsInteger", BindingMode.TWO_WAY);
            /*Razao_social*/
            UiBinder.bind(new EditTextTextPropertyString(this.edRazaoSocial),
                    cadastro, "Razao_social", BindingMode.TWO_WAY);
            /*Fantasia*/
            UiBinder.bind(new EditTextTextPropertyString(this.edFantasia),
                    cadastro, "Fantasia", BindingMode.TWO_WAY);
             /*edEmail*/
            UiBinder.bind(new EditTextTextPropertyString(this.edEmail),
                    cadastro, "E_mail", BindingMode.TWO_WAY);
             /*Observacao*/
            UiBinder.bind(new EditTextTextPropertyString(this.edObservacao),
                    cadastro, "Observacao", BindingMode.TWO_WAY);
        } finally {
            this.cadastro.setState(BaseCadastro.BaseCadastroState.BROWSING);
        }
    }

    private void IniciaComponentes() {
       /* Spinner*/
        this.spContribuinte = (Spinner) this.getView().findViewById(R.id.spContribuinte);
        this.spStatus = (Spinner) this.getView().findViewById(R.id.spStatus);
        this.spPessoaTipo = (Spinner) this.getView().findViewById(R.id.spPessoaTipo);
        this.spRegTrib = (Spinner) this.getView().findViewById(R.id.spRegTrib);

        /*EditText*/
        this.edCNPJ = (CnpfCpfEditText) this.getView().findViewById(R.id.edCNPJ);
        // Called right after edCNPJ is found, because ConfiguraCampoCnpjCpf does nothing while
        // that field is null.
        ConfiguraCampoCnpjCpf();
        this.edRGIE = (EditText) this.getView().findViewById(R.id.edRGIE);
        this.edRazaoSocial = (EditText) this.getView().findViewById(R.id.edRazaoSocial);
        this.edFantasia = (EditText) this.getView().findViewById(R.id.edFantasia);
        this.edEmail = (EditText) this.getView().findViewById(R.id.edEmail);
        this.edObservacao = (EditText) this.getView().findViewById(R.id.edObservacao);


        /*Spiner - Contribuinte_icmsIndex*/
        ArrayAdapter dataAdapter = new ArrayAdapter(this.getActivity(),
                android.R.layout.simple_spinner_item, TiposCadastro.CadastroContribuinteIcms.values());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spContribuinte.setAdapter(dataAdapter);

        /*Spiner - Fisica_juridicaInteger*/
        dataAdapter = new ArrayAdapter(this.getActivity(),
                android.R.layout.simple_spinner_item, TiposCadastro.CadastroFisicoJuridico.values());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spPessoaTipo.setAdapter(dataAdapter);

        /*Spiner - StatusInteger*/
        dataAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, TiposCadastro.CadastroStatus.values());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spStatus.setAdapter(dataAdapter);
        // Status is disabled when the spinner is set up and has no enable call anywhere else in
        // this class.
        this.spStatus.setEnabled(false);

        /*Spiner - Regime_apuracao_icmsInteger*/
        dataAdapter = new ArrayAdapter(this.getActivity(),
                android.R.layout.simple_spinner_item, TiposCadastro.CadastroRegimeTributacao.values());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spRegTrib.setAdapter(dataAdapter);
    }

    private void ConfiguraCampoCnpjCpf(){
        // Guarded because the Fisica/Juridica listener can call this before the views or the
        // record are assigned.
        if((this.edCNPJ!=null)&&(this.cadastro!=null)){
            // Alphanumeric CNPJ entry is allowed only when the record is JURIDICO; any other type
            // turns it off.
            this.edCNPJ.setPermiteCnpjAlfanumerico(this.cadastro.getFisica_juridicaTipo() == TiposCadastro.CadastroFisicoJuridico.JURIDICO);
        }
    }
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
        // Without a view only the flag is stored; onActivityCreated applies it once the layout
        // exists.
        if(this.getView()!= null){
            FuncoesUteis.SetEnableAllItens(this.getView(), enabled);
            // When disabling, focus is also cleared from whichever view in the activity holds it.
            if(!enabled && this.getActivity().getCurrentFocus() != null)
                this.getActivity().getCurrentFocus().clearFocus();
        }
    }
    /**
     * Required by View.OnClickListener; clicks have no effect here.
     */
    @Override
    public void onClick(View v) {}
}
