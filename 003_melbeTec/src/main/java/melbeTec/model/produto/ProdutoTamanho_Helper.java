/*
 * Converts a ProdutoTamanho between the produto_tamanho table, a Cursor row, JSON and a debug
 * string, with _id as the key. The size text is trimmed and upper-cased only on the ContentValues
 * path and in the debug string. JSON carries it exactly as the entity holds it.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoTamanho_Helper implements ORMEntityHelper<ProdutoTamanho> {

    @Override
    public void bindToContentValues(ContentValues contentValues, ProdutoTamanho entity) throws Exception {
        contentValues.put("_id", entity.getId());
        String tamanho = entity.getTamanho();
        // A size of " m " is written as "M". Null is stored as null.
        contentValues.put("tamanho", tamanho != null ? tamanho.trim().toUpperCase() : null);
    }

    @Override
    public void readFromCursor(Cursor cursor, ProdutoTamanho entity, boolean clearEntity) throws Exception {
        int columnIndex;
        // The reset sets id 0 and size "" and ignores the cursor, even when it holds a row.
        if (clearEntity) {
            entity.setId(0);
            entity.setTamanho("");
            return;
        }
        columnIndex = cursor.getColumnIndex("_id");
        if (columnIndex != -1) {
            entity.setId(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("tamanho");
        // Reads the column only when the query selected it; a projection without it leaves the
        // current size in place.
        if (columnIndex != -1) {
            entity.setTamanho(cursor.getString(columnIndex));
        }
    }

    @Override
    public String getTableName() {
        return "produto_tamanho";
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
    public Object getPrimaryKeyValue(ProdutoTamanho entity) {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(ProdutoTamanho entity, long id) {
        // The entity holds an int id, so the long key is narrowed by the cast.
        entity.setId((int) id);
    }

    @Override
    public String getClassAsString(ProdutoTamanho entity) throws Exception {
        ContentValues contentValues = new ContentValues();
        final String SEP = ";";
        contentValues.put("_id", entity.getId() + SEP);
        String tamanho = entity.getTamanho();
        // A null size adds no entry, so the string then shows only "_id".
        if (tamanho != null) {
            contentValues.put("tamanho", tamanho.trim().toUpperCase() + SEP);
        }
        return contentValues.toString();
    }

    @Override
    public JSONObject toJson(ProdutoTamanho entity) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id", entity.getId());
        json.put("tamanho", entity.getTamanho());
        return json;
    }

    @Override
    public void fromJson(JSONObject json, ProdutoTamanho entity) throws Exception {
        // getInt throws when the value cannot be read as a number, which stops fromJson before the
        // size is read.
        if (json.has("_id") && !json.isNull("_id")) entity.setId(json.getInt("_id"));
        if (json.has("tamanho") && !json.isNull("tamanho")) entity.setTamanho(json.getString("tamanho"));
    }
}
