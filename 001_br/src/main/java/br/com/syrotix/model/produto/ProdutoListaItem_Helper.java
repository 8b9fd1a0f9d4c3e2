/*
 * Maps ProdutoListaItem to and from ContentValues, cursor rows and JSON for the produto_lista_item
 * table, working through the entity's getters and setters rather than its fields. Writes take the
 * product and barcode ids from the loaded product. Reads route ids through the entity's loading
 * setters, so reading a row can trigger product lookups whose outcome depends on the entity state.
 */
package br.com.syrotix.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class ProdutoListaItem_Helper implements ORMEntityHelper<ProdutoListaItem> {
    @Override
    public void bindToContentValues(ContentValues ret, ProdutoListaItem entity) throws Exception {
        ret.put("_id", entity.getId());
        ret.put("fk_produto_lista", entity.getFk_produto_listaInteger());
        // fk_produto is written as null when no product is loaded, because getProdutoInteger
        // returns null for id 0.
        ret.put("fk_produto", entity.getProdutoInteger());
        ret.put("fk_produto_cod_barra", entity.getProduto_cod_barraInteger());
        ret.put("quantidade", entity.getQuantidade());
        // A missing or empty integration code gets a generated UUID, trimmed and upper-cased,
        // which is also written back to the entity so that later saves reuse the same code.
        String CodIntegracao = entity.getCodigo_Integracao();
        if (CodIntegracao == null || CodIntegracao.isEmpty()) {
            CodIntegracao = FuncoesUteis.GetUUID();
            entity.setCodigo_Integracao(CodIntegracao.trim().toUpperCase());
        }
        ret.put("codigo_integracao", CodIntegracao != null ? CodIntegracao.trim().toUpperCase() : CodIntegracao);
    }

    @Override
    public void readFromCursor(Cursor c, ProdutoListaItem entity, boolean defaultValue) throws Exception {
        // With defaultValue the entity is reset to zeros and an empty integration code. The
        // product and barcode resets to 0 still pass through the product loaders.
        if (defaultValue) {
            entity.setId(0);
            entity.setFk_produto_listaInteger(0);
            entity.setProdutoInteger(0);
            entity.setProduto_cod_barraInteger(0);
            entity.setQuantidade(0f);
            entity.setCodigo_Integracao("");
        } else {
            // Only columns present in the cursor are read, so a partial projection leaves the
            // other fields unchanged. fk_produto is applied before fk_produto_cod_barra, so the
            // barcode id is set after the product load.
            int retIdx;
            retIdx = c.getColumnIndex("_id");
            if (retIdx != -1) {
                entity.setId(c.getInt(retIdx));
            }
            retIdx = c.getColumnIndex("fk_produto_lista");
            if (retIdx != -1) {
                entity.setFk_produto_listaInteger(c.getInt(retIdx));
            }
            retIdx = c.getColumnIndex("fk_produto");
            if (retIdx != -1) {
                entity.setProdutoInteger(c.getInt(retIdx));
            }
            retIdx = c.getColumnIndex("fk_produto_cod_barra");
            if (retIdx != -1) {
                entity.setProduto_cod_barraInteger(c.getInt(retIdx));
            }
            retIdx = c.getColumnIndex("quantidade");
            if (retIdx != -1) {
                entity.setQuantidade(c.getFloat(retIdx));
            }
            retIdx = c.getColumnIndex("codigo_integracao");
            if (retIdx != -1) {
                entity.setCodigo_Integracao(c.getString(retIdx));
            }
        }
    }

    public String getTableName() {
        return "produto_lista_item";
    }

    public String getSqlConsulta() {
        return "";
    }

    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue(ProdutoListaItem entity) {
        return entity.getId();
    }

    @Override
    public void setPrimaryKeyValue(ProdutoListaItem entity, long value) {
        entity.setId((int)value);
    }

    @Override
    public String getClassAsString(ProdutoListaItem entity) throws Exception {
        ContentValues vContentValues =new ContentValues();
        // Builds a text dump from ContentValues with every value suffixed by ";". For example, id
        // 7 becomes "7;" and a missing product becomes "null;".
        vContentValues.put("_id", entity.getId() + ";");
        vContentValues.put("fk_produto_lista", entity.getFk_produto_listaInteger() + ";");
        vContentValues.put("fk_produto", entity.getProdutoInteger() + ";");
        vContentValues.put("fk_produto_cod_barra", entity.getProduto_cod_barraInteger()+ ";");
        vContentValues.put("quantidade", entity.getQuantidade() + ";");
        String CodIntegracao = entity.getCodigo_Integracao();
        // A code generated here appears only in the returned string and is not stored on the
        // entity, unlike in bindToContentValues.
        if (CodIntegracao == null || CodIntegracao.isEmpty()) {
            CodIntegracao = FuncoesUteis.GetUUID();
        }
        if (CodIntegracao != null) {
            vContentValues.put("codigo_integracao", CodIntegracao != null ? CodIntegracao.trim().toUpperCase() + ";" : CodIntegracao);
        }
        return vContentValues.toString();
    }

    @Override
    public JSONObject toJson(ProdutoListaItem entity) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id", entity.getId());
        json.put("fk_produto_lista", entity.getFk_produto_listaInteger());
        json.put("fk_produto", entity.getProdutoInteger());
        json.put("fk_produto_cod_barra", entity.getProduto_cod_barraInteger());
        json.put("quantidade", entity.getQuantidade());
        json.put("codigo_integracao", entity.getCodigo_Integracao());
        return json;
    }

    @Override
    public void fromJson(JSONObject json, ProdutoListaItem entity) throws Exception {
        // Each key is applied only when present and non-null, so absent keys keep the entity's
        // current values. fk_produto goes through setProdutoInteger, which loads the product, and
        // quantidade is read as a double and narrowed to float.
        if (json.has("_id") && !json.isNull("_id")) {
            entity.setId(json.getInt("_id"));
        }
        if (json.has("fk_produto_lista") && !json.isNull("fk_produto_lista")) {
            entity.setFk_produto_listaInteger(json.getInt("fk_produto_lista"));
        }
        if (json.has("fk_produto") && !json.isNull("fk_produto")) {
            entity.setProdutoInteger(json.getInt("fk_produto"));
        }
        if (json.has("fk_produto_cod_barra") && !json.isNull("fk_produto_cod_barra")) {
            entity.setProduto_cod_barraInteger(json.getInt("fk_produto_cod_barra"));
        }
        if (json.has("quantidade") && !json.isNull("quantidade")) {
            entity.setQuantidade((float) json.getDouble("quantidade"));
        }
        if (json.has("codigo_integracao") && !json.isNull("codigo_integracao")) {
            entity.setCodigo_Integracao(json.getString("codigo_integracao"));
        }
    }
}
