/*
 * Lists the rows of the local "change" table (operation type, primary key value and table name)
 * and shows a "no information" label instead when there are none. onCreateView inflates the
 * layout. onActivityCreated then looks up the ListView and calls atualizarDados, which queries
 * BaseDados, binds the cursor through a SimpleCursorAdapter and toggles visibility in
 * verificarInformacoesAguardandoEnvio. atualizarDados is public and does nothing until the
 * activity and the list exist, so it can be called again to reload.
 */
package br.com.syrotix.fragment.replicacao;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

public class ReplicacaoOutrasAguardandoEnvioInfoFrag extends Fragment {

    /**
     * Null until onActivityCreated runs IniciaComponentes, and atualizarDados returns early while
     * it is null.
     */
    private ListView mListAguardandoEnvio;

    public ReplicacaoOutrasAguardandoEnvioInfoFrag() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating with a null parent means any layout parameters set on the XML root are not
        // applied.
        return inflater.inflate(R.layout.activity_replicacao_outras_aguardando_envio_info, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The ListView must be found first, because atualizarDados returns without loading
        // anything while the list is still null.
        IniciaComponentes();

        atualizarDados();
    }

    private void IniciaComponentes() {

        mListAguardandoEnvio = (ListView) getView().findViewById(R.id.ReplicacaoOutrasAguardandoEnvioInfo_lstMensagens);
    }

    private void verificarInformacoesAguardandoEnvio() {

        // The view may already be gone when this runs, so the label and list are left alone.
        if (getView() == null) return;

        TextView lblInformacao = (TextView) getView().findViewById(R.id.ReplicacaoOutrasAguardandoEnvioInfo_lblSemInformacao);

        lblInformacao.setAlpha(0.5F);

        // Needs an adapter on the list, which is why the only caller checks for one first.
        if (mListAguardandoEnvio.getAdapter().getCount() > 0) {

            getView().findViewById(R.id.ReplicacaoOutrasAguardandoEnvioInfo_lblSemInformacao).setVisibility(View.GONE);

            mListAguardandoEnvio.setVisibility(View.VISIBLE);

        } else {

            getView().findViewById(R.id.ReplicacaoOutrasAguardandoEnvioInfo_lblSemInformacao).setVisibility(View.VISIBLE);

            mListAguardandoEnvio.setVisibility(View.GONE);
        }
    }

    public void atualizarDados() {

        if (getActivity() == null) return;

        if (mListAguardandoEnvio == null) return;

        try {

            // "_id" is queried because CursorAdapter requires a column with that name, even though
            // it is not displayed.
            String[] campos = new String[] {

                    "_id",
                    "type_operation",
                    "pk_value",
                    "table_name" };

            Cursor cursor = BaseDados.getInstance().select("change", campos, null, null, null, null, null);

            // These columns bind in order: type_operation goes to tvID, pk_value to tvDescricao,
            // and table_name to tvDescricaoAlternativa.
            campos = new String[] { "type_operation", "pk_value", "table_name" };

            SimpleCursorAdapter mAdapter =
                new SimpleCursorAdapter(
                        getActivity(),
                        R.layout.dinamica_consulta_linha_padrao_tres_item,
                        cursor,
                        campos,
                        new int[] {
                                R.id.LinhaPadraoTres_tvID,
                                R.id.LinhaPadraoTres_tvDescricao,
                                R.id.LinhaPadraoTres_tvDescricaoAlternativa});

            mListAguardandoEnvio.setAdapter(mAdapter);

        } catch (Exception ex) {

            // On any failure the message is toasted and the list keeps whatever adapter it had
            // before.
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        // If the first load failed, no adapter exists yet, so the label and list keep their layout
        // visibility.
        if (mListAguardandoEnvio.getAdapter() != null) this.verificarInformacoesAguardandoEnvio();
    }
}
