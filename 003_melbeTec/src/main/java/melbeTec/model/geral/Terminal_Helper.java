/*
 * Maps a Terminal to and from the "terminal" table, a cursor row, a JSON object and a
 * semicolon-suffixed text dump. It uses the integer columns "_id", "fk_empresa" and
 * "cod_terminal", with "_id" as the primary key, and writes all three values as they are, with no
 * normalization.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class Terminal_Helper implements ORMEntityHelper<Terminal> {
	
	@Override
	public void bindToContentValues(ContentValues cv, Terminal object) throws Exception {
		cv.put("_id", object.getId());
		cv.put("fk_empresa", object.getFk_empresaInteger());
		cv.put("cod_terminal", object.getCodTerminal());
    }
    @Override
	public void readFromCursor(Cursor c, Terminal object, boolean reset) throws Exception {
        // Reset sets all three fields to 0 rather than the null that the company and code fields
        // start with, and it skips the cursor.
        if (reset){
        	object.setId(0);
        	object.setFk_empresaInteger(0);
        	object.setCodTerminal(0);
    		return;
        }
    	int col =  -1;
    	// A column missing from the cursor leaves its field unchanged, so a partial projection
    	// updates only the columns it selects.
    	col = c.getColumnIndex("_id");
    	if(col!=-1){
        	object.setId(c.getInt(col));
    	}
    	col = c.getColumnIndex("fk_empresa");
    	if(col!=-1){
        	object.setFk_empresaInteger(c.getInt(col));
    	}
    	col = c.getColumnIndex("cod_terminal");
    	if(col!=-1){
        	object.setCodTerminal(c.getInt(col));
    	}
    }
    @Override
	public String getTableName() {
        return "terminal";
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
	public Object getPrimaryKeyValue(Terminal object) {
        return object.getId();
    }
    @Override
	public void setPrimaryKeyValue(Terminal object, long value) {
    	// Narrows the long key to int, so only values in the int range survive intact.
    	object.setId((int)value);
    }
    @Override
	public String getClassAsString(Terminal object) throws Exception {
    	ContentValues values = new ContentValues();
    	values.put("_id", object.getId()+";");
    	// A null Integer concatenates to "null;", so all three entries are always present in the
    	// dump.
    	values.put("fk_empresa", object.getFk_empresaInteger()+";");
    	values.put("cod_terminal", object.getCodTerminal()+";");
    	return values.toString();
    }
    @Override
	public JSONObject toJson(Terminal obj) throws Exception {
		JSONObject json = new JSONObject();
		json.put("_id",obj.getId());
		json.put("fk_empresa",obj.getFk_empresaInteger());
		json.put("cod_terminal",obj.getCodTerminal());
        return json;
    }
    @Override
	public void fromJson(JSONObject json, Terminal obj) throws Exception {
		// Only keys present with a non-null value overwrite fields; the rest keep their current
		// values.
		if(json.has("_id") && (!json.isNull("_id"))){
			obj.setId(json.getInt("_id"));
		}
		if(json.has("fk_empresa") && (!json.isNull("fk_empresa"))){
			obj.setFk_empresaInteger(json.getInt("fk_empresa"));
		}
		if(json.has("cod_terminal") && (!json.isNull("cod_terminal"))){
			obj.setCodTerminal(json.getInt("cod_terminal"));
		}
	}
}
