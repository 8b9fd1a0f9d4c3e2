/*
 * Maps a configuration lookup (an id plus a description) to the configuracao_mobile table, cursor
 * rows, a semicolon-delimited string and JSON. Only bindToContentValues normalizes the
 * description, by trimming and uppercasing it. Cursor and JSON reads copy it unchanged and skip
 * any column or key that is absent, or for JSON, null.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ConfiguracaoMobileLookup_Helper implements ORMEntityHelper<ConfiguracaoMobileLookup>
{

    @Override
    public void bindToContentValues(ContentValues vcontentValues, ConfiguracaoMobileLookup entity) throws Exception
    {
    vcontentValues.put("_id",entity.getId());
     {
     String value =entity.getDescricao(); 
     // Example: " padrão " is stored as "PADRÃO"; a null description is put as a null value.
     if(value!=null)
    {value=value.trim().toUpperCase();}
    vcontentValues.put("descricao",value);
     }
    }

    @Override
    public void readFromCursor(Cursor vContentCursor, ConfiguracaoMobileLookup entity, boolean clear) throws Exception
    {

    // Clearing resets id to 0 and description to "" without reading the cursor.
    if (clear)
    {
        // Inicializa a classe.
        entity.setId(0);
        entity.setDescricao("");
        return;
    }
        int col;
       col = vContentCursor.getColumnIndex("_id");
      if (col != -1)  
      {
        entity.setId(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("descricao");
      if (col != -1)  
      {
        entity.setDescricao((vContentCursor.getString(col)));
      }
    }

    @Override
    public String getTableName() {
      return "configuracao_mobile";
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
    public Object getPrimaryKeyValue(ConfiguracaoMobileLookup entity)
    {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(ConfiguracaoMobileLookup entity, long newId)
    {
        // Narrowing cast: an id above Integer.MAX_VALUE would wrap.
        entity.setId((int) newId);
    }

    @Override
    public String getClassAsString(ConfiguracaoMobileLookup entity) throws Exception {
     
        ContentValues vcontentValues = new ContentValues();
         // A null description is omitted from the string entirely; other values carry a trailing
         // ";".
         vcontentValues.put("_id",entity.getId() + ";");
         {
         String value =entity.getDescricao(); 
         if(value!=null)
         {value=value.trim().toUpperCase();
         vcontentValues.put("descricao",value + ";");}
         }
        return vcontentValues.toString();
    }

    @Override
    public JSONObject toJson(ConfiguracaoMobileLookup entity) throws Exception
    {
    JSONObject vJsonObject = new JSONObject();
    vJsonObject.put("_id",entity.getId());
     vJsonObject.put("descricao",entity.getDescricao());
    return vJsonObject;
    }

    @Override
    public void fromJson(JSONObject obj, ConfiguracaoMobileLookup entity) throws Exception
    {
     // Each key applies only if it is present and not JSON null; otherwise the current value
     // stays.
     if (obj.has("_id"))
     if ( !obj.isNull("_id"))
     entity.setId(obj.getInt("_id"));
    if (obj.has("descricao"))
    if ( !obj.isNull("descricao"))
    entity.setDescricao(obj.getString("descricao"));
    }
  }
