/*
 * Maps LayoutItem beans to and from the layout_item table, cursor rows and JSON for the
 * ORMEntityHelper interface. bindToContentValues and readFromCursor form the database path. On
 * that path text fields are trimmed and uppercased on write, and the print flag is stored as the
 * letter S or N. getClassAsString builds a text dump that normalises text the same way. toJson and
 * fromJson form a separate path that keeps text exactly as the bean holds it and sends the flag as
 * a JSON boolean. A bean stored in the database and read back can therefore differ in case and
 * spacing from one sent through JSON.
 */
package melbeTec.bluetooth.layout;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class LayoutItem_Helper implements ORMEntityHelper<LayoutItem> {
	/**
	 * Puts all twelve columns, _id included. A bean whose id is still 0 is written with that 0
	 * rather than leaving the key out.
	 */
	@Override
	public void bindToContentValues(ContentValues values, LayoutItem bean) throws Exception {
		values.put("_id", bean.getId());
		values.put("fk_layout", bean.getLayoutInteger());
		values.put("tipocampo", bean.getTipoCampoInteger());
		values.put("secao", bean.getSecaoInteger());
		values.put("linha", bean.getLinha());
		values.put("coluna", bean.getColuna());
		String valueDESCRICAO = bean.getDescricao();
		// A null description stays null and is stored as SQL NULL. Otherwise "  total " becomes
		// "TOTAL". toUpperCase without a locale uses the device's default locale.
		if (valueDESCRICAO != null) {
			valueDESCRICAO = valueDESCRICAO.trim().toUpperCase();
		}
		values.put("descricao", valueDESCRICAO);
		String valueCAMPO = bean.getCampo();
		if (valueCAMPO != null) {
			valueCAMPO = valueCAMPO.trim().toUpperCase();
		}
		values.put("campo", valueCAMPO);
		values.put("tamanho_maximo", bean.getTamanhoMaximo());
		// The boolean is stored as text: true gives "S" and false gives "N". readFromCursor
		// decodes this letter back into the flag.
		values.put("imprime", bean.getImprime() ? "S" : "N");
		values.put("fonte", bean.getFonteInteger());
		values.put("opcao", bean.getOpcaoInteger());
	}

	@Override
	public void readFromCursor(Cursor cursor, LayoutItem bean, boolean setDefaultValues) throws Exception {
		// With setDefaultValues true the cursor is never touched, so it may even be null. Every
		// field is then reset to zero, empty text or false.
		if (setDefaultValues) {
			bean.setId(0);
			bean.setLayoutInteger(0);
			bean.setTipoCampoInteger(0);
			bean.setSecaoInteger(0);
			bean.setLinha(0);
			bean.setColuna(0);
			bean.setDescricao("");
			bean.setCampo("");
			bean.setTamanhoMaximo(0);
			bean.setImprime(false);
			bean.setFonteInteger(0);
			bean.setOpcaoInteger(0);
		} else {
			int indexID = cursor.getColumnIndex("_id");
			// getColumnIndex returns -1 when the column is not in the cursor's projection. In that
			// case the field keeps its current value instead of being reset, so a query with fewer
			// columns leaves the rest of the bean unchanged.
			if (indexID != -1) {
				bean.setId(cursor.getInt(indexID));
			}
			int indexFK_LAYOUT = cursor.getColumnIndex("fk_layout");
			if (indexFK_LAYOUT != -1) {
				bean.setLayoutInteger(cursor.getInt(indexFK_LAYOUT));
			}
			int indexTIPOCAMPO = cursor.getColumnIndex("tipocampo");
			if (indexTIPOCAMPO != -1) {
				bean.setTipoCampoInteger(cursor.getInt(indexTIPOCAMPO));
			}
			int indexSECAO = cursor.getColumnIndex("secao");
			if (indexSECAO != -1) {
				bean.setSecaoInteger(cursor.getInt(indexSECAO));
			}
			int indexLINHA = cursor.getColumnIndex("linha");
			if (indexLINHA != -1) {
				bean.setLinha(cursor.getInt(indexLINHA));
			}
			int indexCOLUNA = cursor.getColumnIndex("coluna");
			if (indexCOLUNA != -1) {
				bean.setColuna(cursor.getInt(indexCOLUNA));
			}
			int indexDESCRICAO = cursor.getColumnIndex("descricao");
			if (indexDESCRICAO != -1) {
				bean.setDescricao(cursor.getString(indexDESCRICAO));
			}
			int indexCAMPO = cursor.getColumnIndex("campo");
			if (indexCAMPO != -1) {
				bean.setCampo(cursor.getString(indexCAMPO));
			}
			int indexTAMANHO_MAXIMO = cursor.getColumnIndex("tamanho_maximo");
			if (indexTAMANHO_MAXIMO != -1) {
				bean.setTamanhoMaximo(cursor.getInt(indexTAMANHO_MAXIMO));
			}
			int indexIMPRIME = cursor.getColumnIndex("imprime");
			if (indexIMPRIME != -1) {
				String valueIMPRIME = cursor.getString(indexIMPRIME);
				// Only "S" or "s" counts as true. "N", null and any other text all give false.
				bean.setImprime(valueIMPRIME != null && valueIMPRIME.equalsIgnoreCase("S"));
			}
			int indexFONTE = cursor.getColumnIndex("fonte");
			if (indexFONTE != -1) {
				bean.setFonteInteger(cursor.getInt(indexFONTE));
			}
			int indexOPCAO = cursor.getColumnIndex("opcao");
			if (indexOPCAO != -1) {
				bean.setOpcaoInteger(cursor.getInt(indexOPCAO));
			}
		}
	}

	@Override
	public String getTableName() {
		return "layout_item";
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
	public Object getPrimaryKeyValue(LayoutItem entity) {
		return entity.getId();
	}

	@Override
	public void setPrimaryKeyValue(LayoutItem entity, long newPrimaryKeyValue) {
		// The long key is narrowed to int. 42 stays 42, but 2147483648 would wrap to -2147483648.
		entity.setId((int) newPrimaryKeyValue);
	}

	@Override
	public String getClassAsString(LayoutItem bean) throws Exception {
		// Each value becomes a string ending in ";", so id 7 gives "7;" and a true flag gives
		// "S;". A null description or campo leaves its key out entirely.
		ContentValues values = new ContentValues();
		values.put("_id", bean.getId() + ";");
		values.put("fk_layout", bean.getLayoutInteger() + ";");
		values.put("tipocampo", bean.getTipoCampoInteger() + ";");
		values.put("secao", bean.getSecaoInteger() + ";");
		values.put("linha", bean.getLinha() + ";");
		values.put("coluna", bean.getColuna() + ";");
		String valueDESCRICAO = bean.getDescricao();
		if (valueDESCRICAO != null) {
			valueDESCRICAO = valueDESCRICAO.trim().toUpperCase();
			values.put("descricao", valueDESCRICAO + ";");
		}
		String valueCAMPO = bean.getCampo();
		if (valueCAMPO != null) {
			valueCAMPO = valueCAMPO.trim().toUpperCase();
			values.put("campo", valueCAMPO + ";");
		}
		values.put("tamanho_maximo", bean.getTamanhoMaximo() + ";");
		values.put("imprime", (bean.getImprime() ? "S" : "N") + ";");
		values.put("fonte", bean.getFonteInteger() + ";");
		values.put("opcao", bean.getOpcaoInteger() + ";");
		return values.toString();
	}

	@Override
	public JSONObject toJson(LayoutItem entity) throws Exception {
		// Text goes out untrimmed and with its original case, and imprime goes out as true or
		// false. A null string removes the key, because org.json's put with a null value deletes
		// the name.
		JSONObject json = new JSONObject();
		json.put("_id", entity.getId());
		json.put("fk_layout", entity.getLayoutInteger());
		json.put("tipocampo", entity.getTipoCampoInteger());
		json.put("secao", entity.getSecaoInteger());
		json.put("linha", entity.getLinha());
		json.put("coluna", entity.getColuna());
		json.put("descricao", entity.getDescricao());
		json.put("campo", entity.getCampo());
		json.put("tamanho_maximo", entity.getTamanhoMaximo());
		json.put("imprime", entity.getImprime());
		json.put("fonte", entity.getFonteInteger());
		json.put("opcao", entity.getOpcaoInteger());
		return json;
	}

	@Override
	public void fromJson(JSONObject jsonObject, LayoutItem bean) throws Exception {
		// A key that is missing or JSON null leaves its field untouched. getInt truncates 3.9 to 3
		// and throws JSONException for text such as "abc".
		if (jsonObject.has("_id") && !jsonObject.isNull("_id")) {
			bean.setId(jsonObject.getInt("_id"));
		}
		if (jsonObject.has("fk_layout") && !jsonObject.isNull("fk_layout")) {
			bean.setLayoutInteger(jsonObject.getInt("fk_layout"));
		}
		if (jsonObject.has("tipocampo") && !jsonObject.isNull("tipocampo")) {
			bean.setTipoCampoInteger(jsonObject.getInt("tipocampo"));
		}
		if (jsonObject.has("secao") && !jsonObject.isNull("secao")) {
			bean.setSecaoInteger(jsonObject.getInt("secao"));
		}
		if (jsonObject.has("linha") && !jsonObject.isNull("linha")) {
			bean.setLinha(jsonObject.getInt("linha"));
		}
		if (jsonObject.has("coluna") && !jsonObject.isNull("coluna")) {
			bean.setColuna(jsonObject.getInt("coluna"));
		}
		if (jsonObject.has("descricao") && !jsonObject.isNull("descricao")) {
			bean.setDescricao(jsonObject.getString("descricao"));
		}
		if (jsonObject.has("campo") && !jsonObject.isNull("campo")) {
			bean.setCampo(jsonObject.getString("campo"));
		}
		if (jsonObject.has("tamanho_maximo") && !jsonObject.isNull("tamanho_maximo")) {
			bean.setTamanhoMaximo(jsonObject.getInt("tamanho_maximo"));
		}
		if (jsonObject.has("imprime") && !jsonObject.isNull("imprime")) {
			// getBoolean accepts true, false or those words as strings. It does not accept the S/N
			// letters used in the database column.
			bean.setImprime(jsonObject.getBoolean("imprime"));
		}
		if (jsonObject.has("fonte") && !jsonObject.isNull("fonte")) {
			bean.setFonteInteger(jsonObject.getInt("fonte"));
		}
		if (jsonObject.has("opcao") && !jsonObject.isNull("opcao")) {
			bean.setOpcaoInteger(jsonObject.getInt("opcao"));
		}
	}
}
