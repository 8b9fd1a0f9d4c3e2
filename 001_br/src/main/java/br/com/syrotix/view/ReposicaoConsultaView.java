/*
 * The list is queried again on every onResume, so changes made in the register screen appear on
 * return. Each query closes the previous cursor and binds a fresh SimpleCursorAdapter to it. A
 * custom binder turns the send-status column into either the record id or a pending-status text
 * and formats the date-time, while the other columns bind as plain text.
 */
package br.com.syrotix.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import br.com.syrotix.bd.produto.ProdutoListaConsultaDB;
import br.com.syrotix.bd.produto.ReposicaoConsultaDB;
import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.ViewBinderZebrado;

/**
 * Consulta das reposições salvas no aparelho, com a situação de envio de cada uma;
 * a escolhida, ou uma nova, abre no ReposicaoCadastroView
 */
public class ReposicaoConsultaView extends ConsultaCadastroView implements AdapterView.OnItemClickListener {

    // Texto de cada situação de envio pendente (ProdutoListaEnvio)
    private static final int[] SITUACAO_ENVIO = {0, R.string.AguardandoEnvio, R.string.itens_pendente_envio, R.string.dados_pendente_envio};

    /**
     * Query object reused by every consultar call.
     */
    private final ReposicaoConsultaDB mConsulta = new ReposicaoConsultaDB();
    /**
     * Cursor owned by this screen: it is closed before each new query and in onDestroy.
     */
    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ListView) findViewById(R.id.ReposicaoConsultaView_lvLista)).setOnItemClickListener(this);

        setBotaoNovo(R.id.ReposicaoConsultaView_fabNovo);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refaz a consulta ao voltar do cadastro
        consultar();
    }

    @Override
    protected void onDestroy() {
        if (mCursor != null)
            mCursor.close();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reposicao_consulta;
    }

    private void consultar() {
        // On failure the cursor is set to null, the list is bound to no data, and the no-results
        // message below appears.
        try {
            if (mCursor != null)
                mCursor.close();
            mCursor = mConsulta.Consulta();
        } catch (Exception e) {
            mCursor = null;
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_consulta, e), MensagemView.MensageTipo.ERRO);
        }

        // Columns and views pair by position: reposicaoenvio with status, empresa_fantasia with
        // company, solicitador_nome with requester, data_hora with date-time.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.reposicao_consulta_item, mCursor,
                new String[]{"reposicaoenvio", "empresa_fantasia", "solicitador_nome", "data_hora"},
                new int[]{R.id.ReposicaoConsultaItem_tvStatus, R.id.ReposicaoConsultaItem_tvEmpresa,
                        R.id.ReposicaoConsultaItem_tvSolicitador, R.id.ReposicaoConsultaItem_tvDataHora}, 0);

        adapter.setViewBinder(new ViewBinderZebrado() {
            @Override
            public boolean onSetZebrado(View view, Cursor cursor, int index) {
                // Only the status and date-time views are handled here; returning false leaves the
                // other columns to the adapter's default text binding.
                if (view.getId() == R.id.ReposicaoConsultaItem_tvStatus) {
                    // Enviada: o id do servidor; senão, o que falta enviar
                    int situacao = cursor.getInt(index);
                    // A sent record shows its _id. Otherwise the situation value indexes
                    // SITUACAO_ENVIO, so situation 2 shows itens_pendente_envio.
                    if (situacao == ProdutoListaConsultaDB.ProdutoListaEnvio.ENVIADO.ordinal())
                        ((TextView) view).setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                    else
                        ((TextView) view).setText(SITUACAO_ENVIO[situacao]);
                } else if (view.getId() == R.id.ReposicaoConsultaItem_tvDataHora)
                    ((TextView) view).setText(Formatadores.getInstance().formataDataHoraSqliteStringToDate(cursor.getString(index)));
                else
                    return false;
                return true;
            }
        });

        ((ListView) findViewById(R.id.ReposicaoConsultaView_lvLista)).setAdapter(adapter);

        // Shown whenever the query gave no cursor, including after an error.
        if (mCursor == null)
            Toast.makeText(this, R.string.ConsultaSemResultado, Toast.LENGTH_LONG).show();
    }

    @Override
    protected Class<?> getCadastroClass() {
        return ReposicaoCadastroView.class;
    }
}
