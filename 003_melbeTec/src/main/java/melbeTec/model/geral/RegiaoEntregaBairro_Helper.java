/*
 * Maps RegiaoEntregaBairro entities (an id, a bairro name and the fk_regiao_entrega key) to the
 * regiao_entrega_bairro table, to JSON and to a readable string through the ORMEntityHelper
 * methods. Only bairro is normalised, trimmed and upper-cased, and only for the database and the
 * dump. Cursor and JSON reads leave absent columns or keys untouched.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class RegiaoEntregaBairro_Helper implements ORMEntityHelper<RegiaoEntregaBairro> {

    /**
     * A null bairro is stored as null. Otherwise " centro " becomes "CENTRO". The foreign key is
     * written as the entity holds it.
     */
    @Override
    public void bindToContentValues(ContentValues cv, RegiaoEntregaBairro classe) throws Exception {
        cv.put("_id", classe.getId());
        String bairro = classe.getBairro();
        if (bairro != null) { bairro = bairro.trim().toUpperCase(); }
        cv.put("bairro", bairro);
        cv.put("fk_regiao_entrega", classe.getFk_regiao_entregaInteger());
    }

    /**
     * nullData clears the id, bairro and foreign key without using the cursor. Otherwise a column
     * left out of the query (index -1) keeps the field's current value.
     */
    @Override
    public void readFromCursor(Cursor cursor, RegiaoEntregaBairro classe, boolean nullData) throws Exception {
        if (nullData) {
            classe.setId(0);
            classe.setBairro("");
            classe.setFk_regiao_entregaInteger(0);
        } else {
            int index = cursor.getColumnIndex("_id");
            if (index != -1) {
                classe.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("bairro");
            if (index != -1) {
                classe.setBairro(cursor.getString(index));
            }
            index = cursor.getColumnIndex("fk_regiao_entrega");
            if (index != -1) {
                classe.setFk_regiao_entregaInteger(cursor.getInt(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "regiao_entrega_bairro";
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
    public Object getPrimaryKeyValue(RegiaoEntregaBairro classe) {
        return classe.getId();
    }

    /**
     * The int cast narrows the long row id the insert returns.
     */
    @Override
    public void setPrimaryKeyValue(RegiaoEntregaBairro classe, long rowId) {
        classe.setId((int) rowId);
    }

    /**
     * A null bairro is omitted. The other values are suffixed with ";", so an fk_regiao_entrega of
     * 4 appears as "4;".
     */
    @Override
    public String getClassAsString(RegiaoEntregaBairro classe) throws Exception {

        ContentValues cv = new ContentValues();

        cv.put("_id", classe.getId() + ";");
        String bairro = classe.getBairro();
        if (bairro != null) {
            bairro = bairro.trim().toUpperCase();
            cv.put("bairro", bairro + ";");
        }
        cv.put("fk_regiao_entrega", classe.getFk_regiao_entregaInteger() + ";");

        return cv.toString();
    }

    /**
     * Writes bairro as held, without the normalisation applied for the database.
     */
    @Override
    public JSONObject toJson(RegiaoEntregaBairro classe) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id",  classe.getId());
        json.put("bairro",  classe.getBairro());
        json.put("fk_regiao_entrega",  classe.getFk_regiao_entregaInteger());

        return json;
    }

    /**
     * Absent or JSON-null keys leave fields unchanged. An unreadable number makes getInt throw a
     * JSONException.
     */
    @Override
    public void fromJson(JSONObject json, RegiaoEntregaBairro classe) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) {
            classe.setId(json.getInt("_id"));
        }
        if (json.has("bairro") && !json.isNull("bairro")) {
            classe.setBairro(json.getString("bairro"));
        }
        if (json.has("fk_regiao_entrega") && !json.isNull("fk_regiao_entrega")) {
            classe.setFk_regiao_entregaInteger(json.getInt("fk_regiao_entrega"));
        }
    }
}
