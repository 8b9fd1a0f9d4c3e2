/*
 * Maps ProdutoGradeItem to and from ContentValues, Cursor rows, JSON and a ";"-delimited string
 * using the columns _id, fk_produto and fk_produto_grade. The product column goes through
 * setProdutoInteger, so reading it also loads that product. The grade column only sets the id on
 * the item's existing ProdutoGrade object, without loading the grade.
 */
package br.com.syrotix.produtograde;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoGradeItem_Helper implements
		ORMEntityHelper<ProdutoGradeItem> {

	@Override
	public void bindToContentValues(ContentValues values,
			ProdutoGradeItem object) throws Exception {
		values.put("_id", object.getId());
		values.put("fk_produto", object.getProdutoInteger());
		values.put("fk_produto_grade",
				object.getProdutoGradeInteger());
	}

	@Override
	public void readFromCursor(Cursor cursor, ProdutoGradeItem object,
			boolean aLoadDefault) throws Exception {
		int cellIndex;
		if (aLoadDefault) {
			object.setId(0);
			// The default product goes through setProdutoInteger, so it attempts a product load
			// with id 0 rather than just clearing the field.
			object.setProdutoInteger(0);
			object.getProdutoGrade().setId(0);
		} else {
			// A column missing from the cursor is skipped, and the object keeps its current value
			// for it.
			if ((cellIndex = cursor.getColumnIndex("_id")) != -1)
				object.setId(cursor.getInt(cellIndex));
			if ((cellIndex = cursor.getColumnIndex("fk_produto")) != -1)
				object.setProdutoInteger(cursor.getInt(cellIndex));
			if ((cellIndex = cursor.getColumnIndex("fk_produto_grade")) != -1)
				object.getProdutoGrade().setId(cursor.getInt(cellIndex));
		}
	}

	public String getTableName() {
		return "produto_grade_item";
	}

	public String getSqlConsulta() {
		return "";
	}

	public String getPrimaryKeyColumnName() {
		return "_id";
	}

	@Override
	public Object getPrimaryKeyValue(ProdutoGradeItem obj) {
		return obj.getId();
	}

	@Override
	public void setPrimaryKeyValue(ProdutoGradeItem obj, long pk_value) {
		// The long is narrowed to int, so values beyond the int range wrap around.
		obj.setId((int) pk_value);
	}

	@Override
	public String getClassAsString(ProdutoGradeItem obj) throws Exception {
		String separador = ";";
		ContentValues values = new ContentValues();
		// Each value has ";" appended; a null from getProdutoInteger or getProdutoGradeInteger
		// becomes the text "null;".
		values.put("_id", obj.getId() + separador);
		values.put("fk_produto", obj.getProdutoInteger()
				+ separador);
		values.put("fk_produto_grade", obj.getProdutoGradeInteger()
				+ separador);
		return values.toString();
	}

	@Override
	public JSONObject toJson(ProdutoGradeItem object) throws Exception {
		JSONObject json = new JSONObject();
		// Only _id and fk_produto are written here. A null product id removes the key, because
		// JSONObject.put with a null value drops the mapping.
		json.put("_id", object.getId());
		json.put("fk_produto", object.getProdutoInteger());
		return json;
	}

	@Override
	public void fromJson(JSONObject json, ProdutoGradeItem anObject)
			throws Exception {
		// Missing keys and JSON null values are skipped, leaving the object's field as it was.
		if (json.has("_id")
				&& !json.isNull("_id"))
			anObject.setId(json.getInt("_id"));
		if (json.has("fk_produto")
				&& !json.isNull("fk_produto"))
			anObject.setProdutoInteger(json.getInt("fk_produto"));
		if (json.has("fk_produto_grade")
				&& !json.isNull("fk_produto_grade"))
			anObject.getProdutoGrade().setId(json.getInt("fk_produto_grade"));
	}
}
