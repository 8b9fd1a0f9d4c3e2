/*
 * Holds the app's settings in one lazily created shared object and routes each read and write
 * either to a device-local ParametrosDispositivo or, when getUsaConfigServidor() is true, to a
 * ParametrosServidor. Most setters write the device store only while that flag is false, so with
 * server configuration on, their changes are dropped. LoadDB fills both stores and then builds a
 * ParametrosDTO snapshot. In PDV mode some getters read that snapshot first, and their setters
 * keep it in step. Id-based lookup setters load the related record, reset it to id 0 and throw
 * when it is missing or not acceptable, unless the active store is LOADING.
 */
package melbeTec.model.geral;

import android.app.Activity;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.exception.FuturaException;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bluetooth.BluetoothPrinterBuilder;
import melbeTec.bluetooth.layout.Layout;
import melbeTec.geral.Mapper;
import melbeTec.interfaces.IOnGetParametros;
import melbeTec.model.pedido.PedidoItemTravaValorQtde;
import melbeTec.model.pedido.TipoPedido;
import melbeTec.model.produto.TabelaPreco;
import melbeTec.utils.GenericUtils;

/**
 * Callers reach the object only through getInstace(), because the constructor is private. Every
 * getter and setter below delegates to one of the two stores or to the DTO, and this class keeps
 * no setting values of its own.
 */
public class Parametros {

    /**
     * Created by the first getInstace() call and then kept. Nothing in this class clears it, so
     * every caller shares the same stores, DTO and listeners.
     */
    private static Parametros instance;
    /**
     * Created eagerly here, and getInstanceDispositivo() recreates it if the field ever becomes
     * null. Save() and validar() act only on this store. The UsaConfigServidor flag that drives
     * all routing also lives here.
     */
    private ParametrosDispositivo instanceDispositivo = new ParametrosDispositivo();
    /**
     * Replaced as a whole by each successful LoadDB. Before that, getInstanceParametrosDTO()
     * supplies a fresh empty one, so DTO-backed reads return whatever a new ParametrosDTO holds.
     */
    private ParametrosDTO instanceParametrosDTO;
    /**
     * Created lazily by getInstanceServidor(). It stays null when creation fails, so each later
     * call tries again.
     */
    private ParametrosServidor instanceServidor;

    /**
     * Fired by setServidor_PreferencialInteger after the new value is stored. It is registered
     * through setOnChangeUsaConfiguracaoServidorListener, not through
     * setOnChangeConfiguracaoServidorListener.
     */
    private OnChangeServidorPreferencial mOnChangeServidorPreferencial;

    /**
     * Told to enable or disable editable fields each time setUsaConfigServidor runs.
     */
    private IOnChangeUsaConfiguracaoServidorListener mOnChangeUsaConfiguracaoServidorListener;
    /**
     * Told whether the re-authentication option should be visible, but only when
     * setControla_usuarioInteger actually writes the device store.
     */
    private IOnChangeReautenticarUsuario mOnReautentica;
    private TrackableField<Integer> Servidor_porta = new TrackableField<>(0);

    private Parametros() {
    }

    /**
     * The method is not synchronized. The first call creates the object, and every later call
     * returns that same instance.
     */
    public static Parametros getInstace() {
        if (instance == null) {
            instance = new Parametros();
        }
        return instance;
    }

    /**
     * This stores the server-preference callback (mOnChangeServidorPreferencial) despite its name.
     * The listener used by setUsaConfigServidor is registered by
     * setOnChangeConfiguracaoServidorListener instead.
     */
    public void setOnChangeUsaConfiguracaoServidorListener(OnChangeServidorPreferencial onChangeServidorPreferencial) {
        this.mOnChangeServidorPreferencial = onChangeServidorPreferencial;
    }

    /**
     * The null check only matters if the field has been cleared, since the field starts non-null.
     * Either way the caller gets a usable device store.
     */
    public ParametrosDispositivo getInstanceDispositivo() {
        if (instanceDispositivo == null)
            instanceDispositivo = new ParametrosDispositivo();
        return instanceDispositivo;
    }

    /**
     * If LoadDB has not yet built a DTO, an empty one is created and kept. Setters that write the
     * DTO before LoadDB therefore fill this placeholder, which the next LoadDB replaces,
     * discarding those values.
     */
    public ParametrosDTO getInstanceParametrosDTO() {
        if (instanceParametrosDTO == null)
            instanceParametrosDTO = new ParametrosDTO();
        return instanceParametrosDTO;
    }

    //region Replicacao

    public static synchronized ReplicadorConfig getParametrosConfigReplicacao() {

        // Connection settings come from the device store only, whatever getUsaConfigServidor()
        // says. The method is static and synchronized, so concurrent callers build their configs
        // one at a time.
        ParametrosDispositivo parametrosDisp = Parametros.getInstace().getInstanceDispositivo();

        // A new ReplicadorConfig is built on every call and its fields are assigned once. Later
        // changes to the device settings do not reach a config that was already returned.
        ReplicadorConfig result = new ReplicadorConfig();
        result.IPDataCenter = parametrosDisp.getServidor_ip();
        result.PortaDataCenter = parametrosDisp.getServidor_porta();
        result.IPLocal = parametrosDisp.getServidor_iplocal();
        result.PortaLocal = parametrosDisp.getServidor_portalocal();
        result.Usuario = parametrosDisp.getServidor_user();
        result.Senha = parametrosDisp.getServidor_password();
        // The send mode is fixed to SINCRONO here, matching getEnvio_sincrono(), which returns
        // true without reading any store.
        result.TipoEnvio = ReplicadorConfig.ReplicadorTipo.SINCRONO;
        result.Preferencial = parametrosDisp.getServidor_Preferencial();

        return result;
    }

    //endregion

    public void setVendedorExterno(CadastroLoockup cadastroLoockup) {
        // Writes the device store even when server configuration is in use. Both seller lookups in
        // this class go only through the device store.
        getInstanceDispositivo().setVendedorExterno(cadastroLoockup);
    }

    public ParametrosServidor getInstanceServidor() {
        // If the running application implements IOnGetParametros, it chooses the concrete
        // server-settings type. newInstance() is called on what getParametrosServidor() returns,
        // and the result is cast to ParametrosServidor.
        if (MobileApp.getInstance() instanceof IOnGetParametros) {
            try {
                // The object is created once and reused on later calls. Switching applications at
                // runtime would not replace an instance already created.
                if (instanceServidor == null) {
                    instanceServidor = (ParametrosServidor) ((IOnGetParametros) MobileApp.getInstance()).getParametrosServidor().newInstance();
                }
            } catch (Exception e) {
                // A failure in creation or in the cast is shown as an error message on the current
                // context, which is cast to Activity. instanceServidor stays null and null is
                // returned.
                MensagemView.show(((Activity) ApplicationContext.get()), e.getMessage(), MensagemView.MensageTipo.ERRO);
            }
        } else {
            // Applications that do not implement IOnGetParametros get the base ParametrosServidor,
            // created once and then reused.
            if (instanceServidor == null)
                instanceServidor = new ParametrosServidor();
        }
        return instanceServidor;
    }

    /**
     * Registers the listener that setUsaConfigServidor notifies before it stores the flag.
     */
    public void setOnChangeConfiguracaoServidorListener(IOnChangeUsaConfiguracaoServidorListener onChangeConfiguracaoServidorListener) {
        this.mOnChangeUsaConfiguracaoServidorListener = onChangeConfiguracaoServidorListener;
    }

    public void setOnReautentica(IOnChangeReautenticarUsuario onReautentica) {
        this.mOnReautentica = onReautentica;
    }

    /**
     * The flag always comes from the device store. It therefore decides the routing even while
     * server configuration is active.
     */
    public boolean getUsaConfigServidor() {
        return getInstanceDispositivo().getUsaConfigServidor();
    }
    public void setUsaConfigServidor(boolean value) {
        // The listener is notified before the flag is stored and receives the inverse value.
        // Turning server configuration off sends true (fields enabled), and turning it on sends
        // false.
        if (this.mOnChangeUsaConfiguracaoServidorListener != null)
            this.mOnChangeUsaConfiguracaoServidorListener.HabilitaCampos(!value);
        getInstanceDispositivo().setUsaConfigServidor(value);
    }


    /**
     * Returns whichever store currently supplies the values. The id-based lookup setters check its
     * state for LOADING to decide whether to swallow their validation exceptions.
     */
    public BaseCadastro getObjParametros() {
        if (getUsaConfigServidor()) {
            return getInstanceServidor();
        } else
            return getInstanceDispositivo();
    }

    // -------------------------------------------------------------------------------------
    // Salvar no Banco
    // -------------------------------------------------------------------------------------

    public void Save() throws FuturaException {
        try {
            // Only the device store is saved here. Any exception is rewrapped as FuturaException
            // carrying only the message, so the original exception type is not passed on.
            getInstanceDispositivo().Save();
        } catch (Exception e) {
            throw new FuturaException(e.getMessage());
        }
    }

    public void validar() throws Exception {
        // Validation is skipped when server configuration is active, because the getters then read
        // the server store rather than the device values that Validar checks.
        if (!getUsaConfigServidor())
            getInstanceDispositivo().Validar();
    }

    // -------------------------------------------------------------------------------------
    // Load do Banco
    // -------------------------------------------------------------------------------------
    public boolean LoadDB(int Id){
        try {
            // The device settings load first because they hold both the UsaConfigServidor flag and
            // the id of the linked server configuration record read below.
            ParametrosDispositivo i = getInstanceDispositivo();

            // If the device record is not found, loading stops with false. The server store and
            // the DTO keep their previous contents.
            if (!i.LoadDB(Id))
                return false;

            // A non-null, non-zero id makes the server store load that record. For example, an id
            // of 5 loads server record 5. A null or 0 instead reloads the device record with the
            // same Id.
            Integer configuracaoMobileId = i.getConfiguracaoMobileInteger();
            if (configuracaoMobileId != null && configuracaoMobileId != 0) {
                getInstanceServidor().LoadDB(configuracaoMobileId);
            }else
                getInstanceDispositivo().LoadDB(Id);

            // The snapshot is mapped from the store in use. With server configuration on,
            // LembrarEscolhaOperacao, ModoOperacao, TipoPedidoBaixa, ControleCaixa,
            // PedidoBaixaUtiliza and MultiEmpresa are then copied from the device store over the
            // mapped values.
            if (getUsaConfigServidor()){

                instanceParametrosDTO = Mapper.map(getInstanceServidor(), ParametrosDTO.class);
                instanceParametrosDTO.setLembrarEscolhaOperacao(getInstanceDispositivo().getLembrarEscolhaOperacao());
                instanceParametrosDTO.setModoOperacao(getInstanceDispositivo().getModoOperacao());
                instanceParametrosDTO.setTipoPedidoBaixa(getInstanceDispositivo().getTipoPedidoBaixa());
                instanceParametrosDTO.setControleCaixa(getInstanceDispositivo().getControleCaixa());
                instanceParametrosDTO.setPedidoBaixaUtiliza(getInstanceDispositivo().getPedidoBaixaUtiliza());
                instanceParametrosDTO.setMultiEmpresa(getInstanceDispositivo().getMultiEmpresa());
            } else {
                instanceParametrosDTO = Mapper.map(getInstanceDispositivo(), ParametrosDTO.class);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Integer getImpressoraBluetooth() {
        return 0;
    }

    public void setImpressoraBluetooth(Integer value) {

    }

    /**
     * The id comes from the active store. setId writes both stores, so the two agree after a setId
     * call.
     */
    public Integer getId() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getId();
        else
            return getInstanceDispositivo().getId();
    }

    /**
     * Both stores get the same id, so getId() returns it whichever store is active.
     */
    public void setId(Integer value) {
        getInstanceDispositivo().setId(value);
        getInstanceServidor().setId(value);
    }

    /**
     * The connection settings (local and data-center IPs, ports, user, password, client id and
     * preferred server) are read and written on the device store in every mode. These are the same
     * values getParametrosConfigReplicacao copies into ReplicadorConfig.
     */
    public String getServidor_iplocal() {
        return getInstanceDispositivo().getServidor_iplocal();
    }

    public void setServidor_iplocal(String value) {
        getInstanceDispositivo().setServidor_iplocal(value);
    }

    public Boolean getEnvio_sincrono() {
        return true;
    }

    public void setEnvio_sincrono(Boolean value) {
    }

    public Boolean getReceber_imagens() {
        // Receiving images is a per-device choice. Both directions use the device store regardless
        // of server configuration.
        return getInstanceDispositivo().getReceber_imagens();
    }

    public void setReceber_imagens(Boolean value) {
        getInstanceDispositivo().setReceber_imagens(value);
    }

    /**
     * This is the setter rule followed by most setters below. The write is applied only when
     * server configuration is off and is otherwise ignored without error, so the getter keeps
     * returning the server value.
     */
    public void setUtilizaProdutoCodigoCaixa(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUtilizaProdutoCodigoCaixa(value);
    }

    /**
     * This is the getter rule followed by most getters below. With server configuration on, the
     * value comes from the server store; otherwise it comes from the device store.
     */
    public Boolean getUtilizaProdutoCodigoCaixa() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getUtilizaProdutoCodigoCaixa();
        else
            return getInstanceDispositivo().getUtilizaProdutoCodigoCaixa();
    }
    /**
     * Read from the DTO rather than a store, so it reflects what LoadDB copied plus any later
     * setModoOperacao call.
     */
    public Tipos.OperacaoSistema getModoOperacao() {
        return getInstanceParametrosDTO().getModoOperacao();
    }

    public String getServidor_ip() {
        return getInstanceDispositivo().getServidor_ip();
    }

    public void setServidor_ip(String value) {
        getInstanceDispositivo().setServidor_ip(value);
    }

    public ParametrosTipos.VendaDescontoTipo getTipoVendaDesconto() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoVendaDesconto();
        else
            return getInstanceDispositivo().getTipoVendaDesconto();
    }

    public void setTipoVendaDesconto(ParametrosTipos.VendaDescontoTipo value) {

        // Unlike most setters, this one writes the server store when it is active instead of
        // ignoring the change. Save() persists only the device store, though.
        if (getUsaConfigServidor())
            getInstanceServidor().setTipoVendaDesconto(value);
        else
            getInstanceDispositivo().setTipoVendaDesconto(value);
    }

    /**
     * Integer form of the same setting, read from the active store. The enum and Integer accessors
     * both delegate to the same store.
     */
    public Integer getTipoVendaDescontoInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoVendaDescontoInteger();
        else
            return getInstanceDispositivo().getTipoVendaDescontoInteger();
    }

    public void setTipoVendaDescontoInteger(Integer value) {
        // Also writes the active store, matching setTipoVendaDesconto.
        if (getUsaConfigServidor())
            getInstanceServidor().setTipoVendaDescontoInteger(value);
        else
            getInstanceDispositivo().setTipoVendaDescontoInteger(value);
    }


    public Boolean getAgrupamentoProduto() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getAgrupamentoProduto();
        else
            return getInstanceDispositivo().getAgrupamentoProduto();
    }

    public Boolean getLembrarEscolhaOperacao() {
        return getInstanceParametrosDTO().getLembrarEscolhaOperacao();
    }

    /**
     * Follows the read rule. Its setter below is ignored in server mode, unlike
     * setAgrupamentoProduto.
     */
    public Boolean getUtilizaSistemaFlex() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getUtilizaSistemaFlex();
        else
            return getInstanceDispositivo().getUtilizaSistemaFlex();
    }

    public void setUtilizaSistemaFlex(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUtilizaSistemaFlex(value);
    }

    public void setAgrupamentoProduto(Boolean value) {
        // Writes to the active store, as setTipoVendaDesconto does.
        if (getUsaConfigServidor())
            getInstanceServidor().setAgrupamentoProduto(value);
        else
            getInstanceDispositivo().setAgrupamentoProduto(value);
    }

    /**
     * Written to both the device store and the DTO because getModoOperacao() reads the DTO.
     * Updating only the device store would leave that getter stale until the next LoadDB.
     */
    public void setModoOperacao(Tipos.OperacaoSistema value) {
        getInstanceDispositivo().setModoOperacao(value);
        getInstanceParametrosDTO().setModoOperacao(value);
    }

    public void setLembrarEscolhaOperacao(boolean value){
        // Also mirrored into the DTO, because getLembrarEscolhaOperacao() reads it from there.
        getInstanceDispositivo().setLembrarEscolhaOperacao(value);
        getInstanceParametrosDTO().setLembrarEscolhaOperacao(value);
    }

    public Integer getServidor_porta() {
        return getInstanceDispositivo().getServidor_porta();
    }

    public void setServidor_porta(Integer value) {
        getInstanceDispositivo().setServidor_porta(value);
    }

    public Integer getServidor_portalocal() {
        return getInstanceDispositivo().getServidor_portalocal();
    }

    public void setServidor_portalocal(Integer value) {
        getInstanceDispositivo().setServidor_portalocal(value);
    }

    public String getServidor_user() {
        return getInstanceDispositivo().getServidor_user();
    }

    public void setServidor_user(String value) throws Exception {
        getInstanceDispositivo().setServidor_user(value);
    }

    public String getServidor_password() {
        return getInstanceDispositivo().getServidor_password();
    }

    public void setServidor_password(String value) {
        getInstanceDispositivo().setServidor_password(value);
    }

    /**
     * Only the enum form is read here. The Integer setter further down is the one that notifies
     * the change listener.
     */
    public ReplicadorConfig.ServidorPreferencial getServidor_Preferencial() {
        return getInstanceDispositivo().getServidor_Preferencial();
    }

    /**
     * Follows the read rule. Only the Integer setter is offered, and it is ignored in server mode.
     */
    public ParametrosTipos.ModeloItensDigitacaoTipo getVendaModeloDigitacao() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendaModeloDigitacao();
        else
            return getInstanceDispositivo().getVendaModeloDigitacao();
    }

    public Integer getVendaModeloDigitacaoInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendaModeloDigitacaoInteger();
        else
            return getInstanceDispositivo().getVendaModeloDigitacaoInteger();
    }

    public void setVendaModeloDigitacaoInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendaModeloDigitacaoInteger(value);
    }

    public void setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial value) {
        // Stores the enum without firing mOnChangeServidorPreferencial. Only
        // setServidor_PreferencialInteger notifies.
        getInstanceDispositivo().setServidor_Preferencial(value);
    }

    public Integer getServidor_PreferencialInteger() {
        return getInstanceDispositivo().getServidor_PreferencialInteger();
    }

    public void setServidor_PreferencialInteger(Integer value) {
        getInstanceDispositivo().setServidor_PreferencialInteger(value);

        // The callback runs after the value is stored, so it can already read the new preference
        // through getServidor_Preferencial().
        if (mOnChangeServidorPreferencial != null)
            mOnChangeServidorPreferencial.onChange();
    }

    /**
     * Read and written on the device store in every mode.
     */
    public Integer getServidor_Id_Cliente() {
        return getInstanceDispositivo().getServidor_Id_Cliente();
    }

    public void setServidor_Id_Cliente(Integer value) {
        getInstanceDispositivo().setServidor_Id_Cliente(value);
    }

    public Integer getAtualizacao_Endereco() {
        return getInstanceDispositivo().getAtualizacao_Endereco();
    }

    public void setAtualizacao_Endereco(Integer value) {
        getInstanceDispositivo().setAtualizacao_Endereco(value);
    }

    /**
     * Follows the read rule. The matching setter writes only when server configuration is off.
     */
    public Boolean getUtilizaVendedorPorItem() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getUtilizaVendedorPorItem();
        else
            return getInstanceDispositivo().getUtilizaVendedorPorItem();
    }

    public void setUtilizaVendedorPorItem(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUtilizaVendedorPorItem(value);
    }

    /**
     * The build number is per-device and ignores server configuration in both directions.
     */
    public Integer getBuild() {
        return getInstanceDispositivo().getBuild();
    }

    public void setBuild(Integer value) {
        getInstanceDispositivo().setBuild(value);
    }

    /**
     * Reads the same TabelaPrecoFlex property as getTabelaPrecoFlex(), so the two getters return
     * the same object.
     */
    public TabelaPreco getTabelaPrecoFlexPadrao() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTabelaPrecoFlex();
        else
            return getInstanceDispositivo().getTabelaPrecoFlex();
    }

    public void setTabelaPrecoFlexPadrao(TabelaPreco value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTabelaPrecoFlex(value);
    }

    /**
     * Same object as getTabelaPrecoFlexPadrao(). The Integer and Descricao helpers below use this
     * one.
     */
    public TabelaPreco getTabelaPrecoFlex() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTabelaPrecoFlex();
        else
            return getInstanceDispositivo().getTabelaPrecoFlex();
    }

    public Tipos.TipoLimiteDescontoFlex getLimiteDescontoFlex() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getLimiteDescontoFlex();
        else
            return getInstanceDispositivo().getLimiteDescontoFlex();
    }

    public void setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setLimiteDescontoFlex(value);
    }

    public void setLimiteDescontoFlexInteger(Integer value) {
        // The Integer is used as an index into TipoLimiteDescontoFlex.values(), so 1 selects the
        // second constant. A null or out-of-range value throws before anything is stored, and the
        // result is written only when server configuration is off.
        setLimiteDescontoFlex(Tipos.TipoLimiteDescontoFlex.values()[value]);
    }

    /**
     * Integer form read from the active store. It is not derived from
     * getLimiteDescontoFlex().ordinal() here.
     */
    public Integer getLimiteDescontoFlexInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getLimiteDescontoFlexInteger();
        else
            return getInstanceDispositivo().getLimiteDescontoFlexInteger();
    }

    public Integer getTabelaPrecoFlexPadraoInteger() {
        // A missing table and a table with id 0 both read as null. A loaded table with id 7
        // returns 7.
        if (getTabelaPrecoFlex() == null || getTabelaPrecoFlex().getId() == 0)
            return null;
        else
            return getTabelaPrecoFlex().getId();
    }

    public void setTabelaPrecoFlexPadraoInteger(Integer value) throws Exception {

        try {
            // Loads record `value` into the existing TabelaPreco object in place, so the active
            // store's reference sees the new data. On a miss, the object is reloaded with id 0 to
            // clear it before the not-found exception is raised.
            if (!getTabelaPrecoFlex().LoadDB(value)) {
                getTabelaPrecoFlex().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
        } catch (Exception e) {
            // Exceptions are swallowed only while the active store is in LOADING state, so a bad
            // reference does not stop the store from loading. In any other state they reach the
            // caller.
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    /**
     * Returns null under the same rule as the Integer getter (no table or id 0), otherwise the
     * table's description.
     */
    public String getTabelaPrecoFlexPadraoDescricao() {
        if (getTabelaPrecoFlex() == null || getTabelaPrecoFlex().getId() == 0)
            return null;
        else
            return getTabelaPrecoFlex().getDescricao();
    }
    public TabelaPreco getTabelaPrecoPadrao() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTabelaPrecoPadrao();
        else
            return getInstanceDispositivo().getTabelaPrecoPadrao();
    }

    public void setTabelaPrecoPadrao(TabelaPreco value) {
        // Replacing the object directly is ignored in server mode. setTabelaPrecoPadraoInteger
        // instead loads into whichever store's object is active.
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTabelaPrecoPadrao(value);
    }



    /**
     * Returns the same TabelaPrecoPadrao object as getTabelaPrecoPadrao(). The Integer and
     * Descricao helpers use this one.
     */
    public TabelaPreco getTabelaPreco() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTabelaPrecoPadrao();
        else
            return getInstanceDispositivo().getTabelaPrecoPadrao();
    }

    public Integer getTabelaPrecoPadraoInteger() {
        if (getTabelaPreco() == null || getTabelaPreco().getId() == 0)
            return null;
        else
            return getTabelaPreco().getId();
    }

    public void setTabelaPrecoPadraoInteger(Integer value) throws Exception {

        try {
            // The default table must exist and also be ATIVO. For example, an inactive table with
            // id 3 is loaded, found not ATIVO, cleared to 0 and then rejected.
            if (!getTabelaPreco().LoadDB(value)) {
                getTabelaPreco().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (getTabelaPreco().getStatus() != TabelaPreco.TabelaPrecoStatus.ATIVO) {
                getTabelaPreco().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
        } catch (Exception e) {
            // While LOADING, a missing or inactive table still ends cleared to id 0, but no error
            // reaches the caller.
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    public String getTabelaPrecoPadraoDescricao() {
        if (getTabelaPreco() == null || getTabelaPreco().getId() == 0)
            return null;
        else
            return getTabelaPreco().getDescricao();
    }


    public Usuario getUsuarioPadrao() {
        // Read from the device store even in server mode, while setUsuarioPadrao below is ignored
        // in that mode.
        return getInstanceDispositivo().getUsuarioPadrao();
    }

    public void setUsuarioPadrao(Usuario value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUsuarioPadrao(value);
    }

    public Layout getLayoutComp() {
        // Follows the read rule. setLayoutCompInteger loads into whichever store's layout is
        // active.
        if (getUsaConfigServidor())
            return getInstanceServidor().getLayoutComp();
        else
            return getInstanceDispositivo().getLayoutComp();
    }

    public void setLayoutComp(Layout value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setLayoutComp(value);
    }


    public Boolean getUtilizaVendedorExterno() {
        // Follows the read rule. The setter below writes the device store only when server
        // configuration is off.
        if (getUsaConfigServidor())
            return getInstanceServidor().getUtilizaVendedorExterno();
        else
            return getInstanceDispositivo().getUtilizaVendedorExterno();
    }

    public void setUtilizaVendedorExterno(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUtilizaVendedorExterno(value);
    }

    public Boolean getControla_usuario() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getControla_usuario();
        else
            return getInstanceDispositivo().getControla_usuario();
    }

    public void setControla_usuario(ParametrosTipos.ControlaUsuarioTipo value) {
        // Takes the enum, while getControla_usuario() returns a Boolean.
        // setControla_usuarioInteger takes an ordinal of the same enum.
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setControla_usuario(value);
    }

    public Boolean getReautenticar_usuario() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getReautenticar_usuario();
        else
            return getInstanceDispositivo().getReautenticar_usuario();
    }

    public void setReautenticar_usuario(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setReautenticar_usuario(value);
    }

    /**
     * Enum form of the client-visibility setting, routed like the others. The Integer getter and
     * setter below use the same store.
     */
    public ParametrosTipos.VisualizacaoVendedorTipo getVendedorVisualizaClientes() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendedorVisualizaClientes();
        else
            return getInstanceDispositivo().getVendedorVisualizaClientes();
    }

    public void setVendedorVisualizaClientes(ParametrosTipos.VisualizacaoVendedorTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendedorVisualizaClientes(value);
    }

    public Integer getVendedorVisualizaClientesInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendedorVisualizaClientesInteger();
        else
            return getInstanceDispositivo().getVendedorVisualizaClientesInteger();
    }

    public void setVendedorVisualizaClientesInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendedorVisualizaClientesInteger(value);
    }

    public ParametrosTipos.VisualizacaoVendasVendedorTipo getVendedorVisualizaVendas() {
        // Enum form of the sales-visibility setting, routed like the others.
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendedorVisualizaVendas();
        else
            return getInstanceDispositivo().getVendedorVisualizaVendas();
    }

    public void setVendedorVisualizaVendas(ParametrosTipos.VisualizacaoVendasVendedorTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendedorVisualizaVendas(value);
    }

    public Integer getVendedorVisualizaVendasInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendedorVisualizaVendasInteger();
        else
            return getInstanceDispositivo().getVendedorVisualizaVendasInteger();
    }

    public void setVendedorVisualizaVendasInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendedorVisualizaVendasInteger(value);
    }

    public Boolean getAvisaItemRepetidoBalanco() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getAvisaItemRepetidoBalanco();
        else
            return getInstanceDispositivo().getAvisaItemRepetidoBalanco();
    }

    public void setAvisaItemRepetidoBalanco(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setAvisaItemRepetidoBalanco(value);
    }

    public Boolean getAvisaItemRepetidoVenda() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getAvisaItemRepetidoVenda();
        else
            return getInstanceDispositivo().getAvisaItemRepetidoVenda();
    }

    public void setAvisaItemRepetidoVenda(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setAvisaItemRepetidoVenda(value);
    }

    public Boolean getImprimeDocAuxiliar() {
        // Follows the read rule. Its setter writes only when server configuration is off.
        if (getUsaConfigServidor())
            return getInstanceServidor().getImprimeDocAuxiliar();
        else
            return getInstanceDispositivo().getImprimeDocAuxiliar();
    }

    public void setImprimeDocAuxiliar(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setImprimeDocAuxiliar(value);
    }

    public Integer getControla_usuarioInteger() {
        // Integer form read from the active store, the counterpart of setControla_usuarioInteger
        // below.
        if (getUsaConfigServidor())
            return getInstanceServidor().getControla_usuarioInteger();
        else
            return getInstanceDispositivo().getControla_usuarioInteger();
    }

    public void setControla_usuarioInteger(Integer value) {
        // value is an ordinal of ControlaUsuarioTipo. The listener hears false only for NAO and
        // true for every other constant. It is not notified when server configuration is on,
        // because nothing is written then.
        if (!getUsaConfigServidor()){
            getInstanceDispositivo().setControla_usuario(ParametrosTipos.ControlaUsuarioTipo.values()[value]);
            if (mOnReautentica!=null){
                mOnReautentica.setVisibleReautentica(ParametrosTipos.ControlaUsuarioTipo.values()[value]!= ParametrosTipos.ControlaUsuarioTipo.NAO);
            }
        }

    }

    public Integer getUsuarioPadraoInteger() {
        // A missing user and a user with id 0 both read as null.
        if (getUsuarioPadrao() == null || getUsuarioPadrao().getId() == 0)
            return null;
        else
            return getUsuarioPadrao().getId();
    }

    public void setUsuarioPadraoInteger(Integer value) throws Exception {
        try {
            // Unlike setUsuarioPadrao, this loads the record even in server mode, because
            // getUsuarioPadrao() always returns the device's object. On a miss the user is cleared
            // to id 0 and rejected.
            if (!getUsuarioPadrao().LoadDB(value)) {
                getUsuarioPadrao().LoadDB(0);
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception e) {
            // Swallowed only while the active store is LOADING. A missing user then stays cleared
            // to id 0 without an error.
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    public String getUsuarioPadraoDescricao() {
        // Returns the user's name, or null when no user is set.
        if (getUsuarioPadrao() == null || getUsuarioPadrao().getId() == 0)
            return null;
        else
            return getUsuarioPadrao().getNome();
    }

    public Integer getLayoutCompInteger() {
        // Null for no layout or id 0, otherwise the layout's id.
        if (getLayoutComp() == null || getLayoutComp().getId() == 0)
            return null;
        else
            return getLayoutComp().getId();
    }

    public void setLayoutCompInteger(Integer value) throws Exception {

        try {
            // Loads into the layout object of whichever store is active, so in server mode this
            // changes the server store's layout in place.
            if (!getLayoutComp().LoadDB(value)) {
                getLayoutComp().LoadDB(0);
                throw new ExceptionRes(R.string.layout_nao_encontrado);
            }
        } catch (Exception e) {
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    public String getLayoutCompDescricao() {
        // Description of the active store's layout, or null under the same rule as
        // getLayoutCompInteger.
        if (getLayoutComp() == null || getLayoutComp().getId() == 0)
            return null;
        else
            return getLayoutComp().getDescricao();
    }

    public CadastroLoockup getEmpresa() {
        // Follows the read rule. There is no direct setter; setEmpresaInteger loads into this
        // object.
        if (getUsaConfigServidor())
            return getInstanceServidor().getEmpresa();
        else
            return getInstanceDispositivo().getEmpresa();
    }

    public Integer getEmpresaInteger() {
        if (getEmpresa() == null || getEmpresa().getId() == 0)
            return null;
        else
            return getEmpresa().getId();
    }

    public void setEmpresaInteger(Integer value) throws Exception {
        try {
            // A missing company throws without clearing the object. Only the validity check below
            // resets it to id 0.
            if (!getEmpresa().LoadDB(value))
                throw new ExceptionRes(R.string.empresa_nao_encontrada);

            // The record must have getChk_empresa() true and be ATIVO. While the active store is
            // LOADING, a record failing this is kept as loaded rather than cleared, and no
            // exception is thrown.
            if ((!getEmpresa().getChk_empresa()) || (getEmpresa().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) {
                if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING) {
                    getEmpresa().LoadDB(0);
                    throw new ExceptionRes(R.string.empresa_nao_encontrada);
                }
            }
        } catch (Exception e) {
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    public String getEmpresaFantasia() {
        // Returns getFantasia() of the company, or null when no company is set or its id is 0.
        if (getEmpresa() == null || getEmpresa().getId() == 0)
            return null;
        else
            return getEmpresa().getFantasia();
    }

    public CadastroLoockup getCliente() {
        // Follows the read rule. setClienteInteger loads into this object.
        if (getUsaConfigServidor())
            return getInstanceServidor().getCliente();
        else
            return getInstanceDispositivo().getCliente();
    }

    public Integer getClienteInteger() {
        if (getCliente() == null || getCliente().getId() == 0)
            return null;
        else
            return getCliente().getId();
    }

    public void setClienteInteger(Integer value) throws Exception {
        try {
            // A missing client throws without clearing the object.
            if (!getCliente().LoadDB(value))
                throw new ExceptionRes(R.string.cliente_nao_encontrado);

            // The LOADING test here checks the client object's own state, while the catch below
            // checks the active store's state.
            if ((!getCliente().getChk_cliente()) || (getCliente().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) {
                if (getCliente().getState() != BaseCadastro.BaseCadastroState.LOADING) {
                    getCliente().LoadDB(0);
                    throw new ExceptionRes(R.string.cliente_nao_encontrado);
                }
            }

            // GenericUtils.clienteNegativado is called with the requested id after the record has
            // loaded. A flagged client is cleared to id 0 and rejected. During LOADING the reset
            // still happens and the exception is swallowed below, so the client ends up empty
            // without an error.
            if (GenericUtils.clienteNegativado(value)) {
                getCliente().LoadDB(0);
                throw new ExceptionRes(R.string.acesso_negado_venda_cliente_negativado);
            }
        } catch (Exception e) {
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    public String getClienteFantasia() {
        String result = "";

        // Null when no client is set or its id is 0. Otherwise getFantasia() is returned, falling
        // back to getRazao_social() when getFantasia() is null or empty.
        if (getCliente() == null || getCliente().getId() == 0)
            result = null;
        else if (getCliente().getFantasia() == null || getCliente().getFantasia().isEmpty())
            result = getCliente().getRazao_social();
        else
            result = getCliente().getFantasia();

        return result;
    }


    /**
     * Both seller lookups are device-only. This class does no LOADING handling for them;
     * validation, if any, happens in the device store.
     */
    private CadastroLoockup getVendedor() {
        return getInstanceDispositivo().getVendedor();
    }

    public Integer getVendedorInteger() {
        return getInstanceDispositivo().getVendedorInteger();
    }

    public void setVendedorInteger(Integer value) throws Exception {
        // Delegates entirely to the device store, including any exception it raises.
        getInstanceDispositivo().setVendedorInteger(value);
    }

    public String getVendedorFantasia() {
        return getInstanceDispositivo().getVendedorFantasia();
    }

    /**
     * Used in this class only by setTipoPedidoInteger, which checks its state.
     */
    private CadastroLoockup getVendedorExterno() {
        return getInstanceDispositivo().getVendedorExterno();
    }

    public Integer getVendedorExternoInteger() {
        return getInstanceDispositivo().getVendedorExternoInteger();
    }

    public void setVendedorExternoInteger(Integer value) throws Exception {
        getInstanceDispositivo().setVendedorExternoInteger(value);
    }

    public String getVendedorExternoFantasia() {
        return getInstanceDispositivo().getVendedorExternoFantasia();
    }

    private TipoPedido getTipoPedido() {
        // Follows the read rule. Private, so outside code sees only the id and description helpers
        // below.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoPedido();
        else
            return getInstanceDispositivo().getTipoPedido();
    }

    public Integer getTipoPedidoInteger() {
        // A missing order type and id 0 both read as null.
        if (getTipoPedido() == null || getTipoPedido().getId() == 0)
            return null;
        else
            return getTipoPedido().getId();
    }

    public void setTipoPedidoInteger(Integer value) throws Exception {
        try {
            if (!getTipoPedido().LoadDB(value))
                throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);

            // Only VENDA and ORCAMENTO_VENDA types are accepted. Other types are cleared to id 0
            // and rejected, unless the object from getVendedorExterno() is in LOADING state.
            if ((getTipoPedido().getTipo() != TiposPedido.TipoPedidoTipo.VENDA) && (getTipoPedido().getTipo() != TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA)) {
                if (getVendedorExterno().getState() != BaseCadastro.BaseCadastroState.LOADING) {
                    getTipoPedido().LoadDB(0);
                    throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);
                }
            }
        } catch (Exception e) {
            // While the active store is LOADING, a missing or rejected order type is accepted
            // silently.
            if (getObjParametros().getState() != BaseCadastro.BaseCadastroState.LOADING)
                throw e;
        }

    }

    public String getTipoPedidoDescricao() {
        if (getTipoPedido() == null || getTipoPedido().getId() == 0)
            return null;
        else
            return getTipoPedido().getDescricao();
    }

    public Boolean getVendaValorDigita() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendaValorDigita();
        else
            return getInstanceDispositivo().getVendaValorDigita();
    }

    public void setVendaValorDigita(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendaValorDigita(value);
    }

    public Boolean getMultiEmpresa(){
        // In PDV mode, the DTO wins over both stores. In other modes the usual server/device
        // routing applies. The mode is always read from the device store here, not from the DTO.
        if (getInstanceDispositivo().getModoOperacao() == Tipos.OperacaoSistema.PDV)
            return getInstanceParametrosDTO().getMultiEmpresa();
        else if (getUsaConfigServidor())
            return getInstanceServidor().getMultiEmpresa();
        else
            return getInstanceDispositivo().getMultiEmpresa();
    }

    public void setMultiEmpresa(Boolean value){
        // Written to both the device store and the DTO, so the PDV and device paths of
        // getMultiEmpresa() both see it. In server mode outside PDV, the getter still returns the
        // server value.
        getInstanceDispositivo().setMultiEmpresa(value);
        getInstanceParametrosDTO().setMultiEmpresa(value);
    }

    public Boolean getControleTrocaOperador() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getControleTrocaOperador();
        else
            return getInstanceDispositivo().getControleTrocaOperador();
    }

    public void setControleTrocaOperador(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setControleTrocaOperador(value);
    }

    public Boolean getControleCaixa() {
        // Same PDV-first resolution as getMultiEmpresa().
        if (getInstanceDispositivo().getModoOperacao() == Tipos.OperacaoSistema.PDV)
            return getInstanceParametrosDTO().getControleCaixa();
        else if (getUsaConfigServidor())
            return getInstanceServidor().getControleCaixa();
        else
            return getInstanceDispositivo().getControleCaixa();
    }

    public void setControleCaixa(Boolean value) {
        // Updates the device store and the DTO, like setMultiEmpresa. The server store is not
        // written.
        getInstanceDispositivo().setControleCaixa(value);
        getInstanceParametrosDTO().setControleCaixa(value);
    }

    public Boolean getVendaQuantidadeDigita() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getVendaQuantidadeDigita();
        else
            return getInstanceDispositivo().getVendaQuantidadeDigita();
    }

    public void setVendaQuantidadeDigita(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setVendaQuantidadeDigita(value);
    }
    public Boolean getConferenciaQuantidadeDigita() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getConferenciaQuantidadeDigita();
        else
            return getInstanceDispositivo().getConferenciaQuantidadeDigita();
    }

    public void setConferenciaQuantidadeDigita(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setConferenciaQuantidadeDigita(value);
    }

    public Integer getCasasDecimais() {
        // Decimal places for values, routed like the others. The mask builders below call it on
        // every loop test.
        if (getUsaConfigServidor())
            return getInstanceServidor().getCasasDecimais();
        else
            return getInstanceDispositivo().getCasasDecimais();
    }

    public void setCasasDecimais(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setCasasDecimais(value);
    }

    public String getCasasDecimaisMask() {
        String result = "";

        // Builds a pattern with grouping and one '0' per decimal place: 2 gives "#,##0.00" and 0
        // gives "#,##0". A negative count takes the else branch and adds no zeros, giving "#,##0".
        if (getCasasDecimais() > 0) {
            result = "#,##0.";
        } else {
            result = "#,##0";
        }

        for (int i = 0; i < getCasasDecimais(); i++) {
            result += "0";
        }

        return result;
    }

    public String getCasasDecimaisMonetarioMask() {
        String result = "";

        // Same construction with an "R$ " prefix: 2 gives "R$ #,##0.00" and 0 gives "R$ #,##0".
        if (getCasasDecimais() > 0) {
            result = "R$ #,##0.";
        } else {
            result = "R$ #,##0";
        }

        for (int i = 0; i < getCasasDecimais(); i++) {
            result += "0";
        }

        return result;
    }

    public Integer getCasasDecimaisQuantidade() {
        // Decimal places for quantities, separate from getCasasDecimais(). It drives
        // getCasasDecimaisQuantidadeMask().
        if (getUsaConfigServidor())
            return getInstanceServidor().getCasasDecimaisQuantidade();
        else
            return getInstanceDispositivo().getCasasDecimaisQuantidade();
    }

    public void setCasasDecimaisQuantidade(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setCasasDecimaisQuantidade(value);
    }

    public String getCasasDecimaisQuantidadeMask() {
        String result = "";

        // Same construction driven by the quantity decimals: 3 gives "#,##0.000".
        if (getCasasDecimaisQuantidade() > 0) {
            result = "#,##0.";
        } else {
            result = "#,##0";
        }

        for (int i = 0; i < getCasasDecimaisQuantidade(); i++) {
            result += "0";
        }

        return result;
    }

    public ParametrosTipos.DispositivoTipo getProdutoDigitacaoTipos() {
        // The data-entry device type is per-device. Getter and setters use the device store in
        // every mode.
        return getInstanceDispositivo().getProdutoDigitacaoTipos();
    }

    public void setProdutoDigitacaoTipos(ParametrosTipos.DispositivoTipo value) {
        getInstanceDispositivo().setProdutoDigitacaoTipos(value);
    }

    public Integer getProdutoDigitacaoTiposInteger() {
        return getInstanceDispositivo().getProdutoDigitacaoTiposInteger();
    }

    public void setProdutoDigitacaoTiposInteger(Integer value){
        getInstanceDispositivo().setProdutoDigitacaoTiposInteger(value);
    }

    public ParametrosTipos.ProdutoCodigoTipo getProdutoCodigoTipos() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getProdutoCodigoTipos();
        else
            return getInstanceDispositivo().getProdutoCodigoTipos();
    }

    public void setProdutoCodigoTipos(ParametrosTipos.ProdutoCodigoTipo value) {
        // Writes the device store even in server mode, while the getter then reads the server
        // store. Such a write becomes visible only once server configuration is off.
        getInstanceDispositivo().setProdutoCodigoTipos(value);
    }

    public Integer getProdutoCodigoTiposInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getProdutoCodigoTiposInteger();
        else
            return getInstanceDispositivo().getProdutoCodigoTiposInteger();
    }

    public void setProdutoCodigoTiposInteger(Integer value){
        // Same as setProdutoCodigoTipos: always written to the device store, even in server mode.
        getInstanceDispositivo().setProdutoCodigoTiposInteger(value);
    }

    public FuncoesUteis.DisplayOrientacao getOrientacao() {
        // Orientation, the no-network notification, barcode reader type and theme are per-device.
        // Their getters and setters use the device store in every mode.
        return getInstanceDispositivo().getOrientacao();
    }

    public void setOrientacao(FuncoesUteis.DisplayOrientacao value) {
        getInstanceDispositivo().setOrientacao(value);
    }

    public Integer getOrientacaoInteger() {
        return getInstanceDispositivo().getOrientacaoInteger();
    }

    public void setOrientacaoInteger(Integer value){
        getInstanceDispositivo().setOrientacaoInteger(value);
    }

    public Boolean getNotificacaoSemRede() {
        return getInstanceDispositivo().getNotificacaoSemRede();
    }

    public void setNotificacaoSemRede(Boolean value) {
        getInstanceDispositivo().setNotificacaoSemRede(value);
    }

    public ParametrosTipos.CalculoEstoqueVendaTipo getCalculoEstoqueVenda() {
        // Follows the read rule. The setters below write only when server configuration is off.
        if (getUsaConfigServidor())
            return getInstanceServidor().getCalculoEstoqueVenda();
        else
            return getInstanceDispositivo().getCalculoEstoqueVenda();
    }

    public void setCalculoEstoqueVenda(ParametrosTipos.CalculoEstoqueVendaTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setCalculoEstoqueVenda(value);
    }

    public Integer getCalculoEstoqueVendaInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getCalculoEstoqueVendaInteger();
        else
            return getInstanceDispositivo().getCalculoEstoqueVendaInteger();
    }

    public void setCalculoEstoqueVendaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setCalculoEstoqueVendaInteger(value);
    }

    public Boolean getBloquearDadosPadrao() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getBloquearDadosPadrao();
        else
            return getInstanceDispositivo().getBloquearDadosPadrao();
    }

    public void setBloquearDadosPadrao(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setBloquearDadosPadrao(value);
    }

    public ParametrosTipos.OrigemDadosTipo getOrigemDados() {
        // Enum form of the data-origin setting, routed like the others.
        if (getUsaConfigServidor())
            return getInstanceServidor().getOrigemDados();
        else
            return getInstanceDispositivo().getOrigemDados();
    }

    public void setOrigemDados(ParametrosTipos.OrigemDadosTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setOrigemDados(value);
    }

    public Integer getOrigemDadosInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getOrigemDadosInteger();
        else
            return getInstanceDispositivo().getOrigemDadosInteger();
    }

    public void setOrigemDadosInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setOrigemDadosInteger(value);
    }

    public ParametrosTipos.UsuarioVendedorTipo getUsuarioVendedor() {
        // Enum form, routed like the others. The Integer form below goes to the same store.
        if (getUsaConfigServidor())
            return getInstanceServidor().getUsuarioVendedor();
        else
            return getInstanceDispositivo().getUsuarioVendedor();
    }

    public void setUsuarioVendedor(ParametrosTipos.UsuarioVendedorTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUsuarioVendedor(value);
    }

    public Integer getUsuarioVendedorInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getUsuarioVendedorInteger();
        else
            return getInstanceDispositivo().getUsuarioVendedorInteger();
    }

    public void setUsuarioVendedorInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setUsuarioVendedorInteger(value);
    }

    public Tipos.TipoLeitorCodigoBarras getTipoLeitorCodigoBarras() {
        return getInstanceDispositivo().getTipoLeitorCodigoBarras();
    }

    public void setTipoLeitorCodigoBarras(Tipos.TipoLeitorCodigoBarras value) {
        getInstanceDispositivo().setTipoLeitorCodigoBarras(value);
    }

    public Integer getTipoLeitorCodigoBarrasInteger() {
        return getInstanceDispositivo().getTipoLeitorCodigoBarrasInteger();
    }

    public void setTipoLeitorCodigoBarrasInteger(Integer value) {
        getInstanceDispositivo().setTipoLeitorCodigoBarrasInteger(value);
    }

    public ParametrosTipos.TemaTipo getTema() {
        // The theme is read from the device store regardless of server configuration.
        return getInstanceDispositivo().getTema();
    }

    public void setTema(ParametrosTipos.TemaTipo value) {
        getInstanceDispositivo().setTema(value);
    }

    public Integer getTemaInteger() {
        return getInstanceDispositivo().getTemaInteger();
    }

    public void setTemaInteger(Integer value) {
        getInstanceDispositivo().setTemaInteger(value);
    }

    public ParametrosTipos.DescontoTipo getDesconto() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getDesconto();
        else
            return getInstanceDispositivo().getDesconto();
    }

    public void setDesconto(ParametrosTipos.DescontoTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setDesconto(value);
    }

    public Integer getDescontoInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getDescontoInteger();
        else
            return getInstanceDispositivo().getDescontoInteger();
    }

    public void setDescontoInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setDescontoInteger(value);
    }

    public ParametrosTipos.PrecoCustoVendaTipo getPrecoCustoVenda() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getPrecoCustoVenda();
        else
            return getInstanceDispositivo().getPrecoCustoVenda();
    }

    public void setPrecoCustoVenda(ParametrosTipos.PrecoCustoVendaTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setPrecoCustoVenda(value);
    }

    public Integer getPrecoCustoVendaInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getPrecoCustoVendaInteger();
        else
            return getInstanceDispositivo().getPrecoCustoVendaInteger();
    }

    public void setPrecoCustoVendaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setPrecoCustoVendaInteger(value);
    }

    public Boolean getPedidoBaixaUtiliza() {
        // Same PDV-first resolution as getMultiEmpresa(), with the server/device routing used
        // outside PDV.
        if (getInstanceDispositivo().getModoOperacao() == Tipos.OperacaoSistema.PDV)
            return getInstanceParametrosDTO().getPedidoBaixaUtiliza();
        else {
            if (getUsaConfigServidor()) {
                return getInstanceServidor().getPedidoBaixaUtiliza();
            } else
                return getInstanceDispositivo().getPedidoBaixaUtiliza();
        }
    }

    public void setPedidoBaixaUtiliza(Boolean value) {
        // Writes the server store when it is active. In every mode it also writes the device store
        // and the DTO, so each of the three read paths in getPedidoBaixaUtiliza() returns the new
        // value.
        if (getUsaConfigServidor())
            getInstanceServidor().setPedidoBaixaUtiliza(value);
        getInstanceDispositivo().setPedidoBaixaUtiliza(value);
        getInstanceParametrosDTO().setPedidoBaixaUtiliza(value);
    }

    public Tipos.PedidoBaixaTipo getTipoPedidoBaixa() {
        // Same PDV-first resolution as getPedidoBaixaUtiliza().
        if (getInstanceDispositivo().getModoOperacao() == Tipos.OperacaoSistema.PDV)
            return getInstanceParametrosDTO().getTipoPedidoBaixa();
        else {
            if (getUsaConfigServidor()) {
                return getInstanceServidor().getTipoPedidoBaixa();
            } else
                return getInstanceDispositivo().getTipoPedidoBaixa();
        }
    }

    public void setTipoPedidoBaixa(Tipos.PedidoBaixaTipo value) {
        // Writes the device store and the DTO but not the server store. In server mode outside
        // PDV, getTipoPedidoBaixa() keeps returning the server value.
        getInstanceDispositivo().setTipoPedidoBaixa(value);
        getInstanceParametrosDTO().setTipoPedidoBaixa(value);
    }

    public Integer getTipoPedidoBaixaInteger() {
        // Integer form with the same three-way resolution as getTipoPedidoBaixa().
        if (getInstanceDispositivo().getModoOperacao() == Tipos.OperacaoSistema.PDV)
            return getInstanceParametrosDTO().getTipoPedidoBaixaInteger();
        else {
            if (getUsaConfigServidor()) {
                return getInstanceServidor().getTipoPedidoBaixaInteger();
            } else
                return getInstanceDispositivo().getTipoPedidoBaixaInteger();
        }
    }

    public void setTipoPedidoBaixaInteger(Integer value) {
        // Mirrors setTipoPedidoBaixa for the Integer form.
        getInstanceDispositivo().setTipoPedidoBaixaInteger(value);
        getInstanceParametrosDTO().setTipoPedidoBaixaInteger(value);
    }

    public Tipos.PedidoBaixaAutomaticaTipo getTipoPedidoBaixaAutomatica() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoPedidoBaixaAutomatica();
        else
            return getInstanceDispositivo().getTipoPedidoBaixaAutomatica();
    }

    public void setTipoPedidoBaixaAutomatica(Tipos.PedidoBaixaAutomaticaTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTipoPedidoBaixaAutomatica(value);
    }

    public Integer getTipoPedidoBaixaAutomaticaInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoPedidoBaixaAutomaticaInteger();
        else
            return getInstanceDispositivo().getTipoPedidoBaixaAutomaticaInteger();
    }

    public void setTipoPedidoBaixaAutomaticaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTipoPedidoBaixaAutomaticaInteger(value);
    }

    public Integer getPedidoBaixaNroCaixa() {
        // Read and written on the device store in every mode.
        return getInstanceDispositivo().getPedidoBaixaNroCaixa();
    }

    public void setPedidoBaixaNroCaixa(Integer value) {
        getInstanceDispositivo().setPedidoBaixaNroCaixa(value);
    }

    public Tipos.ControlaProcessoVenda getControlaProcessoVenda() {
        // Enum form; its Integer counterpart below goes to the same store.
        if (getUsaConfigServidor())
            return getInstanceServidor().getControlaProcessoVenda();
        else
            return getInstanceDispositivo().getControlaProcessoVenda();
    }

    public void setControlaProcessoVenda(Tipos.ControlaProcessoVenda value) {
        // ControlaProcessoVenda, LancaItensKit and the Cb* settings below are written to whichever
        // store is active, not ignored in server mode.
        if (getUsaConfigServidor())
            getInstanceServidor().setControlaProcessoVenda(value);
        else
            getInstanceDispositivo().setControlaProcessoVenda(value);
    }

    public Integer getControlaProcessoVendaInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getControlaProcessoVendaInteger();
        else
            return getInstanceDispositivo().getControlaProcessoVendaInteger();
    }

    public void setControlaProcessoVendaInteger(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setControlaProcessoVendaInteger(value);
        else
            getInstanceDispositivo().setControlaProcessoVendaInteger(value);
    }

    public Tipos.LancaItensKit getLancaItensKit() {
        // Routed like ControlaProcessoVenda, including its setters.
        if (getUsaConfigServidor())
            return getInstanceServidor().getLancaItensKit();
        else
            return getInstanceDispositivo().getLancaItensKit();
    }

    public void setLancaItensKit(Tipos.LancaItensKit value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setLancaItensKit(value);
        else
            getInstanceDispositivo().setLancaItensKit(value);
    }

    public Integer getLancaItensKitInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getLancaItensKitInteger();
        else
            return getInstanceDispositivo().getLancaItensKitInteger();
    }

    public void setLancaItensKitInteger(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setLancaItensKitInteger(value);
        else
            getInstanceDispositivo().setLancaItensKitInteger(value);
    }

    public Boolean getUtilizaCbFormatado() {
        // Follows the read rule. Its setter writes the active store.
        if (getUsaConfigServidor())
            return getInstanceServidor().getUtilizaCbFormatado();
        else
            return getInstanceDispositivo().getUtilizaCbFormatado();
    }

    public void setUtilizaCbFormatado(Boolean value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setUtilizaCbFormatado(value);
        else
            getInstanceDispositivo().setUtilizaCbFormatado(value);
    }

    public Integer getCbValorIni() {
        // The Cb*Ini and Cb*Fim values are stored as separate Integers. Nothing here checks one
        // against the other.
        if (getUsaConfigServidor())
            return getInstanceServidor().getCbValorIni();
        else
            return getInstanceDispositivo().getCbValorIni();
    }

    public void setCbValorIni(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setCbValorIni(value);
        else
            getInstanceDispositivo().setCbValorIni(value);
    }

    public Integer getCbValorFim() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getCbValorFim();
        else
            return getInstanceDispositivo().getCbValorFim();
    }

    public void setCbValorFim(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setCbValorFim(value);
        else
            getInstanceDispositivo().setCbValorFim(value);
    }

    public Integer getCbPesoIni() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getCbPesoIni();
        else
            return getInstanceDispositivo().getCbPesoIni();
    }

    public void setCbPesoIni(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setCbPesoIni(value);
        else
            getInstanceDispositivo().setCbPesoIni(value);
    }

    public Integer getCbPesoFim() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getCbPesoFim();
        else
            return getInstanceDispositivo().getCbPesoFim();
    }

    public void setCbPesoFim(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setCbPesoFim(value);
        else
            getInstanceDispositivo().setCbPesoFim(value);
    }

    public Integer getCbCodigoProdIni() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getCbCodigoProdIni();
        else
            return getInstanceDispositivo().getCbCodigoProdIni();
    }

    public void setCbCodigoProdIni(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setCbCodigoProdIni(value);
        else
            getInstanceDispositivo().setCbCodigoProdIni(value);
    }

    public Integer getCbCodigoProdFim() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getCbCodigoProdFim();
        else
            return getInstanceDispositivo().getCbCodigoProdFim();
    }

    public void setCbCodigoProdFim(Integer value) {
        if (getUsaConfigServidor())
            getInstanceServidor().setCbCodigoProdFim(value);
        else
            getInstanceDispositivo().setCbCodigoProdFim(value);
    }

    //region Impressora bluetooth

    public Boolean getUtilizaImpressoraBluetooth() {
        // The Bluetooth printer settings in this region are per-device. Both directions use the
        // device store in every mode.
        return getInstanceDispositivo().getUtilizaImpressoraBluetooth();
    }

    public void setUtilizaImpressoraBluetooth(Boolean value) {
        getInstanceDispositivo().setUtilizaImpressoraBluetooth(value);
    }

    public BluetoothPrinterBuilder.BluetoothPrinterType getImpressoraBluetoothTipo() {
        // Enum form of the printer type; the Integer accessors below go to the same device field.
        return getInstanceDispositivo().getImpressoraBluetoothTipo();
    }

    public Integer getImpressoraBluetoothTipoInteger() {
        return getInstanceDispositivo().getImpressoraBluetoothTipoInteger();
    }

    public void setImpressoraBluetoothTipoInteger(Integer value) {
        getInstanceDispositivo().setImpressoraBluetoothTipoInteger(value);
    }

    public void setImpressoraBluetoothTipo(BluetoothPrinterBuilder.BluetoothPrinterType value) {
        getInstanceDispositivo().setImpressoraBluetoothTipo(value);
    }

    public String getImpressoraBluetoothNome() {
        // Printer name, stored on the device store in every mode.
        return getInstanceDispositivo().getImpressoraBluetoothNome();
    }

    public void setImpressoraBluetoothNome(String value) {
        getInstanceDispositivo().setImpressoraBluetoothNome(value);
    }

    //endregion

    public PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo getTravaQtdMinimaVenda() {
        // Follows the read rule. The Integer forms below derive their values from these enums.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTravaQtdMinimaVenda();
        else
            return getInstanceDispositivo().getTravaQtdMinimaVenda();
    }

    public PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo getTravaQtdMaximaVenda() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTravaQtdMaximaVenda();
        else
            return getInstanceDispositivo().getTravaQtdMaximaVenda();
    }

    public ParametrosTipos.PermiteMeiaCaixaTipo getPermiteMeiaCaixa() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getPermiteMeiaCaixa();
        else
            return getInstanceDispositivo().getPermiteMeiaCaixa();
    }

    public PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo getTravaValorMinimoVenda() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTravaValorMinimoVenda();
        else
            return getInstanceDispositivo().getTravaValorMinimoVenda();
    }

    public Integer getTravaQtdMinimaVendaInteger() {

        // Converts the enum to its ordinal, so the first constant gives 0. A null enum from the
        // store throws NullPointerException here.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTravaQtdMinimaVenda().ordinal();
        else
            return getInstanceDispositivo().getTravaQtdMinimaVenda().ordinal();
    }

    public Integer getTravaQtdMaximaVendaInteger() {
        // Ordinal of the maximum-quantity setting, from the active store.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTravaQtdMaximaVenda().ordinal();
        else
            return getInstanceDispositivo().getTravaQtdMaximaVenda().ordinal();
    }

    public Integer getPermiteMeiaCaixaInteger() {
        // Ordinal of PermiteMeiaCaixa, from the active store.
        if (getUsaConfigServidor())
            return getInstanceServidor().getPermiteMeiaCaixa().ordinal();
        else
            return getInstanceDispositivo().getPermiteMeiaCaixa().ordinal();
    }

    public Integer getTravaValorMinimoVendaInteger() {
        // Ordinal of the minimum-value setting, from the active store.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTravaValorMinimoVenda().ordinal();
        else
            return getInstanceDispositivo().getTravaValorMinimoVenda().ordinal();
    }

    public void setTravaQtdMinimaVenda(PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo value) {
        // The Trava* and PermiteMeiaCaixa setters, in both enum and Integer forms, are ignored in
        // server mode.
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTravaQtdMinimaVenda(value);
    }

    public void setTravaQtdMaximaVenda(PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTravaQtdMaximaVenda(value);
    }

    public void setPermiteMeiaCaixa(ParametrosTipos.PermiteMeiaCaixaTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setPermiteMeiaCaixa(value);
    }

    public void setTravaValorMinimoVenda(PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTravaValorMinimoVenda(value);
    }

    public void setTravaValorMinimoVendaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTravaValorMinimoVendaInteger(value);
    }

    public void setTravaQtdMinimaVendaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTravaQtdMinimaVendaInteger(value);
    }

    public void setTravaQtdMaximaVendaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTravaQtdMaximaVendaInteger(value);
    }

    public void setPermiteMeiaCaixaInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setPermiteMeiaCaixaInteger(value);
    }

    public Tipos.TipoLista getTipoListaPadrao() {
        // Follows the read rule. The enum and Integer setters below are ignored in server mode.
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoListaPadrao();
        else
            return getInstanceDispositivo().getTipoListaPadrao();
    }

    public Integer getTipoListaPadraoInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getTipoListaPadraoInteger();
        else
            return getInstanceDispositivo().getTipoListaPadraoInteger();
    }

    public void setTipoListaPadrao(Tipos.TipoLista value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTipoListaPadrao(value);
    }

    public void setTipoListaPadraoInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setTipoListaPadraoInteger(value);
    }

    public Tipos.OrdemLista getOrdemListaPadrao() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getOrdemListaPadrao();
        else
            return getInstanceDispositivo().getOrdemListaPadrao();
    }

    public Integer getOrdemListaPadraoInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getOrdemListaPadraoInteger();
        else
            return getInstanceDispositivo().getOrdemListaPadraoInteger();
    }

    public void setOrdemListaPadrao(Tipos.OrdemLista value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setOrdemListaPadrao(value);
    }

    public void setOrdemListaPadraoInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setOrdemListaPadraoInteger(value);
    }

    public ParametrosTipos.AprovacaoClientesTipo getAprovacaoClientes() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getAprovacaoClientes();
        else
            return getInstanceDispositivo().getAprovacaoClientes();
    }

    public Integer getAprovacaoClientesInteger() {
        if (getUsaConfigServidor())
            return getInstanceServidor().getAprovacaoClientesInteger();
        else
            return getInstanceDispositivo().getAprovacaoClientesInteger();
    }

    public void setAprovacaoClientes(ParametrosTipos.AprovacaoClientesTipo value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setAprovacaoClientes(value);
    }

    public void setAprovacaoClientesInteger(Integer value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setAprovacaoClientesInteger(value);
    }

    //region FuturaMobile
    public Layout getLayoutFuturaMobile() {
        // The layouts in this region and the two after it are device-only in both directions.
        return getInstanceDispositivo().getLayoutFuturaMobile();
    }

    public Integer getLayoutFuturaMobileInteger() {
        return getInstanceDispositivo().getLayoutFuturaMobileInteger();
    }

    public String getLayoutFuturaMobileDescricao() {
        // Reads the description directly, without the null or id-0 check that
        // getLayoutCompDescricao() applies. A null layout throws NullPointerException.
        return getInstanceDispositivo().getLayoutFuturaMobile().getDescricao();
    }

    public void setLayoutFuturaMobile(Layout value) {
        getInstanceDispositivo().setLayoutFuturaMobile(value);
    }

    public void setLayoutFuturaMobileInteger(Integer value) throws Exception {
        // This class adds no LOADING handling here. Any validation exception from the device store
        // reaches the caller.
        getInstanceDispositivo().setLayoutFuturaMobileInteger(value);
    }
    //endregion

    //region ListaEscolar
    public Layout getLayoutListaEscolar() {
        return getInstanceDispositivo().getLayoutListaEscolar();
    }

    public Integer getLayoutListaEscolarInteger() {
        return getInstanceDispositivo().getLayoutListaEscolarInteger();
    }

    public String getLayoutListaEscolarDescricao() {
        // Same direct read as getLayoutFuturaMobileDescricao(), without the null or id-0 check.
        return getInstanceDispositivo().getLayoutListaEscolar().getDescricao();
    }

    public void setLayoutListaEscolar(Layout value) {
        getInstanceDispositivo().setLayoutListaEscolar(value);
    }

    public void setLayoutListaEscolarInteger(Integer value) throws Exception {
        getInstanceDispositivo().setLayoutListaEscolarInteger(value);
    }
    //endregion

    //region MovimentacaoCaixa
    public Layout getLayoutMovimentacaoCaixa() {
        return getInstanceDispositivo().getLayoutMovimentacaoCaixa();
    }

    public Integer getLayoutMovimentacaoCaixaInteger() {
        return getInstanceDispositivo().getLayoutMovimentacaoCaixaInteger();
    }

    public String getLayoutMovimentacaoCaixaDescricao() {
        // Same direct read of the description, without the null or id-0 check.
        return getInstanceDispositivo().getLayoutMovimentacaoCaixa().getDescricao();
    }

    public void setLayoutMovimentacaoCaixa(Layout value) {
        getInstanceDispositivo().setLayoutMovimentacaoCaixa(value);
    }

    public void setLayoutMovimentacaoCaixaInteger(Integer value) throws Exception {
        // Delegates straight to the device store, exceptions included.
        getInstanceDispositivo().setLayoutMovimentacaoCaixaInteger(value);
    }
    //endregion

    public Boolean getCpfCnpjNulo() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getCpfCnpjNulo();
        else
            return getInstanceDispositivo().getCpfCnpjNulo();
    }

    public void setCpfCnpjNulo(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setCpfCnpjNulo(value);
    }

    public Boolean getValidaVendedor() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getValidaVendedor();
        else
            return getInstanceDispositivo().getValidaVendedor();
    }

    public Boolean getValidaVendedorExterno() {
        // Follows the read rule.
        if (getUsaConfigServidor())
            return getInstanceServidor().getValidaVendedorExterno();
        else
            return getInstanceDispositivo().getValidaVendedorExterno();
    }

    public void setValidaVendedor(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setValidaVendedor(value);
    }
    public void setValidaVendedorExterno(Boolean value) {
        if (!getUsaConfigServidor())
            getInstanceDispositivo().setValidaVendedorExterno(value);
    }

    public Boolean getUtilizaAutenticacaoLocal(){
        // The local-authentication flag, user and password are kept on the device store in every
        // mode.
        return getInstanceDispositivo().getUtilizaAutenticacaoLocal();
    }

    public void setUtilizaAutenticacaoLocal(Boolean value){
        getInstanceDispositivo().setUtilizaAutenticacaoLocal(value);
    }

    public String getAutenticacaoLocalUsuario(){
        return getInstanceDispositivo().getAutenticacaoLocalUsuario();
    }

    public void setAutenticacaoLocalUsuario(String value){
        getInstanceDispositivo().setAutenticacaoLocalUsuario(value);
    }

    public String getAutenticacaoLocalSenha(){
        return getInstanceDispositivo().getAutenticacaoLocalSenha();
    }

    public void setAutenticacaoLocalSenha(String value){
        getInstanceDispositivo().setAutenticacaoLocalSenha(value);
    }

    /**
     * onChange() runs after each setServidor_PreferencialInteger write. The callback is registered
     * through setOnChangeUsaConfiguracaoServidorListener.
     */
    public interface OnChangeServidorPreferencial {
        void onChange();
    }

 /**
  * HabilitaCampos receives the inverse of the new UsaConfigServidor value, so true means the
  * device values are editable.
  */
 public interface IOnChangeUsaConfiguracaoServidorListener {
        void HabilitaCampos(boolean value);
    }

    /**
     * setVisibleReautentica receives false only when the chosen ControlaUsuarioTipo is NAO.
     */
    public interface IOnChangeReautenticarUsuario {
        void setVisibleReautentica(boolean value);
    }
}
