/*
 * Maps Layout beans to and from the layout table, cursor rows and JSON, with the same read and
 * write split as the item helper. The description is trimmed and uppercased only on the database
 * write and in getClassAsString. largura and comprimento are the only floating-point fields. In
 * the database they go through getFloat, while in JSON they are widened to double on output and
 * narrowed back to float on input, which can change their decimal text along the way.
 */
package melbeTec.bluetooth.layout;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class Layout_Helper implements ORMEntityHelper<Layout> {
	@Override
	public void bindToContentValues(ContentValues values, Layout bean) throws Exception {
		// All ten columns are written, _id included, so an unsaved bean carries id 0.
		values.put("_id", bean.getId());
		values.put("tipo", bean.getTipoInteger());
		String valueDESCRICAO = bean.getDescricao();
		// A null description is kept as NULL. Otherwise "  a4 etiqueta " is stored as "A4
		// ETIQUETA".
		if (valueDESCRICAO != null) {
			valueDESCRICAO = valueDESCRICAO.trim().toUpperCase();
		}
		values.put("descricao", valueDESCRICAO);
		values.put("quant_linhas", bean.getQuantidadeLinhas());
		values.put("quant_colunas", bean.getQuantidadeColunas());
		values.put("quant_lpp", bean.getQuantidadeLPP());
		values.put("fonte", bean.getFonteInteger());
		values.put("largura", bean.getLargura());
		values.put("comprimento", bean.getComprimento());
		values.put("ordem", bean.getOrdemInteger());
	}

	@Override
	public void readFromCursor(Cursor cursor, Layout bean, boolean setDefaultValues) throws Exception {
		// This branch ignores the cursor. Both floats are set to 0.0F and the description becomes
		// empty text rather than null.
		if (setDefaultValues) {
			bean.setId(0);
			bean.setTipoInteger(0);
			bean.setDescricao("");
			bean.setQuantidadeLinhas(0);
			bean.setQuantidadeColunas(0);
			bean.setQuantidadeLPP(0);
			bean.setFonteInteger(0);
			bean.setLargura(0.0F);
			bean.setComprimento(0.0F);
			bean.setOrdemInteger(0);
		} else {
			int indexID = cursor.getColumnIndex("_id");
			// Every lookup skips columns the cursor does not contain. A query listing only _id and
			// descricao leaves the sizes and counts of the bean untouched.
			if (indexID != -1) {
				bean.setId(cursor.getInt(indexID));
			}
			int indexTIPO = cursor.getColumnIndex("tipo");
			if (indexTIPO != -1) {
				bean.setTipoInteger(cursor.getInt(indexTIPO));
			}
			int indexDESCRICAO = cursor.getColumnIndex("descricao");
			if (indexDESCRICAO != -1) {
				bean.setDescricao(cursor.getString(indexDESCRICAO));
			}
			int indexQUANT_LINHAS = cursor.getColumnIndex("quant_linhas");
			if (indexQUANT_LINHAS != -1) {
				bean.setQuantidadeLinhas(cursor.getInt(indexQUANT_LINHAS));
			}
			int indexQUANT_COLUNAS = cursor.getColumnIndex("quant_colunas");
			if (indexQUANT_COLUNAS != -1) {
				bean.setQuantidadeColunas(cursor.getInt(indexQUANT_COLUNAS));
			}
			int indexQUANT_LPP = cursor.getColumnIndex("quant_lpp");
			if (indexQUANT_LPP != -1) {
				bean.setQuantidadeLPP(cursor.getInt(indexQUANT_LPP));
			}
			int indexFONTE = cursor.getColumnIndex("fonte");
			if (indexFONTE != -1) {
				bean.setFonteInteger(cursor.getInt(indexFONTE));
			}
			int indexLARGURA = cursor.getColumnIndex("largura");
			if (indexLARGURA != -1) {
				// getFloat reads the stored number as float. A value stored with more precision
				// than float holds is rounded, so 58.123456789 comes back as about 58.123455.
				bean.setLargura(cursor.getFloat(indexLARGURA));
			}
			int indexCOMPRIMENTO = cursor.getColumnIndex("comprimento");
			if (indexCOMPRIMENTO != -1) {
				bean.setComprimento(cursor.getFloat(indexCOMPRIMENTO));
			}
			int indexORDEM = cursor.getColumnIndex("ordem");
			if (indexORDEM != -1) {
				bean.setOrdemInteger(cursor.getInt(indexORDEM));
			}
		}
	}

	@Override
	public String getTableName() {
		return "layout";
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
	public Object getPrimaryKeyValue(Layout entity) {
		return entity.getId();
	}

	@Override
	public void setPrimaryKeyValue(Layout entity, long newPrimaryKeyValue) {
		// Keys beyond int range wrap under this cast. For example, 2147483648 becomes -2147483648.
		entity.setId((int) newPrimaryKeyValue);
	}

	@Override
	public String getClassAsString(Layout bean) throws Exception {
		ContentValues values = new ContentValues();
		values.put("_id", bean.getId() + ";");
		values.put("tipo", bean.getTipoInteger() + ";");
		// Only the description is normalised. Numbers are appended with ";" as Java prints them,
		// so a width of 58 becomes "58.0;".
		String valueDESCRICAO = bean.getDescricao();
		if (valueDESCRICAO != null) {
			valueDESCRICAO = valueDESCRICAO.trim().toUpperCase();
			values.put("descricao", valueDESCRICAO + ";");
		}
		values.put("quant_linhas", bean.getQuantidadeLinhas() + ";");
		values.put("quant_colunas", bean.getQuantidadeColunas() + ";");
		values.put("quant_lpp", bean.getQuantidadeLPP() + ";");
		values.put("fonte", bean.getFonteInteger() + ";");
		values.put("largura", bean.getLargura() + ";");
		values.put("comprimento", bean.getComprimento() + ";");
		values.put("ordem", bean.getOrdemInteger() + ";");
		return values.toString();
	}

	@Override
	public JSONObject toJson(Layout entity) throws Exception {
		JSONObject json = new JSONObject();
		json.put("_id", entity.getId());
		json.put("tipo", entity.getTipoInteger());
		json.put("descricao", entity.getDescricao());
		json.put("quant_linhas", entity.getQuantidadeLinhas());
		json.put("quant_colunas", entity.getQuantidadeColunas());
		json.put("quant_lpp", entity.getQuantidadeLPP());
		json.put("fonte", entity.getFonteInteger());
		// The float is widened to double on the way into the JSON. For example, 0.1F is written as
		// 0.10000000149011612. NaN or an infinite width makes put throw JSONException.
		json.put("largura", entity.getLargura());
		json.put("comprimento", entity.getComprimento());
		json.put("ordem", entity.getOrdemInteger());
		return json;
	}

	@Override
	public void fromJson(JSONObject jsonObject, Layout bean) throws Exception {
		if (jsonObject.has("_id") && !jsonObject.isNull("_id")) {
			bean.setId(jsonObject.getInt("_id"));
		}
		if (jsonObject.has("tipo") && !jsonObject.isNull("tipo")) {
			bean.setTipoInteger(jsonObject.getInt("tipo"));
		}
		if (jsonObject.has("descricao") && !jsonObject.isNull("descricao")) {
			bean.setDescricao(jsonObject.getString("descricao"));
		}
		if (jsonObject.has("quant_linhas") && !jsonObject.isNull("quant_linhas")) {
			bean.setQuantidadeLinhas(jsonObject.getInt("quant_linhas"));
		}
		if (jsonObject.has("quant_colunas") && !jsonObject.isNull("quant_colunas")) {
			bean.setQuantidadeColunas(jsonObject.getInt("quant_colunas"));
		}
		if (jsonObject.has("quant_lpp") && !jsonObject.isNull("quant_lpp")) {
			bean.setQuantidadeLPP(jsonObject.getInt("quant_lpp"));
		}
		if (jsonObject.has("fonte") && !jsonObject.isNull("fonte")) {
			bean.setFonteInteger(jsonObject.getInt("fonte"));
		}
		if (jsonObject.has("largura") && !jsonObject.isNull("largura")) {
			// Narrowing back to float restores the original value, so 0.10000000149011612 becomes
			// 0.1F again. getDouble also parses numeric strings such as "58.5".
			bean.setLargura((float) jsonObject.getDouble("largura"));
		}
		if (jsonObject.has("comprimento") && !jsonObject.isNull("comprimento")) {
			bean.setComprimento((float) jsonObject.getDouble("comprimento"));
		}
		if (jsonObject.has("ordem") && !jsonObject.isNull("ordem")) {
			// A missing or null ordem keeps the current value. getInt truncates any fractional
			// part.
			bean.setOrdemInteger(jsonObject.getInt("ordem"));
		}
	}
}
