/*
 * Converts ProdutoPreco objects, holding _id, fk_produto, lucro, valor and fk_tabela_preco,
 * between ContentValues for the produto_preco table, Cursor rows, JSON and a semicolon-suffixed
 * debug string. With no text fields, values pass through without trimming or case changes; only
 * the number types change between forms.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoPreco_Helper implements ORMEntityHelper<ProdutoPreco> {


    /**
     * Writes all five fields without null checks, replacing any value already stored under the
     * same keys; the caller runs the insert or update.
     */
    public void bindToContentValues(ContentValues contentValues, ProdutoPreco obj) throws Exception {
        
        contentValues.put("_id",obj.getId());
        
        contentValues.put("fk_produto",obj.getFk_Produto());
        
        contentValues.put("lucro",obj.getLucro());
        
        contentValues.put("valor",obj.getValor());
        
        contentValues.put("fk_tabela_preco",obj.getTabelaPrecoInteger());
        

    }

    /**
     * With onlyBooleans set, the cursor is not read and every field is reset to 0 or 0F; otherwise
     * each column found by name overwrites its field and absent columns leave it unchanged.
     */
    public void readFromCursor(Cursor cursor, ProdutoPreco obj, boolean onlyBooleans) throws Exception {
        int index;
        if (onlyBooleans) {
            

                obj.setId(0);
                

                obj.setFk_Produto(0);
                

                obj.setLucro(0F);
                

                obj.setValor(0F);
                

                obj.setTabelaPrecoInteger(0);
                

            return;
        }
        index = cursor.getColumnIndex("_id");
        if (index != -1) {
            obj.setId(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("fk_produto");
        if (index != -1) {
            obj.setFk_Produto(cursor.getInt(index));
        }
        // lucro and valor are read with getFloat, so values stored with more precision than a
        // float are rounded when loaded.
        index = cursor.getColumnIndex("lucro");
        if (index != -1) {
            obj.setLucro(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("valor");
        if (index != -1) {
            obj.setValor(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("fk_tabela_preco");
        if (index != -1) {
            obj.setTabelaPrecoInteger(cursor.getInt(index));
        }
        
    }

    public String getTableName() {
        return "produto_preco";
    }
    
    /**
     * Returns an empty string, so no query text is supplied for this entity.
     */
    public String getSqlConsulta() {
        return "";
    }

    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    public Object getPrimaryKeyValue(ProdutoPreco obj) {
        return obj.getId();
    }

    /**
     * Narrows the long id to int; ids above Integer.MAX_VALUE wrap to negative numbers.
     */
    public void setPrimaryKeyValue(ProdutoPreco obj, long id) {
        obj.setId((int) id);
    }

    /**
     * Each value is turned into text with a trailing ";" and joined by ContentValues.toString into
     * space-separated key=value pairs, so a valor of 10.0 shows as valor=10.0; in the container's
     * map order.
     */
    public String getClassAsString(ProdutoPreco pobj) throws Exception {
        ContentValues _cValues = new ContentValues();
        
        _cValues.put("_id", pobj.getId()+";");
        
        _cValues.put("fk_produto", pobj.getFk_Produto()+";");
        
        _cValues.put("lucro", pobj.getLucro()+";");
        
        _cValues.put("valor", pobj.getValor()+";");
        
        _cValues.put("fk_tabela_preco", pobj.getTabelaPrecoInteger()+";");
        
        return _cValues.toString();
    }


    /**
     * Float fields widen to double; org.json writes a whole-number double without a fraction, so a
     * valor of 10.0f is emitted as 10.
     */
    public JSONObject toJson(ProdutoPreco pobj) throws Exception {
        JSONObject _jObject = new JSONObject();
        
        _jObject.put("_id", pobj.getId());
        
        _jObject.put("fk_produto", pobj.getFk_Produto());
        
        _jObject.put("lucro", pobj.getLucro());
        
        _jObject.put("valor", pobj.getValor());
        
        _jObject.put("fk_tabela_preco", pobj.getTabelaPrecoInteger());
        
        return _jObject;
    }


    /**
     * Applies only keys present and not JSON null, leaving other fields as obj had them; id fields
     * go through getInt, which truncates decimals, and lucro and valor are read as double and cast
     * to float.
     */
    public void fromJson(JSONObject jObject, ProdutoPreco pobj) throws Exception {
        
        if(jObject.has("_id") && !jObject.isNull("_id"))
            pobj.setId(jObject.getInt("_id"));
            
        if(jObject.has("fk_produto") && !jObject.isNull("fk_produto"))
            pobj.setFk_Produto(jObject.getInt("fk_produto"));
            
        if(jObject.has("lucro") && !jObject.isNull("lucro"))
            pobj.setLucro((float) jObject.getDouble("lucro"));
            
        if(jObject.has("valor") && !jObject.isNull("valor"))
            pobj.setValor((float) jObject.getDouble("valor"));
            
        if(jObject.has("fk_tabela_preco") && !jObject.isNull("fk_tabela_preco"))
            pobj.setTabelaPrecoInteger(jObject.getInt("fk_tabela_preco"));
            

    }
}
