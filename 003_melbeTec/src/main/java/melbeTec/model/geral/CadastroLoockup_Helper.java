/*
 * Maps a CadastroLoockup to and from ContentValues rows of the "cadastro" table keyed by "_id",
 * Cursor rows, and JSONObject values. It also builds a semicolon-terminated text dump. Writing to
 * the database trims and uppercases every text field and stores each flag as "S" or "N". Reading
 * turns only "S" back into true. Every method uses the same column and key names, so renaming a
 * column means changing it in bindToContentValues, readFromCursor, getClassAsString, toJson and
 * fromJson together. readFromCursor without defaults and fromJson both touch only the fields whose
 * column or key is present.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class CadastroLoockup_Helper implements ORMEntityHelper<CadastroLoockup> {

	@Override
	public void bindToContentValues(ContentValues values, CadastroLoockup objeto) throws Exception {
		// textAux is reused for each text column. A null getter result stays null, so the column
		// receives SQL NULL. Otherwise the value is trimmed and uppercased, e.g. "  acme ltda "
		// becomes "ACME LTDA".
		String textAux;
		values.put("_id", objeto.getId());
		textAux = objeto.getFantasia();
		if (textAux != null)
			textAux = textAux.trim().toUpperCase();
		values.put("fantasia", textAux);
		textAux = objeto.getRazao_social();
		if (textAux != null)
			textAux = textAux.trim().toUpperCase();
		values.put("razao_social", textAux);
		textAux = objeto.getCnpj_cpf();
		if (textAux != null)
			textAux = textAux.trim().toUpperCase();
		values.put("cnpj_cpf", textAux);
		// Status, approval status and seller type go through their Integer getters, so these
		// columns hold numeric codes rather than the objects themselves.
		values.put("status", objeto.getStatusInteger());
		values.put("status_aprovacao", objeto.getStatusAprovacaoInteger());
		// Each flag becomes one letter of text, true as "S" and false as "N". readFromCursor
		// depends on this encoding when it decodes the flags.
		values.put("chk_contabilidade", objeto.getChk_contabilidade() ? "S" : "N");
		values.put("chk_cliente", objeto.getChk_cliente() ? "S" : "N");
		values.put("chk_funcionario", objeto.getChk_funcionario() ? "S" : "N");
		values.put("chk_fornecedor", objeto.getChk_fornecedor() ? "S" : "N");
		values.put("chk_transportadora", objeto.getChk_transportadora() ? "S" : "N");
		values.put("chk_empresa", objeto.getChk_empresa() ? "S" : "N");
		values.put("chk_vendedor", objeto.getChk_vendedor() ? "S" : "N");
		textAux = objeto.getFisica_juridica();
		if (textAux != null)
			textAux = textAux.trim().toUpperCase();
		values.put("fisica_juridica", textAux);
		values.put("tipo_vendedor", objeto.getTipo_vendedorInteger());
		textAux = objeto.getObservacao();
		if (textAux != null)
			textAux = textAux.trim().toUpperCase();
		values.put("observacao", textAux);
		values.put("fk_vendedor", objeto.getVendedor());
		values.put("fk_representante", objeto.getRepresentante());
		values.put("fk_tabela_preco", objeto.getTabelaPreco());
		values.put("fk_transportadora", objeto.getTransportadora());
		values.put("fk_fatura_prazo", objeto.getFaturaPrazo());
		values.put("desconto_flex_maximo", objeto.getDescontoFlexMaximo());
		values.put("pedido_desconto", objeto.getPedido_desconto());
	}

	@Override
	public void readFromCursor(Cursor cursor, CadastroLoockup objeto, boolean setDefaults) throws Exception {
		int idx;
		String textAux;
		if (setDefaults) {
			objeto.setId(0);
			objeto.setFantasia("");
			objeto.setRazao_social("");
			objeto.setCnpj_cpf("");
			objeto.setStatusInteger(0);
			objeto.setStatusAprovacaoInteger(0);
			objeto.setChk_contabilidade(false);
			objeto.setChk_cliente(false);
			objeto.setChk_funcionario(false);
			objeto.setChk_fornecedor(false);
			objeto.setChk_transportadora(false);
			objeto.setChk_empresa(false);
			objeto.setChk_vendedor(false);
			objeto.setFisica_juridica("");
			objeto.setTipo_vendedorInteger(0);
			objeto.setObservacao("");
			objeto.setVendedor(0);
			objeto.setRepresentante(0);
			objeto.setTabelaPreco(0);
			objeto.setTransportadora(0);
			objeto.setFaturaPrazo(0);
			objeto.setDescontoFlexMaximo(0F);
			objeto.setPedido_desconto(0F);
		} else {
			// getColumnIndex returns -1 for a column absent from the result set, and the guard
			// skips that field instead of reading at an invalid index.
			idx = cursor.getColumnIndex("_id");
			if (idx != -1)
				objeto.setId(cursor.getInt(idx));
			// Text comes back exactly as stored, so values written by bindToContentValues return
			// trimmed and uppercased. A SQL NULL yields null, not the empty-string default.
			idx = cursor.getColumnIndex("fantasia");
			if (idx != -1)
				objeto.setFantasia(cursor.getString(idx));
			idx = cursor.getColumnIndex("razao_social");
			if (idx != -1)
				objeto.setRazao_social(cursor.getString(idx));
			idx = cursor.getColumnIndex("cnpj_cpf");
			if (idx != -1)
				objeto.setCnpj_cpf(cursor.getString(idx));
			idx = cursor.getColumnIndex("status");
			if (idx != -1)
				objeto.setStatusInteger(cursor.getInt(idx));
			idx = cursor.getColumnIndex("status_aprovacao");
			if (idx != -1)
				objeto.setStatusAprovacaoInteger(cursor.getInt(idx));
			idx = cursor.getColumnIndex("chk_contabilidade");
			// A flag is true only for "S" in either case. A NULL column or any other text, such as
			// "N" or "1", gives false.
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_contabilidade((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("chk_cliente");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_cliente((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("chk_funcionario");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_funcionario((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("chk_fornecedor");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_fornecedor((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("chk_transportadora");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_transportadora((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("chk_empresa");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_empresa((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("chk_vendedor");
			if (idx != -1) {
				textAux = cursor.getString(idx);
				objeto.setChk_vendedor((textAux != null) && textAux.equalsIgnoreCase("S"));
			}
			idx = cursor.getColumnIndex("fisica_juridica");
			if (idx != -1)
				objeto.setFisica_juridica(cursor.getString(idx));
			idx = cursor.getColumnIndex("tipo_vendedor");
			if (idx != -1)
				objeto.setTipo_vendedorInteger(cursor.getInt(idx));
			idx = cursor.getColumnIndex("observacao");
			if (idx != -1)
				objeto.setObservacao(cursor.getString(idx));
			idx = cursor.getColumnIndex("fk_vendedor");
			if (idx != -1)
				objeto.setVendedor(cursor.getInt(idx));
			idx = cursor.getColumnIndex("fk_representante");
			if (idx != -1)
				objeto.setRepresentante(cursor.getInt(idx));
			idx = cursor.getColumnIndex("fk_tabela_preco");
			if (idx != -1)
				objeto.setTabelaPreco(cursor.getInt(idx));
			idx = cursor.getColumnIndex("fk_transportadora");
			if (idx != -1)
				objeto.setTransportadora(cursor.getInt(idx));
			idx = cursor.getColumnIndex("fk_fatura_prazo");
			if (idx != -1)
				objeto.setFaturaPrazo(cursor.getInt(idx));
			idx = cursor.getColumnIndex("desconto_flex_maximo");
			if (idx != -1)
				objeto.setDescontoFlexMaximo(cursor.getFloat(idx));
			idx = cursor.getColumnIndex("pedido_desconto");
			if (idx != -1)
				objeto.setPedido_desconto(cursor.getFloat(idx));
		}
	}

	@Override
	public String getTableName() {
		// Rows live in the "cadastro" table, and their primary key column is "_id", as
		// getPrimaryKeyColumnName returns.
		return "cadastro";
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
	public Object getPrimaryKeyValue(CadastroLoockup objeto) {
		return objeto.getId();
	}

	@Override
	public void setPrimaryKeyValue(CadastroLoockup objeto, long primaryKeyValue) {
		// The long key is narrowed to int. Keys within int range pass unchanged, but a key above
		// 2147483647 wraps, e.g. 2147483648 becomes -2147483648.
		objeto.setId((int) primaryKeyValue);
	}

	@Override
	public String getClassAsString(CadastroLoockup objeto) throws Exception {
		ContentValues values = new ContentValues();
		String textAux;
		values.put("_id", objeto.getId() + ";");
		textAux = objeto.getFantasia();
		if (textAux != null)
			values.put("fantasia", textAux.trim().toUpperCase() + ";");
		textAux = objeto.getRazao_social();
		if (textAux != null)
			values.put("razao_social", textAux.trim().toUpperCase() + ";");
		textAux = objeto.getCnpj_cpf();
		if (textAux != null)
			values.put("cnpj_cpf", textAux.trim().toUpperCase() + ";");
		values.put("status", objeto.getStatusInteger() + ";");
		values.put("status_aprovacao", objeto.getStatusAprovacaoInteger() + ";");
		values.put("chk_contabilidade", (objeto.getChk_contabilidade() ? "S" : "N") + ";");
		values.put("chk_cliente", (objeto.getChk_cliente() ? "S" : "N") + ";");
		values.put("chk_funcionario", (objeto.getChk_funcionario() ? "S" : "N") + ";");
		values.put("chk_fornecedor", (objeto.getChk_fornecedor() ? "S" : "N") + ";");
		values.put("chk_transportadora", (objeto.getChk_transportadora() ? "S" : "N") + ";");
		values.put("chk_empresa", (objeto.getChk_empresa() ? "S" : "N") + ";");
		values.put("chk_vendedor", (objeto.getChk_vendedor() ? "S" : "N") + ";");
		textAux = objeto.getFisica_juridica();
		if (textAux != null)
			values.put("fisica_juridica", textAux.trim().toUpperCase() + ";");
		values.put("tipo_vendedor", objeto.getTipo_vendedorInteger() + ";");
		textAux = objeto.getObservacao();
		if (textAux != null)
			values.put("observacao", textAux.trim().toUpperCase() + ";");
		values.put("fk_vendedor", objeto.getVendedor() + ";");
		values.put("fk_representante", objeto.getRepresentante() + ";");
		values.put("fk_tabela_preco", objeto.getTabelaPreco() + ";");
		values.put("fk_transportadora", objeto.getTransportadora() + ";");
		values.put("fk_fatura_prazo", objeto.getFaturaPrazo() + ";");
		// Floats use Java's default float-to-text form, so 1.5F gives "1.5;".
		values.put("desconto_flex_maximo", objeto.getDescontoFlexMaximo() + ";");
		values.put("pedido_desconto", objeto.getPedido_desconto() + ";");
		return values.toString();
	}

	@Override
	public JSONObject toJson(CadastroLoockup objeto) throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("_id", objeto.getId());
		jsonObject.put("fantasia", objeto.getFantasia());
		jsonObject.put("razao_social", objeto.getRazao_social());
		jsonObject.put("cnpj_cpf", objeto.getCnpj_cpf());
		jsonObject.put("status", objeto.getStatusInteger());
		jsonObject.put("status_aprovacao", objeto.getStatusAprovacaoInteger());
		jsonObject.put("chk_contabilidade", objeto.getChk_contabilidade());
		jsonObject.put("chk_cliente", objeto.getChk_cliente());
		jsonObject.put("chk_funcionario", objeto.getChk_funcionario());
		jsonObject.put("chk_fornecedor", objeto.getChk_fornecedor());
		jsonObject.put("chk_transportadora", objeto.getChk_transportadora());
		jsonObject.put("chk_empresa", objeto.getChk_empresa());
		jsonObject.put("chk_vendedor", objeto.getChk_vendedor());
		jsonObject.put("fisica_juridica", objeto.getFisica_juridica());
		jsonObject.put("tipo_vendedor", objeto.getTipo_vendedorInteger());
		jsonObject.put("observacao", objeto.getObservacao());
		jsonObject.put("fk_vendedor", objeto.getVendedor());
		jsonObject.put("fk_representante", objeto.getRepresentante());
		jsonObject.put("fk_tabela_preco", objeto.getTabelaPreco());
		jsonObject.put("fk_transportadora", objeto.getTransportadora());
		jsonObject.put("fk_fatura_prazo", objeto.getFaturaPrazo());
		jsonObject.put("desconto_flex_maximo", objeto.getDescontoFlexMaximo());
		jsonObject.put("pedido_desconto", objeto.getPedido_desconto());
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject, CadastroLoockup objeto) throws Exception {
		if (jsonObject.has("_id")) {
		if (jsonObject.isNull("_id")) {
		} else {
		objeto.setId((int)jsonObject.getInt("_id"));
		}
		}
		if (jsonObject.has("fantasia")) {
		if (jsonObject.isNull("fantasia")) {
		} else {
		objeto.setFantasia(jsonObject.getString("fantasia"));
		}
		}
		if (jsonObject.has("razao_social")) {
		if (jsonObject.isNull("razao_social")) {
		} else {
		objeto.setRazao_social(jsonObject.getString("razao_social"));
		}
		}
		if (jsonObject.has("cnpj_cpf")) {
		if (jsonObject.isNull("cnpj_cpf")) {
		} else {
		objeto.setCnpj_cpf(jsonObject.getString("cnpj_cpf"));
		}
		}
		if (jsonObject.has("status")) {
		if (jsonObject.isNull("status")) {
		} else {
		objeto.setStatusInteger((int)jsonObject.getInt("status"));
		}
		}
		if (jsonObject.has("status_aprovacao")) {
		if (jsonObject.isNull("status_aprovacao")) {
		} else {
		objeto.setStatusAprovacaoInteger((int)jsonObject.getInt("status_aprovacao"));
		}
		}
		if (jsonObject.has("chk_contabilidade")) {
		if (jsonObject.isNull("chk_contabilidade")) {
		} else {
		// getBoolean accepts a JSON boolean or the text "true"/"false". A database-style value
		// such as "S" throws JSONException out of fromJson, leaving the fields set before it
		// already changed.
		objeto.setChk_contabilidade(jsonObject.getBoolean("chk_contabilidade"));
		}
		}
		if (jsonObject.has("chk_cliente")) {
		if (jsonObject.isNull("chk_cliente")) {
		} else {
		objeto.setChk_cliente(jsonObject.getBoolean("chk_cliente"));
		}
		}
		if (jsonObject.has("chk_funcionario")) {
		if (jsonObject.isNull("chk_funcionario")) {
		} else {
		objeto.setChk_funcionario(jsonObject.getBoolean("chk_funcionario"));
		}
		}
		if (jsonObject.has("chk_fornecedor")) {
		if (jsonObject.isNull("chk_fornecedor")) {
		} else {
		objeto.setChk_fornecedor(jsonObject.getBoolean("chk_fornecedor"));
		}
		}
		if (jsonObject.has("chk_transportadora")) {
		if (jsonObject.isNull("chk_transportadora")) {
		} else {
		objeto.setChk_transportadora(jsonObject.getBoolean("chk_transportadora"));
		}
		}
		if (jsonObject.has("chk_empresa")) {
		if (jsonObject.isNull("chk_empresa")) {
		} else {
		objeto.setChk_empresa(jsonObject.getBoolean("chk_empresa"));
		}
		}
		if (jsonObject.has("chk_vendedor")) {
		if (jsonObject.isNull("chk_vendedor")) {
		} else {
		objeto.setChk_vendedor(jsonObject.getBoolean("chk_vendedor"));
		}
		}
		if (jsonObject.has("fisica_juridica")) {
		if (jsonObject.isNull("fisica_juridica")) {
		} else {
		objeto.setFisica_juridica(jsonObject.getString("fisica_juridica"));
		}
		}
		if (jsonObject.has("tipo_vendedor")) {
		if (jsonObject.isNull("tipo_vendedor")) {
		} else {
		objeto.setTipo_vendedorInteger((int)jsonObject.getInt("tipo_vendedor"));
		}
		}
		if (jsonObject.has("observacao")) {
		if (jsonObject.isNull("observacao")) {
		} else {
		objeto.setObservacao(jsonObject.getString("observacao"));
		}
		}
		if (jsonObject.has("fk_vendedor")) {
		if (jsonObject.isNull("fk_vendedor")) {
		} else {
		objeto.setVendedor((int)jsonObject.getInt("fk_vendedor"));
		}
		}
		if (jsonObject.has("fk_representante")) {
		if (jsonObject.isNull("fk_representante")) {
		} else {
		objeto.setRepresentante((int)jsonObject.getInt("fk_representante"));
		}
		}
		if (jsonObject.has("fk_tabela_preco")) {
		if (jsonObject.isNull("fk_tabela_preco")) {
		} else {
		objeto.setTabelaPreco((int)jsonObject.getInt("fk_tabela_preco"));
		}
		}
		if (jsonObject.has("fk_transportadora")) {
		if (jsonObject.isNull("fk_transportadora")) {
		} else {
		objeto.setTransportadora((int)jsonObject.getInt("fk_transportadora"));
		}
		}
		if (jsonObject.has("fk_fatura_prazo")) {
		if (jsonObject.isNull("fk_fatura_prazo")) {
		} else {
		objeto.setFaturaPrazo((int)jsonObject.getInt("fk_fatura_prazo"));
		}
		}
		if (jsonObject.has("desconto_flex_maximo")) {
		if (jsonObject.isNull("desconto_flex_maximo")) {
		} else {
		// The number is read as a double and narrowed to float, so digits beyond float precision
		// are lost, e.g. 0.1 becomes the nearest float, 0.1F.
		objeto.setDescontoFlexMaximo((float)((double) jsonObject.getDouble("desconto_flex_maximo")));
		}
		}
		if (jsonObject.has("pedido_desconto")) {
		if (jsonObject.isNull("pedido_desconto")) {
		} else {
		objeto.setPedido_desconto((float)((double) jsonObject.getDouble("pedido_desconto")));
		}
		}
	}
}
