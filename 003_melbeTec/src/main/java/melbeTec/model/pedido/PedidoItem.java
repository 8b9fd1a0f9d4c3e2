/*
 * An order line item, stored through ORM annotations in pedido_item, that keeps its price,
 * quantity, discount, surcharge, tax and commission figures consistent as they are edited. Most
 * numeric setters store a value together with its matching percentage. They then call Calculo,
 * which re-applies the current percentages to the new gross total (unit price times quantity) and
 * notifies registered listeners. A product can be looked up by id, barcode, reference or barcode
 * record id. Each successful lookup copies the sale price, may round the quantity to whole boxes,
 * fills in the default price table and fires OnNewProduto. The BaseCadastro state decides the
 * behaviour: BROWSING validates and recalculates, LOADING stores raw values. Global settings from
 * Parametros.getInstace() select flex pricing, the half-box rule, the customer-discount mode and
 * which product code the user types.
 */
package melbeTec.model.pedido;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido.PedDescontoTipo;
import br.com.syrotix.produtograde.IProdutoGradeListener;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.config.promocao.PedidoDesconto;
import melbeTec.geral.ValidaDesconto;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.geral.ParametrosTipos.PedidoDescontoTipo;
import melbeTec.model.geral.ParametrosTipos.PermiteMeiaCaixaTipo;
import melbeTec.model.geral.ParametrosTipos.VendaDescontoTipo;
import melbeTec.model.produto.Produto.TipoFatorConversao;
import melbeTec.model.produto.ProdutoConversao;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.model.produto.TabelaPreco;

import java.util.ArrayList;

/**
 * The query adds three percentages computed from stored columns, each forced to 0 when quantity
 * times unit price is 0 so the database never divides by zero. Discount and surcharge are taken
 * over the gross total: quantity 2, unit 50 and discount 10 give 10 * 100 / 100 = 10. IPI is taken
 * over gross plus surcharge, freight and insurance, the same base setIPIPercentual uses. Only the
 * discount and surcharge percentages are flagged VirtualField below.
 */
@ORMTable(TableName = "pedido_item", SQLConsulta = "select pedit.* , " +
        "  (case when ((pedit.quantidade * pedit.valor_unitario) = 0) " +
        "  then 0 " +
        " else ((pedit.valor_desconto * 100)/(cast(pedit.quantidade * pedit.valor_unitario as double precision))) end) " +
        " as percentual_desconto," +
        "(case when ((pedit.quantidade * pedit.valor_unitario) = 0) " +
        "  then 0 " +
        " else ((pedit.valor_acrescimo * 100)/(cast(pedit.quantidade * pedit.valor_unitario as double precision))) end) " +
        " as percentual_acrescimo," +
        "(case when ((pedit.quantidade * pedit.valor_unitario)= 0) " +
        "  then 0 " +
        "  else ( (pedit.valor_ipi * 100)/ ((" +
        "(cast(pedit.quantidade * pedit.valor_unitario as double precision)) + " +
        "pedit.valor_acrescimo) + " +
        "pedit.frete_valor + pedit.seguro_valor " +
        ") ) end) " +
        "  as percentual_ipi " +
        "\tfrom pedido_item pedit")
public class PedidoItem extends BaseCadastro {
    /**
     * Static, so it is shared by every item. When true, agrupar merges lines that already have a
     * database id, not only unsaved ones.
     */
    public static boolean mForcarAgrupar = false;
    /**
     * Price held before setUnitValor writes a new one, so it can be put back when mTrocarValor is
     * false.
     */
    private Float mOldValorUnit;
    /**
     * When false, setUnitValor still reports the new price through fieldOnChange, but it then
     * restores mOldValorUnit and skips Calculo.
     */
    private boolean mTrocarValor = true;
    private boolean mIsKit = false;
    /**
     * Gives access to the parent order. setDescontoCliente reads the customer discount and the
     * order state through it, and applies no customer discount while it is null.
     */
    protected IPedidoListener mPedidoListener;
    /**
     * Asked to open a product search when a barcode or reference lookup fails and the typed code
     * contains at least four letters.
     */
    protected IProdutoPesquisaListener mProdutoPesquisaListener;
    private boolean mFazendoConversao = false;
    /**
     * Set only while setCarregarProdutoByBarCode runs, so the not-found message labels the code
     * "CodBarras" instead of the configured input type.
     */
    private boolean mCarregaProdutoBarCodeCamera = false;
    /**
     * Primary key. agrupar treats an id of 0 or less as an item not yet saved.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> Id = new TrackableField(0);

    /**
     * Parent order key. It is null until setFk_pedidoInteger sets it, and that setter fires no
     * fieldOnChange.
     */
    @ORMField(FieldName = "fk_pedido", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> Fk_pedido = new TrackableField((Integer) null);

    /**
     * Product kept as a lookup object and persisted as its id. It starts as an empty
     * ProdutoLoockup, so the getters test getId() == 0 instead of null.
     */
    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<ProdutoLoockup> Produto_2 = new TrackableField(new ProdutoLoockup());

    /**
     * getFk_codigo_barraInteger reads the barcode id from Produto_2, not from this field.
     */
    @ORMField(FieldName = "fk_codigo_barra", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> Fk_codigo_barra = new TrackableField((Integer) null);

    /**
     * Price table. Its id is passed to every product load, so the sale price comes from this
     * table. An id of 0 makes getTabelaPrecoInteger return null, and the product loaders then
     * apply the default table.
     */
    @ORMField(FieldName = "fk_tabela_preco", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TabelaPreco = new TrackableField(new TabelaPreco());

    @ORMField(FieldName = "sequencia", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> Sequencia = new TrackableField(0);

    /**
     * Field default is 0, but the no-argument constructor raises it to 1.
     */
    @ORMField(FieldName = "quantidade", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> Quantidade = new TrackableField(0.0f);

    /**
     * Rejected when negative while BROWSING. Changing it rescales every percentage-driven value
     * through Calculo.
     */
    @ORMField(FieldName = "valor_unitario", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> UnitValor = new TrackableField(0.0f);

    /**
     * Kept in step with DescontoPercentual: each setter derives the other over the gross total.
     */
    @ORMField(FieldName = "valor_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> DescontoValor = new TrackableField(0.0f);

    /**
     * Read from the query's computed column. The setters rewrite it in memory whenever the
     * discount value changes.
     */
    @ORMField(FieldName = "percentual_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT, VirtualField = true)
    protected TrackableField<Float> DescontoPercentual = new TrackableField(0.0f);

    /**
     * Derived from or into AcrescimoPercentual over the gross total, and added to the IPI and
     * commission bases.
     */
    @ORMField(FieldName = "valor_acrescimo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> AcrescimoValor = new TrackableField(0.0f);

    @ORMField(FieldName = "percentual_acrescimo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT, VirtualField = true)
    protected TrackableField<Float> AcrescimoPercentual = new TrackableField(0.0f);

    /**
     * Derived from or into IPIPercentual over gross plus surcharge, freight and insurance.
     */
    @ORMField(FieldName = "valor_ipi", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IPIValor = new TrackableField(0.0f);

    /**
     * Same base as IPIValor. Calculo re-applies this percentage after any gross change.
     */
    @ORMField(FieldName = "percentual_ipi", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IPIPercentual = new TrackableField(0.0f);

    @ORMField(FieldName = "iva_percentual", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IvaPercentual = new TrackableField(0.0f);

    /**
     * Set as given; no value in this class is derived from it.
     */
    @ORMField(FieldName = "subs_trib_base", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> STBase = new TrackableField(0.0f);

    @ORMField(FieldName = "subs_trib_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> STValor = new TrackableField(0.0f);

    /**
     * Applied over gross plus surcharge minus discount, so discounts lower the commission.
     */
    @ORMField(FieldName = "percentual_comissao", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ComissaoPercentual = new TrackableField(0.0f);

    @ORMField(FieldName = "valor_comissao", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ComissaoValor = new TrackableField(0.0f);

    /**
     * Plain stored rate; its setter does not call Calculo.
     */
    @ORMField(FieldName = "percentual_icms", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IcmsPercentual = new TrackableField(0.0f);

    @ORMField(FieldName = "valor_icms", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IcmsValor = new TrackableField(0.0f);

    /**
     * Part of the IPI base. Freight must be non-negative while BROWSING.
     */
    @ORMField(FieldName = "frete_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FreteValor = new TrackableField(0.0f);

    /**
     * Part of the IPI base. Insurance must be non-negative while BROWSING.
     */
    @ORMField(FieldName = "seguro_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> SeguroValor = new TrackableField(0.0f);

    /**
     * FCP fields are set as given; their setters only run Calculo to rescale other values and
     * notify listeners.
     */
    @ORMField(FieldName = "fcp_base", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FCPBase = new TrackableField(0.0f);

    @ORMField(FieldName = "fcp_aliquota", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FCPAliquota = new TrackableField(0.0f);

    @ORMField(FieldName = "fcp_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FCPValor = new TrackableField(0.0f);

    @ORMField(FieldName = "fcp_st_base", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FCPSTBase = new TrackableField(0.0f);

    @ORMField(FieldName = "fcp_st_aliquota", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FCPSTAliquota = new TrackableField(0.0f);

    @ORMField(FieldName = "fcp_st_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> FCPSTValor = new TrackableField(0.0f);

    /**
     * These reform-tax fields are plain stored values; their setters neither validate nor call
     * Calculo.
     */
    @ORMField(FieldName = "rtc_base", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> RTCBase = new TrackableField(0.0f);

    @ORMField(FieldName = "cbs_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> CBSValor = new TrackableField(0.0f);

    @ORMField(FieldName = "ibs_uf_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IBSUFValor = new TrackableField(0.0f);

    @ORMField(FieldName = "ibs_mun_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> IBSMunValor = new TrackableField(0.0f);

    @ORMField(FieldName = "isel_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ISelValor = new TrackableField(0.0f);

    /**
     * Integration code, limited to 80 characters and flagged CodigoIntegracao for the ORM.
     */
    @ORMField(FieldName = "codigo_integracao", CodigoIntegracao = true, Tamanho = 80, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> Codigo_Integracao = new TrackableField((String) null);

    /**
     * Free-text note, up to 300 characters, defaulting to "".
     */
    @ORMField(FieldName = "observacao", Tamanho = 300, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    protected TrackableField<String> Observacao = new TrackableField("");
    /**
     * SetDefault switches this to PEDDESC_FLEX when the flex system is enabled.
     */
    @ORMField(FieldName = "tipo_desconto", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<PedDescontoTipo> TipoDesconto = new TrackableField(PedDescontoTipo.PEDDESC_NORMAL);
    /**
     * Stored flex value; only its getter and setter use it in this class.
     */
    @ORMField(FieldName = "valor_flex", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ValorFlex = new TrackableField(0.0f);

    /**
     * Seller lookup persisted as its id; getVendedorInteger turns id 0 into null.
     */
    @ORMField(FieldName = "fk_vendedor", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Vendedor = new TrackableField(new CadastroLoockup());

    /**
     * Defaults to AcimaXDescontoY and is persisted through its enum ordinal mapping.
     */
    @ORMField(FieldName = "desc_auto_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    protected TrackableField<PedidoDescontoTipo> DescontoAutoTipo = new TrackableField(ParametrosTipos.PedidoDescontoTipo.AcimaXDescontoY);

    /**
     * Automatic-discount rule persisted as its id. getPedidoDescontoAutoInteger returns null for
     * id 0.
     */
    @ORMField(FieldName = "fk_desc_auto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<PedidoDesconto> PedidoDescontoAuto = new TrackableField(new PedidoDesconto());

    /**
     * Delivered-quantity confirmation. Its setter fires no fieldOnChange.
     */
    @ORMField(FieldName = "quantidade_conf_entrega", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> QuantidadeConfEntrega = new TrackableField(0.0f);
    ////Campos Virtuais/////

    protected TrackableField<Float> Estoque = new TrackableField((Float) null);

    protected TrackableField<Float> valorLiquido = new TrackableField(0.0f);
    /**
     * Notified in insertion order by afterCalculo. Null entries are skipped, and a listener added
     * twice is called twice.
     */
    private ArrayList<onCalculoAutomatico> mCalculoListenerList = new ArrayList<onCalculoAutomatico>();
    /**
     * Extra unit conversion chosen for this line. Id 0 means the product's own second-unit factors
     * are used instead.
     */
    protected TrackableField<ProdutoConversao> PedidoItemConversao = new TrackableField(new ProdutoConversao());
    /**
     * Quantity expressed in the second unit. setProdutoConversao keeps it in sync with Quantidade.
     */
    protected TrackableField<Float> Quantidade2 = new TrackableField(0.0f);
    /**
     * Unit price in the second unit, equal to UnitValor times the conversion factor after
     * setProdutoConversao.
     */
    protected TrackableField<Float> ValorUnit2 = new TrackableField(0.0f);
    /**
     * Sale price copied from the product on load. It is the base for the flex percentages.
     */
    protected TrackableField<Float> ValorReferencia = new TrackableField(0.0f);
    protected TrackableField<Float> ValorTotalFlex = new TrackableField(0.0f);
    /**
     * Quantity times ValorReferencia. Recomputed by setQuantidade, setUnitValor under flex, and
     * setValorReferencia.
     */
    protected TrackableField<Float> ValorTotalReferencia = new TrackableField(0.0f);
    /**
     * Percentage by which the gross total falls below ValorTotalReferencia; set to 0 when gross is
     * at or above it.
     */
    protected TrackableField<Float> PercentualDescontoFlex = new TrackableField(0.0f);
    /**
     * Percentage by which the gross total rises above ValorTotalReferencia; set to 0 when gross is
     * at or below it.
     */
    protected TrackableField<Float> PercentualAcrescimoFlex = new TrackableField(0.0f);
    /**
     * When false, setQuantidade reports the new quantity but restores mOldQuantidade and skips
     * Calculo.
     */
    private boolean mTrocarQuantidade = true;
    /**
     * Quantity held before setQuantidade. It is compared afterwards to decide whether the customer
     * discount is re-applied.
     */
    private float mOldQuantidade = 0.0f;
    /**
     * Callback fired after each successful product lookup, once price, quantity and price table
     * are already filled.
     */
    protected onNewProduto OnNewProduto = null;
    /**
     * Guard against re-entry. Calculo calls percentage setters that call Calculo again, and this
     * flag makes those nested calls return at once.
     */
    Boolean OnCalculoRunnig = false;
    /**
     * Used by the barcode and reference lookups to offer a grade dialog for a code that failed to
     * load.
     */
    protected IProdutoGradeListener mProdutoGradeDialogListener;

    /**
     * A new empty item starts with quantity 1, so a freshly loaded product has a gross total
     * without further input.
     */
    public PedidoItem() {
        Quantidade.set(1f);
    }

    /**
     * Writes straight into the tracked fields, so no validation, Calculo or fieldOnChange runs for
     * these starting values.
     */
    public PedidoItem(ProdutoLoockup produto, Float quantidadeInicial,
                      Float valorInicial, IProdutoGradeListener produtoGradeDialogListener) {
        this.Produto_2.set(produto);
        this.Quantidade.set(quantidadeInicial);
        this.UnitValor.set(valorInicial);
        this.mProdutoGradeDialogListener = produtoGradeDialogListener;
    }

    /**
     * Same as the previous constructor, but without a grade dialog listener, so failed lookups
     * skip the dialog branch.
     */
    public PedidoItem(ProdutoLoockup produto, Float quantidadeInicial,
                      Float valorInicial) {
        this.Produto_2.set(produto);
        this.Quantidade.set(quantidadeInicial);
        this.UnitValor.set(valorInicial);
    }

    /**
     * Attaching an order applies its customer discount at once. Any failure is printed and
     * swallowed, so attaching never throws.
     */
    public void setPedido(IPedidoListener pedido) {
        this.mPedidoListener = pedido;
        try {
            setDescontoCliente();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setpesquisaProduto(IProdutoPesquisaListener pesquisaProduto) {
        this.mProdutoPesquisaListener = pesquisaProduto;
    }

    /**
     * Returns "" without a product. When the selected conversion's unit sigla is empty, it falls
     * back to the product's second unit sigla.
     */
    public String getProdutoConversao() {
        if (Produto_2.get() == null) {
            return "";
        }

        if (((ProdutoConversao) PedidoItemConversao.get()).getProdutoUnidade().getSigla().equals("")) {
            return Produto_2.get().getProdutoUnidade2().getSigla();
        } else {
            return ((ProdutoConversao) PedidoItemConversao.get()).getProdutoUnidade().getSigla();

        }
    }

    /**
     * After the base defaults, flex mode forces the flex discount type. The conversion is reloaded
     * with id 0, and a load failure is only printed.
     */
    @Override
    public void SetDefault() {
        super.SetDefault();
        if (Parametros.getInstace().getUtilizaSistemaFlex()) {
            this.setTipoDesconto(PedDescontoTipo.PEDDESC_FLEX);
        }
        try {
            PedidoItemConversao.get().LoadDB(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Float getQuantidade2() {
        return Quantidade2.get();
    }

    /**
     * Recomputes Quantidade and UnitValor from the second-unit values by calling
     * setProdutoConversao with isUnidade2Fator true. Calculo and fieldOnChange do not run here.
     */
    public void setQuantidade2(Float quantidade2) throws Exception {
        Quantidade2.get().equals(quantidade2);
        Quantidade2.set(quantidade2);
        setProdutoConversao(PedidoItemConversao.get().getId(), true);
    }

    public PedDescontoTipo getTipoDesconto() {
        return TipoDesconto.get();
    }

    public void setTipoDesconto(PedDescontoTipo tipo) {
        TipoDesconto.set(tipo);
        fieldOnChange("tipo_desconto", TipoDesconto.get());
    }

    public Integer getTipoDescontoInteger() {
        return TipoDesconto.get().ordinal();
    }

    /**
     * Maps a stored ordinal back to the enum. An index outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTipoDescontoInteger(Integer tipo) {
        TipoDesconto.set(PedDescontoTipo.values()[tipo]);
        fieldOnChange("tipo_desconto", TipoDesconto.get());
    }

    /**
     * Like setQuantidade2: UnitValor and Quantidade are derived back from the second-unit values
     * without running Calculo.
     */
    public void setValorUnit2(Float valor2) throws Exception {
        ValorUnit2.set(valor2);
        setProdutoConversao(PedidoItemConversao.get().getId(), true);

    }

    public Float getValorUnit2() {
        return ValorUnit2.get();
    }

    public onNewProduto getOnNewProduto() {
        return OnNewProduto;
    }

    public void setOnNewProduto(onNewProduto onNewProduto) {
        OnNewProduto = onNewProduto;
    }

    /**
     * Kept as a wrapper; it adds one more listener instead of replacing earlier ones.
     */
    @Deprecated
    public void setOnCalculo(onCalculoAutomatico onCalculo) {
        addOnCalculoListener(onCalculo);
    }

    public void addOnCalculoListener(onCalculoAutomatico onCalculo) {
        mCalculoListenerList.add(onCalculo);
    }

    /**
     * Runs only in BROWSING and outside another Calculo. It re-applies each stored percentage so
     * the values follow a new gross total: with 10% discount, changing quantity 2 to 4 at unit 10
     * moves DescontoValor from 2 to 4. Surcharge and discount are set before IPI and commission
     * because those bases include them. A positive discount percentage passes ValidaDesconto here,
     * so a price or quantity change can throw.
     */
    protected void Calculo() throws Exception {
        if (OnCalculoRunnig || getState() != BaseCadastroState.BROWSING)
            return;
        try {
            OnCalculoRunnig = true;
            this.setAcrescimoPercentual(this.getAcrescimoPercentual());
            this.setDescontoPercentual(this.getDescontoPercentual());
            this.setIPIPercentual(this.getIPIPercentual());
            this.setComissaoPercentual(this.getComissaoPercentual());
            afterCalculo();
        } finally {
            OnCalculoRunnig = false;
        }
    }

    /**
     * Passes the item itself to each listener, after all percentages have been re-applied.
     */
    public void afterCalculo() {
        for (int i = 0; i < mCalculoListenerList.size(); i++) {
            if (mCalculoListenerList.get(i) != null) {
                mCalculoListenerList.get(i).onCalculo(this);
            }
        }
    }


    public Integer getId() {
        return Id.get();
    }

    /**
     * Reports the new key through fieldOnChange, unlike setFk_pedidoInteger.
     */
    public void setId(Integer id) {
        Id.set(id);
        fieldOnChange("_id", Id.get());
    }

    public void setProdutoGradeDialogListener(IProdutoGradeListener produtoGradeDialogListener) {
        mProdutoGradeDialogListener = produtoGradeDialogListener;
    }

    public Integer getFk_pedidoInteger() {
        return Fk_pedido.get();
    }

    public void setFk_pedidoInteger(Integer pedido) {
        Fk_pedido.set(pedido);
    }

    /**
     * Null instead of the empty lookup when no product is loaded (id 0).
     */
    public ProdutoLoockup getProduto() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        return Produto_2.get();
    }

    public Integer getProdutoInteger() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        return Produto_2.get().getId();
    }

    /**
     * The stock prefix, as "[ESTOQUE:qty] - ", appears only while Estoque is non-null. Every
     * product load clears it with setEstoque(null), so stock from an earlier product never shows.
     * Conversion text from getConversaoInfo is appended in both cases.
     */
    public String getProdutoDescricao() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        if (this.getEstoque() != null) {
            return ("[" + ApplicationContext.get().getString(R.string.Estoque).toUpperCase() + ":" + Formatadores.getInstance().formataMoeda(this.getEstoque(), Parametros.getInstace().getCasasDecimaisQuantidadeMask()) + "] - ") +
                    Produto_2.get().getDescricao() + getConversaoInfo();
        } else {
            return Produto_2.get().getDescricao() + getConversaoInfo();
        }
    }

    public String getProdutoReferencia() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        return Produto_2.get().getReferencia();
    }

    /**
     * Builds a hint like " (UN op factor = CX R$ : price)". The price is fatorConversao times the
     * unit price, so unit 2.5 with fatorConversao 12 shows 30 formatted as money. Typing modes 0
     * and 1 produce the same text; any other mode returns "".
     */
    public String getConversaoInfo() {
        String conversaoInfo = "";
        switch (Parametros.getInstace().getVendaModeloDigitacao().ordinal()) {
            case 0:
                Float fator;
                Float fatorConversao;
                TipoFatorConversao tipoFator;
                String simbolo;

                // A selected extra conversion takes priority; otherwise the product's own
                // second-unit factors are shown.
                if (!PedidoItemConversao.get().getId().equals(0)) {
                    fator = PedidoItemConversao.get().getFator();
                    fatorConversao = PedidoItemConversao.get().getFatorConversao();
                    tipoFator = PedidoItemConversao.get().getOperacao();
                    simbolo = (PedidoItemConversao.get().getProdutoUnidade().getSigla());
                } else {
                    if (Quantidade.get() > 0 && !PedidoItemConversao.get().getId().equals(0)) {
                        switch (PedidoItemConversao.get().getOperacao()) {
                            case MULTIPLICACAO:
                                Quantidade2.set(Quantidade.get() * PedidoItemConversao.get().getFator());
                                break;
                            case DIVISAO:
                                Quantidade2.set(Quantidade.get() / PedidoItemConversao.get().getFator());
                                break;
                        }
                    }
                    fator = Produto_2.get().getFatorConvesaoSemCalculo();
                    fatorConversao = Produto_2.get().getFatorConversao();
                    tipoFator = Produto_2.get().getFatorConversaoTipo();
                    simbolo = (Produto_2.get().getProdutoUnidade2Sigla());
                }

                // Products without a second unit get a single space instead of the bracketed text.
                if ((Produto_2.get().getProdutoUnidade2Sigla() != null)) {
                    conversaoInfo = (" (" +
                            Produto_2.get().getProdutoUnidadeSigla() + " " +
                            tipoFator.toString() + " " + fator + " = " + (simbolo) + " R$ : " +
                            Formatadores.getInstance().formataMoeda(fatorConversao * this.getUnitValor()) + "  )");
                } else {
                    conversaoInfo = " ";
                }
                break;
            // Same construction as mode 0, repeated for mode 1.
            case 1:

                Float fator2;
                Float fatorConversao2;
                TipoFatorConversao tipoFator2;
                String simbolo2;

                if (!PedidoItemConversao.get().getId().equals(0)) {
                    fator2 = PedidoItemConversao.get().getFator();
                    fatorConversao2 = PedidoItemConversao.get().getFatorConversao();
                    tipoFator2 = PedidoItemConversao.get().getOperacao();
                    simbolo2 = (PedidoItemConversao.get().getProdutoUnidade().getSigla());
                } else {
                    if (Quantidade.get() > 0 && !PedidoItemConversao.get().getId().equals(0)) {
                        switch (PedidoItemConversao.get().getOperacao()) {
                            case MULTIPLICACAO:
                                Quantidade2.set(Quantidade.get() * PedidoItemConversao.get().getFator());
                                break;
                            case DIVISAO:
                                Quantidade2.set(Quantidade.get() / PedidoItemConversao.get().getFator());
                                break;
                        }
                    }
                    fator2 = Produto_2.get().getFatorConvesaoSemCalculo();
                    fatorConversao2 = Produto_2.get().getFatorConversao();
                    tipoFator2 = Produto_2.get().getFatorConversaoTipo();
                    simbolo2 = (Produto_2.get().getProdutoUnidade2Sigla());
                }
                if ((Produto_2.get().getProdutoUnidade2Sigla() != null)) {
                    conversaoInfo = (" (" +
                            Produto_2.get().getProdutoUnidadeSigla() + " " +
                            tipoFator2.toString() + " " + fator2 + " = " + (simbolo2) + " R$ : " +
                            Formatadores.getInstance().formataMoeda(fatorConversao2 * this.getUnitValor()) + "  )");
                } else {
                    conversaoInfo = " ";
                }
                break;
        }
        return conversaoInfo;
    }

    public String getProdutoCodigoBarra() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        return Produto_2.get().getCodigoBarra();
    }

    public String getProdutoCodigoReferencia() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        return Produto_2.get().getReferencia();
    }

    public String getProdutoUnidade() {
        return Produto_2.get().getProdutoUnidadeSigla();
    }

    /**
     * Acts only in BROWSING and does nothing when the same product is already loaded. It loads the
     * product and then copies the sale price into both the unit and reference price. It snaps the
     * quantity to boxes when half boxes are not allowed, sets the barcode id and default price
     * table, clears stock and fires NovoProduto. On failure it reports the current product fields
     * before rethrowing, so bound views show what actually stayed loaded.
     */
    public void setProdutoInteger(Integer produto) throws Exception {
        if (getState() == BaseCadastroState.BROWSING) {
            try {
                if (getProdutoInteger() != null && getProdutoInteger().equals(produto)) {
                    return;
                }
                carregarProduto(produto,
                        null,
                        null,
                        TabelaPreco.get().getId(),
                        null,
                        getState());
                if (Produto_2.get().getValorVenda() != null) {
                    setUnitValor(Produto_2.get().getValorVenda());
                    setValorReferencia(Produto_2.get().getValorVenda());
                }
                // Quantity becomes floor(1 / factor) * factor, falling back to the factor itself
                // when that is 0. Factor 0.25 gives 4 * 0.25 = 1; factor 0.3 gives 3 * 0.3 = 0.9;
                // factor 12 gives 0, then 12.
                if (Parametros.getInstace().getPermiteMeiaCaixa() == PermiteMeiaCaixaTipo.NAO) {
                    if (Produto_2.get().getProdutoUnidade2() != null) {
                        if (Produto_2.get().getFatorConversao() != 0) {
                            Float quantidade = (float) Math.floor(1 / Produto_2.get().getFatorConversao()) *
                                    Produto_2.get().getFatorConversao();
                            if (quantidade == 0) {
                                quantidade = Produto_2.get().getFatorConversao();
                            }
                            setQuantidade(quantidade);
                        }
                    }

                }
                // getFk_codigo_barraInteger reads this same Produto_2 barcode id, so the call
                // returns at once unless that id is null.
                this.setFk_codigo_barraInteger(Produto_2.get().getCodigoBarraID());
                if (this.getTabelaPrecoInteger() == null) {
                    this.setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
                }
                // Cleared so the description does not show stock belonging to the previous
                // product.
                this.setEstoque(null);
                if (OnNewProduto != null) {
                    OnNewProduto.NovoProduto(this);
                }
            } catch (Exception e) {
                if (getState() != BaseCadastroState.LOADING) {
                    fieldOnChange("fk_produto", Produto_2.get().getId());
                    fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
                    throw e;
                }
            }
            // Reached only after a successful load, so both foreign keys are reported with the new
            // product.
            fieldOnChange("fk_produto", Produto_2.get().getId());
            fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
        }
    }

    /**
     * Loads by id into Produto_2 using the current price table and state. When the load reports
     * false, it throws produto_nao_encontrado with the configured code label and the id.
     */
    public void carregarProduto(Integer produtoId, String codigoBarra, String referencia, Integer tabelaPrecoId, Integer produtoBarraId, BaseCadastroState state) throws Exception {
        if (!Produto_2.get().CarregarProduto(produtoId,
                null,
                null,
                TabelaPreco.get().getId(),
                null,
                getState())) {

            throw new ExceptionRes(R.string.produto_nao_encontrado, "\n" + this.getTextoTipoDigitacao() + " : " + produtoId);
        }
    }

    /**
     * Acts only in BROWSING when the code differs, ignoring case, from the current barcode, or
     * when no barcode is loaded and the code is not blank. Otherwise it returns without firing
     * fieldOnChange. On success it applies price, box rounding, scale weight, barcode id and
     * default price table, clears stock and fires NovoProduto.
     */
    public void setProdutoCodigoBarra(String codigo, Boolean pesquisar) throws Exception {
        try {
            if (getState() == BaseCadastroState.BROWSING
                    && ((getProdutoCodigoBarra() != null && (!getProdutoCodigoBarra().equalsIgnoreCase(codigo)))
                    || ((getProdutoCodigoBarra() == null) && !(codigo.trim().equalsIgnoreCase(""))))) {
                if (!Produto_2.get().CarregarProduto(null,
                        codigo,
                        null,
                        TabelaPreco.get().getId(),
                        null,
                        getState())) {
                    // The camera flow sets mCarregaProdutoBarCodeCamera, so its message names the
                    // code "CodBarras" whatever input type is configured.
                    String textoDigitacao = this.mCarregaProdutoBarCodeCamera ? "CodBarras" : this.getTextoTipoDigitacao();
                    throw new ExceptionRes(R.string.produto_nao_encontrado, "\n" + textoDigitacao + " : " + codigo);
                }

                if (Produto_2.get().getValorVenda() != null) {
                    setUnitValor(Produto_2.get().getValorVenda());
                    setValorReferencia(Produto_2.get().getValorVenda());
                }
                if (Parametros.getInstace().getPermiteMeiaCaixa() == PermiteMeiaCaixaTipo.NAO) {
                    if (Produto_2.get().getProdutoUnidade2() != null) {
                        if (Produto_2.get().getFatorConversao() != 0) {
                            Float quantidade = (float) Math.floor(1 / Produto_2.get().getFatorConversao()) *
                                    Produto_2.get().getFatorConversao();
                            if (quantidade == 0) {
                                quantidade = Produto_2.get().getFatorConversao();
                            }
                            setQuantidade(quantidade);
                        }
                    }

                }
                // A scale weight read with the barcode replaces the quantity, and it wins over the
                // box rounding applied just above.
                if (Produto_2.get().getPesoBalanca() != null) {
                    setQuantidade(Produto_2.get().getPesoBalanca());
                }
                this.setFk_codigo_barraInteger(Produto_2.get().getCodigoBarraID());
                if (this.getTabelaPrecoInteger() == null) {
                    this.setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
                }
                this.setEstoque(null);
                if (OnNewProduto != null) {
                    OnNewProduto.NovoProduto(this);
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // With a grade listener and pesquisar, a grade dialog is tried first. If it reports
            // true, or the state is LOADING, the error is swallowed. Otherwise the fields are
            // reported, ProdutoMateriaPrimaException is rethrown, and a code with at least four
            // letters opens the product search instead of throwing.
            if (mProdutoGradeDialogListener != null && pesquisar) {
                if (getState() != BaseCadastroState.LOADING
                        && mProdutoGradeDialogListener != null && !mProdutoGradeDialogListener.showDialogProdutoGrade(codigo)) {
                    fieldOnChange("fk_produto", Produto_2.get().getId());
                    fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());

                    if (e instanceof ProdutoMateriaPrimaException) {
                        throw e;
                    }
                    if (mProdutoPesquisaListener != null && pesquisar) {
                        if (FuncoesUteis.SomenteLetras(codigo).length() >= 4) {

                            mProdutoPesquisaListener.pesquisarProduto();
                        } else {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
            } else if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_produto", Produto_2.get().getId());
                fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());

                if (e instanceof ProdutoMateriaPrimaException) {
                    throw e;
                }
                if (mProdutoPesquisaListener != null && pesquisar) {
                    if (FuncoesUteis.SomenteLetras(codigo).length() >= 4) {

                        mProdutoPesquisaListener.pesquisarProduto();
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        }

        // Also reached after a swallowed error, so listeners see whichever product remained
        // loaded.
        fieldOnChange("fk_produto", Produto_2.get().getId());
        fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
    }

    /**
     * Label used in not-found messages for the configured code type; types not listed give "".
     */
    private String getTextoTipoDigitacao() {
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                return "C\u00f3digo de barras";
            case REFERENCIA:
                return "Ref.";
            case ID:
                return "ID";
            case CODIGO_BARRA_REFERENCIA:
                return "Cod. Barras / Ref.";
            case REFERENCIA_CODIGO_BARRA:
                return "Ref. / Cod. Barras";
        }
        return "";
    }

    /**
     * Mirrors setProdutoCodigoBarra but matches on reference and does not apply a scale weight.
     * Its failure branches do not report fk_produto before rethrowing; only the trailing calls
     * report it, after success or a swallowed error.
     */
    public void setProdutoCodigoReferencia(String codigo, Boolean pesquisar) throws Exception {
        try {
            if (getState() == BaseCadastroState.BROWSING &&
                    ((getProdutoCodigoReferencia() != null && !getProdutoCodigoReferencia().equalsIgnoreCase(codigo)) ||
                            ((getProdutoCodigoReferencia() == null) && !(codigo.trim().equalsIgnoreCase(""))))) {
                if (!Produto_2.get().CarregarProduto(null,
                        null,
                        codigo,
                        TabelaPreco.get().getId(),
                        null,
                        getState())) {

                    throw new ExceptionRes(R.string.produto_nao_encontrado, "\n" + this.getTextoTipoDigitacao() + " : " + codigo);
                }
                if (Produto_2.get().getValorVenda() != null) {
                    setUnitValor(Produto_2.get().getValorVenda());
                    setValorReferencia(Produto_2.get().getValorVenda());
                }
                if (Parametros.getInstace().getPermiteMeiaCaixa() == PermiteMeiaCaixaTipo.NAO) {
                    if (Produto_2.get().getProdutoUnidade2() != null) {
                        if (Produto_2.get().getFatorConversao() != 0) {
                            Float quantidade = (float) Math.floor(1 / Produto_2.get().getFatorConversao()) *
                                    Produto_2.get().getFatorConversao();
                            if (quantidade == 0) {
                                quantidade = Produto_2.get().getFatorConversao();
                            }
                            setQuantidade(quantidade);
                        }
                    }

                }
                this.setFk_codigo_barraInteger(Produto_2.get().getCodigoBarraID());
                if (this.getTabelaPrecoInteger() == null) {
                    this.setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
                }
                this.setEstoque(null);
                if (OnNewProduto != null) {
                    OnNewProduto.NovoProduto(this);
                }
            } else {
                return;
            }
        } catch (Exception e) {
            if (mProdutoGradeDialogListener != null && pesquisar) {
                if (getState() != BaseCadastroState.LOADING
                        && mProdutoGradeDialogListener != null && !mProdutoGradeDialogListener.showDialogProdutoGrade(codigo)) {

                    if (e instanceof ProdutoMateriaPrimaException) {
                        throw e;
                    }
                    if (mProdutoPesquisaListener != null && pesquisar) {
                        if (FuncoesUteis.SomenteLetras(codigo).length() >= 4) {

                            mProdutoPesquisaListener.pesquisarProduto();
                        } else {
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                }
            } else if (getState() != BaseCadastroState.LOADING) {

                if (e instanceof ProdutoMateriaPrimaException) {
                    throw e;
                }
                if (mProdutoPesquisaListener != null && pesquisar) {
                    if (FuncoesUteis.SomenteLetras(codigo).length() >= 4) {

                        mProdutoPesquisaListener.pesquisarProduto();
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        }
        fieldOnChange("fk_produto", Produto_2.get().getId());
        fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
    }

    /**
     * Product id as text, or null when none is loaded.
     */
    public String getProdutoString() {
        if (Produto_2.get().getId() == 0) {
            return null;
        }
        return Produto_2.get().getId().toString();
    }

    /**
     * A blank string changes nothing. Parse errors from Integer.valueOf and lookup errors are
     * reported and rethrown unless the state is LOADING.
     */
    public void setProdutoString(String produto) throws Exception {
        try {
            if (!produto.equals("")) {
                this.setProdutoInteger(Integer.valueOf(produto));
            }

        } catch (Exception e) {

            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_produto", Produto_2.get().getId());
                fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
                throw e;
            }
        }

    }

    /**
     * Empty input returns false without a lookup. The camera flag is reset in finally even when
     * the lookup throws. The result is true when a product with a non-zero id is loaded
     * afterwards.
     */
    public boolean setCarregarProdutoByBarCode(String produto) throws Exception {
        if (produto.equals("")) {
            return false;
        }
        try {
            mCarregaProdutoBarCodeCamera = true;
            setProdutoCodigoBarra(produto, true);
        } finally {
            mCarregaProdutoBarCodeCamera = false;
        }
        return getProdutoInteger() != null && getProdutoInteger() != 0;
    }

    /**
     * Dispatches on the configured code type. An id that does not parse raises
     * valor_maior_permitido_campos_id. The result is true whenever some product is loaded
     * afterwards, which can be the one already present when the lookup returned early or its error
     * was swallowed.
     */
    public boolean setCarregarProdutoByType(String produto) throws Exception {
        if (produto == null || produto.equals("")) {
            return false;
        }
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                this.setProdutoCodigoBarra(produto, true);
                break;
            case REFERENCIA:
                this.setProdutoCodigoReferencia(produto, true);
                break;
            case ID:
                Integer CodProduto = 0;

                try {
                    CodProduto = Integer.valueOf(produto);
                } catch (Exception e) {
                    throw new ExceptionRes(R.string.valor_maior_permitido_campos_id);
                }
                this.setProdutoInteger(CodProduto);
                break;
            case CODIGO_BARRA_REFERENCIA:
                this.setProdutoCodigoBarraReferencia(produto);
                break;
            case REFERENCIA_CODIGO_BARRA:
                this.setProdutoReferenciaCodigoBarra(produto);
                break;
            default:
        }
        return getProdutoInteger() != null && getProdutoInteger() != 0;
    }

    /**
     * Returns the field matching the configured type. The combined modes show the code type they
     * try first.
     */
    public String getCarregarProdutoByType() {
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                return getProdutoCodigoBarra();
            case REFERENCIA:
                return getProdutoCodigoReferencia();
            case ID:
                return getProdutoString();
            case CODIGO_BARRA_REFERENCIA:
                return getProdutoCodigoBarra();
            case REFERENCIA_CODIGO_BARRA:
                return getProdutoCodigoReferencia();
            default:
                return null;
        }
    }

    /**
     * Tries the reference with pesquisar false, so a miss skips the dialog and search and simply
     * throws. Any exception then falls back to a barcode lookup with search enabled, so "ABC123"
     * that is no reference is tried as a barcode.
     */
    public void setProdutoReferenciaCodigoBarra(String cod) throws Exception {
        try {
            setProdutoCodigoReferencia(cod, false);

        } catch (Exception e) {
            setProdutoCodigoBarra(cod, true);
        }

    }

    /**
     * Barcode first without search, then reference with search enabled when the barcode lookup
     * throws.
     */
    public void setProdutoCodigoBarraReferencia(String cod) throws Exception {

        try {
            setProdutoCodigoBarra(cod, false);
        } catch (Exception e) {
            setProdutoCodigoReferencia(cod, true);

        }
    }

    /**
     * Taken from the loaded product, so it changes whenever Produto_2 is reloaded.
     */
    public Integer getFk_codigo_barraInteger() {
        return Produto_2.get().getCodigoBarraID();
    }

    /**
     * Loads the product through a barcode record id and returns early when that id is already
     * loaded. Price and default table are applied only in BROWSING, so loading a saved item keeps
     * its stored price. Failures are reported and rethrown unless the state is LOADING.
     */
    public void setFk_codigo_barraInteger(Integer codigo_barra) throws Exception {
        if (this.getFk_codigo_barraInteger() != null && this.getFk_codigo_barraInteger().equals(codigo_barra)) {
            return;
        }
        try {
            if (!Produto_2.get().CarregarProduto(null,
                    null,
                    null,
                    TabelaPreco.get().getId(),
                    codigo_barra,
                    getState())) {

                throw new ExceptionRes(R.string.produto_nao_encontrado);
            }
            if (getState() == BaseCadastroState.BROWSING) {
                if (Produto_2.get().getValorVenda() != null) {

                    setUnitValor(Produto_2.get().getValorVenda());
                    setValorReferencia(Produto_2.get().getValorVenda());
                }
                this.setFk_codigo_barraInteger(Produto_2.get().getCodigoBarraID());
                if (this.getTabelaPrecoInteger() == null) {
                    this.setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
                }
            }
        } catch (Exception e) {
            if (getState() != BaseCadastroState.LOADING) {
                fieldOnChange("fk_produto", Produto_2.get().getId());
                fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
                throw e;
            }
        }
        fieldOnChange("fk_produto", Produto_2.get().getId());
        fieldOnChange("fk_codigo_barra", Produto_2.get().getCodigoBarraID());
    }

    public TabelaPreco getTabelaPreco() {
        return TabelaPreco.get();
    }

    /**
     * Null instead of 0 when no table is loaded; the product loaders rely on this to apply the
     * default table.
     */
    public Integer getTabelaPrecoInteger() {
        if (TabelaPreco.get().getId() == 0) {
            return null;
        }
        return TabelaPreco.get().getId();
    }

    /**
     * Load errors are swallowed, and fieldOnChange reports whatever id TabelaPreco holds
     * afterwards.
     */
    public void setTabelaPrecoInteger(Integer tabelaPreco) {
        try {
            TabelaPreco.get().LoadDB(tabelaPreco);
        } catch (Exception e) {
        }
        fieldOnChange("fk_tabela_preco", TabelaPreco.get().getId());
    }

    public String getTabelaPrecoDescricao() {
        if (TabelaPreco.get().getId() == 0) {
            return null;
        }
        return TabelaPreco.get().getDescricao();
    }

    public Integer getSequencia() {
        return Sequencia.get();
    }

    public void setSequencia(Integer sequencia) {
        this.Sequencia.set(sequencia);
        fieldOnChange("sequencia", Sequencia.get());
    }

    public Float getQuantidadeConfEntrega() {
        return QuantidadeConfEntrega.get();
    }

    public void setQuantidadeConfEntrega(Float quantidadeConfEntrega) {
        QuantidadeConfEntrega.set(quantidadeConfEntrega);
    }

    public Float getQuantidade() {
        return Quantidade.get();
    }

    /**
     * Negative quantities are rejected in BROWSING. The old value is kept so that Calculo runs or
     * the change is reverted, and then the second-unit values are refreshed. The reference total
     * uses the requested quantity even after a revert. The customer discount is re-applied only
     * when the stored quantity actually changed; float compared with Float unboxes, so 2.0 against
     * 2.0 counts as unchanged.
     */
    public void setQuantidade(Float quantidade) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && quantidade < 0) {
            throw new ExceptionRes(R.string.quantidade_menor_0);
        }
        Quantidade.get().equals(quantidade);
        mOldQuantidade = Quantidade.get();
        Quantidade.set(quantidade);
        fieldOnChange("quantidade", Quantidade.get());
        if (isTrocarQuantidade()) {
            Calculo();
        } else {
            Quantidade.set(mOldQuantidade);
        }
        setProdutoConversao(PedidoItemConversao.get().getId());
        setValorTotalReferencia(quantidade * this.getValorReferencia());

        if (mOldQuantidade != Quantidade.get()) {
            setDescontoCliente();
        }
    }

    /**
     * Needs an attached order, a positive customer discount and the order in BROWSING.
     * ClienteSempre always overwrites the line discount, while ClienteQuandoZero writes it only
     * when the line has none yet. Unit 20, quantity 3 and 5% give 20 * 5 * 3 / 100 = 3. The write
     * goes through setDescontoValor, so the percentage and Calculo follow.
     */
    private void setDescontoCliente() throws Exception {
        VendaDescontoTipo tipo = Parametros.getInstace().getTipoVendaDesconto();
        if (mPedidoListener != null)
            if (mPedidoListener.ongetPedido() != null) {
                Float descontoItem = mPedidoListener.ongetPedido().getCadastro().getPedido_desconto();
                if (descontoItem != null && descontoItem > 0
                        && (mPedidoListener.ongetPedido().getState() == BaseCadastroState.BROWSING)) {
                    if (tipo == VendaDescontoTipo.ClienteSempre
                            || (tipo == VendaDescontoTipo.ClienteQuandoZero
                            && this.getDescontoValor() == 0f)) {
                        this.setDescontoValor((this.getUnitValor() * descontoItem * this
                                .getQuantidade()) / 100);
                    }
                }
            }
    }

    public Float getUnitValor() {
        return UnitValor.get();
    }

    /**
     * Negative prices are rejected in BROWSING, and the change is reverted when mTrocarValor is
     * false. Under flex, the gross total is compared with quantity times reference price.
     * Reference total 100 with gross 90 gives 10% flex discount; gross 110 gives 10% flex
     * surcharge. Float division makes a zero reference total yield infinity rather than throw.
     */
    public void setUnitValor(Float valor) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && valor < 0.0f) {
            throw new ExceptionRes(R.string.valor_menor_0);
        }

        mOldValorUnit = UnitValor.get();
        UnitValor.set(valor);
        fieldOnChange("valor_unitario", UnitValor.get());
        if (isTrocarValor()) {
            Calculo();
        } else {
            UnitValor.set(mOldValorUnit);
        }
        setProdutoConversao(PedidoItemConversao.get().getId());

        if (Parametros.getInstace().getUtilizaSistemaFlex()) {

            this.setValorTotalReferencia(this.getQuantidade() * this.getValorReferencia());

            // The middle branch uses Float.equals, so only an exactly equal gross clears both flex
            // percentages.
            if (this.getTotalUnitBruto() < this.getValorTotalReferencia()) {

                setPercentualDescontoFlex(100 - (this.getTotalUnitBruto() * 100) / this.getValorTotalReferencia());
                setPercentualAcrescimoFlex(0f);
            } else if (this.getTotalUnitBruto().equals(this.getValorTotalReferencia())) {

                setPercentualDescontoFlex(0f);
                setPercentualAcrescimoFlex(0f);
            } else if (this.getTotalUnitBruto() > this.getValorTotalReferencia()) {

                setPercentualDescontoFlex(0f);
                setPercentualAcrescimoFlex((((this.getTotalUnitBruto() * 100)) / this.getValorTotalReferencia()) - 100);
            }
        }
    }

    private boolean isTrocarValor() {
        return mTrocarValor;
    }

    public boolean getIsKit() {
        return mIsKit;
    }

    public void setIsKit(boolean isKit) {
        this.mIsKit = isKit;
    }

    public void setTrocarValor(boolean trocarValor) {
        mTrocarValor = trocarValor;

    }

    /**
     * Full line total: gross plus surcharge, freight, IPI, insurance, ST and FCP-ST, minus
     * discount. For example, 2 × 10 = 20, plus 1 surcharge, 2 freight and 1 IPI, minus 3 discount,
     * gives 21.
     */
    public Float getValorUnitarioLiquido() {
        Float somaCustos = this.getQuantidade() * this.getUnitValor();
        Float somaCustos2 = this.getAcrescimoValor() + this.getFreteValor()
                + this.getIPIValor() + this.getSeguroValor()
                + this.getSTValor() + this.getFCPSTValor();
        Float desconto = this.getDescontoValor();
        return somaCustos + somaCustos2 - (desconto);
    }

    public Float getTotalUnitBruto() {
        return this.getUnitValor() * this.getQuantidade();
    }

    /**
     * Derives the unit price from a wanted gross total, so 45 over quantity 3 sets unit 15. Flex
     * percentages are then recomputed even when flex is off. Every exception, including price
     * validation, is printed and not passed on.
     */
    public void setTotalUnitBruto(Float valor) {
        try {
            this.setUnitValor(valor / this.getQuantidade());
            if (this.getTotalUnitBruto() < this.getValorTotalReferencia()) {

                setPercentualDescontoFlex(100 - (this.getTotalUnitBruto() * 100) / this.getValorTotalReferencia());
                setPercentualAcrescimoFlex(0f);
            } else if (this.getTotalUnitBruto().equals(this.getValorTotalReferencia())) {

                setPercentualDescontoFlex(0f);
                setPercentualAcrescimoFlex(0f);
            } else if (this.getTotalUnitBruto() > this.getValorTotalReferencia()) {

                setPercentualDescontoFlex(0f);
                setPercentualAcrescimoFlex((((this.getTotalUnitBruto() * 100)) / this.getValorTotalReferencia()) - 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Float getDescontoValor() {
        return DescontoValor.get();
    }

    /**
     * LOADING stores the raw value. Otherwise the value is kept only when gross is positive and is
     * silently ignored at zero gross. Gross 200 with value 20 gives 10%. Calculo then re-applies
     * that percentage through setDescontoPercentual, which runs ValidaDesconto for any positive
     * discount.
     */
    public void setDescontoValor(Float valor) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && valor < 0.0f) {
            throw new ExceptionRes(R.string.desconto_menor_0);
        }
        if (getState() == BaseCadastroState.LOADING) {
            DescontoValor.set(valor);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                DescontoValor.set(valor);
                DescontoPercentual.set((this.getDescontoValor() * 100)
                        / this.getTotalUnitBruto());
                Calculo();
            }
        }
    }

    /**
     * Gross plus surcharge minus discount only; freight, insurance and taxes are left out, unlike
     * getValorUnitarioLiquido.
     */
    public Float getTotalLiquido() {
        return getUnitValor() * getQuantidade()
                + (getAcrescimoValor() - getDescontoValor());

    }

    public Float getDescontoPercentual() {
        return DescontoPercentual.get();
    }

    /**
     * BROWSING accepts percentages from 0 up to, but not including, 100. Under flex, the
     * percentage is copied to PercentualDescontoFlex before the gross check, even when nothing
     * else changes. 10% of a gross total of 150 stores 15. ValidaDesconto runs only for a positive
     * percentage, before Calculo.
     */
    public void setDescontoPercentual(Float desconto) throws Exception {
        if (getState() == BaseCadastroState.BROWSING) {
            if (desconto < 0.0f) {
                throw new ExceptionRes(R.string.desconto_menor_0);
            } else if (desconto >= 100) {
                throw new ExceptionRes(R.string.desconto_maior_igual_100);
            }
        }

        if (Parametros.getInstace().getUtilizaSistemaFlex()) {
            this.setPercentualDescontoFlex(desconto);

        }

        // While loading, the value is taken from the current gross total, so quantity and price
        // must already be set for it to be right.
        if (getState() == BaseCadastroState.LOADING) {
            DescontoPercentual.set(desconto);
            DescontoValor.set((this.getDescontoPercentual() / 100)
                    * this.getTotalUnitBruto());
        } else {
            if (this.getTotalUnitBruto() > 0) {
                DescontoPercentual.set(desconto);
                DescontoValor.set((this.getDescontoPercentual() / 100)
                        * this.getTotalUnitBruto());
                if (desconto > 0) {
                    ValidaDesconto.validarDescontoItem(this);
                }
                Calculo();
            }
        }
    }

    public Float getAcrescimoValor() {
        return AcrescimoValor.get();
    }

    /**
     * Same pattern as setDescontoValor: raw in LOADING, ignored at zero gross, otherwise the
     * percentage is derived over gross before Calculo.
     */
    public void setAcrescimoValor(Float valor) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && valor < 0.0f) {
            throw new ExceptionRes(R.string.acrescimo_menor_0);
        }

        if (getState() == BaseCadastroState.LOADING) {
            AcrescimoValor.set(valor);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                AcrescimoValor.set(valor);
                AcrescimoPercentual.set((this.getAcrescimoValor() * 100)
                        / this.getTotalUnitBruto());
                Calculo();
            }
        }
    }

    public Float getAcrescimoPercentual() {
        return AcrescimoPercentual.get();
    }

    /**
     * Surcharge percentage over the gross total: 5% of 200 stores 10. Negative values are rejected
     * in BROWSING.
     */
    public void setAcrescimoPercentual(Float acrescimo) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && acrescimo < 0.0f) {
            throw new ExceptionRes(R.string.acrescimo_menor_0);
        }

        if (getState() == BaseCadastroState.LOADING) {
            AcrescimoPercentual.set(acrescimo);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                AcrescimoPercentual.set(acrescimo);
                AcrescimoValor.set((this.getAcrescimoPercentual() / 100)
                        * this.getTotalUnitBruto());
                Calculo();
            }
        }
    }

    public Float getIPIValor() {
        return IPIValor.get();
    }

    /**
     * The IPI percentage base is gross plus surcharge, freight and insurance. Gross 100 with
     * freight 10 and IPI 11 gives 10%. There is no sign check, and a zero gross leaves the value
     * unchanged outside LOADING.
     */
    public void setIPIValor(Float valor) throws Exception {
        if (getState() == BaseCadastroState.LOADING) {
            IPIValor.set(valor);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                IPIValor.set(valor);
                IPIPercentual.set((this.getIPIValor() * 100)
                        / (this.getTotalUnitBruto()
                        + this.getAcrescimoValor() + this
                        .getFreteValor() + getSeguroValor()));
                Calculo();
            }
        }
    }

    public Float getIPIPercentual() {
        return IPIPercentual.get();
    }

    /**
     * The value is computed over the same base as setIPIValor. Calculo calls this after surcharge,
     * so the base already holds the new surcharge.
     */
    public void setIPIPercentual(Float ipi) throws Exception {
        if (getState() == BaseCadastroState.LOADING) {
            IPIPercentual.set(ipi);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                IPIPercentual.set(ipi);
                IPIValor.set((this.getIPIPercentual() / 100)
                        * (this.getTotalUnitBruto()
                        + this.getAcrescimoValor() + this
                        .getFreteValor() + this.getSeguroValor()));
                Calculo();
            }
        }
    }

    public Float getIvaPercentual() {
        return IvaPercentual.get();
    }

    public void setIvaPercentual(Float IvaPercentual) {
        this.IvaPercentual.set(IvaPercentual);
    }

    public Float getSTBase() {
        return STBase.get();
    }

    /**
     * Stores the base and runs Calculo, which only rescales percentage-driven values and notifies
     * listeners.
     */
    public void setSTBase(Float stBase) throws Exception {
        STBase.set(stBase);
        Calculo();
    }

    public Float getSTValor() {
        return STValor.get();
    }

    /**
     * The ST value enters getValorUnitarioLiquido but no IPI or commission base.
     */
    public void setSTValor(Float valorSt) throws Exception {
        this.STValor.set(valorSt);
        Calculo();
    }

    public Float getComissaoPercentual() {
        return ComissaoPercentual.get();
    }

    /**
     * Commission base is gross plus surcharge minus discount. Gross 100 with discount 10 at 5%
     * gives 4.5. Calculo applies it last, after the discount has been refreshed.
     */
    public void setComissaoPercentual(Float comissao) throws Exception {
        if (getState() == BaseCadastroState.LOADING) {
            ComissaoPercentual.set(comissao);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                ComissaoPercentual.set(comissao);
                ComissaoValor.set((this.getComissaoPercentual() / 100)
                        * (this.getTotalUnitBruto()
                        + this.getAcrescimoValor() - this
                        .getDescontoValor()));
                Calculo();
            }
        }
    }

    public Float getComissaoValor() {
        return ComissaoValor.get();
    }

    /**
     * Inverse of setComissaoPercentual over the same base. It is ignored outside LOADING while
     * gross is zero.
     */
    public void setComissaoValor(Float valorComissao) throws Exception {
        if (getState() == BaseCadastroState.LOADING) {
            this.ComissaoValor.set(valorComissao);
        } else {
            if (this.getTotalUnitBruto() > 0) {
                this.ComissaoValor.set(valorComissao);
                ComissaoPercentual.set((this.getComissaoValor() * 100)
                        / (this.getTotalUnitBruto()
                        + this.getAcrescimoValor() - this
                        .getDescontoValor()));
                Calculo();
            }
        }
    }

    public Float getIcmsPercentual() {
        return IcmsPercentual.get();
    }

    public void setIcmsPercentual(Float IcmsPercentual) {
        this.IcmsPercentual.set(IcmsPercentual);
    }

    public Float getIcmsValor() {
        return IcmsValor.get();
    }

    /**
     * Stores ICMS and runs Calculo only to rescale and notify; no ICMS figure is derived in this
     * class.
     */
    public void setIcmsValor(Float IcmsValor) throws Exception {
        this.IcmsValor.set(IcmsValor);
        Calculo();
    }

    public Float getFreteValor() {
        return FreteValor.get();
    }

    /**
     * Freight must be non-negative while BROWSING. Through Calculo it changes IPIValor because
     * freight is in the IPI base.
     */
    public void setFreteValor(Float FreteValor) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && FreteValor < 0.0f) {
            throw new ExceptionRes(R.string.frete_menor_0);
        }
        this.FreteValor.set(FreteValor);
        Calculo();
    }

    public Float getSeguroValor() {
        return SeguroValor.get();
    }

    /**
     * Insurance must be non-negative while BROWSING. It feeds the IPI base in the same way as
     * freight.
     */
    public void setSeguroValor(Float SeguroValor) throws Exception {
        if (getState() == BaseCadastroState.BROWSING && SeguroValor < 0.0f) {
            throw new ExceptionRes(R.string.seguro_menor_0);
        }
        this.SeguroValor.set(SeguroValor);
        Calculo();
    }

    public Float getFCPBase() {
        return FCPBase.get();
    }

    /**
     * Each FCP setter stores its value and runs Calculo, so registered listeners see the change.
     */
    public void setFCPBase(Float fCPBase) throws Exception {
        FCPBase.set(fCPBase);
        Calculo();
    }

    public Float getFCPAliquota() {
        return FCPAliquota.get();
    }

    public void setFCPAliquota(Float fCPAliquota) throws Exception {
        FCPAliquota.set(fCPAliquota);
        Calculo();
    }

    public Float getFCPValor() {
        return FCPValor.get();
    }

    public void setFCPValor(Float fCPValor) throws Exception {
        FCPValor.set(fCPValor);
        Calculo();
    }

    public Float getFCPSTBase() {
        return FCPSTBase.get();
    }

    public void setFCPSTBase(Float fCPSTBase) throws Exception {
        FCPSTBase.set(fCPSTBase);
        Calculo();
    }

    public Float getFCPSTAliquota() {
        return FCPSTAliquota.get();
    }

    public void setFCPSTAliquota(Float fCPSTAliquota) throws Exception {
        FCPSTAliquota.set(fCPSTAliquota);
        Calculo();
    }

    public Float getFCPSTValor() {
        return FCPSTValor.get();
    }

    public void setFCPSTValor(Float fCPSTValor) throws Exception {
        FCPSTValor.set(fCPSTValor);
        Calculo();
    }

    public Float getRTCBase() {
        return RTCBase.get();
    }

    /**
     * Stored without validation or Calculo, so listeners are not notified.
     */
    public void setRTCBase(Float RTCBase) throws Exception {
        this.RTCBase.set(RTCBase);
    }

    public Float getCBSValor() {
        return CBSValor.get();
    }

    public void setCBSValor(Float CBSValor) throws Exception {
        this.CBSValor.set(CBSValor);
    }

    public Float getIBSUFValor() {
        return IBSUFValor.get();
    }

    public void setIBSUFValor(Float IBSUFValor) throws Exception {
        this.IBSUFValor.set(IBSUFValor);
    }

    public Float getIBSMunValor() {
        return IBSMunValor.get();
    }

    public void setIBSMunValor(Float IBSMunValor) throws Exception {
        this.IBSMunValor.set(IBSMunValor);
    }

    public Float getISelValor() {
        return ISelValor.get();
    }

    public void setISelValor(Float ISelValor) throws Exception {
        this.ISelValor.set(ISelValor);
    }

    public CadastroLoockup getVendedor() {
        return Vendedor.get();
    }

    public void setVendedor(CadastroLoockup Produto) {
        this.Vendedor.set(Produto);
    }

    /**
     * The not-found ExceptionRes is caught by the surrounding empty catch, so the method returns
     * normally whether or not the seller loads.
     */
    public void setVendedorInteger(Integer produto) throws Exception {

        try {
            if (!Vendedor.get().LoadDB(produto)) {
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Null when no seller object exists or its id is 0.
     */
    public Integer getVendedorInteger() {
        if (Vendedor.get() == null) return null;
        if (Vendedor.get().getId() == 0) {
            return null;
        }
        return Vendedor.get().getId();
    }

    public Float getEstoque() {
        return Estoque.get();
    }

    public void setEstoque(Float Estoque) {
        this.Estoque.set(Estoque);
    }

    public String getCodigo_Integracao() {
        return this.Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String codigo_Integracao) {
        this.Codigo_Integracao.set(codigo_Integracao);
    }

    public boolean isTrocarQuantidade() {
        return mTrocarQuantidade;
    }

    public void setTrocarQuantidade(boolean trocarQuantidade) {
        mTrocarQuantidade = trocarQuantidade;
    }

    public String getObservacao() {
        return this.Observacao.get();
    }

    public void setObservacao(String Observacao) {
        this.Observacao.set(Observacao);
    }

    /**
     * Checks run in a fixed order, and the first failure decides the message. A product must be
     * loaded, and the quantity must lie in (0, 99999.99]. Whole boxes are required when half boxes
     * are not allowed. A positive price is required while validaProdutoPreco is true; then the
     * discount must stay below 100% and be non-negative.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();
        if (getProduto() == null) {
            throw new ExceptionRes(R.string.necessario_digitar_produto);
        }
        if (this.getQuantidade() <= 0) {
            throw new ExceptionRes(R.string.necessario_digitar_quantidade);
        } else if (this.getQuantidade() > 99999.99) {
            throw new ExceptionRes(R.string.quantidade_maior_permitido);
        }

        if (Parametros.getInstace().getPermiteMeiaCaixa() == PermiteMeiaCaixaTipo.NAO) {
            validaMeiaCaixa();
        }
        if (this.getUnitValor() <= 0 && this.validaProdutoPreco()) {
            throw new ExceptionRes(R.string.necessario_digitar_valor);
        } else if (this.getDescontoPercentual() >= 100) {
            throw new ExceptionRes(R.string.desconto_maior_igual_100);
        } else if (this.getDescontoValor() < 0) {
            throw new ExceptionRes(R.string.desconto_menor_0);
        }
    }

    /**
     * The quantity must be an exact multiple of the box factor rounded to two decimals, or of 1
     * when there is no factor. Both numbers are scaled to integers before the modulus. Factor 12
     * with quantity 30 scales by 10 to 300 % 120 = 60, which fails and suggests 24 or 36. Quantity
     * 24 gives 240 % 120 = 0 and passes.
     */
    private void validaMeiaCaixa() throws Exception {
        Double fatorCaixa = 1d;
        if (getProduto().getFatorConversao() != null && getProduto().getFatorConversao() != 0) {
            fatorCaixa = Math.round(getProduto().getFatorConversao().doubleValue() * 100) / 100d;
        }

        // Evitar arredondamento indevido   eg.: 10.2083 * 12 = 122.49999999999999
        // verificando a quantidade de casa apos a virgula necessário
        Float quantidade = this.getQuantidade();
        String stringQuantidade = Double.toString((Math.round((quantidade - Math.floor(quantidade)) * 100000) / 100000d));

        // Uses the longer decimal part of quantity and factor, each rounded to five places, so
        // both scale to whole numbers.
        int nDecimalParteQtde = Math.max((stringQuantidade.substring(stringQuantidade.indexOf(".") + 1).length()),
                (Double.toString((Math.round((fatorCaixa - Math.floor(fatorCaixa)) * 100000) / 100000d))
                        .substring(stringQuantidade.indexOf(".") + 1).length()));

        double fatorDecimal = Math.pow(10, nDecimalParteQtde);
        double qtd = Math.round(quantidade * fatorDecimal);
        double resto = (qtd % Math.round(fatorCaixa * fatorDecimal));
        String descricao = this.getProduto().getDescricao();
        if ((fatorCaixa > 0 && resto != 0)) {
            String text =
                    ApplicationContext.get().getString(R.string.erro_permite_meia_caixa_descricao,
                            descricao,
                            Double.toString(fatorCaixa),
                            Double.toString((Math.floor(quantidade / fatorCaixa) * fatorCaixa)),
                            Double.toString((Math.floor(quantidade / fatorCaixa) + 1) * fatorCaixa)
                    );

            // A plain Exception carrying the localized text, not an ExceptionRes.
            throw new Exception(text);
        }
    }

    /**
     * Lines merge only when product id and unit price match exactly through Float.equals and both
     * are unsaved (id 0 or less), unless mForcarAgrupar is set.
     */
    protected boolean agrupar(PedidoItem other) {
        return this.getProduto().getId().equals(other.getProduto().getId()) &&
                this.getUnitValor().equals(other.getUnitValor()) &&
                ((this.getId() <= 0 && other.getId() <= 0) || mForcarAgrupar);
    }

    /**
     * Defaults to the primary-to-second-unit direction, recomputing Quantidade2 and ValorUnit2
     * from Quantidade and UnitValor.
     */
    public void setProdutoConversao(Integer id) throws Exception {
        setProdutoConversao(id, false);
    }

    /**
     * Picks the factors from the selected conversion or the product, then converts in one
     * direction. When false, a factor of 12 with MULTIPLICACAO turns quantity 24 at unit 2 into
     * Quantidade2 2 and ValorUnit2 24 (fatorConversao 12). When true, Quantidade2 3 becomes
     * Quantidade 36, and ValorUnit2 24 / 12 becomes unit 2. The writes bypass validation, Calculo
     * and fieldOnChange.
     */
    public void setProdutoConversao(Integer id, Boolean isUnidade2Fator) throws Exception {
        Float fator;
        Float fatorConversao;
        TipoFatorConversao tipoFator;
        if (!id.equals(0)) {
            //Se usuario selecionou conversão adicional
            PedidoItemConversao.get().LoadDB(id);
            fator = PedidoItemConversao.get().getFator();
            fatorConversao = PedidoItemConversao.get().getFatorConversao();
            tipoFator = PedidoItemConversao.get().getOperacao();
        } else {
            // Se usuário DESELECIONOU conversão adicional (mesma unidade)
            if (Quantidade.get() > 0 && !PedidoItemConversao.get().getId().equals(0)) {
                switch (PedidoItemConversao.get().getOperacao()) {
                    case MULTIPLICACAO:
                        Quantidade2.set(Quantidade.get() / PedidoItemConversao.get().getFator());
                        break;
                    case DIVISAO:
                        Quantidade2.set(Quantidade.get() * PedidoItemConversao.get().getFator());
                        break;

                }
            }
            // Reloads the conversion with id 0, as SetDefault does, before the product's own
            // factors are read.
            PedidoItemConversao.get().LoadDB(0);

            fator = Produto_2.get().getFatorConvesaoSemCalculo();
            fatorConversao = Produto_2.get().getFatorConversao();
            tipoFator = Produto_2.get().getFatorConversaoTipo();
        }


        //converte valor ou quantidade do vendedor na conversão principal
        if (!isUnidade2Fator) {
            switch (tipoFator) {
                case MULTIPLICACAO:
                    Quantidade2.set(Quantidade.get() / fator);
                    break;
                case DIVISAO:
                    Quantidade2.set(Quantidade.get() * fator);
                    break;
            }
            // ADICIONANDO VALOR DA SEGUNDA CONVERSÃO DO PRODUTO
            ValorUnit2.set(UnitValor.get() * fatorConversao);

        } else {
            Quantidade.set(Quantidade2.get() * fatorConversao);
            switch (tipoFator) {
                case MULTIPLICACAO:
                    UnitValor.set(ValorUnit2.get() / fator);
                    break;
                case DIVISAO:
                    UnitValor.set(ValorUnit2.get() * fator);
                    break;
            }

        }
    }

    public PedidoDescontoTipo getDescontoAutoTipo() {
        return DescontoAutoTipo.get();
    }

    public void setDescontoAutoTipo(PedidoDescontoTipo tipo) {
        DescontoAutoTipo.set(tipo);
        fieldOnChange("desc_auto_tipo", DescontoAutoTipo.get());
    }

    public Integer getDescontoAutoTipoInteger() {
        return DescontoAutoTipo.get().ordinal();
    }

    /**
     * Ordinal to enum; an out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public void setDescontoAutoTipoInteger(Integer tipo) {
        DescontoAutoTipo.set(PedidoDescontoTipo.values()[tipo]);
        fieldOnChange("desc_auto_tipo", DescontoAutoTipo.get());
    }

    public PedidoDesconto getPedidoDescontoAuto() {
        return PedidoDescontoAuto.get();
    }

    public Integer getPedidoDescontoAutoInteger() {
        if (PedidoDescontoAuto.get().getId() == 0) {
            return null;
        }
        return PedidoDescontoAuto.get().getId();
    }

    /**
     * Load errors are swallowed, and the id reported is whatever the rule holds afterwards.
     */
    public void setPedidoDescontoAutoInteger(Integer pedidoDescontoId) {
        try {
            PedidoDescontoAuto.get().LoadDB(pedidoDescontoId);
        } catch (Exception e) {
        }
        fieldOnChange("fk_desc_auto", PedidoDescontoAuto.get().getId());
    }

    public String getPedidoDescontoAutoDescricao() {
        if (PedidoDescontoAuto.get().getId() == 0) {
            return null;
        }
        return PedidoDescontoAuto.get().getTipoToString();
    }

    public Float getValorReferencia() {
        return ValorReferencia.get();
    }

    /**
     * Also recomputes the reference total with the current quantity, so it must be called after
     * the quantity is final. The flex percentages change only in setUnitValor or
     * setTotalUnitBruto.
     */
    public void setValorReferencia(Float valor) {
        ValorReferencia.set(valor);
        this.setValorTotalReferencia(this.getQuantidade() * this.getValorReferencia());
    }

    public Float getValorTotalReferencia() {
        return ValorTotalReferencia.get();
    }

    public void setValorTotalReferencia(Float valor) {
        ValorTotalReferencia.set(valor);
    }

    public Float getValorFlex() {
        return ValorFlex.get();
    }

    public void setValorFlex(Float valor) {
        ValorFlex.set(valor);
    }

    public Float getValorTotalFlex() {
        return ValorTotalFlex.get();
    }

    public void setValorTotalFlex(Float valor) {
        ValorTotalFlex.set(valor);
    }

    public Float getPercentualDescontoFlex() {
        return PercentualDescontoFlex.get();
    }

    public void setPercentualDescontoFlex(Float DescontoFlex) {
        PercentualDescontoFlex.set(DescontoFlex);
    }

    public Float getPercentualAcrescimoFlex() {
        return PercentualAcrescimoFlex.get();
    }

    public void setPercentualAcrescimoFlex(Float AcrescimoFlex) {
        PercentualAcrescimoFlex.set(AcrescimoFlex);
    }

    /**
     * Negative when the line sells below the reference price: gross 90 against a reference total
     * of 100 gives -10.
     */
    public Float getDiferencaFlex() {
        return this.getTotalUnitBruto() - this.getValorTotalReferencia();
    }

    /**
     * Returns true in this class, so Validar requires a positive unit price.
     */
    public boolean validaProdutoPreco() {
        return true;
    }

    /**
     * Of these callbacks, this class calls only NovoProduto, after each successful product lookup
     * in BROWSING.
     */
    public interface onNewProduto {
        boolean BeforeAddItem(PedidoItem pedidoItem, PedidoItem.PedidoItemListener pedidoItemListener);

        void NovoProduto(PedidoItem pedidoItem) throws Exception;

        void ReferenciaNaoEncontrada(String referencia, PedidoItem pedidoItem) throws Exception;

        void CodBarrasNaoEncontrado(String codigoBarras, PedidoItem pedidoItem) throws Exception;

    }

    /**
     * Receives the recalculated PedidoItem itself, typed as Object.
     */
    public interface onCalculoAutomatico {
        public void onCalculo(Object object);
    }

    /**
     * Supplies the parent order whose customer discount and state setDescontoCliente reads.
     */
    public interface IPedidoListener {
        public Pedido ongetPedido();
    }

    /**
     * Passed to BeforeAddItem so a callback can add the item itself.
     */
    public interface PedidoItemListener {
        void addItem(PedidoItem pedidoItem);
    }

    /**
     * In the barcode and reference lookups, this exception is rethrown before any product search
     * is offered, in the branches that do not swallow the error.
     */
    public static class ProdutoMateriaPrimaException extends Exception {
        public ProdutoMateriaPrimaException(String detailMessage) {
            super(detailMessage);

        }
    }

    /**
     * Called instead of rethrowing when a failed code has at least four letters and searching is
     * allowed.
     */
    public interface IProdutoPesquisaListener {
        public void pesquisarProduto();
    }
}
