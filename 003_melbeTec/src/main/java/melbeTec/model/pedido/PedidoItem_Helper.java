/*
 * Maps order-line records between PedidoItem objects and the pedido_item table, and also to JSON
 * and a flat text form, through the ORMEntityHelper contract. bindToContentValues and
 * readFromCursor are the write and read halves of persistence. The first copies every field into
 * ContentValues under its column name; the second copies columns back, skipping any the cursor
 * lacks. getSqlConsulta supplies a select over the table that adds derived discount, surcharge and
 * IPI percentages. toJson and fromJson use the same column names as JSON keys, and
 * getClassAsString renders them as text, with an empty codigo_integracao filled in by
 * bindToContentValues, which also writes that value back onto the entity.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of entities; every method reads or writes
 * only the PedidoItem passed in. The same column names are repeated in the write, read, JSON and
 * text methods, so adding or renaming a column means editing each of them to keep them in step.
 */
public final class PedidoItem_Helper implements ORMEntityHelper<PedidoItem> {
    /**
     * Fills contentValues with one entry per column for an insert or update. Numeric getters go in
     * unchanged; only codigo_integracao and observacao are transformed. When codigo_integracao is
     * empty this method changes the entity as well as the ContentValues, so a caller that saves
     * should expect the object to differ afterwards.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, PedidoItem entidade) throws Exception {
        contentValues.put("_id", entidade.getId());
        contentValues.put("fk_pedido", entidade.getFk_pedidoInteger());
        contentValues.put("fk_produto", entidade.getProdutoInteger());
        contentValues.put("fk_codigo_barra", entidade.getFk_codigo_barraInteger());
        contentValues.put("fk_tabela_preco", entidade.getTabelaPrecoInteger());
        contentValues.put("sequencia", entidade.getSequencia());
        contentValues.put("quantidade", entidade.getQuantidade());
        contentValues.put("valor_unitario", entidade.getUnitValor());
        contentValues.put("valor_desconto", entidade.getDescontoValor());
        contentValues.put("valor_acrescimo", entidade.getAcrescimoValor());
        contentValues.put("valor_ipi", entidade.getIPIValor());
        contentValues.put("percentual_ipi", entidade.getIPIPercentual());
        contentValues.put("iva_percentual", entidade.getIvaPercentual());
        contentValues.put("subs_trib_base", entidade.getSTBase());
        contentValues.put("subs_trib_valor", entidade.getSTValor());
        contentValues.put("percentual_comissao", entidade.getComissaoPercentual());
        contentValues.put("valor_comissao", entidade.getComissaoValor());
        contentValues.put("percentual_icms", entidade.getIcmsPercentual());
        contentValues.put("valor_icms", entidade.getIcmsValor());
        contentValues.put("frete_valor", entidade.getFreteValor());
        contentValues.put("seguro_valor", entidade.getSeguroValor());
        contentValues.put("fcp_base", entidade.getFCPBase());
        contentValues.put("fcp_aliquota", entidade.getFCPAliquota());
        contentValues.put("fcp_valor", entidade.getFCPValor());
        contentValues.put("fcp_st_base", entidade.getFCPSTBase());
        contentValues.put("fcp_st_aliquota", entidade.getFCPSTAliquota());
        contentValues.put("fcp_st_valor", entidade.getFCPSTValor());
        contentValues.put("rtc_base", entidade.getRTCBase());
        contentValues.put("cbs_valor", entidade.getCBSValor());
        contentValues.put("ibs_uf_valor", entidade.getIBSUFValor());
        contentValues.put("ibs_mun_valor", entidade.getIBSMunValor());
        contentValues.put("isel_valor", entidade.getISelValor());
        // A null or empty integration code is replaced with the value from FuncoesUteis.GetUUID
        // before the row is built, so a stored row carries a code unless that call returns null.
        String valorCodigo_Integracao = entidade.getCodigo_Integracao();
        if ((valorCodigo_Integracao == null || valorCodigo_Integracao.isEmpty())) {
            valorCodigo_Integracao = FuncoesUteis.GetUUID();
            // The generated value is trimmed, upper-cased and stored back on the entity, so the
            // object in memory and the saved row match and the next save reuses it instead of
            // generating another. For example, a generated " ab-1 " becomes "AB-1" in both places.
            if (valorCodigo_Integracao != null) {
                entidade.setCodigo_Integracao((valorCodigo_Integracao.trim()).toUpperCase());
            }
        }

        // Any code, generated or already present, reaches the column trimmed and upper-cased. An
        // existing code such as "x1 " is saved as "X1" while the entity keeps "x1 ", because only
        // a generated code is written back. A null stays null in the column.
        contentValues.put("codigo_integracao", (valorCodigo_Integracao != null ? (valorCodigo_Integracao.trim()).toUpperCase() : valorCodigo_Integracao));
        // Observacao is trimmed and upper-cased for storage only; the entity keeps the text as
        // typed. After a reload through readFromCursor it comes back changed: " entregar cedo" is
        // read back as "ENTREGAR CEDO".
        String valorObservacao = entidade.getObservacao();
        contentValues.put("observacao", (valorObservacao != null ? (valorObservacao.trim()).toUpperCase() : valorObservacao));
        contentValues.put("tipo_desconto", entidade.getTipoDescontoInteger());
        contentValues.put("valor_flex", entidade.getValorFlex());
        contentValues.put("fk_vendedor", entidade.getVendedorInteger());
        contentValues.put("desc_auto_tipo", entidade.getDescontoAutoTipoInteger());
        contentValues.put("fk_desc_auto", entidade.getPedidoDescontoAutoInteger());
        contentValues.put("quantidade_conf_entrega", entidade.getQuantidadeConfEntrega());
    }

    /**
     * Copies a cursor row into the entity or, when definirValoresIniciais is true, resets every
     * field to zero or empty without reading the cursor at all. The two branches exclude each
     * other. Getting defaults and then the row's data takes two calls: first with true, then with
     * false.
     */
    @Override
    public void readFromCursor(Cursor cursorDados, PedidoItem entidade, boolean definirValoresIniciais) throws Exception {
        int colunaIndex;

        if (definirValoresIniciais) {
            entidade.setId(0);
            entidade.setFk_pedidoInteger(0);
            entidade.setProdutoInteger(0);
            entidade.setFk_codigo_barraInteger(0);
            entidade.setTabelaPrecoInteger(0);
            entidade.setSequencia(0);
            // 0.0000f and 0.00f are the same float value; the number of written digits changes
            // nothing.
            entidade.setQuantidade(0.0000f);
            entidade.setUnitValor(0.00f);
            entidade.setDescontoValor(0.00f);
            entidade.setAcrescimoValor(0.00f);
            entidade.setIPIValor(0.00f);
            entidade.setIPIPercentual(0.00f);
            entidade.setIvaPercentual(0.00f);
            entidade.setSTBase(0.00f);
            entidade.setSTValor(0.00f);
            entidade.setComissaoPercentual(0.00f);
            entidade.setComissaoValor(0.00f);
            entidade.setIcmsPercentual(0.00f);
            entidade.setIcmsValor(0.00f);
            entidade.setFreteValor(0.00f);
            entidade.setSeguroValor(0.00f);
            entidade.setFCPBase(0.00f);
            entidade.setFCPAliquota(0.00f);
            entidade.setFCPValor(0.00f);
            entidade.setFCPSTBase(0.00f);
            entidade.setFCPSTAliquota(0.00f);
            entidade.setFCPSTValor(0.00f);
            entidade.setRTCBase(0.00f);
            entidade.setCBSValor(0.00f);
            entidade.setIBSUFValor(0.00f);
            entidade.setIBSMunValor(0.00f);
            entidade.setISelValor(0.00f);
            // Both strings are reset to "" rather than null. An empty code makes the next
            // bindToContentValues generate one.
            entidade.setCodigo_Integracao("");
            entidade.setObservacao("");
            entidade.setTipoDescontoInteger(0);
            entidade.setValorFlex(0.00f);
            entidade.setVendedorInteger(0);
            entidade.setDescontoAutoTipoInteger(0);
            entidade.setPedidoDescontoAutoInteger(0);
            entidade.setQuantidadeConfEntrega(0.00f);
        } else {
            // getColumnIndex returns -1 when a column is not in the cursor's projection, and that
            // field is then left as it was. A query that selects only some columns therefore
            // updates only those fields. A column that is present but NULL is read as 0 by getInt
            // and getFloat on Android's SQLite cursors.
            colunaIndex = cursorDados.getColumnIndex("_id");
            if (colunaIndex != -1) {
                entidade.setId(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fk_pedido");
            if (colunaIndex != -1) {
                entidade.setFk_pedidoInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fk_produto");
            if (colunaIndex != -1) {
                entidade.setProdutoInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fk_codigo_barra");
            if (colunaIndex != -1) {
                entidade.setFk_codigo_barraInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fk_tabela_preco");
            if (colunaIndex != -1) {
                entidade.setTabelaPrecoInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("sequencia");
            if (colunaIndex != -1) {
                entidade.setSequencia(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("quantidade");
            if (colunaIndex != -1) {
                // Quantities and amounts are read as float, so a stored 0.1 comes back as the
                // nearest float, about 0.100000001, and sums of many items can drift in the last
                // digits.
                entidade.setQuantidade(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_unitario");
            if (colunaIndex != -1) {
                entidade.setUnitValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_desconto");
            if (colunaIndex != -1) {
                entidade.setDescontoValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_acrescimo");
            if (colunaIndex != -1) {
                entidade.setAcrescimoValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_ipi");
            if (colunaIndex != -1) {
                entidade.setIPIValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("percentual_ipi");
            if (colunaIndex != -1) {
                entidade.setIPIPercentual(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("iva_percentual");
            if (colunaIndex != -1) {
                entidade.setIvaPercentual(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("subs_trib_base");
            if (colunaIndex != -1) {
                entidade.setSTBase(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("subs_trib_valor");
            if (colunaIndex != -1) {
                entidade.setSTValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("percentual_comissao");
            if (colunaIndex != -1) {
                entidade.setComissaoPercentual(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_comissao");
            if (colunaIndex != -1) {
                entidade.setComissaoValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("percentual_icms");
            if (colunaIndex != -1) {
                entidade.setIcmsPercentual(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_icms");
            if (colunaIndex != -1) {
                entidade.setIcmsValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("frete_valor");
            if (colunaIndex != -1) {
                entidade.setFreteValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("seguro_valor");
            if (colunaIndex != -1) {
                entidade.setSeguroValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fcp_base");
            if (colunaIndex != -1) {
                entidade.setFCPBase(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fcp_aliquota");
            if (colunaIndex != -1) {
                entidade.setFCPAliquota(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fcp_valor");
            if (colunaIndex != -1) {
                entidade.setFCPValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fcp_st_base");
            if (colunaIndex != -1) {
                entidade.setFCPSTBase(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fcp_st_aliquota");
            if (colunaIndex != -1) {
                entidade.setFCPSTAliquota(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fcp_st_valor");
            if (colunaIndex != -1) {
                entidade.setFCPSTValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("rtc_base");
            if (colunaIndex != -1) {
                entidade.setRTCBase(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("cbs_valor");
            if (colunaIndex != -1) {
                entidade.setCBSValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("ibs_uf_valor");
            if (colunaIndex != -1) {
                entidade.setIBSUFValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("ibs_mun_valor");
            if (colunaIndex != -1) {
                entidade.setIBSMunValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("isel_valor");
            if (colunaIndex != -1) {
                entidade.setISelValor(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("codigo_integracao");
            if (colunaIndex != -1) {
                // getString yields null for a NULL column, so unlike the reset branch the
                // integration code can become null here. bindToContentValues then treats it as
                // empty and generates a new one.
                entidade.setCodigo_Integracao(cursorDados.getString(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("observacao");
            if (colunaIndex != -1) {
                // Observacao can also become null here. bindToContentValues and getClassAsString
                // both check for null before trimming, so a null does not throw there.
                entidade.setObservacao(cursorDados.getString(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("tipo_desconto");
            if (colunaIndex != -1) {
                entidade.setTipoDescontoInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("valor_flex");
            if (colunaIndex != -1) {
                entidade.setValorFlex(cursorDados.getFloat(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fk_vendedor");
            if (colunaIndex != -1) {
                entidade.setVendedorInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("desc_auto_tipo");
            if (colunaIndex != -1) {
                entidade.setDescontoAutoTipoInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("fk_desc_auto");
            if (colunaIndex != -1) {
                entidade.setPedidoDescontoAutoInteger(cursorDados.getInt(colunaIndex));
            }
            colunaIndex = cursorDados.getColumnIndex("quantidade_conf_entrega");
            if (colunaIndex != -1) {
                // This is the last column read. A column added to bindToContentValues needs a
                // matching block here, and a reset in the other branch, for a save-and-reload to
                // keep it.
                entidade.setQuantidadeConfEntrega(cursorDados.getFloat(colunaIndex));
            }
        }
    }

    /**
     * This is the same table that getSqlConsulta selects from under the alias pedit.
     */
    @Override
    public String getTableName() {
        return "pedido_item";
    }

    /**
     * Returns a select of every pedido_item column plus three percentages computed in SQL from the
     * row's own amounts. Each uses quantidade * valor_unitario as the gross amount and yields 0
     * when that product is 0, which prevents a division by zero for items with no quantity or
     * price. The cast to double precision makes the division floating point; in SQLite two integer
     * operands would divide as integers and truncate. Example: quantidade 2, valor_unitario 50 and
     * valor_desconto 10 give 10 * 100 / 100 = 10 as percentual_desconto, and valor_acrescimo 5
     * gives 5.
     */
    @Override
    public String getSqlConsulta(){
        // The IPI percentage divides by a wider base: gross plus valor_acrescimo, frete_valor and
        // seguro_valor. With gross 100, acrescimo 5, frete 3, seguro 2 and valor_ipi 11, the base
        // is 110 and the result is 11 * 100 / 110 = 10. Its zero guard tests only the gross
        // product, so a row with gross 0 yields 0 even when the other amounts are set.
        return "select pedit.* " +
                ",  " +
                " (case when ((pedit.quantidade * pedit.valor_unitario) = 0) " +
                "  then 0 " +
                " else ((pedit.valor_desconto * 100)/(cast(pedit.quantidade * pedit.valor_unitario as double precision))) end) " +
                " as percentual_desconto" +
                "," +
                "(case when ((pedit.quantidade * pedit.valor_unitario) = 0) " +
                "  then 0 " +
                " else ((pedit.valor_acrescimo * 100)/(cast(pedit.quantidade * pedit.valor_unitario as double precision))) end) " +
                " as percentual_acrescimo" +
                "," +
                "(case when ((pedit.quantidade * pedit.valor_unitario)= 0) " +
                "  then 0 " +
                "  else ( " +
                "(pedit.valor_ipi * 100)/" +
                " (((cast(pedit.quantidade * pedit.valor_unitario as double precision)) + pedit.valor_acrescimo) + pedit.frete_valor + pedit.seguro_valor ) " +
                ") end) " +
                "  as percentual_ipi " +
                "\tfrom pedido_item pedit"
                ;
    }

    /**
     * _id is the key column that bindToContentValues writes and readFromCursor reads first.
     */
    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    /**
     * Returns the int id boxed as an Integer, not as a long.
     */
    @Override
    public Object getPrimaryKeyValue(PedidoItem entidade) {
        return entidade.getId();
    }

    /**
     * The cast narrows the long key to int. Keys above Integer.MAX_VALUE wrap around: 2147483648
     * becomes -2147483648.
     */
    @Override
    public void setPrimaryKeyValue(PedidoItem entidade, long primaryKeyValue) {
        entidade.setId((int) primaryKeyValue);
    }

    /**
     * Builds a text rendering of the entity by filling a ContentValues with string values, each
     * followed by a separator, and returning ContentValues.toString(). No database is touched and
     * the entity is not changed. Unlike bindToContentValues, a generated integration code is not
     * written back, so for an entity with an empty code each call asks GetUUID again and may
     * render a different code.
     */
    @Override
    public String getClassAsString(PedidoItem entidade) throws Exception {
        // CRLF holds ";", which is appended after every value, so a quantity of 2.5 renders as
        // "2.5;".
        String CRLF = ";";
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", String.valueOf(entidade.getId()) + CRLF);
        contentValues.put("fk_pedido", String.valueOf(entidade.getFk_pedidoInteger()) + CRLF);
        contentValues.put("fk_produto", String.valueOf(entidade.getProdutoInteger()) + CRLF);
        contentValues.put("fk_codigo_barra", String.valueOf(entidade.getFk_codigo_barraInteger()) + CRLF);
        contentValues.put("fk_tabela_preco", String.valueOf(entidade.getTabelaPrecoInteger()) + CRLF);
        contentValues.put("sequencia", String.valueOf(entidade.getSequencia()) + CRLF);
        // Floats go through String.valueOf, so whole numbers keep a decimal point: 3f renders as
        // "3.0;".
        contentValues.put("quantidade", String.valueOf(entidade.getQuantidade()) + CRLF);
        contentValues.put("valor_unitario", String.valueOf(entidade.getUnitValor()) + CRLF);
        contentValues.put("valor_desconto", String.valueOf(entidade.getDescontoValor()) + CRLF);
        contentValues.put("valor_acrescimo", String.valueOf(entidade.getAcrescimoValor()) + CRLF);
        contentValues.put("valor_ipi", String.valueOf(entidade.getIPIValor()) + CRLF);
        contentValues.put("percentual_ipi", String.valueOf(entidade.getIPIPercentual()) + CRLF);
        contentValues.put("iva_percentual", String.valueOf(entidade.getIvaPercentual()) + CRLF);
        contentValues.put("subs_trib_base", String.valueOf(entidade.getSTBase()) + CRLF);
        contentValues.put("subs_trib_valor", String.valueOf(entidade.getSTValor()) + CRLF);
        contentValues.put("percentual_comissao", String.valueOf(entidade.getComissaoPercentual()) + CRLF);
        contentValues.put("valor_comissao", String.valueOf(entidade.getComissaoValor()) + CRLF);
        contentValues.put("percentual_icms", String.valueOf(entidade.getIcmsPercentual()) + CRLF);
        contentValues.put("valor_icms", String.valueOf(entidade.getIcmsValor()) + CRLF);
        contentValues.put("frete_valor", String.valueOf(entidade.getFreteValor()) + CRLF);
        contentValues.put("seguro_valor", String.valueOf(entidade.getSeguroValor()) + CRLF);
        contentValues.put("fcp_base", String.valueOf(entidade.getFCPBase()) + CRLF);
        contentValues.put("fcp_aliquota", String.valueOf(entidade.getFCPAliquota()) + CRLF);
        contentValues.put("fcp_valor", String.valueOf(entidade.getFCPValor()) + CRLF);
        contentValues.put("fcp_st_base", String.valueOf(entidade.getFCPSTBase()) + CRLF);
        contentValues.put("fcp_st_aliquota", String.valueOf(entidade.getFCPSTAliquota()) + CRLF);
        contentValues.put("fcp_st_valor", String.valueOf(entidade.getFCPSTValor()) + CRLF);
        contentValues.put("rtc_base", String.valueOf(entidade.getRTCBase()) + CRLF);
        contentValues.put("cbs_valor", String.valueOf(entidade.getCBSValor()) + CRLF);
        contentValues.put("ibs_uf_valor", String.valueOf(entidade.getIBSUFValor()) + CRLF);
        contentValues.put("ibs_mun_valor", String.valueOf(entidade.getIBSMunValor()) + CRLF);
        contentValues.put("isel_valor", String.valueOf(entidade.getISelValor()) + CRLF);
        String valorCodigo_Integracao = entidade.getCodigo_Integracao();
        if ((valorCodigo_Integracao == null || valorCodigo_Integracao.isEmpty())) {
            valorCodigo_Integracao = FuncoesUteis.GetUUID();
        }
        // A null code can remain only if GetUUID returns null. The key is then left out rather
        // than written as null.
        if (valorCodigo_Integracao != null) {
            contentValues.put("codigo_integracao", (valorCodigo_Integracao.trim()).toUpperCase() + CRLF);
        }
        String valorObservacao = entidade.getObservacao();
        // A null observacao leaves the key out entirely, whereas bindToContentValues writes a null
        // column. Non-null text is trimmed and upper-cased, as it is on save.
        if (valorObservacao != null) {
            contentValues.put("observacao", (valorObservacao.trim()).toUpperCase() + CRLF);
        }
        contentValues.put("tipo_desconto", String.valueOf(entidade.getTipoDescontoInteger()) + CRLF);
        contentValues.put("valor_flex", String.valueOf(entidade.getValorFlex()) + CRLF);
        contentValues.put("fk_vendedor", String.valueOf(entidade.getVendedorInteger()) + CRLF);
        contentValues.put("desc_auto_tipo", String.valueOf(entidade.getDescontoAutoTipoInteger()) + CRLF);
        contentValues.put("fk_desc_auto", String.valueOf(entidade.getPedidoDescontoAutoInteger()) + CRLF);
        contentValues.put("quantidade_conf_entrega", String.valueOf(entidade.getQuantidadeConfEntrega()) + CRLF);

        // The result is whatever ContentValues.toString() produces from these entries, so its
        // layout depends on that class rather than on the order of the put calls above.
        return contentValues.toString();
    }

    /**
     * Builds a JSON object with one key per column, taking raw values from the getters with no
     * trimming, upper-casing or code generation. org.json's put removes the key when the value is
     * null, so a null codigo_integracao or observacao leaves that key absent rather than present
     * as null.
     */
    @Override
    public JSONObject toJson(PedidoItem entidade) throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("_id", entidade.getId());
        jsonObject.put("fk_pedido", entidade.getFk_pedidoInteger());
        jsonObject.put("fk_produto", entidade.getProdutoInteger());
        jsonObject.put("fk_codigo_barra", entidade.getFk_codigo_barraInteger());
        jsonObject.put("fk_tabela_preco", entidade.getTabelaPrecoInteger());
        jsonObject.put("sequencia", entidade.getSequencia());
        // Float getters are widened to double by put, so a stored 0.1f appears as
        // 0.10000000149011612 in the JSON text. put also throws JSONException for NaN or infinite
        // values, which stops the whole conversion.
        jsonObject.put("quantidade", entidade.getQuantidade());
        jsonObject.put("valor_unitario", entidade.getUnitValor());
        jsonObject.put("valor_desconto", entidade.getDescontoValor());
        jsonObject.put("valor_acrescimo", entidade.getAcrescimoValor());
        jsonObject.put("valor_ipi", entidade.getIPIValor());
        jsonObject.put("percentual_ipi", entidade.getIPIPercentual());
        jsonObject.put("iva_percentual", entidade.getIvaPercentual());
        jsonObject.put("subs_trib_base", entidade.getSTBase());
        jsonObject.put("subs_trib_valor", entidade.getSTValor());
        jsonObject.put("percentual_comissao", entidade.getComissaoPercentual());
        jsonObject.put("valor_comissao", entidade.getComissaoValor());
        jsonObject.put("percentual_icms", entidade.getIcmsPercentual());
        jsonObject.put("valor_icms", entidade.getIcmsValor());
        jsonObject.put("frete_valor", entidade.getFreteValor());
        jsonObject.put("seguro_valor", entidade.getSeguroValor());
        jsonObject.put("fcp_base", entidade.getFCPBase());
        jsonObject.put("fcp_aliquota", entidade.getFCPAliquota());
        jsonObject.put("fcp_valor", entidade.getFCPValor());
        jsonObject.put("fcp_st_base", entidade.getFCPSTBase());
        jsonObject.put("fcp_st_aliquota", entidade.getFCPSTAliquota());
        jsonObject.put("fcp_st_valor", entidade.getFCPSTValor());
        jsonObject.put("rtc_base", entidade.getRTCBase());
        jsonObject.put("cbs_valor", entidade.getCBSValor());
        jsonObject.put("ibs_uf_valor", entidade.getIBSUFValor());
        jsonObject.put("ibs_mun_valor", entidade.getIBSMunValor());
        jsonObject.put("isel_valor", entidade.getISelValor());
        // This code goes out exactly as held on the entity. If the entity has not been saved
        // through bindToContentValues yet, it may be empty.
        jsonObject.put("codigo_integracao", entidade.getCodigo_Integracao());
        jsonObject.put("observacao", entidade.getObservacao());
        jsonObject.put("tipo_desconto", entidade.getTipoDescontoInteger());
        jsonObject.put("valor_flex", entidade.getValorFlex());
        jsonObject.put("fk_vendedor", entidade.getVendedorInteger());
        jsonObject.put("desc_auto_tipo", entidade.getDescontoAutoTipoInteger());
        jsonObject.put("fk_desc_auto", entidade.getPedidoDescontoAutoInteger());
        jsonObject.put("quantidade_conf_entrega", entidade.getQuantidadeConfEntrega());
        return jsonObject;
    }

    /**
     * Updates the entity from JSON keys that are present and not null, leaving every other field
     * unchanged, so partial objects can be applied. It uses the same keys as toJson and does not
     * reset any field first.
     */
    @Override
    public void fromJson(JSONObject jsonObject, PedidoItem entidade) throws Exception {
        if (jsonObject.has("_id") && !jsonObject.isNull("_id")) {
            // getInt coerces numeric strings and truncates decimals, so "7" and 7.9 both give 7. A
            // value that is not a number throws JSONException and leaves the entity partly
            // updated, because earlier keys have already been applied.
            entidade.setId(jsonObject.getInt("_id"));
        }
        if (jsonObject.has("fk_pedido") && !jsonObject.isNull("fk_pedido")) {
            entidade.setFk_pedidoInteger(jsonObject.getInt("fk_pedido"));
        }
        if (jsonObject.has("fk_produto") && !jsonObject.isNull("fk_produto")) {
            entidade.setProdutoInteger(jsonObject.getInt("fk_produto"));
        }
        if (jsonObject.has("fk_codigo_barra") && !jsonObject.isNull("fk_codigo_barra")) {
            entidade.setFk_codigo_barraInteger(jsonObject.getInt("fk_codigo_barra"));
        }
        if (jsonObject.has("fk_tabela_preco") && !jsonObject.isNull("fk_tabela_preco")) {
            entidade.setTabelaPrecoInteger(jsonObject.getInt("fk_tabela_preco"));
        }
        if (jsonObject.has("sequencia") && !jsonObject.isNull("sequencia")) {
            entidade.setSequencia(jsonObject.getInt("sequencia"));
        }
        if (jsonObject.has("quantidade") && !jsonObject.isNull("quantidade")) {
            // Decimal fields are read as double and narrowed to float, the reverse of the widening
            // in toJson, so 0.10000000149011612 becomes 0.1f again.
            entidade.setQuantidade((float) jsonObject.getDouble("quantidade"));
        }
        if (jsonObject.has("valor_unitario") && !jsonObject.isNull("valor_unitario")) {
            entidade.setUnitValor((float) jsonObject.getDouble("valor_unitario"));
        }
        if (jsonObject.has("valor_desconto") && !jsonObject.isNull("valor_desconto")) {
            entidade.setDescontoValor((float) jsonObject.getDouble("valor_desconto"));
        }
        if (jsonObject.has("valor_acrescimo") && !jsonObject.isNull("valor_acrescimo")) {
            entidade.setAcrescimoValor((float) jsonObject.getDouble("valor_acrescimo"));
        }
        if (jsonObject.has("valor_ipi") && !jsonObject.isNull("valor_ipi")) {
            entidade.setIPIValor((float) jsonObject.getDouble("valor_ipi"));
        }
        if (jsonObject.has("percentual_ipi") && !jsonObject.isNull("percentual_ipi")) {
            entidade.setIPIPercentual((float) jsonObject.getDouble("percentual_ipi"));
        }
        if (jsonObject.has("iva_percentual") && !jsonObject.isNull("iva_percentual")) {
            entidade.setIvaPercentual((float) jsonObject.getDouble("iva_percentual"));
        }
        if (jsonObject.has("subs_trib_base") && !jsonObject.isNull("subs_trib_base")) {
            entidade.setSTBase((float) jsonObject.getDouble("subs_trib_base"));
        }
        if (jsonObject.has("subs_trib_valor") && !jsonObject.isNull("subs_trib_valor")) {
            entidade.setSTValor((float) jsonObject.getDouble("subs_trib_valor"));
        }
        if (jsonObject.has("percentual_comissao") && !jsonObject.isNull("percentual_comissao")) {
            entidade.setComissaoPercentual((float) jsonObject.getDouble("percentual_comissao"));
        }
        if (jsonObject.has("valor_comissao") && !jsonObject.isNull("valor_comissao")) {
            entidade.setComissaoValor((float) jsonObject.getDouble("valor_comissao"));
        }
        if (jsonObject.has("percentual_icms") && !jsonObject.isNull("percentual_icms")) {
            entidade.setIcmsPercentual((float) jsonObject.getDouble("percentual_icms"));
        }
        if (jsonObject.has("valor_icms") && !jsonObject.isNull("valor_icms")) {
            entidade.setIcmsValor((float) jsonObject.getDouble("valor_icms"));
        }
        if (jsonObject.has("frete_valor") && !jsonObject.isNull("frete_valor")) {
            entidade.setFreteValor((float) jsonObject.getDouble("frete_valor"));
        }
        if (jsonObject.has("seguro_valor") && !jsonObject.isNull("seguro_valor")) {
            entidade.setSeguroValor((float) jsonObject.getDouble("seguro_valor"));
        }
        if (jsonObject.has("fcp_base") && !jsonObject.isNull("fcp_base")) {
            entidade.setFCPBase((float) jsonObject.getDouble("fcp_base"));
        }
        if (jsonObject.has("fcp_aliquota") && !jsonObject.isNull("fcp_aliquota")) {
            entidade.setFCPAliquota((float) jsonObject.getDouble("fcp_aliquota"));
        }
        if (jsonObject.has("fcp_valor") && !jsonObject.isNull("fcp_valor")) {
            entidade.setFCPValor((float) jsonObject.getDouble("fcp_valor"));
        }
        if (jsonObject.has("fcp_st_base") && !jsonObject.isNull("fcp_st_base")) {
            entidade.setFCPSTBase((float) jsonObject.getDouble("fcp_st_base"));
        }
        if (jsonObject.has("fcp_st_aliquota") && !jsonObject.isNull("fcp_st_aliquota")) {
            entidade.setFCPSTAliquota((float) jsonObject.getDouble("fcp_st_aliquota"));
        }
        if (jsonObject.has("fcp_st_valor") && !jsonObject.isNull("fcp_st_valor")) {
            entidade.setFCPSTValor((float) jsonObject.getDouble("fcp_st_valor"));
        }
        if (jsonObject.has("rtc_base") && !jsonObject.isNull("rtc_base")) {
            entidade.setRTCBase((float) jsonObject.getDouble("rtc_base"));
        }
        if (jsonObject.has("cbs_valor") && !jsonObject.isNull("cbs_valor")) {
            entidade.setCBSValor((float) jsonObject.getDouble("cbs_valor"));
        }
        if (jsonObject.has("ibs_uf_valor") && !jsonObject.isNull("ibs_uf_valor")) {
            entidade.setIBSUFValor((float) jsonObject.getDouble("ibs_uf_valor"));
        }
        if (jsonObject.has("ibs_mun_valor") && !jsonObject.isNull("ibs_mun_valor")) {
            entidade.setIBSMunValor((float) jsonObject.getDouble("ibs_mun_valor"));
        }
        if (jsonObject.has("isel_valor") && !jsonObject.isNull("isel_valor")) {
            entidade.setISelValor((float) jsonObject.getDouble("isel_valor"));
        }
        if (jsonObject.has("codigo_integracao") && !jsonObject.isNull("codigo_integracao")) {
            // getString coerces a number to text, so 123 arrives as "123". It does not trim or
            // upper-case; bindToContentValues applies those on the next save.
            entidade.setCodigo_Integracao(jsonObject.getString("codigo_integracao"));
        }
        if (jsonObject.has("observacao") && !jsonObject.isNull("observacao")) {
            entidade.setObservacao(jsonObject.getString("observacao"));
        }
        if (jsonObject.has("tipo_desconto") && !jsonObject.isNull("tipo_desconto")) {
            entidade.setTipoDescontoInteger(jsonObject.getInt("tipo_desconto"));
        }
        if (jsonObject.has("valor_flex") && !jsonObject.isNull("valor_flex")) {
            entidade.setValorFlex((float) jsonObject.getDouble("valor_flex"));
        }
        if (jsonObject.has("fk_vendedor") && !jsonObject.isNull("fk_vendedor")) {
            entidade.setVendedorInteger(jsonObject.getInt("fk_vendedor"));
        }
        if (jsonObject.has("desc_auto_tipo") && !jsonObject.isNull("desc_auto_tipo")) {
            entidade.setDescontoAutoTipoInteger(jsonObject.getInt("desc_auto_tipo"));
        }
        if (jsonObject.has("fk_desc_auto") && !jsonObject.isNull("fk_desc_auto")) {
            entidade.setPedidoDescontoAutoInteger(jsonObject.getInt("fk_desc_auto"));
        }
        // This is the last key handled. A key added to toJson needs a matching block here for a
        // JSON round trip to restore it.
        if (jsonObject.has("quantidade_conf_entrega") && !jsonObject.isNull("quantidade_conf_entrega")) {
            entidade.setQuantidadeConfEntrega((float) jsonObject.getDouble("quantidade_conf_entrega"));
        }
    }

}
