/*
 * Maps PedidoLookup entities to and from a row of the "pedido" table, a JSON object and a text
 * form for the ORM layer that uses ORMEntityHelper. bindToContentValues and readFromCursor use the
 * same eleven column names, and toJson and fromJson use them as JSON keys, so passing a toJson
 * result to fromJson sets all eleven fields. The helper holds no state of its own, and each method
 * works only on the arguments it receives. PedidoConferencia_Helper uses the same table name but
 * maps a different set of columns.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * ORMEntityHelper para a classe PedidoLookup
 * 
 * Contrato:
 * - bindToContentValues: Nunca modifica o ContentValues recebido, apenas adiciona valores.
 * - readFromCursor: Nunca fecha o cursor recebido, o responsável por fechar é quem abriu.
 * - fromJson: Substitui campos específicos, sem alterar ou setar o demais.
 * 
 */  
public final class PedidoLookup_Helper implements ORMEntityHelper<PedidoLookup> {
	
	/**	
	 * Retorna o nome da tabela
	 */
	@Override
	public String getTableName() {				
		// The table is shared with PedidoConferencia_Helper, so each helper reads and writes only
		// the columns it lists.
		return "pedido";				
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
	public Object getPrimaryKeyValue(PedidoLookup entidade) {
		return entidade.getId();
	}
	
	/**
	 * Recebe o novo valor da chave primaria.
	 * 
	 * @param entidade Entidade em questão.
	 * @param novoValor Novo valor da chave primária.
	 */
	@Override
	public void setPrimaryKeyValue(PedidoLookup entidade, long novoValor) {
		// The narrowing cast keeps only the low 32 bits, so a value such as 2147483648 becomes
		// -2147483648.
		entidade.setId((int) novoValor);
	}

	/**
	 * Deve retornar os atributos mapeados para as colunas do banco de dados.
	 * Não deve conter dados relacionais.
	 */
	@Override
	public void bindToContentValues(ContentValues dados, PedidoLookup entidade) throws Exception {
		// Every column is put, including _id, on each call. ContentValues.put replaces any value
		// the caller already stored under the same key.
		dados.put("_id", entidade.getId());
		dados.put("fk_empresa", entidade.getEmpresa());
		dados.put("fk_cadastro", entidade.getCadastro());
		dados.put("fk_fatura_prazo", entidade.getFaturaPrazo());
		dados.put("total_pedido", entidade.getTotalPedido());
		dados.put("status", entidade.getStatusInteger());
		dados.put("total_desconto", entidade.getTotalDesconto());
		dados.put("total_acrescimo", entidade.getTotalAcrescimo());
		dados.put("total_fcp_st_valor", entidade.getTotalFCPSTValor());
		dados.put("total_subs_trib_valor", entidade.getTotalStValor());
		dados.put("total_flex", entidade.getTotalFlex());
	}

	/**
	 * Povoa um objeto da classe
	 */
	@Override
	public void readFromCursor(Cursor cursor, PedidoLookup entidade,
			boolean usarDefault) throws Exception {
		
		// With usarDefault the cursor is never read, so it may be at any position. Every field is
		// reset to zero and the method returns early.
		if(usarDefault) {
			entidade.setId(0);
			entidade.setEmpresa(0);
			entidade.setCadastro(0);
			entidade.setFaturaPrazo(0);
			entidade.setTotalPedido(0.0F);
			entidade.setStatusInteger(0);
			entidade.setTotalDesconto(0.0F);
			entidade.setTotalAcrescimo(0.0F);
			entidade.setTotalFCPSTValor(0.0F);
			entidade.setTotalStValor(0.0F);
			entidade.setTotalFlex(0.0F);
			return;
		}
		// getColumnIndex returns -1 when the cursor lacks a column, and that field then keeps its
		// previous value. For example, a cursor that projects only _id and status updates just
		// those two fields.
		int coluna = -1;
		coluna = cursor.getColumnIndex("_id");
		if(coluna != -1) {
			entidade.setId(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_empresa");
		if(coluna != -1) {
			entidade.setEmpresa(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_cadastro");
		if(coluna != -1) {
			entidade.setCadastro(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_fatura_prazo");
		if(coluna != -1) {
			entidade.setFaturaPrazo(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("total_pedido");
		if(coluna != -1) {
			entidade.setTotalPedido(cursor.getFloat(coluna));
		}
		coluna = cursor.getColumnIndex("status");
		if(coluna != -1) {
			entidade.setStatusInteger(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("total_desconto");
		if(coluna != -1) {
			entidade.setTotalDesconto(cursor.getFloat(coluna));
		}
		coluna = cursor.getColumnIndex("total_acrescimo");
		if(coluna != -1) {
			entidade.setTotalAcrescimo(cursor.getFloat(coluna));
		}
		coluna = cursor.getColumnIndex("total_fcp_st_valor");
		if(coluna != -1) {
			entidade.setTotalFCPSTValor(cursor.getFloat(coluna));
		}
		coluna = cursor.getColumnIndex("total_subs_trib_valor");
		if(coluna != -1) {
			entidade.setTotalStValor(cursor.getFloat(coluna));
		}
		coluna = cursor.getColumnIndex("total_flex");
		if(coluna != -1) {
			entidade.setTotalFlex(cursor.getFloat(coluna));
		}
		
    }
	
	/**
	 * Retorna a String representando os dados do objeto
	 */
	@Override
	public String getClassAsString(PedidoLookup entidade) throws Exception {
		// Each value is turned into text and suffixed with ";", so an id of 7 is stored as "7;".
		// The result is the ContentValues' own toString, not a JSON string.
		ContentValues dados = new ContentValues();
		dados.put("_id", String.valueOf(entidade.getId()) + ";");
		dados.put("fk_empresa", String.valueOf(entidade.getEmpresa()) + ";");
		dados.put("fk_cadastro", String.valueOf(entidade.getCadastro()) + ";");
		dados.put("fk_fatura_prazo", String.valueOf(entidade.getFaturaPrazo()) + ";");
		dados.put("total_pedido", String.valueOf(entidade.getTotalPedido()) + ";");
		dados.put("status", String.valueOf(entidade.getStatusInteger()) + ";");
		dados.put("total_desconto", String.valueOf(entidade.getTotalDesconto()) + ";");
		dados.put("total_acrescimo", String.valueOf(entidade.getTotalAcrescimo()) + ";");
		dados.put("total_fcp_st_valor", String.valueOf(entidade.getTotalFCPSTValor()) + ";");
		dados.put("total_subs_trib_valor", String.valueOf(entidade.getTotalStValor()) + ";");
		dados.put("total_flex", String.valueOf(entidade.getTotalFlex()) + ";");
		return dados.toString();
	}

	
	/**
	 * Gera um JSON a partir dos campos mapeados
	 */
	@Override
	public JSONObject toJson(PedidoLookup entidade) throws Exception {
		// All eleven keys are always written, which gives fromJson a complete set to read back.
		JSONObject dados = new JSONObject();
		dados.put("_id", entidade.getId());
		dados.put("fk_empresa", entidade.getEmpresa());
		dados.put("fk_cadastro", entidade.getCadastro());
		dados.put("fk_fatura_prazo", entidade.getFaturaPrazo());
		dados.put("total_pedido", entidade.getTotalPedido());
		dados.put("status", entidade.getStatusInteger());
		dados.put("total_desconto", entidade.getTotalDesconto());
		dados.put("total_acrescimo", entidade.getTotalAcrescimo());
		dados.put("total_fcp_st_valor", entidade.getTotalFCPSTValor());
		dados.put("total_subs_trib_valor", entidade.getTotalStValor());
		dados.put("total_flex", entidade.getTotalFlex());
		return dados;
	}

	
	/**
	 * A key that is absent or holds JSON null is skipped, and the entity's current value stays. A
	 * non-numeric value under a numeric key makes the getter throw, and that exception leaves
	 * fromJson. Any fields set before that point keep their new values.
	 */
	@Override
	public void fromJson(JSONObject jsonObj, PedidoLookup entidade) throws Exception {

		if(jsonObj.has("_id") && !jsonObj.isNull("_id")){
			entidade.setId(jsonObj.getInt("_id"));
		}
		if(jsonObj.has("fk_empresa") && !jsonObj.isNull("fk_empresa")){
			entidade.setEmpresa(jsonObj.getInt("fk_empresa"));
		}
		if(jsonObj.has("fk_cadastro") && !jsonObj.isNull("fk_cadastro")){
			entidade.setCadastro(jsonObj.getInt("fk_cadastro"));
		}
		if(jsonObj.has("fk_fatura_prazo") && !jsonObj.isNull("fk_fatura_prazo")){
			entidade.setFaturaPrazo(jsonObj.getInt("fk_fatura_prazo"));
		}
		if(jsonObj.has("total_pedido") && !jsonObj.isNull("total_pedido")){
			// The value is read as a double and narrowed to float, so precision beyond float range
			// is lost. For example, 12345678.9 becomes 12345679.0.
			entidade.setTotalPedido((float) jsonObj.getDouble("total_pedido"));
		}
		if(jsonObj.has("status") && !jsonObj.isNull("status")){
			entidade.setStatusInteger(jsonObj.getInt("status"));
		}
		if(jsonObj.has("total_desconto") && !jsonObj.isNull("total_desconto")){
			entidade.setTotalDesconto((float) jsonObj.getDouble("total_desconto"));
		}
		if(jsonObj.has("total_acrescimo") && !jsonObj.isNull("total_acrescimo")){
			entidade.setTotalAcrescimo((float) jsonObj.getDouble("total_acrescimo"));
		}
		if(jsonObj.has("total_fcp_st_valor") && !jsonObj.isNull("total_fcp_st_valor")){
			entidade.setTotalFCPSTValor((float) jsonObj.getDouble("total_fcp_st_valor"));
		}
		if(jsonObj.has("total_subs_trib_valor") && !jsonObj.isNull("total_subs_trib_valor")){
			entidade.setTotalStValor((float) jsonObj.getDouble("total_subs_trib_valor"));
		}
		if(jsonObj.has("total_flex") && !jsonObj.isNull("total_flex")){
			entidade.setTotalFlex((float) jsonObj.getDouble("total_flex"));
		}
		
	}
	
}
