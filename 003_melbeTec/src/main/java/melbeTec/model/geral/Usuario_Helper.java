/*
 * Maps a user entity to and from the "sys_usuario" table, a cursor row, a JSON object and a
 * semicolon-suffixed text dump, with "_id" as the primary key. The entity mixes integer columns
 * with string columns for the name, password values, salt and validation codes. Every string is
 * trimmed and upper-cased on its way to the table or the dump. JSON output and all reads keep
 * values exactly as held or stored, so the table and the JSON can hold differently cased text for
 * the same user.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class Usuario_Helper implements ORMEntityHelper<melbeTec.model.geral.Usuario> {
	
	@Override
	public void bindToContentValues(ContentValues cv, melbeTec.model.geral.Usuario object) throws Exception {
		// The id, fk_funcionario, tipo, status and new_tipo_senha values are written as returned,
		// with no normalization.
		cv.put("_id", object.getId());
		cv.put("fk_funcionario", object.getFk_funcionario());
		String sNome = object.getNome();
		cv.put("nome", sNome != null ? sNome.trim().toUpperCase() : sNome);
		String sSenha = object.getSenha();
		// Like the other strings here, senha is trimmed and upper-cased before storage, so " abc "
		// is written as "ABC", while a null is stored as null.
		cv.put("senha", sSenha != null ? sSenha.trim().toUpperCase() : sSenha);
		cv.put("tipo", object.getTipoInteger());
		cv.put("status", object.getStatusInteger());
		String sNew_senha = object.getNew_senha();
		cv.put("new_senha", sNew_senha != null ? sNew_senha.trim().toUpperCase() : sNew_senha);
		String sNew_salt = object.getNew_salt();
		// The salt and both validation codes go through the same trim and upper-case step, so any
		// lower-case characters they hold reach the table as upper case.
		cv.put("new_salt", sNew_salt != null ? sNew_salt.trim().toUpperCase() : sNew_salt);
		cv.put("new_tipo_senha", object.getNew_tipo_senhaInteger());
		String sNew_codigo_validacao = object.getNew_codigo_validacao();
		cv.put("new_codigo_validacao", sNew_codigo_validacao != null ? sNew_codigo_validacao.trim().toUpperCase() : sNew_codigo_validacao);
		String sCodigo_validacao = object.getCodigo_validacao();
		cv.put("codigo_validacao", sCodigo_validacao != null ? sCodigo_validacao.trim().toUpperCase() : sCodigo_validacao);
    }
    @Override
	public void readFromCursor(Cursor c, melbeTec.model.geral.Usuario object, boolean reset) throws Exception {
        // Reset gives every integer field 0 and every string field an empty string, then returns
        // without reading the cursor.
        if (reset){
        	object.setId(0);
        	object.setFk_funcionario(0);
        	object.setNome("");
        	object.setSenha("");
        	object.setTipoInteger(0);
        	object.setStatusInteger(0);
        	object.setNew_senha("");
        	object.setNew_salt("");
        	object.setNew_tipo_senhaInteger(0);
        	object.setNew_codigo_validacao("");
        	object.setCodigo_validacao("");
    		return;
        }
    	// Each column lookup stands alone, so a cursor that selects only some of these columns
    	// updates just those fields and leaves the rest as they were.
    	int col =  -1;
    	col = c.getColumnIndex("_id");
    	if(col!=-1){
        	object.setId(c.getInt(col));
    	}
    	col = c.getColumnIndex("fk_funcionario");
    	if(col!=-1){
        	object.setFk_funcionario(c.getInt(col));
    	}
    	col = c.getColumnIndex("nome");
    	if(col!=-1){
        	object.setNome(c.getString(col));
    	}
    	col = c.getColumnIndex("senha");
    	if(col!=-1){
        	// The value is set exactly as stored, which after bindToContentValues is already
        	// trimmed and upper-cased.
        	object.setSenha(c.getString(col));
    	}
    	col = c.getColumnIndex("tipo");
    	if(col!=-1){
        	object.setTipoInteger(c.getInt(col));
    	}
    	col = c.getColumnIndex("status");
    	if(col!=-1){
        	object.setStatusInteger(c.getInt(col));
    	}
    	col = c.getColumnIndex("new_senha");
    	if(col!=-1){
        	object.setNew_senha(c.getString(col));
    	}
    	col = c.getColumnIndex("new_salt");
    	if(col!=-1){
        	object.setNew_salt(c.getString(col));
    	}
    	col = c.getColumnIndex("new_tipo_senha");
    	if(col!=-1){
        	object.setNew_tipo_senhaInteger(c.getInt(col));
    	}
    	col = c.getColumnIndex("new_codigo_validacao");
    	if(col!=-1){
        	object.setNew_codigo_validacao(c.getString(col));
    	}
    	col = c.getColumnIndex("codigo_validacao");
    	if(col!=-1){
        	object.setCodigo_validacao(c.getString(col));
    	}
    }
    @Override
	public String getTableName() {
        return "sys_usuario";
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
	public Object getPrimaryKeyValue(melbeTec.model.geral.Usuario object) {
        return object.getId();
    }
    @Override
	public void setPrimaryKeyValue(melbeTec.model.geral.Usuario object, long value) {
    	// The long key is narrowed to int, so only values in the int range come through unchanged.
    	object.setId((int)value);
    }
    @Override
	public String getClassAsString(melbeTec.model.geral.Usuario object) throws Exception {
    	ContentValues values = new ContentValues();
    	// Integer fields are always written to the dump with a ";" suffix, whatever their value.
    	values.put("_id", object.getId()+";");
    	values.put("fk_funcionario", object.getFk_funcionario()+";");
		String sNome = object.getNome();
    	// Each string field is added only when non-null, so the number of entries in the dump
    	// depends on which strings are set.
    	if(sNome != null){
    		values.put("nome", sNome.trim().toUpperCase()+";");
    	}
		String sSenha = object.getSenha();
    	if(sSenha != null){
    		values.put("senha", sSenha.trim().toUpperCase()+";");
    	}
    	values.put("tipo", object.getTipoInteger()+";");
    	values.put("status", object.getStatusInteger()+";");
		String sNew_senha = object.getNew_senha();
    	if(sNew_senha != null){
    		values.put("new_senha", sNew_senha.trim().toUpperCase()+";");
    	}
		String sNew_salt = object.getNew_salt();
    	if(sNew_salt != null){
    		values.put("new_salt", sNew_salt.trim().toUpperCase()+";");
    	}
    	// Written unconditionally like the other integer fields, keeping its place in the dump
    	// even when the strings around it are left out.
    	values.put("new_tipo_senha", object.getNew_tipo_senhaInteger()+";");
		String sNew_codigo_validacao = object.getNew_codigo_validacao();
    	if(sNew_codigo_validacao != null){
    		values.put("new_codigo_validacao", sNew_codigo_validacao.trim().toUpperCase()+";");
    	}
		String sCodigo_validacao = object.getCodigo_validacao();
    	if(sCodigo_validacao != null){
    		values.put("codigo_validacao", sCodigo_validacao.trim().toUpperCase()+";");
    	}
    	return values.toString();
    }
    @Override
	public JSONObject toJson(melbeTec.model.geral.Usuario obj) throws Exception {
		JSONObject json = new JSONObject();
		// JSON carries every string as held in the object, not trimmed or upper-cased, so toJson
		// followed by fromJson restores them unchanged, while a value written to the table comes
		// back upper-cased.
		json.put("_id",obj.getId());
		json.put("fk_funcionario",obj.getFk_funcionario());
		json.put("nome",obj.getNome());
		json.put("senha",obj.getSenha());
		json.put("tipo",obj.getTipoInteger());
		json.put("status",obj.getStatusInteger());
		json.put("new_senha",obj.getNew_senha());
		json.put("new_salt",obj.getNew_salt());
		json.put("new_tipo_senha",obj.getNew_tipo_senhaInteger());
		json.put("new_codigo_validacao",obj.getNew_codigo_validacao());
		json.put("codigo_validacao",obj.getCodigo_validacao());
        return json;
    }
    @Override
	public void fromJson(JSONObject json, melbeTec.model.geral.Usuario obj) throws Exception {

		// Only present, non-null keys overwrite fields; a JSON null leaves the previous value in
		// place instead of clearing it.
		if(json.has("_id") && (!json.isNull("_id"))){
			obj.setId(json.getInt("_id"));
		}
		if(json.has("fk_funcionario") && (!json.isNull("fk_funcionario"))){
			obj.setFk_funcionario(json.getInt("fk_funcionario"));
		}
		if(json.has("nome") && (!json.isNull("nome"))){
			obj.setNome(json.getString("nome"));
		}
		if(json.has("senha") && (!json.isNull("senha"))){
			// Read unchanged, with no trimming or case conversion, so a value taken from JSON
			// keeps its case until it is next written to the table.
			obj.setSenha(json.getString("senha"));
		}
		if(json.has("tipo") && (!json.isNull("tipo"))){
			obj.setTipoInteger(json.getInt("tipo"));
		}
		if(json.has("status") && (!json.isNull("status"))){
			obj.setStatusInteger(json.getInt("status"));
		}
		if(json.has("new_senha") && (!json.isNull("new_senha"))){
			obj.setNew_senha(json.getString("new_senha"));
		}
		if(json.has("new_salt") && (!json.isNull("new_salt"))){
			obj.setNew_salt(json.getString("new_salt"));
		}
		if(json.has("new_tipo_senha") && (!json.isNull("new_tipo_senha"))){
			obj.setNew_tipo_senhaInteger(json.getInt("new_tipo_senha"));
		}
		if(json.has("new_codigo_validacao") && (!json.isNull("new_codigo_validacao"))){
			obj.setNew_codigo_validacao(json.getString("new_codigo_validacao"));
		}
		if(json.has("codigo_validacao") && (!json.isNull("codigo_validacao"))){
			// A missing codigo_validacao key leaves the field as it was, so fromJson can update an
			// existing object partially.
			obj.setCodigo_validacao(json.getString("codigo_validacao"));
		}
	}
}
