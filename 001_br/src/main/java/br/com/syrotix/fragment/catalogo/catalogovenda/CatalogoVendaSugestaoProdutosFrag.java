/*
 * Shows product suggestions inside the sale catalogue by reusing CatalogoProdutoFrag with its own
 * layout. The host passes a finished server query to atualizarConsultaSugestao, which reads the
 * "ID" column of every row and hands the ids to the activity's Listener.onConsultar. It then gives
 * the list a new layout manager and a new CatalogoAdapter, so the list is rebuilt from scratch.
 */
package br.com.syrotix.fragment.catalogo.catalogovenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.fragment.catalogo.CatalogoProdutoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.consulta.VendaCatalogoItensConsultaServidor;

import java.util.ArrayList;
import java.util.HashMap;

public class CatalogoVendaSugestaoProdutosFrag extends CatalogoProdutoFrag {
    /**
     * Rows of the last server result, each one a map from column name to text value.
     */
    private ArrayList<HashMap<String, String>> mResultadoConsulta;
    private CatalogoAdapter mProdutoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate( R.layout.frag_catalogo_venda_sugestao_produto, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void atualizarConsultaSugestao(VendaCatalogoItensConsultaServidor pConsulta) {
        try {
            //obter o resultado da consulta
            mResultadoConsulta = pConsulta.getResultado();

            // A null result returns before the list is touched, so the previous suggestions stay
            // on screen.
            if (mResultadoConsulta == null) return;

            //montar o array com os ids dos produtos
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < mResultadoConsulta.size(); i++) {
                //recebe os dados da lista-------------------------------------------------------------------------------------------
                ids.add(Integer.valueOf(mResultadoConsulta.get(i).get("ID")));
                //-------------------------------------------------------------------------------------------------------------------
            }

            //passa os ids para consulta
            if ((Listener)getActivity() != null) {
                ((Listener)getActivity()).onConsultar(ids);
            }

            ids.clear();
        } catch (Exception ex) {
            // Any failure while reading rows, or casting the activity to Listener, is rethrown
            // unchecked and stops the list refresh.
            throw new RuntimeException(ex);
        }

        //preenche o recyclerView-------------------------------------------------------------
        if (getView() != null) {
            //refresh no recyclerView--------------------------------------------------------------
            RecyclerView recyclerViewResultado = getView().findViewById(R.id.rec_catalogo);
            ((RecyclerView) getView().findViewById(R.id.rec_catalogo)).setLayoutManager(new LinearLayoutManager(getActivity()));
            // The old adapter is removed before the new CatalogoAdapter is attached, so no views
            // from the previous result are reused.
            recyclerViewResultado.setAdapter(null);
            recyclerViewResultado.setAdapter(mProdutoAdapter = new CatalogoAdapter());
            mProdutoAdapter.notifyDataSetChanged();

        }
    }

}
