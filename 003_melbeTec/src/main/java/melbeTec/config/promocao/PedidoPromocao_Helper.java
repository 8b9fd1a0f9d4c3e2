/*
 * Maps PedidoPromocao objects to and from rows of the "pedido_promocao" table, database cursors,
 * JSON and a text dump for the ORM layer. Dates are stored as text through
 * FuncoesUteis.fastFormatDate and read back with fastParseDate, and "_id" is the primary key.
 * Database writes trim and upper-case the string fields, while the JSON round trip leaves them as
 * they are. Reads overwrite only the fields whose columns or keys are present, so an object first
 * filled by readFromCursor with setAsDefault true keeps its defaults for anything missing.
 */
package melbeTec.config.promocao;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class PedidoPromocao_Helper implements ORMEntityHelper<PedidoPromocao>{

    @Override
    public void bindToContentValues(ContentValues cv,PedidoPromocao obj) throws Exception {
        // The key column here must match getPrimaryKeyColumnName, which also answers "_id".
        cv.put("_id", obj.getId()); 
        cv.put("status", obj.getStatusInteger()); 
        // Strings are trimmed and upper-cased before storing, so " promo verão " is saved as
        // "PROMO VERÃO"; a null stays null.
        cv.put("descricao", obj.getDescricao() != null ? obj.getDescricao().trim().toUpperCase() : obj.getDescricao());
        // A null date is written as SQL NULL rather than a formatted string; readFromCursor turns
        // that back into Date(0), not null.
        if (obj.getDataCadastro() == null)
            cv.putNull("data_cadastro");
        else
            cv.put("data_cadastro", FuncoesUteis.fastFormatDate(obj.getDataCadastro()));
        cv.put("fk_empresa", obj.getEmpresaInteger());
        if (obj.getDataInicial() == null)
            cv.putNull("data_inicial");
        else
            cv.put("data_inicial", FuncoesUteis.fastFormatDate(obj.getDataInicial()));
        if (obj.getDataFinal() == null)
            cv.putNull("data_final");
        else
            cv.put("data_final", FuncoesUteis.fastFormatDate(obj.getDataFinal()));
        // The three foto columns get the same trim and upper-casing as descricao.
        cv.put("foto", obj.getFoto() != null ? obj.getFoto().trim().toUpperCase() : obj.getFoto());
        cv.put("foto_low", obj.getFotoLow() != null ? obj.getFotoLow().trim().toUpperCase() : obj.getFotoLow());
        cv.put("foto_extensao", obj.getFotoExtensao() != null ? obj.getFotoExtensao().trim().toUpperCase() : obj.getFotoExtensao());
    }

    @Override
    public void readFromCursor(Cursor c,PedidoPromocao obj,boolean setAsDefault) throws Exception {
        // With setAsDefault the cursor is not read at all, and every field is reset to zero, an
        // empty string or Date(0) for the three dates.
        if(setAsDefault){
        obj.setId(0);
        obj.setStatusInteger(0);
        obj.setDescricao("");
        obj.setDataCadastro(new java.util.Date(0));
        obj.setEmpresaInteger(0);
        obj.setDataInicial(new java.util.Date(0));
        obj.setDataFinal(new java.util.Date(0));
        obj.setFoto("");
        obj.setFotoLow("");
        obj.setFotoExtensao("");
        } else {
            // getColumnIndex returns -1 when the query did not select the column, so a partial
            // projection leaves those fields untouched.
            int index = c.getColumnIndex("_id");
            if (index != -1)
                obj.setId(c.getInt(index));
            index = c.getColumnIndex("status");
            if (index != -1)
                obj.setStatusInteger(c.getInt(index));
            index = c.getColumnIndex("descricao");
            if (index != -1)
                obj.setDescricao(c.getString(index));
            index = c.getColumnIndex("data_cadastro");
            if (index != -1) {
                // A NULL date cell reads as null text and becomes Date(0), the same value the
                // defaults use.
                String text = c.getString(index);
                if (text != null)
                    obj.setDataCadastro( FuncoesUteis.fastParseDate(text));
                else
                    obj.setDataCadastro( new java.util.Date(0));
            }
            index = c.getColumnIndex("fk_empresa");
            if (index != -1)
                obj.setEmpresaInteger(c.getInt(index));
            index = c.getColumnIndex("data_inicial");
            if (index != -1) {
                String text = c.getString(index);
                if (text != null)
                    obj.setDataInicial( FuncoesUteis.fastParseDate(text));
                else
                    obj.setDataInicial( new java.util.Date(0));
            }
            index = c.getColumnIndex("data_final");
            if (index != -1) {
                String text = c.getString(index);
                if (text != null)
                    obj.setDataFinal( FuncoesUteis.fastParseDate(text));
                else
                    obj.setDataFinal( new java.util.Date(0));
            }
            index = c.getColumnIndex("foto");
            if (index != -1)
                obj.setFoto(c.getString(index));
            index = c.getColumnIndex("foto_low");
            if (index != -1)
                obj.setFotoLow(c.getString(index));
            index = c.getColumnIndex("foto_extensao");
            if (index != -1)
                obj.setFotoExtensao(c.getString(index));
        }
    }

    @Override
    public String getTableName(){return "pedido_promocao";}

    @Override
    public String getSqlConsulta() {
        return "";
    }

    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue(PedidoPromocao obj) {
        return obj.getId();
    }

    @Override
    public void setPrimaryKeyValue(PedidoPromocao obj, long id) {
        // The long row id from the ORM is narrowed to int, which keeps only the low 32 bits of
        // values beyond Integer.MAX_VALUE.
        obj.setId((int)id);
    }

    /**
     * Puts each field into a ContentValues with ";" appended and returns its toString, so status 1
     * becomes "1;". Null string fields are left out entirely, while null dates stay as null
     * entries without the suffix.
     */
    @Override
    public String getClassAsString(PedidoPromocao obj) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_id",obj.getId() + ";");
        values.put("status",obj.getStatusInteger() + ";");
        if(obj.getDescricao() != null)
            values.put("descricao",obj.getDescricao().trim().toUpperCase() + ";");
        if (obj.getDataCadastro() == null)
            values.putNull("data_cadastro");
        else
            values.put("data_cadastro", FuncoesUteis.fastFormatDate(obj.getDataCadastro()) + ";");
        values.put("fk_empresa",obj.getEmpresaInteger() + ";");
        if (obj.getDataInicial() == null)
            values.putNull("data_inicial");
        else
            values.put("data_inicial", FuncoesUteis.fastFormatDate(obj.getDataInicial()) + ";");
        if (obj.getDataFinal() == null)
            values.putNull("data_final");
        else
            values.put("data_final", FuncoesUteis.fastFormatDate(obj.getDataFinal()) + ";");
        if(obj.getFoto() != null)
            values.put("foto",obj.getFoto().trim().toUpperCase() + ";");
        if(obj.getFotoLow() != null)
            values.put("foto_low",obj.getFotoLow().trim().toUpperCase() + ";");
        if(obj.getFotoExtensao() != null)
            values.put("foto_extensao",obj.getFotoExtensao().trim().toUpperCase() + ";");
        return values.toString();
    }

    @Override
    public JSONObject toJson(PedidoPromocao obj) throws Exception {
        JSONObject json = new JSONObject();
        // Unlike bindToContentValues, strings go out untrimmed and in their original case, and
        // dates use the same text format as the table.
        json.put("_id",          obj.getId());
        json.put("status",          obj.getStatusInteger());
        // In Android's org.json, putting a null value removes the key, so a null descricao or foto
        // field is absent from the output rather than written as JSON null.
        json.put("descricao",          obj.getDescricao());
        if (obj.getDataCadastro() == null)
            json.put("data_cadastro",          JSONObject.NULL);
        else
            json.put("data_cadastro", FuncoesUteis.fastFormatDate(obj.getDataCadastro()));
        json.put("fk_empresa",          obj.getEmpresaInteger());
        if (obj.getDataInicial() == null)
            json.put("data_inicial",          JSONObject.NULL);
        else
            json.put("data_inicial", FuncoesUteis.fastFormatDate(obj.getDataInicial()));
        if (obj.getDataFinal() == null)
            json.put("data_final",          JSONObject.NULL);
        else
            json.put("data_final", FuncoesUteis.fastFormatDate(obj.getDataFinal()));
        json.put("foto",          obj.getFoto());
        json.put("foto_low",          obj.getFotoLow());
        json.put("foto_extensao",          obj.getFotoExtensao());

        return json;
    }

    @Override
    public void fromJson(JSONObject json, PedidoPromocao obj) throws Exception {
        // Each key is applied only when it is present and not null. Missing or null keys keep
        // whatever the object already held, so this can patch an existing object.
        if(json.has("_id") && !json.isNull("_id"))
            obj.setId(json.getInt("_id"));
        if(json.has("status") && !json.isNull("status"))
            obj.setStatusInteger(json.getInt("status"));
        if(json.has("descricao") && !json.isNull("descricao"))
            obj.setDescricao(json.getString("descricao"));
        // Date strings are parsed with the same helper readFromCursor uses, so they are expected
        // in the format toJson writes.
        if(json.has("data_cadastro") && !json.isNull("data_cadastro"))
            obj.setDataCadastro(FuncoesUteis.fastParseDate(json.getString("data_cadastro")));
        if(json.has("fk_empresa") && !json.isNull("fk_empresa"))
            obj.setEmpresaInteger(json.getInt("fk_empresa"));
        if(json.has("data_inicial") && !json.isNull("data_inicial"))
            obj.setDataInicial(FuncoesUteis.fastParseDate(json.getString("data_inicial")));
        if(json.has("data_final") && !json.isNull("data_final"))
            obj.setDataFinal(FuncoesUteis.fastParseDate(json.getString("data_final")));
        if(json.has("foto") && !json.isNull("foto"))
            obj.setFoto(json.getString("foto"));
        if(json.has("foto_low") && !json.isNull("foto_low"))
            obj.setFotoLow(json.getString("foto_low"));
        if(json.has("foto_extensao") && !json.isNull("foto_extensao"))
            obj.setFotoExtensao(json.getString("foto_extensao"));
    }
}
