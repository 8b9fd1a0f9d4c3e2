/*
 * Shows received replication status messages that are saved as JSON under the "status" key of a
 * private SharedPreferences file. onActivityCreated finds the ListView and calls atualizarDados,
 * which parses the string with Gson into ReplicadorStatus objects. ReplicadorStatus.getLista turns
 * them into string maps, and a SimpleAdapter binds them to the list.
 */
package br.com.syrotix.fragment.replicacao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import futura.android.replicador.br.controle.ReplicadorStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ReplicacaoReceberFrag extends Fragment {

    /**
     * Name of the preferences file read here; any writer of the "status" key must use the same
     * name.
     */
    static final String RECEBER_STATUS_PREFERENCES = "receber_status_preferences";

    private ListView mListRecebimento;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.activity_replicacao_receber_info, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        IniciaComponentes();

        atualizarDados();
    }

    private void IniciaComponentes() {

        mListRecebimento = (ListView) getView().findViewById(R.id.ReplicacaoReceberInfo_lstMensagens);
    }

    public void atualizarDados() {

        if (getActivity() == null) return;

        if (mListRecebimento == null) return;

        // getContext is non-null here because the activity check above already passed.
        SharedPreferences preferences = getContext().getSharedPreferences(RECEBER_STATUS_PREFERENCES, Context.MODE_PRIVATE);

        String strLista = preferences.getString("status", null);

        // With nothing saved, the list keeps its current contents, which on first load is empty.
        if (strLista == null) return;

        Gson gson = new Gson();

        ArrayList<HashMap<String,String>> lista = null;

        // The anonymous TypeToken keeps the generic element type, so Gson builds ReplicadorStatus
        // objects rather than plain maps.
        Type type = new TypeToken<ArrayList<ReplicadorStatus>>() {}.getType();

        try {

            ArrayList<ReplicadorStatus> listaStatus = gson.fromJson(strLista, type);

            lista = ReplicadorStatus.getLista(listaStatus);

            // Each map from getLista is read through the keys DataHora, Status and Mensagem, which
            // fill the date, title and message views in that order.
            SimpleAdapter mAdapter =
                new SimpleAdapter(
                    getActivity(), lista,
                    R.layout.dinamica_mensagem_recebimento,
                    new String[] {"DataHora", "Status", "Mensagem"},
                    new int[] {
                            R.id.Mensagem_tvData,
                            R.id.Mensagem_tvTitulo,
                            R.id.Mensagem_tvMensagem });

            mListRecebimento.setAdapter(mAdapter);

        } catch (Exception ex) {

            // Status salvo inválido: a lista permanece como está
        }
    }
}
