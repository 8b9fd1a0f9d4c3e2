/*
 * Maps ProdutoKitItem entities to and from rows of the produto_kit_item table, a
 * semicolon-suffixed text rendering and JSON, by implementing ORMEntityHelper. Three int keys
 * (_id, fk_produto_kit, fk_produto) and three float amounts (quantidade, valor_unitario,
 * percentual_perda) pass through every path. There are no dates, text or flags to convert, so each
 * path copies the six values directly. The only conversions are the float reads from the cursor
 * and the double-to-float narrowing in fromJson.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoKitItem_Helper implements ORMEntityHelper<ProdutoKitItem> {

    /**
     * Writes all six fields with no conversion, one column per getter.
     */
    @Override
    public void bindToContentValues(ContentValues values, ProdutoKitItem entity) throws Exception {
        values.put("_id", entity.getId());
        values.put("fk_produto_kit", entity.getFkProdutoKit());
        values.put("fk_produto", entity.getFkProduto());
        values.put("quantidade", entity.getQuantidade());
        values.put("valor_unitario", entity.getValorUnitario());
        values.put("percentual_perda", entity.getPercentualPerda());
    }

    @Override
    public void readFromCursor(Cursor cursor, ProdutoKitItem entity, boolean defaultInstance) throws Exception {
        // When defaultInstance is true, all six fields are zeroed and the cursor is not touched.
        // Otherwise only columns present in the cursor are copied, so a narrower projection leaves
        // the other fields as they were.
        if (defaultInstance) {
            entity.setId(0);
            entity.setFkProdutoKit(0);
            entity.setFkProduto(0);
            entity.setQuantidade(0);
            entity.setValorUnitario(0);
            entity.setPercentualPerda(0);
        } else {
            int index;
            index = cursor.getColumnIndex("_id");
            if (index != -1) {
                entity.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_produto_kit");
            if (index != -1) {
                entity.setFkProdutoKit(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_produto");
            if (index != -1) {
                entity.setFkProduto(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("quantidade");
            if (index != -1) {
                // The amounts are read as float. A stored 0.1 therefore comes back as the nearest
                // float, about 0.100000001 when widened to double.
                entity.setQuantidade(cursor.getFloat(index));
            }
            index = cursor.getColumnIndex("valor_unitario");
            if (index != -1) {
                entity.setValorUnitario(cursor.getFloat(index));
            }
            index = cursor.getColumnIndex("percentual_perda");
            if (index != -1) {
                entity.setPercentualPerda(cursor.getFloat(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "produto_kit_item";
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
    public Object getPrimaryKeyValue(ProdutoKitItem entity) {
        return entity.getId();
    }
    
    @Override
    public void setPrimaryKeyValue(ProdutoKitItem entity, long value) {
        // The cast to int keeps the low 32 bits, so row ids above 2147483647 wrap to negative
        // values.
        entity.setId((int) value);
    }

    /**
     * Appends ";" to every field and renders the result through ContentValues.toString. No field
     * is skipped, because none is checked for null.
     */
    @Override
    public String getClassAsString(ProdutoKitItem entity) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_id", entity.getId() + ";");
        values.put("fk_produto_kit", entity.getFkProdutoKit() + ";");
        values.put("fk_produto", entity.getFkProduto() + ";");
        values.put("quantidade", entity.getQuantidade() + ";");
        values.put("valor_unitario", entity.getValorUnitario() + ";");
        values.put("percentual_perda", entity.getPercentualPerda() + ";");
        return values.toString();
    }

    /**
     * Numbers are put as they are. fromJson reads them back as doubles and narrows them to float.
     */
    @Override
    public JSONObject toJson(ProdutoKitItem entity) throws Exception {
        JSONObject data = new JSONObject();
        data.put("_id", entity.getId());
        data.put("fk_produto_kit", entity.getFkProdutoKit());
        data.put("fk_produto", entity.getFkProduto());
        data.put("quantidade", entity.getQuantidade());
        data.put("valor_unitario", entity.getValorUnitario());
        data.put("percentual_perda", entity.getPercentualPerda());
        return data;
    }

    /**
     * Missing or null keys are skipped and the existing value stays. The float amounts are read as
     * double and narrowed: 1.5 survives exactly, but a value beyond float range becomes infinity.
     */
    @Override
    public void fromJson(JSONObject data, ProdutoKitItem entity) throws Exception {
        if (data.has("_id") && !data.isNull("_id")) {
            entity.setId(data.getInt("_id"));
        }
        if (data.has("fk_produto_kit") && !data.isNull("fk_produto_kit")) {
            entity.setFkProdutoKit(data.getInt("fk_produto_kit"));
        }
        if (data.has("fk_produto") && !data.isNull("fk_produto")) {
            entity.setFkProduto(data.getInt("fk_produto"));
        }
        if (data.has("quantidade") && !data.isNull("quantidade")) {
            entity.setQuantidade((float) data.getDouble("quantidade"));
        }
        if (data.has("valor_unitario") && !data.isNull("valor_unitario")) {
            entity.setValorUnitario((float) data.getDouble("valor_unitario"));
        }
        if (data.has("percentual_perda") && !data.isNull("percentual_perda")) {
            entity.setPercentualPerda((float) data.getDouble("percentual_perda"));
        }
    }
}
