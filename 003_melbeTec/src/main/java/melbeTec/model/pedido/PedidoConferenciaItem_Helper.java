/*
 * Maps PedidoConferenciaItem entities to rows of the pedido_item table and to JSON through
 * ORMEntityHelper. Only five columns are handled: _id, fk_produto, fk_codigo_barra, quantidade and
 * sequencia. Every column name is a literal repeated in each mapping method, so the methods must
 * be changed together.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class PedidoConferenciaItem_Helper implements ORMEntityHelper<PedidoConferenciaItem>
{
    @Override
    public String getTableName()
    {
        // The entity shares the pedido_item table name. Columns of that table outside the five
        // mapped here are never put by bindToContentValues and never read by readFromCursor.
        return "pedido_item";
    }

    @Override
    public String getSqlConsulta()
    {
        return "";
    }

    @Override
    public String getPrimaryKeyColumnName()
    {
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue( PedidoConferenciaItem object )
    {
        return object.getId();
    }

    @Override
    public void setPrimaryKeyValue( PedidoConferenciaItem object, long value )
    {
        // The long key value is narrowed to int, so a key must fit in an int to be kept unchanged.
        object.setId( (int) value );
    }

    @Override
    public void bindToContentValues( ContentValues cv, PedidoConferenciaItem object )
            throws Exception
    {
        cv.put( "_id", object.getId() );
        cv.put( "fk_produto", object.getProdutoInteger() );
        cv.put( "fk_codigo_barra", object.getFk_codigo_barraInteger() );
        // quantidade is put without a float cast. readFromCursor reads it back with getFloat, and
        // fromJson narrows JSON doubles to float.
        cv.put( "quantidade", object.getQuantidade() );
        cv.put( "sequencia", object.getSequencia() );
    }

    @Override
    public void readFromCursor( Cursor c, PedidoConferenciaItem obj, boolean fillWithDefaultValues )
            throws Exception
    {
        // With the flag set, the cursor is ignored and all five fields are reset to zero.
        if( fillWithDefaultValues )
        {
            obj.setId( 0 );
            obj.setProdutoInteger( 0 );
            obj.setFk_codigo_barraInteger( 0 );
            obj.setQuantidade( 0 );
            obj.setSequencia( 0 );
        }
        else  //ler dados do cursor
        {
            int idxColuna;
            // Columns missing from the cursor (-1) are skipped, so fields outside the query's
            // projection keep their previous values.
            idxColuna = c.getColumnIndex( "_id" );
            if( idxColuna != -1 )
            {
                obj.setId( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_produto" );
            if( idxColuna != -1 )
            {
                obj.setProdutoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_codigo_barra" );
            if( idxColuna != -1 )
            {
                obj.setFk_codigo_barraInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "quantidade" );
            if( idxColuna != -1 )
            {
                obj.setQuantidade( c.getFloat( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "sequencia" );
            if( idxColuna != -1 )
            {
                obj.setSequencia( c.getInt( idxColuna ) );
            }
        }
    }

    @Override
    public String getClassAsString( PedidoConferenciaItem object ) throws Exception
    {
        // Each value gets a trailing ';' inside a fresh ContentValues, and its toString is
        // returned. Every column is always present because no field here is tested for null.
        ContentValues cv = new ContentValues();
        cv.put( "_id", object.getId() + ";" );
        cv.put( "fk_produto", object.getProdutoInteger() + ";" );
        cv.put( "fk_codigo_barra", object.getFk_codigo_barraInteger() + ";" );
        cv.put( "quantidade", object.getQuantidade() + ";" );
        cv.put( "sequencia", object.getSequencia() + ";" );
        return cv.toString();
    }

    @Override
    public JSONObject toJson( PedidoConferenciaItem object ) throws Exception
    {
        // Preenche o objeto JSON com os dados da entidade
        JSONObject jsonObject = new JSONObject();
        // Writes the same five keys as the columns, with quantidade passed as its getter returns
        // it.
        jsonObject.put( "_id", object.getId() );
        jsonObject.put( "fk_produto", object.getProdutoInteger() );
        jsonObject.put( "fk_codigo_barra", object.getFk_codigo_barraInteger() );
        jsonObject.put( "quantidade", object.getQuantidade() );
        jsonObject.put( "sequencia", object.getSequencia() );

        return jsonObject;
    }

    @Override
    public void fromJson( JSONObject object, PedidoConferenciaItem obj ) throws Exception
    {
        // A key is applied only when it is present and not JSON null, so partial JSON updates just
        // those fields.
        if( object.has( "_id" ) && !object.isNull( "_id" ) )
        {
            obj.setId( object.getInt( "_id" ) );
        }
        if( object.has( "fk_produto" ) && !object.isNull( "fk_produto" ) )
        {
            obj.setProdutoInteger( object.getInt( "fk_produto" ) );
        }
        if( object.has( "fk_codigo_barra" ) && !object.isNull( "fk_codigo_barra" ) )
        {
            obj.setFk_codigo_barraInteger( object.getInt( "fk_codigo_barra" ) );
        }
        if( object.has( "quantidade" ) && !object.isNull( "quantidade" ) )
        {
            // The JSON value is read as a double and narrowed to float before it is stored.
            obj.setQuantidade( (float) object.getDouble( "quantidade" ) );
        }
        if( object.has( "sequencia" ) && !object.isNull( "sequencia" ) )
        {
            obj.setSequencia( object.getInt( "sequencia" ) );
        }
    }
}
