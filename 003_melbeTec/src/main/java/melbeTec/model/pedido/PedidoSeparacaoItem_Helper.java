package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * ORMEntityHelper para a classe PedidoSeparacaoItem
 * 
 * Contrato:
 * - bindToContentValues: Nunca modifica o ContentValues recebido, apenas adiciona valores.
 * - readFromCursor: Nunca fecha o cursor recebido, o responsável por fechar é quem abriu.
 * - fromJson: Substitui campos específicos, sem alterar ou setar o demais.
 * 
 */  
public final class PedidoSeparacaoItem_Helper implements ORMEntityHelper<PedidoSeparacaoItem> {
	
	/**	
	 * Retorna o nome da tabela
	 */
	@Override
	public String getTableName() {				
		return "pedido_separacao_item";				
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
	public Object getPrimaryKeyValue(PedidoSeparacaoItem entidade) {
		return entidade.getId();
	}
	
	/**
	 * Recebe o novo valor da chave primaria.
	 * 
	 * @param entidade Entidade em questão.
	 * @param novoValor Novo valor da chave primária.
	 */
	@Override
	public void setPrimaryKeyValue(PedidoSeparacaoItem entidade, long novoValor) {
		// The long key is narrowed to int, so a value above 2147483647 wraps: 2147483648 becomes
		// -2147483648.
		entidade.setId((int) novoValor);
	}

	/**
	 * Deve retornar os atributos mapeados para as colunas do banco de dados.
	 * Não deve conter dados relacionais.
	 */
	@Override
	public void bindToContentValues(ContentValues dados, PedidoSeparacaoItem entidade) throws Exception {
		dados.put("_id", entidade.getId());
		dados.put("fk_pedido_separacao", entidade.getFk_pedido_separacaoInteger());
		dados.put("fk_pedido_item", entidade.getPedidoItemInteger());
		dados.put("quantidade", entidade.getQuantidade());
		// The flag is stored as the text "S" or "N", not as a number or boolean.
		dados.put("separado", entidade.getSeparado() ? "S" : "N");
	}

	/**
	 * Povoa um objeto da classe
	 */
	@Override
	public void readFromCursor(Cursor cursor, PedidoSeparacaoItem entidade,
			boolean usarDefault) throws Exception {
		
		// With usarDefault the cursor is never read; separado resets to false and the ids and
		// quantity to zero.
		if(usarDefault) {
			entidade.setId(0);
			entidade.setFk_pedido_separacaoInteger(0);
			entidade.setPedidoItemInteger(0);
			entidade.setQuantidade(0.0F);
			entidade.setSeparado(false);
			return;
		}
		int coluna = -1;
		coluna = cursor.getColumnIndex("_id");
		if(coluna != -1) {
			entidade.setId(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_pedido_separacao");
		if(coluna != -1) {
			entidade.setFk_pedido_separacaoInteger(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_pedido_item");
		if(coluna != -1) {
			entidade.setPedidoItemInteger(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("quantidade");
		if(coluna != -1) {
			entidade.setQuantidade(cursor.getFloat(coluna));
		}
		coluna = cursor.getColumnIndex("separado");
		if(coluna != -1) {
			String separado = cursor.getString(coluna);
			// Only "S", in either case, reads as true; NULL, "N" and any other text read as false.
			entidade.setSeparado(separado != null && separado.equalsIgnoreCase("S") ? true : false);
		}
		
    }
	
	/**
	 * Retorna a String representando os dados do objeto
	 */
	@Override
	public String getClassAsString(PedidoSeparacaoItem entidade) throws Exception {
		ContentValues dados = new ContentValues();
		dados.put("_id", String.valueOf(entidade.getId()) + ";");
		dados.put("fk_pedido_separacao", String.valueOf(entidade.getFk_pedido_separacaoInteger()) + ";");
		dados.put("fk_pedido_item", String.valueOf(entidade.getPedidoItemInteger()) + ";");
		dados.put("quantidade", String.valueOf(entidade.getQuantidade()) + ";");
		// Uses the same "S"/"N" letters as the table column, followed by ";".
		dados.put("separado", (entidade.getSeparado() ? "S" : "N") + ";");
		return dados.toString();
	}

	
	/**
	 * Gera um JSON a partir dos campos mapeados
	 */
	@Override
	public JSONObject toJson(PedidoSeparacaoItem entidade) throws Exception {
		JSONObject dados = new JSONObject();
		dados.put("_id", entidade.getId());
		dados.put("fk_pedido_separacao", entidade.getFk_pedido_separacaoInteger());
		dados.put("fk_pedido_item", entidade.getPedidoItemInteger());
		dados.put("quantidade", entidade.getQuantidade());
		// JSON carries a real boolean here, not the "S"/"N" letters used in the table.
		dados.put("separado", entidade.getSeparado());
		return dados;
	}

	
	@Override
	public void fromJson(JSONObject jsonObj, PedidoSeparacaoItem entidade) throws Exception {

		if(jsonObj.has("_id") && !jsonObj.isNull("_id")){
			entidade.setId(jsonObj.getInt("_id"));
		}
		if(jsonObj.has("fk_pedido_separacao") && !jsonObj.isNull("fk_pedido_separacao")){
			entidade.setFk_pedido_separacaoInteger(jsonObj.getInt("fk_pedido_separacao"));
		}
		if(jsonObj.has("fk_pedido_item") && !jsonObj.isNull("fk_pedido_item")){
			entidade.setPedidoItemInteger(jsonObj.getInt("fk_pedido_item"));
		}
		if(jsonObj.has("quantidade") && !jsonObj.isNull("quantidade")){
			entidade.setQuantidade((float) jsonObj.getDouble("quantidade"));
		}
		if(jsonObj.has("separado") && !jsonObj.isNull("separado")){
			// getBoolean accepts true/false or the strings "true"/"false"; an "S" or "N" arriving
			// here throws JSONException.
			entidade.setSeparado(jsonObj.getBoolean("separado"));
		}
		
	}
	
}
