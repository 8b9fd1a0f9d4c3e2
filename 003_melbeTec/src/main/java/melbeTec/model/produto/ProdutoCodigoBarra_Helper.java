/*
 * Maps a ProdutoCodigoBarra to and from a ContentValues row, a Cursor row and a JSONObject for
 * table produto_codigo_barra, using the columns _id, codigo_barra and fk_produto. The database and
 * string forms trim and upper-case the barcode, but the JSON forms carry it as is, so one entity
 * can differ in case between those forms.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoCodigoBarra_Helper implements ORMEntityHelper<ProdutoCodigoBarra>{

@Override
public void bindToContentValues(ContentValues cv, ProdutoCodigoBarra t) throws Exception {
	cv.put("_id", t.getId());
	
	// A non-null code such as "  ab12 " is stored as "AB12"; a null code takes the else branch and
	// is stored as null.
	if(t.getCodigoBarra() != null){		
		cv.put("codigo_barra", t.getCodigoBarra().trim().toUpperCase());
	}else{
		cv.put("codigo_barra", t.getCodigoBarra());
	}
	
	cv.put("fk_produto", t.getFk_Produto());
}

@Override
public void readFromCursor(Cursor cursor,ProdutoCodigoBarra t,boolean aplicarValorPadrao)
 throws Exception {
	
	// With aplicarValorPadrao set, the cursor is not read at all and the entity is reset to its
	// defaults.
	if (aplicarValorPadrao) {
		t.setId(0);
		t.setCodigoBarra("");
		t.setFk_Produto(0);
		
	}else{
		
				int columnIdx = cursor.getColumnIndex("_id");
					// getColumnIndex gives -1 for a column the cursor does not hold, and the field
					// then keeps its prior value.
					if(columnIdx != -1){
						t.setId(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("codigo_barra");
					if(columnIdx != -1){
						t.setCodigoBarra(cursor.getString(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fk_produto");
					if(columnIdx != -1){
						t.setFk_Produto(cursor.getInt(columnIdx));
						}
					
	}

}

@Override
public String getTableName() {
	return "produto_codigo_barra";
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
public Object getPrimaryKeyValue(ProdutoCodigoBarra t) {
	return t.getId();
}

@Override
public void setPrimaryKeyValue(ProdutoCodigoBarra t, long primaryKeyValue) {
	// Narrowing to int keeps the low 32 bits, so a key above 2147483647 wraps around.
	t.setId((int)primaryKeyValue);
}

@Override
public String getClassAsString(ProdutoCodigoBarra t) throws Exception {
	ContentValues cv = new ContentValues();

	cv.put("_id", t.getId() + ";");
	if(t.getCodigoBarra() != null){
		cv.put("codigo_barra", t.getCodigoBarra().trim()
				.toUpperCase() + ";");
	}
	cv.put("fk_produto", t.getFk_Produto() + ";");
	return cv.toString();
}

@Override
public JSONObject toJson(ProdutoCodigoBarra t) throws Exception {
	final JSONObject entityObject = new JSONObject(); 
	 
	entityObject.put("_id", t.getId());
	entityObject.put("codigo_barra", t.getCodigoBarra());
	entityObject.put("fk_produto", t.getFk_Produto());
	
	 return entityObject;
}

@Override
public void fromJson(JSONObject j, ProdutoCodigoBarra t) throws Exception {
	
	// A missing key or a JSON null leaves the field unchanged, so a partial object updates only
	// the fields it carries.
	if(j.has("_id")){
			if(!j.isNull("_id")){
				t.setId((int)(j.getInt("_id")));
			}
		}
	
	if(j.has("codigo_barra")){
			if(!j.isNull("codigo_barra")){
				t.setCodigoBarra(j.getString("codigo_barra"));
			}
		}
	
	if(j.has("fk_produto")){
			if(!j.isNull("fk_produto")){
				t.setFk_Produto((int)(j.getInt("fk_produto")));
			}
		}

}
}
