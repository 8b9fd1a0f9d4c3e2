/*
 * Maps vehicle registration entities to and from the cadastro_veiculo table, cursor rows, a
 * semicolon-delimited string and JSON. Writing goes through bindToContentValues, which trims and
 * uppercases the three text fields so stored plate, model and description are normalized. Reading
 * through readFromCursor or fromJson copies values as they come, without normalizing. Both read
 * paths only touch fields whose column or key is present, so a partial row or object leaves the
 * other fields as they were. Primary key handling always uses the "_id" column.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of entities.
 */
public final class CadastroVeiculo_Helper implements ORMEntityHelper<CadastroVeiculo>
{

    @Override
    public void bindToContentValues(ContentValues vcontentValues, CadastroVeiculo entity) throws Exception
    {
    vcontentValues.put("_id",entity.getId());
    vcontentValues.put("fk_cadastro",entity.getFk_cadastroInteger());
     {
     // Example: a plate given as " abc1d23 " is stored as "ABC1D23"; a null plate is put as a null
     // value.
     String value =entity.getPlaca(); 
     if(value!=null)
    {value=value.trim().toUpperCase();}
    vcontentValues.put("placa",value);
     }
     {
     String value =entity.getModelo(); 
     if(value!=null)
    {value=value.trim().toUpperCase();}
    vcontentValues.put("modelo",value);
     }
     {
     String value =entity.getDescricao(); 
     if(value!=null)
    {value=value.trim().toUpperCase();}
    vcontentValues.put("descricao",value);
     }
    }

    @Override
    public void readFromCursor(Cursor vContentCursor, CadastroVeiculo entity, boolean clear) throws Exception
    {

    // With clear set, no cursor column is read: the entity is reset to zero ids and empty strings,
    // and the method returns.
    if (clear)
    {
        // Inicializa a classe.
        entity.setId(0);
        entity.setFk_cadastroInteger(0);
        entity.setPlaca("");
        entity.setModelo("");
        entity.setDescricao("");
        entity.setStatusInteger(0);
        return;
    }
        // getColumnIndex returns -1 for a column absent from the query projection, so each field
        // is set only when its column was selected.
        int col;
       col = vContentCursor.getColumnIndex("_id");
      if (col != -1)  
      {
        entity.setId(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("fk_cadastro");
      if (col != -1)  
      {
        entity.setFk_cadastroInteger(vContentCursor.getInt(col));
      }
       col = vContentCursor.getColumnIndex("placa");
      if (col != -1)  
      {
        entity.setPlaca((vContentCursor.getString(col)));
      }
       col = vContentCursor.getColumnIndex("modelo");
      if (col != -1)  
      {
        entity.setModelo((vContentCursor.getString(col)));
      }
       col = vContentCursor.getColumnIndex("descricao");
      if (col != -1)  
      {
        entity.setDescricao((vContentCursor.getString(col)));
      }
       // status is read here, but none of this helper's write paths put it in ContentValues, the
       // string or JSON.
       col = vContentCursor.getColumnIndex("status");
      if (col != -1)  
      {
        entity.setStatusInteger(vContentCursor.getInt(col));
      }
    }

    @Override
    public String getTableName() {
      return "cadastro_veiculo";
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
    public Object getPrimaryKeyValue(CadastroVeiculo entity)
    {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(CadastroVeiculo entity, long newId)
    {
        // Narrowing cast: a row id above Integer.MAX_VALUE would wrap to a negative id.
        entity.setId((int) newId);
    }

    @Override
    public String getClassAsString(CadastroVeiculo entity) throws Exception {
     
        // Each value gets a trailing ";" before ContentValues.toString joins them, and a null text
        // field is left out entirely rather than written.
        ContentValues vcontentValues = new ContentValues();
         vcontentValues.put("_id",entity.getId() + ";");
         vcontentValues.put("fk_cadastro",entity.getFk_cadastroInteger() + ";");
         {
         String value =entity.getPlaca(); 
         if(value!=null)
         {value=value.trim().toUpperCase();
         vcontentValues.put("placa",value + ";");}
         }
         {
         String value =entity.getModelo(); 
         if(value!=null)
         {value=value.trim().toUpperCase();
         vcontentValues.put("modelo",value + ";");}
         }
         {
         String value =entity.getDescricao(); 
         if(value!=null)
         {value=value.trim().toUpperCase();
         vcontentValues.put("descricao",value + ";");}
         }
        return vcontentValues.toString();
    }

    @Override
    public JSONObject toJson(CadastroVeiculo entity) throws Exception
    {
    JSONObject vJsonObject = new JSONObject();
    vJsonObject.put("_id",entity.getId());
     vJsonObject.put("fk_cadastro",entity.getFk_cadastroInteger());
     vJsonObject.put("placa",entity.getPlaca());
     vJsonObject.put("modelo",entity.getModelo());
     vJsonObject.put("descricao",entity.getDescricao());
    return vJsonObject;
    }

    @Override
    public void fromJson(JSONObject obj, CadastroVeiculo entity) throws Exception
    {
     // Each key is applied only when it is present and not JSON null; otherwise the entity keeps
     // its current value. Strings are taken without trim or uppercase.
     if (obj.has("_id"))
     if ( !obj.isNull("_id"))
     entity.setId(obj.getInt("_id"));
    if (obj.has("fk_cadastro"))
    if ( !obj.isNull("fk_cadastro"))
    entity.setFk_cadastroInteger(obj.getInt("fk_cadastro"));
    if (obj.has("placa"))
    if ( !obj.isNull("placa"))
    entity.setPlaca(obj.getString("placa"));
    if (obj.has("modelo"))
    if ( !obj.isNull("modelo"))
    entity.setModelo(obj.getString("modelo"));
    if (obj.has("descricao"))
    if ( !obj.isNull("descricao"))
    entity.setDescricao(obj.getString("descricao"));
    }
  }
