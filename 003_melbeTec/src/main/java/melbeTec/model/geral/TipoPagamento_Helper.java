/*
 * Maps a payment type to and from the "tipo_pagamento" table, a cursor row, a JSON object and a
 * semicolon-suffixed text dump, with "_id" as the primary key. The description is trimmed and
 * upper-cased for the table and the dump. The venda_cadastra flag takes a different form in each:
 * "S" or "N" in the table and the dump, and a boolean in JSON.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class TipoPagamento_Helper implements ORMEntityHelper<TipoPagamento> {
	
	@Override
	public void bindToContentValues(ContentValues cv, TipoPagamento object) throws Exception {
		cv.put("_id", object.getId());
		String sDescricao = object.getDescricao();
		cv.put("descricao", sDescricao != null ? sDescricao.trim().toUpperCase() : sDescricao);
		cv.put("tipo", object.getTipoInteger());
		cv.put("status", object.getStatusInteger());
        // The flag is stored as "S" for true and "N" for false, the form readFromCursor expects
        // back.
        cv.put("venda_cadastra", (object.getVendaCadastra() ? "S" : "N"));
	}
	
    @Override
	public void readFromCursor(Cursor c,TipoPagamento object,boolean reset) throws Exception {
        // Reset gives id, tipo and status 0, an empty description and a false flag, without
        // touching the cursor.
        if (reset){
        	object.setId(0);
        	object.setDescricao("");
        	object.setTipoInteger(0);
        	object.setStatusInteger(0);
            object.setVendaCadastra(false);
    		return;
        }
    	// A column absent from the cursor leaves its field unchanged.
    	int col =  -1;
    	col = c.getColumnIndex("_id");
    	if(col!=-1){
        	object.setId(c.getInt(col));
    	}
    	col = c.getColumnIndex("descricao");
    	if(col!=-1){
        	object.setDescricao(c.getString(col));
    	}
    	col = c.getColumnIndex("tipo");
    	if(col!=-1){
        	object.setTipoInteger(c.getInt(col));
    	}
    	col = c.getColumnIndex("status");
    	if(col!=-1){
        	object.setStatusInteger(c.getInt(col));
    	}
    	col = c.getColumnIndex("venda_cadastra");
        if(col!=-1) {
            String sVendaCadastra = c.getString(col);
            // Only "S" in either case counts as true; null, "N" or any other text reads as false,
            // so "s" gives true and "X" gives false.
            object.setVendaCadastra((sVendaCadastra != null && sVendaCadastra.equalsIgnoreCase("S")));
        }
    }
    
    @Override
	public String getTableName() {
        return "tipo_pagamento";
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
	public Object getPrimaryKeyValue(TipoPagamento object) {
        return object.getId();
    }
    
    @Override
	public void setPrimaryKeyValue(TipoPagamento object, long value) {
    	// The long key is narrowed to int.
    	object.setId((int)value);
    }
    
    @Override
	public String getClassAsString(TipoPagamento object) throws Exception {
    	ContentValues values = new ContentValues();
    	values.put("_id", object.getId()+";");
    	String sDescricao = object.getDescricao();
    	// A null description is left out of the dump instead of appearing as "null;".
    	if(sDescricao != null){
    		values.put("descricao", sDescricao.trim().toUpperCase()+";");
    	}
    	values.put("tipo", object.getTipoInteger()+";");
    	values.put("status", object.getStatusInteger()+";");
        values.put("venda_cadastra", ((object.getVendaCadastra() ? "S" : "N") + ";"));
    	return values.toString();
    }
    
    @Override
	public JSONObject toJson(TipoPagamento obj) throws Exception {
		JSONObject json = new JSONObject();
		json.put("_id",obj.getId());
		json.put("descricao",obj.getDescricao());
		json.put("tipo",obj.getTipoInteger());
		json.put("status",obj.getStatusInteger());
        // JSON carries the flag as a boolean, not "S"/"N", and fromJson reads it back with
        // getBoolean, so a JSON round trip keeps it.
        json.put("venda_cadastra",obj.getVendaCadastra());
        return json;
    }
    
    @Override
	public void fromJson(JSONObject json, TipoPagamento obj) throws Exception {
		// Keys that are missing or hold JSON null leave the current values in place.
		if(json.has("_id") && (!json.isNull("_id"))){
			obj.setId(json.getInt("_id"));
		}
		if(json.has("descricao") && (!json.isNull("descricao"))){
			obj.setDescricao(json.getString("descricao"));
		}
		if(json.has("tipo") && (!json.isNull("tipo"))){
			obj.setTipoInteger(json.getInt("tipo"));
		}
		if(json.has("status") && (!json.isNull("status"))){
			obj.setStatusInteger(json.getInt("status"));
		}
        // org.json's getBoolean accepts a boolean or the strings "true" or "false" in any case,
        // and throws on anything else.
        if(json.has("venda_cadastra") && (!json.isNull("venda_cadastra"))){
            obj.setVendaCadastra(json.getBoolean("venda_cadastra"));
        }
	}
}
