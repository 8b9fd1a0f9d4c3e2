package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.geral.Tipos;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bluetooth.BluetoothPrinterBuilder;
import melbeTec.bluetooth.layout.Layout;
import melbeTec.model.pedido.PedidoItemTravaValorQtde;
import melbeTec.model.pedido.TipoPedido;
import melbeTec.model.produto.TabelaPreco;

// Parâmetros gravados no próprio dispositivo (tabela parametros)
@ORMTable(TableName = "parametros")
public class ParametrosDispositivo extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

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

    @ORMField(FieldName = "servidor_preferencial", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ReplicadorConfig.ServidorPreferencial> Servidor_Preferencial = new TrackableField<ReplicadorConfig.ServidorPreferencial>(ReplicadorConfig.ServidorPreferencial.values()[0]);

    public ReplicadorConfig.ServidorPreferencial getServidor_Preferencial() {
        return Servidor_Preferencial.get();
    }

    public void setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial value) {
        Servidor_Preferencial.set(value);
    }

    public Integer getServidor_PreferencialInteger() {
        return Servidor_Preferencial.get().ordinal();
    }

    public void setServidor_PreferencialInteger(Integer value) {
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

    @ORMField(FieldName = "atualizacao_endereco_esp", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Atualizacao_Endereco = new TrackableField<Integer>(0);

    public Integer getAtualizacao_Endereco() {
        return Atualizacao_Endereco.get();
    }

    public void setAtualizacao_Endereco(Integer value) {
        Atualizacao_Endereco.set(value);
    }

    @ORMField(FieldName = "usa_config_servidor", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UsaConfigServidor = new TrackableField<Boolean>(false);

    public Boolean getUsaConfigServidor() {
        return UsaConfigServidor.get();
    }

    public void setUsaConfigServidor(Boolean value) {
        UsaConfigServidor.set(value);
        if (getState() != BaseCadastroState.LOADING)
            fieldOnChange("usa_config_servidor", value);
    }

    public TrackableField<Boolean> getUsaConfigServidorTrackable() {
        return UsaConfigServidor;
    }

    @ORMField(FieldName = "fk_configuracao_mobile", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<ConfiguracaoMobileLookup> ConfiguracaoMobile = new TrackableField<ConfiguracaoMobileLookup>(new ConfiguracaoMobileLookup());

    public Integer getConfiguracaoMobileInteger() {
        if (ConfiguracaoMobile.get() == null || ConfiguracaoMobile.get().getId() == 0)
            return null;
        else
            return ConfiguracaoMobile.get().getId();
    }

    public void setConfiguracaoMobileInteger(Integer value) throws Exception {
        if (value == null || value == 0) {
            ConfiguracaoMobile.get().LoadDB(0);
            return;
        }
        try {
            if (!ConfiguracaoMobile.get().LoadDB(value))
                throw new ExceptionRes(R.string.configuracao_mobile_nao_encontrada);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getConfiguracaoMobileDescricao() {
        if (ConfiguracaoMobile.get() == null || ConfiguracaoMobile.get().getId() == 0)
            return null;
        else
            return ConfiguracaoMobile.get().getDescricao();
    }

    @ORMField(FieldName = "fk_tabela_preco", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<TabelaPreco> TabelaPrecoPadrao = new TrackableField<TabelaPreco>(new TabelaPreco());

    public TabelaPreco getTabelaPrecoPadrao() {
        return TabelaPrecoPadrao.get();
    }

    public void setTabelaPrecoPadrao(TabelaPreco value) {
        TabelaPrecoPadrao.set(value);
    }

    public Integer getTabelaPrecoPadraoInteger() {
        if (TabelaPrecoPadrao.get() == null || TabelaPrecoPadrao.get().getId() == 0)
            return null;
        else
            return TabelaPrecoPadrao.get().getId();
    }

    public void setTabelaPrecoPadraoInteger(Integer value) throws Exception {
        try {
            if (!TabelaPrecoPadrao.get().LoadDB(value))
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            if ((TabelaPrecoPadrao.get().getStatus() != TabelaPreco.TabelaPrecoStatus.ATIVO) && getState() != BaseCadastroState.LOADING) {
                TabelaPrecoPadrao.get().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    @ORMField(FieldName = "fk_tabela_preco_flex", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<TabelaPreco> TabelaPrecoFlex = new TrackableField<TabelaPreco>(new TabelaPreco());

    public TabelaPreco getTabelaPrecoFlex() {
        return TabelaPrecoFlex.get();
    }

    public void setTabelaPrecoFlex(TabelaPreco value) {
        TabelaPrecoFlex.set(value);
    }

    public Integer getTabelaPrecoFlexInteger() {
        if (TabelaPrecoFlex.get() == null || TabelaPrecoFlex.get().getId() == 0)
            return null;
        else
            return TabelaPrecoFlex.get().getId();
    }

    public void setTabelaPrecoFlexInteger(Integer value) throws Exception {
        try {
            if (!TabelaPrecoFlex.get().LoadDB(value))
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    @ORMField(FieldName = "fk_usuario", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<Usuario> UsuarioPadrao = new TrackableField<Usuario>(new Usuario());

    public Usuario getUsuarioPadrao() {
        return UsuarioPadrao.get();
    }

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
        try {
            if (!UsuarioPadrao.get().LoadDB(value))
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    @ORMField(FieldName = "fk_empresa", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<CadastroLoockup> Empresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    public CadastroLoockup getEmpresa() {
        return Empresa.get();
    }

    public Integer getEmpresaInteger() {
        if (Empresa.get() == null || Empresa.get().getId() == 0)
            return null;
        else
            return Empresa.get().getId();
    }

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
        try {
            if (!Vendedor.get().LoadDB(value))
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            if ((!Vendedor.get().getChk_vendedor() || (Vendedor.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (Vendedor.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.INTERNO)) && getState() != BaseCadastroState.LOADING) {
                Vendedor.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
    }

    public String getVendedorFantasia() {
        if (Vendedor.get() == null || Vendedor.get().getId() == 0)
            return null;
        else
            return Vendedor.get().getFantasia();
    }

    @ORMField(FieldName = "fk_vendedor_externo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<CadastroLoockup> VendedorExterno = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    public CadastroLoockup getVendedorExterno() {
        return VendedorExterno.get();
    }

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
            if ((!VendedorExterno.get().getChk_vendedor() || (VendedorExterno.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (VendedorExterno.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.EXTERNO)) && getState() != BaseCadastroState.LOADING) {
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

    @ORMField(FieldName = "fk_mini_impressora_layout", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
    private TrackableField<Layout> LayoutComp = new TrackableField<Layout>(new Layout());

    public Layout getLayoutComp() {
        return LayoutComp.get();
    }

    public void setLayoutComp(Layout value) {
        LayoutComp.set(value);
    }

    public Integer getLayoutCompInteger() {
        if (LayoutComp.get() == null || LayoutComp.get().getId() == 0)
            return null;
        else
            return LayoutComp.get().getId();
    }

    public void setLayoutCompInteger(Integer value) throws Exception {
        try {
            if (!LayoutComp.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING)
                throw e;
        }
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

    @ORMField(FieldName = "multi_empresa", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> MultiEmpresa = new TrackableField<Boolean>(false);

    public Boolean getMultiEmpresa() {
        return MultiEmpresa.get();
    }

    public void setMultiEmpresa(Boolean value) {
        MultiEmpresa.set(value);
    }

    @ORMField(FieldName = "controla_usuario", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.ControlaUsuarioTipo> Controla_usuario = new TrackableField<ParametrosTipos.ControlaUsuarioTipo>(ParametrosTipos.ControlaUsuarioTipo.values()[0]);

    public Boolean getControla_usuario() {
        return Controla_usuario.get() != ParametrosTipos.ControlaUsuarioTipo.NAO;
    }

    public void setControla_usuario(ParametrosTipos.ControlaUsuarioTipo value) {
        Controla_usuario.set(value);
    }

    public Integer getControla_usuarioInteger() {
        return Controla_usuario.get().ordinal();
    }

    public void setControla_usuarioInteger(Integer value) {
        Controla_usuario.set(ParametrosTipos.ControlaUsuarioTipo.values()[value]);
    }

    @ORMField(FieldName = "receber_imagens", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Receber_imagens = new TrackableField<Boolean>(false);

    public Boolean getReceber_imagens() {
        return Receber_imagens.get();
    }

    public void setReceber_imagens(Boolean value) {
        Receber_imagens.set(value);
    }

    @ORMField(FieldName = "reautenticar_usuario", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Reautenticar_usuario = new TrackableField<Boolean>(false);

    public Boolean getReautenticar_usuario() {
        return Reautenticar_usuario.get();
    }

    public void setReautenticar_usuario(Boolean value) {
        Reautenticar_usuario.set(value);
    }

    @ORMField(FieldName = "vendedor_visualiza_cliente", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.VisualizacaoVendedorTipo> VendedorVisualizaClientes = new TrackableField<ParametrosTipos.VisualizacaoVendedorTipo>(ParametrosTipos.VisualizacaoVendedorTipo.values()[0]);

    public ParametrosTipos.VisualizacaoVendedorTipo getVendedorVisualizaClientes() {
        return VendedorVisualizaClientes.get();
    }

    public void setVendedorVisualizaClientes(ParametrosTipos.VisualizacaoVendedorTipo value) {
        VendedorVisualizaClientes.set(value);
    }

    public Integer getVendedorVisualizaClientesInteger() {
        return VendedorVisualizaClientes.get().ordinal();
    }

    public void setVendedorVisualizaClientesInteger(Integer value) {
        VendedorVisualizaClientes.set(ParametrosTipos.VisualizacaoVendedorTipo.values()[value]);
    }

    @ORMField(FieldName = "vendedor_visualiza_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.VisualizacaoVendasVendedorTipo> VendedorVisualizaVendas = new TrackableField<ParametrosTipos.VisualizacaoVendasVendedorTipo>(ParametrosTipos.VisualizacaoVendasVendedorTipo.values()[0]);

    public ParametrosTipos.VisualizacaoVendasVendedorTipo getVendedorVisualizaVendas() {
        return VendedorVisualizaVendas.get();
    }

    public void setVendedorVisualizaVendas(ParametrosTipos.VisualizacaoVendasVendedorTipo value) {
        VendedorVisualizaVendas.set(value);
    }

    public Integer getVendedorVisualizaVendasInteger() {
        return VendedorVisualizaVendas.get().ordinal();
    }

    public void setVendedorVisualizaVendasInteger(Integer value) {
        VendedorVisualizaVendas.set(ParametrosTipos.VisualizacaoVendasVendedorTipo.values()[value]);
    }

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

    @ORMField(FieldName = "casas_decimais", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CasasDecimais = new TrackableField<Integer>(0);

    public Integer getCasasDecimais() {
        return CasasDecimais.get();
    }

    public void setCasasDecimais(Integer value) {
        CasasDecimais.set(value);
    }

    @ORMField(FieldName = "casas_decimais_quantidade", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CasasDecimaisQuantidade = new TrackableField<Integer>(0);

    public Integer getCasasDecimaisQuantidade() {
        return CasasDecimaisQuantidade.get();
    }

    public void setCasasDecimaisQuantidade(Integer value) {
        CasasDecimaisQuantidade.set(value);
    }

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

    @ORMField(FieldName = "produto_codigo_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.ProdutoCodigoTipo> ProdutoCodigoTipos = new TrackableField<ParametrosTipos.ProdutoCodigoTipo>(ParametrosTipos.ProdutoCodigoTipo.values()[0]);

    public ParametrosTipos.ProdutoCodigoTipo getProdutoCodigoTipos() {
        return ProdutoCodigoTipos.get();
    }

    public void setProdutoCodigoTipos(ParametrosTipos.ProdutoCodigoTipo value) {
        ProdutoCodigoTipos.set(value);
    }

    public Integer getProdutoCodigoTiposInteger() {
        return ProdutoCodigoTipos.get().ordinal();
    }

    public void setProdutoCodigoTiposInteger(Integer value) {
        ProdutoCodigoTipos.set(ParametrosTipos.ProdutoCodigoTipo.values()[value]);
    }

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

    @ORMField(FieldName = "notificacao_sem_rede", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> NotificacaoSemRede = new TrackableField<Boolean>(false);

    public Boolean getNotificacaoSemRede() {
        return NotificacaoSemRede.get();
    }

    public void setNotificacaoSemRede(Boolean value) {
        NotificacaoSemRede.set(value);
    }

    @ORMField(FieldName = "calculo_estoque_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.CalculoEstoqueVendaTipo> CalculoEstoqueVenda = new TrackableField<ParametrosTipos.CalculoEstoqueVendaTipo>(ParametrosTipos.CalculoEstoqueVendaTipo.values()[0]);

    public ParametrosTipos.CalculoEstoqueVendaTipo getCalculoEstoqueVenda() {
        return CalculoEstoqueVenda.get();
    }

    public void setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo value) {
        CalculoEstoqueVenda.set(value);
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

    @ORMField(FieldName = "origem_dados", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.OrigemDadosTipo> OrigemDados = new TrackableField<ParametrosTipos.OrigemDadosTipo>(ParametrosTipos.OrigemDadosTipo.values()[0]);

    public ParametrosTipos.OrigemDadosTipo getOrigemDados() {
        return OrigemDados.get();
    }

    public void setOrigemDados(ParametrosTipos.OrigemDadosTipo value) {
        OrigemDados.set(value);
    }

    public Integer getOrigemDadosInteger() {
        return OrigemDados.get().ordinal();
    }

    public void setOrigemDadosInteger(Integer value) {
        OrigemDados.set(ParametrosTipos.OrigemDadosTipo.values()[value]);
    }

    @ORMField(FieldName = "utiliza_aprovacao_cliente", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.AprovacaoClientesTipo> AprovacaoClientes = new TrackableField<ParametrosTipos.AprovacaoClientesTipo>(ParametrosTipos.AprovacaoClientesTipo.values()[0]);

    public ParametrosTipos.AprovacaoClientesTipo getAprovacaoClientes() {
        return AprovacaoClientes.get();
    }

    public void setAprovacaoClientes(ParametrosTipos.AprovacaoClientesTipo value) {
        AprovacaoClientes.set(value);
    }

    public Integer getAprovacaoClientesInteger() {
        return AprovacaoClientes.get().ordinal();
    }

    public void setAprovacaoClientesInteger(Integer value) {
        AprovacaoClientes.set(ParametrosTipos.AprovacaoClientesTipo.values()[value]);
    }

    @ORMField(FieldName = "usuario_vendedor", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.UsuarioVendedorTipo> UsuarioVendedor = new TrackableField<ParametrosTipos.UsuarioVendedorTipo>(ParametrosTipos.UsuarioVendedorTipo.values()[0]);

    public ParametrosTipos.UsuarioVendedorTipo getUsuarioVendedor() {
        return UsuarioVendedor.get();
    }

    public void setUsuarioVendedor(ParametrosTipos.UsuarioVendedorTipo value) {
        UsuarioVendedor.set(value);
    }

    public Integer getUsuarioVendedorInteger() {
        return UsuarioVendedor.get().ordinal();
    }

    public void setUsuarioVendedorInteger(Integer value) {
        UsuarioVendedor.set(ParametrosTipos.UsuarioVendedorTipo.values()[value]);
    }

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

    @ORMField(FieldName = "desconto", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.DescontoTipo> Desconto = new TrackableField<ParametrosTipos.DescontoTipo>(ParametrosTipos.DescontoTipo.values()[0]);

    public ParametrosTipos.DescontoTipo getDesconto() {
        return Desconto.get();
    }

    public void setDesconto(ParametrosTipos.DescontoTipo value) {
        Desconto.set(value);
    }

    public Integer getDescontoInteger() {
        return Desconto.get().ordinal();
    }

    public void setDescontoInteger(Integer value) {
        Desconto.set(ParametrosTipos.DescontoTipo.values()[value]);
    }

    @ORMField(FieldName = "preco_custo_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.PrecoCustoVendaTipo> PrecoCustoVenda = new TrackableField<ParametrosTipos.PrecoCustoVendaTipo>(ParametrosTipos.PrecoCustoVendaTipo.values()[0]);

    public ParametrosTipos.PrecoCustoVendaTipo getPrecoCustoVenda() {
        return PrecoCustoVenda.get();
    }

    public void setPrecoCustoVenda(ParametrosTipos.PrecoCustoVendaTipo value) {
        PrecoCustoVenda.set(value);
    }

    public Integer getPrecoCustoVendaInteger() {
        return PrecoCustoVenda.get().ordinal();
    }

    public void setPrecoCustoVendaInteger(Integer value) {
        PrecoCustoVenda.set(ParametrosTipos.PrecoCustoVendaTipo.values()[value]);
    }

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

    public void setPedidoBaixaUtiliza(Boolean value) {
        PedidoBaixaUtiliza.set(value);
    }

    @ORMField(FieldName = "pedido_baixa_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.PedidoBaixaTipo> TipoPedidoBaixa = new TrackableField<Tipos.PedidoBaixaTipo>(Tipos.PedidoBaixaTipo.values()[0]);

    public Tipos.PedidoBaixaTipo getTipoPedidoBaixa() {
        return TipoPedidoBaixa.get();
    }

    public void setTipoPedidoBaixa(Tipos.PedidoBaixaTipo value) {
        TipoPedidoBaixa.set(value);
    }

    public Integer getTipoPedidoBaixaInteger() {
        return TipoPedidoBaixa.get().ordinal();
    }

    public void setTipoPedidoBaixaInteger(Integer value) {
        TipoPedidoBaixa.set(Tipos.PedidoBaixaTipo.values()[value]);
    }

    @ORMField(FieldName = "pedido_baixa_automatica", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.PedidoBaixaAutomaticaTipo> TipoPedidoBaixaAutomatica = new TrackableField<Tipos.PedidoBaixaAutomaticaTipo>(Tipos.PedidoBaixaAutomaticaTipo.values()[0]);

    public Tipos.PedidoBaixaAutomaticaTipo getTipoPedidoBaixaAutomatica() {
        return TipoPedidoBaixaAutomatica.get();
    }

    public void setTipoPedidoBaixaAutomatica(Tipos.PedidoBaixaAutomaticaTipo value) {
        TipoPedidoBaixaAutomatica.set(value);
    }

    public Integer getTipoPedidoBaixaAutomaticaInteger() {
        return TipoPedidoBaixaAutomatica.get().ordinal();
    }

    public void setTipoPedidoBaixaAutomaticaInteger(Integer value) {
        TipoPedidoBaixaAutomatica.set(Tipos.PedidoBaixaAutomaticaTipo.values()[value]);
    }

    @ORMField(FieldName = "pedido_baixa_nro_caixa", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> PedidoBaixaNroCaixa = new TrackableField<Integer>(0);

    public Integer getPedidoBaixaNroCaixa() {
        return PedidoBaixaNroCaixa.get();
    }

    public void setPedidoBaixaNroCaixa(Integer value) {
        PedidoBaixaNroCaixa.set(value);
    }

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

    @ORMField(FieldName = "vendedor_modulo_utiliza", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaVendedorPorItem = new TrackableField<Boolean>(false);

    public Boolean getUtilizaVendedorPorItem() {
        return UtilizaVendedorPorItem.get();
    }

    public void setUtilizaVendedorPorItem(Boolean value) {
        UtilizaVendedorPorItem.set(value);
    }

    @ORMField(FieldName = "utiliza_cb_formatado", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaCbFormatado = new TrackableField<Boolean>(false);

    public Boolean getUtilizaCbFormatado() {
        return UtilizaCbFormatado.get();
    }

    public void setUtilizaCbFormatado(Boolean value) {
        UtilizaCbFormatado.set(value);
    }

    @ORMField(FieldName = "cb_valor_ini", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbValorIni = new TrackableField<Integer>(0);

    public Integer getCbValorIni() {
        return CbValorIni.get();
    }

    public void setCbValorIni(Integer value) {
        CbValorIni.set(value);
    }

    @ORMField(FieldName = "cb_valor_fim", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbValorFim = new TrackableField<Integer>(0);

    public Integer getCbValorFim() {
        return CbValorFim.get();
    }

    public void setCbValorFim(Integer value) {
        CbValorFim.set(value);
    }

    @ORMField(FieldName = "cb_peso_ini", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbPesoIni = new TrackableField<Integer>(0);

    public Integer getCbPesoIni() {
        return CbPesoIni.get();
    }

    public void setCbPesoIni(Integer value) {
        CbPesoIni.set(value);
    }

    @ORMField(FieldName = "cb_peso_fim", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbPesoFim = new TrackableField<Integer>(0);

    public Integer getCbPesoFim() {
        return CbPesoFim.get();
    }

    public void setCbPesoFim(Integer value) {
        CbPesoFim.set(value);
    }

    @ORMField(FieldName = "cb_codigoprod_ini", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbCodigoProdIni = new TrackableField<Integer>(0);

    public Integer getCbCodigoProdIni() {
        return CbCodigoProdIni.get();
    }

    public void setCbCodigoProdIni(Integer value) {
        CbCodigoProdIni.set(value);
    }

    @ORMField(FieldName = "cb_codigoprod_fim", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CbCodigoProdFim = new TrackableField<Integer>(0);

    public Integer getCbCodigoProdFim() {
        return CbCodigoProdFim.get();
    }

    public void setCbCodigoProdFim(Integer value) {
        CbCodigoProdFim.set(value);
    }

    @ORMField(FieldName = "balanco_ajuste_auto", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> AvisaItemRepetidoBalanco = new TrackableField<Boolean>(false);

    public Boolean getAvisaItemRepetidoBalanco() {
        return AvisaItemRepetidoBalanco.get();
    }

    public void setAvisaItemRepetidoBalanco(Boolean value) {
        AvisaItemRepetidoBalanco.set(value);
    }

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

    @ORMField(FieldName = "utiliza_codigo_caixa", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaProdutoCodigoCaixa = new TrackableField<Boolean>(false);

    public Boolean getUtilizaProdutoCodigoCaixa() {
        return UtilizaProdutoCodigoCaixa.get();
    }

    public void setUtilizaProdutoCodigoCaixa(Boolean value) {
        UtilizaProdutoCodigoCaixa.set(value);
    }

    @ORMField(FieldName = "trava_qtde_minima_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo> TravaQtdMinimaVenda = new TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo>(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo.values()[0]);

    public PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo getTravaQtdMinimaVenda() {
        return TravaQtdMinimaVenda.get();
    }

    public void setTravaQtdMinimaVenda(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo value) {
        TravaQtdMinimaVenda.set(value);
    }

    public Integer getTravaQtdMinimaVendaInteger() {
        return TravaQtdMinimaVenda.get().ordinal();
    }

    public void setTravaQtdMinimaVendaInteger(Integer value) {
        TravaQtdMinimaVenda.set(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo.values()[value]);
    }

    @ORMField(FieldName = "trava_qtde_maxima_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo> TravaQtdMaximaVenda = new TrackableField<PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo>(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo.values()[0]);

    public PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo getTravaQtdMaximaVenda() {
        return TravaQtdMaximaVenda.get();
    }

    public void setTravaQtdMaximaVenda(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo value) {
        TravaQtdMaximaVenda.set(value);
    }

    public Integer getTravaQtdMaximaVendaInteger() {
        return TravaQtdMaximaVenda.get().ordinal();
    }

    public void setTravaQtdMaximaVendaInteger(Integer value) {
        TravaQtdMaximaVenda.set(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo.values()[value]);
    }

    @ORMField(FieldName = "trava_valor_minimo_venda", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo> TravaValorMinimoVenda = new TrackableField<PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo>(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo.values()[0]);

    public PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo getTravaValorMinimoVenda() {
        return TravaValorMinimoVenda.get();
    }

    public void setTravaValorMinimoVenda(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo value) {
        TravaValorMinimoVenda.set(value);
    }

    public Integer getTravaValorMinimoVendaInteger() {
        return TravaValorMinimoVenda.get().ordinal();
    }

    public void setTravaValorMinimoVendaInteger(Integer value) {
        TravaValorMinimoVenda.set(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo.values()[value]);
    }

    @ORMField(FieldName = "permite_meia_caixa", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.PermiteMeiaCaixaTipo> PermiteMeiaCaixa = new TrackableField<ParametrosTipos.PermiteMeiaCaixaTipo>(ParametrosTipos.PermiteMeiaCaixaTipo.values()[0]);

    public ParametrosTipos.PermiteMeiaCaixaTipo getPermiteMeiaCaixa() {
        return PermiteMeiaCaixa.get();
    }

    public void setPermiteMeiaCaixa(ParametrosTipos.PermiteMeiaCaixaTipo value) {
        PermiteMeiaCaixa.set(value);
    }

    public Integer getPermiteMeiaCaixaInteger() {
        return PermiteMeiaCaixa.get().ordinal();
    }

    public void setPermiteMeiaCaixaInteger(Integer value) {
        PermiteMeiaCaixa.set(ParametrosTipos.PermiteMeiaCaixaTipo.values()[value]);
    }

    @ORMField(FieldName = "tipo_lista_padrao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.TipoLista> TipoListaPadrao = new TrackableField<Tipos.TipoLista>(Tipos.TipoLista.values()[0]);

    public Tipos.TipoLista getTipoListaPadrao() {
        return TipoListaPadrao.get();
    }

    public void setTipoListaPadrao(Tipos.TipoLista value) {
        TipoListaPadrao.set(value);
    }

    public Integer getTipoListaPadraoInteger() {
        return TipoListaPadrao.get().ordinal();
    }

    public void setTipoListaPadraoInteger(Integer value) {
        TipoListaPadrao.set(Tipos.TipoLista.values()[value]);
    }

    @ORMField(FieldName = "ordem_lista", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.OrdemLista> OrdemListaPadrao = new TrackableField<Tipos.OrdemLista>(Tipos.OrdemLista.values()[0]);

    public Tipos.OrdemLista getOrdemListaPadrao() {
        return OrdemListaPadrao.get();
    }

    public void setOrdemListaPadrao(Tipos.OrdemLista value) {
        OrdemListaPadrao.set(value);
    }

    public Integer getOrdemListaPadraoInteger() {
        return OrdemListaPadrao.get().ordinal();
    }

    public void setOrdemListaPadraoInteger(Integer value) {
        OrdemListaPadrao.set(Tipos.OrdemLista.values()[value]);
    }

    @ORMField(FieldName = "utiliza_impressora_bluetooth", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaImpressoraBluetooth = new TrackableField<Boolean>(false);

    public Boolean getUtilizaImpressoraBluetooth() {
        return UtilizaImpressoraBluetooth.get();
    }

    public void setUtilizaImpressoraBluetooth(Boolean value) {
        UtilizaImpressoraBluetooth.set(value);
    }

    @ORMField(FieldName = "impressora_bluetooth_tipo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> ImpressoraBluetoothTipo = new TrackableField<Integer>(0);

    public BluetoothPrinterBuilder.BluetoothPrinterType getImpressoraBluetoothTipo() {
        return BluetoothPrinterBuilder.BluetoothPrinterType.values()[ImpressoraBluetoothTipo.get()];
    }

    public void setImpressoraBluetoothTipo(BluetoothPrinterBuilder.BluetoothPrinterType value) {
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

    @ORMField(FieldName = "cpf_cnpj_nulo", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> CpfCnpjNulo = new TrackableField<Boolean>(false);

    public Boolean getCpfCnpjNulo() {
        return CpfCnpjNulo.get();
    }

    public void setCpfCnpjNulo(Boolean value) {
        CpfCnpjNulo.set(value);
    }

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

    @ORMField(FieldName = "utiliza_sistema_flex", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaSistemaFlex = new TrackableField<Boolean>(false);

    public Boolean getUtilizaSistemaFlex() {
        return UtilizaSistemaFlex.get();
    }

    public void setUtilizaSistemaFlex(Boolean value) {
        UtilizaSistemaFlex.set(value);
    }

    @ORMField(FieldName = "limite_desconto_flex", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.TipoLimiteDescontoFlex> LimiteDescontoFlex = new TrackableField<Tipos.TipoLimiteDescontoFlex>(Tipos.TipoLimiteDescontoFlex.values()[0]);

    public Tipos.TipoLimiteDescontoFlex getLimiteDescontoFlex() {
        return LimiteDescontoFlex.get();
    }

    public void setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex value) {
        LimiteDescontoFlex.set(value);
    }

    public Integer getLimiteDescontoFlexInteger() {
        return LimiteDescontoFlex.get().ordinal();
    }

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

    @ORMField(FieldName = "utiliza_autenticacao_local", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaAutenticacaoLocal = new TrackableField<Boolean>(false);

    public Boolean getUtilizaAutenticacaoLocal() {
        return UtilizaAutenticacaoLocal.get();
    }

    public void setUtilizaAutenticacaoLocal(Boolean value) {
        UtilizaAutenticacaoLocal.set(value);
    }

    @ORMField(FieldName = "autenticacao_local_usuario", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> AutenticacaoLocalUsuario = new TrackableField<String>(null);

    public String getAutenticacaoLocalUsuario() {
        return AutenticacaoLocalUsuario.get();
    }

    public void setAutenticacaoLocalUsuario(String value) {
        AutenticacaoLocalUsuario.set(value);
    }

    @ORMField(FieldName = "autenticacao_local_senha", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 100)
    private TrackableField<String> AutenticacaoLocalSenha = new TrackableField<String>(null);

    public String getAutenticacaoLocalSenha() {
        return AutenticacaoLocalSenha.get();
    }

    public void setAutenticacaoLocalSenha(String value) {
        AutenticacaoLocalSenha.set(value);
    }

    @ORMField(FieldName = "modo_operacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<Tipos.OperacaoSistema> ModoOperacao = new TrackableField<Tipos.OperacaoSistema>(Tipos.OperacaoSistema.values()[0]);

    public Tipos.OperacaoSistema getModoOperacao() {
        return ModoOperacao.get();
    }

    public void setModoOperacao(Tipos.OperacaoSistema value) {
        ModoOperacao.set(value);
    }

    public Integer getModoOperacaoInteger() {
        return ModoOperacao.get().ordinal();
    }

    public void setModoOperacaoInteger(Integer value) {
        ModoOperacao.set(Tipos.OperacaoSistema.values()[value]);
    }

    @ORMField(FieldName = "lembrar_escolha_operacao", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> LembrarEscolhaOperacao = new TrackableField<Boolean>(false);

    public Boolean getLembrarEscolhaOperacao() {
        return LembrarEscolhaOperacao.get();
    }

    public void setLembrarEscolhaOperacao(Boolean value) {
        LembrarEscolhaOperacao.set(value);
    }
}
