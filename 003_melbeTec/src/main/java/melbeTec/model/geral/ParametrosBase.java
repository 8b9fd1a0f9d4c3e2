/*
 * Declares parameter settings as TrackableFields, each tagged with its ORM column. Three kinds of
 * accessor recur. Plain boolean, integer and string values pass straight through. Enum settings
 * are exposed both as the constant and as its ordinal, and the setters index values() with that
 * ordinal. Foreign-key settings hold a referenced object, and their Integer setter loads the row
 * into that object with LoadDB and then validates it. While the record's state is LOADING, the
 * extra validation is skipped and any exception from these setters is dropped, so stored rows load
 * regardless; outside LOADING, a failure surfaces as an ExceptionRes carrying a not-found message.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.geral.Tipos;

import melbeTec.bluetooth.layout.Layout;
import melbeTec.model.pedido.PedidoItemTravaValorQtde;
import melbeTec.model.pedido.TipoPedido;
import melbeTec.model.produto.TabelaPreco;

// Campos e acessores comuns a ParametrosDispositivo (tabela parametros) e ParametrosServidor (tabela configuracao_mobile)
public abstract class ParametrosBase extends BaseCadastro {

    /**
     * Primary key of the parameter row, starting at 0 until a value is set.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    /**
     * Holds a loaded TabelaPreco object, not an id. The column value goes in and out through the
     * Integer accessors below. The object is created up front so that the setter can call LoadDB
     * on it without a null check.
     */
    @ORMField(FieldName = "fk_tabela_preco", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    protected TrackableField<TabelaPreco> TabelaPrecoPadrao = new TrackableField<TabelaPreco>(new TabelaPreco());

    public TabelaPreco getTabelaPrecoPadrao() {
        return TabelaPrecoPadrao.get();
    }

    /**
     * Reports null both when no object is held and when the held table has id 0, so a reference
     * that was never loaded or was cleared with LoadDB(0) reads as "no value". Otherwise it
     * returns the loaded table's id.
     */
    public Integer getTabelaPrecoPadraoInteger() {
        if (TabelaPrecoPadrao.get() == null || TabelaPrecoPadrao.get().getId() == 0)
            return null;
        else
            return TabelaPrecoPadrao.get().getId();
    }

    /**
     * Loads the table with the given id into the existing object rather than replacing it. Outside
     * LOADING, the table must exist and be ATIVO. Example: id 5 exists but is inactive, so
     * LoadDB(5) succeeds, the status test fails, the object is reset and the call throws. During
     * LOADING the same id 5 is kept even though it is inactive, because the status test is
     * skipped.
     */
    public void setTabelaPrecoPadraoInteger(Integer value) throws Exception {
        try {
            if (!TabelaPrecoPadrao.get().LoadDB(value))
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            if ((TabelaPrecoPadrao.get().getStatus() != TabelaPreco.TabelaPrecoStatus.ATIVO) && getState() != BaseCadastroState.LOADING) {
                // Resets the reference before throwing, so getTabelaPrecoPadraoInteger then
                // returns null instead of the rejected table's id.
                TabelaPrecoPadrao.get().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
        } catch (Exception e) {
            // This catch covers both the ExceptionRes thrown above and anything LoadDB throws.
            // Only outside LOADING is the exception rethrown; during LOADING it is dropped, and
            // the object keeps whatever LoadDB put in it.
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    /**
     * Second price-table reference, stored in fk_tabela_preco_flex, with the same object-holding
     * layout as the default table.
     */
    @ORMField(FieldName = "fk_tabela_preco_flex", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    protected TrackableField<TabelaPreco> TabelaPrecoFlex = new TrackableField<TabelaPreco>(new TabelaPreco());

    public TabelaPreco getTabelaPrecoFlex() {
        return TabelaPrecoFlex.get();
    }

    public Integer getTabelaPrecoFlexInteger() {
        if (TabelaPrecoFlex.get() == null || TabelaPrecoFlex.get().getId() == 0)
            return null;
        else
            return TabelaPrecoFlex.get().getId();
    }

    /**
     * Checks only that the table exists: any status is accepted. On a missing id there is no
     * LoadDB(0) reset before the error, unlike the default price table.
     */
    public void setTabelaPrecoFlexInteger(Integer value) throws Exception {
        try {
            if (!TabelaPrecoFlex.get().LoadDB(value))
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    /**
     * CadastroLoockup serves both the company reference here and the customer reference below;
     * what tells them apart is which flag the setter demands.
     */
    @ORMField(FieldName = "fk_empresa", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<CadastroLoockup> Empresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    public CadastroLoockup getEmpresa() {
        return Empresa.get();
    }

    /**
     * Same null-for-missing-or-zero rule as the price-table getter: an empty object with id 0
     * reads as null.
     */
    public Integer getEmpresaInteger() {
        if (Empresa.get() == null || Empresa.get().getId() == 0)
            return null;
        else
            return Empresa.get().getId();
    }

    /**
     * Outside LOADING, the loaded record must carry the company flag (getChk_empresa) and be
     * ATIVO. Example: an active record without the company flag is reset with LoadDB(0) and
     * rejected with empresa_nao_encontrada; while LOADING the same record is kept.
     */
    public void setEmpresaInteger(Integer value) throws Exception {
        try {
            if (!Empresa.get().LoadDB(value))
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            if ((!Empresa.get().getChk_empresa() || (Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) && getState() != BaseCadastroState.LOADING) {
                Empresa.get().LoadDB(0);
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    @ORMField(FieldName = "fk_cliente", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<CadastroLoockup> Cliente = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    public CadastroLoockup getCliente() {
        return Cliente.get();
    }

    public Integer getClienteInteger() {
        if (Cliente.get() == null || Cliente.get().getId() == 0)
            return null;
        else
            return Cliente.get().getId();
    }

    /**
     * Mirrors the company setter, but here the record must carry the customer flag
     * (getChk_cliente) and be ATIVO, and failures use the cliente_nao_encontrado message.
     */
    public void setClienteInteger(Integer value) throws Exception {
        try {
            if (!Cliente.get().LoadDB(value))
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            if ((!Cliente.get().getChk_cliente() || (Cliente.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) && getState() != BaseCadastroState.LOADING) {
                Cliente.get().LoadDB(0);
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    /**
     * The field has the same name as its type. Inside this class an expression such as
     * TipoPedido.get() resolves to the field, because Java prefers a variable over a type when a
     * simple name could mean either.
     */
    @ORMField(FieldName = "fk_tipo_pedido_venda", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<TipoPedido> TipoPedido = new TrackableField<TipoPedido>(new TipoPedido());

    public TipoPedido getTipoPedido() {
        return TipoPedido.get();
    }

    public Integer getTipoPedidoInteger() {
        if (TipoPedido.get() == null || TipoPedido.get().getId() == 0)
            return null;
        else
            return TipoPedido.get().getId();
    }

    /**
     * Outside LOADING, only order types whose kind is VENDA or ORCAMENTO_VENDA are accepted. Any
     * other kind is reset with LoadDB(0) and rejected with tipo_pedido_nao_encontrado, and a
     * missing id is rejected before the kind is checked.
     */
    public void setTipoPedidoInteger(Integer value) throws Exception {
        try {
            if (!TipoPedido.get().LoadDB(value))
                throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);
            if (((TipoPedido.get().getTipo() != TiposPedido.TipoPedidoTipo.VENDA) && (TipoPedido.get().getTipo() != TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA)) && getState() != BaseCadastroState.LOADING) {
                TipoPedido.get().LoadDB(0);
                throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    /**
     * Layout reference stored in fk_mini_impressora_layout, held as a Layout object that is
     * created eagerly, like the other references.
     */
    @ORMField(FieldName = "fk_mini_impressora_layout", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    protected TrackableField<Layout> LayoutComp = new TrackableField<Layout>(new Layout());

    public Layout getLayoutComp() {
        return LayoutComp.get();
    }

    public Integer getLayoutCompInteger() {
        if (LayoutComp.get() == null || LayoutComp.get().getId() == 0)
            return null;
        else
            return LayoutComp.get().getId();
    }

    /**
     * Checks only that the layout exists: there is no status or kind rule and no reset on failure.
     * During LOADING any error is dropped.
     */
    public void setLayoutCompInteger(Integer value) throws Exception {
        try {
            if (!LayoutComp.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    /**
     * Stored with column type SIMNAO_BOLLEAN. Like every boolean setting in this class, it starts
     * false and its accessors pass the value through unchanged, null included.
     */
    @ORMField(FieldName = "multi_empresa", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> MultiEmpresa = new TrackableField<Boolean>(false);

    public Boolean getMultiEmpresa() {
        return MultiEmpresa.get();
    }

    public void setMultiEmpresa(Boolean value) {
        MultiEmpresa.set(value);
    }

    /**
     * The default is values()[0], as for the other enum settings here, so the initial value
     * depends on which constant is declared first in each enum.
     */
    @ORMField(FieldName = "controla_usuario", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.ControlaUsuarioTipo> Controla_usuario = new TrackableField<ParametrosTipos.ControlaUsuarioTipo>(ParametrosTipos.ControlaUsuarioTipo.values()[0]);

    /**
     * Reduces the enum to a flag: every constant other than NAO counts as true.
     */
    public Boolean getControla_usuario() {
        return Controla_usuario.get() != ParametrosTipos.ControlaUsuarioTipo.NAO;
    }

    /**
     * The getter returns the constant's position, and the setter indexes values() with it.
     * Inserting or reordering constants in ControlaUsuarioTipo therefore changes what already
     * stored numbers mean, and the same applies to every enum setting in this class.
     */
    public Integer getControla_usuarioInteger() {
        return Controla_usuario.get().ordinal();
    }

    /**
     * An out-of-range value throws ArrayIndexOutOfBoundsException, and null throws
     * NullPointerException on unboxing; this holds for every enum Integer setter in this class.
     */
    public void setControla_usuarioInteger(Integer value) {
        Controla_usuario.set(ParametrosTipos.ControlaUsuarioTipo.values()[value]);
    }

    @ORMField(FieldName = "reautenticar_usuario", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Reautenticar_usuario = new TrackableField<Boolean>(false);

    public Boolean getReautenticar_usuario() {
        return Reautenticar_usuario.get();
    }

    public void setReautenticar_usuario(Boolean value) {
        Reautenticar_usuario.set(value);
    }

    /**
     * Exposed both as the VisualizacaoVendedorTipo constant and as its ordinal; only the ordinal
     * setter exists.
     */
    @ORMField(FieldName = "vendedor_visualiza_cliente", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.VisualizacaoVendedorTipo> VendedorVisualizaClientes = new TrackableField<ParametrosTipos.VisualizacaoVendedorTipo>(ParametrosTipos.VisualizacaoVendedorTipo.values()[0]);

    public ParametrosTipos.VisualizacaoVendedorTipo getVendedorVisualizaClientes() {
        return VendedorVisualizaClientes.get();
    }

    public Integer getVendedorVisualizaClientesInteger() {
        return VendedorVisualizaClientes.get().ordinal();
    }

    public void setVendedorVisualizaClientesInteger(Integer value) {
        VendedorVisualizaClientes.set(ParametrosTipos.VisualizacaoVendedorTipo.values()[value]);
    }

    /**
     * Same layout as the field above, but with the VisualizacaoVendasVendedorTipo enum and the
     * vendedor_visualiza_venda column.
     */
    @ORMField(FieldName = "vendedor_visualiza_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.VisualizacaoVendasVendedorTipo> VendedorVisualizaVendas = new TrackableField<ParametrosTipos.VisualizacaoVendasVendedorTipo>(ParametrosTipos.VisualizacaoVendasVendedorTipo.values()[0]);

    public ParametrosTipos.VisualizacaoVendasVendedorTipo getVendedorVisualizaVendas() {
        return VendedorVisualizaVendas.get();
    }

    public Integer getVendedorVisualizaVendasInteger() {
        return VendedorVisualizaVendas.get().ordinal();
    }

    public void setVendedorVisualizaVendasInteger(Integer value) {
        VendedorVisualizaVendas.set(ParametrosTipos.VisualizacaoVendasVendedorTipo.values()[value]);
    }

    /**
     * Private, unlike most enum settings here, so subclasses reach it only through the accessors.
     */
    @ORMField(FieldName = "venda_modelo_digitacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.ModeloItensDigitacaoTipo> VendaModeloDigitacao = new TrackableField<ParametrosTipos.ModeloItensDigitacaoTipo>(ParametrosTipos.ModeloItensDigitacaoTipo.values()[0]);

    public ParametrosTipos.ModeloItensDigitacaoTipo getVendaModeloDigitacao() {
        return VendaModeloDigitacao.get();
    }

    public Integer getVendaModeloDigitacaoInteger() {
        return VendaModeloDigitacao.get().ordinal();
    }

    public void setVendaModeloDigitacaoInteger(Integer value) {
        VendaModeloDigitacao.set(ParametrosTipos.ModeloItensDigitacaoTipo.values()[value]);
    }

    /**
     * The two venda_digita_* flags and conferencia_digita_quantidade are independent booleans; no
     * setter here couples one to another.
     */
    @ORMField(FieldName = "venda_digita_valor", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> VendaValorDigita = new TrackableField<Boolean>(false);

    public Boolean getVendaValorDigita() {
        return VendaValorDigita.get();
    }

    public void setVendaValorDigita(Boolean value) {
        VendaValorDigita.set(value);
    }

    @ORMField(FieldName = "venda_digita_quantidade", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> VendaQuantidadeDigita = new TrackableField<Boolean>(false);

    public Boolean getVendaQuantidadeDigita() {
        return VendaQuantidadeDigita.get();
    }

    public void setVendaQuantidadeDigita(Boolean value) {
        VendaQuantidadeDigita.set(value);
    }

    @ORMField(FieldName = "conferencia_digita_quantidade", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> ConferenciaQuantidadeDigita = new TrackableField<Boolean>(false);

    public Boolean getConferenciaQuantidadeDigita() {
        return ConferenciaQuantidadeDigita.get();
    }

    public void setConferenciaQuantidadeDigita(Boolean value) {
        ConferenciaQuantidadeDigita.set(value);
    }

    /**
     * Plain integer setting with default 0 and no range check on what is set.
     */
    @ORMField(FieldName = "casas_decimais", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CasasDecimais = new TrackableField<Integer>(0);

    public Integer getCasasDecimais() {
        return CasasDecimais.get();
    }

    public void setCasasDecimais(Integer value) {
        CasasDecimais.set(value);
    }

    /**
     * Separate integer from casas_decimais above, with the same default of 0 and no range check.
     */
    @ORMField(FieldName = "casas_decimais_quantidade", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CasasDecimaisQuantidade = new TrackableField<Integer>(0);

    public Integer getCasasDecimaisQuantidade() {
        return CasasDecimaisQuantidade.get();
    }

    public void setCasasDecimaisQuantidade(Integer value) {
        CasasDecimaisQuantidade.set(value);
    }

    /**
     * Enum setting with the usual pair: the constant getter, plus ordinal get and set.
     */
    @ORMField(FieldName = "produto_codigo_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.ProdutoCodigoTipo> ProdutoCodigoTipos = new TrackableField<ParametrosTipos.ProdutoCodigoTipo>(ParametrosTipos.ProdutoCodigoTipo.values()[0]);

    public ParametrosTipos.ProdutoCodigoTipo getProdutoCodigoTipos() {
        return ProdutoCodigoTipos.get();
    }

    public Integer getProdutoCodigoTiposInteger() {
        return ProdutoCodigoTipos.get().ordinal();
    }

    public void setProdutoCodigoTiposInteger(Integer value) {
        ProdutoCodigoTipos.set(ParametrosTipos.ProdutoCodigoTipo.values()[value]);
    }

    @ORMField(FieldName = "notificacao_sem_rede", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> NotificacaoSemRede = new TrackableField<Boolean>(false);

    public Boolean getNotificacaoSemRede() {
        return NotificacaoSemRede.get();
    }

    public void setNotificacaoSemRede(Boolean value) {
        NotificacaoSemRede.set(value);
    }

    /**
     * Enum setting stored in calculo_estoque_venda; it can be written only through its ordinal
     * setter.
     */
    @ORMField(FieldName = "calculo_estoque_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.CalculoEstoqueVendaTipo> CalculoEstoqueVenda = new TrackableField<ParametrosTipos.CalculoEstoqueVendaTipo>(ParametrosTipos.CalculoEstoqueVendaTipo.values()[0]);

    public ParametrosTipos.CalculoEstoqueVendaTipo getCalculoEstoqueVenda() {
        return CalculoEstoqueVenda.get();
    }

    public Integer getCalculoEstoqueVendaInteger() {
        return CalculoEstoqueVenda.get().ordinal();
    }

    public void setCalculoEstoqueVendaInteger(Integer value) {
        CalculoEstoqueVenda.set(ParametrosTipos.CalculoEstoqueVendaTipo.values()[value]);
    }

    @ORMField(FieldName = "bloquear_dados_padrao", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> BloquearDadosPadrao = new TrackableField<Boolean>(false);

    public Boolean getBloquearDadosPadrao() {
        return BloquearDadosPadrao.get();
    }

    public void setBloquearDadosPadrao(Boolean value) {
        BloquearDadosPadrao.set(value);
    }

    /**
     * Enum setting for origem_dados; as with the others, the stored number is the constant's
     * position.
     */
    @ORMField(FieldName = "origem_dados", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.OrigemDadosTipo> OrigemDados = new TrackableField<ParametrosTipos.OrigemDadosTipo>(ParametrosTipos.OrigemDadosTipo.values()[0]);

    public ParametrosTipos.OrigemDadosTipo getOrigemDados() {
        return OrigemDados.get();
    }

    public Integer getOrigemDadosInteger() {
        return OrigemDados.get().ordinal();
    }

    public void setOrigemDadosInteger(Integer value) {
        OrigemDados.set(ParametrosTipos.OrigemDadosTipo.values()[value]);
    }

    /**
     * The field name differs from the column utiliza_aprovacao_cliente; the accessors follow the
     * field name.
     */
    @ORMField(FieldName = "utiliza_aprovacao_cliente", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.AprovacaoClientesTipo> AprovacaoClientes = new TrackableField<ParametrosTipos.AprovacaoClientesTipo>(ParametrosTipos.AprovacaoClientesTipo.values()[0]);

    public ParametrosTipos.AprovacaoClientesTipo getAprovacaoClientes() {
        return AprovacaoClientes.get();
    }

    public Integer getAprovacaoClientesInteger() {
        return AprovacaoClientes.get().ordinal();
    }

    public void setAprovacaoClientesInteger(Integer value) {
        AprovacaoClientes.set(ParametrosTipos.AprovacaoClientesTipo.values()[value]);
    }

    @ORMField(FieldName = "usuario_vendedor", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.UsuarioVendedorTipo> UsuarioVendedor = new TrackableField<ParametrosTipos.UsuarioVendedorTipo>(ParametrosTipos.UsuarioVendedorTipo.values()[0]);

    public ParametrosTipos.UsuarioVendedorTipo getUsuarioVendedor() {
        return UsuarioVendedor.get();
    }

    public Integer getUsuarioVendedorInteger() {
        return UsuarioVendedor.get().ordinal();
    }

    public void setUsuarioVendedorInteger(Integer value) {
        UsuarioVendedor.set(ParametrosTipos.UsuarioVendedorTipo.values()[value]);
    }

    /**
     * Enum setting for the desconto column, separate from tipo_venda_desconto below, which has its
     * own enum.
     */
    @ORMField(FieldName = "desconto", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.DescontoTipo> Desconto = new TrackableField<ParametrosTipos.DescontoTipo>(ParametrosTipos.DescontoTipo.values()[0]);

    public ParametrosTipos.DescontoTipo getDesconto() {
        return Desconto.get();
    }

    public Integer getDescontoInteger() {
        return Desconto.get().ordinal();
    }

    public void setDescontoInteger(Integer value) {
        Desconto.set(ParametrosTipos.DescontoTipo.values()[value]);
    }

    @ORMField(FieldName = "preco_custo_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.PrecoCustoVendaTipo> PrecoCustoVenda = new TrackableField<ParametrosTipos.PrecoCustoVendaTipo>(ParametrosTipos.PrecoCustoVendaTipo.values()[0]);

    public ParametrosTipos.PrecoCustoVendaTipo getPrecoCustoVenda() {
        return PrecoCustoVenda.get();
    }

    public Integer getPrecoCustoVendaInteger() {
        return PrecoCustoVenda.get().ordinal();
    }

    public void setPrecoCustoVendaInteger(Integer value) {
        PrecoCustoVenda.set(ParametrosTipos.PrecoCustoVendaTipo.values()[value]);
    }

    /**
     * Private, and one of the few enum settings with a setter that takes the constant directly, so
     * callers can change it without going through an ordinal.
     */
    @ORMField(FieldName = "tipo_venda_desconto", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.VendaDescontoTipo> TipoVendaDesconto = new TrackableField<ParametrosTipos.VendaDescontoTipo>(ParametrosTipos.VendaDescontoTipo.values()[0]);

    public ParametrosTipos.VendaDescontoTipo getTipoVendaDesconto() {
        return TipoVendaDesconto.get();
    }

    public void setTipoVendaDesconto(ParametrosTipos.VendaDescontoTipo value) {
        TipoVendaDesconto.set(value);
    }

    public Integer getTipoVendaDescontoInteger() {
        return TipoVendaDesconto.get().ordinal();
    }

    public void setTipoVendaDescontoInteger(Integer value) {
        TipoVendaDesconto.set(ParametrosTipos.VendaDescontoTipo.values()[value]);
    }

    /**
     * Boolean setting stored in agrupamento_produto, defaulting to false.
     */
    @ORMField(FieldName = "agrupamento_produto", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> AgrupamentoProduto = new TrackableField<Boolean>(false);

    public Boolean getAgrupamentoProduto() {
        return AgrupamentoProduto.get();
    }

    public void setAgrupamentoProduto(Boolean value) {
        AgrupamentoProduto.set(value);
    }

    @ORMField(FieldName = "pedido_baixa_utiliza", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> PedidoBaixaUtiliza = new TrackableField<Boolean>(false);

    public Boolean getPedidoBaixaUtiliza() {
        return PedidoBaixaUtiliza.get();
    }

    /**
     * After storing the value, this setter reports the change to fieldOnChange with the column
     * name. The call is skipped during LOADING, so reading a stored row does not trigger the
     * change hook.
     */
    public void setPedidoBaixaUtiliza(Boolean value) {
        PedidoBaixaUtiliza.set(value);
        if (getState() != BaseCadastroState.LOADING)
            fieldOnChange("pedido_baixa_utiliza", value);
    }

    @ORMField(FieldName = "pedido_baixa_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<Tipos.PedidoBaixaTipo> TipoPedidoBaixa = new TrackableField<Tipos.PedidoBaixaTipo>(Tipos.PedidoBaixaTipo.values()[0]);

    public Tipos.PedidoBaixaTipo getTipoPedidoBaixa() {
        return TipoPedidoBaixa.get();
    }

    public Integer getTipoPedidoBaixaInteger() {
        return TipoPedidoBaixa.get().ordinal();
    }

    /**
     * The value is stored before the hook runs, and the hook receives the raw ordinal rather than
     * the enum constant. As above, it is skipped during LOADING.
     */
    public void setTipoPedidoBaixaInteger(Integer value) {
        TipoPedidoBaixa.set(Tipos.PedidoBaixaTipo.values()[value]);
        if (getState() != BaseCadastroState.LOADING)
            fieldOnChange("pedido_baixa_tipo", value);
    }

    @ORMField(FieldName = "pedido_baixa_automatica", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<Tipos.PedidoBaixaAutomaticaTipo> TipoPedidoBaixaAutomatica = new TrackableField<Tipos.PedidoBaixaAutomaticaTipo>(Tipos.PedidoBaixaAutomaticaTipo.values()[0]);

    public Tipos.PedidoBaixaAutomaticaTipo getTipoPedidoBaixaAutomatica() {
        return TipoPedidoBaixaAutomatica.get();
    }

    public Integer getTipoPedidoBaixaAutomaticaInteger() {
        return TipoPedidoBaixaAutomatica.get().ordinal();
    }

    /**
     * This setter makes no fieldOnChange call, unlike the two pedido_baixa setters above it, so a
     * change here only updates the field.
     */
    public void setTipoPedidoBaixaAutomaticaInteger(Integer value) {
        TipoPedidoBaixaAutomatica.set(Tipos.PedidoBaixaAutomaticaTipo.values()[value]);
    }

    /**
     * The controle_troca_operador and controle_caixa flags are plain booleans with no side effects
     * in their setters.
     */
    @ORMField(FieldName = "controle_troca_operador", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> ControleTrocaOperador = new TrackableField<Boolean>(false);

    public Boolean getControleTrocaOperador() {
        return ControleTrocaOperador.get();
    }

    public void setControleTrocaOperador(Boolean value) {
        ControleTrocaOperador.set(value);
    }

    @ORMField(FieldName = "controle_caixa", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> ControleCaixa = new TrackableField<Boolean>(false);

    public Boolean getControleCaixa() {
        return ControleCaixa.get();
    }

    public void setControleCaixa(Boolean value) {
        ControleCaixa.set(value);
    }

    @ORMField(FieldName = "utiliza_vendedor_externo", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaVendedorExterno = new TrackableField<Boolean>(false);

    public Boolean getUtilizaVendedorExterno() {
        return UtilizaVendedorExterno.get();
    }

    public void setUtilizaVendedorExterno(Boolean value) {
        UtilizaVendedorExterno.set(value);
    }

    /**
     * The field name differs from the column vendedor_modulo_utiliza; the accessors follow the
     * field name.
     */
    @ORMField(FieldName = "vendedor_modulo_utiliza", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaVendedorPorItem = new TrackableField<Boolean>(false);

    public Boolean getUtilizaVendedorPorItem() {
        return UtilizaVendedorPorItem.get();
    }

    public void setUtilizaVendedorPorItem(Boolean value) {
        UtilizaVendedorPorItem.set(value);
    }

    /**
     * Boolean that sits next to the cb_* integer settings that follow; none of their setters reads
     * it.
     */
    @ORMField(FieldName = "utiliza_cb_formatado", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaCbFormatado = new TrackableField<Boolean>(false);

    public Boolean getUtilizaCbFormatado() {
        return UtilizaCbFormatado.get();
    }

    public void setUtilizaCbFormatado(Boolean value) {
        UtilizaCbFormatado.set(value);
    }

    /**
     * The cb_* settings are ini and fim pairs for valor, peso and codigoprod. Each starts at 0,
     * and none of the setters checks that an ini value is not greater than its fim value.
     */
    @ORMField(FieldName = "cb_valor_ini", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbValorIni = new TrackableField<Integer>(0);

    public Integer getCbValorIni() {
        return CbValorIni.get();
    }

    public void setCbValorIni(Integer value) {
        CbValorIni.set(value);
    }

    /**
     * End value paired with cb_valor_ini; it is stored exactly as given.
     */
    @ORMField(FieldName = "cb_valor_fim", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbValorFim = new TrackableField<Integer>(0);

    public Integer getCbValorFim() {
        return CbValorFim.get();
    }

    public void setCbValorFim(Integer value) {
        CbValorFim.set(value);
    }

    /**
     * Start value of the peso pair, defaulting to 0.
     */
    @ORMField(FieldName = "cb_peso_ini", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbPesoIni = new TrackableField<Integer>(0);

    public Integer getCbPesoIni() {
        return CbPesoIni.get();
    }

    public void setCbPesoIni(Integer value) {
        CbPesoIni.set(value);
    }

    /**
     * End value of the peso pair, defaulting to 0.
     */
    @ORMField(FieldName = "cb_peso_fim", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbPesoFim = new TrackableField<Integer>(0);

    public Integer getCbPesoFim() {
        return CbPesoFim.get();
    }

    public void setCbPesoFim(Integer value) {
        CbPesoFim.set(value);
    }

    /**
     * Start value of the codigoprod pair, defaulting to 0.
     */
    @ORMField(FieldName = "cb_codigoprod_ini", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbCodigoProdIni = new TrackableField<Integer>(0);

    public Integer getCbCodigoProdIni() {
        return CbCodigoProdIni.get();
    }

    public void setCbCodigoProdIni(Integer value) {
        CbCodigoProdIni.set(value);
    }

    /**
     * End value of the codigoprod pair, defaulting to 0.
     */
    @ORMField(FieldName = "cb_codigoprod_fim", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbCodigoProdFim = new TrackableField<Integer>(0);

    public Integer getCbCodigoProdFim() {
        return CbCodigoProdFim.get();
    }

    public void setCbCodigoProdFim(Integer value) {
        CbCodigoProdFim.set(value);
    }

    /**
     * The field AvisaItemRepetidoBalanco is mapped to the column balanco_ajuste_auto, not to a
     * column with a matching name. The accessors use the field name, so code that looks up the
     * column name must use balanco_ajuste_auto.
     */
    @ORMField(FieldName = "balanco_ajuste_auto", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> AvisaItemRepetidoBalanco = new TrackableField<Boolean>(false);

    public Boolean getAvisaItemRepetidoBalanco() {
        return AvisaItemRepetidoBalanco.get();
    }

    public void setAvisaItemRepetidoBalanco(Boolean value) {
        AvisaItemRepetidoBalanco.set(value);
    }

    /**
     * The column name matches the field here, unlike the balanco setting above it.
     */
    @ORMField(FieldName = "avisa_item_repetido_venda", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> AvisaItemRepetidoVenda = new TrackableField<Boolean>(false);

    public Boolean getAvisaItemRepetidoVenda() {
        return AvisaItemRepetidoVenda.get();
    }

    public void setAvisaItemRepetidoVenda(Boolean value) {
        AvisaItemRepetidoVenda.set(value);
    }

    @ORMField(FieldName = "imprime_doc_auxiliar", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> ImprimeDocAuxiliar = new TrackableField<Boolean>(false);

    public Boolean getImprimeDocAuxiliar() {
        return ImprimeDocAuxiliar.get();
    }

    public void setImprimeDocAuxiliar(Boolean value) {
        ImprimeDocAuxiliar.set(value);
    }

    /**
     * The field name differs from the column utiliza_codigo_caixa.
     */
    @ORMField(FieldName = "utiliza_codigo_caixa", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaProdutoCodigoCaixa = new TrackableField<Boolean>(false);

    public Boolean getUtilizaProdutoCodigoCaixa() {
        return UtilizaProdutoCodigoCaixa.get();
    }

    public void setUtilizaProdutoCodigoCaixa(Boolean value) {
        UtilizaProdutoCodigoCaixa.set(value);
    }

    /**
     * The three trava settings use enums nested in PedidoItemTravaValorQtde instead of
     * ParametrosTipos, but follow the same ordinal rules.
     */
    @ORMField(FieldName = "trava_qtde_minima_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo> TravaQtdMinimaVenda = new TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo>(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo.values()[0]);

    public PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo getTravaQtdMinimaVenda() {
        return TravaQtdMinimaVenda.get();
    }

    public Integer getTravaQtdMinimaVendaInteger() {
        return TravaQtdMinimaVenda.get().ordinal();
    }

    public void setTravaQtdMinimaVendaInteger(Integer value) {
        TravaQtdMinimaVenda.set(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo.values()[value]);
    }

    /**
     * Maximum-quantity counterpart of the setting above, with the same default of values()[0].
     */
    @ORMField(FieldName = "trava_qtde_maxima_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo> TravaQtdMaximaVenda = new TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo>(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo.values()[0]);

    public PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo getTravaQtdMaximaVenda() {
        return TravaQtdMaximaVenda.get();
    }

    public Integer getTravaQtdMaximaVendaInteger() {
        return TravaQtdMaximaVenda.get().ordinal();
    }

    public void setTravaQtdMaximaVendaInteger(Integer value) {
        TravaQtdMaximaVenda.set(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo.values()[value]);
    }

    /**
     * Minimum-value lock setting, exposed as its constant and its ordinal.
     */
    @ORMField(FieldName = "trava_valor_minimo_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo> TravaValorMinimoVenda = new TrackableField<PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo>(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo.values()[0]);

    public PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo getTravaValorMinimoVenda() {
        return TravaValorMinimoVenda.get();
    }

    public Integer getTravaValorMinimoVendaInteger() {
        return TravaValorMinimoVenda.get().ordinal();
    }

    public void setTravaValorMinimoVendaInteger(Integer value) {
        TravaValorMinimoVenda.set(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo.values()[value]);
    }

    /**
     * Enum setting from ParametrosTipos, stored in permite_meia_caixa.
     */
    @ORMField(FieldName = "permite_meia_caixa", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<ParametrosTipos.PermiteMeiaCaixaTipo> PermiteMeiaCaixa = new TrackableField<ParametrosTipos.PermiteMeiaCaixaTipo>(ParametrosTipos.PermiteMeiaCaixaTipo.values()[0]);

    public ParametrosTipos.PermiteMeiaCaixaTipo getPermiteMeiaCaixa() {
        return PermiteMeiaCaixa.get();
    }

    public Integer getPermiteMeiaCaixaInteger() {
        return PermiteMeiaCaixa.get().ordinal();
    }

    public void setPermiteMeiaCaixaInteger(Integer value) {
        PermiteMeiaCaixa.set(ParametrosTipos.PermiteMeiaCaixaTipo.values()[value]);
    }

    /**
     * Uses Tipos.TipoLista; the default is that enum's first constant.
     */
    @ORMField(FieldName = "tipo_lista_padrao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<Tipos.TipoLista> TipoListaPadrao = new TrackableField<Tipos.TipoLista>(Tipos.TipoLista.values()[0]);

    public Tipos.TipoLista getTipoListaPadrao() {
        return TipoListaPadrao.get();
    }

    public Integer getTipoListaPadraoInteger() {
        return TipoListaPadrao.get().ordinal();
    }

    public void setTipoListaPadraoInteger(Integer value) {
        TipoListaPadrao.set(Tipos.TipoLista.values()[value]);
    }

    /**
     * The column is ordem_lista, while the field and accessors say OrdemListaPadrao.
     */
    @ORMField(FieldName = "ordem_lista", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<Tipos.OrdemLista> OrdemListaPadrao = new TrackableField<Tipos.OrdemLista>(Tipos.OrdemLista.values()[0]);

    public Tipos.OrdemLista getOrdemListaPadrao() {
        return OrdemListaPadrao.get();
    }

    public Integer getOrdemListaPadraoInteger() {
        return OrdemListaPadrao.get().ordinal();
    }

    public void setOrdemListaPadraoInteger(Integer value) {
        OrdemListaPadrao.set(Tipos.OrdemLista.values()[value]);
    }

    /**
     * Boolean setting for cpf_cnpj_nulo, defaulting to false.
     */
    @ORMField(FieldName = "cpf_cnpj_nulo", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> CpfCnpjNulo = new TrackableField<Boolean>(false);

    public Boolean getCpfCnpjNulo() {
        return CpfCnpjNulo.get();
    }

    public void setCpfCnpjNulo(Boolean value) {
        CpfCnpjNulo.set(value);
    }

    /**
     * The valida_vendedor and valida_vendedor_externo flags are stored separately; neither setter
     * reads the other.
     */
    @ORMField(FieldName = "valida_vendedor", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> ValidaVendedor = new TrackableField<Boolean>(false);

    public Boolean getValidaVendedor() {
        return ValidaVendedor.get();
    }

    public void setValidaVendedor(Boolean value) {
        ValidaVendedor.set(value);
    }

    @ORMField(FieldName = "valida_vendedor_externo", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> ValidaVendedorExterno = new TrackableField<Boolean>(false);

    public Boolean getValidaVendedorExterno() {
        return ValidaVendedorExterno.get();
    }

    public void setValidaVendedorExterno(Boolean value) {
        ValidaVendedorExterno.set(value);
    }

    /**
     * Boolean stored in utiliza_sistema_flex. No accessor here links it to the flex price table or
     * to LimiteDescontoFlex.
     */
    @ORMField(FieldName = "utiliza_sistema_flex", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaSistemaFlex = new TrackableField<Boolean>(false);

    public Boolean getUtilizaSistemaFlex() {
        return UtilizaSistemaFlex.get();
    }

    public void setUtilizaSistemaFlex(Boolean value) {
        UtilizaSistemaFlex.set(value);
    }

    /**
     * This enum has a constant getter and an ordinal getter but no setter in this class, so it
     * cannot be changed through these accessors.
     */
    @ORMField(FieldName = "limite_desconto_flex", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<Tipos.TipoLimiteDescontoFlex> LimiteDescontoFlex = new TrackableField<Tipos.TipoLimiteDescontoFlex>(Tipos.TipoLimiteDescontoFlex.values()[0]);

    public Tipos.TipoLimiteDescontoFlex getLimiteDescontoFlex() {
        return LimiteDescontoFlex.get();
    }

    public Integer getLimiteDescontoFlexInteger() {
        return LimiteDescontoFlex.get().ordinal();
    }

    /**
     * Private enum setting with both a direct setter taking the constant and an ordinal setter.
     */
    @ORMField(FieldName = "controla_processo_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.ControlaProcessoVenda> ControlaProcessoVenda = new TrackableField<Tipos.ControlaProcessoVenda>(Tipos.ControlaProcessoVenda.values()[0]);

    public Tipos.ControlaProcessoVenda getControlaProcessoVenda() {
        return ControlaProcessoVenda.get();
    }

    public void setControlaProcessoVenda(Tipos.ControlaProcessoVenda value) {
        ControlaProcessoVenda.set(value);
    }

    public Integer getControlaProcessoVendaInteger() {
        return ControlaProcessoVenda.get().ordinal();
    }

    public void setControlaProcessoVendaInteger(Integer value) {
        ControlaProcessoVenda.set(Tipos.ControlaProcessoVenda.values()[value]);
    }

    /**
     * Same accessor set as ControlaProcessoVenda: the constant getter and setter, plus the ordinal
     * pair.
     */
    @ORMField(FieldName = "lancar_itens_kit", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.LancaItensKit> LancaItensKit = new TrackableField<Tipos.LancaItensKit>(Tipos.LancaItensKit.values()[0]);

    public Tipos.LancaItensKit getLancaItensKit() {
        return LancaItensKit.get();
    }

    public void setLancaItensKit(Tipos.LancaItensKit value) {
        LancaItensKit.set(value);
    }

    public Integer getLancaItensKitInteger() {
        return LancaItensKit.get().ordinal();
    }

    public void setLancaItensKitInteger(Integer value) {
        LancaItensKit.set(Tipos.LancaItensKit.values()[value]);
    }

    /**
     * Boolean that sits alongside the two local authentication strings below; none of the setters
     * checks them against each other.
     */
    @ORMField(FieldName = "utiliza_autenticacao_local", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaAutenticacaoLocal = new TrackableField<Boolean>(false);

    public Boolean getUtilizaAutenticacaoLocal() {
        return UtilizaAutenticacaoLocal.get();
    }

    public void setUtilizaAutenticacaoLocal(Boolean value) {
        UtilizaAutenticacaoLocal.set(value);
    }

    /**
     * String declared with size 100 and starting as null; it is stored and returned exactly as
     * given.
     */
    @ORMField(FieldName = "autenticacao_local_usuario", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> AutenticacaoLocalUsuario = new TrackableField<String>(null);

    public String getAutenticacaoLocalUsuario() {
        return AutenticacaoLocalUsuario.get();
    }

    public void setAutenticacaoLocalUsuario(String value) {
        AutenticacaoLocalUsuario.set(value);
    }

    /**
     * String declared with size 100 and starting as null; the setter stores the value as given,
     * without transforming it.
     */
    @ORMField(FieldName = "autenticacao_local_senha", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> AutenticacaoLocalSenha = new TrackableField<String>(null);

    public String getAutenticacaoLocalSenha() {
        return AutenticacaoLocalSenha.get();
    }

    public void setAutenticacaoLocalSenha(String value) {
        AutenticacaoLocalSenha.set(value);
    }

    /**
     * Only the ordinal accessors exist for this setting; no method returns the OperacaoSistema
     * constant itself.
     */
    @ORMField(FieldName = "modo_operacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<Tipos.OperacaoSistema> ModoOperacao = new TrackableField<Tipos.OperacaoSistema>(Tipos.OperacaoSistema.values()[0]);

    public Integer getModoOperacaoInteger() {
        return ModoOperacao.get().ordinal();
    }

    public void setModoOperacaoInteger(Integer value) {
        ModoOperacao.set(Tipos.OperacaoSistema.values()[value]);
    }

    /**
     * Boolean setting for lembrar_escolha_operacao, defaulting to false, with pass-through
     * accessors.
     */
    @ORMField(FieldName = "lembrar_escolha_operacao", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> LembrarEscolhaOperacao = new TrackableField<Boolean>(false);

    public Boolean getLembrarEscolhaOperacao() {
        return LembrarEscolhaOperacao.get();
    }

    public void setLembrarEscolhaOperacao(Boolean value) {
        LembrarEscolhaOperacao.set(value);
    }
}
