/*
 * Lists the customers found by a ClienteConsultaDB query and reports back to a host activity that
 * must implement ClientesConsultaListener. consultar closes the previous cursor and runs the
 * query, and setCnsCursor maps five columns onto the row layout. If there are rows it tells the
 * host the search finished; if there are none it shows a toast. Row clicks go to the host, and a
 * custom view binder controls the pending-send badge on each row.
 */
package br.com.syrotix.fragment.clientes;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesConsultaListener;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.ViewBinderZebrado;

import melbeTec.bd.cadastro.CadastroConsultaDB;
import melbeTec.bd.cadastro.ClienteConsultaDB;

public class ClientesConsultaResultadoFrag extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listCliente;
    /**
     * Cursor owned by this fragment: consultar closes it before running the next query.
     */
    private Cursor mCnsCursor = null;
    private SimpleCursorAdapter listAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_clientes_consultaresultado, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            // Only checks the host type; the cast itself happens later in setCnsCursor and
            // onItemClick.
            if (!(getActivity() instanceof ClientesConsultaListener)) {
                throw new Exception("Interface ClientesConsultaListener não implementada!");
            }

            IniciaComponentes();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(this.getActivity(), FuncoesUteis.getExceptionMessage(e),
                    MensagemView.MensageTipo.ERRO);
        }
    }

    private void IniciaComponentes() {
        listCliente = (ListView) getView().findViewById(R.id.lstConsultaResultado);
        listCliente.setOnItemClickListener(this);
    }

    /**
     * Exceptions thrown by Consulta reach the caller. The old cursor is closed before the new one
     * exists, so a failed query leaves mCnsCursor pointing at a closed cursor.
     */
    public void consultar(ClienteConsultaDB consulta) throws Exception {
        if (mCnsCursor != null) {
            mCnsCursor.close();
        }
        setCnsCursor(consulta.Consulta());

    }

    /**
     * moveToFirst both tests for rows and positions the cursor. A null or empty result still
     * replaces mCnsCursor, but only shows a toast: the list keeps its previous adapter and
     * onConsultaCompleta is not called.
     */
    public void setCnsCursor(Cursor cnsCursor) {

        mCnsCursor = cnsCursor;

        if (mCnsCursor != null && mCnsCursor.moveToFirst()) {

            // Columns map to views by position, so _id fills the Id label and cadastroenvio fills
            // the badge. CursorAdapter also requires the _id column in the result.
            listAdapter = new SimpleCursorAdapter(getActivity(),
                    R.layout.include_clientes_item, mCnsCursor, new String[] {
                    "_id",
                    "cnpj_cpf",
                    "razao_social",
                    "cidade",
                    "cadastroenvio"
            }, new int[] {
                    R.id.lblCadastro_Item_Id,
                    R.id.lblCadastro_Item_CNPJCPF,
                    R.id.lblCadastro_Item_RazaoSocial,
                    R.id.lblCadastro_Item_Cidade,
                    R.id.lblCadastro_Item_PoupUP,
            });

            // The binder handles only the badge view; for every other view onSetZebrado returns
            // false.
            listAdapter.setViewBinder(getViewBinder());

            listCliente.setAdapter(listAdapter);
            ((ClientesConsultaListener) getActivity()).onConsultaCompleta();
        } else {
            Toast.makeText(getActivity(), R.string.ConsultaSemResultado,
                    Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Forwards the click unchanged; for a cursor adapter, id is the row's _id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ((ClientesConsultaListener)getActivity()).onItemClick(parent, view, position, id);
    }

    private SimpleCursorAdapter.ViewBinder getViewBinder() {
        return new ViewBinderZebrado() {

            public boolean onSetZebrado(View view, Cursor cursor, int columnIndex) {
                // Mostra o aviso de envio pendente apenas para cadastros ainda não enviados
                if (view.getId() == R.id.lblCadastro_Item_PoupUP) {
                    // The stored integer is used as an index into CadastroEnvio.values(), so 0
                    // selects the first constant and a number outside the range throws. Reordering
                    // that enum changes what stored values mean.
                    switch (CadastroConsultaDB.CadastroEnvio
                            .values()[cursor.getInt(columnIndex)]) {
                        case DADOS_PENDENTE:
                            view.setVisibility(View.VISIBLE);
                            ((TextView) view)
                                    .setText(ClientesConsultaResultadoFrag.this.getString(
                                                    R.string.dados_pendente_envio)
                                            .toUpperCase());
                            break;
                        case ENVIADO:
                            view.setVisibility(View.GONE);
                            break;

                        default:
                            break;
                    }
                    // Returning true marks the badge as handled here, so its text is not replaced
                    // by the raw integer.
                    return true;
                } else
                    return false;
            }
        };
    }

}
