/*
 * Maps PreCaixaItem entities (pedido and payment-type keys, a transfer code and an integration
 * code) to the pre_caixa_item table, to JSON and to a readable string for the ORMEntityHelper
 * contract. Codes sent to the database are trimmed and upper-cased. bindToContentValues also fills
 * a blank codigo_integracao from FuncoesUteis.GetUUID() and stores it on the entity, so the object
 * and its row share the same code. getClassAsString generates a code too but does not store it.
 * Because of this, the entity's code is fixed only once bindToContentValues has run. Cursor and
 * JSON reads overwrite only the fields that are present.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class PreCaixaItem_Helper implements ORMEntityHelper<PreCaixaItem> {

    /**
     * codigo_transferencia is normalised but never generated, so null stays null. For a null or ""
     * integration code, the generated value is normalised, set on classe and then normalised again
     * for cv. A later save or toJson of the same object therefore reuses that code.
     */
    @Override
    public void bindToContentValues(ContentValues cv, PreCaixaItem classe) throws Exception {
        cv.put("_id", classe.getId());
        cv.put("fk_pedido", classe.getFk_pedidoInteger());
        cv.put("fk_tipo_pagamento", classe.getFk_tipo_pagamentoInteger());
        String codigo_transferencia = classe.getCodigo_Transferencia();
        if (codigo_transferencia != null) { codigo_transferencia = codigo_transferencia.trim().toUpperCase(); }
        cv.put("codigo_transferencia", codigo_transferencia);

        String codigo_integracao = classe.getCodigo_Integracao();
        if (codigo_integracao == null || codigo_integracao.isEmpty()) {
            codigo_integracao = FuncoesUteis.GetUUID();
            classe.setCodigo_Integracao(codigo_integracao.trim().toUpperCase());
        }

        if (codigo_integracao != null) { codigo_integracao = codigo_integracao.trim().toUpperCase(); }

        cv.put("codigo_integracao", codigo_integracao);
    }

    /**
     * nullData resets all five fields without reading the cursor. Otherwise getColumnIndex returns
     * -1 for a column not selected, and that field keeps its value.
     */
    @Override
    public void readFromCursor(Cursor cursor, PreCaixaItem classe, boolean nullData) throws Exception {
        if (nullData) {
            classe.setId(0);
            classe.setFk_pedidoInteger(0);
            classe.setFk_tipo_pagamentoInteger(0);
            classe.setCodigo_Transferencia("");
            classe.setCodigo_Integracao("");
        } else {
            int index = cursor.getColumnIndex("_id");
            if (index != -1) {
                classe.setId(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_pedido");
            if (index != -1) {
                classe.setFk_pedidoInteger(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("fk_tipo_pagamento");
            if (index != -1) {
                classe.setFk_tipo_pagamentoInteger(cursor.getInt(index));
            }
            index = cursor.getColumnIndex("codigo_transferencia");
            if (index != -1) {
                classe.setCodigo_Transferencia(cursor.getString(index));
            }
            index = cursor.getColumnIndex("codigo_integracao");
            if (index != -1) {
                classe.setCodigo_Integracao(cursor.getString(index));
            }
        }
    }

    @Override
    public String getTableName() {
        return "pre_caixa_item";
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
    public Object getPrimaryKeyValue(PreCaixaItem classe) {
        return classe.getId();
    }

    /**
     * Narrows the long row id from the insert to the entity's int id.
     */
    @Override
    public void setPrimaryKeyValue(PreCaixaItem classe, long rowId) {
        classe.setId((int) rowId);
    }

    /**
     * Each value gets a trailing ";". A null codigo_transferencia is omitted instead of being
     * written as null. When the integration code is blank, a generated code is shown but not set
     * on classe, so calling this before bindToContentValues can show a code that is not the one
     * later stored.
     */
    @Override
    public String getClassAsString(PreCaixaItem classe) throws Exception {

        ContentValues cv = new ContentValues();

        cv.put("_id", classe.getId() + ";");
        cv.put("fk_pedido", classe.getFk_pedidoInteger() + ";");
        cv.put("fk_tipo_pagamento", classe.getFk_tipo_pagamentoInteger() + ";");
        String codigo_transferencia = classe.getCodigo_Transferencia();
        if (codigo_transferencia != null) {
            codigo_transferencia = codigo_transferencia.trim().toUpperCase();
            cv.put("codigo_transferencia", codigo_transferencia + ";");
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
     * Writes the fields as held. After bindToContentValues has run, this includes the generated
     * integration code.
     */
    @Override
    public JSONObject toJson(PreCaixaItem classe) throws Exception {
        JSONObject json = new JSONObject();
        json.put("_id",  classe.getId());
        json.put("fk_pedido",  classe.getFk_pedidoInteger());
        json.put("fk_tipo_pagamento",  classe.getFk_tipo_pagamentoInteger());
        json.put("codigo_transferencia",  classe.getCodigo_Transferencia());
        json.put("codigo_integracao",  classe.getCodigo_Integracao());

        return json;
    }

    /**
     * Only keys that exist and are not JSON null are applied. A non-numeric value for an int key
     * makes getInt throw.
     */
    @Override
    public void fromJson(JSONObject json, PreCaixaItem classe) throws Exception {
        if (json.has("_id") && !json.isNull("_id")) {
            classe.setId(json.getInt("_id"));
        }
        if (json.has("fk_pedido") && !json.isNull("fk_pedido")) {
            classe.setFk_pedidoInteger(json.getInt("fk_pedido"));
        }
        if (json.has("fk_tipo_pagamento") && !json.isNull("fk_tipo_pagamento")) {
            classe.setFk_tipo_pagamentoInteger(json.getInt("fk_tipo_pagamento"));
        }
        if (json.has("codigo_transferencia") && !json.isNull("codigo_transferencia")) {
            classe.setCodigo_Transferencia(json.getString("codigo_transferencia"));
        }
        if (json.has("codigo_integracao") && !json.isNull("codigo_integracao")) {
            classe.setCodigo_Integracao(json.getString("codigo_integracao"));
        }
    }
}
