/*
 * Maps a ProdutoCor, which holds an id and a descricao, between ContentValues, a Cursor and a
 * JSONObject for table produto_cor. bindToContentValues and getClassAsString store the description
 * trimmed and upper-cased, while toJson sends it as the entity holds it.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoCor_Helper implements ORMEntityHelper<ProdutoCor>{

@Override
public void bindToContentValues(ContentValues cv, ProdutoCor t) throws Exception {
	cv.put("_id", t.getId());
	
	// A description such as " azul " is stored as "AZUL"; a null is stored as null rather than
	// skipped.
	if(t.getDescricao() != null){		
		cv.put("descricao", t.getDescricao().trim().toUpperCase());
	}else{
		cv.put("descricao", t.getDescricao());
	}
	
}

@Override
public void readFromCursor(Cursor cursor,ProdutoCor t,boolean aplicarValorPadrao)
 throws Exception {
	
	if (aplicarValorPadrao) {
		t.setId(0);
		t.setDescricao("");
		
	}else{
		
				int columnIdx = cursor.getColumnIndex("_id");
					if(columnIdx != -1){
						t.setId(cursor.getInt(columnIdx));
						}
					
				// The column is applied only when getColumnIndex finds it; otherwise the
				// description keeps its prior value.
				columnIdx = cursor.getColumnIndex("descricao");
					if(columnIdx != -1){
						t.setDescricao(cursor.getString(columnIdx));
						}
					
	}

}

@Override
public String getTableName() {
	return "produto_cor";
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
public Object getPrimaryKeyValue(ProdutoCor t) {
	return t.getId();
}

@Override
public void setPrimaryKeyValue(ProdutoCor t, long primaryKeyValue) {
	t.setId((int)primaryKeyValue);
}

@Override
public String getClassAsString(ProdutoCor t) throws Exception {
	ContentValues cv = new ContentValues();

	cv.put("_id", t.getId() + ";");
	// A null description is left out of the string, while _id is always written with a ";" suffix.
	if(t.getDescricao() != null){
		cv.put("descricao", t.getDescricao().trim()
				.toUpperCase() + ";");
	}
	return cv.toString();
}

@Override
public JSONObject toJson(ProdutoCor t) throws Exception {
	final JSONObject entityObject = new JSONObject(); 
	 
	entityObject.put("_id", t.getId());
	// On Android, JSONObject.put with a null value removes the key, so a null description is
	// absent from the JSON rather than written as null.
	entityObject.put("descricao", t.getDescricao());
	
	 return entityObject;
}

@Override
public void fromJson(JSONObject j, ProdutoCor t) throws Exception {
	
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

}
}
