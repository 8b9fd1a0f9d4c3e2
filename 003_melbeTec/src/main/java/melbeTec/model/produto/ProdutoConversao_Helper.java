/*
 * Converts ProdutoConversao entities to and from produto_conversao rows, JSON and a text form
 * through the ORMEntityHelper callbacks, and the primary-key methods tie the int id to _id. A
 * cursor read, a JSON import and toJson each cover all five fields. ContentValues and the text
 * form leave out operacao, so bindToContentValues never writes that column.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoConversao_Helper implements ORMEntityHelper<ProdutoConversao>{

@Override
public void bindToContentValues(ContentValues cv, ProdutoConversao t) throws Exception {
	cv.put("_id", t.getId());
	
	cv.put("fk_produto_unidade", t.getProdutoUnidadeInteger());
	
	cv.put("fator", t.getFator());
	
	cv.put("fator_conversao", t.getFatorConversao());
	
}

@Override
public void readFromCursor(Cursor cursor,ProdutoConversao t,boolean aplicarValorPadrao)
 throws Exception {
	
	// When the flag is set, no column is read and all five fields, including both factors, are set
	// to zero.
	if (aplicarValorPadrao) {
		t.setId(0);
		t.setProdutoUnidadeInteger(0);
		t.setOperacaoInteger(0);
		t.setFator(0);
		t.setFatorConversao(0);
		
	}else{
		
				int columnIdx = cursor.getColumnIndex("_id");
					// A column missing from the cursor (index -1) leaves its field untouched, so a
					// partial projection overwrites only the columns it selects.
					if(columnIdx != -1){
						t.setId(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fk_produto_unidade");
					if(columnIdx != -1){
						t.setProdutoUnidadeInteger(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("operacao");
					if(columnIdx != -1){
						t.setOperacaoInteger(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fator");
					if(columnIdx != -1){
						// Both factors are read with getFloat, so the column values come back at
						// single precision.
						t.setFator(cursor.getFloat(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fator_conversao");
					if(columnIdx != -1){
						t.setFatorConversao(cursor.getFloat(columnIdx));
						}
					
	}

}

@Override
public String getTableName() {
	return "produto_conversao";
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
public Object getPrimaryKeyValue(ProdutoConversao t) {
	return t.getId();
}

@Override
public void setPrimaryKeyValue(ProdutoConversao t, long primaryKeyValue) {
	// The long key value is narrowed to int to fit the entity's id.
	t.setId((int)primaryKeyValue);
}

@Override
public String getClassAsString(ProdutoConversao t) throws Exception {
	ContentValues cv = new ContentValues();

	cv.put("_id", t.getId() + ";");
	cv.put("fk_produto_unidade", t.getProdutoUnidadeInteger() + ";");
	// Each value becomes text with a trailing ";", so a fator of 12.0 is stored as the string
	// "12.0;".
	cv.put("fator", t.getFator() + ";");
	cv.put("fator_conversao", t.getFatorConversao() + ";");
	return cv.toString();
}

@Override
public JSONObject toJson(ProdutoConversao t) throws Exception {
	final JSONObject entityObject = new JSONObject(); 
	 
	entityObject.put("_id", t.getId());
	entityObject.put("fk_produto_unidade", t.getProdutoUnidadeInteger());
	entityObject.put("fator", t.getFator());
	// operacao is written as its enum ordinal, which requires getOperacao() to be non-null;
	// fromJson reads the number back through setOperacaoInteger.
	entityObject.put("operacao", t.getOperacao().ordinal());
	entityObject.put("fator_conversao", t.getFatorConversao());
	
	 return entityObject;
}

@Override
public void fromJson(JSONObject j, ProdutoConversao t) throws Exception {
	
	if(j.has("_id")){
			// A key that is absent or explicitly null leaves its field unchanged, and every key
			// below follows the same rule.
			if(!j.isNull("_id")){
				t.setId((int)(j.getInt("_id")));
			}
		}
	
	if(j.has("fk_produto_unidade")){
			if(!j.isNull("fk_produto_unidade")){
				t.setProdutoUnidadeInteger((int)(j.getInt("fk_produto_unidade")));
			}
		}
	
	if(j.has("fator")){
			if(!j.isNull("fator")){
				// The JSON double is narrowed to float, so a value such as 0.1 is kept as the
				// nearest float.
				t.setFator((float)(j.getDouble("fator")));
			}
		}
	
	if(j.has("operacao")){
			if(!j.isNull("operacao")){
				t.setOperacaoInteger(j.getInt("operacao"));
			}
		}
	
	if(j.has("fator_conversao")){
			if(!j.isNull("fator_conversao")){
				t.setFatorConversao((float)(j.getDouble("fator_conversao")));
			}
		}

}
}
