/*
 * Converts Cadastro records to and from four forms: ContentValues rows for writing, Cursor rows
 * for reading, a semicolon-tagged text dump, and JSONObject. On the write side, free-text fields
 * are trimmed and upper-cased, boolean flags become "S"/"N", and dates become text via
 * FuncoesUteis. A missing codigo_integracao gets a generated UUID, and that code is stored back
 * into the model. The Cursor and JSON readers copy only the columns or keys that are present, so
 * fields they skip keep their earlier values. Table "cadastro" and key column "_id" are exposed
 * through the ORMEntityHelper contract.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds no fields; each method works only on the Cadastro and the ContentValues, Cursor or
 * JSONObject it is passed, so one instance can be shared.
 */
public final class Cadastro_Helper implements ORMEntityHelper<Cadastro> {
	
	/**
	 * Fills contentValues with one entry per cadastro column, keyed by column name. It also
	 * changes the model when codigo_integracao is empty, so calling it before toJson decides
	 * whether the JSON carries the generated code.
	 */
	@Override
	public void bindToContentValues(ContentValues contentValues, Cadastro model) throws Exception {
		
		contentValues.put("_id", model.getId());
		contentValues.put("contato_id", model.getContatoId());
		contentValues.put("fk_vendedor", model.getVendedorInteger());
		contentValues.put("fk_representante", model.getRepresentanteInteger());
		contentValues.put("fk_tabela_preco", model.getTabelaPrecoInteger());
		contentValues.put("fk_empresa", model.getEmpresaInteger());
		contentValues.put("fk_transportadora", model.getTransportadoraInteger());
		contentValues.put("fk_regiao", model.getRegiaoInteger());
		contentValues.put("fk_fatura_prazo", model.getFaturaPrazoInteger());
		// Flags are stored as the text "S" or "N". readFromCursor maps them back by comparing with
		// "S" case-insensitively, so any other stored text reads as false.
		contentValues.put("chk_contabilidade", model.getChk_contabilidade() ? "S" : "N");
		contentValues.put("chk_cliente", model.getChk_cliente() ? "S" : "N");
		contentValues.put("chk_funcionario", model.getChk_funcionario() ? "S" : "N");
		contentValues.put("chk_fornecedor", model.getChk_fornecedor() ? "S" : "N");
		contentValues.put("chk_transportadora", model.getChk_transportadora() ? "S" : "N");
		contentValues.put("chk_empresa", model.getChk_empresa() ? "S" : "N");
		contentValues.put("chk_vendedor", model.getChk_vendedor() ? "S" : "N");
		contentValues.put("chk_ecommerce", model.getChk_ecommerce() ? "S" : "N");
		contentValues.put("status", model.getStatusInteger());
		contentValues.put("status_aprovacao", model.getStatusAprovacaoInteger());
		
		// Each text field follows the same pattern: non-null strings are trimmed and upper-cased
		// (" Loja Centro " becomes "LOJA CENTRO"), and null stays null. Put with a null String
		// stores an SQL NULL for the column rather than omitting it.
		Object fisica_juridica = model.getFisica_juridica();
		if (fisica_juridica != null) {
			if (fisica_juridica instanceof String) {
				fisica_juridica = ((String) fisica_juridica).trim().toUpperCase();
			}
		}
		// The cast assumes the getter returned a String or null; only the instanceof branch above
		// normalizes the value.
		contentValues.put("fisica_juridica", (String) fisica_juridica);
		contentValues.put("contribuinte_icms", model.getContribuinte_icmsInteger());
		contentValues.put("regime_apuracao_icms", model.getRegime_apuracao_icmsInteger());
		Object cnpj_cpf = model.getCnpj_cpf();
		if (cnpj_cpf != null) {
			if (cnpj_cpf instanceof String) {
				cnpj_cpf = ((String) cnpj_cpf).trim().toUpperCase();
			}
		}
		contentValues.put("cnpj_cpf", (String) cnpj_cpf);
		Object inscricao_rg = model.getInscricao_rg();
		if (inscricao_rg != null) {
			if (inscricao_rg instanceof String) {
				inscricao_rg = ((String) inscricao_rg).trim().toUpperCase();
			}
		}
		contentValues.put("inscricao_rg", (String) inscricao_rg);
		Object inscricao_municipal = model.getInscricao_municipal();
		if (inscricao_municipal != null) {
			if (inscricao_municipal instanceof String) {
				inscricao_municipal = ((String) inscricao_municipal).trim().toUpperCase();
			}
		}
		contentValues.put("inscricao_municipal", (String) inscricao_municipal);
		Object inscricao_suframa = model.getInscricao_suframa();
		if (inscricao_suframa != null) {
			if (inscricao_suframa instanceof String) {
				inscricao_suframa = ((String) inscricao_suframa).trim().toUpperCase();
			}
		}
		contentValues.put("inscricao_suframa", (String) inscricao_suframa);
		Object fantasia = model.getFantasia();
		if (fantasia != null) {
			if (fantasia instanceof String) {
				fantasia = ((String) fantasia).trim().toUpperCase();
			}
		}
		contentValues.put("fantasia", (String) fantasia);
		Object razao_social = model.getRazao_social();
		if (razao_social != null) {
			if (razao_social instanceof String) {
				razao_social = ((String) razao_social).trim().toUpperCase();
			}
		}
		contentValues.put("razao_social", (String) razao_social);
		Object e_mail = model.getE_mail();
		if (e_mail != null) {
			if (e_mail instanceof String) {
				e_mail = ((String) e_mail).trim().toUpperCase();
			}
		}
		contentValues.put("e_mail", (String) e_mail);
		Object e_mail_alternativo = model.getE_mail_alternativo();
		if (e_mail_alternativo != null) {
			if (e_mail_alternativo instanceof String) {
				e_mail_alternativo = ((String) e_mail_alternativo).trim().toUpperCase();
			}
		}
		contentValues.put("e_mail_alternativo", (String) e_mail_alternativo);
		Object observacao = model.getObservacao();
		if (observacao != null) {
			if (observacao instanceof String) {
				observacao = ((String) observacao).trim().toUpperCase();
			}
		}
		contentValues.put("observacao", (String) observacao);
		Object observacao_aprovacao = model.getObservacao_aprovacao();
		if (observacao_aprovacao != null) {
			if (observacao_aprovacao instanceof String) {
				observacao_aprovacao = ((String) observacao_aprovacao).trim().toUpperCase();
			}
		}
		contentValues.put("observacao_aprovacao", (String) observacao_aprovacao);
		
		// A null date is written as an explicit NULL. A set date is formatted to text by
		// FuncoesUteis.fastFormatDateTime, and readFromCursor parses that text back with
		// fastParseDateTime.
		if (model.getData_hora_aprovacao() == null) {
			contentValues.putNull("data_hora_aprovacao");
		}
		else {
			contentValues.put("data_hora_aprovacao", FuncoesUteis.fastFormatDateTime((Date) model.getData_hora_aprovacao()));
		}
		
		contentValues.put("fk_usuario_aprovacao", model.getUsuario_aprovacaoInteger());
		contentValues.put("fk_usuario", model.getUsuarioInteger());
		Object site = model.getSite();
		if (site != null) {
			if (site instanceof String) {
				site = ((String) site).trim().toUpperCase();
			}
		}
		contentValues.put("site", (String) site);
		contentValues.put("tipo_vendedor", model.getTipo_vendedorInteger());
		contentValues.put("frete_por_conta", model.getFrete_por_contaInteger());
		contentValues.put("tipo_cobranca", model.getTipo_cobrancaInteger());
		// The three numeric limits go in as the getter returns them, with no rounding or range
		// check.
		contentValues.put("limite_venda_valor", model.getLimite_venda_valor());
		contentValues.put("limite_desconto_percentual", model.getLimite_desconto_percentual());
		contentValues.put("pedido_desconto", model.getPedido_desconto());
		
		// Same null-or-formatted rule as data_hora_aprovacao above.
		if (model.getData_cadastro() == null) {
			contentValues.putNull("data_cadastro");
		}
		else {
			contentValues.put("data_cadastro", FuncoesUteis.fastFormatDateTime((Date) model.getData_cadastro()));
		}
		
		// The integration code is the one value this method writes back into the model, so an
		// unsaved record gets a stable code on its first bind.
		String codigo_Integracao = model.getCodigo_Integracao();

		// Both null and "" count as missing; a string of only spaces is not empty here and is
		// kept, then trimmed to "" below.
		if (codigo_Integracao == null || codigo_Integracao.isEmpty()) {
			codigo_Integracao = FuncoesUteis.GetUUID();
			// The model receives the upper-cased form, so the model and the stored row hold the
			// same text.
			if (codigo_Integracao != null) {
				model.setCodigo_Integracao(codigo_Integracao.trim().toUpperCase());
			}
		}

		// Normalizes a code already present on the model, so " abc " is stored as "ABC" while the
		// model itself keeps " abc ".
		if (codigo_Integracao != null) {
			codigo_Integracao = ((String) codigo_Integracao).trim().toUpperCase();
		}

		contentValues.put("codigo_integracao", (String) codigo_Integracao);
		contentValues.put("desconto_flex_maximo", model.getDescontoFlexMaximo());
	}
	
	/**
	 * Copies a Cursor row into the model, one column at a time. When ignoreExceptions is true the
	 * cursor is not read at all; every field is reset to a neutral default instead.
	 */
	@Override
	public void readFromCursor(Cursor databaseCursor, Cadastro model, boolean ignoreExceptions) throws Exception {
		
		// Named defaults used by the reset branch: numbers become 0, flags false, text "", and
		// dates new Date(0), the Unix epoch.
		boolean boolFALSE = false;
		int intZERO = 0;
		
		if (ignoreExceptions) {
			model.setId(intZERO);
			model.setContatoId(intZERO);
			model.setVendedorInteger(intZERO);
			model.setRepresentanteInteger(intZERO);
			model.setTabelaPrecoInteger(intZERO);
			model.setEmpresaInteger(intZERO);
			model.setTransportadoraInteger(intZERO);
			model.setRegiaoInteger(intZERO);
			model.setFaturaPrazoInteger(intZERO);
			model.setChk_contabilidade(boolFALSE);
			model.setChk_cliente(boolFALSE);
			model.setChk_funcionario(boolFALSE);
			model.setChk_fornecedor(boolFALSE);
			model.setChk_transportadora(boolFALSE);
			model.setChk_empresa(boolFALSE);
			model.setChk_vendedor(boolFALSE);
			model.setChk_ecommerce(boolFALSE);
			model.setStatusInteger(intZERO);
			model.setStatusAprovacaoInteger(intZERO);
			model.setFisica_juridica("");
			model.setContribuinte_icmsInteger(intZERO);
			model.setRegime_apuracao_icmsInteger(intZERO);
			model.setCnpj_cpf("");
			model.setInscricao_rg("");
			model.setInscricao_municipal("");
			model.setInscricao_suframa("");
			model.setFantasia("");
			model.setRazao_social("");
			model.setE_mail("");
			model.setE_mail_alternativo("");
			model.setObservacao("");
			model.setObservacao_aprovacao("");
			// Dates reset to the epoch rather than null, so a later bindToContentValues writes a
			// formatted date for them, not NULL.
			model.setData_hora_aprovacao(new Date(0));
			model.setUsuario_aprovacaoInteger(intZERO);
			model.setUsuarioInteger(intZERO);
			model.setSite("");
			model.setTipo_vendedorInteger(intZERO);
			model.setFrete_por_contaInteger(intZERO);
			model.setTipo_cobrancaInteger(intZERO);
			// The float fields reset to 0F, matching the Cursor getFloat and JSON getDouble paths
			// that fill them otherwise.
			model.setLimite_venda_valor(0F);
			model.setLimite_desconto_percentual(0F);
			model.setPedido_desconto(0F);
			model.setData_cadastro(new Date(0));
			model.setCodigo_Integracao("");
			model.setDescontoFlexMaximo(0F);
		}
		else {
			// One index variable is reused for every column. Android's getColumnIndex returns -1
			// for a name the query did not select, and each guard then leaves that model field
			// unchanged.
			int primaryColumnIndex = -1; 
			primaryColumnIndex = databaseCursor.getColumnIndex("_id");
			if (primaryColumnIndex != -1) {
				model.setId(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("contato_id");
			if (primaryColumnIndex != -1) {
				model.setContatoId(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_vendedor");
			if (primaryColumnIndex != -1) {
				model.setVendedorInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_representante");
			if (primaryColumnIndex != -1) {
				model.setRepresentanteInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_tabela_preco");
			if (primaryColumnIndex != -1) {
				model.setTabelaPrecoInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_empresa");
			if (primaryColumnIndex != -1) {
				model.setEmpresaInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_transportadora");
			if (primaryColumnIndex != -1) {
				model.setTransportadoraInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_regiao");
			if (primaryColumnIndex != -1) {
				model.setRegiaoInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_fatura_prazo");
			if (primaryColumnIndex != -1) {
				model.setFaturaPrazoInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			// Any text other than "S" or "s", including NULL, gives false, so a NULL flag column
			// becomes false and not an error.
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_contabilidade");
			if (primaryColumnIndex != -1) {
				String chk_contabilidade = databaseCursor.getString(primaryColumnIndex);
				model.setChk_contabilidade(chk_contabilidade != null && chk_contabilidade.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_cliente");
			if (primaryColumnIndex != -1) {
				String chk_cliente = databaseCursor.getString(primaryColumnIndex);
				model.setChk_cliente(chk_cliente != null && chk_cliente.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_funcionario");
			if (primaryColumnIndex != -1) {
				String chk_funcionario = databaseCursor.getString(primaryColumnIndex);
				model.setChk_funcionario(chk_funcionario != null && chk_funcionario.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_fornecedor");
			if (primaryColumnIndex != -1) {
				String chk_fornecedor = databaseCursor.getString(primaryColumnIndex);
				model.setChk_fornecedor(chk_fornecedor != null && chk_fornecedor.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_transportadora");
			if (primaryColumnIndex != -1) {
				String chk_transportadora = databaseCursor.getString(primaryColumnIndex);
				model.setChk_transportadora(chk_transportadora != null && chk_transportadora.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_empresa");
			if (primaryColumnIndex != -1) {
				String chk_empresa = databaseCursor.getString(primaryColumnIndex);
				model.setChk_empresa(chk_empresa != null && chk_empresa.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_vendedor");
			if (primaryColumnIndex != -1) {
				String chk_vendedor = databaseCursor.getString(primaryColumnIndex);
				model.setChk_vendedor(chk_vendedor != null && chk_vendedor.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("chk_ecommerce");
			if (primaryColumnIndex != -1) {
				String chk_ecommerce = databaseCursor.getString(primaryColumnIndex);
				model.setChk_ecommerce(chk_ecommerce != null && chk_ecommerce.equalsIgnoreCase("S"));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("status");
			if (primaryColumnIndex != -1) {
				model.setStatusInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("status_aprovacao");
			if (primaryColumnIndex != -1) {
				model.setStatusAprovacaoInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			// Text columns come back exactly as stored, already trimmed and upper-cased if
			// bindToContentValues wrote them; no further normalization happens on read.
			primaryColumnIndex = databaseCursor.getColumnIndex("fisica_juridica");
			if (primaryColumnIndex != -1) {
				model.setFisica_juridica(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("contribuinte_icms");
			if (primaryColumnIndex != -1) {
				model.setContribuinte_icmsInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("regime_apuracao_icms");
			if (primaryColumnIndex != -1) {
				model.setRegime_apuracao_icmsInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("cnpj_cpf");
			if (primaryColumnIndex != -1) {
				model.setCnpj_cpf(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("inscricao_rg");
			if (primaryColumnIndex != -1) {
				model.setInscricao_rg(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("inscricao_municipal");
			if (primaryColumnIndex != -1) {
				model.setInscricao_municipal(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("inscricao_suframa");
			if (primaryColumnIndex != -1) {
				model.setInscricao_suframa(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fantasia");
			if (primaryColumnIndex != -1) {
				model.setFantasia(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("razao_social");
			if (primaryColumnIndex != -1) {
				model.setRazao_social(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("e_mail");
			if (primaryColumnIndex != -1) {
				model.setE_mail(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("e_mail_alternativo");
			if (primaryColumnIndex != -1) {
				model.setE_mail_alternativo(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("observacao");
			if (primaryColumnIndex != -1) {
				model.setObservacao(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("observacao_aprovacao");
			if (primaryColumnIndex != -1) {
				model.setObservacao_aprovacao(databaseCursor.getString(primaryColumnIndex));
			}
			
			// A present but NULL date column is turned into new Date(0), so the model never holds
			// null for this field after a normal read.
			primaryColumnIndex = databaseCursor.getColumnIndex("data_hora_aprovacao");
			if (primaryColumnIndex != -1) {
				String data_hora_aprovacao = databaseCursor.getString(primaryColumnIndex);
				if (data_hora_aprovacao != null) {
					model.setData_hora_aprovacao(FuncoesUteis.fastParseDateTime(data_hora_aprovacao));
				}
				else {
					model.setData_hora_aprovacao(new Date(0));
				}
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_usuario_aprovacao");
			if (primaryColumnIndex != -1) {
				model.setUsuario_aprovacaoInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("fk_usuario");
			if (primaryColumnIndex != -1) {
				model.setUsuarioInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("site");
			if (primaryColumnIndex != -1) {
				model.setSite(databaseCursor.getString(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("tipo_vendedor");
			if (primaryColumnIndex != -1) {
				model.setTipo_vendedorInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("frete_por_conta");
			if (primaryColumnIndex != -1) {
				model.setFrete_por_contaInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("tipo_cobranca");
			if (primaryColumnIndex != -1) {
				model.setTipo_cobrancaInteger(databaseCursor.getInt(primaryColumnIndex));
			}
			
			// Float limits are read with getFloat, so a REAL column loses precision beyond float
			// range: 1234567.89 reads as 1234567.9.
			primaryColumnIndex = databaseCursor.getColumnIndex("limite_venda_valor");
			if (primaryColumnIndex != -1) {
				model.setLimite_venda_valor(databaseCursor.getFloat(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("limite_desconto_percentual");
			if (primaryColumnIndex != -1) {
				model.setLimite_desconto_percentual(databaseCursor.getFloat(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("pedido_desconto");
			if (primaryColumnIndex != -1) {
				model.setPedido_desconto(databaseCursor.getFloat(primaryColumnIndex));
			}
			
			primaryColumnIndex = databaseCursor.getColumnIndex("data_cadastro");
			if (primaryColumnIndex != -1) {
				String data_cadastro = databaseCursor.getString(primaryColumnIndex);
				if (data_cadastro != null) {
					model.setData_cadastro(FuncoesUteis.fastParseDateTime(data_cadastro));
				}
				else {
					model.setData_cadastro(new Date(0));
				}
			}
			
			// The stored code is copied as-is; no UUID is generated on read, even when the column
			// is NULL or empty.
			primaryColumnIndex = databaseCursor.getColumnIndex("codigo_integracao");
			if (primaryColumnIndex != -1) {
				model.setCodigo_Integracao(databaseCursor.getString(primaryColumnIndex));
			}

			primaryColumnIndex = databaseCursor.getColumnIndex("desconto_flex_maximo");
			if (primaryColumnIndex != -1) {
				model.setDescontoFlexMaximo(databaseCursor.getFloat(primaryColumnIndex));
			}
		}
	}
	
	/**
	 * Table name used for this entity; the column keys written by bindToContentValues are expected
	 * to exist in it.
	 */
	@Override
	public String getTableName() {
		return "cadastro";
	}
	
	@Override
	public String getSqlConsulta() {
		return "";
	}
	
	/**
	 * Key column name, matching the "_id" entry written and read by the other methods.
	 */
	@Override
	public String getPrimaryKeyColumnName() {
		return "_id";
	}
	
	/**
	 * Returns the id boxed as an Integer.
	 */
	@Override
	public Object getPrimaryKeyValue(Cadastro model) {
		return model.getId();
	}
	
	/**
	 * Narrows the long row id to int, so values above Integer.MAX_VALUE wrap: 2147483648 becomes
	 * -2147483648.
	 */
	@Override
	public void setPrimaryKeyValue(Cadastro model, long id) {
		model.setId((int) id);
	}
	
	/**
	 * Builds a text image of the record using the same normalization as bindToContentValues, with
	 * ";" appended to every non-null value. It returns ContentValues.toString(), not a row for
	 * insertion.
	 */
	@Override
	public String getClassAsString(Cadastro model) throws Exception {

		ContentValues contentValues = new ContentValues();
		
		// Appending ";" turns every value into a String, so an id of 7 is stored as the text "7;".
		contentValues.put("_id", model.getId() + ";");
		contentValues.put("contato_id", model.getContatoId() + ";");
		contentValues.put("fk_vendedor", model.getVendedorInteger() + ";");
		contentValues.put("fk_representante", model.getRepresentanteInteger() + ";");
		contentValues.put("fk_tabela_preco", model.getTabelaPrecoInteger() + ";");
		contentValues.put("fk_empresa", model.getEmpresaInteger() + ";");
		contentValues.put("fk_transportadora", model.getTransportadoraInteger() + ";");
		contentValues.put("fk_regiao", model.getRegiaoInteger() + ";");
		contentValues.put("fk_fatura_prazo", model.getFaturaPrazoInteger() + ";");
		// Parentheses are required here; without them, "+" would bind to "N" alone and the flag
		// would print as "S" or "N;" unevenly.
		contentValues.put("chk_contabilidade", (model.getChk_contabilidade() ? "S" : "N") + ";");
		contentValues.put("chk_cliente", (model.getChk_cliente() ? "S" : "N") + ";");
		contentValues.put("chk_funcionario", (model.getChk_funcionario() ? "S" : "N") + ";");
		contentValues.put("chk_fornecedor", (model.getChk_fornecedor() ? "S" : "N") + ";");
		contentValues.put("chk_transportadora", (model.getChk_transportadora() ? "S" : "N") + ";");
		contentValues.put("chk_empresa", (model.getChk_empresa() ? "S" : "N") + ";");
		contentValues.put("chk_vendedor", (model.getChk_vendedor() ? "S" : "N") + ";");
		contentValues.put("chk_ecommerce", (model.getChk_ecommerce() ? "S" : "N") + ";");
		
		contentValues.put("status", model.getStatusInteger() + ";");
		contentValues.put("status_aprovacao", model.getStatusAprovacaoInteger() + ";");
		// Unlike bindToContentValues, a null text field is omitted from the dump entirely instead
		// of being stored as null.
		Object fisica_juridica = model.getFisica_juridica();
		if (fisica_juridica != null) {
			if (fisica_juridica instanceof String) {
				fisica_juridica = ((String) fisica_juridica).trim().toUpperCase();
			}
			// Values that are not Strings still go through string concatenation here, so this path
			// does not cast and cannot fail on type.
			contentValues.put("fisica_juridica", fisica_juridica + ";");
		}
		
		contentValues.put("contribuinte_icms", model.getContribuinte_icmsInteger() + ";");
		contentValues.put("regime_apuracao_icms", model.getRegime_apuracao_icmsInteger() + ";");
		Object cnpj_cpf = model.getCnpj_cpf();
		if (cnpj_cpf != null) {
			if (cnpj_cpf instanceof String) {
				cnpj_cpf = ((String) cnpj_cpf).trim().toUpperCase();
			}
			contentValues.put("cnpj_cpf", cnpj_cpf + ";");
		}
		Object inscricao_rg = model.getInscricao_rg();
		if (inscricao_rg != null) {
			if (inscricao_rg instanceof String) {
				inscricao_rg = ((String) inscricao_rg).trim().toUpperCase();
			}
			contentValues.put("inscricao_rg", inscricao_rg + ";");
		}
		
		Object inscricao_municipal = model.getInscricao_municipal();
		if (inscricao_municipal != null) {
			if (inscricao_municipal instanceof String) {
				inscricao_municipal = ((String) inscricao_municipal).trim().toUpperCase();
			}
			contentValues.put("inscricao_municipal", inscricao_municipal + ";");
		}
		
		Object inscricao_suframa = model.getInscricao_suframa();
		if (inscricao_suframa != null) {
			if (inscricao_suframa instanceof String) {
				inscricao_suframa = ((String) inscricao_suframa).trim().toUpperCase();
			}
			contentValues.put("inscricao_suframa", inscricao_suframa + ";");
		}
		
		Object fantasia = model.getFantasia();
		if (fantasia != null) {
			if (fantasia instanceof String) {
				fantasia = ((String) fantasia).trim().toUpperCase();
			}
			contentValues.put("fantasia", fantasia + ";");
		}
		
		Object razao_social = model.getRazao_social();
		if (razao_social != null) {
			if (razao_social instanceof String) {
				razao_social = ((String) razao_social).trim().toUpperCase();
			}
			contentValues.put("razao_social", razao_social + ";");
		}
		
		Object e_mail = model.getE_mail();
		if (e_mail != null) {
			if (e_mail instanceof String) {
				e_mail = ((String) e_mail).trim().toUpperCase();
			}
			contentValues.put("e_mail", e_mail + ";");
		}
		
		Object e_mail_alternativo = model.getE_mail_alternativo();
		if (e_mail_alternativo != null) {
			if (e_mail_alternativo instanceof String) {
				e_mail_alternativo = ((String) e_mail_alternativo).trim().toUpperCase();
			}
			contentValues.put("e_mail_alternativo", e_mail_alternativo + ";");
		}
		
		Object observacao = model.getObservacao();
		if (observacao != null) {
			if (observacao instanceof String) {
				observacao = ((String) observacao).trim().toUpperCase();
			}
			contentValues.put("observacao", observacao + ";");
		}
		
		Object observacao_aprovacao = model.getObservacao_aprovacao();
		if (observacao_aprovacao != null) {
			if (observacao_aprovacao instanceof String) {
				observacao_aprovacao = ((String) observacao_aprovacao).trim().toUpperCase();
			}
			contentValues.put("observacao_aprovacao", observacao_aprovacao + ";");
		}
		
		// Null dates appear as a null entry without ";", while set dates carry the formatted text
		// plus ";".
		if (model.getData_hora_aprovacao() == null) {
			contentValues.putNull("data_hora_aprovacao");
		}
		else {
			contentValues.put("data_hora_aprovacao", FuncoesUteis.fastFormatDateTime((Date) model.getData_hora_aprovacao()) + ";");
		}
		
		contentValues.put("fk_usuario_aprovacao", model.getUsuario_aprovacaoInteger() + ";");
		contentValues.put("fk_usuario", model.getUsuarioInteger() + ";");
		Object site = model.getSite();
		if (site != null) {
			if (site instanceof String) {
				site = ((String) site).trim().toUpperCase();
			}
			contentValues.put("site", site + ";");
		}
		
		contentValues.put("tipo_vendedor", model.getTipo_vendedorInteger() + ";");
		contentValues.put("frete_por_conta", model.getFrete_por_contaInteger() + ";");
		contentValues.put("tipo_cobranca", model.getTipo_cobrancaInteger() + ";");
		// Float concatenation uses Java's default float text, so 10F appears as "10.0;".
		contentValues.put("limite_venda_valor", model.getLimite_venda_valor() + ";");
		contentValues.put("limite_desconto_percentual", model.getLimite_desconto_percentual() + ";");
		contentValues.put("pedido_desconto", model.getPedido_desconto() + ";");
		
		if (model.getData_cadastro() == null) {
			contentValues.putNull("data_cadastro");
		}
		else {
			contentValues.put("data_cadastro", FuncoesUteis.fastFormatDateTime((Date) model.getData_cadastro()) + ";");
		}
		
		// A UUID is generated for an empty code but never written to the model, so two dumps of
		// the same model without a code can show different codes.
		String codigo_Integracao = model.getCodigo_Integracao();

		if (codigo_Integracao == null || codigo_Integracao.isEmpty()) {
			codigo_Integracao = FuncoesUteis.GetUUID();
		}

		// Trimming and upper-casing match bindToContentValues, so a code already on the model
		// prints as it would be stored.
		if (codigo_Integracao != null) {
			codigo_Integracao = ((String) codigo_Integracao).trim().toUpperCase();

			contentValues.put("codigo_integracao", (String) codigo_Integracao + ";");
		}

		contentValues.put("desconto_flex_maximo", model.getDescontoFlexMaximo() + ";");
		
		// The ";" markers make each value's end visible in this text, even when the value itself
		// holds spaces.
		return contentValues.toString();
	}
	
	/**
	 * Builds JSON from the model's current values without trimming or upper-casing text and
	 * without generating an integration code.
	 */
	@Override
	public JSONObject toJson(Cadastro model) throws Exception {
		
		JSONObject json = new JSONObject();
		
		json.put("_id", model.getId());
		json.put("contato_id", model.getContatoId());
		json.put("fk_vendedor", model.getVendedorInteger());
		json.put("fk_representante", model.getRepresentanteInteger());
		json.put("fk_tabela_preco", model.getTabelaPrecoInteger());
		json.put("fk_empresa", model.getEmpresaInteger());
		json.put("fk_transportadora", model.getTransportadoraInteger());
		json.put("fk_regiao", model.getRegiaoInteger());
		json.put("fk_fatura_prazo", model.getFaturaPrazoInteger());
		// Flags go out as JSON booleans, not "S"/"N", and fromJson reads them back with
		// getBoolean.
		json.put("chk_contabilidade", model.getChk_contabilidade());
		json.put("chk_cliente", model.getChk_cliente());
		json.put("chk_funcionario", model.getChk_funcionario());
		json.put("chk_fornecedor", model.getChk_fornecedor());
		json.put("chk_transportadora", model.getChk_transportadora());
		json.put("chk_empresa", model.getChk_empresa());
		json.put("chk_vendedor", model.getChk_vendedor());
		json.put("chk_ecommerce", model.getChk_ecommerce());
		json.put("status", model.getStatusInteger());
		json.put("status_aprovacao", model.getStatusAprovacaoInteger());
		// A null text getter is passed to JSONObject.put, which in org.json removes the key
		// instead of storing null, so fromJson then leaves that field unchanged.
		json.put("fisica_juridica", model.getFisica_juridica());
		json.put("contribuinte_icms", model.getContribuinte_icmsInteger());
		json.put("regime_apuracao_icms", model.getRegime_apuracao_icmsInteger());
		json.put("cnpj_cpf", model.getCnpj_cpf());
		json.put("inscricao_rg", model.getInscricao_rg());
		json.put("inscricao_municipal", model.getInscricao_municipal());
		json.put("inscricao_suframa", model.getInscricao_suframa());
		json.put("fantasia", model.getFantasia());
		json.put("razao_social", model.getRazao_social());
		json.put("e_mail", model.getE_mail());
		json.put("e_mail_alternativo", model.getE_mail_alternativo());
		json.put("observacao", model.getObservacao());
		json.put("observacao_aprovacao", model.getObservacao_aprovacao());
		
		// Null dates are written as JSONObject.NULL so the key is still present; fromJson treats
		// it like an absent key.
		if (model.getData_hora_aprovacao() == null) {
			json.put("data_hora_aprovacao", JSONObject.NULL);
		}
		else {
			json.put("data_hora_aprovacao", FuncoesUteis.fastFormatDateTime((Date) model.getData_hora_aprovacao()));
		}
		
		json.put("fk_usuario_aprovacao", model.getUsuario_aprovacaoInteger());
		json.put("fk_usuario", model.getUsuarioInteger());
		json.put("site", model.getSite());
		json.put("tipo_vendedor", model.getTipo_vendedorInteger());
		json.put("frete_por_conta", model.getFrete_por_contaInteger());
		json.put("tipo_cobranca", model.getTipo_cobrancaInteger());
		json.put("limite_venda_valor", model.getLimite_venda_valor());
		json.put("limite_desconto_percentual", model.getLimite_desconto_percentual());
		json.put("pedido_desconto", model.getPedido_desconto());
		
		if (model.getData_cadastro() == null) {
			json.put("data_cadastro", JSONObject.NULL);
		}
		else {
			json.put("data_cadastro", FuncoesUteis.fastFormatDateTime((Date) model.getData_cadastro()));
		}
		
		// If bindToContentValues has already run, this carries the generated and upper-cased code;
		// otherwise it may be null or empty.
		json.put("codigo_integracao", model.getCodigo_Integracao());

		json.put("desconto_flex_maximo", model.getDescontoFlexMaximo());

		return json;
	}
	
	/**
	 * Applies only keys that are present and not JSON null, so a partial object updates just those
	 * fields and leaves the rest of the model as it was.
	 */
	@Override
	public void fromJson(JSONObject json, Cadastro model) throws Exception {
		
		// Both checks are needed: has() alone accepts a JSON null, and getInt would then throw.
		// org.json's getInt also accepts numeric strings such as "12".
		if (json.has("_id") && json.isNull("_id") == false) {
			model.setId(json.getInt("_id"));
		}
		
		if (json.has("contato_id") && json.isNull("contato_id") == false) {
			model.setContatoId(json.getInt("contato_id"));
		}
		
		if (json.has("fk_vendedor") && json.isNull("fk_vendedor") == false) {
			model.setVendedorInteger(json.getInt("fk_vendedor"));
		}
		
		if (json.has("fk_representante") && json.isNull("fk_representante") == false) {
			model.setRepresentanteInteger(json.getInt("fk_representante"));
		}
		
		if (json.has("fk_tabela_preco") && json.isNull("fk_tabela_preco") == false) {
			model.setTabelaPrecoInteger(json.getInt("fk_tabela_preco"));
		}
		
		if (json.has("fk_empresa") && json.isNull("fk_empresa") == false) {
			model.setEmpresaInteger(json.getInt("fk_empresa"));
		}
		
		if (json.has("fk_transportadora") && json.isNull("fk_transportadora") == false) {
			model.setTransportadoraInteger(json.getInt("fk_transportadora"));
		}
		
		if (json.has("fk_regiao") && json.isNull("fk_regiao") == false) {
			model.setRegiaoInteger(json.getInt("fk_regiao"));
		}
		
		if (json.has("fk_fatura_prazo") && json.isNull("fk_fatura_prazo") == false) {
			model.setFaturaPrazoInteger(json.getInt("fk_fatura_prazo"));
		}
		
		// getBoolean accepts true/false or the strings "true"/"false"; a flag sent as "S" throws a
		// JSONException and stops the rest of the copy.
		if (json.has("chk_contabilidade") && json.isNull("chk_contabilidade") == false) {
			model.setChk_contabilidade(json.getBoolean("chk_contabilidade"));
		}
		
		if (json.has("chk_cliente") && json.isNull("chk_cliente") == false) {
			model.setChk_cliente(json.getBoolean("chk_cliente"));
		}
		
		if (json.has("chk_funcionario") && json.isNull("chk_funcionario") == false) {
			model.setChk_funcionario(json.getBoolean("chk_funcionario"));
		}
		
		if (json.has("chk_fornecedor") && json.isNull("chk_fornecedor") == false) {
			model.setChk_fornecedor(json.getBoolean("chk_fornecedor"));
		}
		
		if (json.has("chk_transportadora") && json.isNull("chk_transportadora") == false) {
			model.setChk_transportadora(json.getBoolean("chk_transportadora"));
		}
		
		if (json.has("chk_empresa") && json.isNull("chk_empresa") == false) {
			model.setChk_empresa(json.getBoolean("chk_empresa"));
		}
		
		if (json.has("chk_vendedor") && json.isNull("chk_vendedor") == false) {
			model.setChk_vendedor(json.getBoolean("chk_vendedor"));
		}
		
		if (json.has("chk_ecommerce") && json.isNull("chk_ecommerce") == false) {
			model.setChk_ecommerce(json.getBoolean("chk_ecommerce"));
		}
		if (json.has("status") && json.isNull("status") == false) {
			model.setStatusInteger(json.getInt("status"));
		}
		
		if (json.has("status_aprovacao") && json.isNull("status_aprovacao") == false) {
			model.setStatusAprovacaoInteger(json.getInt("status_aprovacao"));
		}
		
		// Text is copied without trimming or case changes; normalization only happens later, when
		// the model is written through bindToContentValues.
		if (json.has("fisica_juridica") && json.isNull("fisica_juridica") == false) {
			model.setFisica_juridica(json.getString("fisica_juridica"));
		}
		
		if (json.has("contribuinte_icms") && json.isNull("contribuinte_icms") == false) {
			model.setContribuinte_icmsInteger(json.getInt("contribuinte_icms"));
		}
		
		if (json.has("regime_apuracao_icms") && json.isNull("regime_apuracao_icms") == false) {
			model.setRegime_apuracao_icmsInteger(json.getInt("regime_apuracao_icms"));
		}
		
		if (json.has("cnpj_cpf") && json.isNull("cnpj_cpf") == false) {
			model.setCnpj_cpf(json.getString("cnpj_cpf"));
		}
		
		if (json.has("inscricao_rg") && json.isNull("inscricao_rg") == false) {
			model.setInscricao_rg(json.getString("inscricao_rg"));
		}
		
		if (json.has("inscricao_municipal") && json.isNull("inscricao_municipal") == false) {
			model.setInscricao_municipal(json.getString("inscricao_municipal"));
		}
		
		if (json.has("inscricao_suframa") && json.isNull("inscricao_suframa") == false) {
			model.setInscricao_suframa(json.getString("inscricao_suframa"));
		}
		
		if (json.has("fantasia") && json.isNull("fantasia") == false) {
			model.setFantasia(json.getString("fantasia"));
		}
		
		if (json.has("razao_social") && json.isNull("razao_social") == false) {
			model.setRazao_social(json.getString("razao_social"));
		}
		
		if (json.has("e_mail") && json.isNull("e_mail") == false) {
			model.setE_mail(json.getString("e_mail"));
		}
		
		if (json.has("e_mail_alternativo") && json.isNull("e_mail_alternativo") == false) {
			model.setE_mail_alternativo(json.getString("e_mail_alternativo"));
		}
		
		if (json.has("observacao") && json.isNull("observacao") == false) {
			model.setObservacao(json.getString("observacao"));
		}
		
		if (json.has("observacao_aprovacao") && json.isNull("observacao_aprovacao") == false) {
			model.setObservacao_aprovacao(json.getString("observacao_aprovacao"));
		}
		
		// The date string is parsed with FuncoesUteis.fastParseDateTime; whatever text it cannot
		// parse is handled inside that helper.
		if (json.has("data_hora_aprovacao") && json.isNull("data_hora_aprovacao") == false) {
			model.setData_hora_aprovacao(FuncoesUteis.fastParseDateTime(json.getString("data_hora_aprovacao")));
		}
		
		if (json.has("fk_usuario_aprovacao") && json.isNull("fk_usuario_aprovacao") == false) {
			model.setUsuario_aprovacaoInteger(json.getInt("fk_usuario_aprovacao"));
		}
		
		if (json.has("fk_usuario") && json.isNull("fk_usuario") == false) {
			model.setUsuarioInteger(json.getInt("fk_usuario"));
		}
		
		if (json.has("site") && json.isNull("site") == false) {
			model.setSite(json.getString("site"));
		}
		
		if (json.has("tipo_vendedor") && json.isNull("tipo_vendedor") == false) {
			model.setTipo_vendedorInteger(json.getInt("tipo_vendedor"));
		}
		
		if (json.has("frete_por_conta") && json.isNull("frete_por_conta") == false) {
			model.setFrete_por_contaInteger(json.getInt("frete_por_conta"));
		}
		
		if (json.has("tipo_cobranca") && json.isNull("tipo_cobranca") == false) {
			model.setTipo_cobrancaInteger(json.getInt("tipo_cobranca"));
		}
		
		// JSON numbers are read as double and narrowed to float, so 0.1 becomes the nearest float,
		// about 0.100000001.
		if (json.has("limite_venda_valor") && json.isNull("limite_venda_valor") == false) {
			model.setLimite_venda_valor((float) json.getDouble("limite_venda_valor"));
		}
		
		if (json.has("limite_desconto_percentual") && json.isNull("limite_desconto_percentual") == false) {
			model.setLimite_desconto_percentual((float) json.getDouble("limite_desconto_percentual"));
		}
		
		if (json.has("pedido_desconto") && json.isNull("pedido_desconto") == false) {
			model.setPedido_desconto((float) json.getDouble("pedido_desconto"));
		}
		
		if (json.has("data_cadastro") && json.isNull("data_cadastro") == false) {
			model.setData_cadastro(FuncoesUteis.fastParseDateTime(json.getString("data_cadastro")));
		}
		
		// An empty string here replaces any earlier code; bindToContentValues will then treat it
		// as missing and generate a new UUID.
		if (json.has("codigo_integracao") && json.isNull("codigo_integracao") == false) {
			model.setCodigo_Integracao(json.getString("codigo_integracao"));
		}

		if (json.has("desconto_flex_maximo") && json.isNull("desconto_flex_maximo") == false) {
			model.setDescontoFlexMaximo((float) json.getDouble("desconto_flex_maximo"));
		}
	}
	
}
