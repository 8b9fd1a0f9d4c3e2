/*
 * Converts ProdutoMarca objects, which carry only _id and descricao, between ContentValues for the
 * produto_marca table, Cursor rows, JSON and a semicolon-suffixed debug string; descricao is
 * trimmed and upper-cased on write and in the string form, not in JSON.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoMarca_Helper implements ORMEntityHelper<ProdutoMarca> {


    public void bindToContentValues(ContentValues contentValues, ProdutoMarca obj) throws Exception {
        
        contentValues.put("_id",obj.getId());
        
        contentValues.put("descricao",((obj.getDescricao()==null)?null:(obj.getDescricao().trim().toUpperCase())));
        

    }

    /**
     * With onlyBooleans set, the cursor is ignored and obj is reset to id 0 and an empty
     * description; otherwise each column present in the row overwrites its field and an absent
     * column leaves it untouched.
     */
    public void readFromCursor(Cursor cursor, ProdutoMarca obj, boolean onlyBooleans) throws Exception {
        int index;
        if (onlyBooleans) {
            

                obj.setId(0);
                

                obj.setDescricao("");
                

            return;
        }
        index = cursor.getColumnIndex("_id");
        if (index != -1) {
            obj.setId(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("descricao");
        if (index != -1) {
            obj.setDescricao(cursor.getString(index));
        }
        
    }

    public String getTableName() {
        return "produto_marca";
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

    public Object getPrimaryKeyValue(ProdutoMarca obj) {
        return obj.getId();
    }

    /**
     * Narrows the long id to int; values past Integer.MAX_VALUE wrap to negative numbers.
     */
    public void setPrimaryKeyValue(ProdutoMarca obj, long id) {
        obj.setId((int) id);
    }

    public String getClassAsString(ProdutoMarca pobj) throws Exception {
        ContentValues _cValues = new ContentValues();
        
        _cValues.put("_id", pobj.getId()+";");
        
        if(pobj.getDescricao() != null)
            _cValues.put("descricao", pobj.getDescricao().trim().toUpperCase()+";");
            
        return _cValues.toString();
    }


    public JSONObject toJson(ProdutoMarca pobj) throws Exception {
        JSONObject _jObject = new JSONObject();
        
        _jObject.put("_id", pobj.getId());
        
        _jObject.put("descricao", pobj.getDescricao());
            
        return _jObject;
    }


    /**
     * Only keys that are present and not JSON null are applied; a missing or null descricao keeps
     * obj's current value.
     */
    public void fromJson(JSONObject jObject, ProdutoMarca pobj) throws Exception {
        
        if(jObject.has("_id") && !jObject.isNull("_id"))
            pobj.setId(jObject.getInt("_id"));
            
        if(jObject.has("descricao") && !jObject.isNull("descricao"))
            pobj.setDescricao(jObject.getString("descricao"));
            

    }
}
