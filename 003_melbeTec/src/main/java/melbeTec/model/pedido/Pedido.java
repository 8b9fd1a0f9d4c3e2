/*
 * Models a sales order stored in the "pedido" table, where each column is a TrackableField and
 * each foreign key holds a loaded lookup object rather than a bare id. Most lookup setters load
 * the record, reject unsuitable ones outside LOADING by resetting to id 0, and report the id now
 * held through fieldOnChange. Items enter through AddItem: an optional veto hook, a
 * repeated-product prompt and a quantity/price lock check run first, then the item is either
 * merged into an existing line or appended with a new sequence, and the order is recalculated and
 * run through the sales discount rules. executeCalculo sums item values into the order totals,
 * while Rateio spreads order-level discount, surcharge, freight and insurance back over the items
 * and then recalculates. Validation and listener callbacks are mostly skipped in LOADING, so
 * database loads must run in that state, and SetDefault fills a new order from Parametros in the
 * same way.
 */
package melbeTec.model.pedido;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposComum.ProcessoPedidoSituacao;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.lib.tipo.TiposPedido.PedidoEntregaStatus;
import br.com.syrotix.lib.tipo.TiposPedido.PedidoFinalidadeNfe;
import br.com.syrotix.lib.tipo.TiposPedido.PedidoFretePorConta;
import br.com.syrotix.lib.tipo.TiposPedido.PedidoOrigem;
import br.com.syrotix.lib.tipo.TiposPedido.PedidoPrioridade;
import br.com.syrotix.lib.tipo.TiposPedido.TipoPedidoTipo;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.geral.CatalogoWTF;
import melbeTec.geral.PedidoWTF;
import melbeTec.geral.ValidaDesconto;
import melbeTec.geral.WorkThreadFile;
import melbeTec.model.geral.CadastroEndereco;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.geral.ParametrosTipos.UsuarioVendedorTipo;
import melbeTec.model.geral.PreCaixaItem;
import melbeTec.model.geral.Usuario;
import melbeTec.model.produto.TabelaPreco;
import melbeTec.utils.GenericUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements the item calculation callback so each item registered with setOnCalculo(this) can
 * trigger onCalculo, and the discount listener so PedidoDescontoVendaDB can call
 * aplicarTabelaDesconto(Integer) on this order.
 */
@ORMTable(TableName = "pedido")
public class Pedido extends BaseCadastro implements PedidoItem.onCalculoAutomatico, PedidoDescontoVendaDB.OnPedidoDescontoVariedadeListener {


    /**
     * Kept by setPedidoConfirmacao; holds the confirmation callback given by the screen, or null
     * when none was set.
     */
    private PedidoConfirmacao mPedidoConfirmacao;

    /**
     * Chooses which item value Rateio writes; DESCONTO and ACRESCIMO set both the item percentage
     * and value, while FRETE and SEGURO set only the value.
     */
    private enum PedidoRateoCampo {
        DESCONTO,
        ACRESCIMO,
        FRETE,
        SEGURO
    }

    /**
     * Its ordinal is sent as Message.what from the worker thread in Calcular and turned back with
     * values()[what] in the main-thread handler, so both sides rely on the declaration order of
     * INICIO and FIM.
     */
    public enum CalculoStatus {
        INICIO,
        FIM
    }


    /**
     * Persisted through the gourmet_tipo ENUM column; getGourmetTiposInteger and
     * setGourmetTiposInteger work with the ordinal, so the order of these constants is the stored
     * value.
     */
    public enum GourmetTipo
    {
        NAO_CONTROLA("Não Controla"),
        COMANDA ("Comanda"),
        MESA("Mesa"),
        DELIVERY("Delivery"),
        VENDA_DIRETA("Venda Direta"),
        DELIVERY_IFOOD("iFood");

        /**
         * Display label returned by toString, set once by the constructor.
         */
        private String mValue;

        private GourmetTipo(String pValue)
        {
            // Mapeamento para o dominio do Gourmet
            mValue = pValue;
        }

        /**
         * Returns the label instead of the constant name, so anything that prints or lists the
         * enum shows the label text.
         */
        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Notified from afterAddItem when an item is appended as a new line; an item merged into an
     * existing line by addItemAgrupamento does not reach this callback.
     */
    public interface PedidoListener {
        /**
         * Receives the item after it is in PedidoItens and after the writer, when present, has
         * been given it.
         */
        void afterAddItem(PedidoItem pItem);
    }

    /**
     * Receives the lock message produced by PedidoItemTravaValorQtde while mValidarQuantidade is
     * true; in that case the item is not added.
     */
    public interface PedidoItemTravaListener {
        void onError(String pMessage);
    }

    /**
     * Asked whether to add a product that is already in the order; the add continues only if the
     * handler's allow is called, and deny simply drops the item.
     */
    public interface PedidoItemRepetidoListener {
        void adicionar(PedidoItem pItem, DecisionHandler handler);
    }

    /**
     * Confirmation callback taking a text and a DecisionHandler; the instance is stored by
     * setPedidoConfirmacao.
     */
    public interface PedidoConfirmacao {
        void onConfirmacao(String pItem, DecisionHandler handler);
    }

    /**
     * Receives non-blocking warnings, such as the pre-registration notice raised when a client
     * awaiting approval is selected.
     */
    public interface PedidoAviso {
        void onAviso(String pMensagem);
    }
    /**
     * Passed to callbacks so they can resume (allow) or abandon (deny) a pending action after
     * asking the user.
     */
    public interface DecisionHandler {
        void allow();
        void deny();
    }
    //Handler
    public interface OnTipoPedidoChange
    {
        /**
         * Fired by setTipoPedidoInteger outside LOADING when the tipo_pedido.gera_estoque lookup
         * returns "S", or when that lookup throws and "S" is assumed.
         */
        void onChangeTipoPedido();
    }
    public interface OnPedidoTabelaPrecoChange
    {
        /**
         * Fired after a different price table has been loaded and accepted while the order is in
         * BROWSING.
         */
        void onTabelaPrecoChange();
    }
    public interface OnPedidoBeforeTabelaPrecoChange
    {
        /**
         * Receives the requested table id in place of the change: setTabelaPrecoInteger returns
         * without loading anything when this listener is set, so the listener decides whether and
         * how the table is applied.
         */
        void onBeforeTabelaPrecoChange(Integer pTabelaPrecoInteger);
    }
    public interface OnPedidoEmpresaChange
    {
        /**
         * Fired by setEmpresaInteger when the company id differs from the previous one, with null
         * treated as 0 on both sides.
         */
        void onEmpresaChange();
    }

    /**
     * Used only by the background path of Calcular, which runs when the order has
     * ITENS_MIN_PROGRESS_DIALOG or more items; both callbacks are delivered on the main looper.
     */
    public interface OnCalculoListener
    {
        /**
         * Delivered when the worker thread starts, before executeCalculo runs.
         */
        void onCalculoStarted();
        /**
         * Receives the exception message from executeCalculo, or null when the calculation
         * finished without error.
         */
        void onCalculoFinished(String pErro);
    }

    public interface OnPedidoCadastroChange
    {
        /**
         * Fired by the client setters outside LOADING only when the newly loaded client id differs
         * from the previous one.
         */
        void onChangeCadastro();
    }

    //Fields
    @ORMField(FieldName = "_id",
            PrimaryKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> Id;
    /**
     * Holds the loaded order type; setFaturaPrazoInteger reads its tipo, so the type must be set
     * before the payment term for the payable-term check to apply.
     */
    @ORMField(FieldName = "fk_tipo_pedido",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TipoPedido> TipoPedido;
    @ORMField(FieldName = "fk_empresa",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Empresa;
    @ORMField(FieldName = "fk_cadastro",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Cadastro;
    @ORMField(FieldName = "fk_transportadora",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Transportadora;
    @ORMField(FieldName = "fk_vendedor",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Vendedor;
    @ORMField(FieldName = "fk_vendedor_externo",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> VendedorExterno;
    @ORMField(FieldName = "fk_usuario_ped",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Usuario> SysUsuario;
    @ORMField(FieldName = "fk_ultimo_usuario_edicao",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Usuario> SysUltimoUsuarioEdicao;
    @ORMField(FieldName = "fk_usuario_ped_cancelamento",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Usuario> SysUsuarioCancelamento;
    @ORMField(FieldName = "fk_cadastro_endereco",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroEndereco> EnderecoEntrega;
    @ORMField(FieldName = "fk_sys_controle_entrega_tipo",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TipoEntrega> TipoEntrega;
    /**
     * Payment term lookup; Validar reads FATURA_PRAZO.VALOR_MINIMO for it to enforce a minimum
     * order total.
     */
    @ORMField(FieldName = "fk_fatura_prazo",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<FaturaPrazo> FaturaPrazo_2;
    @ORMField(FieldName = "nro_ficha",
            Tamanho = 12,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> NroFicha;
    @ORMField(FieldName = "nro_pedido",
            Tamanho = 20,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> NroPedido;
    @ORMField(FieldName = "seu_nro_pedido",
            Tamanho = 20,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> SeuNroPedido;
    @ORMField(FieldName = "especie",
            Tamanho = 15,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> Especie;
    @ORMField(FieldName = "quantidade_volume",
            Tamanho = 20,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> QtdVolume;
    /**
     * Initialised from the system ID in both the constructor and SetDefault, VENDAS_EXTERNAS when
     * it equals 6501 and TABLET otherwise.
     */
    @ORMField(FieldName = "origem",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposPedido.PedidoOrigem> Origem;
    @ORMField(FieldName = "status",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposComum.PedidoStatus> Status;


    /**
     * Starts as FINALIZADO; written by setStatus(ProcessoPedidoSituacao) and
     * setProcessoStatusInteger.
     */
    @ORMField(FieldName = "processo_status",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposComum.ProcessoPedidoSituacao> ProcessoStatus;

    @ORMField(FieldName = "situacao",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposPedido.PedidoSituacao> Situacao;
    @ORMField(FieldName = "frete_por_conta",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposPedido.PedidoFretePorConta> FretePorConta;
    @ORMField(FieldName = "prioridade_entrega",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposPedido.PedidoPrioridade> Prioridade;
    @ORMField(FieldName = "observacao",
            Tamanho = 500,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> Observacao;
    @ORMField(FieldName = "contato",
            Tamanho = 100,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> Contato;
    /**
     * Starts as null rather than an empty string, unlike the other text columns.
     */
    @ORMField(FieldName = "ifood_referencia",
            Tamanho = 100,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> IfoodReferencia;
    @ORMField(FieldName = "data_emissao",
            Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataEmissao;
    @ORMField(FieldName = "data_previsao",
            Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataPrevisao;
    @ORMField(FieldName = "data_saida_entrada",
            Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataSaidaEntrada;
    @ORMField(FieldName = "data_cancelamento",
            Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataCancelamento;
    @ORMField(FieldName = "motivo_cancelamento",
            Tamanho = 300,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> MotivoCancelamento;
    /**
     * Sum of each item's gross total from the last executeCalculo; percentage getters and Rateio
     * divide by it.
     */
    @ORMField(FieldName = "total_produto",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalProduto;
    @ORMField(FieldName = "total_desconto",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalDesconto;
    @ORMField(FieldName = "total_acrescimo",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalAcrescimo;
    /**
     * Derived in executeCalculo from the other totals; setTotalPedido can overwrite it, but the
     * next calculation replaces it again.
     */
    @ORMField(FieldName = "total_pedido",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalPedido;
    @ORMField(FieldName = "total_ipi",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalIpi;
    @ORMField(FieldName = "total_subs_trib_base",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalStBase;
    @ORMField(FieldName = "total_subs_trib_valor",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalStValor;
    @ORMField(FieldName = "total_comissao",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalComissao;
    @ORMField(FieldName = "total_frete",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalFrete;
    /**
     * Reset to 0 by every executeCalculo, so a value set through setTotalDispesasDiversas lasts
     * only until the next recalculation.
     */
    @ORMField(FieldName = "dispesas_diversas",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalDispesasDiversas;
    @ORMField(FieldName = "total_icms",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalIcms;
    @ORMField(FieldName = "total_seguro",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalSeguro;
    /**
     * Not touched by executeCalculo; it changes only through setTotalFCPBase, as do the FCP value
     * and the RTC, CBS, IBS and ISEL totals below.
     */
    @ORMField(FieldName = "total_fcp_base",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalFCPBase;
    @ORMField(FieldName = "total_fcp_valor",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalFCPValor;
    @ORMField(FieldName = "total_fcp_st_base",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalFCPSTBase;
    @ORMField(FieldName = "total_fcp_st_valor",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalFCPSTValor;
    @ORMField(FieldName = "total_rtc_base",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalRTCBase;
    @ORMField(FieldName = "total_cbs",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalCBS;
    @ORMField(FieldName = "total_ibs_uf",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalIBSUF;
    @ORMField(FieldName = "total_ibs_mun",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalIBSMun;
    @ORMField(FieldName = "total_isel",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalISEL;

    @ORMField(FieldName = "finalidade_nfe",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposPedido.PedidoFinalidadeNfe> FinalidadeNFE;
    /**
     * Marked as the integration code column for the ORM; starts as null.
     */
    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao",
            Tamanho = 80,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> Codigo_Integracao;

    @ORMField(FieldName = "gourmet_tipo",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<GourmetTipo> GourmetTipos;
    /**
     * Loaded price table; getTabelaPrecoInteger maps id 0 to null, and items carry their own table
     * id that aplicarTabelaDesconto compares against.
     */
    @ORMField(FieldName = "fk_tabela_preco",
            ForeignKey = true,
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TabelaPreco_2;

    @ORMField(FieldName = "pedido_nro_vias",
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> PedidoNroVias;

    /**
     * Starts at 0 and changes only through setTotalFlex.
     */
    @ORMField(FieldName = "total_flex",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalFlex;
    @ORMField(FieldName = "total_peso_bruto",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalPesoBruto;
    @ORMField(FieldName = "total_peso_liquido",
            Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TotalPesoLiquido;

    /**
     * Excluded from illegal-character removal and kept case-sensitive by its ORM flags.
     */
    @ORMField(FieldName = "link_acompanhamento",
            Tamanho = 100,
            RemoveCaracteresIlegais = false,
            CaseSensitive = true,
            Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> LinkAcompanhamento;

    @ORMField(FieldName = "entrega_status",
            Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<TiposPedido.PedidoEntregaStatus> EntregaStatus;

    /**
     * Starts at -1 in the constructor and is set back to -1 by SetDefault.
     */
    @ORMField(FieldName = "controle_itens",
            Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> ControleItens;

    //Fields
    protected TrackableField<ArrayList<HashMap<String, String>>> ListItens = new TrackableField<>(new ArrayList<HashMap<String, String>>());

    /**
     * Live order lines; executeCalculo, MaxSequencia and the grouping search all iterate this
     * list.
     */
    protected ArrayList<PedidoItem> PedidoItens;
    /**
     * Lines removed through RemoveItem; LimpaItens empties it along with PedidoItens.
     */
    protected ArrayList<PedidoItem> PedidoItensDeletado;

    /**
     * Pre-cash lines kept beside the order items; they do not take part in the totals.
     */
    protected ArrayList<PreCaixaItem> PreCaixaItens;
    protected ArrayList<PreCaixaItem> PreCaixaItensDeletado;

    /**
     * Item count from which Calcular moves the calculation to a background thread and reports
     * progress through onCalculoListener.
     */
    public static final int ITENS_MIN_PROGRESS_DIALOG = 20;

    /**
     * Raised by aplicarTabelaDesconto before it changes the order's price table and exposed
     * through getPulaConfirmacaoRecalculo; nothing in this class lowers it again.
     */
    private boolean mPulaConfirmacaoRecalculo;
    /**
     * Re-entrancy flag: Calcular sets it and returns early while it is true, executeCalculo clears
     * it in its finally block, and the total setters skip Rateio while it is true.
     */
    protected Boolean OnCalculoRunnig = false;
    /**
     * When true, a quantity/price lock blocks the add and forwards the message to mTravaListener;
     * when false the lock is ignored and the item is added.
     */
    private boolean mValidarQuantidade;

    /**
     * When true, LimpaItens replaces the writer with a fresh CatalogoWTF after clearing the items.
     */
    private boolean mLimparCatalogo;

    private PedidoItemTravaListener mTravaListener;
    protected PedidoItemRepetidoListener mPedidoItemRepetidoListener;

    protected PedidoAviso mPedidoAviso;

    protected OnPedidoTabelaPrecoChange onTabelaPrecoChange = null;
    protected OnPedidoBeforeTabelaPrecoChange onBeforeTabelaPrecoChange = null;
    protected OnPedidoEmpresaChange onEmpresaChange = null;
    protected OnCalculoListener onCalculoListener = null;
    protected OnPedidoCadastroChange onFieldOnchangeListener = null;
    protected OnTipoPedidoChange onTipoPedidochangeListener = null;

    /**
     * Writer created in the constructor only when mSaveOnChange is true; it receives each added
     * and removed item.
     */
    protected WorkThreadFile mPedidoWTF;

    protected PedidoListener mPedidoListener;

    /**
     * Copied from pHasOriginalDataValue; it decides whether a writer is created and whether
     * onAddItem and onRemoveItem forward items to it.
     */
    protected boolean mSaveOnChange;

    /**
     * Returns null unless the order was built with pHasOriginalDataValue true or LimpaItens
     * installed a catalogue writer.
     */
    public WorkThreadFile getPedidoWTF() {
        return mPedidoWTF;
    }

    /**
     * Builds an order with no writer and no transfer flag.
     */
    public Pedido()
    {
        this(false, false);
    }

    /**
     * Uses the PEDIDO writer kind when pHasOriginalDataValue asks for one.
     */
    public Pedido(boolean pHasOriginalDataValue, boolean pTransferencia) {
        this(pHasOriginalDataValue, pTransferencia, WorkThreadFile.WtfOrigin.PEDIDO);
    }

    /**
     * Gives every tracked field its starting value, empty lookup objects for foreign keys and zero
     * for totals, then creates and initialises a writer of the requested kind when
     * pHasOriginalDataValue is true. Checked failures from the writer's init are rethrown
     * unchecked so the constructor declares no exception.
     */
    public Pedido(boolean pHasOriginalDataValue, boolean pTransferencia, WorkThreadFile.WtfOrigin pWtfOrigin) {
        super();

        Id = new TrackableField<>(0);
        TipoPedido = new TrackableField<>(new TipoPedido());
        Empresa = new TrackableField<>(new CadastroLoockup());
        Cadastro = new TrackableField<>(new CadastroLoockup());
        Transportadora = new TrackableField<>(new CadastroLoockup());
        Vendedor = new TrackableField<>(new CadastroLoockup());
        VendedorExterno = new TrackableField<>(new CadastroLoockup());
        SysUsuario = new TrackableField<>(new Usuario());
        SysUltimoUsuarioEdicao = new TrackableField<>(new Usuario());
        SysUsuarioCancelamento = new TrackableField<>(new Usuario());
        EnderecoEntrega = new TrackableField<>(new CadastroEndereco());
        TipoEntrega = new TrackableField<>(new TipoEntrega());
        FaturaPrazo_2 = new TrackableField<>(new FaturaPrazo());
        NroFicha = new TrackableField<>("");
        NroPedido = new TrackableField<>("");
        SeuNroPedido = new TrackableField<>("");
        Especie = new TrackableField<>("");
        QtdVolume = new TrackableField<>(0);
        // Same rule as SetDefault uses, so an order has an origin even if SetDefault is never
        // called.
        Origem = new TrackableField<>(MobileApp.getInstance().getSistemaID() == 6501 ? TiposPedido.PedidoOrigem.VENDAS_EXTERNAS : TiposPedido.PedidoOrigem.TABLET);
        Status = new TrackableField<TiposComum.PedidoStatus>(TiposComum.PedidoStatus.ABERTO);
        ProcessoStatus = new TrackableField<TiposComum.ProcessoPedidoSituacao>(TiposComum.ProcessoPedidoSituacao.FINALIZADO);
        Situacao = new TrackableField<>(TiposPedido.PedidoSituacao.NAO_CONFERIDO);
        FretePorConta = new TrackableField<>(TiposPedido.PedidoFretePorConta.DESTINATARIO);
        Prioridade = new TrackableField<>(TiposPedido.PedidoPrioridade.BAIXA);
        Observacao = new TrackableField<>("");
        Contato = new TrackableField<>("");
        IfoodReferencia = new TrackableField<>(null);
        DataEmissao = new TrackableField<>(new Date(System.currentTimeMillis()));
        DataPrevisao = new TrackableField<>(null);
        DataSaidaEntrada = new TrackableField<>(null);
        DataCancelamento = new TrackableField<>(null);
        MotivoCancelamento = new TrackableField<>("");
        TotalProduto = new TrackableField<>((float) 0);
        TotalDesconto = new TrackableField<>((float) 0);
        TotalAcrescimo = new TrackableField<>((float) 0);
        TotalPedido = new TrackableField<>((float) 0);
        TotalIpi = new TrackableField<>((float) 0);
        TotalStBase = new TrackableField<>((float) 0);
        TotalStValor = new TrackableField<>((float) 0);
        TotalComissao = new TrackableField<>((float) 0);
        TotalFrete = new TrackableField<>((float) 0);
        TotalDispesasDiversas = new TrackableField<>((float) 0);
        TotalIcms = new TrackableField<>((float) 0);
        TotalSeguro = new TrackableField<>((float) 0);
        TotalFCPBase = new TrackableField<>((float) 0);
        TotalFCPValor = new TrackableField<>((float) 0);
        TotalFCPSTBase = new TrackableField<>((float) 0);
        TotalFCPSTValor = new TrackableField<>((float) 0);
        TotalRTCBase = new TrackableField<>((float) 0);
        TotalCBS = new TrackableField<>((float) 0);
        TotalIBSUF = new TrackableField<>((float) 0);
        TotalIBSMun = new TrackableField<>((float) 0);
        TotalISEL = new TrackableField<>((float) 0);
        // Starts as OPERACAO_NORMAL_ST, but SetDefault sets USO_CONSUMO and the client setters
        // choose between the two from the client.
        FinalidadeNFE = new TrackableField<>(TiposPedido.PedidoFinalidadeNfe.OPERACAO_NORMAL_ST);
        Codigo_Integracao = new TrackableField<>(null);
        GourmetTipos = new TrackableField<>(GourmetTipo.NAO_CONTROLA);
        TabelaPreco_2 = new TrackableField<>(new TabelaPreco());
        PedidoNroVias = new TrackableField<>(1);
        TotalFlex = new TrackableField<>((float)0);
        TotalPesoBruto = new TrackableField<>((float)0);
        TotalPesoLiquido = new TrackableField<>((float)0);
        LinkAcompanhamento = new TrackableField<>("");
        EntregaStatus = new TrackableField<>(TiposPedido.PedidoEntregaStatus.SEM_ENTREGA);

        // Same -1 starting value that SetDefault reapplies.
        ControleItens = new TrackableField<>(-1);

        PedidoItens = new ArrayList<PedidoItem>();
        PedidoItensDeletado = new ArrayList<PedidoItem>();

        PreCaixaItens = new ArrayList<PreCaixaItem>();
        PreCaixaItensDeletado = new ArrayList<PreCaixaItem>();

        onTabelaPrecoChange = null;
        onBeforeTabelaPrecoChange = null;
        onEmpresaChange = null;
        onCalculoListener = null;
        onFieldOnchangeListener = null;
        onTipoPedidochangeListener = null;
        mPedidoItemRepetidoListener = null;
        mPedidoAviso = null;

        // Lock checks block items by default until setValidarQuantidade(false) is called.
        mValidarQuantidade = true;
        mPulaConfirmacaoRecalculo = false;
        mLimparCatalogo = false;

        mSaveOnChange = pHasOriginalDataValue;

        if(mSaveOnChange)
        {try {
            // PEDIDO creates a PedidoWTF and CATALOGO a CatalogoWTF.
            switch (pWtfOrigin)
            {
                case PEDIDO:
                    mPedidoWTF = new PedidoWTF();
                    break;
                case CATALOGO:
                    mPedidoWTF = new CatalogoWTF();
                    break;
            }
            // Initialised with this order and the transfer flag before the constructor returns, so
            // the writer sees the starting field values.
            mPedidoWTF.init(this, pTransferencia);
        } catch (Exception pE) {
            throw new RuntimeException(pE);
        }
        }
    }

    /**
     * Fills a new order with defaults from Parametros and the current user while in LOADING, so
     * the setters skip their activity checks and most listeners. Order matters: the client must be
     * set before sellers, carrier and client-derived data, and the type before the default
     * observation. Any exception ends the method, leaving the defaults applied so far, and the
     * state is set back to BROWSING in both paths.
     */
    @Override
    public void SetDefault() {
        super.SetDefault();
        try {
            setState(BaseCadastroState.LOADING);

            setNroFicha(null);
            setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
            // The default client is applied only when it is not flagged as negative; otherwise the
            // client stays empty and Validar will ask for one.
            if(!GenericUtils.clienteNegativado(Parametros.getInstace().getClienteInteger())) {
                setCadastroInteger(Parametros.getInstace().getClienteInteger());
            }
            // The flex default table is used when the flex system is enabled;
            // setDadosOrigemCliente below may still replace it with the client's table.
            if (Parametros.getInstace().getUtilizaSistemaFlex()) {
                setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoFlexPadraoInteger());
            } else {
                setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
            }
            setStatus(TiposComum.PedidoStatus.ABERTO);
            setTipoPedidoInteger(Parametros.getInstace().getTipoPedidoInteger());

            // Needs the client loaded first, because CLIENTES_PARAMETROS reads the seller and
            // representative from getCadastro().
            setVendedorDefault();

            // Both the creator and the last editor are the logged-in user.
            setSysUsuarioInteger(ControleAcesso.getInstance().getUser_current().getId());
            setSysUltimoUsuarioEdicaoInteger(ControleAcesso.getInstance().getUser_current().getId());
            setFinalidadeNFE(TiposPedido.PedidoFinalidadeNfe.USO_CONSUMO);
            setGourmetTipos(GourmetTipo.NAO_CONTROLA);

            setOrigem(MobileApp.getInstance().getSistemaID() == 6501 ? TiposPedido.PedidoOrigem.VENDAS_EXTERNAS : TiposPedido.PedidoOrigem.TABLET);
            setControleItens(-1);
            setFretePorConta(TiposPedido.PedidoFretePorConta.DESTINATARIO);
            setPedidoNroVias(1);

            // Under CLIENTES_PARAMETROS these two calls copy carrier, price table and payment term
            // from the client, overriding the table chosen above when the client has one.
            setTransportadoraCliente();

            setDadosOrigemCliente();

            // Runs after the type is set because it copies that type's observation text.
            setObservacaoDefault();
            setDataEmissao(new Date(System.currentTimeMillis()));

            setState(BaseCadastroState.BROWSING);

        } catch (Exception e) {
            // Any failure restores BROWSING and is not reported, so the order may hold only part
            // of the defaults.
            setState(BaseCadastroState.BROWSING);
        }
    }

    /**
     * Chooses default internal and external sellers according to the usuarioVendedor parameter.
     * Each slot is filled only while empty, so the first accepted candidate wins and later
     * fallbacks fill only what is still missing. Nothing is done when sellers are assigned per
     * item.
     */
    protected void setVendedorDefault() throws Exception {
        if (Parametros.getInstace().getUtilizaVendedorPorItem()) {
            return;
        }

        final ParametrosTipos.UsuarioVendedorTipo usuarioVendedor = Parametros.getInstace().getUsuarioVendedor();
        switch (usuarioVendedor) {
            case CLIENTES_PARAMETROS:
                // The client's seller is tried for the internal slot and the client's
                // representative for the external slot.
                setVendedorDefault(getCadastro().getVendedor(), TiposCadastro.CadastroTipoVendedor.INTERNO);
                setVendedorDefault(getCadastro().getRepresentante(), TiposCadastro.CadastroTipoVendedor.EXTERNO);

                // Falls back to the parameter seller only if the client supplied no acceptable
                // internal seller.
                if (getVendedorInteger() == null || getVendedorInteger() == 0) {
                    setVendedorDefault(Parametros.getInstace().getVendedorInteger(), TiposCadastro.CadastroTipoVendedor.INTERNO);
                }

                if (getVendedorExternoInteger() == null || getVendedorExternoInteger() == 0) {
                    setVendedorDefault(Parametros.getInstace().getVendedorExternoInteger(), TiposCadastro.CadastroTipoVendedor.EXTERNO);
                }
                break;
            case USUARIO:
                // The same employee id is offered to both slots; each slot keeps it only if the
                // seller record's type matches that slot.
                final Integer funcionarioId = ControleAcesso.getInstance().getUser_current().getFk_funcionario();
                setVendedorDefault(funcionarioId, TiposCadastro.CadastroTipoVendedor.INTERNO);
                setVendedorDefault(funcionarioId, TiposCadastro.CadastroTipoVendedor.EXTERNO);
                break;
            default:
                // Any other parameter value throws; SetDefault swallows this, but
                // setCadastroInteger calls this only for CLIENTES_PARAMETROS.
                throw new Exception("Tipo de vendedor padrão não implementado: " + usuarioVendedor);
        }
    }

    /**
     * Loads the candidate and keeps it only if it is flagged as seller, active and of the
     * requested type; otherwise the slot receives 0. For example, an active EXTERNO seller offered
     * as INTERNO leaves the internal slot at 0. Null or 0 input goes straight to 0, and load
     * failures are ignored.
     */
    protected void setVendedorDefault(Integer pVendedorId, TiposCadastro.CadastroTipoVendedor pTipo) {
        final Integer ZERO = 0;
        try {
            if (pVendedorId == null || pVendedorId == 0) {
                setVendedorId(ZERO, pTipo);
                return;
            }

            CadastroLoockup vendedor = new CadastroLoockup();
            vendedor.LoadDB(pVendedorId);

            if (vendedor.getChk_vendedor() && vendedor.getStatus() == TiposCadastro.CadastroStatus.ATIVO
                    && vendedor.getTipo_vendedor() == pTipo) {
                setVendedorId(pVendedorId, pTipo);
                return;
            }

            setVendedorId(ZERO, pTipo);
        } catch (Exception e) {
        }
    }

    /**
     * Writes the id only into an empty slot (null or 0), so an already chosen seller is never
     * replaced by this path.
     */
    private void setVendedorId(Integer pVendedorId, TiposCadastro.CadastroTipoVendedor pTipo) throws Exception {
        switch (pTipo) {
            case INTERNO:
                if (getVendedorInteger() == null || getVendedorInteger() == 0) {
                    setVendedorInteger(pVendedorId);
                }
                break;
            case EXTERNO:
                if (getVendedorExternoInteger() == null || getVendedorExternoInteger() == 0) {
                    setVendedorExternoInteger(pVendedorId);
                }
                break;
        }
    }

    /**
     * Moves every item whose price table differs from pTabelaId to that table, taking the unit
     * price from PRODUTO_PRECO.VALOR and resetting the item's discount percentage to 0. A missing
     * or zero price stops the loop with the product name in the message; items repriced before it
     * keep their new price. With pAutoAtualizar the order's own table is changed as well.
     */
    public void aplicarTabelaDesconto(Integer pTabelaId, boolean pAutoAtualizar) {
        try {

            for (PedidoItem pedidoItem : getPedidoItens()) {
                if(!Objects.equals(pedidoItem.getTabelaPrecoInteger(), pTabelaId)) {
                    // Reads VALOR from PRODUTO_PRECO where FK_TABELA_PRECO equals the table id,
                    // narrowed to the item's product.
                    String valor = BaseDados.getInstance().getLoockup(pTabelaId.toString(),"PRODUTO_PRECO","FK_TABELA_PRECO","VALOR","FK_PRODUTO = "+ pedidoItem.getProduto().getId());
                    float valorUnitario = 0F;

                    if(valor != null) {
                        valorUnitario  = Formatadores.getInstance().FloatValueOf(valor);
                    }

                    // A null lookup leaves the price at 0, so a product without a price in the
                    // target table is treated the same as one priced at zero.
                    if(valorUnitario == 0F) {
                        throw new Exception(FuncoesUteis.formatDoisPontos(R.string.produto_sem_valor_cadastrado, pedidoItem.getProduto().getDescricao()));
                    } else {
                        pedidoItem.setTabelaPrecoInteger(pTabelaId);
                        pedidoItem.setUnitValor(valorUnitario);
                        pedidoItem.setDescontoPercentual(0F);
                    }
                }
            }

            // The flag is raised first so it is already set while setTabelaPrecoInteger runs its
            // listeners.
            if(pAutoAtualizar) {
                mPulaConfirmacaoRecalculo = true;
                setTabelaPrecoInteger(pTabelaId);
            }
        } catch (Exception pe) {
            // Only the message survives; the original exception type and stack are dropped.
            throw new RuntimeException(pe.getMessage());
        }
    }

    /**
     * Reached from an item registered with setOnCalculo(this); the object is always cast to
     * PedidoItem.
     */
    @Override
    public void onCalculo(Object pObject) {
        Calcular((PedidoItem) pObject);
    }

    /**
     * Largest sequence among current items, 0 when the list is empty; with sequences 1, 4 and 2 it
     * returns 4 and the next appended item gets 5.
     */
    public Integer MaxSequencia() {
        int result = 0;
        for(PedidoItem item : PedidoItens) {
            if(item.getSequencia() > result) {
                result = item.getSequencia();
            }
        }
        return result;
    }

    /**
     * Both Calcular calls follow the Calcular() rules, so nothing is calculated outside BROWSING
     * or while another calculation is flagged as running.
     */
    private void Calcular(PedidoItem pItem) {
        // Verifica se há seleção automática de variedade para o pedido
        Calcular();
        PedidoDescontoVendaDB.getInstance().aplicarDesconto(this, pItem, this);

        // Se houve alteração é necessário calcular novamente o pedido
        Calcular();
    }

    /**
     * Recalculates the totals only when no calculation is flagged as running and the state is
     * BROWSING; in LOADING the stored totals are left as they are. Below ITENS_MIN_PROGRESS_DIALOG
     * items it runs on the caller's thread; from that count up a worker thread runs executeCalculo
     * and reports start and end through a main-looper handler, so the method returns before the
     * totals are ready.
     */
    public void Calcular() {
        if (OnCalculoRunnig == false) {
            if (getState() == BaseCadastroState.BROWSING) {
                // Set here and cleared by executeCalculo's finally block, including on the worker
                // thread.
                OnCalculoRunnig = true;
                if (PedidoItens.size() < ITENS_MIN_PROGRESS_DIALOG) {
                    executeCalculo();
                } else {
                    // Bound to the main looper, so onCalculoListener always runs on the UI thread
                    // regardless of which thread called Calcular.
                    Handler handlerThread = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (onCalculoListener != null) {
                                // Maps Message.what back to INICIO or FIM through the enum
                                // ordinal.
                                switch (CalculoStatus.values()[msg.what]) {
                                    case INICIO:
                                        onCalculoListener.onCalculoStarted();
                                        break;
                                    case FIM:
                                        // The "erro" key is present only when the worker caught an
                                        // exception.
                                        if(msg.getData().containsKey("erro")){
                                            onCalculoListener.onCalculoFinished(msg.getData().getString("erro"));
                                        }else { onCalculoListener.onCalculoFinished(null); }
                                        break;
                                }
                            }
                        }
                    };

                    // executeCalculo also rebuilds ListItens on this worker thread through
                    // SetListItens.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String erro = null;
                            //Send message to let to know the background process starts
                            Message msgStart = new Message();
                            msgStart.what = CalculoStatus.INICIO.ordinal();
                            handlerThread.sendMessage(msgStart);

                            // The exception is not rethrown; its message is carried to
                            // onCalculoFinished instead.
                            try {
                                executeCalculo();
                            } catch (Exception pE) {
                               erro = pE.getMessage();
                            } finally {
                                //Send message to let to know the background process finished
                                Message msgEnd = new Message();
                                // Sent from finally, so the listener always receives FIM after
                                // INICIO, with or without an error.
                                msgEnd.what = CalculoStatus.FIM.ordinal();
                                if(erro != null){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("erro", erro);
                                    msgEnd.setData(bundle);
                                }
                                handlerThread.sendMessage(msgEnd);
                            }

                        }
                    });

                    thread.setPriority(Thread.NORM_PRIORITY);
                    thread.start();
                }
            }
        }
    }

    /**
     * Recalculates and also rebuilds the display list.
     */
    public void executeCalculo() {
        executeCalculo(true);
    }

    /**
     * Sums twelve item values into the order totals and derives TotalPedido, without the checks
     * Calcular applies, and clears OnCalculoRunnig in finally even if an item getter throws. Pass
     * false to skip rebuilding ListItens.
     */
    public void executeCalculo(boolean PSetListItens) {
        try {
            float tmpTotalProduto = 0;
            float tmpTotalDesconto = 0;
            float tmpTotalAcrescimo = 0;
            float tmpTotalIpi = 0;
            float tmpTotalStBase = 0;
            float tmpTotalStValor = 0;
            float tmpTotalComissao = 0;
            float tmpTotalFrete = 0;
            float tmpTotalIcms = 0;
            float tmpTotalSeguro = 0;
            float tmpTotalFCPSTBase = 0;
            float tmpTotalFCPSTValor = 0;

            for (PedidoItem pi : PedidoItens) {
                tmpTotalProduto += pi.getTotalUnitBruto();
                tmpTotalDesconto += pi.getDescontoValor();
                tmpTotalAcrescimo += pi.getAcrescimoValor();
                tmpTotalIpi += pi.getIPIValor();
                tmpTotalStBase += pi.getSTBase();
                tmpTotalStValor += pi.getSTValor();
                tmpTotalComissao += pi.getComissaoValor();
                tmpTotalFrete += pi.getFreteValor();
                tmpTotalIcms += pi.getIcmsValor();
                tmpTotalSeguro += pi.getSeguroValor();
                tmpTotalFCPSTBase +=pi.getFCPSTBase();
                tmpTotalFCPSTValor +=pi.getFCPSTValor();
            }

            TotalProduto.set(tmpTotalProduto);
            TotalDesconto.set(tmpTotalDesconto);
            TotalAcrescimo.set(tmpTotalAcrescimo);
            TotalIpi.set(tmpTotalIpi);
            TotalStBase.set(tmpTotalStBase);
            TotalStValor.set(tmpTotalStValor);
            TotalComissao.set(tmpTotalComissao);
            TotalFrete.set(tmpTotalFrete);
            // Miscellaneous expenses are forced to 0 on every recalculation rather than summed
            // from items.
            TotalDispesasDiversas.set(0F);
            TotalIcms.set(tmpTotalIcms);
            TotalSeguro.set(tmpTotalSeguro);
            TotalFCPSTBase.set(tmpTotalFCPSTBase);
            TotalFCPSTValor.set(tmpTotalFCPSTValor);

            // TotalPedido = products - discount + surcharge + IPI + ST value + freight + expenses
            // + insurance + FCP-ST value; for example 100 - 10 + 5 + 2 + 3 + 4 + 0 + 1 + 0.5 =
            // 105.5. ICMS, commission and the ST and FCP-ST bases are summed but not added.
            TotalPedido.set(TotalProduto.get() - TotalDesconto.get() + TotalAcrescimo.get() + TotalIpi.get() + TotalStValor.get() + TotalFrete.get() + TotalDispesasDiversas.get() + TotalSeguro.get() + TotalFCPSTValor.get());
        } finally {
            // Cleared before SetListItens so the flag is released even if building the list fails.
            OnCalculoRunnig = false;
            if (PSetListItens) {
                SetListItens();
            }
        }
    }

    public ArrayList<PedidoItem> getPedidoItens() {
        return PedidoItens;
    }

    public ArrayList<PreCaixaItem> getPreCaixaItens() {
        return PreCaixaItens;
    }

    public ArrayList<PedidoItem> getPedidoItensDeletados() {
        return PedidoItensDeletado;
    }

    public ArrayList<PreCaixaItem> getPreCaixaItensDeletados() {
        return PreCaixaItensDeletado;
    }

    /**
     * Linear search by sequence; throws a resource exception naming the sequence when no item
     * matches.
     */
    public PedidoItem getPedidoItem(Integer pSequencia) throws Exception {
        for (PedidoItem pi : PedidoItens) {
            if (pi.getSequencia().equals(pSequencia)) {
                return pi;
            }
        }
        throw new ExceptionRes(R.string.sequencia_x_nao_encontrada, pSequencia);
    }

    /**
     * Rebuilds the whole display list, walking PedidoItens backwards so the newest item comes
     * first; items with sequences 1, 2 and 3 produce rows 3, 2, 1.
     */
    public void SetListItens() {
        ArrayList<HashMap<String, String>> listItens = new ArrayList<HashMap<String, String>>(PedidoItens.size());
        for (int i = PedidoItens.size() - 1; i >= 0; i--) {
            HashMap<String, String> map = itemToMap(PedidoItens.get(i));
            listItens.add(map);
        }
        ListItens.set(listItens);
    }

    /**
     * The sequence fills both "_id" and "sequencia"; values and quantities are formatted through
     * GenericUtils.
     */
    private HashMap<String, String> itemToMap(PedidoItem item) {
        HashMap<String, String> map = new HashMap<String, String>(10);
        map.put("_id", String.valueOf(item.getSequencia()));
        map.put("sequencia", String.valueOf(item.getSequencia()));
        map.put("descricao", item.getProdutoDescricao());
        map.put("valorunit", GenericUtils.formatarValor(item.getUnitValor()));
        map.put("valortotal", GenericUtils.formatarValor(item.getTotalLiquido()));
        map.put("quantidade", GenericUtils.formatarQuantidade(item.getQuantidade()));
        map.put("codigo", item.getProdutoCodigoBarra());
        return map;
    }

    public ArrayList<HashMap<String, String>> getListItens() {
        return ListItens.get();
    }

    /**
     * Adds with automatic calculation enabled.
     */
    public void AddItem(final PedidoItem pItem) {
        AddItem(pItem, true);
    }

    /**
     * When the item has an OnNewProduto hook, BeforeAddItem returning false stops the add here;
     * the hook gets a listener whose addItem runs internalAddItem later with the same pCalculo.
     */
    public void AddItem(final PedidoItem pItem, final boolean pCalculo) {
        if (pItem.getOnNewProduto() != null) {
            PedidoItem.PedidoItemListener listener = new PedidoItem.PedidoItemListener(){
                @Override
                public void addItem(PedidoItem pItem) {
                    internalAddItem(pItem, pCalculo);
                }
            };
            if(!pItem.getOnNewProduto().BeforeAddItem(pItem, listener )){
                return;
            }
        }
        internalAddItem(pItem, pCalculo);
    }

    /**
     * Compares product ids with equals across all current items.
     */
    private boolean itemRepetido(Integer pIdProduto){
        for(int i = 0 ; i < PedidoItens.size(); i++){
            if(PedidoItens.get(i).getProdutoInteger().equals(pIdProduto)){
                return true;
            }
        }
        return false;
    }

    /**
     * Registers this order as the item's calculation callback when pCalculo is true, before any
     * check. The repeated-product prompt applies only when its listener is set, the parameter is
     * enabled, the product is already present and the order is not LOADING; otherwise the add goes
     * straight on to the lock check.
     */
    private void internalAddItem(final PedidoItem pItem, final boolean pCalculo){
        if(pCalculo){
            pItem.setOnCalculo(this);
        }
        if(mPedidoItemRepetidoListener != null && Parametros.getInstace().getAvisaItemRepetidoVenda() && itemRepetido(pItem.getProdutoInteger()) && getState() != BaseCadastroState.LOADING){
            // The add resumes asynchronously when allow is called; deny leaves the order
            // unchanged.
            mPedidoItemRepetidoListener.adicionar(pItem, new DecisionHandler() {
                @Override
                public void allow() {
                    addItemTravaValorQtde(pItem, pCalculo);
                }

                @Override
                public void deny() {

                }
            });
            return;
        }
        addItemTravaValorQtde(pItem, pCalculo);
    }

    /**
     * Runs the quantity/price lock on the item, which reports either onTrava with a message or
     * onSucesso; only the lock path consults mValidarQuantidade.
     */
    protected void addItemTravaValorQtde(final PedidoItem pItem, final boolean pCalculo) {
        PedidoItemTravaValorQtde.execute(pItem, new PedidoItemTravaValorQtde.PedidoItemTravaValorQtdeListener() {
            @Override
            public void onTrava(String pMsg) {
                // With validation on, a lock always blocks the add; the message goes to
                // mTravaListener if one is set and is otherwise lost.
                if(mValidarQuantidade) {
                    if (mTravaListener != null) {
                        mTravaListener.onError(pMsg);
                    }
                } else {
                    addItem(pItem, pCalculo);
                }
            }

            @Override
            public void onSucesso() {
                addItem(pItem, pCalculo);
            }
        });
    }

    /**
     * Tries to merge the item into an existing line first; only when that fails is it appended.
     * Sequences are assigned only in BROWSING, so items added while LOADING keep the sequence they
     * were loaded with. After appending, pCalculo chooses between a full Calcular(pItem) and
     * applying only the discount rules.
     */
    private void addItem(PedidoItem pItem, boolean pCalculo) {
        if (addItemAgrupamento(pItem, pCalculo)) {
            return;
        }

        if (getState() == BaseCadastroState.BROWSING) {
            pItem.setSequencia(MaxSequencia() + 1);
        }

        doAddItem(pItem);

        // The back-reference is set after doAddItem, so the writer and the afterAddItem listener
        // receive the item before it can reach its order.
        pItem.setPedido(new PedidoItem.IPedidoListener() {
            @Override
            public Pedido ongetPedido() {
                return Pedido.this;
            }
        });


        if(pCalculo) {
            Calcular(pItem);
        }else{
            PedidoDescontoVendaDB.getInstance().aplicarDesconto(this, pItem, this);
        }
    }

    /**
     * Appends the item, hands it to the writer when mSaveOnChange is on, then notifies
     * mPedidoListener, in that order.
     */
    protected void doAddItem(PedidoItem pItem) {
        PedidoItens.add(pItem);
        onAddItem(pItem);
        afterAddItem(pItem);
    }

    private void afterAddItem(PedidoItem pItem) {
        if (mPedidoListener != null) {
            mPedidoListener.afterAddItem(pItem);
        }
    }

    /**
     * In BROWSING with product grouping enabled, the first existing item whose agrupar accepts the
     * new one absorbs its quantity and the new item is discarded. With the maximum-quantity lock
     * set to SIM, a product limit of 10, an existing 6 and an incoming 5 give 11, which throws.
     * Returns true when merged, false when the item must be appended.
     */
    private boolean addItemAgrupamento(PedidoItem pItem, boolean pCalculo) {
        if (getState() != BaseCadastroState.BROWSING) {
            return false;
        }

        if (!Parametros.getInstace().getAgrupamentoProduto()) {
            return false;
        }

        PedidoItem pi = null;
        for (int i = 0; i < getPedidoItens().size(); i++) {
            pi = getPedidoItens().get(i);
            if (pi.agrupar(pItem)) {
                try {
                    if (pi.getProduto() != null) {
                        if(Parametros.getInstace().getTravaQtdMaximaVenda() == PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo.SIM) {
                            if ((pi.getProduto().getQuantidadeMaximaVenda() > 0) && ((pi.getQuantidade() + pItem.getQuantidade()) > pi.getProduto().getQuantidadeMaximaVenda())) {
                                // Reported as a RuntimeException carrying only the message, from
                                // the catch below.
                                throw new ExceptionRes(R.string.erro_trava_venda_qtd_maxima, pi.getProdutoDescricao(), pi.getProduto().getQuantidadeMaximaVenda());
                            }
                        }
                    }

                    // Both hooks run before the quantity changes, so overrides see the line's
                    // previous quantity.
                    setImpressoGourmet(pi);
                    UpdateDataHoraItem(pi);
                    // The merged line is not passed to the writer or to mPedidoListener here; only
                    // the quantity change and the recalculation follow.
                    pi.setQuantidade(pi.getQuantidade() + pItem.getQuantidade());

                    if (pCalculo) {
                        Calcular(pi);
                    }else{
                        PedidoDescontoVendaDB.getInstance().aplicarDesconto(this, pi, this);
                    }
                    return true;
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Empty hook called when an item absorbs another through grouping.
     */
    public void setImpressoGourmet(PedidoItem pitem){

    }
    /**
     * Empty hook called on the absorbing item just before its quantity grows.
     */
    public void UpdateDataHoraItem(PedidoItem pItem){

    }

    /**
     * Appends without recalculating or writing through the writer.
     */
    public void AddPreCaixaItem(PreCaixaItem pItem) {
        PreCaixaItens.add(pItem);
    }

    /**
     * Detaches the item's callbacks so it can no longer trigger calculation on this order, moves
     * it to the deleted list, tells the writer, then recalculates. Remaining sequences are not
     * renumbered.
     */
    public void RemoveItem(PedidoItem pItem) {
        pItem.setOnCalculo(null);
        pItem.setOnNewProduto(null);
        PedidoItens.remove(pItem);
        PedidoItensDeletado.add(pItem);
        onRemoveItem(pItem);
        Calcular();
    }

    /**
     * Moves the pre-cash item to its deleted list; no recalculation.
     */
    public void RemovePreCaixaItem(PreCaixaItem pItem) {
        PreCaixaItens.remove(pItem);
        PreCaixaItensDeletado.add(pItem);
    }

    /**
     * Detaches every item, empties the live and deleted lists of both kinds, then recalculates,
     * which in BROWSING zeroes the totals. Because the deleted lists are emptied too, earlier
     * removals are no longer tracked afterwards.
     */
    public void LimpaItens() {
        for (PedidoItem pi : PedidoItens) {
            pi.setOnCalculo(null);
            pi.setOnNewProduto(null);
        }
        PedidoItensDeletado.clear();
        PedidoItens.clear();

        PreCaixaItensDeletado.clear();
        PreCaixaItens.clear();

        Calcular();

        // If init throws the old writer stays; if updatePedido throws the new catalogue writer is
        // already installed; either failure is ignored.
        if(mLimparCatalogo) {
            try {
                CatalogoWTF catalogoWTF = new CatalogoWTF(false);
                catalogoWTF.init(this, false);
                mPedidoWTF = catalogoWTF;
                catalogoWTF.updatePedido(this);
            } catch (Exception e) {
                // Quer dizer que deu ruim
            }
        }
    }

    /**
     * Spreads pValor over the items in proportion to their gross totals: the percentage is pValor
     * * 100 / TotalProduto, each share is rounded to the parameter's decimal mask, and the
     * rounding remainder goes to the last item. With 10 over three items of 100 each and a
     * two-decimal mask, the shares are 3.33, 3.33 and 3.34. The outer finally recalculates in
     * every case.
     */
    private void Rateio(Float pValor, PedidoRateoCampo pCampo) throws Exception {
        try {
            // Outside BROWSING nothing is spread; the finally still calls Calcular, which also
            // does nothing outside BROWSING.
            if (getState() != BaseCadastroState.BROWSING) {
                return;
            }

            DecimalFormat formatCasasDecimais = new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols());

            Float valorRestante = (float) 0;
            Float totalItens = (float) 0;
            Float porcRateada = (float) 0;
            Float porcDivisor = (float) 0;
            // When both the value and the product total are 0 or less, the value becomes 0 and the
            // divisor stays 0, so every item's field is set to 0.
            if (pValor > 0 || getTotalProduto() > 0) {
                totalItens = getTotalProduto();
                porcRateada = pValor * 100 / totalItens;
                porcDivisor = porcRateada / 100;
                // From here totalItens accumulates the rounded shares rather than holding the
                // product total.
                totalItens = (float) 0;
            } else {
                pValor = valorRestante;
            }

            for (PedidoItem pi : PedidoItens) {
                // Each item is held in LOADING while its values are written and restored to
                // BROWSING in the finally block, even if the write fails.
                pi.setState(BaseCadastroState.LOADING);
                try {
                    // Formatting and parsing back through the mask rounds the share to the
                    // configured decimals, so the sum of shares can differ slightly from pValor.
                    Float valorUtilizado = formatCasasDecimais.parse(formatCasasDecimais.format(pi.getTotalUnitBruto() * porcDivisor)).floatValue();
                    totalItens += valorUtilizado;
                    switch (pCampo) {
                        case DESCONTO:
                            pi.setDescontoPercentual(porcRateada);
                            pi.setDescontoValor(valorUtilizado);
                            break;
                        case ACRESCIMO:
                            pi.setAcrescimoPercentual(porcRateada);
                            pi.setAcrescimoValor(valorUtilizado);
                            break;
                        case FRETE:
                            pi.setFreteValor(valorUtilizado);
                            break;
                        case SEGURO:
                            pi.setSeguroValor(valorUtilizado);
                            break;
                    }
                    // Identity comparison with the last list element picks the item that receives
                    // the remainder.
                    if (pi == PedidoItens.get(PedidoItens.size() - 1)) {
                        // Remainder = pValor - sum of rounded shares, itself rounded; in the
                        // three-item example 10 - 9.99 gives 0.01.
                        Float tempValue = formatCasasDecimais.parse(formatCasasDecimais.format(pValor - totalItens)).floatValue();
                        if(tempValue != 0) {
                            switch (pCampo) {
                                case DESCONTO:
                                    pi.setDescontoValor(pi.getDescontoValor() + tempValue);
                                    break;
                                case ACRESCIMO:
                                    pi.setAcrescimoValor(pi.getAcrescimoValor() + tempValue);
                                    break;
                                case FRETE:
                                    pi.setFreteValor(pi.getFreteValor() + tempValue);
                                    break;
                                case SEGURO:
                                    pi.setSeguroValor(pi.getSeguroValor() + tempValue);
                                    break;
                            }
                        }
                    }
                    // Runs while the item is still in LOADING, after its value and any remainder
                    // have been written.
                    pi.afterCalculo();
                } finally {
                    pi.setState(BaseCadastroState.BROWSING);
                }
            }
        } finally {
            // Recalculation sums the item values back into the order, so the order total for this
            // field ends as the sum of the rounded shares.
            Calcular();
        }
    }

    /**
     * Stops at the first failing rule: company, client, order type, price table and user must be
     * set, the ZFM_ALC purpose is rejected, the discount must lie between 0 and under 100%, and
     * sellers are required when the parameters say so.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();

        if (getEmpresaInteger() == null) {
            throw new ExceptionRes(R.string.digite_a_empresa);
        }

        if (getCadastroInteger() == null) {
            throw new ExceptionRes(R.string.digite_o_cliente);
        }

        if (getTipoPedidoInteger() == null) {
            throw new ExceptionRes(R.string.digite_o_tipo_pedido);
        }

        if (getTabelaPrecoInteger() == null) {
            throw new ExceptionRes(R.string.digite_a_tabela_preco);
        }

        if (getSysUsuarioInteger() == null) {
            throw new ExceptionRes(R.string.usuario_padrao_nao_configurado);
        }

        if (getFinalidadeNFE() == TiposPedido.PedidoFinalidadeNfe.ZFM_ALC) {
            throw new ExceptionRes(R.string.finalidade_em_desenvolvimento);
        }

        // The percentage is computed from the current totals; with TotalProduto 0 it is 0 and
        // passes.
        if (getTotalDescontoPercentual() >= 100){//Validade desconto maior ou igual a 100%
            throw new ExceptionRes(R.string.desconto_maior_igual_100);
        }

        if (getTotalDesconto() < 0) {
            throw new ExceptionRes(R.string.desconto_menor_0);
        }

        // The general seller check passes when either the internal or the external seller is set.
        if(Parametros.getInstace().getValidaVendedor() && this.getVendedorInteger() == null &&  this.getVendedorExternoInteger() == null){
            throw new ExceptionRes(R.string.digite_o_vendedor);
        }
        if(Parametros.getInstace().getValidaVendedorExterno() && this.getVendedorExternoInteger() == null){
            throw new ExceptionRes(R.string.digite_o_vendedor_externo);
        }

        // A minimum of 50 with an order total of 40 throws; a missing or empty VALOR_MINIMO means
        // no minimum.
        if (getFaturaPrazoInteger() != null) {
            String sValorMinimo = BaseDados.getInstance().getLoockup(getFaturaPrazoInteger().toString(), "FATURA_PRAZO", "_ID", "VALOR_MINIMO", null);
            float valorMinimo = 0;

            if((sValorMinimo != null) && (!sValorMinimo.isEmpty()))
                valorMinimo = Float.parseFloat(sValorMinimo);

            if ((valorMinimo > 0) && (getTotalPedido() < valorMinimo)) {
                throw new ExceptionRes(R.string.erro_valor_minimo_fatura_prazo);
            }
        }
    }

    public Integer getId() {
        return Id.get();
    }

    /**
     * Notifies the "_id" key with the stored value.
     */
    public void setId(Integer pId) {
        Id.set(pId);
        fieldOnChange("_id", Id.get());
    }

    /**
     * Returns null when the type object is missing or its id is 0, the same mapping the other
     * lookup getters use.
     */
    public Integer getTipoPedidoInteger() {
        if (TipoPedido.get() == null || TipoPedido.get().getId() == 0) {
            return null;
        }
        return TipoPedido.get().getId();
    }
    public TipoPedidoTipo getTipoPedidoTipo() {
        if (TipoPedido.get() == null || TipoPedido.get().getId() == 0) {
            return null;
        }
        return TipoPedido.get().getTipo();
    }

    /**
     * Loads the type; outside LOADING only VENDA and ORCAMENTO_VENDA are accepted, anything else
     * is reset to id 0 and rejected. Outside LOADING it may notify onTipoPedidochangeListener and
     * replaces the observation with the type's default text. In LOADING errors are swallowed; in
     * every path fieldOnChange reports the id now held.
     */
    public void setTipoPedidoInteger(Integer pTipoPedidoId) throws Exception {

        try {
            if (!TipoPedido.get().LoadDB(pTipoPedidoId)) {
                throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);
            }
            if ((TipoPedido.get().getTipo() != TiposPedido.TipoPedidoTipo.VENDA) && (TipoPedido.get().getTipo() != TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA) && (getState() != BaseCadastroState.LOADING)) {
                TipoPedido.get().LoadDB(0);
                throw new ExceptionRes(R.string.tipo_pedido_nao_encontrado);
            }
            if(getState() != BaseCadastroState.LOADING) {
                String result;
                try {
                    // A lookup failure is printed and treated as "S", so the listener still fires.
                    result = BaseDados.getInstance().getLoockup(String.valueOf(pTipoPedidoId), "tipo_pedido", "_id", "gera_estoque", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "S";
                }
                if(result.equals("S") && onTipoPedidochangeListener != null)
                {
                    onTipoPedidochangeListener.onChangeTipoPedido();
                }
            }
            if(getState() != BaseCadastroState.LOADING)
            {
                setObservacaoDefault();
            }
        } catch (Exception e) {
            // Reports the id now held, 0 after a reset, before rethrowing, so observers see the
            // rejected value undone.
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_tipo_pedido", TipoPedido.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_tipo_pedido", TipoPedido.get().getId());
    }

    public String getTipoPedidoDescricao() {
        if (TipoPedido.get() == null || TipoPedido.get().getId() == 0) {
            return null;
        }
        return TipoPedido.get().getDescricao();
    }

    /**
     * Overwrites any observation already typed whenever the type carries a tablet observation; a
     * null text leaves the field alone.
     */
    private void setObservacaoDefault(){
        if(TipoPedido.get().getObservacaoTablet() != null){
            setObservacao(TipoPedido.get().getObservacaoTablet());
        }
    }

    public Integer getEmpresaInteger() {
        if (Empresa.get() == null || Empresa.get().getId() == 0) {
            return null;
        }
        return Empresa.get().getId();
    }

    /**
     * The previous id is read before LoadDB because loading replaces the lookup object's contents.
     * Outside LOADING a record not flagged as company or not active is reset and rejected.
     * onEmpresaChange fires when the ids differ, with no state check, so it can fire during
     * LOADING as well.
     */
    public void setEmpresaInteger(Integer pEmpresaId) throws Exception {
        try {
            Integer empresaId = Empresa.get().getId();
            if (!Empresa.get().LoadDB(pEmpresaId)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            if (((!Empresa.get().getChk_empresa()) || (Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) && getState() != BaseCadastroState.LOADING) {
                Empresa.get().LoadDB(0);
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }

            // Null ids count as 0 here, so switching from no company to company 5 counts as a
            // change.
            int oldValue = empresaId != null ? empresaId : 0;
            int newValue = pEmpresaId != null ? pEmpresaId : 0;

            if((onEmpresaChange != null) && (oldValue != newValue)) {
                onEmpresaChange.onEmpresaChange();
            }

        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_empresa", Empresa.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_empresa", Empresa.get().getId());
    }

    public String getEmpresaFantasia() {
        if (Empresa.get() == null || Empresa.get().getId() == 0) {
            return null;
        }
        return Empresa.get().getFantasia();
    }

    public Integer getCadastroInteger() {
        if (Cadastro.get() == null || Cadastro.get().getId() == 0) {
            return null;
        }
        return Cadastro.get().getId();
    }

    /**
     * Loads the client and, outside LOADING, runs these checks in order: the seller visibility
     * rule, client flag and active status, negative flag, then approval status when the client
     * actually changed. A rejected client is reset to id 0 before the exception. On success it
     * derives the invoice purpose, refreshes sellers and carrier, and pulls price table and
     * payment term only when the id changed.
     */
    public void setCadastroInteger(Integer pCadastroId) throws Exception {
        try {
            // Captured before LoadDB, which overwrites the lookup object.
            Integer cadastroId = Cadastro.get().getId();

            if (!Cadastro.get().LoadDB(pCadastroId)) {
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
            if (getState() != BaseCadastroState.LOADING) {
                // Users without the seller-sales module permission, under VENDEDOR or
                // CLIENTE_VENDEDOR visibility, may pick only clients whose seller or
                // representative is their own employee id.
                if (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorVendas)) {
                    if (Parametros.getInstace().getVendedorVisualizaVendas() == ParametrosTipos.VisualizacaoVendasVendedorTipo.VENDEDOR ||
                            Parametros.getInstace().getVendedorVisualizaVendas() == ParametrosTipos.VisualizacaoVendasVendedorTipo.CLIENTE_VENDEDOR) {
                        if (!ControleAcesso.getInstance().getUser_current().getFk_funcionario().equals(Cadastro.get().getVendedor())
                                && !ControleAcesso.getInstance().getUser_current().getFk_funcionario().equals(Cadastro.get().getRepresentante())) {
                            Cadastro.get().LoadDB(0);
                            throw new ExceptionRes(R.string.cliente_indisponivel_vendedor);
                        }
                    }
                }

                if ((!Cadastro.get().getChk_cliente()) || (Cadastro.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) {
                    Cadastro.get().LoadDB(0);
                    throw new ExceptionRes(R.string.cliente_nao_encontrado);
                }
                if (GenericUtils.clienteNegativado(pCadastroId)) {
                    Cadastro.get().LoadDB(0);
                    throw new ExceptionRes(R.string.acesso_negado_venda_cliente_negativado);
                }
                // Approval is checked only when the client changes, so reselecting the same client
                // skips both the rejection and the pre-registration warning.
                if (Parametros.getInstace().getAprovacaoClientes() == ParametrosTipos.AprovacaoClientesTipo.SIM && !Objects.equals(cadastroId, Cadastro.get().getId())) {
                    if (Cadastro.get().getStatusAprovacao() == TiposCadastro.CadastroStatusAprovacao.REPROVADO) {
                        Cadastro.get().LoadDB(0);
                        throw new ExceptionRes(R.string.acesso_negado_venda_cliente_reprovado);
                    } else if (Cadastro.get().getStatusAprovacao() == TiposCadastro.CadastroStatusAprovacao.PRE_CADASTRO) {
                        if (mPedidoAviso != null) {
                            String TagAviso = ApplicationContext.get().getString(R.string.aviso_cliente_pre_cadastro);
                            mPedidoAviso.onAviso(TagAviso);
                        }
                    }
                }

                //Verifica a finalidade de nota dependendo do cliente
                if ((Cadastro.get().getFisica_juridicaTipo() == TiposCadastro.CadastroFisicoJuridico.FISICO) || Cadastro.get().getId().equals(Parametros.getInstace().getClienteInteger())) {
                    // Written directly to the field, so unlike setFinalidadeNFE no fieldOnChange
                    // is raised for the purpose here.
                    FinalidadeNFE.set(TiposPedido.PedidoFinalidadeNfe.USO_CONSUMO);
                } else {
                    FinalidadeNFE.set(TiposPedido.PedidoFinalidadeNfe.OPERACAO_NORMAL_ST);
                }

                // Seller slots already filled, for example from a previous client, are kept
                // because setVendedorId fills only empty slots.
                if(Parametros.getInstace().getUsuarioVendedor() == UsuarioVendedorTipo.CLIENTES_PARAMETROS) setVendedorDefault();

                setTransportadoraCliente();

                // Price table and payment term are copied only on a real client change, so
                // reselecting the same client keeps manual choices.
                if (cadastroId.intValue() != pCadastroId.intValue()) {
                    setDadosOrigemCliente();
                }

                if (onFieldOnchangeListener != null) {
                    if(cadastroId.intValue() != pCadastroId.intValue())
                        onFieldOnchangeListener.onChangeCadastro();
                }
            }
        } catch (Exception e) {
            // In LOADING the error is dropped and the final fieldOnChange still reports whatever
            // id is loaded.
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_cadastro", Cadastro.get().getId());
                throw e;
            }
        }

        fieldOnChange("fk_cadastro", Cadastro.get().getId());
    }

    /**
     * Same flow as setCadastroInteger but finds the client by cnpj_cpf, doubling single quotes so
     * the text stays one SQL string literal; a null argument produces the text null between the
     * quotes. The id comparisons use the loaded client's id instead of a parameter.
     */
    public void setCadastroCNPJCPF(String CNPJCPF) throws Exception {
        try {
            Integer cadastroId = Cadastro.get().getId();

            if (!Cadastro.get().LoadDB("cnpj_cpf = '" + (CNPJCPF == null ? null : CNPJCPF.replace("'", "''")) + "'")) {
                throw new ExceptionRes(R.string.cliente_nao_encontrado);
            }
            if (getState() != BaseCadastroState.LOADING) {
                if (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorVendas)) {
                    if (Parametros.getInstace().getVendedorVisualizaVendas() == ParametrosTipos.VisualizacaoVendasVendedorTipo.VENDEDOR ||
                            Parametros.getInstace().getVendedorVisualizaVendas() == ParametrosTipos.VisualizacaoVendasVendedorTipo.CLIENTE_VENDEDOR) {
                        if (!ControleAcesso.getInstance().getUser_current().getFk_funcionario().equals(Cadastro.get().getVendedor())
                                && !ControleAcesso.getInstance().getUser_current().getFk_funcionario().equals(Cadastro.get().getRepresentante())) {
                            Cadastro.get().LoadDB(0);
                            throw new ExceptionRes(R.string.cliente_indisponivel_vendedor);
                        }
                    }
                }

                if ((!Cadastro.get().getChk_cliente()) || (Cadastro.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) {
                    Cadastro.get().LoadDB(0);
                    throw new ExceptionRes(R.string.cliente_nao_encontrado);
                }
                // Checks the id just loaded, since no id was passed in.
                if (GenericUtils.clienteNegativado(Cadastro.get().getId())) {
                    Cadastro.get().LoadDB(0);
                    throw new ExceptionRes(R.string.acesso_negado_venda_cliente_negativado);
                }
                if (Parametros.getInstace().getAprovacaoClientes() == ParametrosTipos.AprovacaoClientesTipo.SIM && !Objects.equals(cadastroId, Cadastro.get().getId())) {
                    if (Cadastro.get().getStatusAprovacao() == TiposCadastro.CadastroStatusAprovacao.REPROVADO) {
                        Cadastro.get().LoadDB(0);
                        throw new ExceptionRes(R.string.acesso_negado_venda_cliente_reprovado);
                    } else if (Cadastro.get().getStatusAprovacao() == TiposCadastro.CadastroStatusAprovacao.PRE_CADASTRO) {
                        if (mPedidoAviso != null) {
                            String TagAviso = ApplicationContext.get().getString(R.string.aviso_cliente_pre_cadastro);
                            mPedidoAviso.onAviso(TagAviso);
                        }
                    }
                }

                //Verifica a finalidade de nota dependendo do cliente
                if ((Cadastro.get().getFisica_juridicaTipo() == TiposCadastro.CadastroFisicoJuridico.FISICO) || Cadastro.get().getId().equals(Parametros.getInstace().getClienteInteger())) {
                    FinalidadeNFE.set(TiposPedido.PedidoFinalidadeNfe.USO_CONSUMO);
                } else {
                    FinalidadeNFE.set(TiposPedido.PedidoFinalidadeNfe.OPERACAO_NORMAL_ST);
                }

                if(Parametros.getInstace().getUsuarioVendedor() == UsuarioVendedorTipo.CLIENTES_PARAMETROS) setVendedorDefault();

                setTransportadoraCliente();

                if (cadastroId.intValue() != Cadastro.get().getId().intValue()) {
                    setDadosOrigemCliente();
                }

                if (onFieldOnchangeListener != null) {
                    if(cadastroId.intValue() != Cadastro.get().getId().intValue())
                        onFieldOnchangeListener.onChangeCadastro();
                }
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_cadastro", Cadastro.get().getId());
                throw e;
            }
        }

        fieldOnChange("fk_cadastro", Cadastro.get().getId());
    }

    /**
     * Only with a loaded client and OrigemDados set to CLIENTES_PARAMETROS; the client's carrier
     * is applied when it is non-zero, and any failure is ignored and leaves the previous carrier.
     */
    private void setTransportadoraCliente() {
        if ((Cadastro.get().getId() != null) && (Cadastro.get().getId() != 0)) {
            if (Parametros.getInstace().getOrigemDados() == ParametrosTipos.OrigemDadosTipo.CLIENTES_PARAMETROS) {
                try {
                    if ((Cadastro.get().getTransportadora() != null) && (Cadastro.get().getTransportadora() != 0)) {
                        setTransportadoraInteger(Cadastro.get().getTransportadora());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns the lookup object itself, which holds id 0 when no client is loaded.
     */
    public CadastroLoockup getCadastro() {
        return Cadastro.get();
    }

    public Integer getTransportadoraInteger() {
        if (Transportadora.get() == null || Transportadora.get().getId() == 0) {
            return null;
        }
        return Transportadora.get().getId();
    }

    /**
     * Outside LOADING the record must be flagged as carrier and active, otherwise it is reset to 0
     * and rejected.
     */
    public void setTransportadoraInteger(Integer pTransportadoraId) throws Exception {
        try {
            if (!Transportadora.get().LoadDB(pTransportadoraId)) {
                throw new ExceptionRes(R.string.transportadora_nao_encontrada);
            }
            if (getState() != BaseCadastroState.LOADING) {
                if ((!Transportadora.get().getChk_transportadora()) || (Transportadora.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) {
                    Transportadora.get().LoadDB(0);
                    throw new ExceptionRes(R.string.transportadora_nao_encontrada);
                }
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_transportadora", Transportadora.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_transportadora", Transportadora.get().getId());
    }

    /**
     * Under CLIENTES_PARAMETROS copies the client's price table, or getTabelaPrecoPadraoInteger
     * when the client has none, then the client's payment term. Each step has its own try, so a
     * rejected table does not prevent the payment term and neither error is reported.
     */
    private void setDadosOrigemCliente() {
        if ((Cadastro.get().getId() != null) && (Cadastro.get().getId() != 0)) {
            if (Parametros.getInstace().getOrigemDados() == ParametrosTipos.OrigemDadosTipo.CLIENTES_PARAMETROS) {
                try {
                    if ((Cadastro.get().getTabelaPreco() != null) && (Cadastro.get().getTabelaPreco() != 0)) {
                        setTabelaPrecoInteger(Cadastro.get().getTabelaPreco());
                    }
                    else{
                        setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger()); // Caso o cliente não possua tabela de preço
                    }
                } catch (Exception e) {
                }
                try {
                    if ((Cadastro.get().getFaturaPrazo() != null) && (Cadastro.get().getFaturaPrazo() != 0)) {
                        setFaturaPrazoInteger(Cadastro.get().getFaturaPrazo());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public String getCadastroFantasia() {
        if (Cadastro.get() == null || Cadastro.get().getId() == 0) {
            return null;
        }
        return Cadastro.get().getFantasia();
    }

    /**
     * Prefers the trade name and falls back to the company name when the trade name is null or
     * empty.
     */
    public String getCadastroFantasiaRazao() {
        if (Cadastro.get() == null || Cadastro.get().getId() == 0) {
            return null;
        }
        if ((Cadastro.get().getFantasia() != null) && (!Cadastro.get().getFantasia().isEmpty())) {
            return Cadastro.get().getFantasia();
        } else {
            return Cadastro.get().getRazao_social();
        }
    }

    public Integer getVendedorInteger() {
        if (Vendedor.get() == null || Vendedor.get().getId() == 0) {
            return null;
        }
        return Vendedor.get().getId();
    }

    /**
     * Outside LOADING the record must be flagged as seller, active and of type INTERNO.
     */
    public void setVendedorInteger(Integer pVendedorId) throws Exception {
        try {
            if (!Vendedor.get().LoadDB(pVendedorId)) {
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
            if (((!Vendedor.get().getChk_vendedor()) || (Vendedor.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (Vendedor.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.INTERNO)) && getState() != BaseCadastroState.LOADING) {
                Vendedor.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_vendedor", Vendedor.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_vendedor", Vendedor.get().getId());
    }

    public String getVendedorFantasia() {
        if (Vendedor.get() == null || Vendedor.get().getId() == 0) {
            return null;
        }
        return Vendedor.get().getFantasia();
    }

    public Integer getVendedorExternoInteger() {
        if (VendedorExterno.get() == null || VendedorExterno.get().getId() == 0) {
            return null;
        }
        return VendedorExterno.get().getId();
    }

    /**
     * Same checks as the internal seller, but the type must be EXTERNO.
     */
    public void setVendedorExternoInteger(Integer pVendedorExternoId) throws Exception {
        try {
            if (!VendedorExterno.get().LoadDB(pVendedorExternoId)) {
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
            if (((!VendedorExterno.get().getChk_vendedor()) || (VendedorExterno.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (VendedorExterno.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.EXTERNO)) && getState() != BaseCadastroState.LOADING) {
                VendedorExterno.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_vendedor_externo", VendedorExterno.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_vendedor_externo", VendedorExterno.get().getId());
    }

    public String getVendedorExternoFantasia() {
        if (VendedorExterno.get() == null || VendedorExterno.get().getId() == 0) {
            return null;
        }
        return VendedorExterno.get().getFantasia();
    }

    public Integer getSysUsuarioInteger() {
        if (SysUsuario.get() == null || SysUsuario.get().getId() == 0) {
            return null;
        }
        return SysUsuario.get().getId();
    }

    /**
     * Only checks that the user exists; an unknown id in LOADING is swallowed and the current id
     * is still reported.
     */
    public void setSysUsuarioInteger(Integer usuarioId) throws Exception {
        try {
            if(!SysUsuario.get().LoadDB(usuarioId)) throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_usuario_ped", SysUsuario.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_usuario_ped", SysUsuario.get().getId());
    }

    public String getSysUsuarioNome() {
        if (SysUsuario.get() == null || SysUsuario.get().getId() == 0) {
            return null;
        }
        return SysUsuario.get().getNome();
    }

    public Integer getSysUltimoUsuarioEdicaoInteger() {
        if (SysUltimoUsuarioEdicao.get() == null || SysUltimoUsuarioEdicao.get().getId() == 0) {
            return null;
        }
        return SysUltimoUsuarioEdicao.get().getId();
    }

    /**
     * Raises no fieldOnChange, unlike the creator's setter.
     */
    public void setSysUltimoUsuarioEdicaoInteger(Integer usuarioId) throws Exception {
        try {
            if(!SysUltimoUsuarioEdicao.get().LoadDB(usuarioId)) throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                throw e;
            }
        }
    }

    public String getSysUltimoUsuarioEdicaoNome() {
        if (SysUltimoUsuarioEdicao.get() == null || SysUltimoUsuarioEdicao.get().getId() == 0) {
            return null;
        }
        return SysUltimoUsuarioEdicao.get().getNome();
    }

    public Integer getSysUsuarioCancelamentoInteger() {
        if (SysUsuarioCancelamento.get() == null || SysUsuarioCancelamento.get().getId() == 0) {
            return null;
        }
        return SysUsuarioCancelamento.get().getId();
    }

    /**
     * Like the last-editor setter, it raises no fieldOnChange and ignores errors in LOADING.
     */
    public void setSysUsuarioCancelamentoInteger(Integer usuarioId) throws Exception {
        try {
            if(!SysUsuarioCancelamento.get().LoadDB(usuarioId)) throw new ExceptionRes(R.string.usuario_nao_encontrado);
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                throw e;
            }
        }
    }

    public String getSysUsuarioCancelamentoNome() {
        if (SysUsuarioCancelamento.get() == null || SysUsuarioCancelamento.get().getId() == 0) {
            return null;
        }
        return SysUsuarioCancelamento.get().getNome();
    }

    public Integer getEnderecoEntregaInteger() {
        if (EnderecoEntrega.get() == null || EnderecoEntrega.get().getId() == 0) {
            return null;
        }
        return EnderecoEntrega.get().getId();
    }

    /**
     * Only checks that the address exists, with no status check and no fieldOnChange.
     */
    public void setEnderecoEntregaInteger(Integer pEnderecoEntregaId) throws Exception {
        try {
            if (!EnderecoEntrega.get().LoadDB(pEnderecoEntregaId)) {
                throw new ExceptionRes(R.string.endereco_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                throw e;
            }
        }
    }

    public String getEnderecoEntregaNome() {
        if (EnderecoEntrega.get() == null || EnderecoEntrega.get().getId() == 0) {
            return null;
        }
        return EnderecoEntrega.get().getDescricao();
    }

    public String getEnderecoEntregaCompleto() {
        if (EnderecoEntrega.get() == null || EnderecoEntrega.get().getId() == 0) {
            return null;
        }
        return EnderecoEntrega.get().getEnderecoCompleto();
    }

    /**
     * Returns the address object, or null when none is loaded.
     */
    public CadastroEndereco getEnderecoEntrega() {
        if (EnderecoEntrega.get() == null || EnderecoEntrega.get().getId() == 0) {
            return null;
        }
        return EnderecoEntrega.get();
    }

    public Integer getTipoEntregaInteger() {
        if (TipoEntrega.get() == null || TipoEntrega.get().getId() == 0) {
            return null;
        }
        return TipoEntrega.get().getId();
    }

    /**
     * Only checks existence, with no status check and no fieldOnChange.
     */
    public void setTipoEntregaInteger(Integer pTipoEntregaId) throws Exception {
        try {
            if (!TipoEntrega.get().LoadDB(pTipoEntregaId)) {
                throw new ExceptionRes(R.string.tipo_entrega_nao_encontrado);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                throw e;
            }
        }
    }

    public String getTipoEntregaDescricao() {
        if (TipoEntrega.get() == null || TipoEntrega.get().getId() == 0) {
            return null;
        }
        return TipoEntrega.get().getDescricao();
    }

    public Integer getFaturaPrazoInteger() {
        if (FaturaPrazo_2.get() == null || FaturaPrazo_2.get().getId() == 0) {
            return null;
        }
        return FaturaPrazo_2.get().getId();
    }

    /**
     * Outside LOADING an inactive term is rejected. For VENDA or ORCAMENTO_VENDA a PAGAR term is
     * reset and rejected in any state, so during LOADING such a term ends at id 0 with the error
     * swallowed. The type must already be loaded for that check to see it.
     */
    public void setFaturaPrazoInteger(Integer pFaturaPrazoId) throws Exception {
        try {
            if (!FaturaPrazo_2.get().LoadDB(pFaturaPrazoId)) {
                throw new ExceptionRes(R.string.tipo_pagamento_nao_encontrado);
            }
            if ((FaturaPrazo_2.get().getStatus() == FaturaPrazo.FaturaPrazoStatus.INATIVO) && (getState() != BaseCadastroState.LOADING)) {
                FaturaPrazo_2.get().LoadDB(0);
                throw new ExceptionRes(R.string.tipo_pagamento_nao_encontrado);
            }
            if(((TipoPedido.get().getTipo() == TiposPedido.TipoPedidoTipo.VENDA) || (TipoPedido.get().getTipo() == TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA)) && (FaturaPrazo_2.get().getTipoConta() == FaturaPrazo.FaturaPrazoTipoConta.PAGAR)){
                FaturaPrazo_2.get().LoadDB(0);
                throw new ExceptionRes(R.string.validacao_tipo_pagamento_conta_receber);
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_fatura_prazo", FaturaPrazo_2.get().getId());
                throw e;
            }
        }
        fieldOnChange("fk_fatura_prazo", FaturaPrazo_2.get().getId());
    }

    public String getFaturaPrazoDescricao() {
        if (FaturaPrazo_2.get() == null || FaturaPrazo_2.get().getId() == 0) {
            return null;
        }
        return FaturaPrazo_2.get().getDescricao();
    }

    public String getNroFicha() {
        return NroFicha.get();
    }

    /**
     * Stored without fieldOnChange; SetDefault clears it with null.
     */
    public void setNroFicha(String nroFicha) {
        NroFicha.set(nroFicha);
    }

    public String getNroPedido() {
        return NroPedido.get();
    }

    public void setNroPedido(String nroPedido) {
        NroPedido.set(nroPedido);
    }

    public String getSeuNroPedido() {
        return SeuNroPedido.get();
    }

    /**
     * Reports the change under the "seu_nro_pedido" key.
     */
    public void setSeuNroPedido(String pSeuNroPedido) {
        SeuNroPedido.set(pSeuNroPedido);
        fieldOnChange("seu_nro_pedido", SeuNroPedido.get());
    }

    public String getEspecie() {
        return Especie.get();
    }

    public void setEspecie(String pEspecie) {
        Especie.set(pEspecie);
        fieldOnChange("especie", Especie.get());
    }

    public PedidoOrigem getOrigem() {
        return Origem.get();
    }

    public void setOrigem(PedidoOrigem pOrigem) {
        Origem.set(pOrigem);
    }

    public Integer getControleItens() {
        return ControleItens.get();
    }

    public void setControleItens(Integer pControleItens) {
        ControleItens.set(pControleItens);
    }

    /**
     * Reads and writes the ordinal of the enum; setOrigemInteger throws
     * ArrayIndexOutOfBoundsException for an index outside the enum.
     */
    public Integer getOrigemInteger() {
        return Origem.get().ordinal();
    }

    public void setOrigemInteger(Integer index) {
        Origem.set(TiposPedido.PedidoOrigem.values()[index]);
    }

    public PedidoEntregaStatus getEntregaStatus() {
        return EntregaStatus.get();
    }

    public void setEntregaStatus(PedidoEntregaStatus pEntregaStatus) {
        EntregaStatus.set(pEntregaStatus);
    }

    public Integer getEntregaStatusInteger() {
        return EntregaStatus.get().ordinal();
    }

    /**
     * Converts a stored ordinal back to the enum.
     */
    public void setSEntregaStatusInteger(Integer index) {
        EntregaStatus.set(TiposPedido.PedidoEntregaStatus.values()[index]);
    }

    public TiposComum.PedidoStatus getStatus() {
        return Status.get();
    }

    public void setStatus(TiposComum.PedidoStatus pStatus) {
        Status.set(pStatus);
    }

    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * Converts an ordinal to the order status.
     */
    public void setStatusInteger(Integer index) {
        Status.set(TiposComum.PedidoStatus.values()[index]);
    }

    public ProcessoPedidoSituacao getProcessoStatus() {
        return ProcessoStatus.get();
    }

    /**
     * This overload writes ProcessoStatus, not Status, chosen by the parameter type.
     */
    public void setStatus(ProcessoPedidoSituacao pPedidoSituacao) {
        ProcessoStatus.set(pPedidoSituacao);
    }

    public Integer getProcessoStatusInteger() {
        return ProcessoStatus.get().ordinal();
    }

    /**
     * Stamps the current user as last editor first; if that throws outside LOADING, the process
     * status is left unchanged.
     */
    public void setProcessoStatusInteger(Integer index) throws Exception {
        setSysUltimoUsuarioEdicaoInteger(ControleAcesso.getInstance().getUser_current().getId());
        ProcessoStatus.set(TiposComum.ProcessoPedidoSituacao.values()[index]);
    }

    public TiposPedido.PedidoSituacao getSituacao() {
        return Situacao.get();
    }

    public void setSituacao(TiposPedido.PedidoSituacao pSituacao) {
        Situacao.set(pSituacao);
    }

    public Integer getSituacaoInteger() {
        return Situacao.get().ordinal();
    }

    public void setSituacaoInteger(Integer index) {
        Situacao.set(TiposPedido.PedidoSituacao.values()[index]);
    }

    /**
     * A null field reads as NAO_DEFINIDO.
     */
    public PedidoFretePorConta getFretePorConta() {
        TiposPedido.PedidoFretePorConta tiposPedido = FretePorConta.get();
        if(tiposPedido != null) return tiposPedido;
        else
            return TiposPedido.PedidoFretePorConta.NAO_DEFINIDO;
    }

    public void setFretePorConta(PedidoFretePorConta pFretePorConta) {
        FretePorConta.set(pFretePorConta);
        fieldOnChange("frete_por_conta", FretePorConta.get());
    }

    /**
     * The Integer pair uses the enum's serialized value through getSerializedValue and fromInt,
     * while the Index pair uses the ordinal; the two numberings are not interchangeable.
     */
    public Integer getFretePorContaInteger() {
        return FretePorConta.get().getSerializedValue();
    }

    public void setFretePorContaInteger(Integer pFretePorContaTipo) {
        FretePorConta.set(TiposPedido.PedidoFretePorConta.fromInt(pFretePorContaTipo));
        fieldOnChange("frete_por_conta", FretePorConta.get());
    }

    /**
     * Ordinal-based setter, paired with getFretePorContaIndex.
     */
    public void setFretePorContaIndex(Integer index) {
        FretePorConta.set(TiposPedido.PedidoFretePorConta.values()[index]);
        fieldOnChange("frete_por_conta", FretePorConta.get());
    }

    public Integer getFretePorContaIndex() {
        return FretePorConta.get().ordinal();
    }

    public PedidoPrioridade getPrioridade() {
        return Prioridade.get();
    }

    public void setPrioridade(PedidoPrioridade pPrioridade) {
        Prioridade.set(pPrioridade);
        fieldOnChange("prioridade_entrega", Prioridade.get());
    }

    public Integer getPrioridadeInteger() {
        return Prioridade.get().ordinal();
    }

    /**
     * Ordinal-based setter for the delivery priority.
     */
    public void setPrioridadeInteger(Integer index) {
        Prioridade.set(TiposPedido.PedidoPrioridade.values()[index]);
        fieldOnChange("prioridadE_entrega", Prioridade.get());
    }

    public String getLinkAcompanhamento() {
        return LinkAcompanhamento.get();
    }
    public void SetLinkAcompanhamento(String pLinkAcompanhamento) {
        LinkAcompanhamento.set(pLinkAcompanhamento);
        fieldOnChange("link_acompanhamento", LinkAcompanhamento.get());
    }

    public String getObservacao() {
        return Observacao.get();
    }

    public void setObservacao(String pObs) {
        Observacao.set(pObs);
        fieldOnChange("observacao", Observacao.get());
    }

    public Date getDataEmissao() {
        return DataEmissao.get();
    }

    public void setDataEmissao(Date data) {
        DataEmissao.set(data);
        fieldOnChange("dt_emissao", DataEmissao.get());
    }

    public Date getDataPrevisao() {
        return DataPrevisao.get();
    }

    /**
     * A Date at epoch 0, such as new Date(0), is stored as null, the same as passing null.
     */
    public void setDataPrevisao(Date data) {
        if (data != null && data.getTime() == 0) {
            DataPrevisao.set(null);
        } else {
            DataPrevisao.set(data);
        }
        fieldOnChange("data_previsao", DataPrevisao.get());
    }

    public Date getDataSaidaEntrada() {
        return DataSaidaEntrada.get();
    }

    public void setDataSaidaEntrada(Date data) {
        DataSaidaEntrada.set(data);
    }

    public Date getDataCancelamento() {
        return DataCancelamento.get();
    }

    public void setDataCancelamento(Date data) {
        DataCancelamento.set(data);
    }

    public String getMotivoCancelamento() {
        return MotivoCancelamento.get();
    }

    public void setMotivoCancelamento(String motivo) {
        MotivoCancelamento.set(motivo);
    }

    public Float getTotalProduto() {
        return TotalProduto.get();
    }

    public void setTotalProduto(Float pTotalProduto) {
        TotalProduto.set(pTotalProduto);
    }

    /**
     * Discount as a percentage of the product total; 15 of 300 gives 5, and a zero product total
     * gives 0.
     */
    public Float getTotalDescontoPercentual() {
        if (TotalProduto.get() > 0) {
            return TotalDesconto.get() * 100 / TotalProduto.get();
        } else {
            return (float) 0;
        }
    }

    /**
     * Converts a percentage into a value and passes it to setTotalDesconto; 10% of 250 gives 25.
     * Outside BROWSING the call does nothing.
     */
    public void setTotalDescontoPercentual(Float pTotalDescontoPorc) throws Exception {
        if (pTotalDescontoPorc != 0 && TotalProduto.get() <= 0 && getState() == BaseCadastroState.BROWSING) {
            throw new ExceptionRes(R.string.sem_produto_aplicar_desconto);
        }
        if (getState() == BaseCadastroState.BROWSING) {
            if (pTotalDescontoPorc >= 100) {//Validade desconto maior ou igual a 100%
                throw new ExceptionRes(R.string.desconto_maior_igual_100);
            }

            if (pTotalDescontoPorc < 0) {
                throw new ExceptionRes(R.string.desconto_menor_0);
            }
            setTotalDesconto(pTotalDescontoPorc / 100 * TotalProduto.get());
        }
    }

    public Float getTotalDesconto() {
        return TotalDesconto.get();
    }

    /**
     * Rejects a negative value in BROWSING, validates the equivalent percentage through
     * ValidaDesconto, stores the value and spreads it over the items unless a calculation is
     * flagged as running.
     */
    public void setTotalDesconto(Float pTotalDesconto) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && pTotalDesconto < 0) {
            throw new ExceptionRes(R.string.desconto_menor_0);
        }
        // intValue truncates, so a product total below 1 skips the discount validation.
        if (TotalProduto.get().intValue() > 0) {
            ValidaDesconto.validarDesconto(this,pTotalDesconto * 100 / TotalProduto.get());
        }
        TotalDesconto.set(pTotalDesconto);
        // Rateio ends with Calcular, which replaces TotalDesconto with the sum of the rounded item
        // shares.
        if (!OnCalculoRunnig) {
            Rateio(pTotalDesconto, PedidoRateoCampo.DESCONTO);
        }
    }

    /**
     * Surcharge as a percentage of the product total, 0 when there are no products.
     */
    public Float getTotalAcrescimoPercentual() {
        if (TotalProduto.get() > 0) {
            return TotalAcrescimo.get() * 100 / TotalProduto.get();
        } else {
            return (float) 0;
        }
    }

    /**
     * Only a negative percentage is rejected; unlike the discount there is no upper limit. Outside
     * BROWSING the call does nothing.
     */
    public void setTotalAcrescimoPercentual(Float pTotalAcrescimoPorc) throws Exception {
        if (pTotalAcrescimoPorc != 0 && TotalProduto.get() <= 0 && getState() == BaseCadastroState.BROWSING) {
            throw new ExceptionRes(R.string.sem_produto_aplicar_acrescimo);
        }
        if (getState() == BaseCadastroState.BROWSING) {
            if (pTotalAcrescimoPorc < 0) {
                throw new ExceptionRes(R.string.acrescimo_menor_0);
            }
            setTotalAcrescimo(pTotalAcrescimoPorc / 100 * TotalProduto.get());
        }
    }

    public Float getTotalAcrescimo() {
        return TotalAcrescimo.get();
    }

    /**
     * Stores the surcharge and spreads it over the items unless a calculation is flagged as
     * running.
     */
    public void setTotalAcrescimo(Float pTotalAcrescimo) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && pTotalAcrescimo < 0) {
            throw new ExceptionRes(R.string.acrescimo_menor_0);
        }
        TotalAcrescimo.set(pTotalAcrescimo);
        if (!OnCalculoRunnig) {
            Rateio(pTotalAcrescimo, PedidoRateoCampo.ACRESCIMO);
        }
    }

    public Float getTotalPedido() {
        return TotalPedido.get();
    }

    /**
     * Overwritten by the next executeCalculo.
     */
    public void setTotalPedido(Float totalPedido) {
        TotalPedido.set(totalPedido);
    }

    public Float getTotalIpi() {
        return TotalIpi.get();
    }

    public void setTotalIpi(Float totalIpi) {
        TotalIpi.set(totalIpi);
    }

    public Float getTotalStBase() {
        return TotalStBase.get();
    }

    public void setTotalStBase(Float totalStBase) {
        TotalStBase.set(totalStBase);
    }

    public Float getTotalStValor() {
        return TotalStValor.get();
    }

    public void setTotalStValor(Float totalStValor) {
        TotalStValor.set(totalStValor);
    }

    public Float getTotalComissao() {
        return TotalComissao.get();
    }

    public void setTotalComissao(Float totalComissao) {
        TotalComissao.set(totalComissao);
    }

    public Float getTotalFrete() {
        return TotalFrete.get();
    }

    /**
     * Stores the freight and spreads it over the items by value unless a calculation is flagged as
     * running.
     */
    public void setTotalFrete(Float pTotalFrete) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && pTotalFrete < 0) {
            throw new ExceptionRes(R.string.frete_menor_0);
        }
        TotalFrete.set(pTotalFrete);
        if (!OnCalculoRunnig) {
            Rateio(pTotalFrete, PedidoRateoCampo.FRETE);
        }
    }

    public Float getTotalFCPBase() {
        return TotalFCPBase.get();
    }

    /**
     * Plain store with no recalculation or notification; the throws clause is never used by the
     * body.
     */
    public void setTotalFCPBase(Float pTotalFCPBase) throws Exception {
        TotalFCPBase.set(pTotalFCPBase);
    }

    public Float getTotalFCPValor() {
        return TotalFCPValor.get();
    }

    public void setTotalFCPValor(Float pTotalFCPValor) throws Exception {
        TotalFCPValor.set(pTotalFCPValor);
    }

    public Float getTotalFCPSTBase() {
        return TotalFCPSTBase.get();
    }

    public void setTotalFCPSTBase(Float pTotalFCPSTBase) throws Exception {
        TotalFCPSTBase.set(pTotalFCPSTBase);
    }

    public Float getTotalFlex() {
        return TotalFlex.get();
    }

    /**
     * Stores the flex total with no recalculation.
     */
    public void setTotalFlex(Float pTotalFlex) throws Exception { TotalFlex.set(pTotalFlex); }

    public Float getTotalFCPSTValor() {
        return TotalFCPSTValor.get();
    }

    public void setTotalFCPSTValor(Float pTotalFCPSTValor) throws Exception {
        TotalFCPSTValor.set(pTotalFCPSTValor);
    }

    public Float getTotalRTCBase() {
        return TotalRTCBase.get();
    }

    /**
     * Reform tax totals from here to TotalISEL are stored as given and are not part of
     * TotalPedido.
     */
    public void setTotalRTCBase(Float pTotalRTCBase) throws Exception {
        TotalRTCBase.set(pTotalRTCBase);
    }

    public Float getTotalCBS() {
        return TotalCBS.get();
    }

    public void setTotalCBS(Float pTotalCBS) throws Exception {
        TotalCBS.set(pTotalCBS);
    }

    public Float getTotalIBSUF() {
        return TotalIBSUF.get();
    }

    public void setTotalIBSUF(Float pTotalIBSUF) throws Exception {
        TotalIBSUF.set(pTotalIBSUF);
    }

    public Float getTotalIBSMun() {
        return TotalIBSMun.get();
    }

    public void setTotalIBSMun(Float pTotalIBSMun) throws Exception {
        TotalIBSMun.set(pTotalIBSMun);
    }

    public Float getTotalISEL() {
        return TotalISEL.get();
    }

    public void setTotalISEL(Float pTotalISEL) throws Exception {
        TotalISEL.set(pTotalISEL);
    }

    public Float getTotalPesoBruto() {
        return TotalPesoBruto.get();
    }
    public void setTotalPesoBruto(Float TotalPesoBruto) {
        this.TotalPesoBruto.set(TotalPesoBruto);
    }

    public Float getTotalPesoLiquido() {
        return TotalPesoLiquido.get();
    }
    public void setTotalPesoLiquido(Float TotalPesoLiquido) {
        this.TotalPesoLiquido.set(TotalPesoLiquido);
    }

    public String getContato() {
        return Contato.get();
    }

    public void setContato(String pContato) {
        Contato.set(pContato);
        fieldOnChange("contato", Contato.get());
    }

    public Float getTotalDispesasDiversas() {
        return TotalDispesasDiversas.get();
    }

    public void setTotalDispesasDiversas(Float totalDispesasDiversas) {
        TotalDispesasDiversas.set(totalDispesasDiversas);
    }

    public Float getTotalIcms() {
        return TotalIcms.get();
    }

    public void setTotalIcms(Float totalIcms) {
        TotalIcms.set(totalIcms);
    }

    public Float getTotalSeguro() {
        return TotalSeguro.get();
    }

    /**
     * Stores the insurance and spreads it over the items by value unless a calculation is flagged
     * as running.
     */
    public void setTotalSeguro(Float totalSeguro) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && totalSeguro < 0) {
            throw new ExceptionRes(R.string.seguro_menor_0);
        }
        TotalSeguro.set(totalSeguro);
        if (!OnCalculoRunnig) {
            Rateio(totalSeguro, PedidoRateoCampo.SEGURO);
        }
    }

    /**
     * Reads the id straight from the table object, mapping 0 to null.
     */
    public Integer getTabelaPrecoInteger() {
        if (TabelaPreco_2.get().getId() == 0) {
            return null;
        }
        return TabelaPreco_2.get().getId();
    }

    /**
     * Null is ignored. In BROWSING, a different table with onBeforeTabelaPrecoChange set is handed
     * to that listener and not applied here. Otherwise the table is loaded, an inactive one is
     * reset and rejected outside LOADING, and onTabelaPrecoChange fires for a real change in
     * BROWSING.
     */
    public void setTabelaPrecoInteger(Integer pTabelaPrecoId) throws Exception {

        if(pTabelaPrecoId == null) {
            return;
        }
        // Compared before loading, since LoadDB replaces the current table's contents.
        boolean tabIgual = pTabelaPrecoId.equals(TabelaPreco_2.get().getId());

        if(onBeforeTabelaPrecoChange != null && !tabIgual && getState() == BaseCadastroState.BROWSING) {
            onBeforeTabelaPrecoChange.onBeforeTabelaPrecoChange(pTabelaPrecoId);
            return;
        }

        try {
            if (!TabelaPreco_2.get().LoadDB(pTabelaPrecoId)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TabelaPreco_2.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO && getState() != BaseCadastroState.LOADING) {
                TabelaPreco_2.get().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }

            if (onTabelaPrecoChange != null && !tabIgual && (getState() == BaseCadastroState.BROWSING)) {
                onTabelaPrecoChange.onTabelaPrecoChange();
            }
        } catch (Exception e) {
            // Errors outside LOADING are rethrown without fieldOnChange; in LOADING the failure is
            // dropped and the id now held is reported.
            if (getState() != BaseCadastroState.LOADING) {
                throw e;
            }
        }
        fieldOnChange("fk_tabela_preco", TabelaPreco_2.get().getId());
    }

    public String getTabelaPrecoDescricao() {
        if (TabelaPreco_2.get().getId() == 0) {
            return null;
        }
        return TabelaPreco_2.get().getDescricao();
    }

    /**
     * Adds raw quantities of all items regardless of unit; an empty order gives 0.
     */
    public Float getTotalQuantidadeProdutos(){
        Float totalQuantidade = 0f;
        for(int i = 0; i < PedidoItens.size(); i++){
            totalQuantidade += PedidoItens.get(i).getQuantidade();
        }
        return totalQuantidade;
    }

    public void setOnTabelaPrecoChange(OnPedidoTabelaPrecoChange onTabelaPrecoChange) {
        this.onTabelaPrecoChange = onTabelaPrecoChange;
    }

    public void setOnBeforeTabelaPrecoChange(OnPedidoBeforeTabelaPrecoChange onBeforeTabelaPrecoChange) {
        this.onBeforeTabelaPrecoChange = onBeforeTabelaPrecoChange;
    }

    public void setOnEmpresaChange(OnPedidoEmpresaChange onEmpresaChange) {
        this.onEmpresaChange = onEmpresaChange;
    }

    public OnCalculoListener getOnCalculoListener() {
        return onCalculoListener;
    }
    public void setOnCalculoListener(OnCalculoListener onCalculoListener) {
        this.onCalculoListener = onCalculoListener;
    }
    public  void setOnPedidoCadastroChangeListener(OnPedidoCadastroChange pOnFieldOnchangeListener) { this.onFieldOnchangeListener = pOnFieldOnchangeListener; }
    public void setOnTipoPedidoChangeListener(OnTipoPedidoChange pOnTipoPedidoChange) {this.onTipoPedidochangeListener = pOnTipoPedidoChange;}
    public void setPedidoListener(PedidoListener pPedidoListener) {
        this.mPedidoListener = pPedidoListener;
    }
    public PedidoFinalidadeNfe getFinalidadeNFE() {
        return FinalidadeNFE.get();
    }

    public void setFinalidadeNFE(PedidoFinalidadeNfe pFinalidade) {
        FinalidadeNFE.set(pFinalidade);
        fieldOnChange("finalidade", FinalidadeNFE.get());
    }

    public Integer getFinalidadeNFEInteger() {
        return FinalidadeNFE.get().ordinal();
    }

    public void setFinalidadeNFEInteger(Integer index) {
        FinalidadeNFE.set(TiposPedido.PedidoFinalidadeNfe.values()[index]);
        fieldOnChange("finalidade", FinalidadeNFE.get());
    }

    public String getCodigo_Integracao() {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String codigo) {
        Codigo_Integracao.set(codigo);
    }

    public Integer getQtdVolume() {
        return QtdVolume.get();
    }

    public void setQtdVolume(Integer pQtdVolume) {
        QtdVolume.set(pQtdVolume);
    }

    public Integer getPedidoNroVias() {
        return PedidoNroVias.get();
    }

    public void setPedidoNroVias(Integer pPedidoNroVias) {
        PedidoNroVias.set(pPedidoNroVias);
    }


    public GourmetTipo getGourmetTipos()
    {
        return GourmetTipos.get();
    }

    public void setGourmetTipos(GourmetTipo pTipoPedido)
    {
        GourmetTipos.set(pTipoPedido);
    }

    public Integer getGourmetTiposInteger() {
        return GourmetTipos.get().ordinal();
    }

    public void setGourmetTiposInteger(Integer index) {
        GourmetTipos.set(GourmetTipo.values()[index]);
    }


    public String getTransportadoraFantasia() {
        if (Transportadora.get() == null || Transportadora.get().getId() == 0) {
            return null;
        }
        return Transportadora.get().getFantasia();
    }

    /**
     * True from the moment Calcular starts a calculation until executeCalculo finishes.
     */
    public boolean isCalculoRunning() {
        return this.OnCalculoRunnig;
    }

    public boolean getPulaConfirmacaoRecalculo() {
        return mPulaConfirmacaoRecalculo;
    }

    public void setPulaConfirmacaoRecalculo(boolean pPulaConfirmacaoRecalculo) {
        this.mPulaConfirmacaoRecalculo = pPulaConfirmacaoRecalculo;
    }

    /**
     * Entry point from the discount listener; it always also switches the order's own table.
     */
    @Override
    public void aplicarTabelaDesconto(Integer pTabelaId) {
        aplicarTabelaDesconto(pTabelaId, true);
    }

    /**
     * Orders with id 0, the constructor's value, count as not sent.
     */
    public boolean isEnviado() {
        return getId() > 0;
    }

    /**
     * Forwards new items to the writer only when the order was built with change saving.
     */
    private void onAddItem(PedidoItem pItem){
        if(!mSaveOnChange){
            return;
        }
        mPedidoWTF.addItem(pItem);
    }

    /**
     * Forwards removals to the writer only when the order was built with change saving.
     */
    private void onRemoveItem(PedidoItem pItem){
        if(!mSaveOnChange){
            return;
        }
        mPedidoWTF.removeItem(pItem);
    }

    /**
     * Passing false lets locked items be added without a message.
     */
    public void setValidarQuantidade(boolean pValidarQuantidade) { this.mValidarQuantidade = pValidarQuantidade; }

    /**
     * Takes effect on the next LimpaItens.
     */
    public void setLimparCatalogo(boolean pLimparCatalogo) {
        this.mLimparCatalogo = pLimparCatalogo;
    }

    public void setTravaListener(PedidoItemTravaListener mTravaListener) {
        this.mTravaListener = mTravaListener;
    }

    public void setPedidoConfirmacao(PedidoConfirmacao pPedidoConfirmacao) { this.mPedidoConfirmacao = pPedidoConfirmacao; }

    public void setPedidoItemRepetidoListener(PedidoItemRepetidoListener pPedidoItemRepetidoListener) {
        this.mPedidoItemRepetidoListener = pPedidoItemRepetidoListener;
    }

    public void setPedidoAviso(PedidoAviso mPedidoAviso) {
        this.mPedidoAviso = mPedidoAviso;
    }

}
