package melbeTec.model.pedido;

import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

/**
 * ORMEntityHelper de PedidoVendaConferencia
 */
public final class PedidoVendaConferencia_Helper implements ORMEntityHelper<PedidoVendaConferencia> {

  /** Preenche um mapa de valores com qualquer campo das instancias de <code>PedidoVendaConferencia</code> */
  @Override
  public void bindToContentValues(android.content.ContentValues values, PedidoVendaConferencia entity) throws Exception {
    values.put("_id", entity.getId());
    values.put("fk_pedido", entity.getPedidoInteger());
    if (entity.getDataHoraInicio() == null)
      values.putNull("data_hora_inicio");
    else
      values.put("data_hora_inicio", FuncoesUteis.fastFormatDateTime(entity.getDataHoraInicio()));
    values.put("fk_usuario", entity.getUsuarioInteger());
    if (entity.getDataHoraFim() == null)
      values.putNull("data_hora_fim");
    else
      values.put("data_hora_fim", FuncoesUteis.fastFormatDateTime(entity.getDataHoraFim()));
    values.put("status", entity.getStatusInteger());
    // especie is trimmed and upper-cased before storage, for example " cx " becomes "CX". A null
    // especie stays null and is written as NULL.
    String especie;
    especie = entity.getEspecie();
    if (especie != null) especie = especie.trim().toUpperCase();
    values.put("especie", especie);
    values.put("quantidade_volume", entity.getQuantidadeVolume());
  }

  /** Preenche quaisquer campos dos atributos aliased no objeto <code>target</code> baseado nos dados do <code>cursor</code>.
   * Se <code>lookIntoPool</code> for true, grava um objeto vazio. */
  @Override
  public void readFromCursor(Cursor cursor, PedidoVendaConferencia target, boolean lookIntoPool) throws Exception {
    // When lookIntoPool is true the cursor is never read: every field gets a fixed default and the
    // method returns. The dates become new Date(0), not null, so a later bindToContentValues
    // writes a formatted epoch instead of NULL.
    if (lookIntoPool) {
      target.setId(0);
      target.setPedidoInteger(0);
      target.setDataHoraInicio(new Date(0));
      target.setUsuarioInteger(0);
      target.setDataHoraFim(new Date(0));
      target.setStatusInteger(0);
      target.setEspecie("");
      target.setQuantidadeVolume(0);
      return;
    }
    int i;
    i = cursor.getColumnIndex("_id");
    // Each column is copied only if the cursor's projection has it (index not -1). Columns left
    // out of the query keep whatever value target already held.
    if (i != -1) target.setId(cursor.getInt(i));
    i = cursor.getColumnIndex("fk_pedido");
    if (i != -1) target.setPedidoInteger(cursor.getInt(i));
    i = cursor.getColumnIndex("data_hora_inicio");
    // A NULL column comes back as Date(0), never null. Writing a row back after reading it
    // therefore replaces the stored NULL with the epoch timestamp.
    if (i != -1) {
      final String value = cursor.getString(i);
      if (value != null)
        target.setDataHoraInicio(FuncoesUteis.fastParseDateTime(value));
      else
        target.setDataHoraInicio(new Date(0));
    }
    i = cursor.getColumnIndex("fk_usuario");
    if (i != -1) target.setUsuarioInteger(cursor.getInt(i));
    i = cursor.getColumnIndex("data_hora_fim");
    if (i != -1) {
      final String value = cursor.getString(i);
      if (value != null)
        target.setDataHoraFim(FuncoesUteis.fastParseDateTime(value));
      else
        target.setDataHoraFim(new Date(0));
    }
    i = cursor.getColumnIndex("status");
    if (i != -1) target.setStatusInteger(cursor.getInt(i));
    i = cursor.getColumnIndex("especie");
    if (i != -1) target.setEspecie(cursor.getString(i));
    i = cursor.getColumnIndex("quantidade_volume");
    if (i != -1) target.setQuantidadeVolume(cursor.getInt(i));
  }

  /** Retorna o nome da tabela de <code>PedidoVendaConferencia</code> */
  @Override
  public String getTableName() {
    return "pedido_conferencia";
  }

  /** Retorna a parte do SELECT que serve para consultar as instancias de <code>PedidoVendaConferencia</code> */
  @Override
  public String getSqlConsulta() {
    return "";
  }

  @Override
  public final String getPrimaryKeyColumnName() {
    return "_id";
  }

  /** Retorna o valor do UNIQUE INTEGER PRIMARY KEY de uma instancia de <code>PedidoVendaConferencia</code> */
  @Override
  public final Object getPrimaryKeyValue(PedidoVendaConferencia entity) {
    return entity.getId();
  }

  /** Grava o valor do UNIQUE INTEGER PRIMARY KEY de uma instancia de <code>PedidoVendaConferencia</code> */
  @Override
  public final void setPrimaryKeyValue(PedidoVendaConferencia entity, long newValue) {
    // The long row id is narrowed to int. Ids above Integer.MAX_VALUE wrap, for example 2147483648
    // becomes -2147483648.
    entity.setId((int)newValue);
  }

  /** Converte os valores do objeto <code>PedidoVendaConferencia</code> para <strong>String</strong> no formato:
   * coluna=valor; para cada campo
   * @param e instancia a ser convertida
   * @return o texto formatado
   * @throws Exception
   */
  @Override
  public String getClassAsString(PedidoVendaConferencia e) throws Exception {
    String temp;
    android.content.ContentValues values = new android.content.ContentValues();
    // Every non-null value gets a ";" suffix, and the text comes from ContentValues.toString.
    // Field order follows that map, not the order of these puts.
    values.put("_id", e.getId()+";");
    values.put("fk_pedido", e.getPedidoInteger()+";");
    // A null date is stored without the ";" suffix. A null especie is left out of the text
    // entirely.
    if (e.getDataHoraInicio() == null)
      values.putNull("data_hora_inicio");
    else
      values.put("data_hora_inicio", FuncoesUteis.fastFormatDateTime(e.getDataHoraInicio())+";");
    values.put("fk_usuario", e.getUsuarioInteger()+";");
    if (e.getDataHoraFim() == null)
      values.putNull("data_hora_fim");
    else
      values.put("data_hora_fim", FuncoesUteis.fastFormatDateTime(e.getDataHoraFim())+";");
    values.put("status", e.getStatusInteger()+";");
    temp = e.getEspecie();
    if (temp != null)
      values.put("especie", temp.trim().toUpperCase()+";");
    values.put("quantidade_volume", e.getQuantidadeVolume()+";");
    return values.toString();
  }

  /** Converte os valores do objeto <code>PedidoVendaConferencia</code> para <strong>JSONObject</strong>
   * @param e instancia a ser convertida
   * @return o objeto JSON
   * @throws Exception
   */
  @Override
  public JSONObject toJson(PedidoVendaConferencia e) throws Exception {
    JSONObject json = new JSONObject();
    json.put("_id", e.getId());
    json.put("fk_pedido", e.getPedidoInteger());
    // A null date is written as JSON null rather than omitted, so the key is always present in the
    // output.
    if (e.getDataHoraInicio() == null)
      json.put("data_hora_inicio", JSONObject.NULL);
    else
      json.put("data_hora_inicio", FuncoesUteis.fastFormatDateTime(e.getDataHoraInicio()));
    json.put("fk_usuario", e.getUsuarioInteger());
    if (e.getDataHoraFim() == null)
      json.put("data_hora_fim", JSONObject.NULL);
    else
      json.put("data_hora_fim", FuncoesUteis.fastFormatDateTime(e.getDataHoraFim()));
    json.put("status", e.getStatusInteger());
    // especie goes into the JSON exactly as held, without the trim and upper-casing applied for
    // the database. The JSON and the stored row can therefore differ.
    json.put("especie", e.getEspecie());
    json.put("quantidade_volume", e.getQuantidadeVolume());
    return json;
  }

  /** Converte os valores de um JSONObject para um objeto
   * @param e JSONObject a ser convertido
   * @param i objeto a ser preenchido
   * @throws Exception
   */
  @Override
  public void fromJson(JSONObject e, PedidoVendaConferencia i) throws Exception {
    // Only keys that are present and not JSON null overwrite the target. A missing key and an
    // explicit null are treated the same: the previous value stays.
    if (e.has("_id") && !e.isNull("_id")) i.setId(e.getInt("_id"));
    if (e.has("fk_pedido") && !e.isNull("fk_pedido")) i.setPedidoInteger(e.getInt("fk_pedido"));
    // Dates are parsed with fastParseDateTime, the counterpart of the fastFormatDateTime used in
    // toJson, so the text written there reads back here.
    if (e.has("data_hora_inicio") && !e.isNull("data_hora_inicio")) i.setDataHoraInicio(FuncoesUteis.fastParseDateTime(e.getString("data_hora_inicio")));
    if (e.has("fk_usuario") && !e.isNull("fk_usuario")) i.setUsuarioInteger(e.getInt("fk_usuario"));
    if (e.has("data_hora_fim") && !e.isNull("data_hora_fim")) i.setDataHoraFim(FuncoesUteis.fastParseDateTime(e.getString("data_hora_fim")));
    if (e.has("status") && !e.isNull("status")) i.setStatusInteger(e.getInt("status"));
    if (e.has("especie") && !e.isNull("especie")) i.setEspecie(e.getString("especie"));
    if (e.has("quantidade_volume") && !e.isNull("quantidade_volume")) i.setQuantidadeVolume(e.getInt("quantidade_volume"));
  }
}
