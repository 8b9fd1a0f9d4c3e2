/*
 * Converts a Pedido entity to and from four outer forms: a table row written through
 * ContentValues, a row read from a Cursor, a JSONObject, and a text rendering built through
 * ContentValues. Through the ORMEntityHelper interface it supplies the table name and primary-key
 * column alongside these converters. All of the converters use one shared set of column names as
 * keys, so a new field has to be added to each of them with the same spelling. Dates move as text
 * through FuncoesUteis.fastFormatDate and fastParseDate, so every path that writes a date relies
 * on the same format that the reading paths parse. The helper keeps no per-entity state, only a
 * constant, so one instance can serve any number of entities.
 */
package melbeTec.model.pedido;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

/**
 * Final and stateless apart from NO_INDEX_FOUND. The WeakerAccess suppression silences the lint
 * hint that members could have narrower visibility.
 */
@SuppressWarnings("WeakerAccess")
public final class Pedido_Helper implements ORMEntityHelper<Pedido>
{
    
    /**
     * Every converter below writes and reads its column keys unqualified, so this name must be the
     * table that actually has all of those columns.
     */
    @Override
    public String getTableName()
    {
        return "pedido";
    }
    
    @Override
    public String getSqlConsulta()
    {
        return "";
    }
    
    /**
     * Must match the "_id" key that bindToContentValues writes and readFromCursor looks up, or the
     * key column and the bound data would disagree.
     */
    @Override
    public String getPrimaryKeyColumnName()
    {
        return "_id";
    }
    
    /**
     * Reads the same id that bindToContentValues binds under "_id", so both views of the key stay
     * consistent.
     */
    @Override
    public Object getPrimaryKeyValue(Pedido entityObject)
    {
        return entityObject.getId();
    }
    
    /**
     * The long is narrowed to int by a plain cast, so row ids must stay within int range: for
     * example, 2147483648L would arrive on the entity as -2147483648.
     */
    @Override
    public void setPrimaryKeyValue(Pedido entityObject, long value)
    {
        entityObject.setId((int) value);
    }
    
    /**
     * Fills one ContentValues entry per column for a row write. Free-text columns are trimmed and
     * upper-cased, and dates are turned into text by FuncoesUteis.fastFormatDate. Null dates
     * become explicit SQL NULL entries rather than absent keys, so applying these values also
     * clears a date held by the row. The call can change the entity itself: an empty integration
     * code is filled in on the object, not only in the row.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Pedido entityObject) throws Exception
    {
        // The primary key is bound along with the data, so the written row carries whatever id the
        // entity holds at this moment.
        contentValues.put( "_id", entityObject.getId()); //PrimaryKey
        // Foreign keys are stored as the plain integer codes from the entity's *Integer getters,
        // and readFromCursor restores them through the matching *Integer setters.
        contentValues.put("fk_tipo_pedido", entityObject.getTipoPedidoInteger());
        contentValues.put("fk_empresa", entityObject.getEmpresaInteger());
        contentValues.put("fk_cadastro", entityObject.getCadastroInteger());
        contentValues.put("fk_transportadora", entityObject.getTransportadoraInteger());
        contentValues.put("fk_vendedor", entityObject.getVendedorInteger());
        contentValues.put("fk_vendedor_externo", entityObject.getVendedorExternoInteger());
        contentValues.put("fk_usuario_ped", entityObject.getSysUsuarioInteger());
        contentValues.put("fk_ultimo_usuario_edicao", entityObject.getSysUltimoUsuarioEdicaoInteger());
        contentValues.put("fk_usuario_ped_cancelamento", entityObject.getSysUsuarioCancelamentoInteger());
        contentValues.put("fk_cadastro_endereco", entityObject.getEnderecoEntregaInteger());
        contentValues.put("fk_sys_controle_entrega_tipo", entityObject.getTipoEntregaInteger());
        contentValues.put("fk_fatura_prazo", entityObject.getFaturaPrazoInteger());
        // This pattern is used for each free-text column. A null value stays null. Any other value
        // is trimmed and then upper-cased with the default locale, so "  ab-12 " is stored as
        // "AB-12". readFromCursor does not undo this, so a saved and reloaded order shows its text
        // in capitals.
        String nro_ficha = entityObject.getNroFicha();
        contentValues.put("nro_ficha", nro_ficha != null ? nro_ficha.trim().toUpperCase() : nro_ficha);
        String nro_pedido = entityObject.getNroPedido();
        contentValues.put("nro_pedido", nro_pedido != null ? nro_pedido.trim().toUpperCase() : nro_pedido);
        String seu_nro_pedido = entityObject.getSeuNroPedido();
        contentValues.put("seu_nro_pedido", seu_nro_pedido != null ? seu_nro_pedido.trim().toUpperCase() : seu_nro_pedido);
        String especie = entityObject.getEspecie();
        contentValues.put("especie", especie != null ? especie.trim().toUpperCase() : especie);
        contentValues.put("quantidade_volume", entityObject.getQtdVolume());
        // The coded fields origem, status, processo_status, situacao, frete_por_conta and
        // prioridade_entrega are written as the integers from their *Integer getters, not as enum
        // names.
        contentValues.put("origem", entityObject.getOrigemInteger());
        contentValues.put("status", entityObject.getStatusInteger());
        contentValues.put("processo_status", entityObject.getProcessoStatusInteger());
        contentValues.put("situacao", entityObject.getSituacaoInteger());
        contentValues.put("frete_por_conta", entityObject.getFretePorContaInteger());
        contentValues.put("prioridade_entrega", entityObject.getPrioridadeInteger());
        String observacao = entityObject.getObservacao();
        contentValues.put("observacao", observacao != null ? observacao.trim().toUpperCase() : observacao);
        String contato = entityObject.getContato();
        contentValues.put("contato", contato != null ? contato.trim().toUpperCase() : contato);
        // A null date is written with putNull, so an update overwrites any earlier value. A
        // present date becomes text through fastFormatDate, which readFromCursor and fromJson
        // reverse with fastParseDate.
        if ((entityObject.getDataEmissao() == null))
        {
            contentValues.putNull("data_emissao");
        }
        else
        {
            contentValues.put("data_emissao", FuncoesUteis.fastFormatDate(entityObject.getDataEmissao()));
        }
        if ((entityObject.getDataPrevisao() == null))
        {
            contentValues.putNull("data_previsao");
        }
        else
        {
            contentValues.put("data_previsao", FuncoesUteis.fastFormatDate(entityObject.getDataPrevisao()));
        }
        if ((entityObject.getDataSaidaEntrada() == null))
        {
            contentValues.putNull("data_saida_entrada");
        }
        else
        {
            contentValues.put("data_saida_entrada", FuncoesUteis.fastFormatDate(entityObject.getDataSaidaEntrada()));
        }
        if ((entityObject.getDataCancelamento() == null))
        {
            contentValues.putNull("data_cancelamento");
        }
        else
        {
            contentValues.put("data_cancelamento", FuncoesUteis.fastFormatDate(entityObject.getDataCancelamento()));
        }
        // Cancellation reason text follows the same null-safe trim and upper-case rule as the
        // other text columns.
        String motivo_cancelamento = entityObject.getMotivoCancelamento();
        contentValues.put("motivo_cancelamento", motivo_cancelamento != null ? motivo_cancelamento.trim().toUpperCase() : motivo_cancelamento);
        // Totals are passed on exactly as the getters return them, with no rounding here.
        // readFromCursor reads them back with getFloat.
        contentValues.put("total_produto", entityObject.getTotalProduto());
        contentValues.put("total_desconto", entityObject.getTotalDesconto());
        contentValues.put("total_acrescimo", entityObject.getTotalAcrescimo());
        contentValues.put("total_pedido", entityObject.getTotalPedido());
        contentValues.put("total_ipi", entityObject.getTotalIpi());
        contentValues.put("total_subs_trib_base", entityObject.getTotalStBase());
        contentValues.put("total_subs_trib_valor", entityObject.getTotalStValor());
        contentValues.put("total_comissao", entityObject.getTotalComissao());
        contentValues.put("total_frete", entityObject.getTotalFrete());
        // This is the one total column whose name lacks the total_ prefix, and every converter
        // uses this exact key.
        contentValues.put("dispesas_diversas", entityObject.getTotalDispesasDiversas());
        contentValues.put("total_icms", entityObject.getTotalIcms());
        contentValues.put("total_seguro", entityObject.getTotalSeguro());
        contentValues.put("total_fcp_base", entityObject.getTotalFCPBase());
        contentValues.put("total_fcp_valor", entityObject.getTotalFCPValor());
        contentValues.put("total_fcp_st_base", entityObject.getTotalFCPSTBase());
        contentValues.put("total_fcp_st_valor", entityObject.getTotalFCPSTValor());
        contentValues.put("total_rtc_base", entityObject.getTotalRTCBase());
        contentValues.put("total_cbs", entityObject.getTotalCBS());
        contentValues.put("total_ibs_uf", entityObject.getTotalIBSUF());
        contentValues.put("total_ibs_mun", entityObject.getTotalIBSMun());
        contentValues.put("total_isel", entityObject.getTotalISEL());
        contentValues.put("finalidade_nfe", entityObject.getFinalidadeNFEInteger());
        // A missing integration code is replaced by a new UUID
        String codigo_integracao = entityObject.getCodigo_Integracao();
        // The fallback tests isEmpty, so a code made only of spaces is kept and becomes an empty
        // string after the trim below. A generated code is also stored back on the entity, already
        // trimmed and upper-cased, so the next bind of the same object reuses it instead of
        // creating another.
        if ((codigo_integracao == null) || codigo_integracao.isEmpty()) {codigo_integracao = FuncoesUteis.GetUUID();entityObject.setCodigo_Integracao(codigo_integracao.trim().toUpperCase());};
        // After the fallback, only a null result from FuncoesUteis.GetUUID could reach the null
        // branch. A caller-supplied code is normalised the same way as the other text columns.
        contentValues.put("codigo_integracao", codigo_integracao != null ? codigo_integracao.trim().toUpperCase() : codigo_integracao);
        contentValues.put("gourmet_tipo", entityObject.getGourmetTiposInteger());
        contentValues.put("fk_tabela_preco", entityObject.getTabelaPrecoInteger());
        contentValues.put("pedido_nro_vias", entityObject.getPedidoNroVias());
        contentValues.put("total_flex", entityObject.getTotalFlex());
        contentValues.put("total_peso_bruto", entityObject.getTotalPesoBruto());
        contentValues.put("total_peso_liquido", entityObject.getTotalPesoLiquido());
        // The tracking link is the one text column bound exactly as given. It is neither trimmed
        // nor upper-cased, so its letter case survives a save and reload.
        contentValues.put("link_acompanhamento", entityObject.getLinkAcompanhamento());
        // readFromCursor reads this integer back as an index into
        // TiposPedido.PedidoEntregaStatus.values(). For the status to survive a round trip,
        // getEntregaStatusInteger must yield the constant's position in that array.
        contentValues.put("entrega_status", entityObject.getEntregaStatusInteger());
        contentValues.put("controle_itens", entityObject.getControleItens());
    }
    
    /**
     * Cursor.getColumnIndex returns this value when a name is not in the result set. Every read
     * below is skipped on it, so a query that selects only some columns leaves the other fields of
     * the entity untouched.
     */
    private static final int NO_INDEX_FOUND = -1;
     
    /**
     * This method has two modes. With clearBeforeRead set, it only resets the entity to default
     * values and returns without touching the cursor. Otherwise it copies into the entity each
     * column found in the cursor's current row. The cursor must already be positioned on a row,
     * because this method never moves it.
     */
    @Override
    public void readFromCursor(Cursor cursor, Pedido entityObject, boolean clearBeforeRead) throws Exception
    {
        // The reset uses the same placeholders that the read path uses for missing data: 0 for
        // codes and counters, 0f for totals, new Date(0) for dates, and an empty value for text.
        if (clearBeforeRead)
        {
            entityObject.setId(0);
            entityObject.setTipoPedidoInteger(0);
            entityObject.setEmpresaInteger(0);
            entityObject.setCadastroInteger(0);
            entityObject.setTransportadoraInteger(0);
            entityObject.setVendedorInteger(0);
            entityObject.setVendedorExternoInteger(0);
            entityObject.setSysUsuarioInteger(0);
            entityObject.setSysUltimoUsuarioEdicaoInteger(0);
            entityObject.setSysUsuarioCancelamentoInteger(0);
            entityObject.setEnderecoEntregaInteger(0);
            entityObject.setTipoEntregaInteger(0);
            entityObject.setFaturaPrazoInteger(0);
            entityObject.setNroFicha("");
            entityObject.setNroPedido("");
            entityObject.setSeuNroPedido("");
            entityObject.setEspecie("");
            entityObject.setQtdVolume(0);
            entityObject.setOrigemInteger(0);
            entityObject.setStatusInteger(0);
            entityObject.setProcessoStatusInteger(0);
            entityObject.setSituacaoInteger(0);
            entityObject.setFretePorContaInteger(0);
            entityObject.setPrioridadeInteger(0);
            entityObject.setObservacao("");
            entityObject.setContato("");
            // new Date(0) is the epoch instant, used here as the placeholder for an unset date.
            // bindToContentValues treats it as a real date and formats it; only null becomes SQL
            // NULL.
            entityObject.setDataEmissao(new Date(0));
            entityObject.setDataPrevisao(new Date(0));
            entityObject.setDataSaidaEntrada(new Date(0));
            entityObject.setDataCancelamento(new Date(0));
            entityObject.setMotivoCancelamento("");
            entityObject.setTotalProduto(0f);
            entityObject.setTotalDesconto(0f);
            entityObject.setTotalAcrescimo(0f);
            entityObject.setTotalPedido(0f);
            entityObject.setTotalIpi(0f);
            entityObject.setTotalStBase(0f);
            entityObject.setTotalStValor(0f);
            entityObject.setTotalComissao(0f);
            entityObject.setTotalFrete(0f);
            entityObject.setTotalDispesasDiversas(0f);
            entityObject.setTotalIcms(0f);
            entityObject.setTotalSeguro(0f);
            entityObject.setTotalFCPBase(0f);
            entityObject.setTotalFCPValor(0f);
            entityObject.setTotalFCPSTBase(0f);
            entityObject.setTotalFCPSTValor(0f);
            entityObject.setTotalRTCBase(0f);
            entityObject.setTotalCBS(0f);
            entityObject.setTotalIBSUF(0f);
            entityObject.setTotalIBSMun(0f);
            entityObject.setTotalISEL(0f);
            entityObject.setFinalidadeNFEInteger(0);
            // The integration code is cleared to an empty value. The next call to
            // bindToContentValues on this entity will therefore replace it with a generated code.
            entityObject.setCodigo_Integracao("");
            entityObject.setGourmetTiposInteger(0);
            entityObject.setTabelaPrecoInteger(0);
            entityObject.setPedidoNroVias(0);
            entityObject.setTotalFlex(0f);
            entityObject.setTotalPesoBruto(0f);
            entityObject.setTotalPesoLiquido(0f);
            entityObject.SetLinkAcompanhamento("");
            entityObject.setControleItens(0);
            // Because of this return, a call with clearBeforeRead set leaves the entity holding
            // only defaults, even when the cursor has a row.
            return;
        }
        // One index variable is reused for every column. Each lookup is by name, so the column
        // order in the query does not matter.
        int columnIndex;
        // Each block follows the same pattern. It looks up the column by name, and only if the
        // column is present reads it with the getter that matches its stored type (getInt,
        // getString or getFloat) and passes the value to the entity's setter.
        columnIndex = cursor.getColumnIndex("_id"); //PK
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setId(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_tipo_pedido");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTipoPedidoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_empresa");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setEmpresaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_cadastro");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setCadastroInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_transportadora");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTransportadoraInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_vendedor");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setVendedorInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_vendedor_externo");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setVendedorExternoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_usuario_ped");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setSysUsuarioInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_ultimo_usuario_edicao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setSysUltimoUsuarioEdicaoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_usuario_ped_cancelamento");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setSysUsuarioCancelamentoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_cadastro_endereco");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setEnderecoEntregaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_sys_controle_entrega_tipo");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTipoEntregaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_fatura_prazo");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setFaturaPrazoInteger(cursor.getInt(columnIndex));
        }
        // Text columns are handed to the setters with no null check. The date blocks below, by
        // contrast, test getString's result before parsing.
        columnIndex = cursor.getColumnIndex("nro_ficha");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setNroFicha(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("nro_pedido");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setNroPedido(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("seu_nro_pedido");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setSeuNroPedido(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("especie");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setEspecie(cursor.getString(columnIndex));
        }
        // The volume count is an int column, read with getInt like the codes above.
        columnIndex = cursor.getColumnIndex("quantidade_volume");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setQtdVolume(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("origem");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setOrigemInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("status");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setStatusInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("processo_status");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setProcessoStatusInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("situacao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setSituacaoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("frete_por_conta");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setFretePorContaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("prioridade_entrega");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setPrioridadeInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("observacao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setObservacao(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("contato");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setContato(cursor.getString(columnIndex));
        }
        // Dates are stored as text, so they are fetched with getString and parsed by
        // fastParseDate. A null result is mapped to the Date(0) placeholder instead of null, which
        // matches the reset branch.
        columnIndex = cursor.getColumnIndex("data_emissao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            String column_as_string = cursor.getString(columnIndex);
            if (column_as_string != null)
            {
                entityObject.setDataEmissao(FuncoesUteis.fastParseDate(column_as_string));
            }
            else
            {
                entityObject.setDataEmissao(new Date(0));
            }
        }
        columnIndex = cursor.getColumnIndex("data_previsao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            String column_as_string = cursor.getString(columnIndex);
            if (column_as_string != null)
            {
                entityObject.setDataPrevisao(FuncoesUteis.fastParseDate(column_as_string));
            }
            else
            {
                entityObject.setDataPrevisao(new Date(0));
            }
        }
        columnIndex = cursor.getColumnIndex("data_saida_entrada");
        if (columnIndex != NO_INDEX_FOUND)
        {
            String column_as_string = cursor.getString(columnIndex);
            if (column_as_string != null)
            {
                entityObject.setDataSaidaEntrada(FuncoesUteis.fastParseDate(column_as_string));
            }
            else
            {
                entityObject.setDataSaidaEntrada(new Date(0));
            }
        }
        columnIndex = cursor.getColumnIndex("data_cancelamento");
        if (columnIndex != NO_INDEX_FOUND)
        {
            String column_as_string = cursor.getString(columnIndex);
            if (column_as_string != null)
            {
                entityObject.setDataCancelamento(FuncoesUteis.fastParseDate(column_as_string));
            }
            else
            {
                entityObject.setDataCancelamento(new Date(0));
            }
        }
        columnIndex = cursor.getColumnIndex("motivo_cancelamento");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setMotivoCancelamento(cursor.getString(columnIndex));
        }
        // Totals are read with getFloat, matching the float setters used in the reset branch.
        columnIndex = cursor.getColumnIndex("total_produto");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalProduto(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_desconto");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalDesconto(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_acrescimo");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalAcrescimo(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_pedido");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalPedido(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_ipi");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalIpi(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_subs_trib_base");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalStBase(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_subs_trib_valor");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalStValor(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_comissao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalComissao(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_frete");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalFrete(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("dispesas_diversas");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalDispesasDiversas(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_icms");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalIcms(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_seguro");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalSeguro(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_fcp_base");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalFCPBase(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_fcp_valor");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalFCPValor(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_fcp_st_base");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalFCPSTBase(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_fcp_st_valor");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalFCPSTValor(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_rtc_base");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalRTCBase(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_cbs");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalCBS(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_ibs_uf");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalIBSUF(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_ibs_mun");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalIBSMun(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_isel");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalISEL(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("finalidade_nfe");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setFinalidadeNFEInteger(cursor.getInt(columnIndex));
        }
        // The code is loaded as stored, already upper-cased when it was bound. No code is
        // generated on read, so an empty column stays empty on the entity until its next bind.
        columnIndex = cursor.getColumnIndex("codigo_integracao");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setCodigo_Integracao(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("gourmet_tipo");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setGourmetTiposInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_tabela_preco");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTabelaPrecoInteger(cursor.getInt(columnIndex));
        }
        // The number of copies is an int column, read with getInt.
        columnIndex = cursor.getColumnIndex("pedido_nro_vias");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setPedidoNroVias(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_flex");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalFlex(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_peso_bruto");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalPesoBruto(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("total_peso_liquido");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setTotalPesoLiquido(cursor.getFloat(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("link_acompanhamento");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.SetLinkAcompanhamento(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("controle_itens");
        if (columnIndex != NO_INDEX_FOUND)
        {
            entityObject.setControleItens(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("entrega_status");
        if (columnIndex != NO_INDEX_FOUND)
        {
            // The stored integer is used as an array index: 0 selects the first
            // PedidoEntregaStatus constant, 1 the second, and so on. A negative or too-large value
            // throws ArrayIndexOutOfBoundsException, and reordering the enum's constants would
            // change which status existing rows map to.
            entityObject.setEntregaStatus(TiposPedido.PedidoEntregaStatus.values()[cursor.getInt(columnIndex)]);
        }
    }

    /**
     * Builds a text form of the entity by putting every field, suffixed with ";", into a fresh
     * ContentValues and returning its toString(). Numeric fields are always present. A null text
     * field is left out entirely, while a null date is kept as a null entry. Text follows the same
     * trim and upper-case rule as bindToContentValues.
     */
    @Override
    public String getClassAsString(Pedido entityObject) throws Exception
    {
        ContentValues contentValues = new ContentValues();
        // Concatenating with ";" turns every value into a String. For example, id 42 becomes
        // "42;", so this ContentValues holds only strings and nulls.
        contentValues.put( "_id", entityObject.getId() + ";"); //PrimaryKey
        contentValues.put("fk_tipo_pedido", entityObject.getTipoPedidoInteger() + ";");
        contentValues.put("fk_empresa", entityObject.getEmpresaInteger() + ";");
        contentValues.put("fk_cadastro", entityObject.getCadastroInteger() + ";");
        contentValues.put("fk_transportadora", entityObject.getTransportadoraInteger() + ";");
        contentValues.put("fk_vendedor", entityObject.getVendedorInteger() + ";");
        contentValues.put("fk_vendedor_externo", entityObject.getVendedorExternoInteger() + ";");
        contentValues.put("fk_usuario_ped", entityObject.getSysUsuarioInteger() + ";");
        contentValues.put("fk_ultimo_usuario_edicao", entityObject.getSysUltimoUsuarioEdicaoInteger() + ";");
        contentValues.put("fk_usuario_ped_cancelamento", entityObject.getSysUsuarioCancelamentoInteger() + ";");
        contentValues.put("fk_cadastro_endereco", entityObject.getEnderecoEntregaInteger() + ";");
        contentValues.put("fk_sys_controle_entrega_tipo", entityObject.getTipoEntregaInteger() + ";");
        contentValues.put("fk_fatura_prazo", entityObject.getFaturaPrazoInteger() + ";");
        // Unlike bindToContentValues, a null text field is skipped here rather than stored as
        // null, so its key is absent from the result.
        String nro_ficha = entityObject.getNroFicha();
        if (nro_ficha != null) {contentValues.put("nro_ficha", nro_ficha.trim().toUpperCase() + ";");}
        String nro_pedido = entityObject.getNroPedido();
        if (nro_pedido!= null) {contentValues.put("nro_pedido", nro_pedido.trim().toUpperCase() + ";");}
        String seu_nro_pedido = entityObject.getSeuNroPedido();
        if (seu_nro_pedido!= null) {contentValues.put("seu_nro_pedido", seu_nro_pedido.trim().toUpperCase() + ";");}
        String especie = entityObject.getEspecie();
        if (especie!= null) {contentValues.put("especie", especie.trim().toUpperCase() + ";");}
        contentValues.put("quantidade_volume", entityObject.getQtdVolume()+ ";");
        contentValues.put("origem", entityObject.getOrigemInteger() + ";");
        contentValues.put("status", entityObject.getStatusInteger() + ";");
        contentValues.put("processo_status", entityObject.getProcessoStatusInteger() + ";");
        contentValues.put("situacao", entityObject.getSituacaoInteger() + ";");
        contentValues.put("frete_por_conta", entityObject.getFretePorContaInteger() + ";");
        contentValues.put("prioridade_entrega", entityObject.getPrioridadeInteger() + ";");
        String observacao = entityObject.getObservacao();
        if (observacao != null) {contentValues.put("observacao", observacao.trim().toUpperCase() + ";");}
        String contato = entityObject.getContato();
        if (contato != null) {contentValues.put("contato", contato.trim().toUpperCase() + ";");};
        // Null dates are put as null without the ";" suffix, so they appear differently from
        // present dates in the output.
        if ((entityObject.getDataEmissao() == null))
        {
            contentValues.putNull("data_emissao");
        }
        else
        {
            contentValues.put("data_emissao", FuncoesUteis.fastFormatDate(entityObject.getDataEmissao()) + ";");
        }
        if ((entityObject.getDataPrevisao() == null))
        {
            contentValues.putNull("data_previsao");
        }
        else
        {
            contentValues.put("data_previsao", FuncoesUteis.fastFormatDate(entityObject.getDataPrevisao()) + ";");
        }
        if ((entityObject.getDataSaidaEntrada() == null))
        {
            contentValues.putNull("data_saida_entrada");
        }
        else
        {
            contentValues.put("data_saida_entrada", FuncoesUteis.fastFormatDate(entityObject.getDataSaidaEntrada()) + ";");
        }
        if ((entityObject.getDataCancelamento() == null))
        {
            contentValues.putNull("data_cancelamento");
        }
        else
        {
            contentValues.put("data_cancelamento", FuncoesUteis.fastFormatDate(entityObject.getDataCancelamento()) + ";");
        }
        String motivo_cancelamento = entityObject.getMotivoCancelamento();
        if (motivo_cancelamento != null) {contentValues.put("motivo_cancelamento", motivo_cancelamento.trim().toUpperCase() + ";");}
        // Floats are converted by Float.toString. A total of 12.5f renders as "12.5;", and one of
        // 10000000f renders as "1.0E7;" in scientific notation.
        contentValues.put("total_produto", entityObject.getTotalProduto() + ";");
        contentValues.put("total_desconto", entityObject.getTotalDesconto() + ";");
        contentValues.put("total_acrescimo", entityObject.getTotalAcrescimo() + ";");
        contentValues.put("total_pedido", entityObject.getTotalPedido() + ";");
        contentValues.put("total_ipi", entityObject.getTotalIpi() + ";");
        contentValues.put("total_subs_trib_base", entityObject.getTotalStBase() + ";");
        contentValues.put("total_subs_trib_valor", entityObject.getTotalStValor() + ";");
        contentValues.put("total_comissao", entityObject.getTotalComissao() + ";");
        contentValues.put("total_frete", entityObject.getTotalFrete() + ";");
        contentValues.put("dispesas_diversas", entityObject.getTotalDispesasDiversas() + ";");
        contentValues.put("total_icms", entityObject.getTotalIcms() + ";");
        contentValues.put("total_seguro", entityObject.getTotalSeguro() + ";");
        contentValues.put("total_fcp_base", entityObject.getTotalFCPBase() + ";");
        contentValues.put("total_fcp_valor", entityObject.getTotalFCPValor() + ";");
        contentValues.put("total_fcp_st_base", entityObject.getTotalFCPSTBase() + ";");
        contentValues.put("total_fcp_st_valor", entityObject.getTotalFCPSTValor() + ";");
        contentValues.put("total_rtc_base", entityObject.getTotalRTCBase() + ";");
        contentValues.put("total_cbs", entityObject.getTotalCBS() + ";");
        contentValues.put("total_ibs_uf", entityObject.getTotalIBSUF() + ";");
        contentValues.put("total_ibs_mun", entityObject.getTotalIBSMun() + ";");
        contentValues.put("total_isel", entityObject.getTotalISEL() + ";");
        contentValues.put("finalidade_nfe", entityObject.getFinalidadeNFEInteger() + ";");
        String codigo_integracao = entityObject.getCodigo_Integracao();
        // This is the same fallback as in bindToContentValues, but the generated code is kept only
        // in this local variable and is not set on the entity. This method therefore leaves the
        // entity unchanged.
        if ((codigo_integracao == null) || codigo_integracao.isEmpty()) {codigo_integracao = FuncoesUteis.GetUUID();};
        if (codigo_integracao != null) {contentValues.put("codigo_integracao", codigo_integracao.trim().toUpperCase() + ";");}
        contentValues.put("gourmet_tipo", entityObject.getGourmetTiposInteger() + ";");
        contentValues.put("fk_tabela_preco", entityObject.getTabelaPrecoInteger() + ";");
        contentValues.put("pedido_nro_vias", entityObject.getPedidoNroVias() + ";");
        contentValues.put("total_flex", entityObject.getTotalFlex() + ";");
        contentValues.put("total_peso_bruto", entityObject.getTotalPesoBruto() + ";");
        contentValues.put("total_peso_liquido", entityObject.getTotalPesoLiquido() + ";");
        String link_acompanhamento = entityObject.getLinkAcompanhamento();
        // The link gets its suffix without a trim or upper-case, matching how bindToContentValues
        // stores it.
        if (link_acompanhamento != null) {contentValues.put("link_acompanhamento", link_acompanhamento + ";");}
        // The delivery status is rendered from getEntregaStatusInteger, the same integer
        // bindToContentValues writes.
        contentValues.put("entrega_status", entityObject.getEntregaStatusInteger() + ";");
        contentValues.put("controle_itens", entityObject.getControleItens() + ";");
        // The layout of the returned text comes from ContentValues.toString, so key order follows
        // that class's internal map, not the order of the put calls above.
        return contentValues.toString();
    }
    
    /**
     * Builds a JSONObject that uses the table's column names as keys. Values go out as the entity
     * holds them, with no trim, no upper-case and no UUID fallback. org.json's put removes a key
     * whose value is null, so a null text field is left out, whereas null dates are written
     * explicitly as JSONObject.NULL and appear as JSON null.
     */
    @Override
    public JSONObject toJson(Pedido entityObject) throws Exception
    {
        // A new object is created on every call, so nothing is shared between entities.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put( "_id", entityObject.getId()); //PrimaryKey
        jsonObject.put("fk_tipo_pedido", entityObject.getTipoPedidoInteger());
        jsonObject.put("fk_empresa", entityObject.getEmpresaInteger());
        jsonObject.put("fk_cadastro", entityObject.getCadastroInteger());
        jsonObject.put("fk_transportadora", entityObject.getTransportadoraInteger());
        jsonObject.put("fk_vendedor", entityObject.getVendedorInteger());
        jsonObject.put("fk_vendedor_externo", entityObject.getVendedorExternoInteger());
        jsonObject.put("fk_usuario_ped", entityObject.getSysUsuarioInteger());
        jsonObject.put("fk_ultimo_usuario_edicao", entityObject.getSysUltimoUsuarioEdicaoInteger());
        jsonObject.put("fk_usuario_ped_cancelamento", entityObject.getSysUsuarioCancelamentoInteger());
        jsonObject.put("fk_cadastro_endereco", entityObject.getEnderecoEntregaInteger());
        jsonObject.put("fk_sys_controle_entrega_tipo", entityObject.getTipoEntregaInteger());
        jsonObject.put("fk_fatura_prazo", entityObject.getFaturaPrazoInteger());
        // Text goes out in its stored form. After a bind and reload it is already upper-case, but
        // text set directly on the entity keeps its original case here.
        jsonObject.put("nro_ficha", entityObject.getNroFicha());
        jsonObject.put("nro_pedido", entityObject.getNroPedido());
        jsonObject.put("seu_nro_pedido", entityObject.getSeuNroPedido());
        jsonObject.put("especie", entityObject.getEspecie());
        jsonObject.put("quantidade_volume", entityObject.getQtdVolume());
        jsonObject.put("origem", entityObject.getOrigemInteger());
        jsonObject.put("status", entityObject.getStatusInteger());
        jsonObject.put("processo_status", entityObject.getProcessoStatusInteger());
        jsonObject.put("situacao", entityObject.getSituacaoInteger());
        jsonObject.put("frete_por_conta", entityObject.getFretePorContaInteger());
        jsonObject.put("prioridade_entrega", entityObject.getPrioridadeInteger());
        jsonObject.put("observacao", entityObject.getObservacao());
        jsonObject.put("contato", entityObject.getContato());
        if ((entityObject.getDataEmissao() == null))
        {
            jsonObject.put("data_emissao", JSONObject.NULL);
        }
        else
        {
            jsonObject.put("data_emissao", FuncoesUteis.fastFormatDate(entityObject.getDataEmissao()));
        }
        if ((entityObject.getDataPrevisao() == null))
        {
            jsonObject.put("data_previsao", JSONObject.NULL);
        }
        else
        {
            jsonObject.put("data_previsao", FuncoesUteis.fastFormatDate(entityObject.getDataPrevisao()));
        }
        if ((entityObject.getDataSaidaEntrada() == null))
        {
            jsonObject.put("data_saida_entrada", JSONObject.NULL);
        }
        else
        {
            jsonObject.put("data_saida_entrada", FuncoesUteis.fastFormatDate(entityObject.getDataSaidaEntrada()));
        }
        if ((entityObject.getDataCancelamento() == null))
        {
            jsonObject.put("data_cancelamento", JSONObject.NULL);
        }
        else
        {
            jsonObject.put("data_cancelamento", FuncoesUteis.fastFormatDate(entityObject.getDataCancelamento()));
        }
        jsonObject.put("motivo_cancelamento", entityObject.getMotivoCancelamento());
        // Float totals are widened to double by put(String, double), so 0.1f is emitted as
        // 0.10000000149011612. A NaN or infinite total makes put throw JSONException.
        jsonObject.put("total_produto", entityObject.getTotalProduto());
        jsonObject.put("total_desconto", entityObject.getTotalDesconto());
        jsonObject.put("total_acrescimo", entityObject.getTotalAcrescimo());
        jsonObject.put("total_pedido", entityObject.getTotalPedido());
        jsonObject.put("total_ipi", entityObject.getTotalIpi());
        jsonObject.put("total_subs_trib_base", entityObject.getTotalStBase());
        jsonObject.put("total_subs_trib_valor", entityObject.getTotalStValor());
        jsonObject.put("total_comissao", entityObject.getTotalComissao());
        jsonObject.put("total_frete", entityObject.getTotalFrete());
        jsonObject.put("dispesas_diversas", entityObject.getTotalDispesasDiversas());
        jsonObject.put("total_icms", entityObject.getTotalIcms());
        jsonObject.put("total_seguro", entityObject.getTotalSeguro());
        jsonObject.put("total_fcp_base", entityObject.getTotalFCPBase());
        jsonObject.put("total_fcp_valor", entityObject.getTotalFCPValor());
        jsonObject.put("total_fcp_st_base", entityObject.getTotalFCPSTBase());
        jsonObject.put("total_fcp_st_valor", entityObject.getTotalFCPSTValor());
        jsonObject.put("total_rtc_base", entityObject.getTotalRTCBase());
        jsonObject.put("total_cbs", entityObject.getTotalCBS());
        jsonObject.put("total_ibs_uf", entityObject.getTotalIBSUF());
        jsonObject.put("total_ibs_mun", entityObject.getTotalIBSMun());
        jsonObject.put("total_isel", entityObject.getTotalISEL());
        jsonObject.put("finalidade_nfe", entityObject.getFinalidadeNFEInteger());
        // The code is written as stored and may be empty; only bindToContentValues fills in a
        // missing code.
        jsonObject.put("codigo_integracao", entityObject.getCodigo_Integracao());
        jsonObject.put("gourmet_tipo", entityObject.getGourmetTiposInteger());
        jsonObject.put("fk_tabela_preco", entityObject.getTabelaPrecoInteger());
        jsonObject.put("pedido_nro_vias", entityObject.getPedidoNroVias());
        jsonObject.put("total_flex", entityObject.getTotalFlex());
        jsonObject.put("total_peso_bruto", entityObject.getTotalPesoBruto());
        jsonObject.put("total_peso_liquido", entityObject.getTotalPesoLiquido());
        // The link has no null branch, so a null link simply drops the key, as with the other text
        // fields.
        jsonObject.put("link_acompanhamento", entityObject.getLinkAcompanhamento());
        jsonObject.put("controle_itens", entityObject.getControleItens());
        return jsonObject;
    }
    
    /**
     * Copies into the entity only the keys that are present and not JSON null, and every other
     * field keeps its current value, so the method can apply a partial update to an existing
     * entity. Values are set exactly as received, with no trim, upper-case or UUID fallback.
     */
    @Override
    public void fromJson(JSONObject jsonObject, Pedido entityObject) throws Exception
    {
       // The has and isNull checks come first because the typed getters throw JSONException for a
       // missing key, and a JSON null cannot be converted to a number.
       if (jsonObject.has("_id") && !jsonObject.isNull("_id"))
       {
           // getInt also accepts numeric strings and truncates fractions, so "12" and 12.9 both
           // yield 12. A non-numeric value throws JSONException and stops the copy partway,
           // leaving the fields set before it already changed.
           entityObject.setId(jsonObject.getInt("_id"));
       }
       if (jsonObject.has("fk_tipo_pedido") && !jsonObject.isNull("fk_tipo_pedido"))
       {
           entityObject.setTipoPedidoInteger(jsonObject.getInt("fk_tipo_pedido"));
       }
       if (jsonObject.has("fk_empresa") && !jsonObject.isNull("fk_empresa"))
       {
           entityObject.setEmpresaInteger(jsonObject.getInt("fk_empresa"));
       }
       if (jsonObject.has("fk_cadastro") && !jsonObject.isNull("fk_cadastro"))
       {
           entityObject.setCadastroInteger(jsonObject.getInt("fk_cadastro"));
       }
       if (jsonObject.has("fk_transportadora") && !jsonObject.isNull("fk_transportadora"))
       {
           entityObject.setTransportadoraInteger(jsonObject.getInt("fk_transportadora"));
       }
       if (jsonObject.has("fk_vendedor") && !jsonObject.isNull("fk_vendedor"))
       {
           entityObject.setVendedorInteger(jsonObject.getInt("fk_vendedor"));
       }
       if (jsonObject.has("fk_vendedor_externo") && !jsonObject.isNull("fk_vendedor_externo"))
       {
           entityObject.setVendedorExternoInteger(jsonObject.getInt("fk_vendedor_externo"));
       }
       if (jsonObject.has("fk_usuario_ped") && !jsonObject.isNull("fk_usuario_ped"))
       {
           entityObject.setSysUsuarioInteger(jsonObject.getInt("fk_usuario_ped"));
       }
       if (jsonObject.has("fk_ultimo_usuario_edicao") && !jsonObject.isNull("fk_ultimo_usuario_edicao"))
       {
           entityObject.setSysUltimoUsuarioEdicaoInteger(jsonObject.getInt("fk_ultimo_usuario_edicao"));
       }
       if (jsonObject.has("fk_usuario_ped_cancelamento") && !jsonObject.isNull("fk_usuario_ped_cancelamento"))
       {
           entityObject.setSysUsuarioCancelamentoInteger(jsonObject.getInt("fk_usuario_ped_cancelamento"));
       }
       if (jsonObject.has("fk_cadastro_endereco") && !jsonObject.isNull("fk_cadastro_endereco"))
       {
           entityObject.setEnderecoEntregaInteger(jsonObject.getInt("fk_cadastro_endereco"));
       }
       if (jsonObject.has("fk_sys_controle_entrega_tipo") && !jsonObject.isNull("fk_sys_controle_entrega_tipo"))
       {
           entityObject.setTipoEntregaInteger(jsonObject.getInt("fk_sys_controle_entrega_tipo"));
       }
       if (jsonObject.has("fk_fatura_prazo") && !jsonObject.isNull("fk_fatura_prazo"))
       {
           entityObject.setFaturaPrazoInteger(jsonObject.getInt("fk_fatura_prazo"));
       }
       // Text keys need the isNull test as well: Android's org.json getString turns a JSON null
       // into the text "null", which would otherwise be stored as the value.
       if (jsonObject.has("nro_ficha") && !jsonObject.isNull("nro_ficha"))
       {
           entityObject.setNroFicha(jsonObject.getString("nro_ficha"));
       }
       if (jsonObject.has("nro_pedido") && !jsonObject.isNull("nro_pedido"))
       {
           entityObject.setNroPedido(jsonObject.getString("nro_pedido"));
       }
       if (jsonObject.has("seu_nro_pedido") && !jsonObject.isNull("seu_nro_pedido"))
       {
           entityObject.setSeuNroPedido(jsonObject.getString("seu_nro_pedido"));
       }
       if (jsonObject.has("especie") && !jsonObject.isNull("especie"))
       {
           entityObject.setEspecie(jsonObject.getString("especie"));
       }
       if (jsonObject.has("quantidade_volume") && !jsonObject.isNull("quantidade_volume"))
       {
           entityObject.setQtdVolume(jsonObject.getInt("quantidade_volume"));
       }
       if (jsonObject.has("origem") && !jsonObject.isNull("origem"))
       {
           entityObject.setOrigemInteger(jsonObject.getInt("origem"));
       }
       if (jsonObject.has("status") && !jsonObject.isNull("status"))
       {
           entityObject.setStatusInteger(jsonObject.getInt("status"));
       }
       if (jsonObject.has("processo_status") && !jsonObject.isNull("processo_status"))
       {
           entityObject.setProcessoStatusInteger(jsonObject.getInt("processo_status"));
       }
       if (jsonObject.has("situacao") && !jsonObject.isNull("situacao"))
       {
           entityObject.setSituacaoInteger(jsonObject.getInt("situacao"));
       }
       if (jsonObject.has("frete_por_conta") && !jsonObject.isNull("frete_por_conta"))
       {
           entityObject.setFretePorContaInteger(jsonObject.getInt("frete_por_conta"));
       }
       if (jsonObject.has("prioridade_entrega") && !jsonObject.isNull("prioridade_entrega"))
       {
           entityObject.setPrioridadeInteger(jsonObject.getInt("prioridade_entrega"));
       }
       if (jsonObject.has("observacao") && !jsonObject.isNull("observacao"))
       {
           entityObject.setObservacao(jsonObject.getString("observacao"));
       }
       if (jsonObject.has("contato") && !jsonObject.isNull("contato"))
       {
           entityObject.setContato(jsonObject.getString("contato"));
       }
       if (jsonObject.has("data_emissao") && !jsonObject.isNull("data_emissao"))
       {
           // The text must be in the format fastParseDate accepts, which is the one toJson
           // produces with fastFormatDate. Unlike readFromCursor there is no Date(0) fallback
           // here, because null dates are skipped and leave the old value in place.
           entityObject.setDataEmissao(FuncoesUteis.fastParseDate(jsonObject.getString("data_emissao")));
       }
       if (jsonObject.has("data_previsao") && !jsonObject.isNull("data_previsao"))
       {
           entityObject.setDataPrevisao(FuncoesUteis.fastParseDate(jsonObject.getString("data_previsao")));
       }
       if (jsonObject.has("data_saida_entrada") && !jsonObject.isNull("data_saida_entrada"))
       {
           entityObject.setDataSaidaEntrada(FuncoesUteis.fastParseDate(jsonObject.getString("data_saida_entrada")));
       }
       if (jsonObject.has("data_cancelamento") && !jsonObject.isNull("data_cancelamento"))
       {
           entityObject.setDataCancelamento(FuncoesUteis.fastParseDate(jsonObject.getString("data_cancelamento")));
       }
       if (jsonObject.has("motivo_cancelamento") && !jsonObject.isNull("motivo_cancelamento"))
       {
           entityObject.setMotivoCancelamento(jsonObject.getString("motivo_cancelamento"));
       }
       if (jsonObject.has("total_produto") && !jsonObject.isNull("total_produto"))
       {
           // Totals are read as double and narrowed to float. For example, 0.1 becomes 0.1f, and a
           // value beyond float range such as 1e39 becomes Infinity.
           entityObject.setTotalProduto((float) jsonObject.getDouble("total_produto"));
       }
       if (jsonObject.has("total_desconto") && !jsonObject.isNull("total_desconto"))
       {
           entityObject.setTotalDesconto((float) jsonObject.getDouble("total_desconto"));
       }
       if (jsonObject.has("total_acrescimo") && !jsonObject.isNull("total_acrescimo"))
       {
           entityObject.setTotalAcrescimo((float) jsonObject.getDouble("total_acrescimo"));
       }
       if (jsonObject.has("total_pedido") && !jsonObject.isNull("total_pedido"))
       {
           entityObject.setTotalPedido((float) jsonObject.getDouble("total_pedido"));
       }
       if (jsonObject.has("total_ipi") && !jsonObject.isNull("total_ipi"))
       {
           entityObject.setTotalIpi((float) jsonObject.getDouble("total_ipi"));
       }
       if (jsonObject.has("total_subs_trib_base") && !jsonObject.isNull("total_subs_trib_base"))
       {
           entityObject.setTotalStBase((float) jsonObject.getDouble("total_subs_trib_base"));
       }
       if (jsonObject.has("total_subs_trib_valor") && !jsonObject.isNull("total_subs_trib_valor"))
       {
           entityObject.setTotalStValor((float) jsonObject.getDouble("total_subs_trib_valor"));
       }
       if (jsonObject.has("total_comissao") && !jsonObject.isNull("total_comissao"))
       {
           entityObject.setTotalComissao((float) jsonObject.getDouble("total_comissao"));
       }
       if (jsonObject.has("total_frete") && !jsonObject.isNull("total_frete"))
       {
           entityObject.setTotalFrete((float) jsonObject.getDouble("total_frete"));
       }
       if (jsonObject.has("dispesas_diversas") && !jsonObject.isNull("dispesas_diversas"))
       {
           entityObject.setTotalDispesasDiversas((float) jsonObject.getDouble("dispesas_diversas"));
       }
       if (jsonObject.has("total_icms") && !jsonObject.isNull("total_icms"))
       {
           entityObject.setTotalIcms((float) jsonObject.getDouble("total_icms"));
       }
       if (jsonObject.has("total_seguro") && !jsonObject.isNull("total_seguro"))
       {
           entityObject.setTotalSeguro((float) jsonObject.getDouble("total_seguro"));
       }
       if (jsonObject.has("total_fcp_base") && !jsonObject.isNull("total_fcp_base"))
       {
           entityObject.setTotalFCPBase((float) jsonObject.getDouble("total_fcp_base"));
       }
       if (jsonObject.has("total_fcp_valor") && !jsonObject.isNull("total_fcp_valor"))
       {
           entityObject.setTotalFCPValor((float) jsonObject.getDouble("total_fcp_valor"));
       }
       if (jsonObject.has("total_fcp_st_base") && !jsonObject.isNull("total_fcp_st_base"))
       {
           entityObject.setTotalFCPSTBase((float) jsonObject.getDouble("total_fcp_st_base"));
       }
       if (jsonObject.has("total_fcp_st_valor") && !jsonObject.isNull("total_fcp_st_valor"))
       {
           entityObject.setTotalFCPSTValor((float) jsonObject.getDouble("total_fcp_st_valor"));
       }
       if (jsonObject.has("total_rtc_base") && !jsonObject.isNull("total_rtc_base"))
       {
           entityObject.setTotalRTCBase((float) jsonObject.getDouble("total_rtc_base"));
       }
       if (jsonObject.has("total_cbs") && !jsonObject.isNull("total_cbs"))
       {
           entityObject.setTotalCBS((float) jsonObject.getDouble("total_cbs"));
       }
       if (jsonObject.has("total_ibs_uf") && !jsonObject.isNull("total_ibs_uf"))
       {
           entityObject.setTotalIBSUF((float) jsonObject.getDouble("total_ibs_uf"));
       }
       if (jsonObject.has("total_ibs_mun") && !jsonObject.isNull("total_ibs_mun"))
       {
           entityObject.setTotalIBSMun((float) jsonObject.getDouble("total_ibs_mun"));
       }
       if (jsonObject.has("total_isel") && !jsonObject.isNull("total_isel"))
       {
           entityObject.setTotalISEL((float) jsonObject.getDouble("total_isel"));
       }
       if (jsonObject.has("finalidade_nfe") && !jsonObject.isNull("finalidade_nfe"))
       {
           entityObject.setFinalidadeNFEInteger(jsonObject.getInt("finalidade_nfe"));
       }
       // An empty code is stored as received; a replacement is generated only when the entity is
       // next passed to bindToContentValues.
       if (jsonObject.has("codigo_integracao") && !jsonObject.isNull("codigo_integracao"))
       {
           entityObject.setCodigo_Integracao(jsonObject.getString("codigo_integracao"));
       }
       if (jsonObject.has("gourmet_tipo") && !jsonObject.isNull("gourmet_tipo"))
       {
           entityObject.setGourmetTiposInteger(jsonObject.getInt("gourmet_tipo"));
       }
       if (jsonObject.has("fk_tabela_preco") && !jsonObject.isNull("fk_tabela_preco"))
       {
           entityObject.setTabelaPrecoInteger(jsonObject.getInt("fk_tabela_preco"));
       }
       if (jsonObject.has("pedido_nro_vias") && !jsonObject.isNull("pedido_nro_vias"))
       {
           entityObject.setPedidoNroVias(jsonObject.getInt("pedido_nro_vias"));
       }
       if (jsonObject.has("total_flex") && !jsonObject.isNull("total_flex"))
       {
           entityObject.setTotalFlex((float) jsonObject.getDouble("total_flex"));
       }
       if (jsonObject.has("total_peso_bruto") && !jsonObject.isNull("total_peso_bruto"))
       {
           entityObject.setTotalPesoBruto((float) jsonObject.getDouble("total_peso_bruto"));
       }
       if (jsonObject.has("total_peso_liquido") && !jsonObject.isNull("total_peso_liquido"))
       {
           entityObject.setTotalPesoLiquido((float) jsonObject.getDouble("total_peso_liquido"));
       }
       if (jsonObject.has("link_acompanhamento") && !jsonObject.isNull("link_acompanhamento"))
       {
           entityObject.SetLinkAcompanhamento(jsonObject.getString("link_acompanhamento"));
       }
       // This is the last key copied. As in every block, a type mismatch here throws only after
       // all the earlier fields have already been updated.
       if (jsonObject.has("controle_itens") && !jsonObject.isNull("controle_itens"))
       {
           entityObject.setControleItens(jsonObject.getInt("controle_itens"));
       }
    }
}
