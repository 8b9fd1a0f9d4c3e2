/*
 * Converts a ProdutoSubGrupo between the produto_subgrupo table, a Cursor row, a JSON object and a
 * debug string, keyed by _id in every form. Database writes store descricao trimmed and
 * upper-cased. toJson and fromJson pass it through unchanged, so JSON data is not normalised.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoSubGrupo_Helper implements ORMEntityHelper<ProdutoSubGrupo> {

    @Override
    public void bindToContentValues(ContentValues contentValues, ProdutoSubGrupo entity) throws Exception {
        contentValues.put("_id", entity.getId());
        String descricao = entity.getDescricao();
        // Stores "  ferro " as "FERRO"; a null description stays null rather than becoming empty.
        contentValues.put("descricao", descricao != null ? descricao.trim().toUpperCase() : null);
    }

    @Override
    public void readFromCursor(Cursor cursor, ProdutoSubGrupo entity, boolean clearEntity) throws Exception {
        int columnIndex;
        // Clearing resets the entity to id 0 and an empty description and returns without touching
        // the cursor.
        if (clearEntity) {
            entity.setId(0);
            entity.setDescricao("");
            return;
        }
        columnIndex = cursor.getColumnIndex("_id");
        // getColumnIndex returns -1 for a column the query did not select, and that field then
        // keeps its value.
        if (columnIndex != -1) {
            entity.setId(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("descricao");
        if (columnIndex != -1) {
            entity.setDescricao(cursor.getString(columnIndex));
        }
    }

    @Override
    public String getTableName() {
        return "produto_subgrupo";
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
    public Object getPrimaryKeyValue(ProdutoSubGrupo entity) {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(ProdutoSubGrupo entity, long id) {
        entity.setId((int) id);
    }

    @Override
    public String getClassAsString(ProdutoSubGrupo entity) throws Exception {
        ContentValues contentValues = new ContentValues();
        final String SEP = ";";
        // Appends ";" to each value, so id 5 becomes "5;". A null description is left out
        // entirely.
        contentValues.put("_id", entity.getId() + SEP);
        String descricao = entity.getDescricao();
        if (descricao != null) {
            contentValues.put("descricao", descricao.trim().toUpperCase() + SEP);
        }
        return contentValues.toString();
    }

    @Override
    public JSONObject toJson(ProdutoSubGrupo entity) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id", entity.getId());
        // org.json's put removes the key when the value is null, so a null description is absent
        // from the output.
        json.put("descricao", entity.getDescricao());
        return json;
    }

    @Override
    public void fromJson(JSONObject json, ProdutoSubGrupo entity) throws Exception {
        // A key that is missing or JSON null leaves the field unchanged, so a partial object
        // updates only what it carries.
        if (json.has("_id") && !json.isNull("_id")) entity.setId(json.getInt("_id"));
        if (json.has("descricao") && !json.isNull("descricao")) entity.setDescricao(json.getString("descricao"));
    }
}
