/*
 * Maps CaixaItem entities to and from the caixa_item table: it fills ContentValues for writes,
 * fills entities from Cursor rows for reads, builds a ';'-suffixed text form, and converts to and
 * from JSONObject, all through the ORMEntityHelper contract. Column names are repeated as string
 * literals in each of the five mapping methods, so renaming or adding a column means changing all
 * of them together. Writes trim and upper-case historico and codigo_integracao and generate an
 * integration code when it is empty. Cursor reads and JSON imports take values exactly as they
 * arrive.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can map any number of CaixaItem objects without carrying state
 * between calls.
 */
public final class CaixaItem_Helper implements ORMEntityHelper<CaixaItem>
{
    @Override
    public String getTableName()
    {
        return "caixa_item";
    }

    /**
     * No custom query is defined for this entity; callers get an empty string, never null.
     */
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
    public Object getPrimaryKeyValue( CaixaItem object )
    {
        return object.getId();
    }

    /**
     * The long key value is narrowed to int, so a key is kept unchanged only if it fits in an int.
     */
    @Override
    public void setPrimaryKeyValue( CaixaItem object, long value )
    {
        object.setId( (int) value );
    }

    /**
     * Writes every mapped column, including _id, so the caller's ContentValues holds the whole row
     * after the call. It also changes the entity, because the integration code it settles on is
     * stored back on the object.
     */
    @Override
    public void bindToContentValues( ContentValues cv, CaixaItem object )
            throws Exception
    {
        cv.put( "_id", object.getId() );
        cv.put( "log", object.getLogTipoInteger() );
        cv.put( "fk_caixa", object.getFk_caixaInteger() );
        cv.put( "fk_pedido", object.getFk_pedidoInteger() );
        cv.put( "fk_usuario", object.getUsuarioInteger() );
        cv.put( "fk_cartao", object.getFk_cartaoInteger() );
        cv.put( "fk_tipo_pagamento", object.getTipoPagamentoInteger() );
        cv.put( "tipo_pagamento", object.getCaixaItemTipoInteger() );
        cv.put( "entrada_saida", object.getMovimentoTipoInteger() );
        // A missing date becomes SQL NULL rather than a formatted string. readFromCursor turns
        // that NULL into Date(0), not null, so a null date does not survive a save and reload.
        if( object.getDataHora() == null )
            cv.putNull( "data_hora" );
        else
            cv.put( "data_hora", FuncoesUteis.fastFormatDateTime( object.getDataHora() ) );
        cv.put( "nro_operacao", object.getNroOperacao() );
        // Only the stored text is normalized, for example " pix " is stored as "PIX". The object's
        // own historico is left as it was until it is read back from the table.
        String historico = object.getHistorico() != null ? object.getHistorico().trim().toUpperCase() : object.getHistorico();
        cv.put( "historico", historico );
        // Narrowed to float before storage, so precision drops for large amounts: 1234567.89 is
        // stored as 1234567.875.
        cv.put( "valor", (float) object.getValor() );
        String codigo_integracao =   object.getCodigo_Integracao();
        // An absent or empty code is replaced with the value from FuncoesUteis.GetUUID() before it
        // is trimmed and upper-cased below.
        if(codigo_integracao == null || codigo_integracao.isEmpty())
            codigo_integracao = FuncoesUteis.GetUUID();

        codigo_integracao = codigo_integracao != null ? codigo_integracao.trim().toUpperCase() : codigo_integracao;
        // Storing the normalized code on the entity means the object and its row carry the same
        // code, and a later bind reuses it instead of generating a new one.
        object.setCodigo_Integracao(codigo_integracao);
        cv.put( "codigo_integracao", codigo_integracao);
    }

    @Override
    public void readFromCursor( Cursor c, CaixaItem obj, boolean fillWithDefaultValues )
            throws Exception
    {
        // With the flag set, the cursor is never read and every field is reset to zero, an empty
        // string or the epoch date. A caller can use this to initialize a fresh entity through the
        // same method.
        if( fillWithDefaultValues )
        {
            obj.setId( 0 );
            obj.setLogTipoInteger( 0 );
            obj.setFk_caixaInteger( 0 );
            obj.setFk_pedidoInteger( 0 );
            obj.setUsuarioInteger( 0 );
            obj.setFk_cartaoInteger( 0 );
            obj.setTipoPagamentoInteger( 0 );
            obj.setCaixaItemTipoInteger( 0 );
            obj.setMovimentoTipoInteger( 0 );
            obj.setDataHora( new Date( 0 ) );
            obj.setNroOperacao( 0 );
            obj.setHistorico( "" );
            obj.setValor( 0 );
            obj.setCodigo_Integracao("");
        }
        else  //ler dados do cursor
        {
            int idxColuna;
            // Each column is looked up by name and skipped when the cursor lacks it (-1). A query
            // that selects only some columns therefore leaves the other fields holding whatever
            // the object already had.
            idxColuna = c.getColumnIndex( "_id" );
            if( idxColuna != -1 )
            {
                obj.setId( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "log" );
            if( idxColuna != -1 )
            {
                obj.setLogTipoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_caixa" );
            if( idxColuna != -1 )
            {
                obj.setFk_caixaInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_pedido" );
            if( idxColuna != -1 )
            {
                obj.setFk_pedidoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_usuario" );
            if( idxColuna != -1 )
            {
                obj.setUsuarioInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_cartao" );
            if( idxColuna != -1 )
            {
                obj.setFk_cartaoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "fk_tipo_pagamento" );
            if( idxColuna != -1 )
            {
                obj.setTipoPagamentoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "tipo_pagamento" );
            if( idxColuna != -1 )
            {
                obj.setCaixaItemTipoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "entrada_saida" );
            if( idxColuna != -1 )
            {
                obj.setMovimentoTipoInteger( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "data_hora" );
            if( idxColuna != -1 )
            {
                // A NULL date reads as Date(0), the same value the default branch sets, so callers
                // see the epoch instead of null.
                String s = c.getString( idxColuna );
                if( s != null )
                    obj.setDataHora( FuncoesUteis.fastParseDateTime( s ) );
                else
                    obj.setDataHora( new Date( 0 ) );
            }
            idxColuna = c.getColumnIndex( "nro_operacao" );
            if( idxColuna != -1 )
            {
                obj.setNroOperacao( c.getInt( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "historico" );
            if( idxColuna != -1 )
            {
                // historico and codigo_integracao are taken as stored, with no trimming or case
                // change on the way in.
                obj.setHistorico( c.getString( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "valor" );
            if( idxColuna != -1 )
            {
                obj.setValor( c.getFloat( idxColuna ) );
            }
            idxColuna = c.getColumnIndex( "codigo_integracao" );
            if( idxColuna != -1 )
            {
                obj.setCodigo_Integracao( c.getString( idxColuna ) );
            }
        }
    }

    /**
     * Each value is put into a fresh ContentValues with ';' appended, and the result of
     * ContentValues.toString is returned. The layout of the output comes from that toString, not
     * from the order of these puts.
     */
    @Override
    public String getClassAsString( CaixaItem object ) throws Exception
    {
        ContentValues cv = new ContentValues();
        cv.put( "_id", object.getId() + ";" );
        cv.put( "log", object.getLogTipoInteger() + ";" );
        cv.put( "fk_caixa", object.getFk_caixaInteger() + ";" );
        cv.put( "fk_pedido", object.getFk_pedidoInteger() + ";" );
        cv.put( "fk_usuario", object.getUsuarioInteger() + ";" );
        cv.put( "fk_cartao", object.getFk_cartaoInteger() + ";" );
        cv.put( "fk_tipo_pagamento", object.getTipoPagamentoInteger() + ";" );
        cv.put( "tipo_pagamento", object.getCaixaItemTipoInteger() + ";" );
        cv.put( "entrada_saida", object.getMovimentoTipoInteger() + ";" );
        // A null date is kept as a null entry without ';', while a null historico below is left
        // out entirely.
        if( object.getDataHora() == null )
            cv.putNull( "data_hora" );
        else
            cv.put( "data_hora", FuncoesUteis.fastFormatDateTime( object.getDataHora() ) + ";" );
        cv.put( "nro_operacao", object.getNroOperacao() + ";" );
        String historico = object.getHistorico() != null ? object.getHistorico().trim().toUpperCase() : object.getHistorico();
        if (historico != null)
            cv.put( "historico", historico + ";" );
        cv.put( "valor", (float) object.getValor() + ";" );

        String codigo_integracao =   object.getCodigo_Integracao();
        // As in bindToContentValues, an empty code is replaced with GetUUID(). Here the result is
        // not stored on the object, so an object without a code shows a different generated code
        // on each call.
        if(codigo_integracao == null || codigo_integracao.isEmpty())
            codigo_integracao = FuncoesUteis.GetUUID();

        if (codigo_integracao != null)
            cv.put("codigo_integracao", codigo_integracao.trim().toUpperCase() +";");

        return cv.toString();
    }

    /**
     * Values go out without normalization: historico and codigo_integracao are neither trimmed nor
     * upper-cased here, unlike the column writes.
     */
    @Override
    public JSONObject toJson( CaixaItem object ) throws Exception
    {
        // Preenche o objeto JSON com os dados da entidade
        JSONObject jsonObject = new JSONObject();
        jsonObject.put( "_id", object.getId() );
        jsonObject.put( "log", object.getLogTipoInteger() );
        jsonObject.put( "fk_caixa", object.getFk_caixaInteger() );
        jsonObject.put( "fk_pedido", object.getFk_pedidoInteger() );
        jsonObject.put( "fk_usuario", object.getUsuarioInteger() );
        jsonObject.put( "fk_cartao", object.getFk_cartaoInteger() );
        jsonObject.put( "fk_tipo_pagamento", object.getTipoPagamentoInteger() );
        jsonObject.put( "tipo_pagamento", object.getCaixaItemTipoInteger() );
        jsonObject.put( "entrada_saida", object.getMovimentoTipoInteger() );
        // JSONObject.NULL keeps the data_hora key present with a JSON null, and fromJson skips
        // that key on import.
        if( object.getDataHora() == null )
            jsonObject.put( "data_hora", JSONObject.NULL );
        else
            jsonObject.put( "data_hora", FuncoesUteis.fastFormatDateTime( object.getDataHora() ) );
        jsonObject.put( "nro_operacao", object.getNroOperacao() );
        // Passing null to JSONObject.put removes the key, so a null historico or codigo_integracao
        // is missing from the output rather than written as JSON null.
        jsonObject.put( "historico", object.getHistorico() );
        jsonObject.put( "valor", (float) object.getValor() );
        jsonObject.put( "codigo_integracao", object.getCodigo_Integracao());

        return jsonObject;
    }

    /**
     * Only keys that are present and not JSON null are applied. Every other field of obj keeps its
     * prior value, so a partial JSON object patches an existing entity.
     */
    @Override
    public void fromJson( JSONObject object, CaixaItem obj  ) throws Exception
    {
        if( object.has( "_id" ) && !object.isNull( "_id" ) )
        {
            obj.setId( object.getInt( "_id" ) );
        }
        if( object.has( "log" ) && !object.isNull( "log" ) )
        {
            obj.setLogTipoInteger( object.getInt( "log" ) );
        }
        if( object.has( "fk_caixa" ) && !object.isNull( "fk_caixa" ) )
        {
            obj.setFk_caixaInteger( object.getInt( "fk_caixa" ) );
        }
        if( object.has( "fk_pedido" ) && !object.isNull( "fk_pedido" ) )
        {
            obj.setFk_pedidoInteger( object.getInt( "fk_pedido" ) );
        }
        if( object.has( "fk_usuario" ) && !object.isNull( "fk_usuario" ) )
        {
            obj.setUsuarioInteger( object.getInt( "fk_usuario" ) );
        }
        if( object.has( "fk_cartao" ) && !object.isNull( "fk_cartao" ) )
        {
            obj.setFk_cartaoInteger( object.getInt( "fk_cartao" ) );
        }
        if( object.has( "fk_tipo_pagamento" ) && !object.isNull( "fk_tipo_pagamento" ) )
        {
            obj.setTipoPagamentoInteger( object.getInt( "fk_tipo_pagamento" ) );
        }
        if( object.has( "tipo_pagamento" ) && !object.isNull( "tipo_pagamento" ) )
        {
            obj.setCaixaItemTipoInteger( object.getInt( "tipo_pagamento" ) );
        }
        if( object.has( "entrada_saida" ) && !object.isNull( "entrada_saida" ) )
        {
            obj.setMovimentoTipoInteger( object.getInt( "entrada_saida" ) );
        }
        if( object.has( "data_hora" ) && !object.isNull( "data_hora" ) )
        {
            obj.setDataHora( FuncoesUteis.fastParseDateTime( object.getString( "data_hora" ) ) );
        }
        if( object.has( "nro_operacao" ) && !object.isNull( "nro_operacao" ) )
        {
            obj.setNroOperacao( object.getInt( "nro_operacao" ) );
        }
        if( object.has( "historico" ) && !object.isNull( "historico" ) )
        {
            obj.setHistorico( object.getString( "historico" ) );
        }
        if( object.has( "valor" ) && !object.isNull( "valor" ) )
        {
            // Read as a double and narrowed to float, the same precision that toJson writes out.
            obj.setValor( (float) object.getDouble( "valor" ) );
        }
        if( object.has( "codigo_integracao" ) && !object.isNull( "codigo_integracao" ) )
        {
            obj.setCodigo_Integracao(object.getString( "codigo_integracao" ));
        }
    }
}
