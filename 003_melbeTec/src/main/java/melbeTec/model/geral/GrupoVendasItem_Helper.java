/*
 * Maps GrupoVendasItem entities to the cadastro_grupo_venda_item table, to JSON and to a readable
 * string, by implementing each ORMEntityHelper method for this entity. Database output and the
 * string dump both normalise codigo_integracao: a blank value is filled from
 * FuncoesUteis.GetUUID(), and the result is trimmed and upper-cased. toJson sends the stored value
 * unchanged. Reading from a cursor or from JSON copies only the columns or keys that are present.
 * The int _id is the primary key and is set from the insert's row id.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class GrupoVendasItem_Helper implements ORMEntityHelper<GrupoVendasItem> {

    /**
     * Fills cv for an insert or update without changing classe. The blank check uses isEmpty
     * before trimming, so "  ab1 " is stored as "AB1", while a code of only spaces becomes ""
     * instead of being replaced. A null or "" code is replaced by a GetUUID() value that is not
     * written back to the entity.
     */
    @Override
    public void bindToContentValues(ContentValues cv, GrupoVendasItem classe) throws Exception {
        cv.put("_id", classe.getId());
        cv.put("fk_cadastro_grupo_venda", classe.getfk_cadastro_grupo_vendaInteger());
        cv.put("fk_cadastro", classe.getFk_cadastroInteger());

        String codigo_integracao = classe.getCodigo_Integracao();
        if (codigo_integracao == null || codigo_integracao.isEmpty()) {
            codigo_integracao = FuncoesUteis.GetUUID();
        }

        if (codigo_integracao != null) { codigo_integracao = codigo_integracao.trim().toUpperCase(); }

        cv.put("codigo_integracao", codigo_integracao);
        cv.put("tipo", classe.getTipoInteger());
    }

    /**
     * With nullData set, the cursor is not read and every field is reset to 0 or "". Otherwise
     * each column is looked up by name. getColumnIndex returns -1 when a column is not in the
     * cursor's projection, and that field keeps its earlier value.
     */
    @Override
    public void readFromCursor(Cursor cursor, GrupoVendasItem classe, boolean nullData) throws Exception {
        if (nullData) {
            classe.setId(0);
            classe.setfk_cadastro_grupo_vendaInteger(0);
            classe.setFk_cadastroInteger(0);
            classe.setCodigo_Integracao("");
            classe.setTipoInteger(0);
        } else {
            int index = cursor.getColumnIndex("_id");
            if (index != -1) {
                classe.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_cadastro_grupo_venda");
            if (index != -1) {
                classe.setfk_cadastro_grupo_vendaInteger(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_cadastro");
            if (index != -1) {
                classe.setFk_cadastroInteger(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("codigo_integracao");
            if (index != -1) {
                classe.setCodigo_Integracao(cursor.getString(index));
            }
            index = cursor.getColumnIndex("tipo");
            if (index != -1) {
                classe.setTipoInteger(cursor.getInt(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "cadastro_grupo_venda_item";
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
    public Object getPrimaryKeyValue(GrupoVendasItem classe) {
        return classe.getId();
    }

    /**
     * Narrows the insert's long row id to the int id the entity holds.
     */
    @Override
    public void setPrimaryKeyValue(GrupoVendasItem classe, long rowId) {
        classe.setId((int) rowId);
    }

    /**
     * Uses ContentValues only as a key/value holder so its toString gives the dump. Every value
     * ends with ";", so an _id of 7 appears as "7;". A blank code is generated here as well and is
     * again not stored on classe.
     */
    @Override
    public String getClassAsString(GrupoVendasItem classe) throws Exception {

        ContentValues cv = new ContentValues();

        cv.put("_id", classe.getId() + ";");
        cv.put("fk_cadastro_grupo_venda", classe.getfk_cadastro_grupo_vendaInteger() + ";");
        cv.put("fk_cadastro", classe.getFk_cadastroInteger() + ";");

        String codigo_integracao = classe.getCodigo_Integracao();
        if (codigo_integracao == null || codigo_integracao.isEmpty()) {
            codigo_integracao = FuncoesUteis.GetUUID();
        }

        if (codigo_integracao != null) {
            codigo_integracao = codigo_integracao.trim().toUpperCase();
            cv.put("codigo_integracao", codigo_integracao+ ";");
        }
        cv.put("tipo", classe.getTipoInteger() + ";");

        return cv.toString();
    }

    @Override
    public JSONObject toJson(GrupoVendasItem classe) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id",  classe.getId());
        json.put("fk_cadastro_grupo_venda",  classe.getfk_cadastro_grupo_vendaInteger());
        json.put("fk_cadastro",  classe.getFk_cadastroInteger());
        json.put("codigo_integracao",  classe.getCodigo_Integracao());
        json.put("tipo",  classe.getTipoInteger());

        return json;
    }

    /**
     * A key is applied only when it is present and not JSON null, so missing keys leave fields
     * untouched. A value that getInt cannot read as a number throws a JSONException out of this
     * method.
     */
    @Override
    public void fromJson(JSONObject json, GrupoVendasItem classe) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) {
            classe.setId(json.getInt("_id"));
        }
        if (json.has("fk_cadastro_grupo_venda") && !json.isNull("fk_cadastro_grupo_venda")) {
            classe.setfk_cadastro_grupo_vendaInteger(json.getInt("fk_cadastro_grupo_venda"));
        }
        if (json.has("fk_cadastro") && !json.isNull("fk_cadastro")) {
            classe.setFk_cadastroInteger(json.getInt("fk_cadastro"));
        }
        if (json.has("codigo_integracao") && !json.isNull("codigo_integracao")) {
            classe.setCodigo_Integracao(json.getString("codigo_integracao"));
        }
        if (json.has("tipo") && !json.isNull("tipo")) {
            classe.setTipoInteger(json.getInt("tipo"));
        }
    }
}
