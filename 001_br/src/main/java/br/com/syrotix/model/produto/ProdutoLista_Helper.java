/*
 * Converts ProdutoLista objects to and from four forms: ContentValues rows for writes to the
 * "produto_lista" table keyed by "_id", Cursor rows for reads, a string of semicolon-suffixed
 * values, and JSONObject. Each mapping method lists the same ten columns by name, so adding or
 * renaming a column means editing every method here. bindToContentValues has a side effect the
 * other methods rely on: it stores a normalized integration code back on the object, so a later
 * toJson call emits the same code that was written to the row.
 */
package br.com.syrotix.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

final public class ProdutoLista_Helper implements ORMEntityHelper<ProdutoLista> {

    /**
     * Description and integration code are trimmed and uppercased before storage, so " arroz " is
     * written as "ARROZ"; a null description is stored as null.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues,ProdutoLista produtoLista) throws Exception {
		/* [ColumnMapping] */
        contentValues.put("_id", produtoLista.getId());
        contentValues.put("fk_empresa", produtoLista.getEmpresaInteger());
        contentValues.put("fk_usuario", produtoLista.getUsuarioInteger());
        contentValues.put("fk_tabela_preco", produtoLista.getTabelaPrecoInteger());
        if (produtoLista.getDescricao()!=null)
            contentValues.put("descricao", produtoLista.getDescricao().trim().toUpperCase());
        else
            contentValues.put("descricao", produtoLista.getDescricao());

        contentValues.put("tipo", produtoLista.getTipoInteger());
        // A missing date is written as an explicit SQL NULL; otherwise
        // FuncoesUteis.fastFormatDateTime turns it into the text stored in the column.
        if (produtoLista.getDataHora()==null)
            contentValues.putNull("data_hora");
        else
            contentValues.put("data_hora", FuncoesUteis.fastFormatDateTime(produtoLista.getDataHora()));
        String codigo_integracao;
        // A null or empty integration code is replaced by a fresh FuncoesUteis.GetUUID() value, so
        // every bound row gets one.
        if (produtoLista.getCodigo_Integracao()==null || produtoLista.getCodigo_Integracao().isEmpty())
            codigo_integracao=FuncoesUteis.GetUUID();
        else
            codigo_integracao=produtoLista.getCodigo_Integracao();
        // The normalized code is written back to the object before the column is filled, so the
        // object and the stored row hold the same value after an insert or update.
        produtoLista.setCodigo_Integracao(codigo_integracao.trim().toUpperCase());

        if (codigo_integracao!=null)
            contentValues.put("codigo_integracao", codigo_integracao.trim().toUpperCase());
        else
            contentValues.put("codigo_integracao",codigo_integracao);
        contentValues.put("status", produtoLista.getStatusInteger());
        contentValues.put("desconto_percentual", produtoLista.getDesconto_percentual());
        /* [/ColumnMapping] */
    }

    /**
     * When FromRemote is true the cursor is not read at all: the object is reset to zero or empty
     * defaults, with the epoch Date(0) as its date. Otherwise each column is looked up by name,
     * and a column missing from the cursor (index -1) leaves that field unchanged, so partial
     * projections only overwrite what they select.
     */
    @Override
    public void readFromCursor(Cursor cursor, ProdutoLista produtoLista, boolean FromRemote) throws Exception {
        int _index;
        if (FromRemote) {
            produtoLista.setId(0);
            produtoLista.setEmpresaInteger(0);
            produtoLista.setUsuarioInteger(0);
            produtoLista.setTabelaPrecoInteger(0);
            produtoLista.setDescricao("");
            produtoLista.setTipoInteger(0);
            produtoLista.setDataHora(new Date(0));
            produtoLista.setCodigo_Integracao("");
            produtoLista.setStatusInteger(0);
            produtoLista.setDesconto_percentual(0F);
            return;
        }
        /* [ColumnMapping] */
        _index = cursor.getColumnIndex("_id");
        if (_index != -1)
            produtoLista.setId(cursor.getInt(_index));

        _index = cursor.getColumnIndex("fk_empresa");
        if (_index != -1)
            produtoLista.setEmpresaInteger(cursor.getInt(_index));

        _index = cursor.getColumnIndex("fk_usuario");
        if (_index != -1)
            produtoLista.setUsuarioInteger(cursor.getInt(_index));

        _index = cursor.getColumnIndex("fk_tabela_preco");
        if (_index != -1)
            produtoLista.setTabelaPrecoInteger(cursor.getInt(_index));

        _index = cursor.getColumnIndex("descricao");
        if (_index != -1)
            produtoLista.setDescricao(cursor.getString(_index));

        _index = cursor.getColumnIndex("tipo");
        if (_index != -1)
            produtoLista.setTipoInteger(cursor.getInt(_index));

        _index = cursor.getColumnIndex("data_hora");
        if (_index != -1) {
            // A NULL date column becomes Date(0) rather than null, so objects read here always
            // carry a date.
            String strDate = cursor.getString(_index);
            if (strDate!=null)
                produtoLista.setDataHora(FuncoesUteis.fastParseDateTime(strDate));
            else
                produtoLista.setDataHora(new Date(0));
        }

        _index = cursor.getColumnIndex("codigo_integracao");
        if (_index != -1)
            produtoLista.setCodigo_Integracao(cursor.getString(_index));

        _index = cursor.getColumnIndex("status");
        if (_index != -1)
            produtoLista.setStatusInteger(cursor.getInt(_index));

        _index = cursor.getColumnIndex("desconto_percentual");
        if (_index != -1)
            produtoLista.setDesconto_percentual(cursor.getFloat(_index));
        /* [/ColumnMapping] */
    }

    public String getTableName() {
        return "produto_lista";
    }

    public String getSqlConsulta() {
        /* [SqlConsulta] */
        return "";
        /*[/SqlConsulta] */
    }

    public String getPrimaryKeyColumnName() {
        return "_id";
    }
    @Override
    public Object getPrimaryKeyValue(ProdutoLista produtoLista) {
        return produtoLista.getId();
    }

    @Override
    public void setPrimaryKeyValue(ProdutoLista produtoLista, long newId) {
        // The long row id is narrowed to int to fit the Integer id held by ProdutoLista.
        produtoLista.setId((int) newId);
    }

    /**
     * Builds ContentValues whose values carry a trailing ";" and returns its toString(); for
     * example an id of 5 is rendered as "_id=5;". A null description leaves its key out, while a
     * null date keeps the key with a null value.
     */
    @Override
    public String getClassAsString(ProdutoLista produtoLista) throws Exception {
		/* [ObjectToString] */
        ContentValues objectToString = new ContentValues();
		/* [ColumnMapping] */
        objectToString.put("_id", produtoLista.getId()+";");
        objectToString.put("fk_empresa", produtoLista.getEmpresaInteger() + ";");
        objectToString.put("fk_usuario", produtoLista.getUsuarioInteger() + ";");
        objectToString.put("fk_tabela_preco", produtoLista.getTabelaPrecoInteger() + ";");
        String descricao;
        if (produtoLista.getDescricao()!=null)
            descricao=produtoLista.getDescricao().trim().toUpperCase();
        else
            descricao=produtoLista.getDescricao();
        if (descricao!=null)
            objectToString.put("descricao", descricao + ";");
        objectToString.put("tipo", produtoLista.getTipoInteger() + ";");
        if (produtoLista.getDataHora()==null)
            objectToString.putNull("data_hora");
        else
            objectToString.put("data_hora", FuncoesUteis.fastFormatDateTime(produtoLista.getDataHora()) + ";");
        String codigo_integracao;
        // A missing integration code gets a new UUID here as well. Unlike bindToContentValues, the
        // code is not stored on the object, so each call on such an object renders a different
        // value.
        if (produtoLista.getCodigo_Integracao()==null || produtoLista.getCodigo_Integracao().isEmpty())
            codigo_integracao=FuncoesUteis.GetUUID();
        else
            codigo_integracao=produtoLista.getCodigo_Integracao();
        if (codigo_integracao!=null)
            objectToString.put("codigo_integracao", codigo_integracao.trim().toUpperCase() + ";");
        objectToString.put("status", produtoLista.getStatusInteger() + ";");
        objectToString.put("desconto_percentual", produtoLista.getDesconto_percentual() + ";");
        /* [/ColumnMapping] */
        return objectToString.toString();
		/*[/ObjectToString] */
    }

    /**
     * Description and integration code are emitted as they are held, without the trimming and
     * uppercasing applied when binding. A null date is written as JSONObject.NULL, so the
     * "data_hora" key is always present.
     */
    @Override
    public JSONObject  toJson(ProdutoLista produtoLista) throws Exception {
		/* [ToJson] */
        // Create new object
        JSONObject jsonObject = new JSONObject();
		/* [ColumnMapping] */
        jsonObject.put("_id", produtoLista.getId());
        jsonObject.put("fk_empresa", produtoLista.getEmpresaInteger());
        jsonObject.put("fk_usuario", produtoLista.getUsuarioInteger());
        jsonObject.put("fk_tabela_preco", produtoLista.getTabelaPrecoInteger());
        jsonObject.put("descricao", produtoLista.getDescricao());
        jsonObject.put("tipo", produtoLista.getTipoInteger());
        if (produtoLista.getDataHora()==null)
            jsonObject.put("data_hora",JSONObject.NULL);
        else
            jsonObject.put("data_hora", FuncoesUteis.fastFormatDateTime(produtoLista.getDataHora()));
        jsonObject.put("codigo_integracao", produtoLista.getCodigo_Integracao());
        jsonObject.put("status", produtoLista.getStatusInteger());
        jsonObject.put("desconto_percentual", produtoLista.getDesconto_percentual());
        /* [/ColumnMapping] */
        return jsonObject;
		/* [/ToJson] */
    }

    /**
     * Each field is set only when its key exists and is not JSON null, so the values are merged
     * onto the existing object and absent keys keep their current values.
     */
    @Override
    public void fromJson(JSONObject jsonObject, ProdutoLista produtoLista) throws Exception {
		/* [GenFromJson] */
		/* [ColumnMapping] */
        if(jsonObject.has("_id") && !jsonObject.isNull("_id")) {
            produtoLista.setId(jsonObject.getInt("_id"));
        }
        if(jsonObject.has("fk_empresa") && !jsonObject.isNull("fk_empresa")) {
            produtoLista.setEmpresaInteger(jsonObject.getInt("fk_empresa"));
        }
        if(jsonObject.has("fk_usuario") && !jsonObject.isNull("fk_usuario")) {
            produtoLista.setUsuarioInteger(jsonObject.getInt("fk_usuario"));
        }
        if(jsonObject.has("fk_tabela_preco") && !jsonObject.isNull("fk_tabela_preco")) {
            produtoLista.setTabelaPrecoInteger(jsonObject.getInt("fk_tabela_preco"));
        }
        if(jsonObject.has("descricao") && !jsonObject.isNull("descricao")) {
            produtoLista.setDescricao(jsonObject.getString("descricao"));
        }
        if(jsonObject.has("tipo") && !jsonObject.isNull("tipo")) {
            produtoLista.setTipoInteger(jsonObject.getInt("tipo"));
        }
        if(jsonObject.has("data_hora") && !jsonObject.isNull("data_hora")) {
            produtoLista.setDataHora(FuncoesUteis.fastParseDateTime(jsonObject.getString("data_hora")));
        }
        if(jsonObject.has("codigo_integracao") && !jsonObject.isNull("codigo_integracao")) {
            produtoLista.setCodigo_Integracao(jsonObject.getString("codigo_integracao"));
        }
        if(jsonObject.has("status") && !jsonObject.isNull("status")) {
            produtoLista.setStatusInteger(jsonObject.getInt("status"));
        }
        if(jsonObject.has("desconto_percentual") && !jsonObject.isNull("desconto_percentual")) {
            // The discount is read as a double and narrowed to the float held by ProdutoLista.
            produtoLista.setDesconto_percentual((float) jsonObject.getDouble("desconto_percentual"));
        }
        /* [/ColumnMapping] */
		/* [/GenFromJson] */
    }


}
