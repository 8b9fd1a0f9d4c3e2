/*
 * Converts a Produto to and from the forms the ORM layer uses: ContentValues for writing a row of
 * the "produto" table, a Cursor for reading a row back, a text dump built from
 * semicolon-terminated values, and a JSONObject. Every direction uses the same column names as
 * keys, so the database pair (bindToContentValues/readFromCursor) and the JSON pair
 * (toJson/fromJson) line up field by field. Only the database and text forms trim and uppercase
 * strings, and booleans become "S"/"N" text there but stay JSON booleans in JSON. Dates go through
 * FuncoesUteis.fastFormatDate and fastParseDate in every form. The class has no fields, so one
 * instance can serve any number of entities.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

/**
 * Has no instance state; every method works only on its arguments.
 */
public final class Produto_Helper implements ORMEntityHelper<Produto> {

	/**
	 * Adiciona os valores a serem persistidos no banco a partir dos campos da tabela do objeto Produto.
	 */
	@Override
	public void bindToContentValues(ContentValues cv, Produto entity) throws Exception {
		// The primary key is written like any other column, with whatever id the entity holds at
		// that moment, including 0.
		cv.put("_id", entity.getId());
		cv.put("fk_produto_subgrupo", entity.getProdutoSubGrupoInteger());
		cv.put("fk_produto_unidade", entity.getProdutoUnidadeInteger());
		cv.put("fk_produto_unidade_2", entity.getProdutoUnidade2Integer());
		cv.put("fk_produto_marca", entity.getProdutoMarcaInteger());
		cv.put("fk_produto_cor", entity.getProdutoCorInteger());
		cv.put("fk_produto_tamanho", entity.getProdutoTamanhoInteger());
		cv.put("fk_produto_especificacao", entity.getProdutoEspecificacaoInteger());
		cv.put("codigo_peso", entity.getCodigoPeso());

		// Text columns are normalised before storage: "  abc1 " is stored as "ABC1". A null value
		// is put as-is, giving SQL NULL. toUpperCase() uses the default locale.
		String temp = entity.getReferencia();
		cv.put("referencia", (temp != null ? temp.trim().toUpperCase(): temp));

		temp = entity.getDescricao();
		cv.put("descricao", (temp != null ? temp.trim().toUpperCase(): temp));

		cv.put("tipo", entity.getTipoInteger());
		cv.put("status", entity.getStatusInteger());

		temp = entity.getObservacao();
		cv.put("observacao", (temp != null ? temp.trim().toUpperCase(): temp));

		cv.put("estoque_maximo", entity.getEstoqueMaximo());
		// The itens_caixa column takes getFatorConvercao(), while the fator_conversao column
		// further down takes getFatorConvesaoSemCalculo(); readFromCursor and both JSON methods
		// use the same pairing.
		cv.put("itens_caixa", entity.getFatorConvercao());
		cv.put("embalagem_quant_itens", entity.getEmbalagemQtdeItens());

		// A null date is stored as SQL NULL rather than formatted. readFromCursor turns NULL back
		// into new Date(0), so null does not survive a round trip.
		Date dTmp = entity.getDataCadastro();
		if (dTmp == null) {
			cv.putNull("data_cadastro");
		} else {
			cv.put("data_cadastro", FuncoesUteis.fastFormatDate(dTmp));
		}

		cv.put("desconto_maximo", entity.getDescontoMaximo());
		cv.put("peso_bruto", entity.getPesoBruto());
		// The weight is unwrapped with get() and cast to Float; the cast throws ClassCastException
		// if the wrapped value is some other type.
		cv.put("peso_liquido", (Float) entity.getPesoLiquido().get());
		cv.put("custo", entity.getCusto());
		cv.put("custo_medio", entity.getCustoMedio());
		cv.put("custo_dolar", entity.getCustoDolar());
		cv.put("cubagem", entity.getCubagem());
		cv.put("custo_ultimo", entity.getCustoUltimo());

		// The flag must be non-null because booleanValue() is called on it; true is stored as "S"
		// and false as "N".
		Boolean flagBool = entity.getUtilizaBalancaPeso();
		cv.put("utiliza_balanca_peso", (flagBool.booleanValue() ? "S" : "N"));

		flagBool = entity.getSiteUtiliza();
		// The ternary is written the other way round but gives the same mapping: false gives "N"
		// and true gives "S".
		cv.put("site_utiliza", (!flagBool.booleanValue() ? "N" : "S"));

		cv.put("fator_conversao_tipo", entity.getFatorConversaoTipoInteger());
		cv.put("fator_conversao", entity.getFatorConvesaoSemCalculo());
		cv.put("valor_minimo_venda", entity.getValorMinimoVenda());
		cv.put("qtde_minima_venda", entity.getQuantidadeMinimaVenda());
		cv.put("qtde_maxima_venda", entity.getQuantidadeMaximaVenda());
		cv.put("desconto_flex_maximo", entity.getDescontoFlexMaximo());
	}

	/**
	 * Preenche o objeto Produto a partir dos valores do cursor.
	 */
	@Override
	public void readFromCursor(Cursor cursor, Produto entity,
			boolean readJustDefaultValues) throws Exception {
		// In this branch the cursor is never read, so it may be null. Every field gets a neutral
		// value (0, 0.0F, "", epoch date, FALSE) and the method returns before any column lookup.
		if (readJustDefaultValues) {
			entity.setId(0);
			entity.setProdutoSubGrupoInteger(0);
			entity.setProdutoUnidadeInteger(0);
			entity.setProdutoUnidade2Integer(0);
			entity.setProdutoMarcaInteger(0);
			entity.setProdutoCorInteger(0);
			entity.setProdutoTamanhoInteger(0);
			entity.setProdutoEspecificacaoInteger(0);
			entity.setCodigoPeso(0);
			entity.setReferencia("");
			entity.setDescricao("");
			entity.setTipoInteger(0);
			entity.setStatusInteger(0);
			entity.setObservacao("");
			entity.setEstoqueMaximo(0.0F);
			entity.setFatorConvercao(0.0F);
			entity.setEmbalagemQtdeItens(0.0F);
			// Epoch (time 0) is also what a NULL data_cadastro column yields further down, so both
			// paths produce the same "no date" value.
			entity.setDataCadastro(new Date(0));
			entity.setDescontoMaximo(0.0F);
			entity.setPesoBruto(0.0F);
			entity.setPesoLiquido(0.0F);
			entity.setCusto(0.0F);
			entity.setCustoMedio(0.0F);
			entity.setCustoDolar(0.0F);
			entity.setCubagem(0.0F);
			entity.setCustoUltimo(0.0F);
			entity.setUtilizaBalancaPeso(Boolean.FALSE);
			entity.setSiteUtiliza(Boolean.FALSE);
			entity.setFatorConversaoTipoInteger(0);
			entity.setFatorConvesaoSemCalculo(0.0F);
			entity.setValorMinimoVenda(0.0F);
			entity.setQuantidadeMinimaVenda(0.0F);
			entity.setQuantidadeMaximaVenda(0.0F);
			entity.setDescontoFlexMaximo(0.0F);
			return;
		}

		// Each column is found by name, and -1 means it is not in the cursor's projection. In that
		// case the field keeps its previous value, so a query selecting only some columns fills
		// only those fields. The cursor must already be positioned on a row.
		int cInex = cursor.getColumnIndex("_id");
		if (cInex != -1) entity.setId(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_subgrupo");
		if (cInex != -1) entity.setProdutoSubGrupoInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_unidade");
		if (cInex != -1) entity.setProdutoUnidadeInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_unidade_2");
		if (cInex != -1) entity.setProdutoUnidade2Integer(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_marca");
		if (cInex != -1) entity.setProdutoMarcaInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_cor");
		if (cInex != -1) entity.setProdutoCorInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_tamanho");
		if (cInex != -1) entity.setProdutoTamanhoInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fk_produto_especificacao");
		if (cInex != -1) entity.setProdutoEspecificacaoInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("codigo_peso");
		if (cInex != -1) entity.setCodigoPeso(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("referencia");
		if (cInex != -1) entity.setReferencia(cursor.getString(cInex));
		cInex = cursor.getColumnIndex("descricao");
		if (cInex != -1) entity.setDescricao(cursor.getString(cInex));
		cInex = cursor.getColumnIndex("tipo");
		if (cInex != -1) entity.setTipoInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("status");
		if (cInex != -1) entity.setStatusInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("observacao");
		if (cInex != -1) entity.setObservacao(cursor.getString(cInex));
		cInex = cursor.getColumnIndex("estoque_maximo");
		if (cInex != -1) entity.setEstoqueMaximo(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("itens_caixa");
		if (cInex != -1) entity.setFatorConvercao(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("embalagem_quant_itens");
		if (cInex != -1) entity.setEmbalagemQtdeItens(cursor.getFloat(cInex));

		// The date is read as text and parsed with fastParseDate, so the column must hold the
		// format fastFormatDate writes. A NULL column becomes new Date(0).
		cInex = cursor.getColumnIndex("data_cadastro");
		if (cInex != -1) {
			String dateStr = cursor.getString(cInex);
			if (dateStr != null) {
				entity.setDataCadastro(FuncoesUteis.fastParseDate(dateStr));
			} else {
				entity.setDataCadastro(new Date(0));
			}
		}

		cInex = cursor.getColumnIndex("desconto_maximo");
		if (cInex != -1) entity.setDescontoMaximo(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("peso_bruto");
		if (cInex != -1) entity.setPesoBruto(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("peso_liquido");
		if (cInex != -1) entity.setPesoLiquido(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("custo");
		if (cInex != -1) entity.setCusto(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("custo_medio");
		if (cInex != -1) entity.setCustoMedio(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("custo_dolar");
		if (cInex != -1) entity.setCustoDolar(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("cubagem");
		if (cInex != -1) entity.setCubagem(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("custo_ultimo");
		if (cInex != -1) entity.setCustoUltimo(cursor.getFloat(cInex));

		// Only "S" in any case counts as true. For example "s" gives true, while "N", NULL or any
		// other text gives false.
		cInex = cursor.getColumnIndex("utiliza_balanca_peso");
		if (cInex != -1) {
			String flagStr = cursor.getString(cInex);
			entity.setUtilizaBalancaPeso(flagStr != null && flagStr.equalsIgnoreCase("S"));
		}
		cInex = cursor.getColumnIndex("site_utiliza");
		if (cInex != -1) {
			String flagStr = cursor.getString(cInex);
			entity.setSiteUtiliza(flagStr != null && flagStr.equalsIgnoreCase("S"));
		}

		// fator_conversao_tipo and fator_conversao fill the type and the uncalculated conversion
		// factor; itens_caixa was already read into the other factor setter above.
		cInex = cursor.getColumnIndex("fator_conversao_tipo");
		if (cInex != -1) entity.setFatorConversaoTipoInteger(cursor.getInt(cInex));
		cInex = cursor.getColumnIndex("fator_conversao");
		if (cInex != -1) entity.setFatorConvesaoSemCalculo(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("valor_minimo_venda");
		if (cInex != -1) entity.setValorMinimoVenda(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("qtde_minima_venda");
		if (cInex != -1) entity.setQuantidadeMinimaVenda(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("qtde_maxima_venda");
		if (cInex != -1) entity.setQuantidadeMaximaVenda(cursor.getFloat(cInex));
		cInex = cursor.getColumnIndex("desconto_flex_maximo");
		if (cInex != -1) entity.setDescontoFlexMaximo(cursor.getFloat(cInex));
	}

	/**
	 * Retorna o nome da tabela referente ao ORM (Object Relational Mapping) da classe
	 */
	@Override
	public String getTableName() {
		return "produto";
	}

	/**
	 * Retorna o sql de consulta do objeto.
	 */
	@Override
	public String getSqlConsulta() {
		// Returns an empty string, so this helper supplies no query text of its own.
		return "";
	}

	/**
	 * Retorna o nome da chave primária do ORM.
	 */
	@Override
	public String getPrimaryKeyColumnName() {
		return "_id";
	}

	/**
	 * Extrai o valor da chave primária associada ao objeto.
	 */
	@Override
	public Object getPrimaryKeyValue(Produto entity) {
		// The int id is returned boxed as an Integer.
		return entity.getId();
	}

	@Override
	public void setPrimaryKeyValue(Produto entity, long value) {
		// The long is narrowed to int, so values beyond the int range wrap. For example,
		// 2147483648L is stored as -2147483648.
		entity.setId((int) value);
	}

	@Override
	public String getClassAsString(Produto instance) throws Exception {
		// Every value is turned into a string ending in ";", and the whole set is rendered with
		// ContentValues.toString(). The result is a readable dump of the fields, not a format any
		// method here parses back.
		ContentValues cv = new ContentValues();
		cv.put("_id", String.valueOf(instance.getId()) + ";");
		cv.put("fk_produto_subgrupo", String.valueOf(instance.getProdutoSubGrupoInteger()) + ";");
		cv.put("fk_produto_unidade", String.valueOf(instance.getProdutoUnidadeInteger()) + ";");
		cv.put("fk_produto_unidade_2", String.valueOf(instance.getProdutoUnidade2Integer()) + ";");
		cv.put("fk_produto_marca", String.valueOf(instance.getProdutoMarcaInteger()) + ";");
		cv.put("fk_produto_cor", String.valueOf(instance.getProdutoCorInteger()) + ";");
		cv.put("fk_produto_tamanho", String.valueOf(instance.getProdutoTamanhoInteger()) + ";");
		cv.put("fk_produto_especificacao", String.valueOf(instance.getProdutoEspecificacaoInteger()) + ";");
		cv.put("codigo_peso", String.valueOf(instance.getCodigoPeso()) + ";");
		String temp = instance.getReferencia();
		// Unlike bindToContentValues, a null string field is left out entirely instead of being
		// put as null, so its key does not appear in the dump.
		if (temp != null) cv.put("referencia", temp.trim().toUpperCase() + ";");
		temp = instance.getDescricao();
		if (temp != null) cv.put("descricao", temp.trim().toUpperCase() + ";");
		cv.put("tipo", String.valueOf(instance.getTipoInteger()) + ";");
		cv.put("status", String.valueOf(instance.getStatusInteger()) + ";");
		temp = instance.getObservacao();
		if (temp != null) cv.put("observacao", temp.trim().toUpperCase() + ";");
		cv.put("estoque_maximo", String.valueOf(instance.getEstoqueMaximo()) + ";");
		cv.put("itens_caixa", String.valueOf(instance.getFatorConvercao()) + ";");
		cv.put("embalagem_quant_itens", String.valueOf(instance.getEmbalagemQtdeItens()) + ";");
		Date dTmp = instance.getDataCadastro();
		if (dTmp == null) {
			// A null date is put as a null value with no ";" suffix, while every other entry
			// carries one.
			cv.putNull("data_cadastro");
		} else {
			cv.put("data_cadastro", FuncoesUteis.fastFormatDate(dTmp) + ";");
		}
		cv.put("desconto_maximo", String.valueOf(instance.getDescontoMaximo()) + ";");
		cv.put("peso_bruto", String.valueOf(instance.getPesoBruto()) + ";");
		// The Object cast makes the call resolve to String.valueOf(Object), which renders a null
		// wrapped value as the text "null" instead of throwing.
		cv.put("peso_liquido", String.valueOf((Object) instance.getPesoLiquido().get()) + ";");
		cv.put("custo", String.valueOf(instance.getCusto()) + ";");
		cv.put("custo_medio", String.valueOf(instance.getCustoMedio()) + ";");
		cv.put("custo_dolar", String.valueOf(instance.getCustoDolar()) + ";");
		cv.put("cubagem", String.valueOf(instance.getCubagem()) + ";");
		cv.put("custo_ultimo", String.valueOf(instance.getCustoUltimo()) + ";");
		Boolean flagBool = instance.getUtilizaBalancaPeso();
		// Same "S"/"N" encoding as the table column, with a ";" appended; a null flag throws
		// NullPointerException here too.
		cv.put("utiliza_balanca_peso", (flagBool.booleanValue() ? "S" : "N") + ";");
		flagBool = instance.getSiteUtiliza();
		cv.put("site_utiliza", (!flagBool.booleanValue() ? "N" : "S") + ";");
		cv.put("fator_conversao_tipo", String.valueOf(instance.getFatorConversaoTipoInteger()) + ";");
		cv.put("fator_conversao", String.valueOf(instance.getFatorConvesaoSemCalculo()) + ";");
		cv.put("valor_minimo_venda", String.valueOf(instance.getValorMinimoVenda()) + ";");
		cv.put("qtde_minima_venda", String.valueOf(instance.getQuantidadeMinimaVenda()) + ";");
		cv.put("qtde_maxima_venda", String.valueOf(instance.getQuantidadeMaximaVenda()) + ";");
		cv.put("desconto_flex_maximo", String.valueOf(instance.getDescontoFlexMaximo()) + ";");
		return cv.toString();
	}

	@Override
	public JSONObject toJson(Produto entity) throws Exception {
		// Values go in as the entity holds them: strings are not trimmed or uppercased, and flags
		// stay booleans instead of "S"/"N".
		JSONObject json = new JSONObject();
		json.put("_id", entity.getId());
		json.put("fk_produto_subgrupo", entity.getProdutoSubGrupoInteger());
		json.put("fk_produto_unidade", entity.getProdutoUnidadeInteger());
		json.put("fk_produto_unidade_2", entity.getProdutoUnidade2Integer());
		json.put("fk_produto_marca", entity.getProdutoMarcaInteger());
		json.put("fk_produto_cor", entity.getProdutoCorInteger());
		json.put("fk_produto_tamanho", entity.getProdutoTamanhoInteger());
		json.put("fk_produto_especificacao", entity.getProdutoEspecificacaoInteger());
		json.put("codigo_peso", entity.getCodigoPeso());
		// With JSONObject, putting a null value removes the key, so a null referencia, descricao
		// or observacao leaves no key at all. fromJson then leaves the matching entity field
		// unchanged.
		json.put("referencia", entity.getReferencia());
		json.put("descricao", entity.getDescricao());
		json.put("tipo", entity.getTipoInteger());
		json.put("status", entity.getStatusInteger());
		json.put("observacao", entity.getObservacao());
		// Float values are widened to double, so 0.1F appears as 0.10000000149011612. A NaN or
		// infinite value makes put throw JSONException.
		json.put("estoque_maximo", entity.getEstoqueMaximo());
		json.put("itens_caixa", entity.getFatorConvercao());
		json.put("embalagem_quant_itens", entity.getEmbalagemQtdeItens());

		Date dTmp = entity.getDataCadastro();
		if (dTmp == null) {
			// Unlike the string fields, a null date is kept as an explicit JSON null, so the key
			// is present. fromJson skips it because isNull is true.
			json.put("data_cadastro", JSONObject.NULL);
		} else {
			json.put("data_cadastro", FuncoesUteis.fastFormatDate(dTmp));
		}

		json.put("desconto_maximo", entity.getDescontoMaximo());
		json.put("peso_bruto", entity.getPesoBruto());
		json.put("peso_liquido", entity.getPesoLiquido().get());
		json.put("custo", entity.getCusto());
		json.put("custo_medio", entity.getCustoMedio());
		json.put("custo_dolar", entity.getCustoDolar());
		json.put("cubagem", entity.getCubagem());
		json.put("custo_ultimo", entity.getCustoUltimo());

		// The Boolean is passed as an object and appears as JSON true or false; a null Boolean
		// removes the key instead.
		json.put("utiliza_balanca_peso", entity.getUtilizaBalancaPeso());
		json.put("site_utiliza", entity.getSiteUtiliza());

		json.put("fator_conversao_tipo", entity.getFatorConversaoTipoInteger());
		json.put("fator_conversao", entity.getFatorConvesaoSemCalculo());
		json.put("valor_minimo_venda", entity.getValorMinimoVenda());
		json.put("qtde_minima_venda", entity.getQuantidadeMinimaVenda());
		json.put("qtde_maxima_venda", entity.getQuantidadeMaximaVenda());
		json.put("desconto_flex_maximo", entity.getDescontoFlexMaximo());

		return json;
	}

	@Override
	public void fromJson(JSONObject json, Produto entity) throws Exception {
		// Each key is applied only when present and not JSON null, so a partial object updates
		// only the fields it carries and the rest keep their values. getInt accepts numbers and
		// numeric strings, truncating 3.9 to 3, and throws JSONException otherwise, which aborts
		// the remaining assignments.
		if (json.has("_id") && !json.isNull("_id")) entity.setId(json.getInt("_id"));
		if (json.has("fk_produto_subgrupo") && !json.isNull("fk_produto_subgrupo")) entity.setProdutoSubGrupoInteger(json.getInt("fk_produto_subgrupo"));
		if (json.has("fk_produto_unidade") && !json.isNull("fk_produto_unidade")) entity.setProdutoUnidadeInteger(json.getInt("fk_produto_unidade"));
		if (json.has("fk_produto_unidade_2") && !json.isNull("fk_produto_unidade_2")) entity.setProdutoUnidade2Integer(json.getInt("fk_produto_unidade_2"));
		if (json.has("fk_produto_marca") && !json.isNull("fk_produto_marca")) entity.setProdutoMarcaInteger(json.getInt("fk_produto_marca"));
		if (json.has("fk_produto_cor") && !json.isNull("fk_produto_cor")) entity.setProdutoCorInteger(json.getInt("fk_produto_cor"));
		if (json.has("fk_produto_tamanho") && !json.isNull("fk_produto_tamanho")) entity.setProdutoTamanhoInteger(json.getInt("fk_produto_tamanho"));
		if (json.has("fk_produto_especificacao") && !json.isNull("fk_produto_especificacao")) entity.setProdutoEspecificacaoInteger(json.getInt("fk_produto_especificacao"));
		if (json.has("codigo_peso") && !json.isNull("codigo_peso")) entity.setCodigoPeso(json.getInt("codigo_peso"));
		if (json.has("referencia") && !json.isNull("referencia")) entity.setReferencia(json.getString("referencia"));
		if (json.has("descricao") && !json.isNull("descricao")) entity.setDescricao(json.getString("descricao"));
		if (json.has("tipo") && !json.isNull("tipo")) entity.setTipoInteger(json.getInt("tipo"));
		if (json.has("status") && !json.isNull("status")) entity.setStatusInteger(json.getInt("status"));
		if (json.has("observacao") && !json.isNull("observacao")) entity.setObservacao(json.getString("observacao"));
		// getDouble is narrowed to float, so the double written by toJson for 0.1F converts back
		// to exactly 0.1F.
		if (json.has("estoque_maximo") && !json.isNull("estoque_maximo")) entity.setEstoqueMaximo((float) json.getDouble("estoque_maximo"));
		if (json.has("itens_caixa") && !json.isNull("itens_caixa")) entity.setFatorConvercao((float) json.getDouble("itens_caixa"));
		if (json.has("embalagem_quant_itens") && !json.isNull("embalagem_quant_itens")) entity.setEmbalagemQtdeItens((float) json.getDouble("embalagem_quant_itens"));
		// The text must be in the format fastParseDate reads, which is what toJson writes via
		// fastFormatDate.
		if (json.has("data_cadastro") && !json.isNull("data_cadastro")) entity.setDataCadastro((FuncoesUteis.fastParseDate(json.getString("data_cadastro"))));
		if (json.has("desconto_maximo") && !json.isNull("desconto_maximo")) entity.setDescontoMaximo((float) json.getDouble("desconto_maximo"));
		if (json.has("peso_bruto") && !json.isNull("peso_bruto")) entity.setPesoBruto((float) json.getDouble("peso_bruto"));
		if (json.has("peso_liquido") && !json.isNull("peso_liquido")) entity.setPesoLiquido((float) json.getDouble("peso_liquido"));
		if (json.has("custo") && !json.isNull("custo")) entity.setCusto((float) json.getDouble("custo"));
		if (json.has("custo_medio") && !json.isNull("custo_medio")) entity.setCustoMedio((float) json.getDouble("custo_medio"));
		if (json.has("custo_dolar") && !json.isNull("custo_dolar")) entity.setCustoDolar((float) json.getDouble("custo_dolar"));
		if (json.has("cubagem") && !json.isNull("cubagem")) entity.setCubagem((float) json.getDouble("cubagem"));
		if (json.has("custo_ultimo") && !json.isNull("custo_ultimo")) entity.setCustoUltimo((float) json.getDouble("custo_ultimo"));
		// getBoolean accepts JSON booleans and the strings "true"/"false" ignoring case. The
		// "S"/"N" text used in the table column and in getClassAsString is not accepted and raises
		// JSONException.
		if (json.has("utiliza_balanca_peso") && !json.isNull("utiliza_balanca_peso")) entity.setUtilizaBalancaPeso(json.getBoolean("utiliza_balanca_peso"));
		if (json.has("site_utiliza") && !json.isNull("site_utiliza")) entity.setSiteUtiliza(json.getBoolean("site_utiliza"));
		if (json.has("fator_conversao_tipo") && !json.isNull("fator_conversao_tipo")) entity.setFatorConversaoTipoInteger(json.getInt("fator_conversao_tipo"));
		// Mirrors toJson: fator_conversao fills the uncalculated factor, while itens_caixa above
		// fills setFatorConvercao.
		if (json.has("fator_conversao") && !json.isNull("fator_conversao")) entity.setFatorConvesaoSemCalculo((float) json.getDouble("fator_conversao"));
		if (json.has("valor_minimo_venda") && !json.isNull("valor_minimo_venda")) entity.setValorMinimoVenda((float) json.getDouble("valor_minimo_venda"));
		if (json.has("qtde_minima_venda") && !json.isNull("qtde_minima_venda")) entity.setQuantidadeMinimaVenda((float) json.getDouble("qtde_minima_venda"));
		if (json.has("qtde_maxima_venda") && !json.isNull("qtde_maxima_venda")) entity.setQuantidadeMaximaVenda((float) json.getDouble("qtde_maxima_venda"));
		if (json.has("desconto_flex_maximo") && !json.isNull("desconto_flex_maximo")) entity.setDescontoFlexMaximo((float) json.getDouble("desconto_flex_maximo"));
	}
}
