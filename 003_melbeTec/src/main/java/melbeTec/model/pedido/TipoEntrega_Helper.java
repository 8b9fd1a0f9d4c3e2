package melbeTec.model.pedido;

import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * ORMEntityHelper de TipoEntrega
 */
public final class TipoEntrega_Helper implements ORMEntityHelper<TipoEntrega> {

  /** Preenche um mapa de valores com qualquer campo das instancias de <code>TipoEntrega</code> */
  @Override
  public void bindToContentValues(android.content.ContentValues values, TipoEntrega entity) throws Exception {
    values.put("_id", entity.getId());
    values.put("tipo", entity.getTipoInteger());
    String descricao;
    descricao = entity.getDescricao();
    // descricao is trimmed and upper-cased before storage, so " balcao " is stored as "BALCAO". A
    // null descricao is written as NULL.
    if (descricao != null) descricao = descricao.trim().toUpperCase();
    values.put("descricao", descricao);
  }

  /** Preenche quaisquer campos dos atributos aliased no objeto <code>target</code> baseado nos dados do <code>cursor</code>.
   * Se <code>lookIntoPool</code> for true, grava um objeto vazio. */
  @Override
  public void readFromCursor(Cursor cursor, TipoEntrega target, boolean lookIntoPool) throws Exception {
    // When lookIntoPool is true no column is read. The target receives fixed defaults: 0 for the
    // numbers and "" for descricao.
    if (lookIntoPool) {
      target.setId(0);
      target.setTipoInteger(0);
      target.setDescricao("");
      return;
    }
    int i;
    i = cursor.getColumnIndex("_id");
    // A column is copied only if the cursor's projection has it. Anything not selected keeps the
    // target's current value.
    if (i != -1) target.setId(cursor.getInt(i));
    i = cursor.getColumnIndex("tipo");
    if (i != -1) target.setTipoInteger(cursor.getInt(i));
    i = cursor.getColumnIndex("descricao");
    if (i != -1) target.setDescricao(cursor.getString(i));
  }

  /** Retorna o nome da tabela de <code>TipoEntrega</code> */
  @Override
  public String getTableName() {
    return "sys_controle_entrega_tipo";
  }

  /** Retorna a parte do SELECT que serve para consultar as instancias de <code>TipoEntrega</code> */
  @Override
  public String getSqlConsulta() {
    return "";
  }

  @Override
  public final String getPrimaryKeyColumnName() {
    return "_id";
  }

  /** Retorna o valor do UNIQUE INTEGER PRIMARY KEY de uma instancia de <code>TipoEntrega</code> */
  @Override
  public final Object getPrimaryKeyValue(TipoEntrega entity) {
    return entity.getId();
  }

  /** Grava o valor do UNIQUE INTEGER PRIMARY KEY de uma instancia de <code>TipoEntrega</code> */
  @Override
  public final void setPrimaryKeyValue(TipoEntrega entity, long newValue) {
    // The row id is cast from long to int, so values above Integer.MAX_VALUE wrap to negative ids.
    entity.setId((int)newValue);
  }

  /** Converte os valores do objeto <code>TipoEntrega</code> para <strong>String</strong> no formato:
   * coluna=valor; para cada campo
   * @param e instancia a ser convertida
   * @return o texto formatado
   * @throws Exception
   */
  @Override
  public String getClassAsString(TipoEntrega e) throws Exception {
    String temp;
    android.content.ContentValues values = new android.content.ContentValues();
    values.put("_id", e.getId()+";");
    values.put("tipo", e.getTipoInteger()+";");
    temp = e.getDescricao();
    // A null descricao is left out of the text. A non-null one is normalized the same way as in
    // bindToContentValues and gets a ";" suffix.
    if (temp != null)
      values.put("descricao", temp.trim().toUpperCase()+";");
    return values.toString();
  }

  /** Converte os valores do objeto <code>TipoEntrega</code> para <strong>JSONObject</strong>
   * @param e instancia a ser convertida
   * @return o objeto JSON
   * @throws Exception
   */
  @Override
  public JSONObject toJson(TipoEntrega e) throws Exception {
    JSONObject json = new JSONObject();
    json.put("_id", e.getId());
    json.put("tipo", e.getTipoInteger());
    // descricao is written as held, without trimming or upper-casing.
    json.put("descricao", e.getDescricao());
    return json;
  }

  /** Converte os valores de um JSONObject para um objeto
   * @param e JSONObject a ser convertido
   * @param i objeto a ser preenchido
   * @throws Exception
   */
  @Override
  public void fromJson(JSONObject e, TipoEntrega i) throws Exception {
    // Absent keys and JSON nulls leave the target's fields unchanged.
    if (e.has("_id") && !e.isNull("_id")) i.setId(e.getInt("_id"));
    if (e.has("tipo") && !e.isNull("tipo")) i.setTipoInteger(e.getInt("tipo"));
    if (e.has("descricao") && !e.isNull("descricao")) i.setDescricao(e.getString("descricao"));
  }
}
