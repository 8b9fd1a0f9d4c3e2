/*
 * Maps AgendaCategoria entities to and from the agenda_categoria table, a text dump and JSON,
 * through the ORMEntityHelper callbacks. The columns _id, descricao and cor_fundo use the same
 * keys in every form, and _id is the primary key. Descriptions are trimmed and upper-cased when
 * written to the database or the text dump, but JSON carries them unchanged.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class AgendaCategoria_Helper implements ORMEntityHelper<AgendaCategoria>
{
    @Override
    public void bindToContentValues(ContentValues pContentValues, AgendaCategoria pEntity) throws Exception
    {
        pContentValues.put("_id", pEntity.getId());

        String descricao = pEntity.getDescricao();

        // A null description is stored as null; otherwise "  reuniao " becomes "REUNIAO".
        if (descricao != null)
            descricao = descricao.trim().toUpperCase();

        pContentValues.put("descricao", descricao);
        pContentValues.put("cor_fundo", pEntity.getCorFundo());
    }

    @Override
    public void readFromCursor(Cursor pCursor, AgendaCategoria pEntity, boolean pEmptyEntity) throws Exception
    {
        // An empty entity gets the defaults 0, empty string and 0 without reading the cursor at
        // all.
        if (pEmptyEntity)
        {
            pEntity.setId(0);
            pEntity.setDescricao("");
            pEntity.setCorFundo(0);

            return;
        }

        // Each column is read only if the cursor has it, so a partial projection leaves the other
        // fields as they were.
        int index = pCursor.getColumnIndex("_id");
        if (index != -1)
            pEntity.setId(pCursor.getInt(index));

        index = pCursor.getColumnIndex("descricao");
        if (index != -1)
            pEntity.setDescricao(pCursor.getString(index));

        index = pCursor.getColumnIndex("cor_fundo");
        if (index != -1)
            pEntity.setCorFundo(pCursor.getInt(index));
    }

    @Override
    public String getTableName()
    {
        return "agenda_categoria";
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
    public Object getPrimaryKeyValue(AgendaCategoria pEntity)
    {
        return pEntity.getId();
    }

    @Override
    public void setPrimaryKeyValue(AgendaCategoria pEntity, long pEntityId)
    {
        // The generated row id arrives as a long and is narrowed to int.
        pEntity.setId((int) pEntityId);
    }

    @Override
    public String getClassAsString(AgendaCategoria pEntity) throws Exception
    {
        ContentValues values = new ContentValues();

        // Each value gets a trailing semicolon, so id 7 becomes "7;". A null description is left
        // out of the result.
        values.put("_id", pEntity.getId() + ";");

        String descricao = pEntity.getDescricao();
        if (descricao != null)
            values.put("descricao", descricao.trim().toUpperCase() + ";");

        values.put("cor_fundo", pEntity.getCorFundo() + ";");

        return values.toString();
    }

    @Override
    public JSONObject toJson(AgendaCategoria pEntity) throws Exception
    {
        JSONObject json = new JSONObject();

        json.put("_id", pEntity.getId());
        json.put("descricao", pEntity.getDescricao());
        json.put("cor_fundo", pEntity.getCorFundo());

        return json;
    }

    @Override
    public void fromJson(JSONObject pJson, AgendaCategoria pEntity) throws Exception
    {
        // Keys that are absent or hold JSON null are skipped, so the entity keeps its current
        // value for them.
        if ((pJson.has("_id")) && (!pJson.isNull("_id")))
            pEntity.setId(pJson.getInt("_id"));

        if ((pJson.has("descricao")) && (!pJson.isNull("descricao")))
            pEntity.setDescricao(pJson.getString("descricao"));

        if ((pJson.has("cor_fundo")) && (!pJson.isNull("cor_fundo")))
            pEntity.setCorFundo(pJson.getInt("cor_fundo"));
    }
}
