/*
 * Maps GrupoVendas entities (id, descricao, codigo_integracao) to the cadastro_grupo_venda table,
 * to JSON and to a readable string for the ORMEntityHelper contract. Text written to the database
 * is trimmed and upper-cased. A blank codigo_integracao gets a value from FuncoesUteis.GetUUID()
 * there and in the string dump. Cursor and JSON input only overwrite fields whose column or key is
 * present.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class GrupoVendas_Helper implements ORMEntityHelper<GrupoVendas> {

    /**
     * A null descricao is written as null. Any other descricao is normalised, so " vip " is stored
     * as "VIP". The generated code goes only into cv, so the entity keeps its blank code until it
     * is read back.
     */
    @Override
    public void bindToContentValues(ContentValues cv, GrupoVendas classe) throws Exception {
        cv.put("_id", classe.getId());
        String descricao = classe.getDescricao();
        if (descricao != null) { descricao = descricao.trim().toUpperCase(); }
        cv.put("descricao", descricao);

        String codigo_integracao = classe.getCodigo_Integracao();
        if (codigo_integracao == null || codigo_integracao.isEmpty()) {
            codigo_integracao = FuncoesUteis.GetUUID();
        }

        if (codigo_integracao != null) { codigo_integracao = codigo_integracao.trim().toUpperCase(); }

        cv.put("codigo_integracao", codigo_integracao);
    }

    /**
     * nullData resets every field without reading the cursor. Otherwise a column missing from the
     * projection (index -1) leaves its field as it was.
     */
    @Override
    public void readFromCursor(Cursor cursor, GrupoVendas classe, boolean nullData) throws Exception {
        if (nullData) {
            classe.setId(0);
            classe.setDescricao("");
            classe.setCodigo_Integracao("");
        } else {
            int index = cursor.getColumnIndex("_id");
            if (index != -1) {
                classe.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("descricao");
            if (index != -1) {
                classe.setDescricao(cursor.getString(index));
            }
            index = cursor.getColumnIndex("codigo_integracao");
            if (index != -1) {
                classe.setCodigo_Integracao(cursor.getString(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "cadastro_grupo_venda";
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
    public Object getPrimaryKeyValue(GrupoVendas classe) {
        return classe.getId();
    }

    @Override
    public void setPrimaryKeyValue(GrupoVendas classe, long rowId) {
        classe.setId((int) rowId);
    }

    /**
     * Unlike bindToContentValues, a null descricao is left out of the dump entirely instead of
     * appearing as an empty entry. Each value present carries a trailing ";".
     */
    @Override
    public String getClassAsString(GrupoVendas classe) throws Exception {

        ContentValues cv = new ContentValues();

        cv.put("_id", classe.getId() + ";");
        String descricao = classe.getDescricao();
        if (descricao != null) {
            descricao = descricao.trim().toUpperCase();
            cv.put("descricao", descricao + ";");
        }

        String codigo_integracao = classe.getCodigo_Integracao();
        if (codigo_integracao == null || codigo_integracao.isEmpty()) {
            codigo_integracao = FuncoesUteis.GetUUID();
        }

        if (codigo_integracao != null) {
            codigo_integracao = codigo_integracao.trim().toUpperCase();
            cv.put("codigo_integracao", codigo_integracao+ ";");
        }

        return cv.toString();
    }

    /**
     * Writes the raw fields, with no trimming or code generation.
     */
    @Override
    public JSONObject toJson(GrupoVendas classe) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id",  classe.getId());
        json.put("descricao",  classe.getDescricao());
        json.put("codigo_integracao",  classe.getCodigo_Integracao());

        return json;
    }

    /**
     * Only present, non-null keys overwrite fields, so a partial object updates just those fields.
     */
    @Override
    public void fromJson(JSONObject json, GrupoVendas classe) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) {
            classe.setId(json.getInt("_id"));
        }
        if (json.has("descricao") && !json.isNull("descricao")) {
            classe.setDescricao(json.getString("descricao"));
        }
        if (json.has("codigo_integracao") && !json.isNull("codigo_integracao")) {
            classe.setCodigo_Integracao(json.getString("codigo_integracao"));
        }
    }
}
