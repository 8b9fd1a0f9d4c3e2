/*
 * Converts ProdutoLoockup objects to and from the forms the ORM layer uses: ContentValues for
 * writing to the PRODUTO table, Cursor rows for reading, JSON objects for exchange, and a flat
 * debug string. Every method uses the same column names as keys, so a column renamed in one method
 * must be renamed in all of them. On writes and in the debug string, the text fields referencia,
 * descricao and codigobarra are trimmed and upper-cased. JSON carries them as the object holds
 * them. getSqlConsulta supplies a read query whose barcode and price columns are constant zeros.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can be shared across calls; each method works only on the
 * object and container passed to it.
 */
public final class ProdutoLoockup_Helper implements ORMEntityHelper<ProdutoLoockup> {


    /**
     * Copies every field into contentValues under its column name, replacing any value already
     * stored under that key; the caller owns the container and runs the insert or update.
     */
    public void bindToContentValues(ContentValues contentValues, ProdutoLoockup obj) throws Exception {
        
        contentValues.put("_id",obj.getId());
        
        // The null check keeps a missing reference as SQL NULL; a non-null one is stored trimmed
        // and upper-cased, so " ab-1 " is written as "AB-1", and lookups on this column must
        // compare against upper-case text.
        contentValues.put("referencia",((obj.getReferencia()==null)?null:(obj.getReferencia().trim().toUpperCase())));
        
        contentValues.put("descricao",((obj.getDescricao()==null)?null:(obj.getDescricao().trim().toUpperCase())));
        
        contentValues.put("status",obj.getStatusInteger());
        
        contentValues.put("tipo",obj.getTipoInteger());
        
        contentValues.put("custo",obj.getCusto());
        
        contentValues.put("valorvenda",obj.getValorVenda());
        
        contentValues.put("fator_conversao_tipo",obj.getFatorConversaoTipoInteger());
        
        // Column fator_conversao takes the getFatorConvesaoSemCalculo getter, while itens_caixa on
        // the next line takes getFatorConversao; readFromCursor, getClassAsString, toJson and
        // fromJson use the same pairing, so a change here must be mirrored there.
        contentValues.put("fator_conversao",obj.getFatorConvesaoSemCalculo());
        
        contentValues.put("itens_caixa",obj.getFatorConversao());
        
        contentValues.put("produtoprecolucro",obj.getProdutoPrecoLucro());
        
        contentValues.put("produtoprecoid",obj.getProdutoPrecoID());
        
        // Same null check and normalisation as referencia; values set later through fromJson or
        // readFromCursor are kept as given until the next write.
        contentValues.put("codigobarra",((obj.getCodigoBarra()==null)?null:(obj.getCodigoBarra().trim().toUpperCase())));
        
        contentValues.put("codigobarraid",obj.getCodigoBarraID());
        
        contentValues.put("desconto_maximo",obj.getDescontoMaximo());
        
        contentValues.put("valor_minimo_venda",obj.getValorMinimoVenda());
        
        contentValues.put("fk_produto_unidade_2",obj.getProdutoUnidade2Integer());
        
        contentValues.put("qtde_minima_venda",obj.getQuantidadeMinimaVenda());
        
        contentValues.put("qtde_maxima_venda",obj.getQuantidadeMaximaVenda());
        
        contentValues.put("fk_produto_unidade",obj.getProdutoUnidadeInteger());
        
        contentValues.put("desconto_flex_maximo",obj.getDescontoFlexMaximo());
        

    }

    /**
     * Fills obj from the cursor's current row, field by field and by column name, so the query may
     * return the columns in any order or only some of them.
     */
    public void readFromCursor(Cursor cursor, ProdutoLoockup obj, boolean onlyBooleans) throws Exception {
        int index;
        // With onlyBooleans set, the cursor is not read at all: every field is reset to 0, 0F or
        // the empty string and the method returns, leaving obj blank.
        if (onlyBooleans) {
            

                obj.setId(0);
                

                obj.setReferencia("");
                

                obj.setDescricao("");
                

                obj.setStatusInteger(0);
                

                obj.setTipoInteger(0);
                

                obj.setCusto(0F);
                

                obj.setValorVenda(0F);
                

                obj.setFatorConversaoTipoInteger(0);
                

                obj.setFatorConvesaoSemCalculo(0F);
                

                obj.setFatorConversao(0F);
                

                obj.setProdutoPrecoLucro(0F);
                

                obj.setProdutoPrecoID(0);
                

                obj.setCodigoBarra("");
                

                obj.setCodigoBarraID(0);
                

                obj.setDescontoMaximo(0F);
                

                obj.setValorMinimoVenda(0F);
                

                obj.setProdutoUnidade2Integer(0);
                

                obj.setQuantidadeMinimaVenda(0F);
                

                obj.setQuantidadeMaximaVenda(0F);
                

                obj.setProdutoUnidadeInteger(0);
                

                obj.setDescontoFlexMaximo(0F);
                

            return;
        }
        // getColumnIndex returns -1 for a column the query did not select; that field is then left
        // as it was, so a partial projection updates only the columns it names.
        index = cursor.getColumnIndex("_id");
        if (index != -1) {
            obj.setId(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("referencia");
        if (index != -1) {
            obj.setReferencia(cursor.getString(index));
        }
        index = cursor.getColumnIndex("descricao");
        if (index != -1) {
            obj.setDescricao(cursor.getString(index));
        }
        index = cursor.getColumnIndex("status");
        if (index != -1) {
            obj.setStatusInteger(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("tipo");
        if (index != -1) {
            obj.setTipoInteger(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("custo");
        if (index != -1) {
            obj.setCusto(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("valorvenda");
        if (index != -1) {
            obj.setValorVenda(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("fator_conversao_tipo");
        if (index != -1) {
            obj.setFatorConversaoTipoInteger(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("fator_conversao");
        if (index != -1) {
            obj.setFatorConvesaoSemCalculo(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("itens_caixa");
        if (index != -1) {
            obj.setFatorConversao(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("produtoprecolucro");
        if (index != -1) {
            obj.setProdutoPrecoLucro(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("produtoprecoid");
        if (index != -1) {
            obj.setProdutoPrecoID(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("codigobarra");
        if (index != -1) {
            obj.setCodigoBarra(cursor.getString(index));
        }
        index = cursor.getColumnIndex("codigobarraid");
        if (index != -1) {
            obj.setCodigoBarraID(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("desconto_maximo");
        if (index != -1) {
            obj.setDescontoMaximo(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("valor_minimo_venda");
        if (index != -1) {
            obj.setValorMinimoVenda(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("fk_produto_unidade_2");
        if (index != -1) {
            obj.setProdutoUnidade2Integer(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("qtde_minima_venda");
        if (index != -1) {
            obj.setQuantidadeMinimaVenda(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("qtde_maxima_venda");
        if (index != -1) {
            obj.setQuantidadeMaximaVenda(cursor.getFloat(index));
        }
        index = cursor.getColumnIndex("fk_produto_unidade");
        if (index != -1) {
            obj.setProdutoUnidadeInteger(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("desconto_flex_maximo");
        if (index != -1) {
            obj.setDescontoFlexMaximo(cursor.getFloat(index));
        }
        
    }

    /**
     * Table used for writes; getSqlConsulta reads from produto in lower case, which SQLite treats
     * as the same table because table names are case-insensitive.
     */
    public String getTableName() {
        return "PRODUTO";
    }
    
    /**
     * Selects every column of produto plus five extra columns aliased codigobarra, codigobarraid,
     * valorvenda, produtoprecoid and produtoprecolucro, each holding the literal 0, which
     * readFromCursor then finds by name.
     */
    public String getSqlConsulta() {
        return "select " + "pr.*" + ", " + "(0)" + "as " + "codigobarra" + " , " + "(0)" + "as " + "codigobarraid" + ", " + "(0)" + "as " + "valorvenda" + ", " + "(0)" + "as " + "produtoprecoid" + ", " + "(0)" + "as " + "produtoprecolucro" + " from produto pr";
    }

    /**
     * Key column paired with getPrimaryKeyValue and setPrimaryKeyValue; bindToContentValues also
     * writes _id, so the id travels with every insert or update.
     */
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    /**
     * Returns the id autoboxed as an Integer.
     */
    public Object getPrimaryKeyValue(ProdutoLoockup obj) {
        return obj.getId();
    }

    /**
     * Narrows the long id to int; values above Integer.MAX_VALUE wrap, so 2147483648 becomes
     * -2147483648.
     */
    public void setPrimaryKeyValue(ProdutoLoockup obj, long id) {
        obj.setId((int) id);
    }

    /**
     * Builds a text dump. Each value becomes a string with a trailing ";" and
     * ContentValues.toString joins them as space-separated key=value pairs. A null text field is
     * left out entirely instead of appearing as "null;". A custo of 12.5 shows as custo=12.5;, and
     * the pairs follow the container's map order, not the order of the puts.
     */
    public String getClassAsString(ProdutoLoockup pobj) throws Exception {
        ContentValues _cValues = new ContentValues();
        
        _cValues.put("_id", pobj.getId()+";");
        
        if(pobj.getReferencia() != null)
            _cValues.put("referencia", pobj.getReferencia().trim().toUpperCase()+";");
            
        if(pobj.getDescricao() != null)
            _cValues.put("descricao", pobj.getDescricao().trim().toUpperCase()+";");
            
        _cValues.put("status", pobj.getStatusInteger()+";");
        
        _cValues.put("tipo", pobj.getTipoInteger()+";");
        
        _cValues.put("custo", pobj.getCusto()+";");
        
        _cValues.put("valorvenda", pobj.getValorVenda()+";");
        
        _cValues.put("fator_conversao_tipo", pobj.getFatorConversaoTipoInteger()+";");
        
        _cValues.put("fator_conversao", pobj.getFatorConvesaoSemCalculo()+";");
        
        _cValues.put("itens_caixa", pobj.getFatorConversao()+";");
        
        _cValues.put("produtoprecolucro", pobj.getProdutoPrecoLucro()+";");
        
        _cValues.put("produtoprecoid", pobj.getProdutoPrecoID()+";");
        
        if(pobj.getCodigoBarra() != null)
            _cValues.put("codigobarra", pobj.getCodigoBarra().trim().toUpperCase()+";");
            
        _cValues.put("codigobarraid", pobj.getCodigoBarraID()+";");
        
        _cValues.put("desconto_maximo", pobj.getDescontoMaximo()+";");
        
        _cValues.put("valor_minimo_venda", pobj.getValorMinimoVenda()+";");
        
        _cValues.put("fk_produto_unidade_2", pobj.getProdutoUnidade2Integer()+";");
        
        _cValues.put("qtde_minima_venda", pobj.getQuantidadeMinimaVenda()+";");
        
        _cValues.put("qtde_maxima_venda", pobj.getQuantidadeMaximaVenda()+";");
        
        _cValues.put("fk_produto_unidade", pobj.getProdutoUnidadeInteger()+";");
        
        _cValues.put("desconto_flex_maximo", pobj.getDescontoFlexMaximo()+";");
        
        return _cValues.toString();
    }


    /**
     * Writes every field under its column key with no trimming or upper-casing. org.json removes a
     * key whose value is null, so a null referencia, descricao or codigobarra is absent from the
     * result rather than mapped to JSON null. Float fields widen to double, so a custo of 0.1f is
     * emitted as 0.10000000149011612.
     */
    public JSONObject toJson(ProdutoLoockup pobj) throws Exception {
        JSONObject _jObject = new JSONObject();
        
        _jObject.put("_id", pobj.getId());
        
        _jObject.put("referencia", pobj.getReferencia());
            
        _jObject.put("descricao", pobj.getDescricao());
            
        _jObject.put("status", pobj.getStatusInteger());
        
        _jObject.put("tipo", pobj.getTipoInteger());
        
        _jObject.put("custo", pobj.getCusto());
        
        _jObject.put("valorvenda", pobj.getValorVenda());
        
        _jObject.put("fator_conversao_tipo", pobj.getFatorConversaoTipoInteger());
        
        _jObject.put("fator_conversao", pobj.getFatorConvesaoSemCalculo());
        
        _jObject.put("itens_caixa", pobj.getFatorConversao());
        
        _jObject.put("produtoprecolucro", pobj.getProdutoPrecoLucro());
        
        _jObject.put("produtoprecoid", pobj.getProdutoPrecoID());
        
        _jObject.put("codigobarra", pobj.getCodigoBarra());
            
        _jObject.put("codigobarraid", pobj.getCodigoBarraID());
        
        _jObject.put("desconto_maximo", pobj.getDescontoMaximo());
        
        _jObject.put("valor_minimo_venda", pobj.getValorMinimoVenda());
        
        _jObject.put("fk_produto_unidade_2", pobj.getProdutoUnidade2Integer());
        
        _jObject.put("qtde_minima_venda", pobj.getQuantidadeMinimaVenda());
        
        _jObject.put("qtde_maxima_venda", pobj.getQuantidadeMaximaVenda());
        
        _jObject.put("fk_produto_unidade", pobj.getProdutoUnidadeInteger());
        
        _jObject.put("desconto_flex_maximo", pobj.getDescontoFlexMaximo());
        
        return _jObject;
    }


    /**
     * Applies only keys that are present and not JSON null; every other field keeps the value obj
     * already had, so the result depends on obj's state before the call. getInt and getDouble
     * accept numbers or numeric strings and throw JSONException otherwise; a decimal read by
     * getInt is truncated, so a status of 3.9 gives 3. Float fields are read as double and cast
     * down.
     */
    public void fromJson(JSONObject jObject, ProdutoLoockup pobj) throws Exception {
        
        if(jObject.has("_id") && !jObject.isNull("_id"))
            pobj.setId(jObject.getInt("_id"));
            
        if(jObject.has("referencia") && !jObject.isNull("referencia"))
            pobj.setReferencia(jObject.getString("referencia"));
            
        if(jObject.has("descricao") && !jObject.isNull("descricao"))
            pobj.setDescricao(jObject.getString("descricao"));
            
        if(jObject.has("status") && !jObject.isNull("status"))
            pobj.setStatusInteger(jObject.getInt("status"));
            
        if(jObject.has("tipo") && !jObject.isNull("tipo"))
            pobj.setTipoInteger(jObject.getInt("tipo"));
            
        if(jObject.has("custo") && !jObject.isNull("custo"))
            pobj.setCusto((float) jObject.getDouble("custo"));
            
        if(jObject.has("valorvenda") && !jObject.isNull("valorvenda"))
            pobj.setValorVenda((float) jObject.getDouble("valorvenda"));
            
        if(jObject.has("fator_conversao_tipo") && !jObject.isNull("fator_conversao_tipo"))
            pobj.setFatorConversaoTipoInteger(jObject.getInt("fator_conversao_tipo"));
            
        if(jObject.has("fator_conversao") && !jObject.isNull("fator_conversao"))
            pobj.setFatorConvesaoSemCalculo((float) jObject.getDouble("fator_conversao"));
            
        if(jObject.has("itens_caixa") && !jObject.isNull("itens_caixa"))
            pobj.setFatorConversao((float) jObject.getDouble("itens_caixa"));
            
        if(jObject.has("produtoprecolucro") && !jObject.isNull("produtoprecolucro"))
            pobj.setProdutoPrecoLucro((float) jObject.getDouble("produtoprecolucro"));
            
        if(jObject.has("produtoprecoid") && !jObject.isNull("produtoprecoid"))
            pobj.setProdutoPrecoID(jObject.getInt("produtoprecoid"));
            
        // The barcode is stored exactly as received; upper-casing happens only when
        // bindToContentValues writes it.
        if(jObject.has("codigobarra") && !jObject.isNull("codigobarra"))
            pobj.setCodigoBarra(jObject.getString("codigobarra"));
            
        if(jObject.has("codigobarraid") && !jObject.isNull("codigobarraid"))
            pobj.setCodigoBarraID(jObject.getInt("codigobarraid"));
            
        if(jObject.has("desconto_maximo") && !jObject.isNull("desconto_maximo"))
            pobj.setDescontoMaximo((float) jObject.getDouble("desconto_maximo"));
            
        if(jObject.has("valor_minimo_venda") && !jObject.isNull("valor_minimo_venda"))
            pobj.setValorMinimoVenda((float) jObject.getDouble("valor_minimo_venda"));
            
        if(jObject.has("fk_produto_unidade_2") && !jObject.isNull("fk_produto_unidade_2"))
            pobj.setProdutoUnidade2Integer(jObject.getInt("fk_produto_unidade_2"));
            
        if(jObject.has("qtde_minima_venda") && !jObject.isNull("qtde_minima_venda"))
            pobj.setQuantidadeMinimaVenda((float) jObject.getDouble("qtde_minima_venda"));
            
        if(jObject.has("qtde_maxima_venda") && !jObject.isNull("qtde_maxima_venda"))
            pobj.setQuantidadeMaximaVenda((float) jObject.getDouble("qtde_maxima_venda"));
            
        if(jObject.has("fk_produto_unidade") && !jObject.isNull("fk_produto_unidade"))
            pobj.setProdutoUnidadeInteger(jObject.getInt("fk_produto_unidade"));
            
        if(jObject.has("desconto_flex_maximo") && !jObject.isNull("desconto_flex_maximo"))
            pobj.setDescontoFlexMaximo((float) jObject.getDouble("desconto_flex_maximo"));
            

    }
}
