/*
 * Maps a CadastroNegativacao to and from ContentValues rows of the "cadastro_negativacao" table
 * keyed by "_id", Cursor rows and JSONObject values. The text column is trimmed and uppercased on
 * the way to the database, and fields are read only when their column or key exists. The data_hora
 * timestamp is written as text by FuncoesUteis.fastFormatDateTime and read back with
 * fastParseDateTime, on both the database and the JSON paths.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class CadastroNegativacao_Helper implements ORMEntityHelper<CadastroNegativacao> {

	@Override
	public void bindToContentValues(ContentValues values, CadastroNegativacao objeto) throws Exception {
		String textAux;
		values.put("_id", objeto.getId());
		values.put("fk_cadastro", objeto.getFk_cadastroInteger());
		values.put("fk_usuario", objeto.getUsuarioInteger());
		values.put("operacao", objeto.getOperacaoTipoInteger());
		// A null timestamp is stored as SQL NULL. Any other date is turned into text by
		// fastFormatDateTime, the same call used by getClassAsString and toJson.
		if (objeto.getDataHora() == null)
			values.putNull("data_hora");
		else values.put("data_hora", FuncoesUteis.fastFormatDateTime(objeto.getDataHora()));
		textAux = objeto.getObservacaoTablet();
		if (textAux != null)
			textAux = textAux.trim().toUpperCase();
		// observacao_tablet is trimmed and uppercased, e.g. " ok " becomes "OK", and a null stays
		// SQL NULL.
		values.put("observacao_tablet", textAux);
	}

	@Override
	public void readFromCursor(Cursor cursor, CadastroNegativacao objeto, boolean setDefaults) throws Exception {
		int idx;
		String textAux;
		if (setDefaults) {
			objeto.setId(0);
			objeto.setFk_cadastroInteger(0);
			objeto.setUsuarioInteger(0);
			objeto.setOperacaoTipoInteger(0);
			objeto.setDataHora(new java.util.Date(0L));
			objeto.setObservacaoTablet("");
		} else {
			idx = cursor.getColumnIndex("_id");
			if (idx != -1)
				objeto.setId(cursor.getInt(idx));
			idx = cursor.getColumnIndex("fk_cadastro");
			if (idx != -1)
				objeto.setFk_cadastroInteger(cursor.getInt(idx));
			idx = cursor.getColumnIndex("fk_usuario");
			if (idx != -1)
				objeto.setUsuarioInteger(cursor.getInt(idx));
			idx = cursor.getColumnIndex("operacao");
			if (idx != -1)
				objeto.setOperacaoTipoInteger(cursor.getInt(idx));
			idx = cursor.getColumnIndex("data_hora");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				// A NULL data_hora becomes the epoch date, not null. A row stored with no date
				// therefore reads back as Date(0L), and binding that object again stores the
				// formatted epoch instead of NULL.
				if (textAux == null)objeto.setDataHora(new java.util.Date(0L));
				else objeto.setDataHora(FuncoesUteis.fastParseDateTime(textAux));
			}
			idx = cursor.getColumnIndex("observacao_tablet");
			if (idx != -1)
				objeto.setObservacaoTablet(cursor.getString(idx));
		}
	}

	@Override
	public String getTableName() {
		return "cadastro_negativacao";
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
	public Object getPrimaryKeyValue(CadastroNegativacao objeto) {
		return objeto.getId();
	}

	@Override
	public void setPrimaryKeyValue(CadastroNegativacao objeto, long primaryKeyValue) {
		// The long key is narrowed to int, so keys above 2147483647 wrap to negative values.
		objeto.setId((int) primaryKeyValue);
	}

	@Override
	public String getClassAsString(CadastroNegativacao objeto) throws Exception {
		ContentValues values = new ContentValues();
		String textAux;
		values.put("_id", objeto.getId() + ";");
		values.put("fk_cadastro", objeto.getFk_cadastroInteger() + ";");
		values.put("fk_usuario", objeto.getUsuarioInteger() + ";");
		values.put("operacao", objeto.getOperacaoTipoInteger() + ";");
		// A null date is put as a real null with no ";" suffix. A null observacao_tablet, by
		// contrast, is left out of the map altogether.
		if (objeto.getDataHora() == null)
			values.putNull("data_hora");
		else values.put("data_hora", FuncoesUteis.fastFormatDateTime(objeto.getDataHora()) + ";");
		textAux = objeto.getObservacaoTablet();
		if (textAux != null)
			values.put("observacao_tablet", textAux.trim().toUpperCase() + ";");
		return values.toString();
	}

	@Override
	public JSONObject toJson(CadastroNegativacao objeto) throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("_id", objeto.getId());
		jsonObject.put("fk_cadastro", objeto.getFk_cadastroInteger());
		jsonObject.put("fk_usuario", objeto.getUsuarioInteger());
		jsonObject.put("operacao", objeto.getOperacaoTipoInteger());
		// JSONObject.NULL keeps the data_hora key present with an explicit null. fromJson skips
		// such a value, so the receiving object's date stays as it was.
		if (objeto.getDataHora() == null)
			jsonObject.put("data_hora", JSONObject.NULL);
		else jsonObject.put("data_hora", FuncoesUteis.fastFormatDateTime(objeto.getDataHora()));
		jsonObject.put("observacao_tablet", objeto.getObservacaoTablet());
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject, CadastroNegativacao objeto) throws Exception {
		// A key is applied only when present and not JSON null, so a partial JSON object updates
		// just the fields it carries.
		if (jsonObject.has("_id")) {
		if (jsonObject.isNull("_id")) {
		} else {
		objeto.setId((int)jsonObject.getInt("_id"));
		}
		}
		if (jsonObject.has("fk_cadastro")) {
		if (jsonObject.isNull("fk_cadastro")) {
		} else {
		objeto.setFk_cadastroInteger((int)jsonObject.getInt("fk_cadastro"));
		}
		}
		if (jsonObject.has("fk_usuario")) {
		if (jsonObject.isNull("fk_usuario")) {
		} else {
		objeto.setUsuarioInteger((int)jsonObject.getInt("fk_usuario"));
		}
		}
		if (jsonObject.has("operacao")) {
		if (jsonObject.isNull("operacao")) {
		} else {
		objeto.setOperacaoTipoInteger((int)jsonObject.getInt("operacao"));
		}
		}
		if (jsonObject.has("data_hora")) {
		if (jsonObject.isNull("data_hora")) {
		} else {
		// toJson writes this key with fastFormatDateTime, and it is read back here through
		// fastParseDateTime. Text is not trimmed or uppercased on this path.
		objeto.setDataHora(FuncoesUteis.fastParseDateTime(jsonObject.getString("data_hora")));
		}
		}
		if (jsonObject.has("observacao_tablet")) {
		if (jsonObject.isNull("observacao_tablet")) {
		} else {
		objeto.setObservacaoTablet(jsonObject.getString("observacao_tablet"));
		}
		}
	}
}
