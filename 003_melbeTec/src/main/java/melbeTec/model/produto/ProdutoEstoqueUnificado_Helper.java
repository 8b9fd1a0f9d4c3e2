/*
 * Maps a ProdutoEstoqueUnificado between ContentValues, a Cursor and a JSONObject for table
 * produto_ctl_est, using the columns _id, descricao and tipo_custo. The row and string forms trim
 * and upper-case the description. Cursor reads and fromJson set only the fields whose column or
 * key is present, so either can fill an entity in part.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoEstoqueUnificado_Helper implements ORMEntityHelper<ProdutoEstoqueUnificado>{

@Override
public void bindToContentValues(ContentValues cv, ProdutoEstoqueUnificado t) throws Exception {
	cv.put("_id", t.getId());
	
	if(t.getDescricao() != null){		
		cv.put("descricao", t.getDescricao().trim().toUpperCase());
	}else{
		cv.put("descricao", t.getDescricao());
	}
	
	// tipo_custo is stored through getTipoCustoInteger, the same integer form that the string and
	// JSON methods use.
	cv.put("tipo_custo", t.getTipoCustoInteger());
	
}

@Override
public void readFromCursor(Cursor cursor,ProdutoEstoqueUnificado t,boolean aplicarValorPadrao)
 throws Exception {
	
	// With aplicarValorPadrao true, id and tipo_custo become 0 and the cursor is not read.
	if (aplicarValorPadrao) {
		t.setId(0);
		t.setDescricao("");
		t.setTipoCustoInteger(0);
		
	}else{
		
				int columnIdx = cursor.getColumnIndex("_id");
					if(columnIdx != -1){
						t.setId(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("descricao");
					if(columnIdx != -1){
						t.setDescricao(cursor.getString(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("tipo_custo");
					if(columnIdx != -1){
						t.setTipoCustoInteger(cursor.getInt(columnIdx));
						}
					
	}

}

@Override
public String getTableName() {
	return "produto_ctl_est";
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
public Object getPrimaryKeyValue(ProdutoEstoqueUnificado t) {
	return t.getId();
}

@Override
public void setPrimaryKeyValue(ProdutoEstoqueUnificado t, long primaryKeyValue) {
	// Narrowing the long key to int wraps any value above 2147483647.
	t.setId((int)primaryKeyValue);
}

@Override
public String getClassAsString(ProdutoEstoqueUnificado t) throws Exception {
	ContentValues cv = new ContentValues();

	cv.put("_id", t.getId() + ";");
	if(t.getDescricao() != null){
		cv.put("descricao", t.getDescricao().trim()
				.toUpperCase() + ";");
	}
	// Each part ends in ";" and a null description is left out, so the result has two or three
	// entries.
	cv.put("tipo_custo", t.getTipoCustoInteger() + ";");
	return cv.toString();
}

@Override
public JSONObject toJson(ProdutoEstoqueUnificado t) throws Exception {
	final JSONObject entityObject = new JSONObject(); 
	 
	entityObject.put("_id", t.getId());
	entityObject.put("descricao", t.getDescricao());
	entityObject.put("tipo_custo", t.getTipoCustoInteger());
	
	 return entityObject;
}

@Override
public void fromJson(JSONObject j, ProdutoEstoqueUnificado t) throws Exception {
	
	if(j.has("_id")){
			if(!j.isNull("_id")){
				t.setId((int)(j.getInt("_id")));
			}
		}
	
	if(j.has("descricao")){
			if(!j.isNull("descricao")){
				t.setDescricao(j.getString("descricao"));
			}
		}
	
	if(j.has("tipo_custo")){
			if(!j.isNull("tipo_custo")){
				// getInt reads the cost type as the JSON sends it; a missing or null key keeps the
				// current value.
				t.setTipoCustoInteger((int)(j.getInt("tipo_custo")));
			}
		}

}
}
