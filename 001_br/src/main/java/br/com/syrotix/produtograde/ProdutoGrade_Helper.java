/*
 * Maps ProdutoGrade to and from ContentValues, Cursor rows, JSON and a ";"-delimited string using
 * the columns _id, referencia, descricao and status. On the way to ContentValues and to the
 * string, the reference and description are trimmed and uppercased. JSON output and anything read
 * back are left exactly as stored. Status is always handled as the enum ordinal through
 * getStatusInteger and setStatusInteger. The grade item list is not covered by this helper.
 */
package br.com.syrotix.produtograde;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

public final class ProdutoGrade_Helper implements ORMEntityHelper<ProdutoGrade> {

    @Override
    public void bindToContentValues(ContentValues values, ProdutoGrade object) throws Exception {
        values.put("_id", object.getId());
        String vTmp_Referencia = object.getReferencia();
        // A null reference stays null; otherwise, for example, " ab 1 " is stored as "AB 1".
        if (vTmp_Referencia != null)
            vTmp_Referencia = vTmp_Referencia.trim().toUpperCase();
        values.put("referencia", vTmp_Referencia);
        String vTmp_Descricao = object.getDescricao();
        if (vTmp_Descricao != null)
            vTmp_Descricao = vTmp_Descricao.trim().toUpperCase();
        values.put("descricao", vTmp_Descricao);
        // getStatusInteger throws NullPointerException if the status was set to null.
        values.put("status", object.getStatusInteger());
    }

    @Override
    public void readFromCursor(Cursor cursor, ProdutoGrade object, boolean aLoadDefault) throws Exception {
        int cellIndex;
        // The defaults are id 0, empty texts and status ordinal 0, which is the first
        // ProdutoStatus constant.
        if (aLoadDefault) {
            object.setId(0);
            object.setReferencia("");
            object.setDescricao("");
            object.setStatusInteger(0);
        } else {
            // A column missing from the cursor is skipped, and the object keeps its current value
            // for it.
            if ((cellIndex = cursor.getColumnIndex("_id")) != -1)
                object.setId(cursor.getInt(cellIndex));
            if ((cellIndex = cursor.getColumnIndex("referencia")) != -1)
                object.setReferencia(cursor.getString(cellIndex));
            if ((cellIndex = cursor.getColumnIndex("descricao")) != -1)
                object.setDescricao(cursor.getString(cellIndex));
            // A stored status outside the enum's ordinal range makes setStatusInteger throw
            // ArrayIndexOutOfBoundsException.
            if ((cellIndex = cursor.getColumnIndex("status")) != -1)
                object.setStatusInteger(cursor.getInt(cellIndex));
        }
    }

    public String getTableName() {
        return "produto_grade";
    }

    public String getSqlConsulta() {
        return "";
    }

    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue(ProdutoGrade obj) {
        return obj.getId();
    }

    @Override
    public void setPrimaryKeyValue(ProdutoGrade obj, long pk_value) {
        // The long is narrowed to int, so values beyond the int range wrap around.
        obj.setId((int) pk_value);
    }

    @Override
    public String getClassAsString(ProdutoGrade obj)
            throws Exception {
        // Each value has ";" appended. A null reference or description leaves its key out
        // entirely, while an id of 3 gives "3;".
        String separador = ";";
        ContentValues values = new ContentValues();
        values.put("_id", obj.getId() + separador);
        String vTmp_Referencia = obj.getReferencia();
        if (vTmp_Referencia != null)
            values.put("referencia", vTmp_Referencia.trim().toUpperCase() + separador);
        String vTmp_Descricao = obj.getDescricao();
        if (vTmp_Descricao != null)
            values.put("descricao", vTmp_Descricao.trim().toUpperCase() + separador);
        values.put("status", obj.getStatusInteger()
                + separador);
        return values.toString();
    }

    @Override
    public JSONObject toJson(ProdutoGrade object) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id", object.getId());
        // JSONObject.put with a null value drops the key, so a null reference or description is
        // simply absent from the output.
        json.put("referencia", object.getReferencia());
        json.put("descricao", object.getDescricao());
        json.put("status", object.getStatusInteger());
        return json;
    }

    @Override
    public void fromJson(JSONObject json, ProdutoGrade anObject) throws Exception {
        // Missing keys and JSON null values are skipped, leaving the object's field as it was.
        if (json.has("_id") && !json.isNull("_id"))
            anObject.setId(json.getInt("_id"));
        if (json.has("referencia") && !json.isNull("referencia"))
            anObject.setReferencia(json.getString("referencia"));
        if (json.has("descricao") && !json.isNull("descricao"))
            anObject.setDescricao(json.getString("descricao"));
        // The same ordinal range rule as readFromCursor applies to the JSON status.
        if (json.has("status") && !json.isNull("status"))
            anObject.setStatusInteger(json.getInt("status"));
    }
}
