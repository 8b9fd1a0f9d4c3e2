package br.com.syrotix.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.ViewBinderZebrado;

/**
 * Consulta das reposições salvas no aparelho, com a situação de envio de cada uma;
 * a escolhida, ou uma nova, abre no ReposicaoCadastroView
 */
public class ReposicaoConsultaView extends NavigationDrawerView implements AdapterView.OnItemClickListener, SubMenuDialog.OnSubMenuClick {

    // Situação de envio: 0 enviada, 1 reposição pendente, 2 itens pendentes, 3 dados pendentes
    private static class ReposicaoConsultaDB extends BaseConsulta {

        @Override
        protected String getSQL() {
            return "select rep._id, rep.data_hora, emp.fantasia empresa_fantasia, s.nome solicitador_nome,"
                    + " (case when (rep._id < 0) then 1"
                    + " when exists(select 1 from reposicao_item ri where ri.fk_reposicao = rep._id and ri.log = 1) then 2"
                    + " when (rep.log = 1) then 3 else 0 end) reposicaoenvio"
                    + " from reposicao rep"
                    + " left join sys_usuario s on (s._id = rep.fk_solicitador)"
                    + " left join cadastro emp on (emp._id = rep.fk_empresa)";
        }

        @Override
        protected String getFiltro() {
            return null;
        }

        @Override
        protected String getGroupBy() {
            return null;
        }

        @Override
        protected String getHaving() {
            return null;
        }

        @Override
        protected String getOrdem() {
            return "rep.data_hora desc, rep._id desc";
        }
    }

    private final ReposicaoConsultaDB mConsulta = new ReposicaoConsultaDB();
    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ListView) findViewById(R.id.ReposicaoConsultaView_lvLista)).setOnItemClickListener(this);

        findViewById(R.id.ReposicaoConsultaView_fabNovo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirCadastro(SubMenuDialog.SubMenuTipo.NOVO, 0);
            }
        });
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
        try {
            if (mCursor != null)
                mCursor.close();
            mCursor = mConsulta.Consulta();
        } catch (Exception e) {
            mCursor = null;
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_consulta, e), MensagemView.MensageTipo.ERRO);
        }

        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.reposicao_consulta_item, mCursor,
                new String[]{"reposicaoenvio", "empresa_fantasia", "solicitador_nome", "data_hora"},
                new int[]{R.id.ReposicaoConsultaItem_tvStatus, R.id.ReposicaoConsultaItem_tvEmpresa,
                        R.id.ReposicaoConsultaItem_tvSolicitador, R.id.ReposicaoConsultaItem_tvDataHora}, 0);

        adapter.setViewBinder(new ViewBinderZebrado() {
            @Override
            public boolean onSetZebrado(View view, Cursor cursor, int index) {
                if (view.getId() == R.id.ReposicaoConsultaItem_tvStatus) {
                    switch (cursor.getInt(index)) {
                        case 1:
                            ((TextView) view).setText(R.string.AguardandoEnvio);
                            break;
                        case 2:
                            ((TextView) view).setText(R.string.itens_pendente_envio);
                            break;
                        case 3:
                            ((TextView) view).setText(R.string.dados_pendente_envio);
                            break;
                        default:
                            ((TextView) view).setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                            break;
                    }
                } else if (view.getId() == R.id.ReposicaoConsultaItem_tvDataHora)
                    ((TextView) view).setText(Formatadores.getInstance().formataDataHoraSqliteStringToDate(cursor.getString(index)));
                else
                    return false;
                return true;
            }
        });

        ((ListView) findViewById(R.id.ReposicaoConsultaView_lvLista)).setAdapter(adapter);

        if (mCursor == null)
            Toast.makeText(this, R.string.ConsultaSemResultado, Toast.LENGTH_LONG).show();
    }

    private void abrirCadastro(SubMenuDialog.SubMenuTipo pOperacao, long pId) {
        Intent intent = new Intent(this, ReposicaoCadastroView.class);
        intent.putExtra("operacao", pOperacao.ordinal());
        intent.putExtra("id", (int) pId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubMenuDialog subMenu = new SubMenuDialog();
        subMenu.setVisualizar(true);
        subMenu.setEditar(true);
        subMenu.setOnSubMenuClick(this);
        subMenu.show(this, id, null);
    }

    @Override
    public void SubMenuClick(SubMenuDialog.SubMenuTipo pTipo, long pId) {
        abrirCadastro(pTipo, pId);
    }
}
