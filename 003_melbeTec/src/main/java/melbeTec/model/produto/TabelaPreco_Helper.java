/*
 * Maps TabelaPreco entities to and from the "tabela_preco" table, using the columns _id, descricao
 * and status. It covers four forms: ContentValues for writes, Cursor rows for reads, JSON objects,
 * and a semicolon-suffixed text form. Descricao is trimmed and upper-cased when it is written to
 * ContentValues or the text form. JSON output keeps descricao exactly as the entity holds it.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class TabelaPreco_Helper implements ORMEntityHelper<TabelaPreco> {

    @Override
    public String getTableName() {
        return "tabela_preco";
    }
    @Override
    public String getSqlConsulta() {
        // Returns an empty string, so this helper supplies no custom query text.
        return "";
    }
    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }
    @Override
    public Object getPrimaryKeyValue(TabelaPreco entity) {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(TabelaPreco entity, long value) {
        // Narrows the long row id handed back by the ORM to the int id the entity stores.
        entity.setId((int) value);
    }
    @Override
    public void bindToContentValues(ContentValues values, TabelaPreco entity) throws Exception {
        values.put("_id", entity.getId());
        // A null descricao is written as null, because the trim and upper-case steps only run on
        // non-null text.
        values.put("descricao", entity.getDescricao() != null ? entity.getDescricao().trim().toUpperCase() : entity.getDescricao());
        values.put("status", entity.getStatusInteger());
    }

    @Override
    public String getClassAsString(TabelaPreco entity) throws Exception {
        String separator = ";";
        ContentValues values = new ContentValues();
        // Every value gets ";" appended; for example, id 3, descricao " avista " and status 1
        // become "3;", "AVISTA;" and "1;".
        values.put("_id", entity.getId() + separator);
        // A null descricao leaves its key out of the text form entirely, rather than writing an
        // empty value.
        if (entity.getDescricao() != null)
        values.put("descricao", entity.getDescricao().trim().toUpperCase() + separator);
        values.put("status", entity.getStatusInteger() + separator);
        return values.toString();
    }

    @Override
    public JSONObject toJson(TabelaPreco entity) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id", entity.getId());
        json.put("descricao", entity.getDescricao());
        json.put("status", entity.getStatusInteger());
        return json;
    }

    @Override
    public void fromJson(JSONObject json, TabelaPreco tabelaPreco) throws Exception {
        // A key that is absent or explicitly null leaves the matching field unchanged, so a
        // partial JSON object updates only the fields it carries.
        if (json.has("_id") && !json.isNull("_id"))
            tabelaPreco.setId(json.getInt("_id"));
        if (json.has("descricao") && !json.isNull("descricao"))
            tabelaPreco.setDescricao(json.getString("descricao"));
        if (json.has("status") && !json.isNull("status"))
            tabelaPreco.setStatusInteger(json.getInt("status"));
    }
    @Override
    public void readFromCursor(Cursor cursor, TabelaPreco entity, boolean forcarClear) throws Exception {
        // With forcarClear set, the cursor is ignored and the fields are reset to 0, "" and 0.
        if (forcarClear) {
            entity.setId(0);
            entity.setDescricao("");
            entity.setStatusInteger(0);
        } else {
            int index;
            // A column missing from the cursor's projection has index -1 and is skipped, leaving
            // that field as it was.
            if ((index = cursor.getColumnIndex("_id")) != -1) {
                entity.setId(cursor.getInt(index));
            }
            if ((index = cursor.getColumnIndex("descricao")) != -1) {
                entity.setDescricao(cursor.getString(index));
            }
            if ((index = cursor.getColumnIndex("status")) != -1) {
                entity.setStatusInteger(cursor.getInt(index));
            }
        }
    }


}
