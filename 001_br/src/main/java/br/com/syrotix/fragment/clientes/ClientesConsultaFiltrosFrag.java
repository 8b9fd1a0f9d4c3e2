/*
 * Holds three text filters for the customer search: trade name or company name, CNPJ/CPF, and
 * city. The host calls filtrar with a ClienteConsultaDB, which receives the trimmed texts.
 */
package br.com.syrotix.fragment.clientes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.validador.CNPJCPFValidator;

import melbeTec.bd.cadastro.ClienteConsultaDB;

public class ClientesConsultaFiltrosFrag extends Fragment {

    private EditText txtFantasia;
    private EditText txtCNPJ_CPF;
    private EditText txtCidade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_clientes_consultafiltros, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IniciaComponentes();
    }

    /**
     * The fields are assigned only here, during onActivityCreated, so filtrar must not be called
     * before that.
     */
    private void IniciaComponentes() {
        txtFantasia = ((EditText)this.getView().findViewById(R.id.txtConsultaCliente_FiltroFantasia));
        txtCNPJ_CPF = ((EditText)this.getView().findViewById(R.id.txtConsultaCliente_FiltroCnpj));
        txtCidade = ((EditText)this.getView().findViewById(R.id.txtConsultaCliente_FiltroCidade));
    }

    public void filtrar(ClienteConsultaDB cnsCliente) {
        cnsCliente.setFantasiaRazao(txtFantasia.getText().toString().trim());
        cnsCliente.setCNPJ_CPF(txtCNPJ_CPF.getText().toString().trim());
        // A document that CampoSemMascaraValido accepts but the CNPJ/CPF validator rejects, or any
        // exception from either check, marks the field with an error, focuses it and returns. The
        // name and document are already set on cnsCliente by then, but the city is not, and
        // filtrar returns nothing to signal this.
        try{
            if ( (Formatadores.getInstance().CampoSemMascaraValido(txtCNPJ_CPF.getText().toString()))
                    && (!CNPJCPFValidator.getInstance().validaCnpjCpf(txtCNPJ_CPF.getText().toString().trim()))){
                throw new Exception();
            }
        } catch (Exception e) {
            FuncoesUteis.setTextViewError(txtCNPJ_CPF, R.string.cnpj_cpf_invalido);
            txtCNPJ_CPF.requestFocus();
            return;
        }
        cnsCliente.setCidade(txtCidade.getText().toString().trim());
    }

}
