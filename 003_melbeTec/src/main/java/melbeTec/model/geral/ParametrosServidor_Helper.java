/*
 * Maps a ParametrosServidor settings object to and from three external forms: Android
 * ContentValues rows for the configuracao_mobile table, JSON objects, and a text dump built from
 * semicolon-suffixed values. All three forms use the same column names as keys, so a property
 * written by bindToContentValues, getClassAsString or toJson is read back under the same name by
 * readFromCursor or fromJson. Boolean properties are stored as the letters S and N in the database
 * and in the dump, but as native JSON booleans in JSON, so the two readers decode them
 * differently. Both readers change only properties whose keys are present and leave the rest of
 * the target untouched; the exception is the factory-default mode of readFromCursor, which
 * overwrites every property. The class holds no state, so its methods can be called in any order.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;

import org.json.JSONObject;

/**
 * Implements the ORMEntityHelper contract for ParametrosServidor. It declares no fields, so one
 * instance can serve any number of entities, and each method depends only on its arguments.
 */
public final class ParametrosServidor_Helper implements ORMEntityHelper<ParametrosServidor> {

  /**
   * Copies every persisted property of source into contentValues with one put per column.
   * ContentValues keeps one value per key, so this replaces any existing entry with the same name.
   * Integer-like properties go in as given, boolean properties as the single letters "S" or "N",
   * and the two local-authentication strings are normalized first. No ranges or foreign keys are
   * checked.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, ParametrosServidor source) throws Exception {
    // The _id value is the same one getPrimaryKeyValue returns, so an insert or update built from
    // this map carries the current id. Both readFromCursor and setPrimaryKeyValue hand the id back
    // to setId as an int.
    contentValues.put("_id", source.getId());
    // The fk_* values and the other *Integer values are put exactly as the getters return them,
    // with no check that a referenced row exists. readFromCursor reads each of them back with
    // cursor.getInt.
    contentValues.put("fk_tabela_preco", source.getTabelaPrecoPadraoInteger());
    contentValues.put("fk_empresa", source.getEmpresaInteger());
    // Booleans are written as the text "S" for true and "N" for false. readFromCursor treats only
    // "S", in either case, as true. A row written here with true therefore reads back true, and
    // any other stored text reads back false.
    contentValues.put("reautenticar_usuario", (source.getReautenticar_usuario() ? "S" : "N"));
    contentValues.put("vendedor_visualiza_cliente", source.getVendedorVisualizaClientesInteger());
    contentValues.put("vendedor_visualiza_venda", source.getVendedorVisualizaVendasInteger());
    contentValues.put("fk_cliente", source.getClienteInteger());
    contentValues.put("fk_tipo_pedido_venda", source.getTipoPedidoInteger());
    // Every S/N column below follows the same encoding. If the letters change here, the matching
    // branches in readFromCursor must change with them, or every stored true will decode as false.
    contentValues.put("multi_empresa", (source.getMultiEmpresa() ? "S" : "N"));
    contentValues.put("controla_usuario", source.getControla_usuarioInteger());
    contentValues.put("venda_modelo_digitacao", source.getVendaModeloDigitacaoInteger());
    contentValues.put("venda_digita_valor", (source.getVendaValorDigita() ? "S" : "N"));
    contentValues.put("venda_digita_quantidade", (source.getVendaQuantidadeDigita() ? "S" : "N"));
    contentValues.put("conferencia_digita_quantidade", (source.getConferenciaQuantidadeDigita() ? "S" : "N"));
    // The decimal-place counts are put straight from getCasasDecimais and
    // getCasasDecimaisQuantidade with no bound, so a negative or very large count is stored
    // unchanged.
    contentValues.put("casas_decimais", source.getCasasDecimais());
    contentValues.put("casas_decimais_quantidade", source.getCasasDecimaisQuantidade());
    contentValues.put("notificacao_sem_rede", (source.getNotificacaoSemRede() ? "S" : "N"));
    contentValues.put("calculo_estoque_venda", source.getCalculoEstoqueVendaInteger());
    contentValues.put("bloquear_dados_padrao", (source.getBloquearDadosPadrao() ? "S" : "N"));
    contentValues.put("origem_dados", source.getOrigemDadosInteger());
    contentValues.put("utiliza_aprovacao_cliente", source.getAprovacaoClientesInteger());
    contentValues.put("usuario_vendedor", source.getUsuarioVendedorInteger());
    contentValues.put("desconto", source.getDescontoInteger());
    contentValues.put("produto_codigo_tipo", source.getProdutoCodigoTiposInteger());
    contentValues.put("preco_custo_venda", source.getPrecoCustoVendaInteger());
    contentValues.put("agrupamento_produto", (source.getAgrupamentoProduto() ? "S" : "N"));
    contentValues.put("tipo_venda_desconto", source.getTipoVendaDescontoInteger());
    contentValues.put("pedido_baixa_utiliza", (source.getPedidoBaixaUtiliza() ? "S" : "N"));
    contentValues.put("pedido_baixa_tipo", source.getTipoPedidoBaixaInteger());
    // pedido_baixa_utiliza is an S/N switch, while pedido_baixa_tipo and pedido_baixa_automatica
    // are integers. All three are stored whatever the switch value is.
    contentValues.put("pedido_baixa_automatica", source.getTipoPedidoBaixaAutomaticaInteger());
    contentValues.put("controle_troca_operador", (source.getControleTrocaOperador() ? "S" : "N"));
    contentValues.put("controle_caixa", (source.getControleCaixa() ? "S" : "N"));
    // The balanco_ajuste_auto column is filled from getAvisaItemRepetidoBalanco. readFromCursor,
    // getClassAsString, toJson and fromJson all pair this column name with the same property, so
    // the value survives every round trip under this name.
    contentValues.put("balanco_ajuste_auto", (source.getAvisaItemRepetidoBalanco() ? "S" : "N"));
    contentValues.put("avisa_item_repetido_venda", (source.getAvisaItemRepetidoVenda() ? "S" : "N"));
    contentValues.put("imprime_doc_auxiliar", (source.getImprimeDocAuxiliar() ? "S" : "N"));
    contentValues.put("utiliza_vendedor_externo", (source.getUtilizaVendedorExterno() ? "S" : "N"));
    // fk_mini_impressora_layout is fed by getLayoutCompInteger and read back through
    // setLayoutCompInteger. The column and property names differ, so a search by property name
    // won't find the column.
    contentValues.put("fk_mini_impressora_layout", source.getLayoutCompInteger());
    // The flex price table, its S/N switch, and the flex discount limit and type are four separate
    // columns. Nothing here ties one to another, so a flex table id is stored even when
    // utiliza_sistema_flex is N.
    contentValues.put("fk_tabela_preco_flex", source.getTabelaPrecoFlexInteger());
    contentValues.put("utiliza_sistema_flex", (source.getUtilizaSistemaFlex() ? "S" : "N"));
    contentValues.put("limite_desconto_flex", source.getLimiteDescontoFlexInteger());
    contentValues.put("tipo_desconto_flex", source.getTipoDescontoFlexInteger());
    contentValues.put("utiliza_cb_formatado", (source.getUtilizaCbFormatado() ? "S" : "N"));
    // The six cb_* columns, from here through cb_codigoprod_fim, are written as given. Nothing
    // checks that each start value is not above its end value, or that the three ranges do not
    // overlap. readFromCursor and fromJson read them back the same unchecked way.
    contentValues.put("cb_valor_ini", source.getCbValorIni());
    contentValues.put("cb_valor_fim", source.getCbValorFim());
    contentValues.put("cb_peso_ini", source.getCbPesoIni());
    contentValues.put("cb_peso_fim", source.getCbPesoFim());
    contentValues.put("cb_codigoprod_ini", source.getCbCodigoProdIni());
    contentValues.put("cb_codigoprod_fim", source.getCbCodigoProdFim());
    contentValues.put("utiliza_codigo_caixa", (source.getUtilizaProdutoCodigoCaixa() ? "S" : "N"));
    // The three trava_* limits and permite_meia_caixa are plain integer columns. This method
    // applies no default or bound to them, so whatever the getters return, including 0, is
    // written.
    contentValues.put("trava_qtde_minima_venda", source.getTravaQtdMinimaVendaInteger());
    contentValues.put("trava_qtde_maxima_venda", source.getTravaQtdMaximaVendaInteger());
    contentValues.put("trava_valor_minimo_venda", source.getTravaValorMinimoVendaInteger());
    contentValues.put("permite_meia_caixa", source.getPermiteMeiaCaixaInteger());
    contentValues.put("tipo_lista_padrao", source.getTipoListaPadraoInteger());
    contentValues.put("ordem_lista", source.getOrdemListaPadraoInteger());
    contentValues.put("cpf_cnpj_nulo", (source.getCpfCnpjNulo() ? "S" : "N"));
    contentValues.put("valida_vendedor", (source.getValidaVendedor() ? "S" : "N"));
    contentValues.put("valida_vendedor_externo", (source.getValidaVendedorExterno() ? "S" : "N"));
    // vendedor_modulo_utiliza is fed by getUtilizaVendedorPorItem, and the four other methods in
    // this class that touch this column keep the same pairing.
    contentValues.put("vendedor_modulo_utiliza", (source.getUtilizaVendedorPorItem() ? "S" : "N"));
    contentValues.put("utiliza_autenticacao_local", (source.getUtilizaAutenticacaoLocal() ? "S" : "N"));

    // The local-authentication user name is trimmed and upper-cased before storage; for example, "
    // abc " becomes "ABC". toUpperCase() without arguments uses the default locale, so the stored
    // text can differ between devices whose locales map letters differently. A null value is put
    // as null rather than being skipped.
    String autenticacaoLocalUsuario = source.getAutenticacaoLocalUsuario();
    contentValues.put("autenticacao_local_usuario", autenticacaoLocalUsuario != null? autenticacaoLocalUsuario.trim().toUpperCase(): autenticacaoLocalUsuario);

    // The password gets the same trim and upper-case treatment. Values that differ only in case or
    // in surrounding spaces, such as " abc" and "ABC", are stored as the same text. readFromCursor
    // returns the stored text as is and does not reverse this.
    String autenticacaoLocalSenha = source.getAutenticacaoLocalSenha();
    contentValues.put("autenticacao_local_senha", autenticacaoLocalSenha != null? autenticacaoLocalSenha.trim().toUpperCase(): autenticacaoLocalSenha);

    contentValues.put("controla_processo_venda", source.getControlaProcessoVendaInteger());
    contentValues.put("lancar_itens_kit", source.getLancaItensKitInteger());
    contentValues.put("modo_operacao", source.getModoOperacaoInteger());
    // The negated condition gives the same mapping as the other boolean columns: a true getter
    // result stores "S" and false stores "N".
    contentValues.put("lembrar_escolha_operacao", !source.getLembrarEscolhaOperacao() ? "N" : "S");
  }

  /**
   * Fills target either from built-in defaults or from the current row of cursor. When
   * padraoDeFabrica is true, the cursor is never touched, so a null cursor works in that branch.
   * When it is false, the method reads only the row the caller has already positioned the cursor
   * on and never moves it.
   */
  @Override
  public void readFromCursor(Cursor cursor, ParametrosServidor target, boolean padraoDeFabrica) throws Exception {
    // Factory defaults set every property to 0, false or an empty string, including the id. An
    // entity reset here therefore has id 0 until setPrimaryKeyValue or a later read sets it.
    if(padraoDeFabrica) {
      target.setId(0);
      target.setTabelaPrecoPadraoInteger(0);
      target.setEmpresaInteger(0);
      target.setReautenticar_usuario(false);
      target.setVendedorVisualizaClientesInteger(0);
      target.setVendedorVisualizaVendasInteger(0);
      target.setClienteInteger(0);
      target.setTipoPedidoInteger(0);
      target.setMultiEmpresa(false);
      target.setControla_usuarioInteger(0);
      target.setVendaModeloDigitacaoInteger(0);
      target.setVendaValorDigita(false);
      target.setVendaQuantidadeDigita(false);
      target.setConferenciaQuantidadeDigita(false);
      target.setCasasDecimais(0);
      target.setCasasDecimaisQuantidade(0);
      target.setNotificacaoSemRede(false);
      target.setCalculoEstoqueVendaInteger(0);
      target.setBloquearDadosPadrao(false);
      target.setOrigemDadosInteger(0);
      target.setAprovacaoClientesInteger(0);
      target.setUsuarioVendedorInteger(0);
      target.setDescontoInteger(0);
      target.setProdutoCodigoTiposInteger(0);
      target.setPrecoCustoVendaInteger(0);
      target.setAgrupamentoProduto(false);
      target.setTipoVendaDescontoInteger(0);
      target.setPedidoBaixaUtiliza(false);
      target.setTipoPedidoBaixaInteger(0);
      target.setTipoPedidoBaixaAutomaticaInteger(0);
      target.setControleTrocaOperador(false);
      target.setControleCaixa(false);
      target.setAvisaItemRepetidoBalanco(false);
      target.setAvisaItemRepetidoVenda(false);
      target.setImprimeDocAuxiliar(false);
      target.setUtilizaVendedorExterno(false);
      target.setLayoutCompInteger(0);
      target.setTabelaPrecoFlexInteger(0);
      target.setUtilizaSistemaFlex(false);
      target.setLimiteDescontoFlexInteger(0);
      target.setTipoDescontoFlexInteger(0);
      target.setUtilizaCbFormatado(false);
      target.setCbValorIni(0);
      target.setCbValorFim(0);
      target.setCbPesoIni(0);
      target.setCbPesoFim(0);
      target.setCbCodigoProdIni(0);
      target.setCbCodigoProdFim(0);
      target.setUtilizaProdutoCodigoCaixa(false);
      target.setTravaQtdMinimaVendaInteger(0);
      target.setTravaQtdMaximaVendaInteger(0);
      target.setTravaValorMinimoVendaInteger(0);
      target.setPermiteMeiaCaixaInteger(0);
      target.setTipoListaPadraoInteger(0);
      target.setOrdemListaPadraoInteger(0);
      target.setCpfCnpjNulo(false);
      target.setValidaVendedor(false);
      target.setValidaVendedorExterno(false);
      target.setUtilizaVendedorPorItem(false);
      target.setUtilizaAutenticacaoLocal(false);
      // The two authentication strings default to non-null values. After a reset,
      // bindToContentValues takes its non-null branch and getClassAsString includes both keys.
      target.setAutenticacaoLocalUsuario("");
      target.setAutenticacaoLocalSenha("");
      target.setControlaProcessoVendaInteger(0);
      target.setLancaItensKitInteger(0);
      target.setModoOperacaoInteger(0);
      target.setLembrarEscolhaOperacao(false);
    } else {
      // getColumnIndex returns -1 when the cursor's projection lacks the column, and each block
      // then skips its setter. Properties for absent columns keep whatever value target already
      // had, so a query that selects only some columns updates only those properties.
      int columnIndex = cursor.getColumnIndex("_id");
      if(columnIndex != -1) {
        target.setId(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("fk_tabela_preco");
      if(columnIndex != -1) {
        target.setTabelaPrecoPadraoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("fk_empresa");
      if(columnIndex != -1) {
        target.setEmpresaInteger(cursor.getInt(columnIndex));
      }

      // Boolean columns are read as text, and the property becomes true only when the stored value
      // equals "S" ignoring case. For example, "S" and "s" give true, while "N", "1", "true" and
      // SQL NULL all give false. The null check keeps equalsIgnoreCase from being called on null.
      columnIndex = cursor.getColumnIndex("reautenticar_usuario");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setReautenticar_usuario((value != null && value.equalsIgnoreCase("S")));
      }

      // Integer columns go through cursor.getInt with no null check of their own. How a NULL cell
      // converts is left to the Cursor implementation.
      columnIndex = cursor.getColumnIndex("vendedor_visualiza_cliente");
      if(columnIndex != -1) {
        target.setVendedorVisualizaClientesInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("vendedor_visualiza_venda");
      if(columnIndex != -1) {
        target.setVendedorVisualizaVendasInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("fk_cliente");
      if(columnIndex != -1) {
        target.setClienteInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("fk_tipo_pedido_venda");
      if(columnIndex != -1) {
        target.setTipoPedidoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("multi_empresa");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setMultiEmpresa((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("controla_usuario");
      if(columnIndex != -1) {
        target.setControla_usuarioInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("venda_modelo_digitacao");
      if(columnIndex != -1) {
        target.setVendaModeloDigitacaoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("venda_digita_valor");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setVendaValorDigita((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("venda_digita_quantidade");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setVendaQuantidadeDigita((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("conferencia_digita_quantidade");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setConferenciaQuantidadeDigita((value != null && value.equalsIgnoreCase("S")));
      }

      // The decimal-place count is read as an int and passed on without a range check, just as
      // bindToContentValues wrote it.
      columnIndex = cursor.getColumnIndex("casas_decimais");
      if(columnIndex != -1) {
        target.setCasasDecimais(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("casas_decimais_quantidade");
      if(columnIndex != -1) {
        target.setCasasDecimaisQuantidade(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("notificacao_sem_rede");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setNotificacaoSemRede((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("calculo_estoque_venda");
      if(columnIndex != -1) {
        target.setCalculoEstoqueVendaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("bloquear_dados_padrao");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setBloquearDadosPadrao((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("origem_dados");
      if(columnIndex != -1) {
        target.setOrigemDadosInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("utiliza_aprovacao_cliente");
      if(columnIndex != -1) {
        target.setAprovacaoClientesInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("usuario_vendedor");
      if(columnIndex != -1) {
        target.setUsuarioVendedorInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("desconto");
      if(columnIndex != -1) {
        target.setDescontoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("produto_codigo_tipo");
      if(columnIndex != -1) {
        target.setProdutoCodigoTiposInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("preco_custo_venda");
      if(columnIndex != -1) {
        target.setPrecoCustoVendaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("agrupamento_produto");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setAgrupamentoProduto((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("tipo_venda_desconto");
      if(columnIndex != -1) {
        target.setTipoVendaDescontoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("pedido_baixa_utiliza");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setPedidoBaixaUtiliza((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("pedido_baixa_tipo");
      if(columnIndex != -1) {
        target.setTipoPedidoBaixaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("pedido_baixa_automatica");
      if(columnIndex != -1) {
        target.setTipoPedidoBaixaAutomaticaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("controle_troca_operador");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setControleTrocaOperador((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("controle_caixa");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setControleCaixa((value != null && value.equalsIgnoreCase("S")));
      }

      // As in bindToContentValues, the balanco_ajuste_auto column sets the
      // AvisaItemRepetidoBalanco property.
      columnIndex = cursor.getColumnIndex("balanco_ajuste_auto");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setAvisaItemRepetidoBalanco((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("avisa_item_repetido_venda");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setAvisaItemRepetidoVenda((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("imprime_doc_auxiliar");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setImprimeDocAuxiliar((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("utiliza_vendedor_externo");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setUtilizaVendedorExterno((value != null && value.equalsIgnoreCase("S")));
      }

      // fk_mini_impressora_layout goes to setLayoutCompInteger, the same pairing
      // bindToContentValues uses.
      columnIndex = cursor.getColumnIndex("fk_mini_impressora_layout");
      if(columnIndex != -1) {
        target.setLayoutCompInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("fk_tabela_preco_flex");
      if(columnIndex != -1) {
        target.setTabelaPrecoFlexInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("utiliza_sistema_flex");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setUtilizaSistemaFlex((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("limite_desconto_flex");
      if(columnIndex != -1) {
        target.setLimiteDescontoFlexInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("tipo_desconto_flex");
      if(columnIndex != -1) {
        target.setTipoDescontoFlexInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("utiliza_cb_formatado");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setUtilizaCbFormatado((value != null && value.equalsIgnoreCase("S")));
      }

      // The cb_* range columns are read one by one. A cursor that projects only some of them
      // leaves the others at their old values, so a range can end up with a new start and an old
      // end.
      columnIndex = cursor.getColumnIndex("cb_valor_ini");
      if(columnIndex != -1) {
        target.setCbValorIni(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("cb_valor_fim");
      if(columnIndex != -1) {
        target.setCbValorFim(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("cb_peso_ini");
      if(columnIndex != -1) {
        target.setCbPesoIni(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("cb_peso_fim");
      if(columnIndex != -1) {
        target.setCbPesoFim(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("cb_codigoprod_ini");
      if(columnIndex != -1) {
        target.setCbCodigoProdIni(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("cb_codigoprod_fim");
      if(columnIndex != -1) {
        target.setCbCodigoProdFim(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("utiliza_codigo_caixa");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setUtilizaProdutoCodigoCaixa((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("trava_qtde_minima_venda");
      if(columnIndex != -1) {
        target.setTravaQtdMinimaVendaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("trava_qtde_maxima_venda");
      if(columnIndex != -1) {
        target.setTravaQtdMaximaVendaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("trava_valor_minimo_venda");
      if(columnIndex != -1) {
        target.setTravaValorMinimoVendaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("permite_meia_caixa");
      if(columnIndex != -1) {
        target.setPermiteMeiaCaixaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("tipo_lista_padrao");
      if(columnIndex != -1) {
        target.setTipoListaPadraoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("ordem_lista");
      if(columnIndex != -1) {
        target.setOrdemListaPadraoInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("cpf_cnpj_nulo");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setCpfCnpjNulo((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("valida_vendedor");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setValidaVendedor((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("valida_vendedor_externo");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setValidaVendedorExterno((value != null && value.equalsIgnoreCase("S")));
      }

      // vendedor_modulo_utiliza sets UtilizaVendedorPorItem, matching the writer.
      columnIndex = cursor.getColumnIndex("vendedor_modulo_utiliza");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setUtilizaVendedorPorItem((value != null && value.equalsIgnoreCase("S")));
      }

      columnIndex = cursor.getColumnIndex("utiliza_autenticacao_local");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setUtilizaAutenticacaoLocal((value != null && value.equalsIgnoreCase("S")));
      }

      // The authentication strings are copied exactly as stored, without the trim and upper-case
      // applied by bindToContentValues. Rows written by that method already hold the normalized
      // text, but rows written any other way come back unnormalized. A NULL cell reaches the
      // setter as whatever getString returns for it.
      columnIndex = cursor.getColumnIndex("autenticacao_local_usuario");
      if(columnIndex != -1) {
        target.setAutenticacaoLocalUsuario(cursor.getString(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("autenticacao_local_senha");
      if(columnIndex != -1) {
        target.setAutenticacaoLocalSenha(cursor.getString(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("controla_processo_venda");
      if(columnIndex != -1) {
        target.setControlaProcessoVendaInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("lancar_itens_kit");
      if(columnIndex != -1) {
        target.setLancaItensKitInteger(cursor.getInt(columnIndex));
      }

      columnIndex = cursor.getColumnIndex("modo_operacao");
      if(columnIndex != -1) {
        target.setModoOperacaoInteger(cursor.getInt(columnIndex));
      }

      // The last column follows the same S/N rule. A new column added to bindToContentValues needs
      // a matching block here and an entry in the factory-default list above, or it will neither
      // reset nor load.
      columnIndex = cursor.getColumnIndex("lembrar_escolha_operacao");
      if(columnIndex != -1) {
        String value = cursor.getString(columnIndex);
        target.setLembrarEscolhaOperacao((value != null && value.equalsIgnoreCase("S")));
      }
    }
  }

  /**
   * Names the table this helper's rows belong to. readFromCursor tolerates missing columns, but
   * bindToContentValues puts every column, so the table needs all of them before an insert or
   * update with the full map can succeed in SQLite.
   */
  @Override
  public String getTableName() {
    return "configuracao_mobile";
  }

  @Override
  public String getSqlConsulta() {
    return "";
  }

  /**
   * "_id" is both the primary key column and the first key written by bindToContentValues and read
   * by readFromCursor.
   */
  @Override
  public String getPrimaryKeyColumnName() {
    return "_id";
  }

  /**
   * Returns the result of getId() as an Object, boxed if it is a primitive, for callers that treat
   * keys of any entity generically.
   */
  @Override
  public Object getPrimaryKeyValue(ParametrosServidor source) {
    return source.getId();
  }

  /**
   * The long key is narrowed with a cast that keeps only its low 32 bits: 5L becomes 5, but
   * 2147483648L becomes -2147483648.
   */
  @Override
  public void setPrimaryKeyValue(ParametrosServidor source, long value) {
    source.setId((int)value);
  }

  /**
   * Builds a readable dump of the entity. Each property is put into a fresh ContentValues as a
   * String ending in ";", and the map's toString() is returned. The keys match
   * bindToContentValues, but every value here is text, so this map differs from the one used for
   * storage; it stays local, and only its text leaves the method.
   */
  @Override
  public String getClassAsString(ParametrosServidor source) throws Exception{
    // A new map per call keeps this dump independent of any ContentValues the caller holds.
    ContentValues contentValues = new ContentValues();
    // Numbers are concatenated with ";", so an id of 5 becomes the text "5;", and each boolean
    // property becomes "S;" or "N;".
    contentValues.put("_id", source.getId() + ";");
    contentValues.put("fk_tabela_preco", source.getTabelaPrecoPadraoInteger() + ";");
    contentValues.put("fk_empresa", source.getEmpresaInteger() + ";");
    contentValues.put("reautenticar_usuario", (source.getReautenticar_usuario() ? "S" : "N") + ";");
    contentValues.put("vendedor_visualiza_cliente", source.getVendedorVisualizaClientesInteger() + ";");
    contentValues.put("vendedor_visualiza_venda", source.getVendedorVisualizaVendasInteger() + ";");
    contentValues.put("fk_cliente", source.getClienteInteger() + ";");
    contentValues.put("fk_tipo_pedido_venda", source.getTipoPedidoInteger() + ";");
    contentValues.put("multi_empresa", (source.getMultiEmpresa() ? "S" : "N") + ";");
    contentValues.put("controla_usuario", source.getControla_usuarioInteger() + ";");
    contentValues.put("venda_modelo_digitacao", source.getVendaModeloDigitacaoInteger() + ";");
    contentValues.put("venda_digita_valor", (source.getVendaValorDigita() ? "S" : "N") + ";");
    contentValues.put("venda_digita_quantidade", (source.getVendaQuantidadeDigita() ? "S" : "N") + ";");
    contentValues.put("conferencia_digita_quantidade", (source.getConferenciaQuantidadeDigita() ? "S" : "N") + ";");
    contentValues.put("casas_decimais", source.getCasasDecimais() + ";");
    contentValues.put("casas_decimais_quantidade", source.getCasasDecimaisQuantidade() + ";");
    contentValues.put("notificacao_sem_rede", (source.getNotificacaoSemRede() ? "S" : "N") + ";");
    contentValues.put("calculo_estoque_venda", source.getCalculoEstoqueVendaInteger() + ";");
    contentValues.put("bloquear_dados_padrao", (source.getBloquearDadosPadrao() ? "S" : "N") + ";");
    contentValues.put("origem_dados", source.getOrigemDadosInteger() + ";");
    contentValues.put("utiliza_aprovacao_cliente", source.getAprovacaoClientesInteger() + ";");
    contentValues.put("usuario_vendedor", source.getUsuarioVendedorInteger() + ";");
    contentValues.put("desconto", source.getDescontoInteger() + ";");
    contentValues.put("produto_codigo_tipo", source.getProdutoCodigoTiposInteger() + ";");
    contentValues.put("preco_custo_venda", source.getPrecoCustoVendaInteger() + ";");
    contentValues.put("agrupamento_produto", (source.getAgrupamentoProduto() ? "S" : "N") + ";");
    contentValues.put("tipo_venda_desconto", source.getTipoVendaDescontoInteger() + ";");
    contentValues.put("pedido_baixa_utiliza", (source.getPedidoBaixaUtiliza() ? "S" : "N") + ";");
    contentValues.put("pedido_baixa_tipo", source.getTipoPedidoBaixaInteger() + ";");
    contentValues.put("pedido_baixa_automatica", source.getTipoPedidoBaixaAutomaticaInteger() + ";");
    contentValues.put("controle_troca_operador", (source.getControleTrocaOperador() ? "S" : "N") + ";");
    contentValues.put("controle_caixa", (source.getControleCaixa() ? "S" : "N") + ";");
    contentValues.put("balanco_ajuste_auto", (source.getAvisaItemRepetidoBalanco() ? "S" : "N") + ";");
    contentValues.put("avisa_item_repetido_venda", (source.getAvisaItemRepetidoVenda() ? "S" : "N") + ";");
    contentValues.put("imprime_doc_auxiliar", (source.getImprimeDocAuxiliar() ? "S" : "N") + ";");
    contentValues.put("utiliza_vendedor_externo", (source.getUtilizaVendedorExterno() ? "S" : "N") + ";");
    contentValues.put("fk_mini_impressora_layout", source.getLayoutCompInteger() + ";");
    contentValues.put("fk_tabela_preco_flex", source.getTabelaPrecoFlexInteger() + ";");
    contentValues.put("utiliza_sistema_flex", (source.getUtilizaSistemaFlex() ? "S" : "N") + ";");
    contentValues.put("limite_desconto_flex", source.getLimiteDescontoFlexInteger() + ";");
    contentValues.put("tipo_desconto_flex", source.getTipoDescontoFlexInteger() + ";");
    contentValues.put("utiliza_cb_formatado", (source.getUtilizaCbFormatado() ? "S" : "N") + ";");
    contentValues.put("cb_valor_ini", source.getCbValorIni() + ";");
    contentValues.put("cb_valor_fim", source.getCbValorFim() + ";");
    contentValues.put("cb_peso_ini", source.getCbPesoIni() + ";");
    contentValues.put("cb_peso_fim", source.getCbPesoFim() + ";");
    contentValues.put("cb_codigoprod_ini", source.getCbCodigoProdIni() + ";");
    contentValues.put("cb_codigoprod_fim", source.getCbCodigoProdFim() + ";");
    contentValues.put("utiliza_codigo_caixa", (source.getUtilizaProdutoCodigoCaixa() ? "S" : "N") + ";");
    contentValues.put("trava_qtde_minima_venda", source.getTravaQtdMinimaVendaInteger() + ";");
    contentValues.put("trava_qtde_maxima_venda", source.getTravaQtdMaximaVendaInteger() + ";");
    contentValues.put("trava_valor_minimo_venda", source.getTravaValorMinimoVendaInteger() + ";");
    contentValues.put("permite_meia_caixa", source.getPermiteMeiaCaixaInteger() + ";");
    contentValues.put("tipo_lista_padrao", source.getTipoListaPadraoInteger() + ";");
    contentValues.put("ordem_lista", source.getOrdemListaPadraoInteger() + ";");
    contentValues.put("cpf_cnpj_nulo", (source.getCpfCnpjNulo() ? "S" : "N") + ";");
    contentValues.put("valida_vendedor", (source.getValidaVendedor() ? "S" : "N") + ";");
    contentValues.put("valida_vendedor_externo", (source.getValidaVendedorExterno() ? "S" : "N") + ";");
    contentValues.put("vendedor_modulo_utiliza", (source.getUtilizaVendedorPorItem() ? "S" : "N") + ";");
    contentValues.put("utiliza_autenticacao_local", (source.getUtilizaAutenticacaoLocal() ? "S" : "N") + ";");

    // Unlike bindToContentValues, a null user name is left out of the map entirely rather than put
    // as null, so the dump then has no autenticacao_local_usuario key. A non-null name is trimmed
    // and upper-cased first, so " abc " gives "ABC;".
    String autenticacaoLocalUsuario = source.getAutenticacaoLocalUsuario();
    if(autenticacaoLocalUsuario != null)
      contentValues.put("autenticacao_local_usuario", autenticacaoLocalUsuario.trim().toUpperCase() + ";");

    // The password follows the same rule: whenever it is non-null, it appears in the dump as
    // normalized text, so any caller that records this string records it too.
    String autenticacaoLocalSenha = source.getAutenticacaoLocalSenha();
    if(autenticacaoLocalSenha != null)
      contentValues.put("autenticacao_local_senha", autenticacaoLocalSenha.trim().toUpperCase() + ";");

    contentValues.put("controla_processo_venda", source.getControlaProcessoVendaInteger() + ";");
    contentValues.put("lancar_itens_kit", source.getLancaItensKitInteger() + ";");
    contentValues.put("modo_operacao", source.getModoOperacaoInteger() + ";");
    // The suffix is built into the literals here, "S;" or "N;". This gives the same text as the (…
    // ? "S" : "N") + ";" form used above.
    contentValues.put("lembrar_escolha_operacao", !source.getLembrarEscolhaOperacao() ? "N;" : "S;");

    // The layout of the returned text and the order of its keys come from
    // ContentValues.toString(), not from the order of the put calls above.
    return contentValues.toString();
  }

  /**
   * Builds a new JSONObject with the same keys as the database columns. Booleans go in as JSON
   * true or false instead of "S" or "N", and the two authentication strings go in unnormalized.
   * fromJson reads this shape back.
   */
  @Override
  public JSONObject toJson(ParametrosServidor source) throws Exception {
    JSONObject json = new JSONObject();
    // Integer properties are put as JSON numbers, which fromJson reads with getInt.
    json.put("_id", source.getId());
    json.put("fk_tabela_preco", source.getTabelaPrecoPadraoInteger());
    json.put("fk_empresa", source.getEmpresaInteger());
    // Booleans are written as JSON booleans, which fromJson's getBoolean accepts. A producer that
    // sends "S" here instead would make getBoolean throw JSONException.
    json.put("reautenticar_usuario", source.getReautenticar_usuario());
    json.put("vendedor_visualiza_cliente", source.getVendedorVisualizaClientesInteger());
    json.put("vendedor_visualiza_venda", source.getVendedorVisualizaVendasInteger());
    json.put("fk_cliente", source.getClienteInteger());
    json.put("fk_tipo_pedido_venda", source.getTipoPedidoInteger());
    json.put("multi_empresa", source.getMultiEmpresa());
    json.put("controla_usuario", source.getControla_usuarioInteger());
    json.put("venda_modelo_digitacao", source.getVendaModeloDigitacaoInteger());
    json.put("venda_digita_valor", source.getVendaValorDigita());
    json.put("venda_digita_quantidade", source.getVendaQuantidadeDigita());
    json.put("conferencia_digita_quantidade", source.getConferenciaQuantidadeDigita());
    json.put("casas_decimais", source.getCasasDecimais());
    json.put("casas_decimais_quantidade", source.getCasasDecimaisQuantidade());
    json.put("notificacao_sem_rede", source.getNotificacaoSemRede());
    json.put("calculo_estoque_venda", source.getCalculoEstoqueVendaInteger());
    json.put("bloquear_dados_padrao", source.getBloquearDadosPadrao());
    json.put("origem_dados", source.getOrigemDadosInteger());
    json.put("utiliza_aprovacao_cliente", source.getAprovacaoClientesInteger());
    json.put("usuario_vendedor", source.getUsuarioVendedorInteger());
    json.put("desconto", source.getDescontoInteger());
    json.put("produto_codigo_tipo", source.getProdutoCodigoTiposInteger());
    json.put("preco_custo_venda", source.getPrecoCustoVendaInteger());
    json.put("agrupamento_produto", source.getAgrupamentoProduto());
    json.put("tipo_venda_desconto", source.getTipoVendaDescontoInteger());
    json.put("pedido_baixa_utiliza", source.getPedidoBaixaUtiliza());
    json.put("pedido_baixa_tipo", source.getTipoPedidoBaixaInteger());
    json.put("pedido_baixa_automatica", source.getTipoPedidoBaixaAutomaticaInteger());
    json.put("controle_troca_operador", source.getControleTrocaOperador());
    json.put("controle_caixa", source.getControleCaixa());
    json.put("balanco_ajuste_auto", source.getAvisaItemRepetidoBalanco());
    json.put("avisa_item_repetido_venda", source.getAvisaItemRepetidoVenda());
    json.put("imprime_doc_auxiliar", source.getImprimeDocAuxiliar());
    json.put("utiliza_vendedor_externo", source.getUtilizaVendedorExterno());
    json.put("fk_mini_impressora_layout", source.getLayoutCompInteger());
    json.put("fk_tabela_preco_flex", source.getTabelaPrecoFlexInteger());
    json.put("utiliza_sistema_flex", source.getUtilizaSistemaFlex());
    json.put("limite_desconto_flex", source.getLimiteDescontoFlexInteger());
    json.put("tipo_desconto_flex", source.getTipoDescontoFlexInteger());
    json.put("utiliza_cb_formatado", source.getUtilizaCbFormatado());
    json.put("cb_valor_ini", source.getCbValorIni());
    json.put("cb_valor_fim", source.getCbValorFim());
    json.put("cb_peso_ini", source.getCbPesoIni());
    json.put("cb_peso_fim", source.getCbPesoFim());
    json.put("cb_codigoprod_ini", source.getCbCodigoProdIni());
    json.put("cb_codigoprod_fim", source.getCbCodigoProdFim());
    json.put("utiliza_codigo_caixa", source.getUtilizaProdutoCodigoCaixa());
    json.put("trava_qtde_minima_venda", source.getTravaQtdMinimaVendaInteger());
    json.put("trava_qtde_maxima_venda", source.getTravaQtdMaximaVendaInteger());
    json.put("trava_valor_minimo_venda", source.getTravaValorMinimoVendaInteger());
    json.put("permite_meia_caixa", source.getPermiteMeiaCaixaInteger());
    json.put("tipo_lista_padrao", source.getTipoListaPadraoInteger());
    json.put("ordem_lista", source.getOrdemListaPadraoInteger());
    json.put("cpf_cnpj_nulo", source.getCpfCnpjNulo());
    json.put("valida_vendedor", source.getValidaVendedor());
    json.put("valida_vendedor_externo", source.getValidaVendedorExterno());
    json.put("vendedor_modulo_utiliza", source.getUtilizaVendedorPorItem());
    json.put("utiliza_autenticacao_local", source.getUtilizaAutenticacaoLocal());
    // The authentication strings are put without trim or upper-case, unlike bindToContentValues.
    // JSONObject.put with a null value removes the key, so a null user name or password produces
    // no key at all, and fromJson then leaves that property unchanged.
    json.put("autenticacao_local_usuario", source.getAutenticacaoLocalUsuario());
    json.put("autenticacao_local_senha", source.getAutenticacaoLocalSenha());
    json.put("controla_processo_venda", source.getControlaProcessoVendaInteger());
    json.put("lancar_itens_kit", source.getLancaItensKitInteger());
    json.put("modo_operacao", source.getModoOperacaoInteger());
    json.put("lembrar_escolha_operacao", source.getLembrarEscolhaOperacao());
    // The object is built fresh on each call; nothing is cached between calls.
    return json;
  }

  /**
   * Applies a JSON object onto an existing target, property by property. A key is used only when
   * it is present and not JSON null; otherwise the target keeps its current value, so a partial
   * object updates only the properties it names. getInt, getBoolean and getString throw
   * JSONException on a value they cannot convert. Properties set before that point stay set, so a
   * failure can leave target partly updated.
   */
  @Override
  public void fromJson(JSONObject source, ParametrosServidor target) throws Exception {
    // isNull already returns true for a missing key, so when a key is missing, both the has test
    // and the isNull test skip the setter.
    if(source.has("_id") && !source.isNull("_id"))
      target.setId(source.getInt("_id"));

    // getInt also converts other numeric forms: 7, 7.9 and "7" all give 7, because the fractional
    // part is dropped rather than rounded.
    if(source.has("fk_tabela_preco") && !source.isNull("fk_tabela_preco"))
      target.setTabelaPrecoPadraoInteger(source.getInt("fk_tabela_preco"));

    if(source.has("fk_empresa") && !source.isNull("fk_empresa"))
      target.setEmpresaInteger(source.getInt("fk_empresa"));

    // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case. The "S"/"N"
    // letters used in the database are not accepted here and raise JSONException.
    if(source.has("reautenticar_usuario") && !source.isNull("reautenticar_usuario"))
      target.setReautenticar_usuario(source.getBoolean("reautenticar_usuario"));

    if(source.has("vendedor_visualiza_cliente") && !source.isNull("vendedor_visualiza_cliente"))
      target.setVendedorVisualizaClientesInteger(source.getInt("vendedor_visualiza_cliente"));

    if(source.has("vendedor_visualiza_venda") && !source.isNull("vendedor_visualiza_venda"))
      target.setVendedorVisualizaVendasInteger(source.getInt("vendedor_visualiza_venda"));

    if(source.has("fk_cliente") && !source.isNull("fk_cliente"))
      target.setClienteInteger(source.getInt("fk_cliente"));

    if(source.has("fk_tipo_pedido_venda") && !source.isNull("fk_tipo_pedido_venda"))
      target.setTipoPedidoInteger(source.getInt("fk_tipo_pedido_venda"));

    if(source.has("multi_empresa") && !source.isNull("multi_empresa"))
      target.setMultiEmpresa(source.getBoolean("multi_empresa"));

    if(source.has("controla_usuario") && !source.isNull("controla_usuario"))
      target.setControla_usuarioInteger(source.getInt("controla_usuario"));

    if(source.has("venda_modelo_digitacao") && !source.isNull("venda_modelo_digitacao"))
      target.setVendaModeloDigitacaoInteger(source.getInt("venda_modelo_digitacao"));

    if(source.has("venda_digita_valor") && !source.isNull("venda_digita_valor"))
      target.setVendaValorDigita(source.getBoolean("venda_digita_valor"));

    if(source.has("venda_digita_quantidade") && !source.isNull("venda_digita_quantidade"))
      target.setVendaQuantidadeDigita(source.getBoolean("venda_digita_quantidade"));

    if(source.has("conferencia_digita_quantidade") && !source.isNull("conferencia_digita_quantidade"))
      target.setConferenciaQuantidadeDigita(source.getBoolean("conferencia_digita_quantidade"));

    if(source.has("casas_decimais") && !source.isNull("casas_decimais"))
      target.setCasasDecimais(source.getInt("casas_decimais"));

    if(source.has("casas_decimais_quantidade") && !source.isNull("casas_decimais_quantidade"))
      target.setCasasDecimaisQuantidade(source.getInt("casas_decimais_quantidade"));

    if(source.has("notificacao_sem_rede") && !source.isNull("notificacao_sem_rede"))
      target.setNotificacaoSemRede(source.getBoolean("notificacao_sem_rede"));

    if(source.has("calculo_estoque_venda") && !source.isNull("calculo_estoque_venda"))
      target.setCalculoEstoqueVendaInteger(source.getInt("calculo_estoque_venda"));

    if(source.has("bloquear_dados_padrao") && !source.isNull("bloquear_dados_padrao"))
      target.setBloquearDadosPadrao(source.getBoolean("bloquear_dados_padrao"));

    if(source.has("origem_dados") && !source.isNull("origem_dados"))
      target.setOrigemDadosInteger(source.getInt("origem_dados"));

    if(source.has("utiliza_aprovacao_cliente") && !source.isNull("utiliza_aprovacao_cliente"))
      target.setAprovacaoClientesInteger(source.getInt("utiliza_aprovacao_cliente"));

    if(source.has("usuario_vendedor") && !source.isNull("usuario_vendedor"))
      target.setUsuarioVendedorInteger(source.getInt("usuario_vendedor"));

    if(source.has("desconto") && !source.isNull("desconto"))
      target.setDescontoInteger(source.getInt("desconto"));

    if(source.has("produto_codigo_tipo") && !source.isNull("produto_codigo_tipo"))
      target.setProdutoCodigoTiposInteger(source.getInt("produto_codigo_tipo"));

    if(source.has("preco_custo_venda") && !source.isNull("preco_custo_venda"))
      target.setPrecoCustoVendaInteger(source.getInt("preco_custo_venda"));

    if(source.has("agrupamento_produto") && !source.isNull("agrupamento_produto"))
      target.setAgrupamentoProduto(source.getBoolean("agrupamento_produto"));

    if(source.has("tipo_venda_desconto") && !source.isNull("tipo_venda_desconto"))
      target.setTipoVendaDescontoInteger(source.getInt("tipo_venda_desconto"));

    if(source.has("pedido_baixa_utiliza") && !source.isNull("pedido_baixa_utiliza"))
      target.setPedidoBaixaUtiliza(source.getBoolean("pedido_baixa_utiliza"));

    if(source.has("pedido_baixa_tipo") && !source.isNull("pedido_baixa_tipo"))
      target.setTipoPedidoBaixaInteger(source.getInt("pedido_baixa_tipo"));

    if(source.has("pedido_baixa_automatica") && !source.isNull("pedido_baixa_automatica"))
      target.setTipoPedidoBaixaAutomaticaInteger(source.getInt("pedido_baixa_automatica"));

    if(source.has("controle_troca_operador") && !source.isNull("controle_troca_operador"))
      target.setControleTrocaOperador(source.getBoolean("controle_troca_operador"));

    if(source.has("controle_caixa") && !source.isNull("controle_caixa"))
      target.setControleCaixa(source.getBoolean("controle_caixa"));

    // As in the other methods, the balanco_ajuste_auto key sets the AvisaItemRepetidoBalanco
    // property.
    if(source.has("balanco_ajuste_auto") && !source.isNull("balanco_ajuste_auto"))
      target.setAvisaItemRepetidoBalanco(source.getBoolean("balanco_ajuste_auto"));

    if(source.has("avisa_item_repetido_venda") && !source.isNull("avisa_item_repetido_venda"))
      target.setAvisaItemRepetidoVenda(source.getBoolean("avisa_item_repetido_venda"));

    if(source.has("imprime_doc_auxiliar") && !source.isNull("imprime_doc_auxiliar"))
      target.setImprimeDocAuxiliar(source.getBoolean("imprime_doc_auxiliar"));

    if(source.has("utiliza_vendedor_externo") && !source.isNull("utiliza_vendedor_externo"))
      target.setUtilizaVendedorExterno(source.getBoolean("utiliza_vendedor_externo"));

    if(source.has("fk_mini_impressora_layout") && !source.isNull("fk_mini_impressora_layout"))
      target.setLayoutCompInteger(source.getInt("fk_mini_impressora_layout"));

    if(source.has("fk_tabela_preco_flex") && !source.isNull("fk_tabela_preco_flex"))
      target.setTabelaPrecoFlexInteger(source.getInt("fk_tabela_preco_flex"));

    if(source.has("utiliza_sistema_flex") && !source.isNull("utiliza_sistema_flex"))
      target.setUtilizaSistemaFlex(source.getBoolean("utiliza_sistema_flex"));

    if(source.has("limite_desconto_flex") && !source.isNull("limite_desconto_flex"))
      target.setLimiteDescontoFlexInteger(source.getInt("limite_desconto_flex"));

    if(source.has("tipo_desconto_flex") && !source.isNull("tipo_desconto_flex"))
      target.setTipoDescontoFlexInteger(source.getInt("tipo_desconto_flex"));

    if(source.has("utiliza_cb_formatado") && !source.isNull("utiliza_cb_formatado"))
      target.setUtilizaCbFormatado(source.getBoolean("utiliza_cb_formatado"));

    // The cb_* ranges are applied independently. An object that carries only cb_valor_fim changes
    // the end of the value range and leaves its start as it was.
    if(source.has("cb_valor_ini") && !source.isNull("cb_valor_ini"))
      target.setCbValorIni(source.getInt("cb_valor_ini"));

    if(source.has("cb_valor_fim") && !source.isNull("cb_valor_fim"))
      target.setCbValorFim(source.getInt("cb_valor_fim"));

    if(source.has("cb_peso_ini") && !source.isNull("cb_peso_ini"))
      target.setCbPesoIni(source.getInt("cb_peso_ini"));

    if(source.has("cb_peso_fim") && !source.isNull("cb_peso_fim"))
      target.setCbPesoFim(source.getInt("cb_peso_fim"));

    if(source.has("cb_codigoprod_ini") && !source.isNull("cb_codigoprod_ini"))
      target.setCbCodigoProdIni(source.getInt("cb_codigoprod_ini"));

    if(source.has("cb_codigoprod_fim") && !source.isNull("cb_codigoprod_fim"))
      target.setCbCodigoProdFim(source.getInt("cb_codigoprod_fim"));

    if(source.has("utiliza_codigo_caixa") && !source.isNull("utiliza_codigo_caixa"))
      target.setUtilizaProdutoCodigoCaixa(source.getBoolean("utiliza_codigo_caixa"));

    if(source.has("trava_qtde_minima_venda") && !source.isNull("trava_qtde_minima_venda"))
      target.setTravaQtdMinimaVendaInteger(source.getInt("trava_qtde_minima_venda"));

    if(source.has("trava_qtde_maxima_venda") && !source.isNull("trava_qtde_maxima_venda"))
      target.setTravaQtdMaximaVendaInteger(source.getInt("trava_qtde_maxima_venda"));

    if(source.has("trava_valor_minimo_venda") && !source.isNull("trava_valor_minimo_venda"))
      target.setTravaValorMinimoVendaInteger(source.getInt("trava_valor_minimo_venda"));

    if(source.has("permite_meia_caixa") && !source.isNull("permite_meia_caixa"))
      target.setPermiteMeiaCaixaInteger(source.getInt("permite_meia_caixa"));

    if(source.has("tipo_lista_padrao") && !source.isNull("tipo_lista_padrao"))
      target.setTipoListaPadraoInteger(source.getInt("tipo_lista_padrao"));

    if(source.has("ordem_lista") && !source.isNull("ordem_lista"))
      target.setOrdemListaPadraoInteger(source.getInt("ordem_lista"));

    if(source.has("cpf_cnpj_nulo") && !source.isNull("cpf_cnpj_nulo"))
      target.setCpfCnpjNulo(source.getBoolean("cpf_cnpj_nulo"));

    if(source.has("valida_vendedor") && !source.isNull("valida_vendedor"))
      target.setValidaVendedor(source.getBoolean("valida_vendedor"));

    if(source.has("valida_vendedor_externo") && !source.isNull("valida_vendedor_externo"))
      target.setValidaVendedorExterno(source.getBoolean("valida_vendedor_externo"));

    if(source.has("vendedor_modulo_utiliza") && !source.isNull("vendedor_modulo_utiliza"))
      target.setUtilizaVendedorPorItem(source.getBoolean("vendedor_modulo_utiliza"));

    if(source.has("utiliza_autenticacao_local") && !source.isNull("utiliza_autenticacao_local"))
      target.setUtilizaAutenticacaoLocal(source.getBoolean("utiliza_autenticacao_local"));

    // Authentication strings are copied as received, without the trim and upper-case applied when
    // writing to the database. getString also turns a non-string value, such as a number, into its
    // text form.
    if(source.has("autenticacao_local_usuario")  && !source.isNull("autenticacao_local_usuario"))
      target.setAutenticacaoLocalUsuario(source.getString("autenticacao_local_usuario"));

    if(source.has("autenticacao_local_senha")  && !source.isNull("autenticacao_local_senha"))
      target.setAutenticacaoLocalSenha(source.getString("autenticacao_local_senha"));

    if(source.has("controla_processo_venda")  && !source.isNull("controla_processo_venda"))
      target.setControlaProcessoVendaInteger(source.getInt("controla_processo_venda"));

    if(source.has("lancar_itens_kit")  && !source.isNull("lancar_itens_kit"))
      target.setLancaItensKitInteger(source.getInt("lancar_itens_kit"));

    if(source.has("modo_operacao")  && !source.isNull("modo_operacao"))
      target.setModoOperacaoInteger(source.getInt("modo_operacao"));

    // This is the last key. A property added to toJson needs a matching block here, or it will be
    // written to JSON but never read back.
    if(source.has("lembrar_escolha_operacao")  && !source.isNull("lembrar_escolha_operacao"))
      target.setLembrarEscolhaOperacao(source.getBoolean("lembrar_escolha_operacao"));
  }
}
