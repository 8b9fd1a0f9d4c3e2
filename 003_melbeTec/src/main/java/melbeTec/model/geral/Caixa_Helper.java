/*
 * Converts Caixa between ContentValues for the caixa table, cursor rows, a semicolon-delimited
 * string and JSON. Foreign keys travel as ids taken from the entity's lookup getters. Going the
 * other way, each id is handed to a setter that loads the lookup from the database, so reading a
 * row or JSON also runs those lookups and their validation. Dates are kept as text through
 * FuncoesUteis.fastFormatDateTime and fastParseDateTime. bindToContentValues also changes the
 * entity: it assigns an integration code when the entity has none.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

public final class Caixa_Helper implements ORMEntityHelper<Caixa>
{

    @Override
    public void bindToContentValues(ContentValues vcontentValues, Caixa entity) throws Exception
    {
    vcontentValues.put("_id",entity.getId());
    // The lookup getters return null for id 0, so an unset company, terminal or user is written as
    // a NULL foreign key rather than 0.
    vcontentValues.put("fk_empresa",entity.getEmpresaInteger());
    vcontentValues.put("fk_terminal",entity.getTerminalInteger());
    vcontentValues.put("fk_abertura_usuario",entity.getUsuarioAberturaInteger());
    vcontentValues.put("fk_fechamento_usuario",entity.getUsuarioFechamentoInteger());
    if (entity.getData_hora_abertura() == null)
    vcontentValues.putNull("abertura_data_hora");
    else
    vcontentValues.put("abertura_data_hora",FuncoesUteis.fastFormatDateTime(entity.getData_hora_abertura()));
    // An epoch-zero closing time is treated like null because readFromCursor turns a NULL column
    // into Date(0). Without this, an open session would get a formatted epoch closing time on its
    // next save.
    if (entity.getData_hora_fechamento() == null || entity.getData_hora_fechamento().getTime() == 0)
    vcontentValues.putNull("fechamento_data_hora");
    else
    vcontentValues.put("fechamento_data_hora",FuncoesUteis.fastFormatDateTime(entity.getData_hora_fechamento()));
     {
     // A missing code is replaced by a UUID, normalized, and stored back on the entity before
     // being bound. The row and the in-memory object then carry the same code, and later saves
     // reuse it.
     String value =entity.getCodigo_Integracao(); 
     if ((value == null) || (value.isEmpty()))
     {
     value = FuncoesUteis.GetUUID();
     }
     if(value!=null)
    {value=value.trim().toUpperCase();}
    entity.setCodigo_Integracao(value);
    vcontentValues.put("codigo_integracao",value);
     }
    }

    @Override
    public void readFromCursor(Cursor vContentCursor, Caixa entity, boolean clear) throws Exception
    {

    // Resets without reading the cursor, but the foreign-key setters still run LoadDB(0).
    // setEmpresaInteger or setTerminalInteger can throw here if that load fails outside the
    // LOADING state.
    if (clear)
    {
        // Inicializa a classe.
        entity.setId(0);
        entity.setEmpresaInteger(0);
        entity.setTerminalInteger(0);
        entity.setUsuarioAberturaInteger(0);
        entity.setUsuarioFechamentoInteger(0);
        entity.setData_hora_abertura(new Date(0));
        entity.setData_hora_fechamento(new Date(0));
        entity.setCodigo_Integracao("");
        return;
    }
        // Columns missing from the projection are skipped, leaving those fields unchanged.
        int col;
       col = vContentCursor.getColumnIndex("_id");
      if (col != -1)  
      {
        entity.setId(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("fk_empresa");
      if (col != -1)  
      {
        // Each foreign-key setter loads its lookup record, so one cursor row triggers up to four
        // lookup loads.
        entity.setEmpresaInteger(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("fk_terminal");
      if (col != -1)  
      {
        entity.setTerminalInteger(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("fk_abertura_usuario");
      if (col != -1)  
      {
        entity.setUsuarioAberturaInteger(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("fk_fechamento_usuario");
      if (col != -1)  
      {
        entity.setUsuarioFechamentoInteger(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("abertura_data_hora");
      if (col != -1)  
      {
      String vdata;
        vdata=vContentCursor.getString(col);
        // A NULL date column becomes Date(0), not null; bindToContentValues maps that back to NULL
        // only for the closing time.
        if (vdata!=null)
        entity.setData_hora_abertura(FuncoesUteis.fastParseDateTime(vdata));
        else
        entity.setData_hora_abertura(new Date(0));
      }
       col = vContentCursor.getColumnIndex("fechamento_data_hora");
      if (col != -1)  
      {
      String vdata;
        vdata=vContentCursor.getString(col);
        if (vdata!=null)
        entity.setData_hora_fechamento(FuncoesUteis.fastParseDateTime(vdata));
        else
        entity.setData_hora_fechamento(new Date(0));
      }
       col = vContentCursor.getColumnIndex("codigo_integracao");
      if (col != -1)  
      {
        entity.setCodigo_Integracao((vContentCursor.getString(col)));
      }
    }

    @Override
    public String getTableName() {
      return "caixa";
    }

    @Override
    public String getSqlConsulta()
    {
     return "";
    }

    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue(Caixa entity)
    {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(Caixa entity, long newId)
    {
        // The long row id is narrowed to int, so ids beyond Integer.MAX_VALUE would wrap.
        entity.setId((int) newId);
    }

    @Override
    public String getClassAsString(Caixa entity) throws Exception {
     
        // Values end in ";" and null Integers print as "null;", e.g. an unset terminal gives
        // fk_terminal=null;. A missing integration code gets a fresh UUID here that is not stored
        // on the entity, so two calls produce different strings.
        ContentValues vcontentValues = new ContentValues();
         vcontentValues.put("_id",entity.getId() + ";");
         vcontentValues.put("fk_empresa",entity.getEmpresaInteger() + ";");
         vcontentValues.put("fk_terminal",entity.getTerminalInteger() + ";");
         vcontentValues.put("fk_abertura_usuario",entity.getUsuarioAberturaInteger() + ";");
         vcontentValues.put("fk_fechamento_usuario",entity.getUsuarioFechamentoInteger() + ";");
         if (entity.getData_hora_abertura() == null)
         vcontentValues.putNull("abertura_data_hora");
         else
         vcontentValues.put("abertura_data_hora",FuncoesUteis.fastFormatDateTime(entity.getData_hora_abertura()) + ";");
         // Unlike bindToContentValues, an epoch-zero closing time is formatted here rather than
         // nulled.
         if (entity.getData_hora_fechamento() == null)
         vcontentValues.putNull("fechamento_data_hora");
         else
         vcontentValues.put("fechamento_data_hora",FuncoesUteis.fastFormatDateTime(entity.getData_hora_fechamento()) + ";");
         {
         String value =entity.getCodigo_Integracao(); 
         if ((value == null) || (value.isEmpty()))
         {
         value = FuncoesUteis.GetUUID();
         }
         if(value!=null)
         {value=value.trim().toUpperCase();
         vcontentValues.put("codigo_integracao",value + ";");}
         }
        return vcontentValues.toString();
    }

    @Override
    public JSONObject toJson(Caixa entity) throws Exception
    {
    JSONObject vJsonObject = new JSONObject();
    vJsonObject.put("_id",entity.getId());
     // JSONObject.put with a null value removes the key, so unset foreign keys are absent from the
     // output. Null dates are instead written explicitly as JSON null.
     vJsonObject.put("fk_empresa",entity.getEmpresaInteger());
     vJsonObject.put("fk_terminal",entity.getTerminalInteger());
     vJsonObject.put("fk_abertura_usuario",entity.getUsuarioAberturaInteger());
     vJsonObject.put("fk_fechamento_usuario",entity.getUsuarioFechamentoInteger());
     if (entity.getData_hora_abertura() == null)
     vJsonObject.put("abertura_data_hora", JSONObject.NULL);
     else
     vJsonObject.put("abertura_data_hora", FuncoesUteis.fastFormatDateTime(entity.getData_hora_abertura()));
     if (entity.getData_hora_fechamento() == null)
     vJsonObject.put("fechamento_data_hora", JSONObject.NULL);
     else
     vJsonObject.put("fechamento_data_hora", FuncoesUteis.fastFormatDateTime(entity.getData_hora_fechamento()));
     vJsonObject.put("codigo_integracao",entity.getCodigo_Integracao());
    return vJsonObject;
    }

    @Override
    public void fromJson(JSONObject obj, Caixa entity) throws Exception
    {
     // Keys that are absent or JSON null leave the entity's field untouched. Present foreign keys
     // go through the loading setters, so an unknown company or terminal id throws unless the
     // entity is LOADING.
     if (obj.has("_id"))
     if ( !obj.isNull("_id"))
     entity.setId(obj.getInt("_id"));
    if (obj.has("fk_empresa"))
    if ( !obj.isNull("fk_empresa"))
    entity.setEmpresaInteger(obj.getInt("fk_empresa"));
    if (obj.has("fk_terminal"))
    if ( !obj.isNull("fk_terminal"))
    entity.setTerminalInteger(obj.getInt("fk_terminal"));
    if (obj.has("fk_abertura_usuario"))
    if ( !obj.isNull("fk_abertura_usuario"))
    entity.setUsuarioAberturaInteger(obj.getInt("fk_abertura_usuario"));
    if (obj.has("fk_fechamento_usuario"))
    if ( !obj.isNull("fk_fechamento_usuario"))
    entity.setUsuarioFechamentoInteger(obj.getInt("fk_fechamento_usuario"));
    if (obj.has("abertura_data_hora"))
    if ( !obj.isNull("abertura_data_hora"))
    entity.setData_hora_abertura(FuncoesUteis.fastParseDateTime(obj.getString("abertura_data_hora")));
    if (obj.has("fechamento_data_hora"))
    if ( !obj.isNull("fechamento_data_hora"))
    entity.setData_hora_fechamento(FuncoesUteis.fastParseDateTime(obj.getString("fechamento_data_hora")));
    if (obj.has("codigo_integracao"))
    if ( !obj.isNull("codigo_integracao"))
    entity.setCodigo_Integracao(obj.getString("codigo_integracao"));
    }
  }
