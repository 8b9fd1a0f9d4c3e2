/*
 * Lists the delivery addresses of a customer Cadastro and opens the editing screen for them. The
 * Cadastro comes from the host through ClientesCadastroListener, and the list is bound one-way to
 * its EnderecoEntregaListItens, with descricao, endereco_completo, bairro and cidade mapped onto
 * the item layout's views. Tapping a row opens a SubMenuDialog whose choice comes back to
 * SubMenuClick, and the new-address button calls that same method with NOVO and id -1. View, edit
 * and new hand the Cadastro and chosen address to ClientesCadastroEnderecoEntregaView.Inicializar
 * before starting that activity, while delete removes the address from the Cadastro.
 */
package br.com.syrotix.fragment.clientes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ListViewSimpleAdapterConverter;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;
import br.com.syrotix.view.ClientesCadastroEnderecoEntregaView;

import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.CadastroEndereco;

public class ClientesCadastroEnderecoEntregaFrag extends Fragment implements AdapterView.OnItemClickListener, SubMenuDialog.OnSubMenuClick, View.OnClickListener {
    private Cadastro cadastro;
    private ListView listEnderecos;
    private SubMenuDialog subMenuDialog;
    /**
     * Read once, when the submenu is built in IniciaComponentes; setEnabled does not update the
     * dialog's options.
     */
    private boolean enabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.clientes_cadastro_endereco_entrega, null);

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try
        {
            if (!(getActivity() instanceof ClientesCadastroListener))
                throw new Exception("Interface ClientesCadastroListener não implementada!");

            this.cadastro = ((ClientesCadastroListener)getActivity()).onGetCadastro();

            IniciaComponentes();
            setEnabled(enabled);
        }catch (Exception ex){
            Log.e(this.getClass().getSimpleName().toString(),"onActivityCreated",ex);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }

    }

    private void IniciaComponentes() {

        listEnderecos = (ListView)getView().findViewById(R.id.list_ent_endereco);
        listEnderecos.setOnItemClickListener(this);

        (getView().findViewById(R.id.btn_novo_end_entrega)).setOnClickListener(this);


        UiBinder.bind(getView(), R.id.list_ent_endereco, "Adapter", this.cadastro, "EnderecoEntregaListItens", BindingMode.ONE_WAY, new ListViewSimpleAdapterConverter(getActivity(), R.layout.activity_endereco_entrega_item, new String[] {
                "descricao",
                "endereco_completo",
                "bairro", "cidade"}, new int[] {R.id.ClienteEnderecoEntregaItem_Descricao,R.id.ClienteEnderecoEntregaItem_Endereco,R.id.ClienteEnderecoEntregaItem_Bairro,R.id.ClienteEnderecoEntregaItem_Cidade}));

        subMenuDialog = new SubMenuDialog();
        subMenuDialog.setCancelar(true);
        // Delete and edit follow the enabled flag at build time, while cancel and view are always
        // offered.
        subMenuDialog.setExcluir(this.enabled);
        subMenuDialog.setEditar(this.enabled);
        subMenuDialog.setVisualizar(true);
        subMenuDialog.setOnSubMenuClick(this);

    }

    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        if (getView() != null)
        {
            // The list stays enabled so rows can be tapped even when read-only; only the add
            // button is hidden.
            getView().findViewById(R.id.list_ent_endereco).setEnabled(true);
            getView().findViewById(R.id.btn_novo_end_entrega).setVisibility(Enabled == true ? View.VISIBLE : View.GONE);

            if (Enabled == false && getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id becomes TagId in SubMenuClick, where it indexes getEnderecoEntregaItens, so
        // it is expected to equal the item's position in that list.
        this.subMenuDialog.show(getActivity(), (int)id, SubMenuDialog.DialogDescricaoView.CLIENTE_ENTREGA);

    }

    /**
     * Every choice other than CANCELAR and EXCLUIR opens the edit screen with tipo.ordinal() as
     * "operacao". The records travel through the static Inicializar rather than through extras, so
     * that call must come before startActivity.
     */
    public void SubMenuClick(SubMenuDialog.SubMenuTipo tipo, long TagId) {
        if (tipo != SubMenuDialog.SubMenuTipo.CANCELAR &&
                tipo != SubMenuDialog.SubMenuTipo.EXCLUIR) {
            Intent xvIt = new Intent(getActivity(), ClientesCadastroEnderecoEntregaView.class);
            xvIt.putExtra("operacao", tipo.ordinal());

            ClientesCadastroEnderecoEntregaView.Inicializar(this.cadastro, getCadastroEndereco(TagId));

            startActivity(xvIt);
        }

        if (tipo == SubMenuDialog.SubMenuTipo.EXCLUIR) {
            // Deletion removes the item at index TagId straight from the Cadastro, without opening
            // the edit screen.
            this.cadastro.RemoveEnderecoEntrega((CadastroEndereco) this.cadastro.getEnderecoEntregaItens().get((int) TagId));
        }


    }

    /**
     * An id of -1, sent by the new-address button, yields null so the edit screen receives no
     * existing address.
     */
    private CadastroEndereco getCadastroEndereco(long ID)
    {
        if (ID == -1)
            return null;
        else
            return (CadastroEndereco) this.cadastro.getEnderecoEntregaItens().get((int) ID);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_novo_end_entrega: SubMenuClick(SubMenuDialog.SubMenuTipo.NOVO, -1); break;
        }
    }
}
