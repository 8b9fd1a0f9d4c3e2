/*
 * Converts ProdutoCodigoCaixa entities to and from produto_codigo_caixa rows, JSON and a text form
 * through the ORMEntityHelper callbacks, and the primary-key methods tie the int id to _id. Each
 * direction uses a different set of columns: a cursor read fills up to six fields, ContentValues
 * carry only _id and fator_conversao, and JSON carries _id, operacao and fator_conversao.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoCodigoCaixa_Helper implements ORMEntityHelper<ProdutoCodigoCaixa>{

@Override
public void bindToContentValues(ContentValues cv, ProdutoCodigoCaixa t) throws Exception {
	cv.put("_id", t.getId());
	
	cv.put("fator_conversao", t.getFatorConversao());
	
}

@Override
public void readFromCursor(Cursor cursor,ProdutoCodigoCaixa t,boolean aplicarValorPadrao)
 throws Exception {
	
	// When the flag is set, the cursor is not read at all and every field is reset to zero, which
	// gives a blank entity.
	if (aplicarValorPadrao) {
		t.setId(0);
		t.setCodigoBarraCaixaInteger(0);
		t.setCodigoBarraProdutoInteger(0);
		t.setProdutoUnidadeInteger(0);
		t.setOperacaoInteger(0);
		t.setFatorConversao(0);
		
	}else{
		
				int columnIdx = cursor.getColumnIndex("_id");
					// getColumnIndex gives -1 for a column that is not in the projection, and that
					// field then keeps its current value; a cursor with only _id and operacao sets
					// just those two fields.
					if(columnIdx != -1){
						t.setId(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fk_cod_bar_caixa");
					if(columnIdx != -1){
						t.setCodigoBarraCaixaInteger(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fk_cod_bar_produto");
					if(columnIdx != -1){
						t.setCodigoBarraProdutoInteger(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fk_unidade_caixa");
					if(columnIdx != -1){
						t.setProdutoUnidadeInteger(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("operacao");
					if(columnIdx != -1){
						t.setOperacaoInteger(cursor.getInt(columnIdx));
						}
					
				columnIdx = cursor.getColumnIndex("fator_conversao");
					if(columnIdx != -1){
						t.setFatorConversao(cursor.getFloat(columnIdx));
						}
					
	}

}

@Override
public String getTableName() {
	return "produto_codigo_caixa";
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
public Object getPrimaryKeyValue(ProdutoCodigoCaixa t) {
	return t.getId();
}

@Override
public void setPrimaryKeyValue(ProdutoCodigoCaixa t, long primaryKeyValue) {
	// The key value arrives as a long and is narrowed to int to fit the entity's id.
	t.setId((int)primaryKeyValue);
}

@Override
public String getClassAsString(ProdutoCodigoCaixa t) throws Exception {
	ContentValues cv = new ContentValues();

	cv.put("_id", t.getId() + ";");
	cv.put("fator_conversao", t.getFatorConversao() + ";");
	return cv.toString();
}

@Override
public JSONObject toJson(ProdutoCodigoCaixa t) throws Exception {
	final JSONObject entityObject = new JSONObject(); 
	 
	entityObject.put("_id", t.getId());
	// operacao is stored as its enum ordinal, so getOperacao() must not return null, and
	// reordering the enum constants changes the stored numbers.
	entityObject.put("operacao", t.getOperacao().ordinal());
	entityObject.put("fator_conversao", t.getFatorConversao());
	
	 return entityObject;
}

@Override
public void fromJson(JSONObject j, ProdutoCodigoCaixa t) throws Exception {
	
	if(j.has("_id")){
			// A key that is absent or explicitly null leaves its field unchanged, and the keys
			// below follow the same rule.
			if(!j.isNull("_id")){
				t.setId((int)(j.getInt("_id")));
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
