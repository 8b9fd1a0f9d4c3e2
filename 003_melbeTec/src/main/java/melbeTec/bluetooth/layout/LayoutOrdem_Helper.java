/*
 * Maps LayoutOrdem beans, four integer fields keyed by _id, to and from the layout_order table,
 * cursor rows and JSON. It follows the same pattern as the item and layout helpers, but there is
 * no text to normalise and no flag to encode. Because of that, the database path and the JSON path
 * carry identical values.
 */
package melbeTec.bluetooth.layout;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class LayoutOrdem_Helper implements ORMEntityHelper<LayoutOrdem> {
	@Override
	public void bindToContentValues(ContentValues values, LayoutOrdem bean) throws Exception {
		// Writes the key too, so a bean with id 0 is written with _id 0.
		values.put("_id", bean.getId());
		values.put("fk_layout", bean.getLayoutInteger());
		values.put("secao", bean.getSecaoInteger());
		values.put("ordem", bean.getOrdem());
	}

	@Override
	public void readFromCursor(Cursor cursor, LayoutOrdem bean, boolean setDefaultValues) throws Exception {
		// The defaults branch never reads the cursor and zeroes all four fields.
		if (setDefaultValues) {
			bean.setId(0);
			bean.setLayoutInteger(0);
			bean.setSecaoInteger(0);
			bean.setOrdem(0);
		} else {
			int indexID = cursor.getColumnIndex("_id");
			// A column missing from the projection, where the index is -1, leaves that field as it
			// was. A partial query therefore only overwrites what it selected.
			if (indexID != -1) {
				bean.setId(cursor.getInt(indexID));
			}
			int indexFK_LAYOUT = cursor.getColumnIndex("fk_layout");
			if (indexFK_LAYOUT != -1) {
				bean.setLayoutInteger(cursor.getInt(indexFK_LAYOUT));
			}
			int indexSECAO = cursor.getColumnIndex("secao");
			if (indexSECAO != -1) {
				bean.setSecaoInteger(cursor.getInt(indexSECAO));
			}
			int indexORDEM = cursor.getColumnIndex("ordem");
			if (indexORDEM != -1) {
				bean.setOrdem(cursor.getInt(indexORDEM));
			}
		}
	}

	@Override
	public String getTableName() {
		return "layout_ordem";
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
	public Object getPrimaryKeyValue(LayoutOrdem entity) {
		return entity.getId();
	}

	@Override
	public void setPrimaryKeyValue(LayoutOrdem entity, long newPrimaryKeyValue) {
		// The narrowing cast keeps keys up to 2147483647 unchanged. Larger keys wrap to negative
		// ints.
		entity.setId((int) newPrimaryKeyValue);
	}

	@Override
	public String getClassAsString(LayoutOrdem bean) throws Exception {
		// Produces entries such as _id=3; and ordem=12; from a fresh ContentValues whose values
		// are all strings.
		ContentValues values = new ContentValues();
		values.put("_id", bean.getId() + ";");
		values.put("fk_layout", bean.getLayoutInteger() + ";");
		values.put("secao", bean.getSecaoInteger() + ";");
		values.put("ordem", bean.getOrdem() + ";");
		return values.toString();
	}

	@Override
	public JSONObject toJson(LayoutOrdem entity) throws Exception {
		JSONObject json = new JSONObject();
		json.put("_id", entity.getId());
		json.put("fk_layout", entity.getLayoutInteger());
		json.put("secao", entity.getSecaoInteger());
		json.put("ordem", entity.getOrdem());
		return json;
	}

	@Override
	public void fromJson(JSONObject jsonObject, LayoutOrdem bean) throws Exception {
		// A key that is absent or JSON null keeps the current value. Non-integer numbers are
		// truncated by getInt, so 2.5 becomes 2.
		if (jsonObject.has("_id") && !jsonObject.isNull("_id")) {
			bean.setId(jsonObject.getInt("_id"));
		}
		if (jsonObject.has("fk_layout") && !jsonObject.isNull("fk_layout")) {
			bean.setLayoutInteger(jsonObject.getInt("fk_layout"));
		}
		if (jsonObject.has("secao") && !jsonObject.isNull("secao")) {
			bean.setSecaoInteger(jsonObject.getInt("secao"));
		}
		if (jsonObject.has("ordem") && !jsonObject.isNull("ordem")) {
			bean.setOrdem(jsonObject.getInt("ordem"));
		}
	}
}
