/*
 * Maps a region entity to and from the "regiao" table, a cursor row, a JSON object and a
 * semicolon-suffixed text dump, with "_id" as the primary key. Writes to the table and to the dump
 * trim and upper-case the description, while cursor reads and JSON keep the value exactly as held
 * or stored.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class Regiao_Helper implements ORMEntityHelper<melbeTec.model.geral.Regiao> {
	
	@Override
	public void bindToContentValues(ContentValues cv, melbeTec.model.geral.Regiao object) throws Exception {
		cv.put("_id", object.getId());
		String sDescricao = object.getDescricao();
		cv.put("descricao", sDescricao != null ? sDescricao.trim().toUpperCase() : sDescricao);
    }
    @Override
	public void readFromCursor(Cursor c, melbeTec.model.geral.Regiao object, boolean reset) throws Exception {
        // With reset set, the object gets id 0 and an empty description, and the cursor is not
        // read at all.
        if (reset){
        	object.setId(0);
        	object.setDescricao("");
    		return;
        }
    	// A column absent from the cursor leaves its field unchanged, so a partial projection
    	// updates only the columns it selects.
    	int col =  -1;
    	col = c.getColumnIndex("_id");
    	if(col!=-1){
        	object.setId(c.getInt(col));
    	}
    	col = c.getColumnIndex("descricao");
    	if(col!=-1){
        	object.setDescricao(c.getString(col));
    	}
    }
    @Override
	public String getTableName() {
        return "regiao";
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
	public Object getPrimaryKeyValue(melbeTec.model.geral.Regiao object) {
        return object.getId();
    }
    @Override
	public void setPrimaryKeyValue(melbeTec.model.geral.Regiao object, long value) {
    	// The long key is narrowed to int, so only values inside the int range come through
    	// unchanged.
    	object.setId((int)value);
    }
    @Override
	public String getClassAsString(melbeTec.model.geral.Regiao object) throws Exception {
    	ContentValues values = new ContentValues();
    	values.put("_id", object.getId()+";");
		String sDescricao = object.getDescricao();
    	// A null description is left out of the dump instead of appearing as "null;".
    	if(sDescricao != null){
    		values.put("descricao", sDescricao.trim().toUpperCase()+";");
    	}
    	return values.toString();
    }
    @Override
	public JSONObject toJson(melbeTec.model.geral.Regiao obj) throws Exception {
		JSONObject json = new JSONObject();
		json.put("_id",obj.getId());
		json.put("descricao",obj.getDescricao());
        return json;
    }
    @Override
	public void fromJson(JSONObject json, melbeTec.model.geral.Regiao obj) throws Exception {

		// Keys that are missing or hold JSON null keep the object's current values.
		if(json.has("_id") && (!json.isNull("_id"))){
			obj.setId(json.getInt("_id"));
		}
		if(json.has("descricao") && (!json.isNull("descricao"))){
			obj.setDescricao(json.getString("descricao"));
		}
	}
}
