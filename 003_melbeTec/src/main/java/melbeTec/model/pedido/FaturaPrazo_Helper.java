/*
 * Maps FaturaPrazo entities to the fatura_prazo table and to JSON through ORMEntityHelper,
 * covering five columns: _id, descricao, status, tipo_conta and valor_minimo. Column writes trim
 * and upper-case descricao, while cursor reads and JSON import keep text as received. Both readers
 * skip missing values, so fields the source lacks keep their current values.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class FaturaPrazo_Helper implements ORMEntityHelper<FaturaPrazo>
{
    public String getTableName()
    {
        return "fatura_prazo";
    }

    public String getSqlConsulta()
    {
        return "";
    }

    public String getPrimaryKeyColumnName()
    {
        return "_id";
    }

    public Object getPrimaryKeyValue( FaturaPrazo object )
    {
        return object.getId();
    }

    /**
     * The long key value is narrowed to int, so a key must fit in an int to be kept unchanged.
     */
    public void setPrimaryKeyValue( FaturaPrazo object, long value )
    {
        object.setId( (int) value );
    }

    public void bindToContentValues( ContentValues cv, FaturaPrazo object )
            throws Exception
    {
        cv.put( "_id", object.getId() );
        // Only the stored copy is normalized, for example " 30 dias " is written as "30 DIAS". The
        // entity keeps its original descricao.
        String descricao = object.getDescricao() != null ? object.getDescricao().trim().toUpperCase() : object.getDescricao();
        cv.put( "descricao", descricao);
        cv.put( "status", object.getStatusInteger() );
        cv.put( "tipo_conta", object.getTipoContaInteger() );
        // Narrowed to float before storage, so an amount such as 1234567.89 is stored as
        // 1234567.875.
        cv.put( "valor_minimo", (float) object.getValorMinimo() );
    }

    public void readFromCursor( Cursor c, FaturaPrazo obj, boolean fillWithDefaultValues )
            throws Exception
    {
        // With the flag set, the cursor is ignored and every field is reset to zero or an empty
        // descricao.
        if( fillWithDefaultValues )
        {
            obj.setId( 0 );
            obj.setDescricao( "" );
            obj.setStatusInteger( 0 );
            obj.setTipoContaInteger( 0 );
            obj.setValorMinimo( 0 );
        }
        else  //ler dados do cursor
        {
            int idxColuna;
            // Columns absent from the cursor (index -1) are skipped, so a partial projection fills
            // only the fields it selects.
            idxColuna = c.getColumnIndex( "_id" );
            if( idxColuna != -1 )
            {
                obj.setId( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "descricao" );
            if( idxColuna != -1 )
            {
                obj.setDescricao( c.getString( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "status" );
            if( idxColuna != -1 )
            {
                obj.setStatusInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "tipo_conta" );
            if( idxColuna != -1 )
            {
                obj.setTipoContaInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "valor_minimo" );
            if( idxColuna != -1 )
            {
                obj.setValorMinimo( c.getFloat( idxColuna ) );
            }
        }
    }

    /**
     * Builds a text form from a fresh ContentValues whose values each carry a trailing ';',
     * returned through ContentValues.toString.
     */
    public String getClassAsString( FaturaPrazo object ) throws Exception
    {
        ContentValues cv = new ContentValues();
        cv.put( "_id", object.getId() + ";" );
        String descricao = object.getDescricao() != null ? object.getDescricao().trim().toUpperCase() : object.getDescricao();
        // A null descricao is left out of the text form, while every other column is always
        // present.
        if (descricao != null)
            cv.put( "descricao", descricao + ";" );
        cv.put( "status", object.getStatusInteger() + ";" );
        cv.put( "tipo_conta", object.getTipoContaInteger() + ";" );
        cv.put( "valor_minimo", (float) object.getValorMinimo() + ";" );
        return cv.toString();
    }

    @Override
    public JSONObject toJson( FaturaPrazo object ) throws Exception
    {
        // Cria o objeto JSON com os dados da entidade
        JSONObject jsonObject = new JSONObject();
        jsonObject.put( "_id", object.getId() );
        // descricao is exported raw, without trimming or upper-casing. A null value makes
        // JSONObject.put remove the key.
        jsonObject.put( "descricao", object.getDescricao() );
        jsonObject.put( "status", object.getStatusInteger() );
        jsonObject.put( "tipo_conta", object.getTipoContaInteger() );
        jsonObject.put( "valor_minimo", (float) object.getValorMinimo() );

        return jsonObject;
    }

    @Override
    public void fromJson( JSONObject object, FaturaPrazo obj ) throws Exception
    {
        // Applies only keys that are present and not JSON null, leaving the other fields of obj
        // untouched.
        if( object.has( "_id" ) && !object.isNull( "_id" ) )
        {
            obj.setId( object.getInt( "_id" ) );
        }
        if( object.has( "descricao" ) && !object.isNull( "descricao" ) )
        {
            obj.setDescricao( object.getString( "descricao" ) );
        }
        if( object.has( "status" ) && !object.isNull( "status" ) )
        {
            obj.setStatusInteger( object.getInt( "status" ) );
        }
        if( object.has( "tipo_conta" ) && !object.isNull( "tipo_conta" ) )
        {
            obj.setTipoContaInteger( object.getInt( "tipo_conta" ) );
        }
        if( object.has( "valor_minimo" ) && !object.isNull( "valor_minimo" ) )
        {
            // The JSON number is read as a double and narrowed to float, matching the float that
            // toJson writes.
            obj.setValorMinimo( (float) object.getDouble( "valor_minimo" ) );
        }
    }
}
