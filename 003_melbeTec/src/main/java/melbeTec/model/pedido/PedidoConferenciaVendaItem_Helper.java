/*
 * Maps PedidoConferenciaVendaItem entities to the pedido_conferencia_item table and to JSON
 * through ORMEntityHelper. The six columns are _id, fk_pedido_conferencia, fk_produto, quantidade,
 * quantidade_conf and sequencia_volume. Both quantities pass through float on every path: the
 * ContentValues write, the cursor read, the JSON export and the JSON import. Column names are
 * repeated as literals in each of the five mapping methods, so the methods must be changed
 * together.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class PedidoConferenciaVendaItem_Helper implements ORMEntityHelper<PedidoConferenciaVendaItem>
{
    @Override
    public String getTableName()
    {
        // The table name given to the ORM for storing these entities.
        return "pedido_conferencia_item";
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
    public Object getPrimaryKeyValue( PedidoConferenciaVendaItem object )
    {
        return object.getId();
    }

    @Override
    public void setPrimaryKeyValue( PedidoConferenciaVendaItem object, long value )
    {
        // The long key value is narrowed to int, so a key must fit in an int to be kept unchanged.
        object.setId( (int) value );
    }

    @Override
    public void bindToContentValues( ContentValues cv, PedidoConferenciaVendaItem object )
            throws Exception
    {
        cv.put( "_id", object.getId() );
        cv.put( "fk_pedido_conferencia", object.getFk_pedido_conferenciaInteger() );
        cv.put( "fk_produto", object.getProdutoInteger() );
        // Both quantities are narrowed to float before storage. For example, 2.1 becomes the float
        // nearest to it, which is stored as a REAL of about 2.0999999046.
        cv.put( "quantidade", (float) object.getQuantidade() );
        cv.put( "quantidade_conf", (float) object.getQuantidadeConferida() );
        cv.put( "sequencia_volume", object.getSequenciaVolume() );
    }

    @Override
    public void readFromCursor( Cursor c, PedidoConferenciaVendaItem obj, boolean fillWithDefaultValues )
            throws Exception
    {
        // With the flag set, the cursor is never consulted and all six fields are reset to zero.
        if( fillWithDefaultValues )
        {
            obj.setId( 0 );
            obj.setFk_pedido_conferenciaInteger( 0 );
            obj.setProdutoInteger( 0 );
            obj.setQuantidade( 0 );
            obj.setQuantidadeConferida( 0 );
            obj.setSequenciaVolume( 0 );
        }
        else  //ler dados do cursor
        {
            int idxColuna;
            // A column the cursor lacks returns index -1 and is skipped, leaving that field's
            // current value in place.
            idxColuna = c.getColumnIndex( "_id" );
            if( idxColuna != -1 )
            {
                obj.setId( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_pedido_conferencia" );
            if( idxColuna != -1 )
            {
                obj.setFk_pedido_conferenciaInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_produto" );
            if( idxColuna != -1 )
            {
                obj.setProdutoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "quantidade" );
            if( idxColuna != -1 )
            {
                obj.setQuantidade( c.getFloat( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "quantidade_conf" );
            if( idxColuna != -1 )
            {
                obj.setQuantidadeConferida( c.getFloat( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "sequencia_volume" );
            if( idxColuna != -1 )
            {
                obj.setSequenciaVolume( c.getInt( idxColuna ) );
            }
        }
    }

    @Override
    public String getClassAsString( PedidoConferenciaVendaItem object ) throws Exception
    {
        // Builds a text form by putting each value with a trailing ';' into a fresh ContentValues
        // and returning its toString. The quantities appear as float text, so 2.1 reads "2.1;".
        ContentValues cv = new ContentValues();
        cv.put( "_id", object.getId() + ";" );
        cv.put( "fk_pedido_conferencia", object.getFk_pedido_conferenciaInteger() + ";" );
        cv.put( "fk_produto", object.getProdutoInteger() + ";" );
        cv.put( "quantidade", (float) object.getQuantidade() + ";" );
        cv.put( "quantidade_conf", (float) object.getQuantidadeConferida() + ";" );
        cv.put( "sequencia_volume", object.getSequenciaVolume() + ";" );
        return cv.toString();
    }

    @Override
    public JSONObject toJson( PedidoConferenciaVendaItem object ) throws Exception
    {
        // Preenche o objeto JSON com os dados da entidade
        JSONObject jsonObject = new JSONObject();
        jsonObject.put( "_id", object.getId() );
        jsonObject.put( "fk_pedido_conferencia", object.getFk_pedido_conferenciaInteger() );
        jsonObject.put( "fk_produto", object.getProdutoInteger() );
        // Exported as floats, the same precision used for the stored columns.
        jsonObject.put( "quantidade", (float) object.getQuantidade() );
        jsonObject.put( "quantidade_conf", (float) object.getQuantidadeConferida() );
        jsonObject.put( "sequencia_volume", object.getSequenciaVolume() );

        return jsonObject;
    }

    @Override
    public void fromJson( JSONObject object, PedidoConferenciaVendaItem obj ) throws Exception
    {
        // Applies only keys that are present and not JSON null, so fields absent from the JSON
        // keep their values.
        if( object.has( "_id" ) && !object.isNull( "_id" ) )
        {
            obj.setId( object.getInt( "_id" ) );
        }
        if( object.has( "fk_pedido_conferencia" ) && !object.isNull( "fk_pedido_conferencia" ) )
        {
            obj.setFk_pedido_conferenciaInteger( object.getInt( "fk_pedido_conferencia" ) );
        }
        if( object.has( "fk_produto" ) && !object.isNull( "fk_produto" ) )
        {
            obj.setProdutoInteger( object.getInt( "fk_produto" ) );
        }
        if( object.has( "quantidade" ) && !object.isNull( "quantidade" ) )
        {
            obj.setQuantidade( (float) object.getDouble( "quantidade" ) );
        }
        if( object.has( "quantidade_conf" ) && !object.isNull( "quantidade_conf" ) )
        {
            // quantidade_conf is read as a double and narrowed to float, as quantidade is.
            obj.setQuantidadeConferida( (float) object.getDouble( "quantidade_conf" ) );
        }
        if( object.has( "sequencia_volume" ) && !object.isNull( "sequencia_volume" ) )
        {
            obj.setSequenciaVolume( object.getInt( "sequencia_volume" ) );
        }
    }
}
