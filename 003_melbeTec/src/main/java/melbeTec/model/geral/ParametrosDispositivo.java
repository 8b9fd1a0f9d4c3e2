/*
 * Maps the device's row of the parametros table. Each persisted column lives in a TrackableField
 * whose ORMField annotation gives the column name, storage type and string length. Typed accessors
 * wrap those fields, and Integer accessors convert enums by ordinal and references by id.
 * Reference setters load the record for an id and raise a resource-based ExceptionRes when it is
 * missing or, for sellers, not eligible. They swallow that error while getState() is LOADING, so
 * reading a stored row does not abort. Many one-line setters write fields that are inherited
 * rather than declared here.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.geral.Tipos;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bluetooth.BluetoothPrinterBuilder;
import melbeTec.bluetooth.layout.Layout;
import melbeTec.model.pedido.PedidoItemTravaValorQtde;
import melbeTec.model.produto.TabelaPreco;

// Parâmetros gravados no próprio dispositivo (tabela parametros)
@ORMTable(TableName = "parametros")
public class ParametrosDispositivo extends ParametrosBase {

    /**
     * Column servidor_ip, string of up to 100 per Tamanho; the value starts as null, so reads
     * before a load or set return null.
     */
    @ORMField(FieldName = "servidor_ip", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> Servidor_ip = new TrackableField<String>(null);

    public String getServidor_ip() {
        return Servidor_ip.get();
    }

    public void setServidor_ip(String value) {
        Servidor_ip.set(value);
    }

    @ORMField(FieldName = "servidor_iplocal", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> Servidor_iplocal = new TrackableField<String>(null);

    public String getServidor_iplocal() {
        return Servidor_iplocal.get();
    }

    public void setServidor_iplocal(String value) {
        Servidor_iplocal.set(value);
    }

    /**
     * Port columns start at 0 rather than null, so callers unboxing getServidor_porta on a fresh
     * object get 0 instead of a NullPointerException.
     */
    @ORMField(FieldName = "servidor_porta", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Servidor_porta = new TrackableField<Integer>(0);

    public Integer getServidor_porta() {
        return Servidor_porta.get();
    }

    public void setServidor_porta(Integer value) {
        Servidor_porta.set(value);
    }

    @ORMField(FieldName = "servidor_portalocal", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Servidor_portalocal = new TrackableField<Integer>(0);

    public Integer getServidor_portalocal() {
        return Servidor_portalocal.get();
    }

    public void setServidor_portalocal(Integer value) {
        Servidor_portalocal.set(value);
    }

    @ORMField(FieldName = "servidor_user", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> Servidor_user = new TrackableField<String>(null);

    public String getServidor_user() {
        return Servidor_user.get();
    }

    public void setServidor_user(String value) {
        Servidor_user.set(value);
    }

    @ORMField(FieldName = "servidor_password", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> Servidor_password = new TrackableField<String>(null);

    public String getServidor_password() {
        return Servidor_password.get();
    }

    public void setServidor_password(String value) {
        Servidor_password.set(value);
    }

    /**
     * Stored as ENUM; the default is values()[0], the first declared constant, so reordering
     * ServidorPreferencial changes both the default and how stored numbers are read back.
     */
    @ORMField(FieldName = "servidor_preferencial", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ReplicadorConfig.ServidorPreferencial> Servidor_Preferencial = new TrackableField<ReplicadorConfig.ServidorPreferencial>(ReplicadorConfig.ServidorPreferencial.values()[0]);

    public ReplicadorConfig.ServidorPreferencial getServidor_Preferencial() {
        return Servidor_Preferencial.get();
    }

    public void setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial value) {
        Servidor_Preferencial.set(value);
    }

    public Integer getServidor_PreferencialInteger() {
        // Ordinal of the current constant, e.g. 0 for the first; throws NullPointerException if
        // the field was set to null.
        return Servidor_Preferencial.get().ordinal();
    }

    public void setServidor_PreferencialInteger(Integer value) {
        // Picks the constant by position: value 1 gives the second constant, while a negative or
        // too-large value throws ArrayIndexOutOfBoundsException and null throws
        // NullPointerException on unboxing.
        Servidor_Preferencial.set(ReplicadorConfig.ServidorPreferencial.values()[value]);
    }

    @ORMField(FieldName = "servidor_id_cliente", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Servidor_Id_Cliente = new TrackableField<Integer>(0);

    public Integer getServidor_Id_Cliente() {
        return Servidor_Id_Cliente.get();
    }

    public void setServidor_Id_Cliente(Integer value) {
        Servidor_Id_Cliente.set(value);
    }

    @ORMField(FieldName = "build", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Build = new TrackableField<Integer>(0);

    public Integer getBuild() {
        return Build.get();
    }

    public void setBuild(Integer value) {
        Build.set(value);
    }

    /**
     * Field and column names differ here: the column is atualizacao_endereco_esp, so search by
     * that name when tracing database access.
     */
    @ORMField(FieldName = "atualizacao_endereco_esp", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Atualizacao_Endereco = new TrackableField<Integer>(0);

    public Integer getAtualizacao_Endereco() {
        return Atualizacao_Endereco.get();
    }

    public void setAtualizacao_Endereco(Integer value) {
        Atualizacao_Endereco.set(value);
    }

    /**
     * Uses the ORM's SIMNAO_BOLLEAN mapping, as receber_imagens and utiliza_impressora_bluetooth
     * do; the default is false.
     */
    @ORMField(FieldName = "usa_config_servidor", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UsaConfigServidor = new TrackableField<Boolean>(false);

    public Boolean getUsaConfigServidor() {
        return UsaConfigServidor.get();
    }

    public void setUsaConfigServidor(Boolean value) {
        // The value is stored before the hook runs, so anything fieldOnChange triggers that calls
        // getUsaConfigServidor already sees the new value.
        UsaConfigServidor.set(value);
        // Skipped while the object is LOADING, so filling it from the database fires no change
        // hook; in every other state the hook gets the column name and the new value.
        if (getState() != BaseCadastroState.LOADING)
            fieldOnChange("usa_config_servidor", value);
    }

    /**
     * Returns the TrackableField object itself, not its value, so callers share this very instance
     * and see its later changes.
     */
    public TrackableField<Boolean> getUsaConfigServidorTrackable() {
        return UsaConfigServidor;
    }

    /**
     * The column keeps only the id; the field starts with a fresh ConfiguracaoMobileLookup, and
     * setConfiguracaoMobileInteger reloads that same instance rather than replacing it.
     */
    @ORMField(FieldName = "fk_configuracao_mobile", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<ConfiguracaoMobileLookup> ConfiguracaoMobile = new TrackableField<ConfiguracaoMobileLookup>(new ConfiguracaoMobileLookup());

    public Integer getConfiguracaoMobileInteger() {
        // Id 0 counts as no configuration: a lookup with id 0 yields null, one loaded with id 7
        // yields 7, and a null field also yields null.
        if (ConfiguracaoMobile.get() == null || ConfiguracaoMobile.get().getId() == 0)
            return null;
        else
            return ConfiguracaoMobile.get().getId();
    }

    public void setConfiguracaoMobileInteger(Integer value) throws Exception {
        // Both null and 0 mean clearing: the lookup is asked to load id 0, and LoadDB's result is
        // not checked on this path.
        if (value == null || value == 0) {
            ConfiguracaoMobile.get().LoadDB(0);
            return;
        }
        try {
            // A false result from LoadDB becomes an ExceptionRes carrying
            // configuracao_mobile_nao_encontrada; that exception and any thrown by LoadDB itself
            // reach the catch below.
            if (!ConfiguracaoMobile.get().LoadDB(value))
                throw new ExceptionRes(R.string.configuracao_mobile_nao_encontrada);
        } catch (Exception e) {
            // During LOADING the failure is swallowed, so a row pointing at a missing
            // configuration still loads, with the lookup in whatever state LoadDB left it;
            // otherwise the exception goes to the caller.
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getConfiguracaoMobileDescricao() {
        // Same id-0 rule as getConfiguracaoMobileInteger; for a loaded lookup it returns that
        // lookup's description.
        if (ConfiguracaoMobile.get() == null || ConfiguracaoMobile.get().getId() == 0)
            return null;
        else
            return ConfiguracaoMobile.get().getDescricao();
    }

    /**
     * This class does not declare TabelaPrecoPadrao, so this writes an inherited field. Like the
     * other one-line setters for fields declared elsewhere (TabelaPrecoFlex, LayoutComp,
     * Controla_usuario and the rest), it does no id load, validation or LOADING check.
     */
    public void setTabelaPrecoPadrao(TabelaPreco value) {
        TabelaPrecoPadrao.set(value);
    }

    public void setTabelaPrecoFlex(TabelaPreco value) {
        TabelaPrecoFlex.set(value);
    }

    /**
     * Column fk_usuario keeps the id, and the field starts holding a new Usuario that
     * setUsuarioPadraoInteger loads into.
     */
    @ORMField(FieldName = "fk_usuario", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<Usuario> UsuarioPadrao = new TrackableField<Usuario>(new Usuario());

    public Usuario getUsuarioPadrao() {
        return UsuarioPadrao.get();
    }

    /**
     * Replaces the Usuario object itself; later calls to setUsuarioPadraoInteger load into the
     * replacement, and a null here makes those calls fail with NullPointerException.
     */
    public void setUsuarioPadrao(Usuario value) {
        UsuarioPadrao.set(value);
    }

    public Integer getUsuarioPadraoInteger() {
        if (UsuarioPadrao.get() == null || UsuarioPadrao.get().getId() == 0)
            return null;
        else
            return UsuarioPadrao.get().getId();
    }

    public void setUsuarioPadraoInteger(Integer value) throws Exception {
        // Unlike setConfiguracaoMobileInteger, null and 0 get no special case: the value goes
        // straight to LoadDB, and a false result raises usuario_nao_encontrado unless the object
        // is LOADING.
        try {
            if (!UsuarioPadrao.get().LoadDB(value))
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    @ORMField(FieldName = "fk_vendedor", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<CadastroLoockup> Vendedor = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    public CadastroLoockup getVendedor() {
        return Vendedor.get();
    }

    public Integer getVendedorInteger() {
        if (Vendedor.get() == null || Vendedor.get().getId() == 0)
            return null;
        else
            return Vendedor.get().getId();
    }

    public void setVendedorInteger(Integer value) throws Exception {
        // The lookup is first loaded by id, then checked for eligibility as an internal seller.
        try {
            if (!Vendedor.get().LoadDB(value))
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            // Outside LOADING, the record must have chk_vendedor set, status ATIVO and
            // tipo_vendedor INTERNO. Example: from a screen, an existing ATIVO record that is
            // EXTERNO loads, the condition turns true, the lookup is reloaded with id 0 and
            // vendedor_nao_encontrado is thrown, the same message as for a missing record. During
            // LOADING the check is skipped, so a stored id for a seller that is now inactive still
            // loads.
            if ((!Vendedor.get().getChk_vendedor() || (Vendedor.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (Vendedor.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.INTERNO)) && getState() != BaseCadastroState.LOADING) {
                Vendedor.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception e) {
            // Both the not-found and not-eligible exceptions land here, and they are rethrown only
            // outside LOADING.
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getVendedorFantasia() {
        // Returns the loaded seller's fantasia, or null when no seller is set (id 0 or null
        // field).
        if (Vendedor.get() == null || Vendedor.get().getId() == 0)
            return null;
        else
            return Vendedor.get().getFantasia();
    }

    /**
     * A separate reference for the external seller. Its Integer setter validates the same way but
     * requires EXTERNO instead of INTERNO.
     */
    @ORMField(FieldName = "fk_vendedor_externo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<CadastroLoockup> VendedorExterno = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    public CadastroLoockup getVendedorExterno() {
        return VendedorExterno.get();
    }

    /**
     * Replaces the lookup object itself, while setVendedorExternoInteger reloads the current
     * instance; later Integer calls load into the replacement, and a null here makes them fail
     * with NullPointerException.
     */
    public void setVendedorExterno(CadastroLoockup value) {
        VendedorExterno.set(value);
    }

    public Integer getVendedorExternoInteger() {
        if (VendedorExterno.get() == null || VendedorExterno.get().getId() == 0)
            return null;
        else
            return VendedorExterno.get().getId();
    }

    public void setVendedorExternoInteger(Integer value) throws Exception {
        try {
            if (!VendedorExterno.get().LoadDB(value))
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            // This mirrors the internal-seller check with EXTERNO, so a record accepted by
            // setVendedorInteger is rejected here, and the reverse holds too.
            if ((!VendedorExterno.get().getChk_vendedor() || (VendedorExterno.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (VendedorExterno.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.EXTERNO)) && getState() != BaseCadastroState.LOADING) {
                // The lookup is reloaded with id 0 before the throw rather than keeping the
                // rejected record loaded.
                VendedorExterno.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getVendedorExternoFantasia() {
        if (VendedorExterno.get() == null || VendedorExterno.get().getId() == 0)
            return null;
        else
            return VendedorExterno.get().getFantasia();
    }

    public void setLayoutComp(Layout value) {
        LayoutComp.set(value);
    }

    @ORMField(FieldName = "fk_layout_futura_mobile", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<Layout> LayoutFuturaMobile = new TrackableField<Layout>(new Layout());

    public Layout getLayoutFuturaMobile() {
        return LayoutFuturaMobile.get();
    }

    public void setLayoutFuturaMobile(Layout value) {
        LayoutFuturaMobile.set(value);
    }

    public Integer getLayoutFuturaMobileInteger() {
        if (LayoutFuturaMobile.get() == null || LayoutFuturaMobile.get().getId() == 0)
            return null;
        else
            return LayoutFuturaMobile.get().getId();
    }

    /**
     * A false result from LoadDB raises layout_nao_encontrado, with no further eligibility check;
     * the two other layout references below use the same message, so the message alone does not
     * tell which reference failed.
     */
    public void setLayoutFuturaMobileInteger(Integer value) throws Exception {
        try {
            if (!LayoutFuturaMobile.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    @ORMField(FieldName = "fk_layout_lista_escolar", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<Layout> LayoutListaEscolar = new TrackableField<Layout>(new Layout());

    public Layout getLayoutListaEscolar() {
        return LayoutListaEscolar.get();
    }

    public void setLayoutListaEscolar(Layout value) {
        LayoutListaEscolar.set(value);
    }

    public Integer getLayoutListaEscolarInteger() {
        if (LayoutListaEscolar.get() == null || LayoutListaEscolar.get().getId() == 0)
            return null;
        else
            return LayoutListaEscolar.get().getId();
    }

    public void setLayoutListaEscolarInteger(Integer value) throws Exception {
        try {
            if (!LayoutListaEscolar.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    /**
     * The column name fk_layout_movimentacao_caixa_mobile differs from the field name.
     */
    @ORMField(FieldName = "fk_layout_movimentacao_caixa_mobile", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<Layout> LayoutMovimentacaoCaixa = new TrackableField<Layout>(new Layout());

    public Layout getLayoutMovimentacaoCaixa() {
        return LayoutMovimentacaoCaixa.get();
    }

    public void setLayoutMovimentacaoCaixa(Layout value) {
        LayoutMovimentacaoCaixa.set(value);
    }

    public Integer getLayoutMovimentacaoCaixaInteger() {
        if (LayoutMovimentacaoCaixa.get() == null || LayoutMovimentacaoCaixa.get().getId() == 0)
            return null;
        else
            return LayoutMovimentacaoCaixa.get().getId();
    }

    public void setLayoutMovimentacaoCaixaInteger(Integer value) throws Exception {
        try {
            if (!LayoutMovimentacaoCaixa.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    public void setControla_usuario(ParametrosTipos.ControlaUsuarioTipo value) {
        Controla_usuario.set(value);
    }

    @ORMField(FieldName = "receber_imagens", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Receber_imagens = new TrackableField<Boolean>(false);

    public Boolean getReceber_imagens() {
        return Receber_imagens.get();
    }

    public void setReceber_imagens(Boolean value) {
        Receber_imagens.set(value);
    }

    public void setVendedorVisualizaClientes(ParametrosTipos.VisualizacaoVendedorTipo value) {
        VendedorVisualizaClientes.set(value);
    }

    public void setVendedorVisualizaVendas(ParametrosTipos.VisualizacaoVendasVendedorTipo value) {
        VendedorVisualizaVendas.set(value);
    }

    /**
     * The field holds a ParametrosTipos.DispositivoTipo, defaulting to its first constant; its
     * ordinal accessors follow the same position and range rules as servidor_preferencial.
     */
    @ORMField(FieldName = "produto_digitacao_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.DispositivoTipo> ProdutoDigitacaoTipos = new TrackableField<ParametrosTipos.DispositivoTipo>(ParametrosTipos.DispositivoTipo.values()[0]);

    public ParametrosTipos.DispositivoTipo getProdutoDigitacaoTipos() {
        return ProdutoDigitacaoTipos.get();
    }

    public void setProdutoDigitacaoTipos(ParametrosTipos.DispositivoTipo value) {
        ProdutoDigitacaoTipos.set(value);
    }

    public Integer getProdutoDigitacaoTiposInteger() {
        return ProdutoDigitacaoTipos.get().ordinal();
    }

    public void setProdutoDigitacaoTiposInteger(Integer value) {
        ProdutoDigitacaoTipos.set(ParametrosTipos.DispositivoTipo.values()[value]);
    }

    public void setProdutoCodigoTipos(ParametrosTipos.ProdutoCodigoTipo value) {
        ProdutoCodigoTipos.set(value);
    }

    /**
     * Orientacao uses FuncoesUteis.DisplayOrientacao and defaults to its first constant;
     * reordering that enum changes how stored values read back.
     */
    @ORMField(FieldName = "orientacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<FuncoesUteis.DisplayOrientacao> Orientacao = new TrackableField<FuncoesUteis.DisplayOrientacao>(FuncoesUteis.DisplayOrientacao.values()[0]);

    public FuncoesUteis.DisplayOrientacao getOrientacao() {
        return Orientacao.get();
    }

    public void setOrientacao(FuncoesUteis.DisplayOrientacao value) {
        Orientacao.set(value);
    }

    public Integer getOrientacaoInteger() {
        return Orientacao.get().ordinal();
    }

    public void setOrientacaoInteger(Integer value) {
        Orientacao.set(FuncoesUteis.DisplayOrientacao.values()[value]);
    }

    public void setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo value) {
        CalculoEstoqueVenda.set(value);
    }

    public void setOrigemDados(ParametrosTipos.OrigemDadosTipo value) {
        OrigemDados.set(value);
    }

    public void setAprovacaoClientes(ParametrosTipos.AprovacaoClientesTipo value) {
        AprovacaoClientes.set(value);
    }

    public void setUsuarioVendedor(ParametrosTipos.UsuarioVendedorTipo value) {
        UsuarioVendedor.set(value);
    }

    /**
     * Tema defaults to the first TemaTipo constant; setTemaInteger throws for positions outside
     * the enum, like the other ordinal setters.
     */
    @ORMField(FieldName = "tema", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.TemaTipo> Tema = new TrackableField<ParametrosTipos.TemaTipo>(ParametrosTipos.TemaTipo.values()[0]);

    public ParametrosTipos.TemaTipo getTema() {
        return Tema.get();
    }

    public void setTema(ParametrosTipos.TemaTipo value) {
        Tema.set(value);
    }

    public Integer getTemaInteger() {
        return Tema.get().ordinal();
    }

    public void setTemaInteger(Integer value) {
        Tema.set(ParametrosTipos.TemaTipo.values()[value]);
    }

    public void setDesconto(ParametrosTipos.DescontoTipo value) {
        Desconto.set(value);
    }

    public void setPrecoCustoVenda(ParametrosTipos.PrecoCustoVendaTipo value) {
        PrecoCustoVenda.set(value);
    }

    /**
     * This writes an inherited TrackableField, unlike the plain field that ParametrosDTO's method
     * of the same name sets.
     */
    public void setTipoPedidoBaixa(Tipos.PedidoBaixaTipo value) {
        TipoPedidoBaixa.set(value);
    }

    public void setTipoPedidoBaixaAutomatica(Tipos.PedidoBaixaAutomaticaTipo value) {
        TipoPedidoBaixaAutomatica.set(value);
    }

    /**
     * Column pedido_baixa_nro_caixa; it starts at 0 until set.
     */
    @ORMField(FieldName = "pedido_baixa_nro_caixa", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> PedidoBaixaNroCaixa = new TrackableField<Integer>(0);

    public Integer getPedidoBaixaNroCaixa() {
        return PedidoBaixaNroCaixa.get();
    }

    public void setPedidoBaixaNroCaixa(Integer value) {
        PedidoBaixaNroCaixa.set(value);
    }

    public void setTravaQtdMinimaVenda(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo value) {
        TravaQtdMinimaVenda.set(value);
    }

    public void setTravaQtdMaximaVenda(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo value) {
        TravaQtdMaximaVenda.set(value);
    }

    public void setTravaValorMinimoVenda(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo value) {
        TravaValorMinimoVenda.set(value);
    }

    public void setPermiteMeiaCaixa(ParametrosTipos.PermiteMeiaCaixaTipo value) {
        PermiteMeiaCaixa.set(value);
    }

    public void setTipoListaPadrao(Tipos.TipoLista value) {
        TipoListaPadrao.set(value);
    }

    public void setOrdemListaPadrao(Tipos.OrdemLista value) {
        OrdemListaPadrao.set(value);
    }

    @ORMField(FieldName = "utiliza_impressora_bluetooth", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaImpressoraBluetooth = new TrackableField<Boolean>(false);

    public Boolean getUtilizaImpressoraBluetooth() {
        return UtilizaImpressoraBluetooth.get();
    }

    public void setUtilizaImpressoraBluetooth(Boolean value) {
        UtilizaImpressoraBluetooth.set(value);
    }

    /**
     * This column is typed INTEGER, not ENUM like the other enum-backed columns: the field keeps
     * the raw number, and getImpressoraBluetoothTipo converts it on each read.
     */
    @ORMField(FieldName = "impressora_bluetooth_tipo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> ImpressoraBluetoothTipo = new TrackableField<Integer>(0);

    public BluetoothPrinterBuilder.BluetoothPrinterType getImpressoraBluetoothTipo() {
        // Reads by position: the default 0 gives the first BluetoothPrinterType. A stored number
        // outside the range throws ArrayIndexOutOfBoundsException on read rather than on write,
        // because setImpressoraBluetoothTipoInteger stores any integer unchecked.
        return BluetoothPrinterBuilder.BluetoothPrinterType.values()[ImpressoraBluetoothTipo.get()];
    }

    public void setImpressoraBluetoothTipo(BluetoothPrinterBuilder.BluetoothPrinterType value) {
        // Stores the ordinal, so reordering BluetoothPrinterType changes which printer type saved
        // rows refer to; a null value throws NullPointerException before anything is written.
        ImpressoraBluetoothTipo.set(value.ordinal());
    }

    public Integer getImpressoraBluetoothTipoInteger() {
        return ImpressoraBluetoothTipo.get();
    }

    public void setImpressoraBluetoothTipoInteger(Integer value) {
        ImpressoraBluetoothTipo.set(value);
    }

    @ORMField(FieldName = "impressora_bluetooth_nome", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> ImpressoraBluetoothNome = new TrackableField<String>(null);

    public String getImpressoraBluetoothNome() {
        return ImpressoraBluetoothNome.get();
    }

    public void setImpressoraBluetoothNome(String value) {
        ImpressoraBluetoothNome.set(value);
    }

    /**
     * Stored as ENUM, defaulting to the first TipoLeitorCodigoBarras constant, with the same
     * ordinal accessor rules as the other enum columns.
     */
    @ORMField(FieldName = "tipo_leitor_codigo_barras", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.TipoLeitorCodigoBarras> TipoLeitorCodigoBarras = new TrackableField<Tipos.TipoLeitorCodigoBarras>(Tipos.TipoLeitorCodigoBarras.values()[0]);

    public Tipos.TipoLeitorCodigoBarras getTipoLeitorCodigoBarras() {
        return TipoLeitorCodigoBarras.get();
    }

    public void setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras value) {
        TipoLeitorCodigoBarras.set(value);
    }

    public Integer getTipoLeitorCodigoBarrasInteger() {
        return TipoLeitorCodigoBarras.get().ordinal();
    }

    public void setTipoLeitorCodigoBarrasInteger(Integer value) {
        TipoLeitorCodigoBarras.set(Tipos.TipoLeitorCodigoBarras.values()[value]);
    }

    public void setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex value) {
        LimiteDescontoFlex.set(value);
    }

    public Tipos.OperacaoSistema getModoOperacao() {
        // Reads the value of the inherited ModoOperacao TrackableField; ParametrosDTO has a method
        // of the same name that reads a plain field instead.
        return ModoOperacao.get();
    }

    public void setModoOperacao(Tipos.OperacaoSistema value) {
        ModoOperacao.set(value);
    }
}
