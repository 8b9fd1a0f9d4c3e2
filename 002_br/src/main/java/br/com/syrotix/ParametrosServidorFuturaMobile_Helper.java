/*
 * Maps one ParametrosServidorFuturaMobile settings object to and from a row of the
 * configuracao_mobile table, and also renders it as a semicolon-suffixed text dump and as a JSON
 * object that can be read back. The work is done by a stateless helper that implements the
 * ORMEntityHelper contract, and every direction uses the same column names as keys.
 * bindToContentValues and readFromCursor move data between the object and SQLite. getClassAsString
 * and toJson render it, and fromJson reads the JSON shape back. Booleans travel as "S"/"N" text in
 * the table and the dump but as real JSON booleans in JSON, so the formats are not
 * interchangeable. Readers overwrite only the fields whose column or key is present.
 */
package br.com.syrotix;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of objects, and every method works only on
 * the arguments it receives. Each setting's key appears in five places: bind, read, text dump,
 * toJson and fromJson. Adding or renaming a setting means touching all five with the same key;
 * otherwise that value no longer travels in the direction that was left out.
 */
public final class ParametrosServidorFuturaMobile_Helper implements ORMEntityHelper<ParametrosServidorFuturaMobile>  {

    // Boolean flags are stored in the table as "S" (sim) / "N" (nao)
    public void bindToContentValues(ContentValues values, ParametrosServidorFuturaMobile obj) throws Exception {
        // Copies every setting of obj into values under its column name, replacing any entry
        // already there for the same key. Integer-coded settings go in as numbers straight from
        // their getters, and flags go through the encoding noted above. The primary key _id is
        // included, so whatever id the object holds, including 0 after a reset, is put into values
        // as well.
        values.put("_id", obj.getId());
        // Foreign keys such as the default price table and the company are stored as plain
        // integers with no lookup. A 0 held by the object is written as 0, not as SQL NULL.
        values.put("fk_tabela_preco", obj.getTabelaPrecoPadraoInteger());
        values.put("fk_empresa", obj.getEmpresaInteger());
        values.put("reautenticar_usuario", obj.getReautenticar_usuario() ? "S" : "N");
        values.put("vendedor_visualiza_cliente", obj.getVendedorVisualizaClientesInteger());
        values.put("vendedor_visualiza_venda", obj.getVendedorVisualizaVendasInteger());
        values.put("fk_cliente", obj.getClienteInteger());
        values.put("fk_tipo_pedido_venda", obj.getTipoPedidoInteger());
        values.put("multi_empresa", obj.getMultiEmpresa() ? "S" : "N");
        values.put("controla_usuario", obj.getControla_usuarioInteger());
        values.put("venda_modelo_digitacao", obj.getVendaModeloDigitacaoInteger());
        values.put("venda_digita_valor", obj.getVendaValorDigita() ? "S" : "N");
        values.put("venda_digita_quantidade", obj.getVendaQuantidadeDigita() ? "S" : "N");
        values.put("conferencia_digita_quantidade", obj.getConferenciaQuantidadeDigita() ? "S" : "N");
        // Both decimal-place counts are written as raw integers without a range check.
        // readFromCursor reads them back with getInt, so a value such as 2 for casas_decimais
        // survives the round trip unchanged.
        values.put("casas_decimais", obj.getCasasDecimais());
        values.put("casas_decimais_quantidade", obj.getCasasDecimaisQuantidade());
        values.put("notificacao_sem_rede", obj.getNotificacaoSemRede() ? "S" : "N");
        values.put("calculo_estoque_venda", obj.getCalculoEstoqueVendaInteger());
        values.put("bloquear_dados_padrao", obj.getBloquearDadosPadrao() ? "S" : "N");
        values.put("origem_dados", obj.getOrigemDadosInteger());
        // The column is utiliza_aprovacao_cliente while the property is AprovacaoClientesInteger.
        // It is stored as an integer code, not as an "S"/"N" flag, even though the column name
        // reads like a yes/no option.
        values.put("utiliza_aprovacao_cliente", obj.getAprovacaoClientesInteger());
        values.put("usuario_vendedor", obj.getUsuarioVendedorInteger());
        values.put("desconto", obj.getDescontoInteger());
        values.put("produto_codigo_tipo", obj.getProdutoCodigoTiposInteger());
        values.put("preco_custo_venda", obj.getPrecoCustoVendaInteger());
        values.put("agrupamento_produto", obj.getAgrupamentoProduto() ? "S" : "N");
        values.put("tipo_venda_desconto", obj.getTipoVendaDescontoInteger());
        // pedido_baixa_utiliza is a flag, while pedido_baixa_tipo and pedido_baixa_automatica are
        // integer codes. The last one maps to TipoPedidoBaixaAutomaticaInteger, so it is stored as
        // a number and not as "S"/"N".
        values.put("pedido_baixa_utiliza", obj.getPedidoBaixaUtiliza() ? "S" : "N");
        values.put("pedido_baixa_tipo", obj.getTipoPedidoBaixaInteger());
        values.put("pedido_baixa_automatica", obj.getTipoPedidoBaixaAutomaticaInteger());
        values.put("controle_troca_operador", obj.getControleTrocaOperador() ? "S" : "N");
        values.put("controle_caixa", obj.getControleCaixa() ? "S" : "N");
        // The balanco_ajuste_auto column is filled from getAvisaItemRepetidoBalanco.
        // readFromCursor, getClassAsString, toJson and fromJson use the same pairing, so if either
        // name changes, all five places must be updated together.
        values.put("balanco_ajuste_auto", obj.getAvisaItemRepetidoBalanco() ? "S" : "N");
        values.put("avisa_item_repetido_venda", obj.getAvisaItemRepetidoVenda() ? "S" : "N");
        values.put("imprime_doc_auxiliar", obj.getImprimeDocAuxiliar() ? "S" : "N");
        values.put("utiliza_vendedor_externo", obj.getUtilizaVendedorExterno() ? "S" : "N");
        // fk_mini_impressora_layout is carried by the LayoutCompInteger property. As with the
        // other fk_ columns, the id is stored as a plain integer and nothing here checks that the
        // referenced row exists.
        values.put("fk_mini_impressora_layout", obj.getLayoutCompInteger());
        // The flex settings mix types: fk_tabela_preco_flex, limite_desconto_flex and
        // tipo_desconto_flex are integers, while utiliza_sistema_flex is an "S"/"N" flag. All of
        // them are written whether that flag is set or not.
        values.put("fk_tabela_preco_flex", obj.getTabelaPrecoFlexInteger());
        values.put("utiliza_sistema_flex", obj.getUtilizaSistemaFlex() ? "S" : "N");
        values.put("limite_desconto_flex", obj.getLimiteDescontoFlexInteger());
        values.put("tipo_desconto_flex", obj.getTipoDescontoFlexInteger());
        values.put("utiliza_cb_formatado", obj.getUtilizaCbFormatado() ? "S" : "N");
        // The six cb_ values form three ini/fim pairs (valor, peso, codigoprod), each written as
        // an integer. There is no check that an ini value is not larger than its fim value. They
        // sit next to the utiliza_cb_formatado flag and are written whether that flag is set or
        // not.
        values.put("cb_valor_ini", obj.getCbValorIni());
        values.put("cb_valor_fim", obj.getCbValorFim());
        values.put("cb_peso_ini", obj.getCbPesoIni());
        values.put("cb_peso_fim", obj.getCbPesoFim());
        values.put("cb_codigoprod_ini", obj.getCbCodigoProdIni());
        values.put("cb_codigoprod_fim", obj.getCbCodigoProdFim());
        values.put("utiliza_codigo_caixa", obj.getUtilizaProdutoCodigoCaixa() ? "S" : "N");
        // The trava_, meia_caixa and lista settings are integer codes copied as-is. Their meaning
        // is not interpreted here, so any int the entity holds ends up in the column.
        values.put("trava_qtde_minima_venda", obj.getTravaQtdMinimaVendaInteger());
        values.put("trava_qtde_maxima_venda", obj.getTravaQtdMaximaVendaInteger());
        values.put("trava_valor_minimo_venda", obj.getTravaValorMinimoVendaInteger());
        values.put("permite_meia_caixa", obj.getPermiteMeiaCaixaInteger());
        values.put("tipo_lista_padrao", obj.getTipoListaPadraoInteger());
        values.put("ordem_lista", obj.getOrdemListaPadraoInteger());
        values.put("cpf_cnpj_nulo", obj.getCpfCnpjNulo() ? "S" : "N");
        values.put("valida_vendedor", obj.getValidaVendedor() ? "S" : "N");
        values.put("valida_vendedor_externo", obj.getValidaVendedorExterno() ? "S" : "N");
        // Column vendedor_modulo_utiliza maps to the UtilizaVendedorPorItem property, and the same
        // pairing is repeated in every other method of this helper.
        values.put("vendedor_modulo_utiliza", obj.getUtilizaVendedorPorItem() ? "S" : "N");
        values.put("utiliza_autenticacao_local", obj.getUtilizaAutenticacaoLocal() ? "S" : "N");
        // The local user name is stored normalized: trimmed, then upper-cased with the default
        // locale, so " abc1 " is written as "ABC1". A null value skips normalization and is put as
        // null, so the column receives NULL rather than an empty string.
        String autenticacaoLocalUsuario = obj.getAutenticacaoLocalUsuario();
        values.put("autenticacao_local_usuario", autenticacaoLocalUsuario != null ? autenticacaoLocalUsuario.trim().toUpperCase() : autenticacaoLocalUsuario);
        // The password gets the same trim and upper-case step, so "  Xy9 " is stored as "XY9". Two
        // inputs that differ only in letter case or surrounding spaces end up identical in the
        // table. Nothing on the read side reverses this: readFromCursor hands back the stored
        // upper-case form.
        String autenticacaoLocalSenha = obj.getAutenticacaoLocalSenha();
        values.put("autenticacao_local_senha", autenticacaoLocalSenha != null ? autenticacaoLocalSenha.trim().toUpperCase() : autenticacaoLocalSenha);
        // These last integer codes are copied as-is like the others, and no value range is
        // enforced for modo_operacao or the two settings before it.
        values.put("controla_processo_venda", obj.getControlaProcessoVendaInteger());
        values.put("lancar_itens_kit", obj.getLancaItensKitInteger());
        values.put("modo_operacao", obj.getModoOperacaoInteger());
        // The final flag ends the mapping. A setting added to the entity later is not persisted
        // until a put for it is added here and a matching read is added in readFromCursor.
        values.put("lembrar_escolha_operacao", obj.getLembrarEscolhaOperacao() ? "S" : "N");
    }

    /**
     * Fills obj from the cursor's current row, so the caller must already have moved the cursor
     * onto a row. With resetFKs false, each column is looked up by name and applied only if
     * present. With resetFKs true, the cursor is not read at all and obj is reset to zero values
     * instead. Exceptions from the cursor, such as reading while it is not on a row, propagate
     * through the throws clause.
     */
    public void readFromCursor(Cursor cursor, ParametrosServidorFuturaMobile obj, boolean resetFKs) throws Exception {
        // This branch clears every field, not only the foreign keys: ints become 0, flags false
        // and the two authentication strings "". The cursor argument is not touched, so it does
        // not need to be positioned when resetFKs is true.
        if (resetFKs) {
            // The id goes to 0 like every other field, so a later bindToContentValues on this
            // object would put 0 as the _id value.
            obj.setId(0);
            obj.setTabelaPrecoPadraoInteger(0);
            obj.setEmpresaInteger(0);
            obj.setReautenticar_usuario(false);
            obj.setVendedorVisualizaClientesInteger(0);
            obj.setVendedorVisualizaVendasInteger(0);
            obj.setClienteInteger(0);
            obj.setTipoPedidoInteger(0);
            obj.setMultiEmpresa(false);
            obj.setControla_usuarioInteger(0);
            obj.setVendaModeloDigitacaoInteger(0);
            obj.setVendaValorDigita(false);
            obj.setVendaQuantidadeDigita(false);
            obj.setConferenciaQuantidadeDigita(false);
            obj.setCasasDecimais(0);
            obj.setCasasDecimaisQuantidade(0);
            obj.setNotificacaoSemRede(false);
            obj.setCalculoEstoqueVendaInteger(0);
            obj.setBloquearDadosPadrao(false);
            obj.setOrigemDadosInteger(0);
            obj.setAprovacaoClientesInteger(0);
            obj.setUsuarioVendedorInteger(0);
            obj.setDescontoInteger(0);
            obj.setProdutoCodigoTiposInteger(0);
            obj.setPrecoCustoVendaInteger(0);
            obj.setAgrupamentoProduto(false);
            obj.setTipoVendaDescontoInteger(0);
            obj.setPedidoBaixaUtiliza(false);
            obj.setTipoPedidoBaixaInteger(0);
            obj.setTipoPedidoBaixaAutomaticaInteger(0);
            obj.setControleTrocaOperador(false);
            obj.setControleCaixa(false);
            obj.setAvisaItemRepetidoBalanco(false);
            obj.setAvisaItemRepetidoVenda(false);
            obj.setImprimeDocAuxiliar(false);
            obj.setUtilizaVendedorExterno(false);
            obj.setLayoutCompInteger(0);
            obj.setTabelaPrecoFlexInteger(0);
            obj.setUtilizaSistemaFlex(false);
            obj.setLimiteDescontoFlexInteger(0);
            obj.setTipoDescontoFlexInteger(0);
            obj.setUtilizaCbFormatado(false);
            obj.setCbValorIni(0);
            obj.setCbValorFim(0);
            obj.setCbPesoIni(0);
            obj.setCbPesoFim(0);
            obj.setCbCodigoProdIni(0);
            obj.setCbCodigoProdFim(0);
            obj.setUtilizaProdutoCodigoCaixa(false);
            obj.setTravaQtdMinimaVendaInteger(0);
            obj.setTravaQtdMaximaVendaInteger(0);
            obj.setTravaValorMinimoVendaInteger(0);
            obj.setPermiteMeiaCaixaInteger(0);
            obj.setTipoListaPadraoInteger(0);
            obj.setOrdemListaPadraoInteger(0);
            obj.setCpfCnpjNulo(false);
            obj.setValidaVendedor(false);
            obj.setValidaVendedorExterno(false);
            obj.setUtilizaVendedorPorItem(false);
            obj.setUtilizaAutenticacaoLocal(false);
            // The two strings are reset to "" rather than null. After a reset, bindToContentValues
            // stores "" (trimmed and upper-cased, still "") instead of NULL, and toJson emits both
            // keys with empty values instead of leaving them out.
            obj.setAutenticacaoLocalUsuario("");
            obj.setAutenticacaoLocalSenha("");
            obj.setControlaProcessoVendaInteger(0);
            obj.setLancaItensKitInteger(0);
            obj.setModoOperacaoInteger(0);
            obj.setLembrarEscolhaOperacao(false);
        } else {

            // Every column is fetched with the same pattern. getColumnIndex returns -1 when the
            // cursor has no column of that name, and the setter is then skipped, so the field
            // keeps whatever value obj already held. For example, a query selecting only _id and
            // fk_empresa updates just those two fields. Columns are matched by name, so their
            // order in the result set does not matter.
            int index_id = cursor.getColumnIndex("_id");
            if (index_id != -1) {
                obj.setId(cursor.getInt(index_id));
            }

            int index_tabelaPreco = cursor.getColumnIndex("fk_tabela_preco");
            if (index_tabelaPreco != -1) {
                obj.setTabelaPrecoPadraoInteger(cursor.getInt(index_tabelaPreco));
            }

            int index_empresa = cursor.getColumnIndex("fk_empresa");
            if (index_empresa != -1) {
                obj.setEmpresaInteger(cursor.getInt(index_empresa));
            }

            // Flags are decoded case-insensitively: "S" and "s" become true, while "N", "", any
            // other text such as "Y", and a null string all become false. An absent column, by
            // contrast, leaves the previous value in place.
            int index_reautenticar_usuario = cursor.getColumnIndex("reautenticar_usuario");
            if (index_reautenticar_usuario != -1) {
                // The null test comes first so that equalsIgnoreCase is never called on null. When
                // getString yields null, the flag becomes false instead of the call throwing.
                String valueCursor = cursor.getString(index_reautenticar_usuario);
                obj.setReautenticar_usuario(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_vendedor_visualiza_cliente = cursor.getColumnIndex("vendedor_visualiza_cliente");
            if (index_vendedor_visualiza_cliente != -1) {
                obj.setVendedorVisualizaClientesInteger(cursor.getInt(index_vendedor_visualiza_cliente));
            }

            int index_vendedor_visualiza_venda = cursor.getColumnIndex("vendedor_visualiza_venda");
            if (index_vendedor_visualiza_venda != -1) {
                obj.setVendedorVisualizaVendasInteger(cursor.getInt(index_vendedor_visualiza_venda));
            }

            int index_cliente = cursor.getColumnIndex("fk_cliente");
            if (index_cliente != -1) {
                obj.setClienteInteger(cursor.getInt(index_cliente));
            }

            int index_tipo_pedido = cursor.getColumnIndex("fk_tipo_pedido_venda");
            if (index_tipo_pedido != -1) {
                obj.setTipoPedidoInteger(cursor.getInt(index_tipo_pedido));
            }

            int index_multi_empresa = cursor.getColumnIndex("multi_empresa");
            if (index_multi_empresa != -1) {
                String valueCursor = cursor.getString(index_multi_empresa);
                obj.setMultiEmpresa(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_controla_usuario = cursor.getColumnIndex("controla_usuario");
            if (index_controla_usuario != -1) {
                obj.setControla_usuarioInteger(cursor.getInt(index_controla_usuario));
            }

            int index_venda_modelo_digitacao = cursor.getColumnIndex("venda_modelo_digitacao");
            if (index_venda_modelo_digitacao != -1) {
                obj.setVendaModeloDigitacaoInteger(cursor.getInt(index_venda_modelo_digitacao));
            }

            int index_venda_valor = cursor.getColumnIndex("venda_digita_valor");
            if (index_venda_valor != -1) {
                String valueCursor = cursor.getString(index_venda_valor);
                obj.setVendaValorDigita(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_venda_quantidade = cursor.getColumnIndex("venda_digita_quantidade");
            if (index_venda_quantidade != -1) {
                String valueCursor = cursor.getString(index_venda_quantidade);
                obj.setVendaQuantidadeDigita(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_conferencia_quantidade = cursor.getColumnIndex("conferencia_digita_quantidade");
            if (index_conferencia_quantidade != -1) {
                String valueCursor = cursor.getString(index_conferencia_quantidade);
                obj.setConferenciaQuantidadeDigita(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            // casas_decimais and casas_decimais_quantidade are read as ints with no bounds check,
            // matching how bindToContentValues writes them.
            int index_casas_decimais = cursor.getColumnIndex("casas_decimais");
            if (index_casas_decimais != -1) {
                obj.setCasasDecimais(cursor.getInt(index_casas_decimais));
            }

            int index_casas_decimais_quantidade = cursor.getColumnIndex("casas_decimais_quantidade");
            if (index_casas_decimais_quantidade != -1) {
                obj.setCasasDecimaisQuantidade(cursor.getInt(index_casas_decimais_quantidade));
            }

            int index_notificacao_sem_rede = cursor.getColumnIndex("notificacao_sem_rede");
            if (index_notificacao_sem_rede != -1) {
                String valueCursor = cursor.getString(index_notificacao_sem_rede);
                obj.setNotificacaoSemRede(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_calculo_estoque_venda = cursor.getColumnIndex("calculo_estoque_venda");
            if (index_calculo_estoque_venda != -1) {
                obj.setCalculoEstoqueVendaInteger(cursor.getInt(index_calculo_estoque_venda));
            }

            int index_bloquear_dados_padrao = cursor.getColumnIndex("bloquear_dados_padrao");
            if (index_bloquear_dados_padrao != -1) {
                String valueCursor = cursor.getString(index_bloquear_dados_padrao);
                obj.setBloquearDadosPadrao(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_origem_dados = cursor.getColumnIndex("origem_dados");
            if (index_origem_dados != -1) {
                obj.setOrigemDadosInteger(cursor.getInt(index_origem_dados));
            }

            // The integer code in utiliza_aprovacao_cliente goes to AprovacaoClientesInteger,
            // mirroring the numeric write. It is not decoded as an "S"/"N" flag.
            int index_aprovacao_clientes = cursor.getColumnIndex("utiliza_aprovacao_cliente");
            if (index_aprovacao_clientes != -1) {
                obj.setAprovacaoClientesInteger(cursor.getInt(index_aprovacao_clientes));
            }

            int index_usuario_vendedor = cursor.getColumnIndex("usuario_vendedor");
            if (index_usuario_vendedor != -1) {
                obj.setUsuarioVendedorInteger(cursor.getInt(index_usuario_vendedor));
            }

            int index_desconto = cursor.getColumnIndex("desconto");
            if (index_desconto != -1) {
                obj.setDescontoInteger(cursor.getInt(index_desconto));
            }

            int index_produto_codigo_tipos = cursor.getColumnIndex("produto_codigo_tipo");
            if (index_produto_codigo_tipos != -1) {
                obj.setProdutoCodigoTiposInteger(cursor.getInt(index_produto_codigo_tipos));
            }

            int index_preco_custo_venda = cursor.getColumnIndex("preco_custo_venda");
            if (index_preco_custo_venda != -1) {
                obj.setPrecoCustoVendaInteger(cursor.getInt(index_preco_custo_venda));
            }

            int index_agrupamento_produto = cursor.getColumnIndex("agrupamento_produto");
            if (index_agrupamento_produto != -1) {
                String valueCursor = cursor.getString(index_agrupamento_produto);
                obj.setAgrupamentoProduto(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_tipo_venda_desconto = cursor.getColumnIndex("tipo_venda_desconto");
            if (index_tipo_venda_desconto != -1) {
                obj.setTipoVendaDescontoInteger(cursor.getInt(index_tipo_venda_desconto));
            }

            int index_pedido_baixa_utiliza = cursor.getColumnIndex("pedido_baixa_utiliza");
            if (index_pedido_baixa_utiliza != -1) {
                String valueCursor = cursor.getString(index_pedido_baixa_utiliza);
                obj.setPedidoBaixaUtiliza(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            // pedido_baixa_tipo and pedido_baixa_automatica are read with getInt into their Tipo
            // properties, matching their numeric write. Only pedido_baixa_utiliza just above uses
            // the flag decoding.
            int index_pedido_baixa_tipo = cursor.getColumnIndex("pedido_baixa_tipo");
            if (index_pedido_baixa_tipo != -1) {
                obj.setTipoPedidoBaixaInteger(cursor.getInt(index_pedido_baixa_tipo));
            }

            int index_pedido_baixa_automatica = cursor.getColumnIndex("pedido_baixa_automatica");
            if (index_pedido_baixa_automatica != -1) {
                obj.setTipoPedidoBaixaAutomaticaInteger(cursor.getInt(index_pedido_baixa_automatica));
            }

            int index_controle_troca_operador = cursor.getColumnIndex("controle_troca_operador");
            if (index_controle_troca_operador != -1) {
                String valueCursor = cursor.getString(index_controle_troca_operador);
                obj.setControleTrocaOperador(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_controle_caixa = cursor.getColumnIndex("controle_caixa");
            if (index_controle_caixa != -1) {
                String valueCursor = cursor.getString(index_controle_caixa);
                obj.setControleCaixa(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            // As in bindToContentValues, the balanco_ajuste_auto column sets the
            // AvisaItemRepetidoBalanco property.
            int index_avisa_item_repetido_balanco = cursor.getColumnIndex("balanco_ajuste_auto");
            if (index_avisa_item_repetido_balanco != -1) {
                String valueCursor = cursor.getString(index_avisa_item_repetido_balanco);
                obj.setAvisaItemRepetidoBalanco(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_avisa_item_repetido_venda = cursor.getColumnIndex("avisa_item_repetido_venda");
            if (index_avisa_item_repetido_venda != -1) {
                String valueCursor = cursor.getString(index_avisa_item_repetido_venda);
                obj.setAvisaItemRepetidoVenda(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_imprime_doc_auxiliar = cursor.getColumnIndex("imprime_doc_auxiliar");
            if (index_imprime_doc_auxiliar != -1) {
                String valueCursor = cursor.getString(index_imprime_doc_auxiliar);
                obj.setImprimeDocAuxiliar(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_vendedor_externo = cursor.getColumnIndex("utiliza_vendedor_externo");
            if (index_vendedor_externo != -1) {
                String valueCursor = cursor.getString(index_vendedor_externo);
                obj.setUtilizaVendedorExterno(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            // fk_mini_impressora_layout feeds LayoutCompInteger, mirroring the write side.
            int index_layout_comp = cursor.getColumnIndex("fk_mini_impressora_layout");
            if (index_layout_comp != -1) {
                obj.setLayoutCompInteger(cursor.getInt(index_layout_comp));
            }

            int index_tabela_preco_flex = cursor.getColumnIndex("fk_tabela_preco_flex");
            if (index_tabela_preco_flex != -1) {
                obj.setTabelaPrecoFlexInteger(cursor.getInt(index_tabela_preco_flex));
            }

            int index_sistema_flex = cursor.getColumnIndex("utiliza_sistema_flex");
            if (index_sistema_flex != -1) {
                String valueCursor = cursor.getString(index_sistema_flex);
                obj.setUtilizaSistemaFlex(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_limite_desconto_flex = cursor.getColumnIndex("limite_desconto_flex");
            if (index_limite_desconto_flex != -1) {
                obj.setLimiteDescontoFlexInteger(cursor.getInt(index_limite_desconto_flex));
            }

            int index_tipo_desconto_flex = cursor.getColumnIndex("tipo_desconto_flex");
            if (index_tipo_desconto_flex != -1) {
                obj.setTipoDescontoFlexInteger(cursor.getInt(index_tipo_desconto_flex));
            }

            int index_utiliza_cb_formatado = cursor.getColumnIndex("utiliza_cb_formatado");
            if (index_utiliza_cb_formatado != -1) {
                String valueCursor = cursor.getString(index_utiliza_cb_formatado);
                obj.setUtilizaCbFormatado(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            // The three cb_ ini/fim pairs are read independently. A cursor may supply one end of a
            // pair and not the other, in which case only that end changes.
            int index_cb_valor_ini = cursor.getColumnIndex("cb_valor_ini");
            if (index_cb_valor_ini != -1) {
                obj.setCbValorIni(cursor.getInt(index_cb_valor_ini));
            }

            int index_cb_valor_fim = cursor.getColumnIndex("cb_valor_fim");
            if (index_cb_valor_fim != -1) {
                obj.setCbValorFim(cursor.getInt(index_cb_valor_fim));
            }

            int index_cb_peso_ini = cursor.getColumnIndex("cb_peso_ini");
            if (index_cb_peso_ini != -1) {
                obj.setCbPesoIni(cursor.getInt(index_cb_peso_ini));
            }

            int index_cb_peso_fim = cursor.getColumnIndex("cb_peso_fim");
            if (index_cb_peso_fim != -1) {
                obj.setCbPesoFim(cursor.getInt(index_cb_peso_fim));
            }

            int index_cb_codigoprod_ini = cursor.getColumnIndex("cb_codigoprod_ini");
            if (index_cb_codigoprod_ini != -1) {
                obj.setCbCodigoProdIni(cursor.getInt(index_cb_codigoprod_ini));
            }

            int index_cb_codigoprod_fim = cursor.getColumnIndex("cb_codigoprod_fim");
            if (index_cb_codigoprod_fim != -1) {
                obj.setCbCodigoProdFim(cursor.getInt(index_cb_codigoprod_fim));
            }

            int index_utiliza_codigo_caixa = cursor.getColumnIndex("utiliza_codigo_caixa");
            if (index_utiliza_codigo_caixa != -1) {
                String valueCursor = cursor.getString(index_utiliza_codigo_caixa);
                obj.setUtilizaProdutoCodigoCaixa(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_trava_qtde_minima_venda = cursor.getColumnIndex("trava_qtde_minima_venda");
            if (index_trava_qtde_minima_venda != -1) {
                obj.setTravaQtdMinimaVendaInteger(cursor.getInt(index_trava_qtde_minima_venda));
            }

            int index_trava_qtde_maxima_venda = cursor.getColumnIndex("trava_qtde_maxima_venda");
            if (index_trava_qtde_maxima_venda != -1) {
                obj.setTravaQtdMaximaVendaInteger(cursor.getInt(index_trava_qtde_maxima_venda));
            }

            int index_trava_valor_minimo_venda = cursor.getColumnIndex("trava_valor_minimo_venda");
            if (index_trava_valor_minimo_venda != -1) {
                obj.setTravaValorMinimoVendaInteger(cursor.getInt(index_trava_valor_minimo_venda));
            }

            int index_permite_meia_caixa = cursor.getColumnIndex("permite_meia_caixa");
            if (index_permite_meia_caixa != -1) {
                obj.setPermiteMeiaCaixaInteger(cursor.getInt(index_permite_meia_caixa));
            }

            int index_tipo_lista_padrao = cursor.getColumnIndex("tipo_lista_padrao");
            if (index_tipo_lista_padrao != -1) {
                obj.setTipoListaPadraoInteger(cursor.getInt(index_tipo_lista_padrao));
            }

            int index_ordem_lista = cursor.getColumnIndex("ordem_lista");
            if (index_ordem_lista != -1) {
                obj.setOrdemListaPadraoInteger(cursor.getInt(index_ordem_lista));
            }

            int index_cpf_cnpj_nulo = cursor.getColumnIndex("cpf_cnpj_nulo");
            if (index_cpf_cnpj_nulo != -1) {
                String valueCursor = cursor.getString(index_cpf_cnpj_nulo);
                obj.setCpfCnpjNulo(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_valida_vendedor = cursor.getColumnIndex("valida_vendedor");
            if (index_valida_vendedor != -1) {
                String valueCursor = cursor.getString(index_valida_vendedor);
                obj.setValidaVendedor(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_valida_vendedor_externo = cursor.getColumnIndex("valida_vendedor_externo");
            if (index_valida_vendedor_externo != -1) {
                String valueCursor = cursor.getString(index_valida_vendedor_externo);
                obj.setValidaVendedorExterno(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_vendedor_modulo_utiliza = cursor.getColumnIndex("vendedor_modulo_utiliza");
            if (index_vendedor_modulo_utiliza != -1) {
                String valueCursor = cursor.getString(index_vendedor_modulo_utiliza);
                obj.setUtilizaVendedorPorItem(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            int index_utiliza_autenticacao_local = cursor.getColumnIndex("utiliza_autenticacao_local");
            if (index_utiliza_autenticacao_local != -1) {
                String valueCursor = cursor.getString(index_utiliza_autenticacao_local);
                obj.setUtilizaAutenticacaoLocal(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }

            // The user name is read back exactly as stored, with no trim or upper-casing here.
            // Normalization happens only on the write path, so text that reached the column some
            // other way keeps its original spacing and case.
            int index_autenticacao_local_usuario = cursor.getColumnIndex("autenticacao_local_usuario");
            if (index_autenticacao_local_usuario != -1) {
                obj.setAutenticacaoLocalUsuario(cursor.getString(index_autenticacao_local_usuario));
            }

            // The password is read the same way: whatever text the column holds is assigned
            // unchanged, which is the upper-cased form when the row was written through
            // bindToContentValues.
            int index_autenticacao_local_senha = cursor.getColumnIndex("autenticacao_local_senha");
            if (index_autenticacao_local_senha != -1) {
                obj.setAutenticacaoLocalSenha(cursor.getString(index_autenticacao_local_senha));
            }
            int index_controla_processo_venda = cursor.getColumnIndex("controla_processo_venda");
            if (index_controla_processo_venda != -1) {
                obj.setControlaProcessoVendaInteger(cursor.getInt(index_controla_processo_venda));
            }
            int index_lancar_itens_kit = cursor.getColumnIndex("lancar_itens_kit");
            if (index_lancar_itens_kit != -1) {
                obj.setLancaItensKitInteger(cursor.getInt(index_lancar_itens_kit));
            }
            // modo_operacao is read as an int like the other codes, and a cursor without that
            // column leaves the current mode untouched.
            int index_modo_operacao = cursor.getColumnIndex("modo_operacao");
            if (index_modo_operacao != -1) {
                obj.setModoOperacaoInteger(cursor.getInt(index_modo_operacao));
            }

            // The last flag, decoded with the same "S"/"s" rule as the others.
            int index_lembrar_escolha_operacao = cursor.getColumnIndex("lembrar_escolha_operacao");
            if (index_lembrar_escolha_operacao != -1) {
                String valueCursor = cursor.getString(index_lembrar_escolha_operacao);
                obj.setLembrarEscolhaOperacao(valueCursor != null && valueCursor.equalsIgnoreCase("S"));
            }
        }
    }

    /**
     * The table this entity is read from and written to, and the same table that getSqlConsulta
     * selects from.
     */
    public String getTableName() {
        return "configuracao_mobile";
    }

    /**
     * Loads only rows whose tipo column is 0, so configuracao_mobile can hold other rows that this
     * query never returns. No method here writes tipo. select * returns every column, and
     * readFromCursor matches them by name, ignoring any it does not know.
     */
    public String getSqlConsulta() {
        return "select * from configuracao_mobile where tipo = 0";
    }

    /**
     * _id is the key column, matching the _id entry that bindToContentValues puts and
     * readFromCursor reads.
     */
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    /**
     * Returns the object's id as an Object, as the ORMEntityHelper signature requires. A reset
     * object yields 0.
     */
    public Object getPrimaryKeyValue(ParametrosServidorFuturaMobile obj) {
        return obj.getId();
    }

    /**
     * Stores a generated key back into obj. The long is narrowed to int, which keeps the low 32
     * bits, so 42L becomes 42 and only keys within the int range come back unchanged.
     */
    public void setPrimaryKeyValue(ParametrosServidorFuturaMobile obj, long primaryKeyValue) {
        obj.setId((int)primaryKeyValue);
    }

    /**
     * Builds a readable dump of obj by putting every setting into a fresh ContentValues as text
     * ending in ";" and returning its toString. The layout of the result is therefore whatever
     * ContentValues.toString produces, not a fixed field order. Flags use the table's "S"/"N" text
     * and numbers their decimal form, so a company id of 7 appears as "7;".
     */
    public String getClassAsString(ParametrosServidorFuturaMobile obj) throws Exception {
        ContentValues values = new ContentValues();

        // The ";" is appended to each value separately. The concatenation turns every entry into a
        // String, so, unlike bindToContentValues, no numeric types reach values here.
        values.put("_id", obj.getId() +  ";");
        values.put("fk_tabela_preco", obj.getTabelaPrecoPadraoInteger() +  ";");
        values.put("fk_empresa", obj.getEmpresaInteger() +  ";");
        // The parentheses around the conditional are required. Without them the + would bind to
        // "N" alone, and a true flag would give "S" while a false one gave "N;".
        values.put("reautenticar_usuario", (obj.getReautenticar_usuario() ? "S" : "N") + ";");
        values.put("vendedor_visualiza_cliente", obj.getVendedorVisualizaClientesInteger() +  ";");
        values.put("vendedor_visualiza_venda", obj.getVendedorVisualizaVendasInteger() +  ";");
        values.put("fk_cliente", obj.getClienteInteger() +  ";");
        values.put("fk_tipo_pedido_venda", obj.getTipoPedidoInteger() +  ";");
        values.put("multi_empresa", (obj.getMultiEmpresa() ? "S" : "N") + ";");
        values.put("controla_usuario", obj.getControla_usuarioInteger() +  ";");
        values.put("venda_modelo_digitacao", obj.getVendaModeloDigitacaoInteger() +  ";");
        values.put("venda_digita_valor", (obj.getVendaValorDigita() ? "S" : "N") + ";");
        values.put("venda_digita_quantidade", (obj.getVendaQuantidadeDigita() ? "S" : "N") + ";");
        values.put("conferencia_digita_quantidade", (obj.getConferenciaQuantidadeDigita() ? "S" : "N") + ";");
        values.put("casas_decimais", obj.getCasasDecimais() +  ";");
        values.put("casas_decimais_quantidade", obj.getCasasDecimaisQuantidade() +  ";");
        values.put("notificacao_sem_rede", (obj.getNotificacaoSemRede() ? "S" : "N") + ";");
        values.put("calculo_estoque_venda", obj.getCalculoEstoqueVendaInteger() +  ";");
        values.put("bloquear_dados_padrao", (obj.getBloquearDadosPadrao() ? "S" : "N") + ";");
        values.put("origem_dados", obj.getOrigemDadosInteger() +  ";");
        values.put("utiliza_aprovacao_cliente", obj.getAprovacaoClientesInteger() +  ";");
        values.put("usuario_vendedor", obj.getUsuarioVendedorInteger() +  ";");
        values.put("desconto", obj.getDescontoInteger() +  ";");
        values.put("produto_codigo_tipo", obj.getProdutoCodigoTiposInteger() +  ";");
        values.put("preco_custo_venda", obj.getPrecoCustoVendaInteger() +  ";");
        values.put("agrupamento_produto", (obj.getAgrupamentoProduto() ? "S" : "N") + ";");
        values.put("tipo_venda_desconto", obj.getTipoVendaDescontoInteger() +  ";");
        values.put("pedido_baixa_utiliza", (obj.getPedidoBaixaUtiliza() ? "S" : "N") + ";");
        values.put("pedido_baixa_tipo", obj.getTipoPedidoBaixaInteger() +  ";");
        values.put("pedido_baixa_automatica", obj.getTipoPedidoBaixaAutomaticaInteger() +  ";");
        values.put("controle_troca_operador", (obj.getControleTrocaOperador() ? "S" : "N") + ";");
        values.put("controle_caixa", (obj.getControleCaixa() ? "S" : "N") + ";");
        values.put("balanco_ajuste_auto", (obj.getAvisaItemRepetidoBalanco() ? "S" : "N") + ";");
        values.put("avisa_item_repetido_venda", (obj.getAvisaItemRepetidoVenda() ? "S" : "N") + ";");
        values.put("imprime_doc_auxiliar", (obj.getImprimeDocAuxiliar() ? "S" : "N") + ";");
        values.put("utiliza_vendedor_externo", (obj.getUtilizaVendedorExterno() ? "S" : "N") + ";");
        values.put("fk_mini_impressora_layout", obj.getLayoutCompInteger() +  ";");
        values.put("fk_tabela_preco_flex", obj.getTabelaPrecoFlexInteger() +  ";");
        values.put("utiliza_sistema_flex", (obj.getUtilizaSistemaFlex() ? "S" : "N") + ";");
        values.put("limite_desconto_flex", obj.getLimiteDescontoFlexInteger() +  ";");
        values.put("tipo_desconto_flex", obj.getTipoDescontoFlexInteger() +  ";");
        values.put("utiliza_cb_formatado", (obj.getUtilizaCbFormatado() ? "S" : "N") + ";");
        values.put("cb_valor_ini", obj.getCbValorIni() +  ";");
        values.put("cb_valor_fim", obj.getCbValorFim() +  ";");
        values.put("cb_peso_ini", obj.getCbPesoIni() +  ";");
        values.put("cb_peso_fim", obj.getCbPesoFim() +  ";");
        values.put("cb_codigoprod_ini", obj.getCbCodigoProdIni() +  ";");
        values.put("cb_codigoprod_fim", obj.getCbCodigoProdFim() +  ";");
        values.put("utiliza_codigo_caixa", (obj.getUtilizaProdutoCodigoCaixa() ? "S" : "N") + ";");
        values.put("trava_qtde_minima_venda", obj.getTravaQtdMinimaVendaInteger() +  ";");
        values.put("trava_qtde_maxima_venda", obj.getTravaQtdMaximaVendaInteger() +  ";");
        values.put("trava_valor_minimo_venda", obj.getTravaValorMinimoVendaInteger() +  ";");
        values.put("permite_meia_caixa", obj.getPermiteMeiaCaixaInteger() +  ";");
        values.put("tipo_lista_padrao", obj.getTipoListaPadraoInteger() +  ";");
        values.put("ordem_lista", obj.getOrdemListaPadraoInteger() +  ";");
        values.put("cpf_cnpj_nulo", (obj.getCpfCnpjNulo() ? "S" : "N") + ";");
        values.put("valida_vendedor", (obj.getValidaVendedor() ? "S" : "N") + ";");
        values.put("valida_vendedor_externo", (obj.getValidaVendedorExterno() ? "S" : "N") + ";");
        values.put("vendedor_modulo_utiliza", (obj.getUtilizaVendedorPorItem() ? "S" : "N") + ";");

        values.put("utiliza_autenticacao_local", (obj.getUtilizaAutenticacaoLocal() ? "S" : "N") + ";");

        // A null user name leaves the key out of the dump entirely, whereas bindToContentValues
        // puts a null for it. A non-null one is trimmed and upper-cased as on the write path, so "
        // abc " shows as "ABC;".
        String autenticacaoLocalUsuario = obj.getAutenticacaoLocalUsuario();
        if (autenticacaoLocalUsuario != null) {
            values.put("autenticacao_local_usuario", autenticacaoLocalUsuario.trim().toUpperCase() + ";");
        }

        // The password follows the same rule: absent when null, otherwise normalized and suffixed,
        // so "x1 " becomes "X1;".
        String autenticacaoLocalSenha = obj.getAutenticacaoLocalSenha();
        if (autenticacaoLocalSenha != null) {
            values.put("autenticacao_local_senha", autenticacaoLocalSenha.trim().toUpperCase() + ";");
        }

        values.put("controla_processo_venda", obj.getControlaProcessoVendaInteger() + ";");
        values.put("lancar_itens_kit", obj.getLancaItensKitInteger() + ";");

        values.put("modo_operacao", obj.getModoOperacaoInteger() + ";");

        values.put("lembrar_escolha_operacao", (obj.getLembrarEscolhaOperacao() ? "S" : "N") + ";");
        // Only the string form leaves this method; the ContentValues built here is discarded and
        // never written to the database.
        return values.toString();
    }

    /**
     * Builds a JSON object whose keys are the column names. Unlike the table encoding, flags are
     * written as JSON true/false rather than "S"/"N", and integer codes as JSON numbers. This is
     * the shape fromJson reads, so toJson followed by fromJson on another object copies every
     * setting whose value is not null.
     */
    public JSONObject toJson(ParametrosServidorFuturaMobile obj) throws Exception {
        JSONObject json = new JSONObject();

        // _id is included, so fromJson on the result also copies the id into the target object.
        json.put("_id" ,obj.getId());
        json.put("fk_tabela_preco" ,obj.getTabelaPrecoPadraoInteger());
        json.put("fk_empresa" ,obj.getEmpresaInteger());
        // Flags go in as booleans. fromJson reads them with getBoolean, which would reject the
        // "S"/"N" text used in the table.
        json.put("reautenticar_usuario" ,obj.getReautenticar_usuario());
        json.put("vendedor_visualiza_cliente" ,obj.getVendedorVisualizaClientesInteger());
        json.put("vendedor_visualiza_venda" ,obj.getVendedorVisualizaVendasInteger());
        json.put("fk_cliente" ,obj.getClienteInteger());
        json.put("fk_tipo_pedido_venda" ,obj.getTipoPedidoInteger());
        json.put("multi_empresa" ,obj.getMultiEmpresa());
        json.put("controla_usuario" ,obj.getControla_usuarioInteger());
        json.put("venda_modelo_digitacao" ,obj.getVendaModeloDigitacaoInteger());
        json.put("venda_digita_valor" ,obj.getVendaValorDigita());
        json.put("venda_digita_quantidade" ,obj.getVendaQuantidadeDigita());
        json.put("conferencia_digita_quantidade" ,obj.getConferenciaQuantidadeDigita());
        json.put("casas_decimais" ,obj.getCasasDecimais());
        json.put("casas_decimais_quantidade" ,obj.getCasasDecimaisQuantidade());
        json.put("notificacao_sem_rede" ,obj.getNotificacaoSemRede());
        json.put("calculo_estoque_venda" ,obj.getCalculoEstoqueVendaInteger());
        json.put("bloquear_dados_padrao" ,obj.getBloquearDadosPadrao());
        json.put("origem_dados" ,obj.getOrigemDadosInteger());
        json.put("utiliza_aprovacao_cliente" ,obj.getAprovacaoClientesInteger());
        json.put("usuario_vendedor" ,obj.getUsuarioVendedorInteger());
        json.put("desconto" ,obj.getDescontoInteger());
        json.put("produto_codigo_tipo" ,obj.getProdutoCodigoTiposInteger());
        json.put("preco_custo_venda" ,obj.getPrecoCustoVendaInteger());
        json.put("agrupamento_produto" ,obj.getAgrupamentoProduto());
        json.put("tipo_venda_desconto" ,obj.getTipoVendaDescontoInteger());
        json.put("pedido_baixa_utiliza" ,obj.getPedidoBaixaUtiliza());
        json.put("pedido_baixa_tipo" ,obj.getTipoPedidoBaixaInteger());
        json.put("pedido_baixa_automatica" ,obj.getTipoPedidoBaixaAutomaticaInteger());
        json.put("controle_troca_operador" ,obj.getControleTrocaOperador());
        json.put("controle_caixa" ,obj.getControleCaixa());
        json.put("balanco_ajuste_auto" ,obj.getAvisaItemRepetidoBalanco());
        json.put("avisa_item_repetido_venda" ,obj.getAvisaItemRepetidoVenda());
        json.put("imprime_doc_auxiliar" ,obj.getImprimeDocAuxiliar());
        json.put("utiliza_vendedor_externo" ,obj.getUtilizaVendedorExterno());
        json.put("fk_mini_impressora_layout" ,obj.getLayoutCompInteger());
        json.put("fk_tabela_preco_flex" ,obj.getTabelaPrecoFlexInteger());
        json.put("utiliza_sistema_flex" ,obj.getUtilizaSistemaFlex());
        json.put("limite_desconto_flex" ,obj.getLimiteDescontoFlexInteger());
        json.put("tipo_desconto_flex" ,obj.getTipoDescontoFlexInteger());
        json.put("utiliza_cb_formatado" ,obj.getUtilizaCbFormatado());
        json.put("cb_valor_ini" ,obj.getCbValorIni());
        json.put("cb_valor_fim" ,obj.getCbValorFim());
        json.put("cb_peso_ini" ,obj.getCbPesoIni());
        json.put("cb_peso_fim" ,obj.getCbPesoFim());
        json.put("cb_codigoprod_ini" ,obj.getCbCodigoProdIni());
        json.put("cb_codigoprod_fim" ,obj.getCbCodigoProdFim());
        json.put("utiliza_codigo_caixa" ,obj.getUtilizaProdutoCodigoCaixa());
        json.put("trava_qtde_minima_venda" ,obj.getTravaQtdMinimaVendaInteger());
        json.put("trava_qtde_maxima_venda" ,obj.getTravaQtdMaximaVendaInteger());
        json.put("trava_valor_minimo_venda" ,obj.getTravaValorMinimoVendaInteger());
        json.put("permite_meia_caixa" ,obj.getPermiteMeiaCaixaInteger());
        json.put("tipo_lista_padrao" ,obj.getTipoListaPadraoInteger());
        json.put("ordem_lista" ,obj.getOrdemListaPadraoInteger());
        json.put("cpf_cnpj_nulo" ,obj.getCpfCnpjNulo());
        json.put("valida_vendedor" ,obj.getValidaVendedor());
        json.put("valida_vendedor_externo" ,obj.getValidaVendedorExterno());
        json.put("vendedor_modulo_utiliza" ,obj.getUtilizaVendedorPorItem());
        json.put("utiliza_autenticacao_local" ,obj.getUtilizaAutenticacaoLocal());
        // JSONObject.put with a null value removes the key instead of storing JSON null, so a null
        // user name or password is simply absent from the output. Both strings are emitted as obj
        // holds them, without the trim and upper-casing that the table write applies.
        json.put("autenticacao_local_usuario" ,obj.getAutenticacaoLocalUsuario());
        json.put("autenticacao_local_senha" ,obj.getAutenticacaoLocalSenha());
        json.put("controla_processo_venda" ,obj.getControlaProcessoVendaInteger());
        json.put("lancar_itens_kit" ,obj.getLancaItensKitInteger());
        json.put("modo_operacao" ,obj.getModoOperacaoInteger());
        json.put("lembrar_escolha_operacao" ,obj.getLembrarEscolhaOperacao());

        // A new object is built on each call; nothing is cached between calls.
        return json;
    }

    /**
     * Merges json into obj: only keys that exist and are not JSON null are applied, and every
     * other field keeps its current value, so a partial object updates just the settings it lists.
     * A value of the wrong kind makes its getter throw a JSONException, which leaves obj partly
     * updated because the keys before it have already been applied.
     */
    public void fromJson(JSONObject json, ParametrosServidorFuturaMobile obj) throws Exception {

        // Each key is checked with both has and isNull because getInt and getBoolean throw on an
        // absent key or on JSON null. The pair turns both cases into "leave the field alone".
        if (json.has("_id") && !json.isNull("_id")) obj.setId(json.getInt("_id"));
        if (json.has("fk_tabela_preco") && !json.isNull("fk_tabela_preco")) obj.setTabelaPrecoPadraoInteger(json.getInt("fk_tabela_preco"));
        if (json.has("fk_empresa") && !json.isNull("fk_empresa")) obj.setEmpresaInteger(json.getInt("fk_empresa"));
        // getBoolean accepts a JSON true/false or the strings "true"/"false" in any letter case. A
        // table-style "S" or "N" is not accepted and throws.
        if (json.has("reautenticar_usuario") && !json.isNull("reautenticar_usuario")) obj.setReautenticar_usuario(json.getBoolean("reautenticar_usuario"));
        if (json.has("vendedor_visualiza_cliente") && !json.isNull("vendedor_visualiza_cliente")) obj.setVendedorVisualizaClientesInteger(json.getInt("vendedor_visualiza_cliente"));
        if (json.has("vendedor_visualiza_venda") && !json.isNull("vendedor_visualiza_venda")) obj.setVendedorVisualizaVendasInteger(json.getInt("vendedor_visualiza_venda"));
        if (json.has("fk_cliente") && !json.isNull("fk_cliente")) obj.setClienteInteger(json.getInt("fk_cliente"));
        if (json.has("fk_tipo_pedido_venda") && !json.isNull("fk_tipo_pedido_venda")) obj.setTipoPedidoInteger(json.getInt("fk_tipo_pedido_venda"));
        if (json.has("multi_empresa") && !json.isNull("multi_empresa")) obj.setMultiEmpresa(json.getBoolean("multi_empresa"));
        if (json.has("controla_usuario") && !json.isNull("controla_usuario")) obj.setControla_usuarioInteger(json.getInt("controla_usuario"));
        if (json.has("venda_modelo_digitacao") && !json.isNull("venda_modelo_digitacao")) obj.setVendaModeloDigitacaoInteger(json.getInt("venda_modelo_digitacao"));
        if (json.has("venda_digita_valor") && !json.isNull("venda_digita_valor")) obj.setVendaValorDigita(json.getBoolean("venda_digita_valor"));
        if (json.has("venda_digita_quantidade") && !json.isNull("venda_digita_quantidade")) obj.setVendaQuantidadeDigita(json.getBoolean("venda_digita_quantidade"));
        if (json.has("conferencia_digita_quantidade") && !json.isNull("conferencia_digita_quantidade")) obj.setConferenciaQuantidadeDigita(json.getBoolean("conferencia_digita_quantidade"));
        // getInt takes any JSON number or numeric string and converts it to int by dropping the
        // fraction, so a value of 2.7 for casas_decimais becomes 2.
        if (json.has("casas_decimais") && !json.isNull("casas_decimais")) obj.setCasasDecimais(json.getInt("casas_decimais"));
        if (json.has("casas_decimais_quantidade") && !json.isNull("casas_decimais_quantidade")) obj.setCasasDecimaisQuantidade(json.getInt("casas_decimais_quantidade"));
        if (json.has("notificacao_sem_rede") && !json.isNull("notificacao_sem_rede")) obj.setNotificacaoSemRede(json.getBoolean("notificacao_sem_rede"));
        if (json.has("calculo_estoque_venda") && !json.isNull("calculo_estoque_venda")) obj.setCalculoEstoqueVendaInteger(json.getInt("calculo_estoque_venda"));
        if (json.has("bloquear_dados_padrao") && !json.isNull("bloquear_dados_padrao")) obj.setBloquearDadosPadrao(json.getBoolean("bloquear_dados_padrao"));
        if (json.has("origem_dados") && !json.isNull("origem_dados")) obj.setOrigemDadosInteger(json.getInt("origem_dados"));
        if (json.has("utiliza_aprovacao_cliente") && !json.isNull("utiliza_aprovacao_cliente")) obj.setAprovacaoClientesInteger(json.getInt("utiliza_aprovacao_cliente"));
        if (json.has("usuario_vendedor") && !json.isNull("usuario_vendedor")) obj.setUsuarioVendedorInteger(json.getInt("usuario_vendedor"));
        if (json.has("desconto") && !json.isNull("desconto")) obj.setDescontoInteger(json.getInt("desconto"));
        if (json.has("produto_codigo_tipo") && !json.isNull("produto_codigo_tipo")) obj.setProdutoCodigoTiposInteger(json.getInt("produto_codigo_tipo"));
        if (json.has("preco_custo_venda") && !json.isNull("preco_custo_venda")) obj.setPrecoCustoVendaInteger(json.getInt("preco_custo_venda"));
        if (json.has("agrupamento_produto") && !json.isNull("agrupamento_produto")) obj.setAgrupamentoProduto(json.getBoolean("agrupamento_produto"));
        if (json.has("tipo_venda_desconto") && !json.isNull("tipo_venda_desconto")) obj.setTipoVendaDescontoInteger(json.getInt("tipo_venda_desconto"));
        if (json.has("pedido_baixa_utiliza") && !json.isNull("pedido_baixa_utiliza")) obj.setPedidoBaixaUtiliza(json.getBoolean("pedido_baixa_utiliza"));
        if (json.has("pedido_baixa_tipo") && !json.isNull("pedido_baixa_tipo")) obj.setTipoPedidoBaixaInteger(json.getInt("pedido_baixa_tipo"));
        if (json.has("pedido_baixa_automatica") && !json.isNull("pedido_baixa_automatica")) obj.setTipoPedidoBaixaAutomaticaInteger(json.getInt("pedido_baixa_automatica"));
        if (json.has("controle_troca_operador") && !json.isNull("controle_troca_operador")) obj.setControleTrocaOperador(json.getBoolean("controle_troca_operador"));
        if (json.has("controle_caixa") && !json.isNull("controle_caixa")) obj.setControleCaixa(json.getBoolean("controle_caixa"));
        // Key balanco_ajuste_auto sets the AvisaItemRepetidoBalanco property here as well, keeping
        // JSON and table on the same pairing.
        if (json.has("balanco_ajuste_auto") && !json.isNull("balanco_ajuste_auto")) obj.setAvisaItemRepetidoBalanco(json.getBoolean("balanco_ajuste_auto"));
        if (json.has("avisa_item_repetido_venda") && !json.isNull("avisa_item_repetido_venda")) obj.setAvisaItemRepetidoVenda(json.getBoolean("avisa_item_repetido_venda"));
        if (json.has("imprime_doc_auxiliar") && !json.isNull("imprime_doc_auxiliar")) obj.setImprimeDocAuxiliar(json.getBoolean("imprime_doc_auxiliar"));
        if (json.has("utiliza_vendedor_externo") && !json.isNull("utiliza_vendedor_externo")) obj.setUtilizaVendedorExterno(json.getBoolean("utiliza_vendedor_externo"));
        if (json.has("fk_mini_impressora_layout") && !json.isNull("fk_mini_impressora_layout")) obj.setLayoutCompInteger(json.getInt("fk_mini_impressora_layout"));
        if (json.has("fk_tabela_preco_flex") && !json.isNull("fk_tabela_preco_flex")) obj.setTabelaPrecoFlexInteger(json.getInt("fk_tabela_preco_flex"));
        if (json.has("utiliza_sistema_flex") && !json.isNull("utiliza_sistema_flex")) obj.setUtilizaSistemaFlex(json.getBoolean("utiliza_sistema_flex"));
        if (json.has("limite_desconto_flex") && !json.isNull("limite_desconto_flex")) obj.setLimiteDescontoFlexInteger(json.getInt("limite_desconto_flex"));
        if (json.has("tipo_desconto_flex") && !json.isNull("tipo_desconto_flex")) obj.setTipoDescontoFlexInteger(json.getInt("tipo_desconto_flex"));
        if (json.has("utiliza_cb_formatado") && !json.isNull("utiliza_cb_formatado")) obj.setUtilizaCbFormatado(json.getBoolean("utiliza_cb_formatado"));
        if (json.has("cb_valor_ini") && !json.isNull("cb_valor_ini")) obj.setCbValorIni(json.getInt("cb_valor_ini"));
        if (json.has("cb_valor_fim") && !json.isNull("cb_valor_fim")) obj.setCbValorFim(json.getInt("cb_valor_fim"));
        if (json.has("cb_peso_ini") && !json.isNull("cb_peso_ini")) obj.setCbPesoIni(json.getInt("cb_peso_ini"));
        if (json.has("cb_peso_fim") && !json.isNull("cb_peso_fim")) obj.setCbPesoFim(json.getInt("cb_peso_fim"));
        if (json.has("cb_codigoprod_ini") && !json.isNull("cb_codigoprod_ini")) obj.setCbCodigoProdIni(json.getInt("cb_codigoprod_ini"));
        if (json.has("cb_codigoprod_fim") && !json.isNull("cb_codigoprod_fim")) obj.setCbCodigoProdFim(json.getInt("cb_codigoprod_fim"));
        if (json.has("utiliza_codigo_caixa") && !json.isNull("utiliza_codigo_caixa")) obj.setUtilizaProdutoCodigoCaixa(json.getBoolean("utiliza_codigo_caixa"));
        if (json.has("trava_qtde_minima_venda") && !json.isNull("trava_qtde_minima_venda")) obj.setTravaQtdMinimaVendaInteger(json.getInt("trava_qtde_minima_venda"));
        if (json.has("trava_qtde_maxima_venda") && !json.isNull("trava_qtde_maxima_venda")) obj.setTravaQtdMaximaVendaInteger(json.getInt("trava_qtde_maxima_venda"));
        if (json.has("trava_valor_minimo_venda") && !json.isNull("trava_valor_minimo_venda")) obj.setTravaValorMinimoVendaInteger(json.getInt("trava_valor_minimo_venda"));
        if (json.has("permite_meia_caixa") && !json.isNull("permite_meia_caixa")) obj.setPermiteMeiaCaixaInteger(json.getInt("permite_meia_caixa"));
        if (json.has("tipo_lista_padrao") && !json.isNull("tipo_lista_padrao")) obj.setTipoListaPadraoInteger(json.getInt("tipo_lista_padrao"));
        if (json.has("ordem_lista") && !json.isNull("ordem_lista")) obj.setOrdemListaPadraoInteger(json.getInt("ordem_lista"));
        if (json.has("cpf_cnpj_nulo") && !json.isNull("cpf_cnpj_nulo")) obj.setCpfCnpjNulo(json.getBoolean("cpf_cnpj_nulo"));
        if (json.has("valida_vendedor") && !json.isNull("valida_vendedor")) obj.setValidaVendedor(json.getBoolean("valida_vendedor"));
        if (json.has("valida_vendedor_externo") && !json.isNull("valida_vendedor_externo")) obj.setValidaVendedorExterno(json.getBoolean("valida_vendedor_externo"));
        if (json.has("vendedor_modulo_utiliza") && !json.isNull("vendedor_modulo_utiliza")) obj.setUtilizaVendedorPorItem(json.getBoolean("vendedor_modulo_utiliza"));
        if (json.has("utiliza_autenticacao_local") && !json.isNull("utiliza_autenticacao_local")) obj.setUtilizaAutenticacaoLocal(json.getBoolean("utiliza_autenticacao_local"));
        // Strings are taken as given, without the trim and upper-casing that bindToContentValues
        // applies. The object holds them unnormalized until bindToContentValues normalizes the
        // copy it writes.
        if (json.has("autenticacao_local_usuario") && !json.isNull("autenticacao_local_usuario")) obj.setAutenticacaoLocalUsuario(json.getString("autenticacao_local_usuario"));
        if (json.has("autenticacao_local_senha") && !json.isNull("autenticacao_local_senha")) obj.setAutenticacaoLocalSenha(json.getString("autenticacao_local_senha"));
        if (json.has("controla_processo_venda") && !json.isNull("controla_processo_venda")) obj.setControlaProcessoVendaInteger(json.getInt("controla_processo_venda"));
        if (json.has("lancar_itens_kit") && !json.isNull("lancar_itens_kit")) obj.setLancaItensKitInteger(json.getInt("lancar_itens_kit"));
        if (json.has("modo_operacao") && !json.isNull("modo_operacao")) obj.setModoOperacaoInteger(json.getInt("modo_operacao"));

        // The last key uses the same has/isNull guard, so a JSON object without
        // lembrar_escolha_operacao keeps the object's existing choice.
        if (json.has("lembrar_escolha_operacao") && !json.isNull("lembrar_escolha_operacao")) obj.setLembrarEscolhaOperacao(json.getBoolean("lembrar_escolha_operacao"));
    }
}
