/*
 * Converts a ProdutoUnidade, which has an id, a description and an abbreviation, between the
 * produto_unidade table, a Cursor row, JSON and a debug string. Both text fields are trimmed and
 * upper-cased before they go to ContentValues or the debug string, and each is checked for null on
 * its own. readFromCursor and fromJson set only the fields that are present, so a partial source
 * leaves the rest untouched.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoUnidade_Helper implements ORMEntityHelper<ProdutoUnidade> {

    @Override
    public void bindToContentValues(ContentValues contentValues, ProdutoUnidade entity) throws Exception {
        contentValues.put("_id", entity.getId());
        String descricao = entity.getDescricao();
        // The two text fields are normalised independently, so " kg " and " quilo " are stored as
        // "KG" and "QUILO", and a null in one does not affect the other.
        contentValues.put("descricao", descricao != null ? descricao.trim().toUpperCase() : null);
        String sigla = entity.getSigla();
        contentValues.put("sigla", sigla != null ? sigla.trim().toUpperCase() : null);
    }

    @Override
    public void readFromCursor(Cursor cursor, ProdutoUnidade entity, boolean clearEntity) throws Exception {
        int columnIndex;
        // Clearing blanks all three fields and skips the cursor; when not clearing, each field is
        // read only if its column exists.
        if (clearEntity) {
            entity.setId(0);
            entity.setDescricao("");
            entity.setSigla("");
            return;
        }
        columnIndex = cursor.getColumnIndex("_id");
        if (columnIndex != -1) {
            entity.setId(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("descricao");
        if (columnIndex != -1) {
            entity.setDescricao(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("sigla");
        if (columnIndex != -1) {
            entity.setSigla(cursor.getString(columnIndex));
        }
    }

    @Override
    public String getTableName() {
        return "produto_unidade";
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
    public Object getPrimaryKeyValue(ProdutoUnidade entity) {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(ProdutoUnidade entity, long id) {
        // Narrows the long key to the int id the entity stores.
        entity.setId((int) id);
    }

    @Override
    public String getClassAsString(ProdutoUnidade entity) throws Exception {
        ContentValues contentValues = new ContentValues();
        final String SEP = ";";
        // With id 3, description "caixa" and abbreviation null, the map holds "3;" and "CAIXA;",
        // and it has no sigla entry.
        contentValues.put("_id", entity.getId() + SEP);
        String descricao = entity.getDescricao();
        if (descricao != null) {
            contentValues.put("descricao", descricao.trim().toUpperCase() + SEP);
        }
        String sigla = entity.getSigla();
        if (sigla != null) {
            contentValues.put("sigla", sigla.trim().toUpperCase() + SEP);
        }
        return contentValues.toString();
    }

    @Override
    public JSONObject toJson(ProdutoUnidade entity) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id", entity.getId());
        json.put("descricao", entity.getDescricao());
        // Unlike the database path, the text goes out untrimmed and in its original case. A null
        // value drops its key.
        json.put("sigla", entity.getSigla());
        return json;
    }

    @Override
    public void fromJson(JSONObject json, ProdutoUnidade entity) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) entity.setId(json.getInt("_id"));
        if (json.has("descricao") && !json.isNull("descricao")) entity.setDescricao(json.getString("descricao"));
        // Each key is checked separately, so {"sigla":"UN"} changes only the abbreviation.
        if (json.has("sigla") && !json.isNull("sigla")) entity.setSigla(json.getString("sigla"));
    }
}
