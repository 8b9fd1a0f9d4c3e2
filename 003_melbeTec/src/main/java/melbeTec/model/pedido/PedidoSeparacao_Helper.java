/*
 * Maps PedidoSeparacao entities to and from a row of the "pedido_separacao" table, a JSON object
 * and a text form for the ORM layer. The start and end dates are written as text by
 * FuncoesUteis.fastFormatDateTime and read back with fastParseDateTime. A null date becomes SQL
 * NULL or JSON null on write. On read, a SQL NULL becomes new Date(0), while a JSON null leaves
 * the field untouched, so only the JSON path keeps a null date. nro_separacao is trimmed and
 * upper-cased for the database and the text form, but toJson sends it unchanged.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

/**
 * ORMEntityHelper para a classe PedidoSeparacao
 * 
 * Contrato:
 * - bindToContentValues: Nunca modifica o ContentValues recebido, apenas adiciona valores.
 * - readFromCursor: Nunca fecha o cursor recebido, o responsável por fechar é quem abriu.
 * - fromJson: Substitui campos específicos, sem alterar ou setar o demais.
 * 
 */  
public final class PedidoSeparacao_Helper implements ORMEntityHelper<PedidoSeparacao> {
	
	/**	
	 * Retorna o nome da tabela
	 */
	@Override
	public String getTableName() {				
		// The row owns a fk_pedido link, read and written as an integer by the methods below.
		return "pedido_separacao";				
	}	

	/**	
	 * Retorna a SqlConsulta
	 */
	@Override
	public String getSqlConsulta() {				
		return "";				
	}	

	/**	
	 * Retorna o nome da coluna pk
	 */
	@Override
	public String getPrimaryKeyColumnName() {				
		return "_id";				
	}	

	/**
	 * Retorna o valor da chave primaria.
	 * 
	 * @return Id da entidade em questão.
	 */
	@Override
	public Object getPrimaryKeyValue(PedidoSeparacao entidade) {
		return entidade.getId();
	}
	
	/**
	 * Recebe o novo valor da chave primaria.
	 * 
	 * @param entidade Entidade em questão.
	 * @param novoValor Novo valor da chave primária.
	 */
	@Override
	public void setPrimaryKeyValue(PedidoSeparacao entidade, long novoValor) {
		// The narrowing cast keeps only the low 32 bits of novoValor, so ids above
		// Integer.MAX_VALUE wrap to negative numbers.
		entidade.setId((int) novoValor);
	}

	/**
	 * Deve retornar os atributos mapeados para as colunas do banco de dados.
	 * Não deve conter dados relacionais.
	 */
	@Override
	public void bindToContentValues(ContentValues dados, PedidoSeparacao entidade) throws Exception {
		dados.put("_id", entidade.getId());
		dados.put("fk_pedido", entidade.getPedidoInteger());
		// putNull writes the key with a null value instead of leaving it out. An update built from
		// these values therefore clears the stored date.
		if(entidade.getDataHoraInicio() == null) {
			dados.putNull("data_hora_inicio");
		}
		else {
			dados.put("data_hora_inicio", FuncoesUteis.fastFormatDateTime(entidade.getDataHoraInicio()));
		}
		if(entidade.getDataHoraFim() == null) {
			dados.putNull("data_hora_fim");
		}
		else {
			dados.put("data_hora_fim", FuncoesUteis.fastFormatDateTime(entidade.getDataHoraFim()));
		}
		dados.put("fk_usuario_digitacao", entidade.getUsuarioDigitacaoInteger());
		dados.put("fk_usuario_separador", entidade.getUsuarioSeparadorInteger());
		// The order number is normalized before storage, so " ab12 " is stored as "AB12". A null
		// number stays null and is put as NULL.
		String nro_separacao = entidade.getNroSeparacao();
		if(nro_separacao != null) {
			nro_separacao = nro_separacao.trim().toUpperCase();
		}
		dados.put("nro_separacao", nro_separacao);
		dados.put("status", entidade.getStatusInteger());
	}

	/**
	 * Povoa um objeto da classe
	 */
	@Override
	public void readFromCursor(Cursor cursor, PedidoSeparacao entidade,
			boolean usarDefault) throws Exception {
		
		// The defaults give the dates the epoch, new Date(0), not null, and give the number an
		// empty string. Code that tests for an unset date must therefore check for the epoch.
		if(usarDefault) {
			entidade.setId(0);
			entidade.setPedidoInteger(0);
			entidade.setDataHoraInicio(new Date(0));
			entidade.setDataHoraFim(new Date(0));
			entidade.setUsuarioDigitacaoInteger(0);
			entidade.setUsuarioSeparadorInteger(0);
			entidade.setNroSeparacao("");
			entidade.setStatusInteger(0);
			return;
		}
		int coluna = -1;
		coluna = cursor.getColumnIndex("_id");
		if(coluna != -1) {
			entidade.setId(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_pedido");
		if(coluna != -1) {
			entidade.setPedidoInteger(cursor.getInt(coluna));
		}
		// A NULL column is read as new Date(0). A null date written by bindToContentValues
		// therefore comes back as the epoch, not as null.
		coluna = cursor.getColumnIndex("data_hora_inicio");
		if(coluna != -1) {
			String datetime = cursor.getString(coluna);
			if(datetime != null) {
				entidade.setDataHoraInicio(FuncoesUteis.fastParseDateTime(datetime));
			}else {
				entidade.setDataHoraInicio(new Date(0));
			}
		}
		coluna = cursor.getColumnIndex("data_hora_fim");
		if(coluna != -1) {
			String datetime = cursor.getString(coluna);
			if(datetime != null) {
				entidade.setDataHoraFim(FuncoesUteis.fastParseDateTime(datetime));
			}else {
				entidade.setDataHoraFim(new Date(0));
			}
		}
		coluna = cursor.getColumnIndex("fk_usuario_digitacao");
		if(coluna != -1) {
			entidade.setUsuarioDigitacaoInteger(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_usuario_separador");
		if(coluna != -1) {
			entidade.setUsuarioSeparadorInteger(cursor.getInt(coluna));
		}
		// The stored text is taken as is, with no further trimming on read.
		coluna = cursor.getColumnIndex("nro_separacao");
		if(coluna != -1) {
			entidade.setNroSeparacao(cursor.getString(coluna));
		}
		coluna = cursor.getColumnIndex("status");
		if(coluna != -1) {
			entidade.setStatusInteger(cursor.getInt(coluna));
		}
		
    }
	
	/**
	 * Retorna a String representando os dados do objeto
	 */
	@Override
	public String getClassAsString(PedidoSeparacao entidade) throws Exception {
		ContentValues dados = new ContentValues();
		dados.put("_id", String.valueOf(entidade.getId()) + ";");
		dados.put("fk_pedido", String.valueOf(entidade.getPedidoInteger()) + ";");
		// Here a null date becomes a null entry with no ";" suffix. A null nro_separacao is left
		// out of the text entirely.
		if(entidade.getDataHoraInicio() == null) {
			dados.putNull("data_hora_inicio");
		}
		else {
			dados.put("data_hora_inicio", String.valueOf(FuncoesUteis.fastFormatDateTime(entidade.getDataHoraInicio())) + ";");
		}
		if(entidade.getDataHoraFim() == null) {
			dados.putNull("data_hora_fim");
		}
		else {
			dados.put("data_hora_fim", String.valueOf(FuncoesUteis.fastFormatDateTime(entidade.getDataHoraFim())) + ";");
		}
		dados.put("fk_usuario_digitacao", String.valueOf(entidade.getUsuarioDigitacaoInteger()) + ";");
		dados.put("fk_usuario_separador", String.valueOf(entidade.getUsuarioSeparadorInteger()) + ";");
		String nro_separacao = entidade.getNroSeparacao();
		if(nro_separacao != null) {
			nro_separacao = nro_separacao.trim().toUpperCase();
			dados.put("nro_separacao", String.valueOf(nro_separacao) + ";");
		}
		dados.put("status", String.valueOf(entidade.getStatusInteger()) + ";");
		return dados.toString();
	}

	
	/**
	 * Gera um JSON a partir dos campos mapeados
	 */
	@Override
	public JSONObject toJson(PedidoSeparacao entidade) throws Exception {
		JSONObject dados = new JSONObject();
		dados.put("_id", entidade.getId());
		dados.put("fk_pedido", entidade.getPedidoInteger());
		// JSONObject.NULL keeps the key present with an explicit null, and fromJson then skips it.
		if(entidade.getDataHoraInicio() == null) {
			dados.put("data_hora_inicio", JSONObject.NULL);
		}
		else {
			dados.put("data_hora_inicio", FuncoesUteis.fastFormatDateTime(entidade.getDataHoraInicio()));
		}
		if(entidade.getDataHoraFim() == null) {
			dados.put("data_hora_fim", JSONObject.NULL);
		}
		else {
			dados.put("data_hora_fim", FuncoesUteis.fastFormatDateTime(entidade.getDataHoraFim()));
		}
		dados.put("fk_usuario_digitacao", entidade.getUsuarioDigitacaoInteger());
		dados.put("fk_usuario_separador", entidade.getUsuarioSeparadorInteger());
		// The raw, untrimmed value is sent. If it is null, JSONObject.put drops the key rather
		// than storing null.
		dados.put("nro_separacao", entidade.getNroSeparacao());
		dados.put("status", entidade.getStatusInteger());
		return dados;
	}

	
	/**
	 * A key that is absent or holds JSON null is skipped, so this method only overwrites fields
	 * the JSON carries. A wrongly typed value makes the getter throw. Fields set before the throw
	 * keep their new values.
	 */
	@Override
	public void fromJson(JSONObject jsonObj, PedidoSeparacao entidade) throws Exception {

		if(jsonObj.has("_id") && !jsonObj.isNull("_id")){
			entidade.setId(jsonObj.getInt("_id"));
		}
		if(jsonObj.has("fk_pedido") && !jsonObj.isNull("fk_pedido")){
			entidade.setPedidoInteger(jsonObj.getInt("fk_pedido"));
		}
		// Unlike readFromCursor, a JSON null date does not become the epoch. The entity's existing
		// date is kept.
		if(jsonObj.has("data_hora_inicio") && !jsonObj.isNull("data_hora_inicio")){
			entidade.setDataHoraInicio(FuncoesUteis.fastParseDateTime(jsonObj.getString("data_hora_inicio")));
		}
		if(jsonObj.has("data_hora_fim") && !jsonObj.isNull("data_hora_fim")){
			entidade.setDataHoraFim(FuncoesUteis.fastParseDateTime(jsonObj.getString("data_hora_fim")));
		}
		if(jsonObj.has("fk_usuario_digitacao") && !jsonObj.isNull("fk_usuario_digitacao")){
			entidade.setUsuarioDigitacaoInteger(jsonObj.getInt("fk_usuario_digitacao"));
		}
		if(jsonObj.has("fk_usuario_separador") && !jsonObj.isNull("fk_usuario_separador")){
			entidade.setUsuarioSeparadorInteger(jsonObj.getInt("fk_usuario_separador"));
		}
		if(jsonObj.has("nro_separacao") && !jsonObj.isNull("nro_separacao")){
			entidade.setNroSeparacao(jsonObj.getString("nro_separacao"));
		}
		if(jsonObj.has("status") && !jsonObj.isNull("status")){
			entidade.setStatusInteger(jsonObj.getInt("status"));
		}
		
	}
	
}
