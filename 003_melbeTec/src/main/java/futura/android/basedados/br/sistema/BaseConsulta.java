/*
 * Builds a select from the subclass's base SQL plus optional filter, group-by, having and order
 * parts, and runs it. The cursor is kept so getArrayList can read its rows into maps of column
 * name to string.
 */
package futura.android.basedados.br.sistema;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;

import java.util.ArrayList;
import java.util.HashMap;

// Base das consultas: monta o select com filtro, agrupamento e ordem definidos pela subclasse
public abstract class BaseConsulta {

    private Cursor mCursor;

    protected abstract String getSQL();

    protected abstract String getFiltro();

    protected abstract String getGroupBy();

    protected abstract String getHaving();

    protected abstract String getOrdem();

    public Cursor Consulta() throws Exception {
        String sql = getSQL();
        String filtro = getFiltro();
        if ((filtro != null) && !filtro.trim().isEmpty()) {
            // The filter is joined with "and" when the SQL already contains " where " in any case,
            // and with "where" otherwise. For example, "select * from t" with a filter and order y
            // gives "select * from t where <filter> order by y".
            sql = sql + (sql.toLowerCase().contains(" where ") ? " and " : " where ") + BaseDadosUtil.SetFiltro(filtro, null);
        }
        String groupBy = getGroupBy();
        if ((groupBy != null) && !groupBy.trim().isEmpty()) {
            sql = sql + " group by " + groupBy;
            String having = getHaving();
            // Having is added only when a group-by is present.
            if ((having != null) && !having.trim().isEmpty()) {
                sql = sql + " having " + having;
            }
        }
        String ordem = getOrdem();
        if ((ordem != null) && !ordem.trim().isEmpty()) {
            sql = sql + " order by " + ordem;
        }
        mCursor = BaseDados.getInstance().selectOrThrow(sql, null);
        return mCursor;
    }

    // Lê as colunas pedidas de todas as linhas da última consulta
    public ArrayList<HashMap<String, String>> getArrayList(ArrayList<String> campos) {
        ArrayList<HashMap<String, String>> lista = new ArrayList<HashMap<String, String>>();
        // Returns an empty list when no query has run, the cursor is closed, or it has no rows. A
        // requested column that is absent from the cursor maps to null.
        if ((mCursor == null) || mCursor.isClosed() || !mCursor.moveToFirst()) {
            return lista;
        }
        do {
            HashMap<String, String> linha = new HashMap<String, String>();
            for (String campo : campos) {
                int coluna = mCursor.getColumnIndex(campo);
                linha.put(campo, coluna == -1 ? null : mCursor.getString(coluna));
            }
            lista.add(linha);
        } while (mCursor.moveToNext());
        return lista;
    }
}
