/*
 * Single shared lookup dialog that lists rows of a local table, filters them as the user types,
 * and returns the chosen row's return column to a callback. Show stores the table, columns, filter
 * and order in fields and builds a search box over a list. It then calls pesquisar, which rebuilds
 * three parallel lists from a fresh query and refreshes the adapter. Opening a new lookup closes
 * any that is still shown, and the dialog reference and activity are cleared when the dialog is
 * closed or dismissed.
 */
package futura.android.consulta.dinamica.br;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import futura.android.basedados.br.BaseDados;
import futura.android.br.R;

import java.util.ArrayList;

// Consulta dinamica: dialogo com pesquisa sobre uma tabela da base local que devolve o campo de retorno da linha escolhida
public class DinamicaConsultaView {

    public interface DinamicaConsultaResult {
        void OnResult(Object obj, Integer integer);
    }

    /**
     * One instance serves every lookup, so the fields set by Show describe only the latest dialog.
     */
    private static DinamicaConsultaView mInstance;

    private AlertDialog mDialog;
    private Activity mActivity;

    private String mTabela;
    private String mFiltro;
    private String mCampoRetorno;
    private String mCampoDescricao;
    private String mCampoDetalhe;
    private String[] mCamposPesquisa;
    private String mOrdem;

    /**
     * Parallel lists filled by pesquisar: index i in each one holds the return value, description
     * and detail of the same row, and the adapter reads them by position.
     */
    private final ArrayList<Object> mRetornos = new ArrayList<Object>();
    private final ArrayList<String> mDescricoes = new ArrayList<String>();
    private final ArrayList<String> mDetalhes = new ArrayList<String>();
    private BaseAdapter mAdapter;

    private DinamicaConsultaView() {
    }

    public static synchronized DinamicaConsultaView getInstance() {
        if (mInstance == null)
            mInstance = new DinamicaConsultaView();
        return mInstance;
    }

    public void Show(Activity pActivity, final Integer pIdView, String pTitulo, String pTabela, String pFiltro,
                     String pCampoRetorno, String pCampoDescricao, String pCampoDetalhe, String[] pCamposPesquisa,
                     String pOrdem, String pPesquisa, final DinamicaConsultaResult pResult) {
        // Passing mActivity closes any dialog still open from an earlier call, since mActivity is
        // set whenever mDialog is.
        fechar(mActivity);

        mActivity = pActivity;
        mTabela = pTabela;
        mFiltro = pFiltro;
        mCampoRetorno = pCampoRetorno;
        mCampoDescricao = pCampoDescricao;
        mCampoDetalhe = pCampoDetalhe;
        mCamposPesquisa = pCamposPesquisa;
        mOrdem = pOrdem;

        LinearLayout layout = new LinearLayout(pActivity);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText edtPesquisa = new EditText(pActivity);
        edtPesquisa.setSingleLine(true);
        edtPesquisa.setInputType(InputType.TYPE_CLASS_TEXT);
        edtPesquisa.setHint(R.string.consulta_pesquisar);
        layout.addView(edtPesquisa, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView lista = new ListView(pActivity);
        TextView txtVazio = new TextView(pActivity);
        txtVazio.setText(R.string.nenhum_registro_encontrado);
        txtVazio.setPadding(24, 24, 24, 24);
        // Zero height with weight 1 lets the list take the space left over after the search box
        // and the empty-text view.
        layout.addView(lista, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(txtVazio, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // While the adapter is empty, the list shows the "no records" text in its place.
        lista.setEmptyView(txtVazio);

        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mRetornos.size();
            }

            @Override
            public Object getItem(int position) {
                return mRetornos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                // Reuses the recycled row view when one is given. The detail line is hidden when
                // its text is empty.
                if (view == null)
                    view = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
                ((TextView) view.findViewById(android.R.id.text1)).setText(mDescricoes.get(position));
                TextView txtDetalhe = (TextView) view.findViewById(android.R.id.text2);
                String detalhe = mDetalhes.get(position);
                txtDetalhe.setText(detalhe);
                txtDetalhe.setVisibility(detalhe == null || detalhe.isEmpty() ? View.GONE : View.VISIBLE);
                return view;
            }
        };
        lista.setAdapter(mAdapter);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value is read before fechar runs, and the callback receives it together with
                // the view id passed to Show.
                Object retorno = mRetornos.get(position);
                fechar(mActivity);
                if (pResult != null)
                    pResult.OnResult(retorno, pIdView);
            }
        });

        edtPesquisa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the query with the box's current text.
                pesquisar(s.toString());
            }
        });

        if (pPesquisa != null && !pPesquisa.trim().isEmpty()) {
            // setText fires the watcher, which runs the first search. The else branch calls
            // pesquisar with empty text because no edit happens there.
            edtPesquisa.setText(pPesquisa.trim());
            edtPesquisa.setSelection(edtPesquisa.getText().length());
        } else {
            pesquisar("");
        }

        mDialog = new AlertDialog.Builder(pActivity)
                .setTitle(pTitulo)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // State is cleared only when this is still the current dialog. fechar nulls
                // mDialog before dismissing, so its own dismissal skips this.
                if (mDialog == dialog) {
                    mDialog = null;
                    mActivity = null;
                }
            }
        });
        mDialog.show();
    }

    public void fechar(Activity pActivity) {
        // Does nothing unless a dialog is open and the caller passes the activity that showed it.
        if (mDialog != null && pActivity != null && pActivity == mActivity) {
            AlertDialog dialog = mDialog;
            mDialog = null;
            mActivity = null;
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    private void pesquisar(String pTexto) {
        mRetornos.clear();
        mDescricoes.clear();
        mDetalhes.clear();

        StringBuilder sql = new StringBuilder();
        // Selects exactly three columns, using '' as the third when there is no detail column, so
        // the reads of indexes 0 to 2 below always find a column. An empty filter becomes 1 = 1.
        sql.append("SELECT ").append(mCampoRetorno).append(", ").append(mCampoDescricao).append(", ")
                .append(mCampoDetalhe == null ? "''" : mCampoDetalhe)
                .append(" FROM ").append(mTabela).append(" WHERE (")
                .append(mFiltro == null || mFiltro.trim().isEmpty() ? "1 = 1" : mFiltro).append(")");

        ArrayList<String> argumentos = new ArrayList<String>();
        String texto = pTexto == null ? "" : pTexto.trim();
        if (!texto.isEmpty() && mCamposPesquisa != null && mCamposPesquisa.length > 0) {
            sql.append(" AND (");
            // For example, text "ab" with search fields a and b appends "AND (CAST(a AS TEXT) LIKE
            // ? OR CAST(b AS TEXT) LIKE ?)" with the argument "%ab%" twice. Blank text or no
            // search fields adds no condition.
            for (int i = 0; i < mCamposPesquisa.length; i++) {
                if (i > 0)
                    sql.append(" OR ");
                sql.append("CAST(").append(mCamposPesquisa[i]).append(" AS TEXT) LIKE ?");
                argumentos.add("%" + texto + "%");
            }
            sql.append(")");
        }
        if (mOrdem != null && !mOrdem.trim().isEmpty())
            sql.append(" ORDER BY ").append(mOrdem);

        Cursor cursor = null;
        try {
            cursor = BaseDados.getInstance().select(sql.toString(), argumentos.toArray(new String[argumentos.size()]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A null return value stays null, an integer column becomes an Integer, and
                    // any other type is read as a string.
                    if (cursor.isNull(0))
                        mRetornos.add(null);
                    else if (cursor.getType(0) == Cursor.FIELD_TYPE_INTEGER)
                        mRetornos.add(Integer.valueOf(cursor.getInt(0)));
                    else
                        mRetornos.add(cursor.getString(0));
                    mDescricoes.add(cursor.isNull(1) ? "" : cursor.getString(1));
                    mDetalhes.add(cursor.isNull(2) ? "" : cursor.getString(2));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failed query is only logged and keeps whatever rows were read before the failure.
            // The adapter is still refreshed below.
            Log.e("DinamicaConsultaView", "Erro ao pesquisar: " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}
