/*
 * Edits the company and price table of an Estoque object that the host activity provides through
 * EstoqueListener. onActivityCreated checks the interface, fetches the Estoque, registers click
 * handlers on the two lookup fields and binds them. Each field's integer code is bound both ways
 * to an Estoque id property, and its display text one way to the matching description. A click
 * opens a ConsultaView search with this fragment as callback, and OnResult writes the chosen id
 * into Estoque. Any exception during setup is logged and shown to the user as an error message.
 */
package br.com.syrotix.fragment.estoque;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.EstoqueListener;

import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Estoque;
import melbeTec.view.ConsultaView;

public class EstoqueParametrosFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    private Estoque mEstoque;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView( inflater,  container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_estoque_parametros, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        try{
            // Thrown inside the try, so a host lacking the interface gets an error message rather
            // than a crash.
            if(! (getActivity() instanceof  EstoqueListener))
                throw new  Exception("Interface EstoqueListener n\u00e3o implementada!");

            mEstoque = ((EstoqueListener)getActivity()).getEstoque();
            iniciaComponentes();
            dataBinding();
        }catch (Exception e){
            Log.e((this.getClass().getSimpleName().toString()),"onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes(){
        getView().findViewById(R.id.sl_empresa_id).setOnClickListener(this);
        getView().findViewById(R.id.sl_TabelaPreco_id).setOnClickListener(this);
        // The company lookup stays enabled only when Parametros allows multiple companies or has
        // no fixed company; otherwise it is disabled.
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.sl_empresa_id),Parametros.getInstace().getMultiEmpresa() ||  Parametros.getInstace().getEmpresaInteger() == null);
    }

    private void dataBinding(){
        // Each field uses two bindings: the typed code edits EmpresaInteger both ways, and the
        // next line pushes EmpresaFantasia one way into the same view's text.
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup)(Object)getView().findViewById(R.id.sl_empresa_id),Property.OnBlinding.FOCUS), mEstoque,"EmpresaInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getActivity(),R.id.sl_empresa_id,"AutoFitTextViewText", mEstoque,"EmpresaFantasia", BindingMode.ONE_WAY);
        UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup)(Object)getView().findViewById(R.id.sl_TabelaPreco_id),Property.OnBlinding.FOCUS), mEstoque,"TabelaPrecoInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getActivity(),R.id.sl_TabelaPreco_id,"AutoFitTextViewText", mEstoque,"TabelaPrecoDescricao", BindingMode.ONE_WAY);
    }

    @Override
    public void onClick(View view) {
        // Clicks on views other than the two lookups are ignored.
        switch (view.getId()) {
            case R.id.sl_empresa_id: ConsultaView.ConsultaEmpresa(view, getActivity(), this);break;
            case R.id.sl_TabelaPreco_id: ConsultaView.TabelaPreco(view, getActivity(), this);break;
        }
    }

    @Override
    public void OnResult(Object valor, Integer idView) {
        try {
            switch (idView) {
                // The (Integer) cast throws if the search returns another type, and the catch
                // shows that message; after the id is stored, focus moves to the lookup's edit
                // text.
                case R.id.sl_empresa_id: mEstoque.setEmpresaInteger((Integer)valor); ((Getlookup)(Object)getView().findViewById(R.id.sl_empresa_id)).getEditText().requestFocus();break;
                case R.id.sl_TabelaPreco_id: mEstoque.setTabelaPrecoInteger((Integer)valor); ((Getlookup)(Object)getView().findViewById(R.id.sl_TabelaPreco_id)).getEditText().requestFocus();break;
            }
        }catch (Exception e){MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);}
    }
}
