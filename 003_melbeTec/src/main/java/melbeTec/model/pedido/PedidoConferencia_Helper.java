package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * ORMEntityHelper para a classe PedidoConferencia
 * 
 * Contrato:
 * - bindToContentValues: Nunca modifica o ContentValues recebido, apenas adiciona valores.
 * - readFromCursor: Nunca fecha o cursor recebido, o responsável por fechar é quem abriu.
 * - fromJson: Substitui campos específicos, sem alterar ou setar o demais.
 * 
 */  
public final class PedidoConferencia_Helper implements ORMEntityHelper<PedidoConferencia> {
	
	/**	
	 * Retorna o nome da tabela
	 */
	@Override
	public String getTableName() {				
		// Same table as PedidoLookup_Helper; this helper reads and writes only _id, nro_pedido,
		// situacao and fk_empresa of it.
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
	public Object getPrimaryKeyValue(PedidoConferencia entidade) {
		return entidade.getId();
	}
	
	/**
	 * Recebe o novo valor da chave primaria.
	 * 
	 * @param entidade Entidade em questão.
	 * @param novoValor Novo valor da chave primária.
	 */
	@Override
	public void setPrimaryKeyValue(PedidoConferencia entidade, long novoValor) {
		// The long key is narrowed to int, so a value above 2147483647 wraps: 2147483648 becomes
		// -2147483648.
		entidade.setId((int) novoValor);
	}

	/**
	 * Deve retornar os atributos mapeados para as colunas do banco de dados.
	 * Não deve conter dados relacionais.
	 */
	@Override
	public void bindToContentValues(ContentValues dados, PedidoConferencia entidade) throws Exception {
		dados.put("_id", entidade.getId());
		String nro_pedido = entidade.getNroPedido();
		if(nro_pedido != null) {
			// Stored trimmed and upper-cased, so " ab12 " is written as "AB12"; a null number is
			// written as SQL NULL.
			nro_pedido = nro_pedido.trim().toUpperCase();
		}
		dados.put("nro_pedido", nro_pedido);
		dados.put("situacao", entidade.getSituacaoInteger());
		dados.put("fk_empresa", entidade.getEmpresaInteger());
	}

	/**
	 * Povoa um objeto da classe
	 */
	@Override
	public void readFromCursor(Cursor cursor, PedidoConferencia entidade,
			boolean usarDefault) throws Exception {
		
		// With usarDefault the cursor is never read and every mapped field is reset.
		if(usarDefault) {
			entidade.setId(0);
			entidade.setNroPedido("");
			entidade.setSituacaoInteger(0);
			entidade.setEmpresaInteger(0);
			return;
		}
		// A column missing from the cursor projection leaves its field unchanged, so a partial
		// query overwrites only what it selected.
		int coluna = -1;
		coluna = cursor.getColumnIndex("_id");
		if(coluna != -1) {
			entidade.setId(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("nro_pedido");
		if(coluna != -1) {
			entidade.setNroPedido(cursor.getString(coluna));
		}
		coluna = cursor.getColumnIndex("situacao");
		if(coluna != -1) {
			entidade.setSituacaoInteger(cursor.getInt(coluna));
		}
		coluna = cursor.getColumnIndex("fk_empresa");
		if(coluna != -1) {
			entidade.setEmpresaInteger(cursor.getInt(coluna));
		}
		
    }
	
	/**
	 * Retorna a String representando os dados do objeto
	 */
	@Override
	public String getClassAsString(PedidoConferencia entidade) throws Exception {
		ContentValues dados = new ContentValues();
		dados.put("_id", String.valueOf(entidade.getId()) + ";");
		String nro_pedido = entidade.getNroPedido();
		if(nro_pedido != null) {
			nro_pedido = nro_pedido.trim().toUpperCase();
			// A null nro_pedido leaves the key out entirely; every other value ends with ";".
			dados.put("nro_pedido", String.valueOf(nro_pedido) + ";");
		}
		dados.put("situacao", String.valueOf(entidade.getSituacaoInteger()) + ";");
		dados.put("fk_empresa", String.valueOf(entidade.getEmpresaInteger()) + ";");
		return dados.toString();
	}

	
	/**
	 * Gera um JSON a partir dos campos mapeados
	 */
	@Override
	public JSONObject toJson(PedidoConferencia entidade) throws Exception {
		JSONObject dados = new JSONObject();
		dados.put("_id", entidade.getId());
		// Sent as held, without the trim and upper-case applied before storing; a null value drops
		// the key from the object.
		dados.put("nro_pedido", entidade.getNroPedido());
		dados.put("situacao", entidade.getSituacaoInteger());
		dados.put("fk_empresa", entidade.getEmpresaInteger());
		return dados;
	}

	
	/**
	 * Only keys that are present and not JSON null are applied; a number sent as text, like "12",
	 * is accepted by getInt, and other text throws.
	 */
	@Override
	public void fromJson(JSONObject jsonObj, PedidoConferencia entidade) throws Exception {

		if(jsonObj.has("_id") && !jsonObj.isNull("_id")){
			entidade.setId(jsonObj.getInt("_id"));
		}
		if(jsonObj.has("nro_pedido") && !jsonObj.isNull("nro_pedido")){
			entidade.setNroPedido(jsonObj.getString("nro_pedido"));
		}
		if(jsonObj.has("situacao") && !jsonObj.isNull("situacao")){
			entidade.setSituacaoInteger(jsonObj.getInt("situacao"));
		}
		if(jsonObj.has("fk_empresa") && !jsonObj.isNull("fk_empresa")){
			entidade.setEmpresaInteger(jsonObj.getInt("fk_empresa"));
		}
		
	}
	
}
