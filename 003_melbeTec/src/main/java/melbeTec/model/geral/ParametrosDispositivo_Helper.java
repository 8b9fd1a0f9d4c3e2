/*
 * Converts one device-parameter record between four forms. The forms are a row of the "parametros"
 * table read from an Android Cursor, a ContentValues row for writing, a one-line text rendering
 * and a JSONObject. Each conversion pairs a fixed column name with one getter or setter on
 * ParametrosDispositivo, so the same column list appears in readFromCursor, bindToContentValues,
 * getClassAsString, toJson and fromJson, and a column added or renamed in one must be matched in
 * the others. Flags travel as "S"/"N" text in the database and text forms but as real booleans in
 * JSON. Many choice settings travel as raw integer codes through the accessors ending in Integer.
 * The helper has no fields, and each method reads or writes only what is passed to it.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.geral.Tipos;

import org.json.JSONObject;

/**
 * Implements ORMEntityHelper for ParametrosDispositivo. Because the class is final and holds no
 * state, one instance can serve any number of entities and calls on different entities cannot
 * affect each other.
 */
public final class ParametrosDispositivo_Helper implements ORMEntityHelper<ParametrosDispositivo> {
    /**
     * Copies the current row of the cursor into the entity, or, when resetEntity is true, ignores
     * the cursor and loads fixed defaults. Each column is found by name rather than by position,
     * so the query may select any subset of columns in any order. A column the cursor does not
     * contain leaves that property holding whatever the entity already had. The method never moves
     * the cursor, so the caller must have positioned it on a row before calling.
     */
    @Override
    public void readFromCursor(Cursor cursor, ParametrosDispositivo entity, boolean resetEntity) throws Exception {
        // Reused for every lookup. Cursor.getColumnIndex returns -1 when the name is not among the
        // cursor's columns, which is what each following check tests for.
        int columnIndex;

        // The reset branch never touches the cursor, so a null cursor is accepted when resetEntity
        // is true. Text properties get empty strings rather than null, numbers and integer codes
        // get 0, and flags get false, which is also the value a missing or non-"S" flag column
        // produces on the read path below.
        if (resetEntity) {
            // Fill the entity with default values instead of reading the cursor
            entity.setId(0);
            entity.setServidor_ip("");
            entity.setServidor_iplocal("");
            entity.setServidor_porta(0);
            entity.setServidor_portalocal(0);
            entity.setServidor_user("");
            entity.setServidor_password("");
            // Setters ending in Integer take the raw integer code that the database column stores.
            // Here every such code is set to 0, the same code readFromCursor would pass on for a
            // stored 0.
            entity.setServidor_PreferencialInteger(0);
            entity.setServidor_Id_Cliente(0);
            entity.setBuild(0);
            entity.setAtualizacao_Endereco(0);
            entity.setVendaModeloDigitacaoInteger(0);
            // Flags reset to false. bindToContentValues would then write them as "N", and reading
            // "N" back gives false again, so a reset entity survives a save and reload unchanged
            // for these properties.
            entity.setUsaConfigServidor(false);
            entity.setTabelaPrecoPadraoInteger(0);
            entity.setUsuarioPadraoInteger(0);
            entity.setLayoutCompInteger(0);
            entity.setEmpresaInteger(0);
            entity.setClienteInteger(0);
            entity.setVendedorInteger(0);
            entity.setVendedorExternoInteger(0);
            entity.setTipoPedidoInteger(0);
            entity.setConfiguracaoMobileInteger(0);
            entity.setMultiEmpresa(false);
            entity.setControla_usuarioInteger(0);
            entity.setReceber_imagens(false);
            entity.setReautenticar_usuario(false);
            entity.setVendedorVisualizaClientesInteger(0);
            entity.setVendedorVisualizaVendasInteger(0);
            entity.setVendaValorDigita(false);
            entity.setVendaQuantidadeDigita(false);
            entity.setConferenciaQuantidadeDigita(false);
            entity.setCasasDecimais(0);
            entity.setCasasDecimaisQuantidade(0);
            entity.setProdutoDigitacaoTiposInteger(0);
            entity.setProdutoCodigoTiposInteger(0);
            entity.setOrientacaoInteger(0);
            entity.setNotificacaoSemRede(false);
            entity.setCalculoEstoqueVendaInteger(0);
            entity.setBloquearDadosPadrao(false);
            entity.setOrigemDadosInteger(0);
            entity.setAprovacaoClientesInteger(0);
            entity.setUsuarioVendedorInteger(0);
            entity.setTemaInteger(0);
            entity.setDescontoInteger(0);
            entity.setPrecoCustoVendaInteger(0);
            entity.setTipoVendaDescontoInteger(0);
            entity.setAgrupamentoProduto(false);
            entity.setPedidoBaixaUtiliza(false);
            entity.setTipoPedidoBaixaInteger(0);
            entity.setTipoPedidoBaixaAutomaticaInteger(0);
            entity.setPedidoBaixaNroCaixa(0);
            entity.setControleTrocaOperador(false);
            entity.setControleCaixa(false);
            entity.setUtilizaVendedorExterno(false);
            entity.setUtilizaVendedorPorItem(false);
            entity.setUtilizaCbFormatado(false);
            entity.setCbValorIni(0);
            entity.setCbValorFim(0);
            entity.setCbPesoIni(0);
            entity.setCbPesoFim(0);
            entity.setCbCodigoProdIni(0);
            entity.setCbCodigoProdFim(0);
            entity.setAvisaItemRepetidoBalanco(false);
            entity.setAvisaItemRepetidoVenda(false);
            entity.setImprimeDocAuxiliar(false);
            entity.setUtilizaProdutoCodigoCaixa(false);
            entity.setTravaQtdMinimaVendaInteger(0);
            entity.setTravaQtdMaximaVendaInteger(0);
            entity.setTravaValorMinimoVendaInteger(0);
            entity.setPermiteMeiaCaixaInteger(0);
            entity.setTipoListaPadraoInteger(0);
            entity.setOrdemListaPadraoInteger(0);
            entity.setUtilizaImpressoraBluetooth(false);
            entity.setImpressoraBluetoothTipoInteger(0);
            entity.setImpressoraBluetoothNome("");
            entity.setLayoutFuturaMobileInteger(0);
            entity.setLayoutListaEscolarInteger(0);
            entity.setLayoutMovimentacaoCaixaInteger(0);
            entity.setCpfCnpjNulo(false);
            entity.setValidaVendedor(false);
            entity.setValidaVendedorExterno(false);
            entity.setTipoLeitorCodigoBarrasInteger(0);
            entity.setTabelaPrecoFlexInteger(0);
            entity.setUtilizaSistemaFlex(false);
            // The flex discount limit is the one property set as an enum constant rather than a
            // code. values()[0] is the first constant declared in Tipos.TipoLimiteDescontoFlex,
            // which is the same constant a stored 0 maps to on the read path.
            entity.setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex.values()[0]);
            entity.setControlaProcessoVendaInteger(0);
            entity.setLancaItensKitInteger(0);
            entity.setUtilizaAutenticacaoLocal(false);
            entity.setAutenticacaoLocalUsuario("");
            entity.setAutenticacaoLocalSenha("");
            entity.setModoOperacaoInteger(0);
            entity.setLembrarEscolhaOperacao(false);
            // Returning here means a reset call never mixes defaults with cursor data. A caller
            // that wants defaults for absent columns and cursor values for present ones would need
            // two calls, first with resetEntity true and then with false.
            return;
        }

        // _id is the column named by getPrimaryKeyColumnName, and it is read with getInt to match
        // the int id that setPrimaryKeyValue also stores.
        columnIndex = cursor.getColumnIndex("_id");
        if (columnIndex != -1) {
            entity.setId(cursor.getInt(columnIndex));
        }
        // Text columns are copied as stored. Values saved through bindToContentValues were already
        // trimmed and upper-cased, so they come back in that form; for example " host " saved
        // earlier reads back as "HOST".
        columnIndex = cursor.getColumnIndex("servidor_ip");
        if (columnIndex != -1) {
            entity.setServidor_ip(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("servidor_iplocal");
        if (columnIndex != -1) {
            entity.setServidor_iplocal(cursor.getString(columnIndex));
        }
        // Ports are read as int with no range check, so whatever integer the column holds,
        // negative or above 65535, reaches the entity unchanged.
        columnIndex = cursor.getColumnIndex("servidor_porta");
        if (columnIndex != -1) {
            entity.setServidor_porta(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("servidor_portalocal");
        if (columnIndex != -1) {
            entity.setServidor_portalocal(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("servidor_user");
        if (columnIndex != -1) {
            entity.setServidor_user(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("servidor_password");
        if (columnIndex != -1) {
            entity.setServidor_password(cursor.getString(columnIndex));
        }
        // servidor_preferencial holds an integer code handed to the Integer setter as is; any
        // mapping from code to meaning happens in the entity, not here.
        columnIndex = cursor.getColumnIndex("servidor_preferencial");
        if (columnIndex != -1) {
            entity.setServidor_PreferencialInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("servidor_id_cliente");
        if (columnIndex != -1) {
            entity.setServidor_Id_Cliente(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("build");
        if (columnIndex != -1) {
            entity.setBuild(cursor.getInt(columnIndex));
        }
        // The column atualizacao_endereco_esp pairs with the property Atualizacao_Endereco even
        // though the names differ. The same pairing is used in bindToContentValues,
        // getClassAsString, toJson and fromJson, and all five must agree.
        columnIndex = cursor.getColumnIndex("atualizacao_endereco_esp");
        if (columnIndex != -1) {
            entity.setAtualizacao_Endereco(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("venda_modelo_digitacao");
        if (columnIndex != -1) {
            entity.setVendaModeloDigitacaoInteger(cursor.getInt(columnIndex));
        }
        // Flags are stored as text. Only "S" in either case reads as true: "S" or "s" gives true,
        // while "N", "Y", "1" or a null string give false. The null test comes first so
        // equalsIgnoreCase is never called on null. The same rule is repeated for every flag
        // column below.
        columnIndex = cursor.getColumnIndex("usa_config_servidor");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUsaConfigServidor(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // Columns starting with fk_ hold integer keys of rows in other tables. Only the integer is
        // kept here; this method does not look up or check the referenced row.
        columnIndex = cursor.getColumnIndex("fk_tabela_preco");
        if (columnIndex != -1) {
            entity.setTabelaPrecoPadraoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_usuario");
        if (columnIndex != -1) {
            entity.setUsuarioPadraoInteger(cursor.getInt(columnIndex));
        }
        // fk_mini_impressora_layout pairs with the LayoutComp property. This name pair must stay
        // the same in every mapping of this helper.
        columnIndex = cursor.getColumnIndex("fk_mini_impressora_layout");
        if (columnIndex != -1) {
            entity.setLayoutCompInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_empresa");
        if (columnIndex != -1) {
            entity.setEmpresaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_cliente");
        if (columnIndex != -1) {
            entity.setClienteInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_vendedor");
        if (columnIndex != -1) {
            entity.setVendedorInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_vendedor_externo");
        if (columnIndex != -1) {
            entity.setVendedorExternoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_tipo_pedido_venda");
        if (columnIndex != -1) {
            entity.setTipoPedidoInteger(cursor.getInt(columnIndex));
        }
        // A missing fk_configuracao_mobile column, like any other missing column, leaves the
        // entity's previous value in place rather than resetting it to 0.
        columnIndex = cursor.getColumnIndex("fk_configuracao_mobile");
        if (columnIndex != -1) {
            entity.setConfiguracaoMobileInteger(cursor.getInt(columnIndex));
        }
        // Same text-flag rule as usa_config_servidor: true only for "S" in either case.
        columnIndex = cursor.getColumnIndex("multi_empresa");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setMultiEmpresa(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // controla_usuario is read as an integer code, not as an "S"/"N" flag, and
        // bindToContentValues writes it back as an integer.
        columnIndex = cursor.getColumnIndex("controla_usuario");
        if (columnIndex != -1) {
            entity.setControla_usuarioInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("receber_imagens");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setReceber_imagens(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("reautenticar_usuario");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setReautenticar_usuario(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // vendedor_visualiza_cliente maps to the plural property VendedorVisualizaClientes; the
        // code is copied without interpretation.
        columnIndex = cursor.getColumnIndex("vendedor_visualiza_cliente");
        if (columnIndex != -1) {
            entity.setVendedorVisualizaClientesInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("vendedor_visualiza_venda");
        if (columnIndex != -1) {
            entity.setVendedorVisualizaVendasInteger(cursor.getInt(columnIndex));
        }
        // Same text-flag rule applies. A value stored in another format, such as "true", reads as
        // false because it is not "S".
        columnIndex = cursor.getColumnIndex("venda_digita_valor");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setVendaValorDigita(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("venda_digita_quantidade");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setVendaQuantidadeDigita(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("conferencia_digita_quantidade");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setConferenciaQuantidadeDigita(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // The number of decimal places is taken as stored; nothing here limits it to a range, so a
        // negative value reaches the entity too.
        columnIndex = cursor.getColumnIndex("casas_decimais");
        if (columnIndex != -1) {
            entity.setCasasDecimais(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("casas_decimais_quantidade");
        if (columnIndex != -1) {
            entity.setCasasDecimaisQuantidade(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("produto_digitacao_tipo");
        if (columnIndex != -1) {
            entity.setProdutoDigitacaoTiposInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("produto_codigo_tipo");
        if (columnIndex != -1) {
            entity.setProdutoCodigoTiposInteger(cursor.getInt(columnIndex));
        }
        // orientacao is an integer code passed straight to the Integer setter; which screen
        // orientation each code means is decided outside this method.
        columnIndex = cursor.getColumnIndex("orientacao");
        if (columnIndex != -1) {
            entity.setOrientacaoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("notificacao_sem_rede");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setNotificacaoSemRede(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // calculo_estoque_venda is read as an integer code, like the other settings whose setters
        // end in Integer.
        columnIndex = cursor.getColumnIndex("calculo_estoque_venda");
        if (columnIndex != -1) {
            entity.setCalculoEstoqueVendaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("bloquear_dados_padrao");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setBloquearDadosPadrao(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("origem_dados");
        if (columnIndex != -1) {
            entity.setOrigemDadosInteger(cursor.getInt(columnIndex));
        }
        // utiliza_aprovacao_cliente is read with getInt despite its flag-like column name. It
        // pairs with AprovacaoClientesInteger and is written back as an integer, not as "S"/"N".
        columnIndex = cursor.getColumnIndex("utiliza_aprovacao_cliente");
        if (columnIndex != -1) {
            entity.setAprovacaoClientesInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("usuario_vendedor");
        if (columnIndex != -1) {
            entity.setUsuarioVendedorInteger(cursor.getInt(columnIndex));
        }
        // tema is copied as an integer code; no check is made that the code names a known theme.
        columnIndex = cursor.getColumnIndex("tema");
        if (columnIndex != -1) {
            entity.setTemaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("desconto");
        if (columnIndex != -1) {
            entity.setDescontoInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("preco_custo_venda");
        if (columnIndex != -1) {
            entity.setPrecoCustoVendaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("tipo_venda_desconto");
        if (columnIndex != -1) {
            entity.setTipoVendaDescontoInteger(cursor.getInt(columnIndex));
        }
        // Same text-flag rule: only "S" in either case gives true.
        columnIndex = cursor.getColumnIndex("agrupamento_produto");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setAgrupamentoProduto(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // pedido_baixa_utiliza is a text flag, while the related pedido_baixa_tipo and
        // pedido_baixa_automatica columns below are integer codes. Each one uses the reader that
        // matches its stored form.
        columnIndex = cursor.getColumnIndex("pedido_baixa_utiliza");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setPedidoBaixaUtiliza(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("pedido_baixa_tipo");
        if (columnIndex != -1) {
            entity.setTipoPedidoBaixaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("pedido_baixa_automatica");
        if (columnIndex != -1) {
            entity.setTipoPedidoBaixaAutomaticaInteger(cursor.getInt(columnIndex));
        }
        // pedido_baixa_nro_caixa is a plain number read with getInt, set through a setter without
        // the Integer suffix.
        columnIndex = cursor.getColumnIndex("pedido_baixa_nro_caixa");
        if (columnIndex != -1) {
            entity.setPedidoBaixaNroCaixa(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("controle_troca_operador");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setControleTrocaOperador(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("controle_caixa");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setControleCaixa(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("utiliza_vendedor_externo");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaVendedorExterno(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // The column vendedor_modulo_utiliza pairs with the property UtilizaVendedorPorItem. The
        // pairing is repeated in every other mapping of this helper.
        columnIndex = cursor.getColumnIndex("vendedor_modulo_utiliza");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaVendedorPorItem(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // Same text-flag rule applies here as to the other "S"/"N" columns.
        columnIndex = cursor.getColumnIndex("utiliza_cb_formatado");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaCbFormatado(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // The six cb_ columns are start and end numbers for value, weight and product-code parts,
        // read independently. Nothing here checks that a start is not greater than its end.
        columnIndex = cursor.getColumnIndex("cb_valor_ini");
        if (columnIndex != -1) {
            entity.setCbValorIni(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cb_valor_fim");
        if (columnIndex != -1) {
            entity.setCbValorFim(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cb_peso_ini");
        if (columnIndex != -1) {
            entity.setCbPesoIni(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cb_peso_fim");
        if (columnIndex != -1) {
            entity.setCbPesoFim(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cb_codigoprod_ini");
        if (columnIndex != -1) {
            entity.setCbCodigoProdIni(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cb_codigoprod_fim");
        if (columnIndex != -1) {
            entity.setCbCodigoProdFim(cursor.getInt(columnIndex));
        }
        // The column balanco_ajuste_auto pairs with the property AvisaItemRepetidoBalanco. Its
        // value follows the same "S"/"N" flag rule.
        columnIndex = cursor.getColumnIndex("balanco_ajuste_auto");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setAvisaItemRepetidoBalanco(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("avisa_item_repetido_venda");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setAvisaItemRepetidoVenda(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("imprime_doc_auxiliar");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setImprimeDocAuxiliar(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("utiliza_codigo_caixa");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaProdutoCodigoCaixa(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // The trava_ columns are integer codes read with getInt, not flags, even though they are
        // set through Integer setters alongside flag-like names.
        columnIndex = cursor.getColumnIndex("trava_qtde_minima_venda");
        if (columnIndex != -1) {
            entity.setTravaQtdMinimaVendaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("trava_qtde_maxima_venda");
        if (columnIndex != -1) {
            entity.setTravaQtdMaximaVendaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("trava_valor_minimo_venda");
        if (columnIndex != -1) {
            entity.setTravaValorMinimoVendaInteger(cursor.getInt(columnIndex));
        }
        // permite_meia_caixa is an integer code passed through unchanged.
        columnIndex = cursor.getColumnIndex("permite_meia_caixa");
        if (columnIndex != -1) {
            entity.setPermiteMeiaCaixaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("tipo_lista_padrao");
        if (columnIndex != -1) {
            entity.setTipoListaPadraoInteger(cursor.getInt(columnIndex));
        }
        // The column ordem_lista pairs with the property OrdemListaPadrao.
        columnIndex = cursor.getColumnIndex("ordem_lista");
        if (columnIndex != -1) {
            entity.setOrdemListaPadraoInteger(cursor.getInt(columnIndex));
        }
        // Same text-flag rule: true only for "S".
        columnIndex = cursor.getColumnIndex("utiliza_impressora_bluetooth");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaImpressoraBluetooth(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("impressora_bluetooth_tipo");
        if (columnIndex != -1) {
            entity.setImpressoraBluetoothTipoInteger(cursor.getInt(columnIndex));
        }
        // The name is read as stored. A name saved through bindToContentValues comes back trimmed
        // and upper-cased.
        columnIndex = cursor.getColumnIndex("impressora_bluetooth_nome");
        if (columnIndex != -1) {
            entity.setImpressoraBluetoothNome(cursor.getString(columnIndex));
        }
        // The three fk_layout_ columns below each hold an integer key copied without lookup.
        columnIndex = cursor.getColumnIndex("fk_layout_futura_mobile");
        if (columnIndex != -1) {
            entity.setLayoutFuturaMobileInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_layout_lista_escolar");
        if (columnIndex != -1) {
            entity.setLayoutListaEscolarInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_layout_movimentacao_caixa_mobile");
        if (columnIndex != -1) {
            entity.setLayoutMovimentacaoCaixaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("cpf_cnpj_nulo");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setCpfCnpjNulo(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("valida_vendedor");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setValidaVendedor(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        columnIndex = cursor.getColumnIndex("valida_vendedor_externo");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setValidaVendedorExterno(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // tipo_leitor_codigo_barras is an integer code copied as is.
        columnIndex = cursor.getColumnIndex("tipo_leitor_codigo_barras");
        if (columnIndex != -1) {
            entity.setTipoLeitorCodigoBarrasInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("fk_tabela_preco_flex");
        if (columnIndex != -1) {
            entity.setTabelaPrecoFlexInteger(cursor.getInt(columnIndex));
        }
        // Same text-flag rule applies to utiliza_sistema_flex.
        columnIndex = cursor.getColumnIndex("utiliza_sistema_flex");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaSistemaFlex(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // The stored integer is used as an index into the constants declared in
        // Tipos.TipoLimiteDescontoFlex: 0 picks the first and 1 the second. A negative value, or
        // one not below the number of constants, throws ArrayIndexOutOfBoundsException and ends
        // the read, with columns before this one already applied and those after it untouched.
        // Reordering or inserting constants changes which constant existing stored rows map to.
        columnIndex = cursor.getColumnIndex("limite_desconto_flex");
        if (columnIndex != -1) {
            entity.setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex.values()[cursor.getInt(columnIndex)]);
        }
        // controla_processo_venda and lancar_itens_kit below are integer codes read with getInt.
        columnIndex = cursor.getColumnIndex("controla_processo_venda");
        if (columnIndex != -1) {
            entity.setControlaProcessoVendaInteger(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("lancar_itens_kit");
        if (columnIndex != -1) {
            entity.setLancaItensKitInteger(cursor.getInt(columnIndex));
        }
        // Same text-flag rule: only "S" in either case enables it.
        columnIndex = cursor.getColumnIndex("utiliza_autenticacao_local");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setUtilizaAutenticacaoLocal(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
        // The user name and the secret below are read as stored text, which is trimmed and
        // upper-cased if it was saved through bindToContentValues.
        columnIndex = cursor.getColumnIndex("autenticacao_local_usuario");
        if (columnIndex != -1) {
            entity.setAutenticacaoLocalUsuario(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("autenticacao_local_senha");
        if (columnIndex != -1) {
            entity.setAutenticacaoLocalSenha(cursor.getString(columnIndex));
        }
        // modo_operacao is an integer code passed to the Integer setter unchanged.
        columnIndex = cursor.getColumnIndex("modo_operacao");
        if (columnIndex != -1) {
            entity.setModoOperacaoInteger(cursor.getInt(columnIndex));
        }
        // This is the last column read. A new column must be added here and in the four other
        // mappings under the same name.
        columnIndex = cursor.getColumnIndex("lembrar_escolha_operacao");
        if (columnIndex != -1) {
            String booleanValue = cursor.getString(columnIndex);
            entity.setLembrarEscolhaOperacao(booleanValue != null && booleanValue.equalsIgnoreCase("S"));
        }
    }

    @Override
    public String getSqlConsulta() {
        return "";
    }

    /**
     * The table name used for every column in this helper; readFromCursor and bindToContentValues
     * both use column names from this table.
     */
    @Override
    public String getTableName() {
        return "parametros";
    }

    /**
     * Must match the "_id" key that readFromCursor reads first and bindToContentValues writes
     * first; changing one without the others breaks the link between the key and the entity id.
     */
    @Override
    public String getPrimaryKeyColumnName() {
        return "_id";
    }

    /**
     * The id is returned as an Object; if getId returns a primitive int, it is boxed into an
     * Integer.
     */
    @Override
    public Object getPrimaryKeyValue(ParametrosDispositivo entity) {
        return entity.getId();
    }

    /**
     * The incoming key is a long but the entity holds an int, so the cast keeps only the low 32
     * bits. For example 4294967297 becomes 1 and 2147483648 becomes -2147483648; keys up to
     * 2147483647 pass through unchanged.
     */
    @Override
    public void setPrimaryKeyValue(ParametrosDispositivo entity, long primaryKeyValue) {
        entity.setId((int) primaryKeyValue);
    }

    /**
     * Writes every property, _id included, into the given ContentValues under its column name. The
     * caller's object is filled in place: ContentValues.put replaces any earlier value under the
     * same key and leaves other keys alone. Text is normalised, flags become "S"/"N", and integer
     * codes and numbers are put unchanged.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, ParametrosDispositivo entity) throws Exception {
        // Holds each text property in turn while it is normalised, before being put.
        String value;

        // _id is put like any column, so whatever id the entity holds, 0 included, goes into the
        // values.
        contentValues.put("_id", entity.getId());
        value = entity.getServidor_ip();
        // Text is trimmed and then upper-cased, so " host " becomes "HOST". toUpperCase() without
        // an argument uses the JVM default locale. A null getter result skips both steps and is
        // put as null, so the column receives a null value rather than an empty string.
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("servidor_ip", value);
        value = entity.getServidor_iplocal();
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("servidor_iplocal", value);
        // Ports and other numbers are put as the getter returns them, with no normalisation.
        contentValues.put("servidor_porta", entity.getServidor_porta());
        contentValues.put("servidor_portalocal", entity.getServidor_portalocal());
        value = entity.getServidor_user();
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("servidor_user", value);
        // The same trim and upper-case rule used for every text column in this method is applied
        // here.
        value = entity.getServidor_password();
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("servidor_password", value);
        // Integer codes are written back exactly as the Integer getters return them, matching the
        // getInt reads in readFromCursor.
        contentValues.put("servidor_preferencial", entity.getServidor_PreferencialInteger());
        contentValues.put("servidor_id_cliente", entity.getServidor_Id_Cliente());
        contentValues.put("build", entity.getBuild());
        contentValues.put("atualizacao_endereco_esp", entity.getAtualizacao_Endereco());
        contentValues.put("venda_modelo_digitacao", entity.getVendaModeloDigitacaoInteger());
        // Flags are written as the text "S" for true and "N" for false. These are the only two
        // values the read rule distinguishes, so a saved true reads back as true and a saved false
        // as false.
        contentValues.put("usa_config_servidor", entity.getUsaConfigServidor() ? "S" : "N");
        // The fk_ keys are written as plain integers, with no check that the referenced rows
        // exist.
        contentValues.put("fk_tabela_preco", entity.getTabelaPrecoPadraoInteger());
        contentValues.put("fk_usuario", entity.getUsuarioPadraoInteger());
        contentValues.put("fk_mini_impressora_layout", entity.getLayoutCompInteger());
        contentValues.put("fk_empresa", entity.getEmpresaInteger());
        contentValues.put("fk_cliente", entity.getClienteInteger());
        contentValues.put("fk_vendedor", entity.getVendedorInteger());
        contentValues.put("fk_vendedor_externo", entity.getVendedorExternoInteger());
        contentValues.put("fk_tipo_pedido_venda", entity.getTipoPedidoInteger());
        contentValues.put("fk_configuracao_mobile", entity.getConfiguracaoMobileInteger());
        // Same "S"/"N" encoding as usa_config_servidor.
        contentValues.put("multi_empresa", entity.getMultiEmpresa() ? "S" : "N");
        contentValues.put("controla_usuario", entity.getControla_usuarioInteger());
        contentValues.put("receber_imagens", entity.getReceber_imagens() ? "S" : "N");
        contentValues.put("reautenticar_usuario", entity.getReautenticar_usuario() ? "S" : "N");
        contentValues.put("vendedor_visualiza_cliente", entity.getVendedorVisualizaClientesInteger());
        contentValues.put("vendedor_visualiza_venda", entity.getVendedorVisualizaVendasInteger());
        contentValues.put("venda_digita_valor", entity.getVendaValorDigita() ? "S" : "N");
        contentValues.put("venda_digita_quantidade", entity.getVendaQuantidadeDigita() ? "S" : "N");
        contentValues.put("conferencia_digita_quantidade", entity.getConferenciaQuantidadeDigita() ? "S" : "N");
        // The decimal-place counts are written unchanged, with no range check.
        contentValues.put("casas_decimais", entity.getCasasDecimais());
        contentValues.put("casas_decimais_quantidade", entity.getCasasDecimaisQuantidade());
        contentValues.put("produto_digitacao_tipo", entity.getProdutoDigitacaoTiposInteger());
        contentValues.put("produto_codigo_tipo", entity.getProdutoCodigoTiposInteger());
        contentValues.put("orientacao", entity.getOrientacaoInteger());
        contentValues.put("notificacao_sem_rede", entity.getNotificacaoSemRede() ? "S" : "N");
        contentValues.put("calculo_estoque_venda", entity.getCalculoEstoqueVendaInteger());
        contentValues.put("bloquear_dados_padrao", entity.getBloquearDadosPadrao() ? "S" : "N");
        contentValues.put("origem_dados", entity.getOrigemDadosInteger());
        // utiliza_aprovacao_cliente is written as an integer code, matching its getInt read, not
        // as a flag.
        contentValues.put("utiliza_aprovacao_cliente", entity.getAprovacaoClientesInteger());
        contentValues.put("usuario_vendedor", entity.getUsuarioVendedorInteger());
        contentValues.put("tema", entity.getTemaInteger());
        contentValues.put("desconto", entity.getDescontoInteger());
        contentValues.put("preco_custo_venda", entity.getPrecoCustoVendaInteger());
        contentValues.put("tipo_venda_desconto", entity.getTipoVendaDescontoInteger());
        contentValues.put("agrupamento_produto", entity.getAgrupamentoProduto() ? "S" : "N");
        contentValues.put("pedido_baixa_utiliza", entity.getPedidoBaixaUtiliza() ? "S" : "N");
        // pedido_baixa_tipo and pedido_baixa_automatica are integer codes even though they sit
        // next to the pedido_baixa_utiliza flag.
        contentValues.put("pedido_baixa_tipo", entity.getTipoPedidoBaixaInteger());
        contentValues.put("pedido_baixa_automatica", entity.getTipoPedidoBaixaAutomaticaInteger());
        contentValues.put("pedido_baixa_nro_caixa", entity.getPedidoBaixaNroCaixa());
        contentValues.put("controle_troca_operador", entity.getControleTrocaOperador() ? "S" : "N");
        contentValues.put("controle_caixa", entity.getControleCaixa() ? "S" : "N");
        contentValues.put("utiliza_vendedor_externo", entity.getUtilizaVendedorExterno() ? "S" : "N");
        // The property UtilizaVendedorPorItem is stored under vendedor_modulo_utiliza, the same
        // column readFromCursor reads it from.
        contentValues.put("vendedor_modulo_utiliza", entity.getUtilizaVendedorPorItem() ? "S" : "N");
        contentValues.put("utiliza_cb_formatado", entity.getUtilizaCbFormatado() ? "S" : "N");
        // The cb_ start and end numbers are written as separate integers, with no ordering check
        // between them.
        contentValues.put("cb_valor_ini", entity.getCbValorIni());
        contentValues.put("cb_valor_fim", entity.getCbValorFim());
        contentValues.put("cb_peso_ini", entity.getCbPesoIni());
        contentValues.put("cb_peso_fim", entity.getCbPesoFim());
        contentValues.put("cb_codigoprod_ini", entity.getCbCodigoProdIni());
        contentValues.put("cb_codigoprod_fim", entity.getCbCodigoProdFim());
        // AvisaItemRepetidoBalanco is stored under balanco_ajuste_auto, keeping the pairing that
        // readFromCursor uses.
        contentValues.put("balanco_ajuste_auto", entity.getAvisaItemRepetidoBalanco() ? "S" : "N");
        contentValues.put("avisa_item_repetido_venda", entity.getAvisaItemRepetidoVenda() ? "S" : "N");
        contentValues.put("imprime_doc_auxiliar", entity.getImprimeDocAuxiliar() ? "S" : "N");
        contentValues.put("utiliza_codigo_caixa", entity.getUtilizaProdutoCodigoCaixa() ? "S" : "N");
        contentValues.put("trava_qtde_minima_venda", entity.getTravaQtdMinimaVendaInteger());
        contentValues.put("trava_qtde_maxima_venda", entity.getTravaQtdMaximaVendaInteger());
        contentValues.put("trava_valor_minimo_venda", entity.getTravaValorMinimoVendaInteger());
        // permite_meia_caixa is written as its integer code.
        contentValues.put("permite_meia_caixa", entity.getPermiteMeiaCaixaInteger());
        contentValues.put("tipo_lista_padrao", entity.getTipoListaPadraoInteger());
        contentValues.put("ordem_lista", entity.getOrdemListaPadraoInteger());
        contentValues.put("utiliza_impressora_bluetooth", entity.getUtilizaImpressoraBluetooth() ? "S" : "N");
        contentValues.put("impressora_bluetooth_tipo", entity.getImpressoraBluetoothTipoInteger());
        // The printer name gets the same null-safe trim and upper-case as the other text columns,
        // so "  printer " is stored as "PRINTER".
        value = entity.getImpressoraBluetoothNome();
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("impressora_bluetooth_nome", value);
        contentValues.put("fk_layout_futura_mobile", entity.getLayoutFuturaMobileInteger());
        contentValues.put("fk_layout_lista_escolar", entity.getLayoutListaEscolarInteger());
        contentValues.put("fk_layout_movimentacao_caixa_mobile", entity.getLayoutMovimentacaoCaixaInteger());
        contentValues.put("cpf_cnpj_nulo", entity.getCpfCnpjNulo() ? "S" : "N");
        contentValues.put("valida_vendedor", entity.getValidaVendedor() ? "S" : "N");
        contentValues.put("valida_vendedor_externo", entity.getValidaVendedorExterno() ? "S" : "N");
        contentValues.put("tipo_leitor_codigo_barras", entity.getTipoLeitorCodigoBarrasInteger());
        contentValues.put("fk_tabela_preco_flex", entity.getTabelaPrecoFlexInteger());
        contentValues.put("utiliza_sistema_flex", entity.getUtilizaSistemaFlex() ? "S" : "N");
        // The flex limit is written through getLimiteDescontoFlexInteger. readFromCursor turns the
        // stored integer back into a constant by using it as an index into the enum's declared
        // constants.
        contentValues.put("limite_desconto_flex", entity.getLimiteDescontoFlexInteger());
        contentValues.put("controla_processo_venda", entity.getControlaProcessoVendaInteger());
        contentValues.put("lancar_itens_kit", entity.getLancaItensKitInteger());
        contentValues.put("utiliza_autenticacao_local", entity.getUtilizaAutenticacaoLocal() ? "S" : "N");
        // The user name and the secret below each go through the same null-safe trim and
        // upper-case as the other text columns.
        value = entity.getAutenticacaoLocalUsuario();
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("autenticacao_local_usuario", value);
        value = entity.getAutenticacaoLocalSenha();
        if (value != null) value = value.trim().toUpperCase();
        contentValues.put("autenticacao_local_senha", value);
        contentValues.put("modo_operacao", entity.getModoOperacaoInteger());
        // This is the last column written. New columns must be added here under the same name
        // readFromCursor looks for.
        contentValues.put("lembrar_escolha_operacao", entity.getLembrarEscolhaOperacao() ? "S" : "N");
    }

    /**
     * Builds a one-line text rendering by loading a fresh ContentValues with every property as a
     * string ending in ";" and returning its toString(). Text is normalised as in
     * bindToContentValues. A null text property is left out entirely here, whereas
     * bindToContentValues puts it as null. The entity is only read, and no method here parses the
     * resulting text back.
     */
    @Override
    public String getClassAsString(ParametrosDispositivo entity) throws Exception {
        ContentValues contentValues;
        String value;

        // A new ContentValues per call means repeated calls never share or accumulate entries.
        contentValues = new ContentValues();
        // Every value has ";" appended, so numbers become strings too: an id of 7 becomes "7;".
        contentValues.put("_id", entity.getId() + ";");
        value = entity.getServidor_ip();
        // The put sits inside the null check, so a null servidor_ip produces no entry at all. The
        // check also keeps trim() from being called on null, which would throw
        // NullPointerException.
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("servidor_ip", value + ";");
        }
        value = entity.getServidor_iplocal();
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("servidor_iplocal", value + ";");
        }
        // Numeric properties need no null check: string concatenation turns them into text, so
        // port 8080 becomes "8080;".
        contentValues.put("servidor_porta", entity.getServidor_porta() + ";");
        contentValues.put("servidor_portalocal", entity.getServidor_portalocal() + ";");
        value = entity.getServidor_user();
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("servidor_user", value + ";");
        }
        value = entity.getServidor_password();
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("servidor_password", value + ";");
        }
        contentValues.put("servidor_preferencial", entity.getServidor_PreferencialInteger() + ";");
        contentValues.put("servidor_id_cliente", entity.getServidor_Id_Cliente() + ";");
        contentValues.put("build", entity.getBuild() + ";");
        contentValues.put("atualizacao_endereco_esp", entity.getAtualizacao_Endereco() + ";");
        contentValues.put("venda_modelo_digitacao", entity.getVendaModeloDigitacaoInteger() + ";");
        // The parentheses around the conditional matter. Without them, "N" + ";" would bind first,
        // and a true flag would render as "S" while a false one would render as "N;". With them,
        // true gives "S;" and false gives "N;".
        contentValues.put("usa_config_servidor", (entity.getUsaConfigServidor() ? "S" : "N") + ";");
        contentValues.put("fk_tabela_preco", entity.getTabelaPrecoPadraoInteger() + ";");
        contentValues.put("fk_usuario", entity.getUsuarioPadraoInteger() + ";");
        contentValues.put("fk_mini_impressora_layout", entity.getLayoutCompInteger() + ";");
        contentValues.put("fk_empresa", entity.getEmpresaInteger() + ";");
        contentValues.put("fk_cliente", entity.getClienteInteger() + ";");
        contentValues.put("fk_vendedor", entity.getVendedorInteger() + ";");
        contentValues.put("fk_vendedor_externo", entity.getVendedorExternoInteger() + ";");
        contentValues.put("fk_tipo_pedido_venda", entity.getTipoPedidoInteger() + ";");
        contentValues.put("fk_configuracao_mobile", entity.getConfiguracaoMobileInteger() + ";");
        // Same parenthesised "S"/"N" pattern; every flag in this method is rendered as "S;" or
        // "N;".
        contentValues.put("multi_empresa", (entity.getMultiEmpresa() ? "S" : "N") + ";");
        contentValues.put("controla_usuario", entity.getControla_usuarioInteger() + ";");
        contentValues.put("receber_imagens", (entity.getReceber_imagens() ? "S" : "N") + ";");
        contentValues.put("reautenticar_usuario", (entity.getReautenticar_usuario() ? "S" : "N") + ";");
        contentValues.put("vendedor_visualiza_cliente", entity.getVendedorVisualizaClientesInteger() + ";");
        contentValues.put("vendedor_visualiza_venda", entity.getVendedorVisualizaVendasInteger() + ";");
        contentValues.put("venda_digita_valor", (entity.getVendaValorDigita() ? "S" : "N") + ";");
        contentValues.put("venda_digita_quantidade", (entity.getVendaQuantidadeDigita() ? "S" : "N") + ";");
        contentValues.put("conferencia_digita_quantidade", (entity.getConferenciaQuantidadeDigita() ? "S" : "N") + ";");
        contentValues.put("casas_decimais", entity.getCasasDecimais() + ";");
        contentValues.put("casas_decimais_quantidade", entity.getCasasDecimaisQuantidade() + ";");
        contentValues.put("produto_digitacao_tipo", entity.getProdutoDigitacaoTiposInteger() + ";");
        contentValues.put("produto_codigo_tipo", entity.getProdutoCodigoTiposInteger() + ";");
        contentValues.put("orientacao", entity.getOrientacaoInteger() + ";");
        contentValues.put("notificacao_sem_rede", (entity.getNotificacaoSemRede() ? "S" : "N") + ";");
        contentValues.put("calculo_estoque_venda", entity.getCalculoEstoqueVendaInteger() + ";");
        contentValues.put("bloquear_dados_padrao", (entity.getBloquearDadosPadrao() ? "S" : "N") + ";");
        contentValues.put("origem_dados", entity.getOrigemDadosInteger() + ";");
        contentValues.put("utiliza_aprovacao_cliente", entity.getAprovacaoClientesInteger() + ";");
        contentValues.put("usuario_vendedor", entity.getUsuarioVendedorInteger() + ";");
        contentValues.put("tema", entity.getTemaInteger() + ";");
        contentValues.put("desconto", entity.getDescontoInteger() + ";");
        contentValues.put("preco_custo_venda", entity.getPrecoCustoVendaInteger() + ";");
        contentValues.put("tipo_venda_desconto", entity.getTipoVendaDescontoInteger() + ";");
        contentValues.put("agrupamento_produto", (entity.getAgrupamentoProduto() ? "S" : "N") + ";");
        contentValues.put("pedido_baixa_utiliza", (entity.getPedidoBaixaUtiliza() ? "S" : "N") + ";");
        contentValues.put("pedido_baixa_tipo", entity.getTipoPedidoBaixaInteger() + ";");
        contentValues.put("pedido_baixa_automatica", entity.getTipoPedidoBaixaAutomaticaInteger() + ";");
        contentValues.put("pedido_baixa_nro_caixa", entity.getPedidoBaixaNroCaixa() + ";");
        contentValues.put("controle_troca_operador", (entity.getControleTrocaOperador() ? "S" : "N") + ";");
        contentValues.put("controle_caixa", (entity.getControleCaixa() ? "S" : "N") + ";");
        contentValues.put("utiliza_vendedor_externo", (entity.getUtilizaVendedorExterno() ? "S" : "N") + ";");
        contentValues.put("vendedor_modulo_utiliza", (entity.getUtilizaVendedorPorItem() ? "S" : "N") + ";");
        contentValues.put("utiliza_cb_formatado", (entity.getUtilizaCbFormatado() ? "S" : "N") + ";");
        // The cb_ numbers are rendered like other integers, for example 12 becomes "12;".
        contentValues.put("cb_valor_ini", entity.getCbValorIni() + ";");
        contentValues.put("cb_valor_fim", entity.getCbValorFim() + ";");
        contentValues.put("cb_peso_ini", entity.getCbPesoIni() + ";");
        contentValues.put("cb_peso_fim", entity.getCbPesoFim() + ";");
        contentValues.put("cb_codigoprod_ini", entity.getCbCodigoProdIni() + ";");
        contentValues.put("cb_codigoprod_fim", entity.getCbCodigoProdFim() + ";");
        contentValues.put("balanco_ajuste_auto", (entity.getAvisaItemRepetidoBalanco() ? "S" : "N") + ";");
        contentValues.put("avisa_item_repetido_venda", (entity.getAvisaItemRepetidoVenda() ? "S" : "N") + ";");
        contentValues.put("imprime_doc_auxiliar", (entity.getImprimeDocAuxiliar() ? "S" : "N") + ";");
        contentValues.put("utiliza_codigo_caixa", (entity.getUtilizaProdutoCodigoCaixa() ? "S" : "N") + ";");
        contentValues.put("trava_qtde_minima_venda", entity.getTravaQtdMinimaVendaInteger() + ";");
        contentValues.put("trava_qtde_maxima_venda", entity.getTravaQtdMaximaVendaInteger() + ";");
        contentValues.put("trava_valor_minimo_venda", entity.getTravaValorMinimoVendaInteger() + ";");
        contentValues.put("permite_meia_caixa", entity.getPermiteMeiaCaixaInteger() + ";");
        contentValues.put("tipo_lista_padrao", entity.getTipoListaPadraoInteger() + ";");
        contentValues.put("ordem_lista", entity.getOrdemListaPadraoInteger() + ";");
        contentValues.put("utiliza_impressora_bluetooth", (entity.getUtilizaImpressoraBluetooth() ? "S" : "N") + ";");
        contentValues.put("impressora_bluetooth_tipo", entity.getImpressoraBluetoothTipoInteger() + ";");
        // A null printer name leaves impressora_bluetooth_nome out of the text; otherwise it
        // appears trimmed and upper-cased.
        value = entity.getImpressoraBluetoothNome();
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("impressora_bluetooth_nome", value + ";");
        }
        contentValues.put("fk_layout_futura_mobile", entity.getLayoutFuturaMobileInteger() + ";");
        contentValues.put("fk_layout_lista_escolar", entity.getLayoutListaEscolarInteger() + ";");
        contentValues.put("fk_layout_movimentacao_caixa_mobile", entity.getLayoutMovimentacaoCaixaInteger() + ";");
        contentValues.put("cpf_cnpj_nulo", (entity.getCpfCnpjNulo() ? "S" : "N") + ";");
        contentValues.put("valida_vendedor", (entity.getValidaVendedor() ? "S" : "N") + ";");
        contentValues.put("valida_vendedor_externo", (entity.getValidaVendedorExterno() ? "S" : "N") + ";");
        contentValues.put("tipo_leitor_codigo_barras", entity.getTipoLeitorCodigoBarrasInteger() + ";");
        contentValues.put("fk_tabela_preco_flex", entity.getTabelaPrecoFlexInteger() + ";");
        contentValues.put("utiliza_sistema_flex", (entity.getUtilizaSistemaFlex() ? "S" : "N") + ";");
        // The flex limit appears as its integer form from getLimiteDescontoFlexInteger, followed
        // by ";".
        contentValues.put("limite_desconto_flex", entity.getLimiteDescontoFlexInteger() + ";");
        contentValues.put("controla_processo_venda", entity.getControlaProcessoVendaInteger() + ";");
        contentValues.put("lancar_itens_kit", entity.getLancaItensKitInteger() + ";");
        contentValues.put("utiliza_autenticacao_local", (entity.getUtilizaAutenticacaoLocal() ? "S" : "N") + ";");
        // The user name and the secret below are left out when null, and otherwise appear trimmed,
        // upper-cased and followed by ";".
        value = entity.getAutenticacaoLocalUsuario();
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("autenticacao_local_usuario", value + ";");
        }
        value = entity.getAutenticacaoLocalSenha();
        if (value != null) {
            value = value.trim().toUpperCase();
            contentValues.put("autenticacao_local_senha", value + ";");
        }
        contentValues.put("modo_operacao", entity.getModoOperacaoInteger() + ";");
        // This is the last entry; new columns need an entry here as well to appear in the text.
        contentValues.put("lembrar_escolha_operacao", (entity.getLembrarEscolhaOperacao() ? "S" : "N") + ";");
        // ContentValues.toString() renders the collected entries as key=value pairs. Each value
        // already ends in ";" from the puts above.
        return contentValues.toString();
    }

    /**
     * Builds a JSONObject keyed by the database column names, but the values come straight from
     * the getters. Text is not trimmed or upper-cased, and flags are JSON true/false rather than
     * "S"/"N". JSONObject.put with a null value removes the key, so a null text property leaves
     * its key absent, which fromJson then treats as "leave unchanged".
     */
    @Override
    public JSONObject toJson(ParametrosDispositivo entity) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The id is written as a JSON number under the same "_id" key the database uses.
        jsonObject.put("_id", entity.getId());
        // Unlike bindToContentValues, this keeps the text exactly as held by the entity, so " host
        // " stays " host " in the JSON.
        jsonObject.put("servidor_ip", entity.getServidor_ip());
        jsonObject.put("servidor_iplocal", entity.getServidor_iplocal());
        jsonObject.put("servidor_porta", entity.getServidor_porta());
        jsonObject.put("servidor_portalocal", entity.getServidor_portalocal());
        jsonObject.put("servidor_user", entity.getServidor_user());
        jsonObject.put("servidor_password", entity.getServidor_password());
        jsonObject.put("servidor_preferencial", entity.getServidor_PreferencialInteger());
        jsonObject.put("servidor_id_cliente", entity.getServidor_Id_Cliente());
        jsonObject.put("build", entity.getBuild());
        jsonObject.put("atualizacao_endereco_esp", entity.getAtualizacao_Endereco());
        jsonObject.put("venda_modelo_digitacao", entity.getVendaModeloDigitacaoInteger());
        // Flags are written as JSON booleans, and fromJson reads them back with getBoolean. The
        // "S"/"N" text form is used only in the database and text renderings.
        jsonObject.put("usa_config_servidor", entity.getUsaConfigServidor());
        jsonObject.put("fk_tabela_preco", entity.getTabelaPrecoPadraoInteger());
        jsonObject.put("fk_usuario", entity.getUsuarioPadraoInteger());
        jsonObject.put("fk_mini_impressora_layout", entity.getLayoutCompInteger());
        jsonObject.put("fk_empresa", entity.getEmpresaInteger());
        jsonObject.put("fk_cliente", entity.getClienteInteger());
        jsonObject.put("fk_vendedor", entity.getVendedorInteger());
        jsonObject.put("fk_vendedor_externo", entity.getVendedorExternoInteger());
        jsonObject.put("fk_tipo_pedido_venda", entity.getTipoPedidoInteger());
        jsonObject.put("fk_configuracao_mobile", entity.getConfiguracaoMobileInteger());
        jsonObject.put("multi_empresa", entity.getMultiEmpresa());
        // Integer codes are written as JSON numbers, the form fromJson reads with getInt.
        jsonObject.put("controla_usuario", entity.getControla_usuarioInteger());
        jsonObject.put("receber_imagens", entity.getReceber_imagens());
        jsonObject.put("reautenticar_usuario", entity.getReautenticar_usuario());
        jsonObject.put("vendedor_visualiza_cliente", entity.getVendedorVisualizaClientesInteger());
        jsonObject.put("vendedor_visualiza_venda", entity.getVendedorVisualizaVendasInteger());
        jsonObject.put("venda_digita_valor", entity.getVendaValorDigita());
        jsonObject.put("venda_digita_quantidade", entity.getVendaQuantidadeDigita());
        jsonObject.put("conferencia_digita_quantidade", entity.getConferenciaQuantidadeDigita());
        jsonObject.put("casas_decimais", entity.getCasasDecimais());
        jsonObject.put("casas_decimais_quantidade", entity.getCasasDecimaisQuantidade());
        jsonObject.put("produto_digitacao_tipo", entity.getProdutoDigitacaoTiposInteger());
        jsonObject.put("produto_codigo_tipo", entity.getProdutoCodigoTiposInteger());
        jsonObject.put("orientacao", entity.getOrientacaoInteger());
        jsonObject.put("notificacao_sem_rede", entity.getNotificacaoSemRede());
        jsonObject.put("calculo_estoque_venda", entity.getCalculoEstoqueVendaInteger());
        jsonObject.put("bloquear_dados_padrao", entity.getBloquearDadosPadrao());
        jsonObject.put("origem_dados", entity.getOrigemDadosInteger());
        jsonObject.put("utiliza_aprovacao_cliente", entity.getAprovacaoClientesInteger());
        jsonObject.put("usuario_vendedor", entity.getUsuarioVendedorInteger());
        jsonObject.put("tema", entity.getTemaInteger());
        jsonObject.put("desconto", entity.getDescontoInteger());
        jsonObject.put("preco_custo_venda", entity.getPrecoCustoVendaInteger());
        jsonObject.put("tipo_venda_desconto", entity.getTipoVendaDescontoInteger());
        jsonObject.put("agrupamento_produto", entity.getAgrupamentoProduto());
        jsonObject.put("pedido_baixa_utiliza", entity.getPedidoBaixaUtiliza());
        jsonObject.put("pedido_baixa_tipo", entity.getTipoPedidoBaixaInteger());
        jsonObject.put("pedido_baixa_automatica", entity.getTipoPedidoBaixaAutomaticaInteger());
        jsonObject.put("pedido_baixa_nro_caixa", entity.getPedidoBaixaNroCaixa());
        jsonObject.put("controle_troca_operador", entity.getControleTrocaOperador());
        jsonObject.put("controle_caixa", entity.getControleCaixa());
        jsonObject.put("utiliza_vendedor_externo", entity.getUtilizaVendedorExterno());
        jsonObject.put("vendedor_modulo_utiliza", entity.getUtilizaVendedorPorItem());
        jsonObject.put("utiliza_cb_formatado", entity.getUtilizaCbFormatado());
        // The cb_ start and end numbers are written independently as JSON numbers.
        jsonObject.put("cb_valor_ini", entity.getCbValorIni());
        jsonObject.put("cb_valor_fim", entity.getCbValorFim());
        jsonObject.put("cb_peso_ini", entity.getCbPesoIni());
        jsonObject.put("cb_peso_fim", entity.getCbPesoFim());
        jsonObject.put("cb_codigoprod_ini", entity.getCbCodigoProdIni());
        jsonObject.put("cb_codigoprod_fim", entity.getCbCodigoProdFim());
        jsonObject.put("balanco_ajuste_auto", entity.getAvisaItemRepetidoBalanco());
        jsonObject.put("avisa_item_repetido_venda", entity.getAvisaItemRepetidoVenda());
        jsonObject.put("imprime_doc_auxiliar", entity.getImprimeDocAuxiliar());
        jsonObject.put("utiliza_codigo_caixa", entity.getUtilizaProdutoCodigoCaixa());
        jsonObject.put("trava_qtde_minima_venda", entity.getTravaQtdMinimaVendaInteger());
        jsonObject.put("trava_qtde_maxima_venda", entity.getTravaQtdMaximaVendaInteger());
        jsonObject.put("trava_valor_minimo_venda", entity.getTravaValorMinimoVendaInteger());
        jsonObject.put("permite_meia_caixa", entity.getPermiteMeiaCaixaInteger());
        jsonObject.put("tipo_lista_padrao", entity.getTipoListaPadraoInteger());
        jsonObject.put("ordem_lista", entity.getOrdemListaPadraoInteger());
        jsonObject.put("utiliza_impressora_bluetooth", entity.getUtilizaImpressoraBluetooth());
        jsonObject.put("impressora_bluetooth_tipo", entity.getImpressoraBluetoothTipoInteger());
        // A null printer name makes put remove the key, so the JSON simply lacks
        // impressora_bluetooth_nome.
        jsonObject.put("impressora_bluetooth_nome", entity.getImpressoraBluetoothNome());
        jsonObject.put("fk_layout_futura_mobile", entity.getLayoutFuturaMobileInteger());
        jsonObject.put("fk_layout_lista_escolar", entity.getLayoutListaEscolarInteger());
        jsonObject.put("fk_layout_movimentacao_caixa_mobile", entity.getLayoutMovimentacaoCaixaInteger());
        jsonObject.put("cpf_cnpj_nulo", entity.getCpfCnpjNulo());
        jsonObject.put("valida_vendedor", entity.getValidaVendedor());
        jsonObject.put("valida_vendedor_externo", entity.getValidaVendedorExterno());
        jsonObject.put("tipo_leitor_codigo_barras", entity.getTipoLeitorCodigoBarrasInteger());
        jsonObject.put("fk_tabela_preco_flex", entity.getTabelaPrecoFlexInteger());
        jsonObject.put("utiliza_sistema_flex", entity.getUtilizaSistemaFlex());
        jsonObject.put("controla_processo_venda", entity.getControlaProcessoVendaInteger());
        jsonObject.put("lancar_itens_kit", entity.getLancaItensKitInteger());
        jsonObject.put("utiliza_autenticacao_local", entity.getUtilizaAutenticacaoLocal());
        // The user name and the secret below are written as held by the entity, without
        // normalisation. A null value leaves its key absent.
        jsonObject.put("autenticacao_local_usuario", entity.getAutenticacaoLocalUsuario());
        jsonObject.put("autenticacao_local_senha", entity.getAutenticacaoLocalSenha());
        jsonObject.put("modo_operacao", entity.getModoOperacaoInteger());
        // This is the last key written; a key added here needs a matching line in fromJson to be
        // read back.
        jsonObject.put("lembrar_escolha_operacao", entity.getLembrarEscolhaOperacao());
        return jsonObject;
    }

    /**
     * Applies a JSONObject onto an existing entity. A property is set only when its key is present
     * and not JSON null, so a partial object updates just the fields it carries. org.json's getInt
     * accepts numbers and numeric strings and truncates 3.9 to 3. getBoolean accepts true/false or
     * "true"/"false" in either case, so a database-style "S" throws JSONException. An exception
     * stops the method, with fields before it already set and fields after it untouched.
     */
    @Override
    public void fromJson(JSONObject jsonObject, ParametrosDispositivo entity) throws Exception {
        // The has and isNull tests come first because getInt on a missing key, or on JSON null,
        // would throw. Skipping such keys keeps the entity's current value.
        if (jsonObject.has("_id") && !jsonObject.isNull("_id")) entity.setId(jsonObject.getInt("_id"));
        // Text is taken as given, with no trim or upper-case. getString on a non-string value
        // returns its text form, so a JSON number 5 becomes "5".
        if (jsonObject.has("servidor_ip") && !jsonObject.isNull("servidor_ip")) entity.setServidor_ip(jsonObject.getString("servidor_ip"));
        if (jsonObject.has("servidor_iplocal") && !jsonObject.isNull("servidor_iplocal")) entity.setServidor_iplocal(jsonObject.getString("servidor_iplocal"));
        // Ports come from getInt, so a numeric string such as "8080" is also accepted and
        // converted.
        if (jsonObject.has("servidor_porta") && !jsonObject.isNull("servidor_porta")) entity.setServidor_porta(jsonObject.getInt("servidor_porta"));
        if (jsonObject.has("servidor_portalocal") && !jsonObject.isNull("servidor_portalocal")) entity.setServidor_portalocal(jsonObject.getInt("servidor_portalocal"));
        if (jsonObject.has("servidor_user") && !jsonObject.isNull("servidor_user")) entity.setServidor_user(jsonObject.getString("servidor_user"));
        if (jsonObject.has("servidor_password") && !jsonObject.isNull("servidor_password")) entity.setServidor_password(jsonObject.getString("servidor_password"));
        if (jsonObject.has("servidor_preferencial") && !jsonObject.isNull("servidor_preferencial")) entity.setServidor_PreferencialInteger(jsonObject.getInt("servidor_preferencial"));
        if (jsonObject.has("servidor_id_cliente") && !jsonObject.isNull("servidor_id_cliente")) entity.setServidor_Id_Cliente(jsonObject.getInt("servidor_id_cliente"));
        if (jsonObject.has("build") && !jsonObject.isNull("build")) entity.setBuild(jsonObject.getInt("build"));
        if (jsonObject.has("atualizacao_endereco_esp") && !jsonObject.isNull("atualizacao_endereco_esp")) entity.setAtualizacao_Endereco(jsonObject.getInt("atualizacao_endereco_esp"));
        if (jsonObject.has("venda_modelo_digitacao") && !jsonObject.isNull("venda_modelo_digitacao")) entity.setVendaModeloDigitacaoInteger(jsonObject.getInt("venda_modelo_digitacao"));
        // usa_config_servidor must be a JSON boolean or the string "true"/"false". The "S"/"N"
        // form stored in the database is not accepted by getBoolean.
        if (jsonObject.has("usa_config_servidor") && !jsonObject.isNull("usa_config_servidor")) entity.setUsaConfigServidor(jsonObject.getBoolean("usa_config_servidor"));
        if (jsonObject.has("fk_tabela_preco") && !jsonObject.isNull("fk_tabela_preco")) entity.setTabelaPrecoPadraoInteger(jsonObject.getInt("fk_tabela_preco"));
        if (jsonObject.has("fk_usuario") && !jsonObject.isNull("fk_usuario")) entity.setUsuarioPadraoInteger(jsonObject.getInt("fk_usuario"));
        if (jsonObject.has("fk_mini_impressora_layout") && !jsonObject.isNull("fk_mini_impressora_layout")) entity.setLayoutCompInteger(jsonObject.getInt("fk_mini_impressora_layout"));
        if (jsonObject.has("fk_empresa") && !jsonObject.isNull("fk_empresa")) entity.setEmpresaInteger(jsonObject.getInt("fk_empresa"));
        if (jsonObject.has("fk_cliente") && !jsonObject.isNull("fk_cliente")) entity.setClienteInteger(jsonObject.getInt("fk_cliente"));
        if (jsonObject.has("fk_vendedor") && !jsonObject.isNull("fk_vendedor")) entity.setVendedorInteger(jsonObject.getInt("fk_vendedor"));
        if (jsonObject.has("fk_vendedor_externo") && !jsonObject.isNull("fk_vendedor_externo")) entity.setVendedorExternoInteger(jsonObject.getInt("fk_vendedor_externo"));
        if (jsonObject.has("fk_tipo_pedido_venda") && !jsonObject.isNull("fk_tipo_pedido_venda")) entity.setTipoPedidoInteger(jsonObject.getInt("fk_tipo_pedido_venda"));
        if (jsonObject.has("fk_configuracao_mobile") && !jsonObject.isNull("fk_configuracao_mobile")) entity.setConfiguracaoMobileInteger(jsonObject.getInt("fk_configuracao_mobile"));
        // Same boolean rule as usa_config_servidor: a JSON true or "true" sets the flag, and "S"
        // throws.
        if (jsonObject.has("multi_empresa") && !jsonObject.isNull("multi_empresa")) entity.setMultiEmpresa(jsonObject.getBoolean("multi_empresa"));
        if (jsonObject.has("controla_usuario") && !jsonObject.isNull("controla_usuario")) entity.setControla_usuarioInteger(jsonObject.getInt("controla_usuario"));
        if (jsonObject.has("receber_imagens") && !jsonObject.isNull("receber_imagens")) entity.setReceber_imagens(jsonObject.getBoolean("receber_imagens"));
        if (jsonObject.has("reautenticar_usuario") && !jsonObject.isNull("reautenticar_usuario")) entity.setReautenticar_usuario(jsonObject.getBoolean("reautenticar_usuario"));
        if (jsonObject.has("vendedor_visualiza_cliente") && !jsonObject.isNull("vendedor_visualiza_cliente")) entity.setVendedorVisualizaClientesInteger(jsonObject.getInt("vendedor_visualiza_cliente"));
        if (jsonObject.has("vendedor_visualiza_venda") && !jsonObject.isNull("vendedor_visualiza_venda")) entity.setVendedorVisualizaVendasInteger(jsonObject.getInt("vendedor_visualiza_venda"));
        if (jsonObject.has("venda_digita_valor") && !jsonObject.isNull("venda_digita_valor")) entity.setVendaValorDigita(jsonObject.getBoolean("venda_digita_valor"));
        if (jsonObject.has("venda_digita_quantidade") && !jsonObject.isNull("venda_digita_quantidade")) entity.setVendaQuantidadeDigita(jsonObject.getBoolean("venda_digita_quantidade"));
        if (jsonObject.has("conferencia_digita_quantidade") && !jsonObject.isNull("conferencia_digita_quantidade")) entity.setConferenciaQuantidadeDigita(jsonObject.getBoolean("conferencia_digita_quantidade"));
        if (jsonObject.has("casas_decimais") && !jsonObject.isNull("casas_decimais")) entity.setCasasDecimais(jsonObject.getInt("casas_decimais"));
        if (jsonObject.has("casas_decimais_quantidade") && !jsonObject.isNull("casas_decimais_quantidade")) entity.setCasasDecimaisQuantidade(jsonObject.getInt("casas_decimais_quantidade"));
        if (jsonObject.has("produto_digitacao_tipo") && !jsonObject.isNull("produto_digitacao_tipo")) entity.setProdutoDigitacaoTiposInteger(jsonObject.getInt("produto_digitacao_tipo"));
        if (jsonObject.has("produto_codigo_tipo") && !jsonObject.isNull("produto_codigo_tipo")) entity.setProdutoCodigoTiposInteger(jsonObject.getInt("produto_codigo_tipo"));
        if (jsonObject.has("orientacao") && !jsonObject.isNull("orientacao")) entity.setOrientacaoInteger(jsonObject.getInt("orientacao"));
        if (jsonObject.has("notificacao_sem_rede") && !jsonObject.isNull("notificacao_sem_rede")) entity.setNotificacaoSemRede(jsonObject.getBoolean("notificacao_sem_rede"));
        if (jsonObject.has("calculo_estoque_venda") && !jsonObject.isNull("calculo_estoque_venda")) entity.setCalculoEstoqueVendaInteger(jsonObject.getInt("calculo_estoque_venda"));
        if (jsonObject.has("bloquear_dados_padrao") && !jsonObject.isNull("bloquear_dados_padrao")) entity.setBloquearDadosPadrao(jsonObject.getBoolean("bloquear_dados_padrao"));
        if (jsonObject.has("origem_dados") && !jsonObject.isNull("origem_dados")) entity.setOrigemDadosInteger(jsonObject.getInt("origem_dados"));
        if (jsonObject.has("utiliza_aprovacao_cliente") && !jsonObject.isNull("utiliza_aprovacao_cliente")) entity.setAprovacaoClientesInteger(jsonObject.getInt("utiliza_aprovacao_cliente"));
        if (jsonObject.has("usuario_vendedor") && !jsonObject.isNull("usuario_vendedor")) entity.setUsuarioVendedorInteger(jsonObject.getInt("usuario_vendedor"));
        if (jsonObject.has("tema") && !jsonObject.isNull("tema")) entity.setTemaInteger(jsonObject.getInt("tema"));
        if (jsonObject.has("desconto") && !jsonObject.isNull("desconto")) entity.setDescontoInteger(jsonObject.getInt("desconto"));
        if (jsonObject.has("preco_custo_venda") && !jsonObject.isNull("preco_custo_venda")) entity.setPrecoCustoVendaInteger(jsonObject.getInt("preco_custo_venda"));
        if (jsonObject.has("tipo_venda_desconto") && !jsonObject.isNull("tipo_venda_desconto")) entity.setTipoVendaDescontoInteger(jsonObject.getInt("tipo_venda_desconto"));
        if (jsonObject.has("agrupamento_produto") && !jsonObject.isNull("agrupamento_produto")) entity.setAgrupamentoProduto(jsonObject.getBoolean("agrupamento_produto"));
        if (jsonObject.has("pedido_baixa_utiliza") && !jsonObject.isNull("pedido_baixa_utiliza")) entity.setPedidoBaixaUtiliza(jsonObject.getBoolean("pedido_baixa_utiliza"));
        if (jsonObject.has("pedido_baixa_tipo") && !jsonObject.isNull("pedido_baixa_tipo")) entity.setTipoPedidoBaixaInteger(jsonObject.getInt("pedido_baixa_tipo"));
        if (jsonObject.has("pedido_baixa_automatica") && !jsonObject.isNull("pedido_baixa_automatica")) entity.setTipoPedidoBaixaAutomaticaInteger(jsonObject.getInt("pedido_baixa_automatica"));
        if (jsonObject.has("pedido_baixa_nro_caixa") && !jsonObject.isNull("pedido_baixa_nro_caixa")) entity.setPedidoBaixaNroCaixa(jsonObject.getInt("pedido_baixa_nro_caixa"));
        if (jsonObject.has("controle_troca_operador") && !jsonObject.isNull("controle_troca_operador")) entity.setControleTrocaOperador(jsonObject.getBoolean("controle_troca_operador"));
        if (jsonObject.has("controle_caixa") && !jsonObject.isNull("controle_caixa")) entity.setControleCaixa(jsonObject.getBoolean("controle_caixa"));
        if (jsonObject.has("utiliza_vendedor_externo") && !jsonObject.isNull("utiliza_vendedor_externo")) entity.setUtilizaVendedorExterno(jsonObject.getBoolean("utiliza_vendedor_externo"));
        if (jsonObject.has("vendedor_modulo_utiliza") && !jsonObject.isNull("vendedor_modulo_utiliza")) entity.setUtilizaVendedorPorItem(jsonObject.getBoolean("vendedor_modulo_utiliza"));
        if (jsonObject.has("utiliza_cb_formatado") && !jsonObject.isNull("utiliza_cb_formatado")) entity.setUtilizaCbFormatado(jsonObject.getBoolean("utiliza_cb_formatado"));
        // The cb_ start and end numbers are each set only when present. A JSON object carrying
        // only cb_valor_ini changes that one number and leaves cb_valor_fim as it was.
        if (jsonObject.has("cb_valor_ini") && !jsonObject.isNull("cb_valor_ini")) entity.setCbValorIni(jsonObject.getInt("cb_valor_ini"));
        if (jsonObject.has("cb_valor_fim") && !jsonObject.isNull("cb_valor_fim")) entity.setCbValorFim(jsonObject.getInt("cb_valor_fim"));
        if (jsonObject.has("cb_peso_ini") && !jsonObject.isNull("cb_peso_ini")) entity.setCbPesoIni(jsonObject.getInt("cb_peso_ini"));
        if (jsonObject.has("cb_peso_fim") && !jsonObject.isNull("cb_peso_fim")) entity.setCbPesoFim(jsonObject.getInt("cb_peso_fim"));
        if (jsonObject.has("cb_codigoprod_ini") && !jsonObject.isNull("cb_codigoprod_ini")) entity.setCbCodigoProdIni(jsonObject.getInt("cb_codigoprod_ini"));
        if (jsonObject.has("cb_codigoprod_fim") && !jsonObject.isNull("cb_codigoprod_fim")) entity.setCbCodigoProdFim(jsonObject.getInt("cb_codigoprod_fim"));
        if (jsonObject.has("balanco_ajuste_auto") && !jsonObject.isNull("balanco_ajuste_auto")) entity.setAvisaItemRepetidoBalanco(jsonObject.getBoolean("balanco_ajuste_auto"));
        if (jsonObject.has("avisa_item_repetido_venda") && !jsonObject.isNull("avisa_item_repetido_venda")) entity.setAvisaItemRepetidoVenda(jsonObject.getBoolean("avisa_item_repetido_venda"));
        if (jsonObject.has("imprime_doc_auxiliar") && !jsonObject.isNull("imprime_doc_auxiliar")) entity.setImprimeDocAuxiliar(jsonObject.getBoolean("imprime_doc_auxiliar"));
        if (jsonObject.has("utiliza_codigo_caixa") && !jsonObject.isNull("utiliza_codigo_caixa")) entity.setUtilizaProdutoCodigoCaixa(jsonObject.getBoolean("utiliza_codigo_caixa"));
        if (jsonObject.has("trava_qtde_minima_venda") && !jsonObject.isNull("trava_qtde_minima_venda")) entity.setTravaQtdMinimaVendaInteger(jsonObject.getInt("trava_qtde_minima_venda"));
        if (jsonObject.has("trava_qtde_maxima_venda") && !jsonObject.isNull("trava_qtde_maxima_venda")) entity.setTravaQtdMaximaVendaInteger(jsonObject.getInt("trava_qtde_maxima_venda"));
        if (jsonObject.has("trava_valor_minimo_venda") && !jsonObject.isNull("trava_valor_minimo_venda")) entity.setTravaValorMinimoVendaInteger(jsonObject.getInt("trava_valor_minimo_venda"));
        if (jsonObject.has("permite_meia_caixa") && !jsonObject.isNull("permite_meia_caixa")) entity.setPermiteMeiaCaixaInteger(jsonObject.getInt("permite_meia_caixa"));
        if (jsonObject.has("tipo_lista_padrao") && !jsonObject.isNull("tipo_lista_padrao")) entity.setTipoListaPadraoInteger(jsonObject.getInt("tipo_lista_padrao"));
        if (jsonObject.has("ordem_lista") && !jsonObject.isNull("ordem_lista")) entity.setOrdemListaPadraoInteger(jsonObject.getInt("ordem_lista"));
        if (jsonObject.has("utiliza_impressora_bluetooth") && !jsonObject.isNull("utiliza_impressora_bluetooth")) entity.setUtilizaImpressoraBluetooth(jsonObject.getBoolean("utiliza_impressora_bluetooth"));
        if (jsonObject.has("impressora_bluetooth_tipo") && !jsonObject.isNull("impressora_bluetooth_tipo")) entity.setImpressoraBluetoothTipoInteger(jsonObject.getInt("impressora_bluetooth_tipo"));
        // The printer name is stored exactly as received. Normalisation happens only later, if the
        // entity is saved through bindToContentValues.
        if (jsonObject.has("impressora_bluetooth_nome") && !jsonObject.isNull("impressora_bluetooth_nome")) entity.setImpressoraBluetoothNome(jsonObject.getString("impressora_bluetooth_nome"));
        if (jsonObject.has("fk_layout_futura_mobile") && !jsonObject.isNull("fk_layout_futura_mobile")) entity.setLayoutFuturaMobileInteger(jsonObject.getInt("fk_layout_futura_mobile"));
        if (jsonObject.has("fk_layout_lista_escolar") && !jsonObject.isNull("fk_layout_lista_escolar")) entity.setLayoutListaEscolarInteger(jsonObject.getInt("fk_layout_lista_escolar"));
        if (jsonObject.has("fk_layout_movimentacao_caixa_mobile") && !jsonObject.isNull("fk_layout_movimentacao_caixa_mobile")) entity.setLayoutMovimentacaoCaixaInteger(jsonObject.getInt("fk_layout_movimentacao_caixa_mobile"));
        if (jsonObject.has("cpf_cnpj_nulo") && !jsonObject.isNull("cpf_cnpj_nulo")) entity.setCpfCnpjNulo(jsonObject.getBoolean("cpf_cnpj_nulo"));
        if (jsonObject.has("valida_vendedor") && !jsonObject.isNull("valida_vendedor")) entity.setValidaVendedor(jsonObject.getBoolean("valida_vendedor"));
        if (jsonObject.has("valida_vendedor_externo") && !jsonObject.isNull("valida_vendedor_externo")) entity.setValidaVendedorExterno(jsonObject.getBoolean("valida_vendedor_externo"));
        if (jsonObject.has("tipo_leitor_codigo_barras") && !jsonObject.isNull("tipo_leitor_codigo_barras")) entity.setTipoLeitorCodigoBarrasInteger(jsonObject.getInt("tipo_leitor_codigo_barras"));
        if (jsonObject.has("fk_tabela_preco_flex") && !jsonObject.isNull("fk_tabela_preco_flex")) entity.setTabelaPrecoFlexInteger(jsonObject.getInt("fk_tabela_preco_flex"));
        if (jsonObject.has("utiliza_sistema_flex") && !jsonObject.isNull("utiliza_sistema_flex")) entity.setUtilizaSistemaFlex(jsonObject.getBoolean("utiliza_sistema_flex"));
        if (jsonObject.has("controla_processo_venda") && !jsonObject.isNull("controla_processo_venda")) entity.setControlaProcessoVendaInteger(jsonObject.getInt("controla_processo_venda"));
        if (jsonObject.has("lancar_itens_kit") && !jsonObject.isNull("lancar_itens_kit")) entity.setLancaItensKitInteger(jsonObject.getInt("lancar_itens_kit"));
        if (jsonObject.has("utiliza_autenticacao_local") && !jsonObject.isNull("utiliza_autenticacao_local")) entity.setUtilizaAutenticacaoLocal(jsonObject.getBoolean("utiliza_autenticacao_local"));
        // The user name and the secret below are set only when their keys are present and not
        // null. An absent key keeps the entity's current value rather than clearing it.
        if (jsonObject.has("autenticacao_local_usuario") && !jsonObject.isNull("autenticacao_local_usuario")) entity.setAutenticacaoLocalUsuario(jsonObject.getString("autenticacao_local_usuario"));
        if (jsonObject.has("autenticacao_local_senha") && !jsonObject.isNull("autenticacao_local_senha")) entity.setAutenticacaoLocalSenha(jsonObject.getString("autenticacao_local_senha"));
        if (jsonObject.has("modo_operacao") && !jsonObject.isNull("modo_operacao")) entity.setModoOperacaoInteger(jsonObject.getInt("modo_operacao"));
        // This is the last key read; new JSON keys need a line here and in toJson under the same
        // name.
        if (jsonObject.has("lembrar_escolha_operacao") && !jsonObject.isNull("lembrar_escolha_operacao")) entity.setLembrarEscolhaOperacao(jsonObject.getBoolean("lembrar_escolha_operacao"));
    }
}
