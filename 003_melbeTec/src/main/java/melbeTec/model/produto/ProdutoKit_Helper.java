/*
 * Maps ProdutoKit entities to and from rows of the produto_kit table, a semicolon-suffixed text
 * rendering and JSON, by implementing ORMEntityHelper. descricao is normalized, trimmed and
 * upper-cased, only on the table and text paths. JSON sends and receives it unchanged. A
 * description that arrives through fromJson is therefore stored in normalized form only once
 * bindToContentValues runs on it.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoKit_Helper implements ORMEntityHelper<ProdutoKit> {

    @Override
    public void bindToContentValues(ContentValues values, ProdutoKit entity) throws Exception {
        values.put("_id", entity.getId());
        // Trims and upper-cases with the default locale, so " kit a " is stored as "KIT A". A null
        // description is stored as null.
        values.put("descricao", (entity.getDescricao() != null ? entity.getDescricao().trim().toUpperCase() : entity.getDescricao()));
        values.put("fk_produto", entity.getFkProduto());
        values.put("valor_unitario", entity.getValorUnitario());
    }

    @Override
    public void readFromCursor(Cursor cursor, ProdutoKit entity, boolean defaultInstance) throws Exception {
        // When defaultInstance is true, the fields get zero and empty values and the cursor is not
        // read. Otherwise each column is copied only when getColumnIndex finds it. descricao is
        // read back as stored, which is upper-case when it was written by this helper.
        if (defaultInstance) {
            entity.setId(0);
            entity.setDescricao("");
            entity.setFkProduto(0);
            entity.setValorUnitario(0);
        } else {
            int index;
            index = cursor.getColumnIndex("_id");
            if (index != -1) {
                entity.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("descricao");
            if (index != -1) {
                entity.setDescricao(cursor.getString(index));
            }
            index = cursor.getColumnIndex("fk_produto");
            if (index != -1) {
                entity.setFkProduto(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("valor_unitario");
            if (index != -1) {
                entity.setValorUnitario(cursor.getFloat(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "produto_kit";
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
    public Object getPrimaryKeyValue(ProdutoKit entity) {
        return entity.getId();
    }
    
    /**
     * The cast to int keeps the low 32 bits, so row ids above 2147483647 wrap to negative values.
     */
    @Override
    public void setPrimaryKeyValue(ProdutoKit entity, long value) {
        entity.setId((int) value);
    }

    /**
     * Mirrors bindToContentValues, with ";" appended to each value. A null descricao leaves the
     * key out entirely.
     */
    @Override
    public String getClassAsString(ProdutoKit entity) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_id", entity.getId() + ";");
        if (entity.getDescricao() != null) {
            values.put("descricao", entity.getDescricao().trim().toUpperCase() + ";");
        }
        values.put("fk_produto", entity.getFkProduto() + ";");
        values.put("valor_unitario", entity.getValorUnitario() + ";");
        return values.toString();
    }

    @Override
    public JSONObject toJson(ProdutoKit entity) throws Exception {
        JSONObject data = new JSONObject();
        data.put("_id", entity.getId());
        data.put("descricao", entity.getDescricao());
        data.put("fk_produto", entity.getFkProduto());
        data.put("valor_unitario", entity.getValorUnitario());
        return data;
    }

    /**
     * Only present, non-null keys overwrite fields. valor_unitario is read as double and narrowed
     * to float.
     */
    @Override
    public void fromJson(JSONObject data, ProdutoKit entity) throws Exception {
        if (data.has("_id") && !data.isNull("_id")) {
            entity.setId(data.getInt("_id"));
        }
        if (data.has("descricao") && !data.isNull("descricao")) {
            entity.setDescricao(data.getString("descricao"));
        }
        if (data.has("fk_produto") && !data.isNull("fk_produto")) {
            entity.setFkProduto(data.getInt("fk_produto"));
        }
        if (data.has("valor_unitario") && !data.isNull("valor_unitario")) {
            entity.setValorUnitario((float) data.getDouble("valor_unitario"));
        }
    }
}
