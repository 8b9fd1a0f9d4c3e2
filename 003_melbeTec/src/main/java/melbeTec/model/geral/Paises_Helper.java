/*
 * Maps Paises entities (int _id and descricao) to the paises table, to JSON and to a readable
 * string through the ORMEntityHelper methods. Descriptions are trimmed and upper-cased for the
 * database and the dump but not for JSON. Cursor and JSON reads skip columns or keys that are
 * absent.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class Paises_Helper implements ORMEntityHelper<Paises> {

    /**
     * A null descricao is stored as null. Otherwise " brasil " becomes "BRASIL".
     */
    @Override
    public void bindToContentValues(ContentValues cv, Paises classe) throws Exception {
        cv.put("_id", classe.getId());
        String descricao = classe.getDescricao();
        if (descricao != null) { descricao = descricao.trim().toUpperCase(); }
        cv.put("descricao", descricao);
    }

    /**
     * nullData clears both fields to 0 and "" without touching the cursor. Otherwise a column
     * outside the projection leaves its field unchanged.
     */
    @Override
    public void readFromCursor(Cursor cursor, Paises classe, boolean nullData) throws Exception {
        if (nullData) {
            classe.setId(0);
            classe.setDescricao("");
        } else {
            int index = cursor.getColumnIndex("_id");
            if (index != -1) {
                classe.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("descricao");
            if (index != -1) {
                classe.setDescricao(cursor.getString(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "paises";
    }

    @Override
    public String getSqlConsulta() {
        return "";
    }

    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue(Paises classe) {
        return classe.getId();
    }

    @Override
    public void setPrimaryKeyValue(Paises classe, long rowId) {
        classe.setId((int) rowId);
    }

    /**
     * A null descricao leaves that key out. The id 3 is dumped as "3;".
     */
    @Override
    public String getClassAsString(Paises classe) throws Exception {

        ContentValues cv = new ContentValues();

        cv.put("_id", classe.getId() + ";");
        String descricao = classe.getDescricao();
        if (descricao != null) {
            descricao = descricao.trim().toUpperCase();
            cv.put("descricao", descricao + ";");
        }

        return cv.toString();
    }

    @Override
    public JSONObject toJson(Paises classe) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id",  classe.getId());
        json.put("descricao",  classe.getDescricao());

        return json;
    }

    /**
     * Missing or JSON-null keys keep the current values.
     */
    @Override
    public void fromJson(JSONObject json, Paises classe) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) {
            classe.setId(json.getInt("_id"));
        }
        if (json.has("descricao") && !json.isNull("descricao")) {
            classe.setDescricao(json.getString("descricao"));
        }
    }
}
