/*
 * Maps ProdutoImagem entities to and from rows of the produto_imagem table, a semicolon-suffixed
 * text rendering and JSON, by implementing ORMEntityHelper. bindToContentValues and readFromCursor
 * handle the table, and toJson and fromJson handle JSON. The principal flag is stored as the text
 * "S" or "N" in the table and the text rendering, but as a boolean in JSON. DataHora goes through
 * the FuncoesUteis helpers in both directions, and each path treats a null date in its own way.
 */
package melbeTec.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class ProdutoImagem_Helper implements ORMEntityHelper<ProdutoImagem> {

    /**
     * Copies every field under its column name. A null DataHora becomes SQL NULL instead of a
     * formatted string, and principal is stored as the text "S" or "N".
     */
    @Override
    public void bindToContentValues(ContentValues values, ProdutoImagem entity) throws Exception {
        values.put("_id", entity.getId());
        values.put("fk_produto", entity.getFk_Produto());
        values.put("foto", entity.getFoto());
        values.put("foto_low", entity.getFotoLow());
        if (entity.getDataHora() == null) {
            values.putNull("data_hora");
        } else {
            values.put("data_hora", FuncoesUteis.fastFormatDateTime(entity.getDataHora()));
        }
        values.put("principal", (entity.getPrincipal() ? "S" : "N"));
    }

    /**
     * When defaultInstance is true, the cursor is not read and every field is reset: zero ids,
     * empty strings, DataHora at the epoch (Date(0)) and principal false. Otherwise a column is
     * read only if the cursor has it, because getColumnIndex returns -1 for a missing column.
     * Fields whose column is absent keep their previous values.
     */
    @Override
    public void readFromCursor(Cursor cursor, ProdutoImagem entity, boolean defaultInstance) throws Exception {
        final String EMPTY_STRING = "";
        final long EPOC_LONG = 0;
        if (defaultInstance) {
            final Integer ID = 0;
            final Integer NULL_FK = 0;
            entity.setId(ID);
            entity.setFk_Produto(NULL_FK);
            entity.setFoto(EMPTY_STRING);
            entity.setFotoLow(EMPTY_STRING);
            entity.setDataHora(new java.util.Date(EPOC_LONG));
            entity.setPrincipal(false);
        } else {
            int index;
            index = cursor.getColumnIndex("_id");
            if (index != -1) {
                entity.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_produto");
            if (index != -1) {
                entity.setFk_Produto(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("foto");
            if (index != -1) {
                entity.setFoto(cursor.getString(index));
            }
            index = cursor.getColumnIndex("foto_low");
            if (index != -1) {
                entity.setFotoLow(cursor.getString(index));
            }
            index = cursor.getColumnIndex("data_hora");
            if (index != -1) {
                String aux = cursor.getString(index);
                // A NULL data_hora is read back as Date(0), not null. So a null date written by
                // bindToContentValues comes back as the epoch.
                if (aux == null) {
                    entity.setDataHora(new java.util.Date(EPOC_LONG));
                } else {
                    entity.setDataHora(FuncoesUteis.fastParseDateTime(aux));
                }
            }
            index = cursor.getColumnIndex("principal");
            if (index != -1) {
                String aux = cursor.getString(index);
                // Only "S", in either case, gives true. "N", null or any other text gives false.
                entity.setPrincipal((aux != null ? (aux.equalsIgnoreCase("S")) : false));
            }
        }
    }

    @Override
    public String getTableName() {
        return "produto_imagem";
    }

    @Override
    public String getSqlConsulta() {
        return "";
    }

    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }
    
    @Override
    public Object getPrimaryKeyValue(ProdutoImagem entity) {
        return entity.getId();
    }
    
    /**
     * The narrowing cast keeps only the low 32 bits, so a row id of 2147483648 would become
     * -2147483648.
     */
    @Override
    public void setPrimaryKeyValue(ProdutoImagem entity, long value) {
        entity.setId((int) value);
    }

    /**
     * Builds a ContentValues whose entries each end in ";" and returns its toString. A null foto
     * or foto_low leaves the key out. A null DataHora is kept as a null entry with no ";" suffix.
     */
    @Override
    public String getClassAsString(ProdutoImagem entity) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_id", entity.getId() + ";");
        values.put("fk_produto", entity.getFk_Produto() + ";");
        if (entity.getFoto() != null) {
            values.put("foto", entity.getFoto() + ";");
        }
        if (entity.getFotoLow() != null) {
            values.put("foto_low", entity.getFotoLow() + ";");
        }
        if (entity.getDataHora() == null) {
            values.putNull("data_hora");
        } else {
            values.put("data_hora", FuncoesUteis.fastFormatDateTime(entity.getDataHora()) + ";");
        }
        values.put("principal", (entity.getPrincipal() ? "S" : "N") + ";");
        return values.toString();
    }

    @Override
    public JSONObject toJson(ProdutoImagem entity) throws Exception {
        JSONObject data = new JSONObject();
        data.put("_id", entity.getId());
        data.put("fk_produto", entity.getFk_Produto());
        // In Android's org.json, putting a null value removes the key, so a null foto or foto_low
        // is absent from the output.
        data.put("foto", entity.getFoto());
        data.put("foto_low", entity.getFotoLow());
        // JSONObject.NULL keeps the key present. fromJson skips null keys, so reading this object
        // back leaves the entity's existing date in place.
        if (entity.getDataHora() == null) {
            data.put("data_hora", JSONObject.NULL);
        } else {
            data.put("data_hora", FuncoesUteis.fastFormatDateTime(entity.getDataHora()));
        }
        // Unlike the table, JSON carries principal as a true/false boolean, not "S" or "N".
        data.put("principal", (entity.getPrincipal()));
        return data;
    }

    /**
     * Each key is applied only when it is present and non-null. A partial object therefore updates
     * just the fields it names and leaves the rest of entity unchanged.
     */
    @Override
    public void fromJson(JSONObject data, ProdutoImagem entity) throws Exception {
        if (data.has("_id") && !data.isNull("_id")) {
            entity.setId(data.getInt("_id"));
        }
        if (data.has("fk_produto") && !data.isNull("fk_produto")) {
            entity.setFk_Produto(data.getInt("fk_produto"));
        }
        if (data.has("foto") && !data.isNull("foto")) {
            entity.setFoto(data.getString("foto"));
        }
        if (data.has("foto_low") && !data.isNull("foto_low")) {
            entity.setFotoLow(data.getString("foto_low"));
        }
        if (data.has("data_hora") && !data.isNull("data_hora")) {
            entity.setDataHora(FuncoesUteis.fastParseDateTime(data.getString("data_hora")));
        }
        if (data.has("principal") && !data.isNull("principal")) {
            entity.setPrincipal(data.getBoolean("principal"));
        }
    }
}
