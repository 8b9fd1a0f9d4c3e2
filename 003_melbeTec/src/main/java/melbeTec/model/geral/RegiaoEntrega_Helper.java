/*
 * Maps RegiaoEntrega entities (descricao, fk_empresa and a float valor) to the regiao_entrega
 * table, to JSON and to a readable string by implementing ORMEntityHelper. descricao is trimmed
 * and upper-cased for the database and the dump. valor is read as a float from the cursor and
 * narrowed from a double when read from JSON. Cursor and JSON reads skip columns or keys that are
 * not present.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class RegiaoEntrega_Helper implements ORMEntityHelper<RegiaoEntrega> {

    /**
     * A null descricao is stored as null, and " norte " becomes "NORTE". fk_empresa and valor are
     * written as held.
     */
    @Override
    public void bindToContentValues(ContentValues cv, RegiaoEntrega classe) throws Exception {
        cv.put("_id", classe.getId());
        String descricao = classe.getDescricao();
        if (descricao != null) { descricao = descricao.trim().toUpperCase(); }
        cv.put("descricao", descricao);
        cv.put("fk_empresa", classe.getFk_empresaInteger());
        cv.put("valor", classe.getValor());
    }

    /**
     * nullData sets the id and key to 0, descricao to "" and valor to 0f without reading the
     * cursor. Otherwise a column outside the projection leaves its field as it was.
     */
    @Override
    public void readFromCursor(Cursor cursor, RegiaoEntrega classe, boolean nullData) throws Exception {
        if (nullData) {
            classe.setId(0);
            classe.setDescricao("");
            classe.setFk_empresaInteger(0);
            classe.setValor(0f);
        } else {
            int index = cursor.getColumnIndex("_id");
            if (index != -1) {
                classe.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("descricao");
            if (index != -1) {
                classe.setDescricao(cursor.getString(index));
            }
            index = cursor.getColumnIndex("fk_empresa");
            if (index != -1) {
                classe.setFk_empresaInteger(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("valor");
            if (index != -1) {
                classe.setValor(cursor.getFloat(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "regiao_entrega";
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
    public Object getPrimaryKeyValue(RegiaoEntrega classe) {
        return classe.getId();
    }

    @Override
    public void setPrimaryKeyValue(RegiaoEntrega classe, long rowId) {
        classe.setId((int) rowId);
    }

    /**
     * A null descricao is left out. valor is appended through string concatenation, so a valor of
     * 7.5 appears as "7.5;".
     */
    @Override
    public String getClassAsString(RegiaoEntrega classe) throws Exception {

        ContentValues cv = new ContentValues();

        cv.put("_id", classe.getId() + ";");
        String descricao = classe.getDescricao();
        if (descricao != null) {
            descricao = descricao.trim().toUpperCase();
            cv.put("descricao", descricao + ";");
        }
        cv.put("fk_empresa", classe.getFk_empresaInteger() + ";");
        cv.put("valor", classe.getValor() + ";");

        return cv.toString();
    }

    /**
     * Writes all fields raw, with no normalisation of descricao.
     */
    @Override
    public JSONObject toJson(RegiaoEntrega classe) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id",  classe.getId());
        json.put("descricao",  classe.getDescricao());
        json.put("fk_empresa",  classe.getFk_empresaInteger());
        json.put("valor",  classe.getValor());

        return json;
    }

    /**
     * Only present, non-null keys are applied. valor is read with getDouble and cast to float, so
     * 12.5 stays 12.5, while values with no exact float form are rounded to the nearest float.
     */
    @Override
    public void fromJson(JSONObject json, RegiaoEntrega classe) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) {
            classe.setId(json.getInt("_id"));
        }
        if (json.has("descricao") && !json.isNull("descricao")) {
            classe.setDescricao(json.getString("descricao"));
        }
        if (json.has("fk_empresa") && !json.isNull("fk_empresa")) {
            classe.setFk_empresaInteger(json.getInt("fk_empresa"));
        }
        if (json.has("valor") && !json.isNull("valor")) {
            classe.setValor((float)json.getDouble("valor"));
        }
    }
}
