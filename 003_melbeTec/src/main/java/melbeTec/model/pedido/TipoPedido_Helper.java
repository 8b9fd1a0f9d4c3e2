package melbeTec.model.pedido;

import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * ORMEntityHelper de TipoPedido
 */
public final class TipoPedido_Helper implements ORMEntityHelper<TipoPedido> {

  /** Preenche um mapa de valores com qualquer campo das instancias de <code>TipoPedido</code> */
  @Override
  public void bindToContentValues(android.content.ContentValues values, TipoPedido entity) throws Exception {
    values.put("_id", entity.getId());
    values.put("tipo", entity.getTipoInteger());
    String descricao;
    descricao = entity.getDescricao();
    // descricao and observacao_pedido_tablet are trimmed and upper-cased before storage, for
    // example " urgente " becomes "URGENTE". Nulls are written as NULL.
    if (descricao != null) descricao = descricao.trim().toUpperCase();
    values.put("descricao", descricao);
    // The column is observacao_pedido_tablet, but the entity accessor is getObservacaoTablet. Both
    // must be kept in step if either is renamed.
    String observacao_pedido_tablet;
    observacao_pedido_tablet = entity.getObservacaoTablet();
    if (observacao_pedido_tablet != null) observacao_pedido_tablet = observacao_pedido_tablet.trim().toUpperCase();
    values.put("observacao_pedido_tablet", observacao_pedido_tablet);
  }

  /** Preenche quaisquer campos dos atributos aliased no objeto <code>target</code> baseado nos dados do <code>cursor</code>.
   * Se <code>lookIntoPool</code> for true, grava um objeto vazio. */
  @Override
  public void readFromCursor(Cursor cursor, TipoPedido target, boolean lookIntoPool) throws Exception {
    // With lookIntoPool true the cursor is ignored and the target gets fixed defaults: 0 for the
    // numbers and "" for both texts.
    if (lookIntoPool) {
      target.setId(0);
      target.setTipoInteger(0);
      target.setDescricao("");
      target.setObservacaoTablet("");
      return;
    }
    int i;
    i = cursor.getColumnIndex("_id");
    // Columns missing from the cursor (index -1) leave the matching fields untouched, so a partial
    // projection only updates what it selects.
    if (i != -1) target.setId(cursor.getInt(i));
    i = cursor.getColumnIndex("tipo");
    if (i != -1) target.setTipoInteger(cursor.getInt(i));
    i = cursor.getColumnIndex("descricao");
    if (i != -1) target.setDescricao(cursor.getString(i));
    i = cursor.getColumnIndex("observacao_pedido_tablet");
    if (i != -1) target.setObservacaoTablet(cursor.getString(i));
  }

  /** Retorna o nome da tabela de <code>TipoPedido</code> */
  @Override
  public String getTableName() {
    return "tipo_pedido";
  }

  /** Retorna a parte do SELECT que serve para consultar as instancias de <code>TipoPedido</code> */
  @Override
  public String getSqlConsulta() {
    return "";
  }

  @Override
  public final String getPrimaryKeyColumnName() {
    return "_id";
  }

  /** Retorna o valor do UNIQUE INTEGER PRIMARY KEY de uma instancia de <code>TipoPedido</code> */
  @Override
  public final Object getPrimaryKeyValue(TipoPedido entity) {
    return entity.getId();
  }

  /** Grava o valor do UNIQUE INTEGER PRIMARY KEY de uma instancia de <code>TipoPedido</code> */
  @Override
  public final void setPrimaryKeyValue(TipoPedido entity, long newValue) {
    // The long row id is narrowed to int. Ids past Integer.MAX_VALUE wrap around.
    entity.setId((int)newValue);
  }

  /** Converte os valores do objeto <code>TipoPedido</code> para <strong>String</strong> no formato:
   * coluna=valor; para cada campo
   * @param e instancia a ser convertida
   * @return o texto formatado
   * @throws Exception
   */
  @Override
  public String getClassAsString(TipoPedido e) throws Exception {
    String temp;
    android.content.ContentValues values = new android.content.ContentValues();
    values.put("_id", e.getId()+";");
    values.put("tipo", e.getTipoInteger()+";");
    temp = e.getDescricao();
    // Null texts are left out of the string entirely. Present ones are normalized like the
    // database value and end with ";".
    if (temp != null)
      values.put("descricao", temp.trim().toUpperCase()+";");
    temp = e.getObservacaoTablet();
    if (temp != null)
      values.put("observacao_pedido_tablet", temp.trim().toUpperCase()+";");
    return values.toString();
  }

  /** Converte os valores do objeto <code>TipoPedido</code> para <strong>JSONObject</strong>
   * @param e instancia a ser convertida
   * @return o objeto JSON
   * @throws Exception
   */
  @Override
  public JSONObject toJson(TipoPedido e) throws Exception {
    JSONObject json = new JSONObject();
    json.put("_id", e.getId());
    json.put("tipo", e.getTipoInteger());
    // Both texts go into the JSON unnormalized, so they may differ in case and spacing from the
    // stored values.
    json.put("descricao", e.getDescricao());
    json.put("observacao_pedido_tablet", e.getObservacaoTablet());
    return json;
  }

  /** Converte os valores de um JSONObject para um objeto
   * @param e JSONObject a ser convertido
   * @param i objeto a ser preenchido
   * @throws Exception
   */
  @Override
  public void fromJson(JSONObject e, TipoPedido i) throws Exception {
    // Only present, non-null keys overwrite the target. Missing or null keys keep the previous
    // values.
    if (e.has("_id") && !e.isNull("_id")) i.setId(e.getInt("_id"));
    if (e.has("tipo") && !e.isNull("tipo")) i.setTipoInteger(e.getInt("tipo"));
    if (e.has("descricao") && !e.isNull("descricao")) i.setDescricao(e.getString("descricao"));
    if (e.has("observacao_pedido_tablet") && !e.isNull("observacao_pedido_tablet")) i.setObservacaoTablet(e.getString("observacao_pedido_tablet"));
  }
}
