/*
 * Plain in-memory holder for one automatic sale-discount rule, with no validation and every field
 * a nullable boxed value. PedidoDescontoVendaDB reads these objects and turns null numbers into 0.
 * The status, company, date, hour and weekday fields decide whether a rule is in force, and the
 * type decides which of the other fields are used.
 */
package melbeTec.config.promocao;

import melbeTec.model.geral.ParametrosTipos;

import java.sql.Time;
import java.util.Date;

// Desconto de venda (pedido_desconto) carregado em memória para aplicação nos pedidos
public class PedidoDescontoB {
    private Integer mId;
    /**
     * Only Ativo lets a rule pass vigente; any other status disables it.
     */
    private PedidoDesconto.PedidoDescontoStatus mStatus;
    /**
     * Chooses the branch in aplicarItem (AcimaXDescontoY, LeveXPagueY, Produto, TabelaPreco,
     * TrocaTabela), and XValor is checked in aplicarTabelaPedido, so this value decides which of
     * the fields below matter.
     */
    private ParametrosTipos.PedidoDescontoTipo mTipo;
    /**
     * Null or 0 lets the rule apply to any company; any other value must equal the order's company
     * id.
     */
    private Integer mFk_empresa;
    /**
     * TrocaTabela: an item priced from this origin table, with a quantity at least
     * mTrtb_quantidade, is moved to the destination table and takes that table's price for its
     * product.
     */
    private Integer mTrtb_fk_tabela_origem;
    private Integer mTrtb_fk_tabela_destino;
    /**
     * TabelaPreco: mProduto_desconto is applied only when the item's price table equals this id.
     */
    private Integer mFk_tabela_preco_desconto;
    /**
     * Variety rule: when the order uses the origin table and holds at least mQuantidade_variedade
     * distinct products, the listener is given this table id to switch the order to.
     */
    private Integer mFk_tabela_preco_variedade;
    private Integer mFk_tabela_origem_variedade;
    /**
     * XValor: when the order uses the origin table and its gross total reaches mValor_xvalor, the
     * listener is given the destination table.
     */
    private Integer mFk_tabela_orgm_xvalor;
    private Integer mFk_tabela_dstn_xvalor;
    /**
     * Compared with the item's product id to pick the product-specific rules that aplicarDesconto
     * tries before the global ones.
     */
    private Integer mFk_produto;
    /**
     * Both dates are whole inclusive days: only the date part counts, and a rule ending on the
     * 10th stays valid until midnight starting the 11th.
     */
    private Date mData_inicio;
    private Date mData_final;
    /**
     * Leve X pague Y: with leve 3, pague 2 and quantity 7, floor(7/3)=2 groups give 2 free units,
     * so the percent is 2*100/7, about 28.57.
     */
    private Float mLevex_quant_leve;
    private Float mLevex_quant_pague;
    /**
     * Acima X: a quantity at least this value earns mAcimax_desconto as a percent; null counts as
     * 0, so any quantity qualifies.
     */
    private Float mAcimax_quantidade;
    private Float mQuantidade_variedade;
    private Float mAcimax_desconto;
    private Float mTrtb_quantidade;
    private Float mEcommerce_desconto;
    /**
     * Percent used by both the Produto type and the TabelaPreco type.
     */
    private Float mProduto_desconto;
    private Float mValor_xvalor;
    private Time mHora_inicial;
    private Time mHora_final;
    private Boolean mUtiliza_semanal;
    private Boolean mChk_domingo;
    private Boolean mChk_segunda;
    private Boolean mChk_terca;
    private Boolean mChk_quarta;
    private Boolean mChk_quinta;
    private Boolean mChk_sexta;
    private Boolean mChk_sabado;
    private Float mMulti_quantidade;
    private Float mMulti_desconto_variavel;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer pId) {
        mId = pId;
    }

    public PedidoDesconto.PedidoDescontoStatus getStatus() {
        return mStatus;
    }

    public void setStatus(PedidoDesconto.PedidoDescontoStatus pStatus) {
        mStatus = pStatus;
    }

    public ParametrosTipos.PedidoDescontoTipo getTipo() {
        return mTipo;
    }

    public void setTipo(ParametrosTipos.PedidoDescontoTipo pTipo) {
        mTipo = pTipo;
    }

    public Integer getFk_empresa() {
        return mFk_empresa;
    }

    public void setFk_empresa(Integer pFk_empresa) {
        mFk_empresa = pFk_empresa;
    }

    public Integer getTrtb_fk_tabela_origem() {
        return mTrtb_fk_tabela_origem;
    }

    public void setTrtb_fk_tabela_origem(Integer pTrtb_fk_tabela_origem) {
        mTrtb_fk_tabela_origem = pTrtb_fk_tabela_origem;
    }

    public Integer getTrtb_fk_tabela_destino() {
        return mTrtb_fk_tabela_destino;
    }

    public void setTrtb_fk_tabela_destino(Integer pTrtb_fk_tabela_destino) {
        mTrtb_fk_tabela_destino = pTrtb_fk_tabela_destino;
    }

    public Integer getFk_tabela_preco_desconto() {
        return mFk_tabela_preco_desconto;
    }

    public void setFk_tabela_preco_desconto(Integer pFk_tabela_preco_desconto) {
        mFk_tabela_preco_desconto = pFk_tabela_preco_desconto;
    }

    public Integer getFk_tabela_preco_variedade() {
        return mFk_tabela_preco_variedade;
    }

    public void setFk_tabela_preco_variedade(Integer pFk_tabela_preco_variedade) {
        mFk_tabela_preco_variedade = pFk_tabela_preco_variedade;
    }

    public Integer getFk_tabela_origem_variedade() {
        return mFk_tabela_origem_variedade;
    }

    public void setFk_tabela_origem_variedade(Integer pFk_tabela_origem_variedade) {
        mFk_tabela_origem_variedade = pFk_tabela_origem_variedade;
    }

    public Integer getFk_tabela_orgm_xvalor() {
        return mFk_tabela_orgm_xvalor;
    }

    public void setFk_tabela_orgm_xvalor(Integer pFk_tabela_orgm_xvalor) {
        mFk_tabela_orgm_xvalor = pFk_tabela_orgm_xvalor;
    }

    public Integer getFk_tabela_dstn_xvalor() {
        return mFk_tabela_dstn_xvalor;
    }

    public void setFk_tabela_dstn_xvalor(Integer pFk_tabela_dstn_xvalor) {
        mFk_tabela_dstn_xvalor = pFk_tabela_dstn_xvalor;
    }

    public Integer getFk_produto() {
        return mFk_produto;
    }

    public void setFk_produto(Integer pFk_produto) {
        mFk_produto = pFk_produto;
    }

    public Date getData_inicio() {
        return mData_inicio;
    }

    public void setData_inicio(Date pData_inicio) {
        mData_inicio = pData_inicio;
    }

    public Date getData_final() {
        return mData_final;
    }

    public void setData_final(Date pData_final) {
        mData_final = pData_final;
    }

    public Float getLevex_quant_leve() {
        return mLevex_quant_leve;
    }

    public void setLevex_quant_leve(Float pLevex_quant_leve) {
        mLevex_quant_leve = pLevex_quant_leve;
    }

    public Float getLevex_quant_pague() {
        return mLevex_quant_pague;
    }

    public void setLevex_quant_pague(Float pLevex_quant_pague) {
        mLevex_quant_pague = pLevex_quant_pague;
    }

    public Float getAcimax_quantidade() {
        return mAcimax_quantidade;
    }

    public void setAcimax_quantidade(Float pAcimax_quantidade) {
        mAcimax_quantidade = pAcimax_quantidade;
    }

    public Float getQuantidade_variedade() {
        return mQuantidade_variedade;
    }

    public void setQuantidade_variedade(Float pQuantidade_variedade) {
        mQuantidade_variedade = pQuantidade_variedade;
    }

    public Float getAcimax_desconto() {
        return mAcimax_desconto;
    }

    public void setAcimax_desconto(Float pAcimax_desconto) {
        mAcimax_desconto = pAcimax_desconto;
    }

    public Float getTrtb_quantidade() {
        return mTrtb_quantidade;
    }

    public void setTrtb_quantidade(Float pTrtb_quantidade) {
        mTrtb_quantidade = pTrtb_quantidade;
    }

    public void setEcommerce_desconto(Float pEcommerce_desconto) {
        mEcommerce_desconto = pEcommerce_desconto;
    }

    public Float getProduto_desconto() {
        return mProduto_desconto;
    }

    public void setProduto_desconto(Float pProduto_desconto) {
        mProduto_desconto = pProduto_desconto;
    }

    public Float getValor_xvalor() {
        return mValor_xvalor;
    }

    public void setValor_xvalor(Float pValor_xvalor) {
        mValor_xvalor = pValor_xvalor;
    }

    /**
     * The window is compared by hour and minute only, and both ends count. It is ignored when
     * either end is null or both are equal, so 08:00 to 12:00 still matches at 12:00 but not at
     * 12:01.
     */
    public Time getHora_inicial() {
        return mHora_inicial;
    }

    public void setHora_inicial(Time pHora_inicial) {
        mHora_inicial = pHora_inicial;
    }

    public Time getHora_final() {
        return mHora_final;
    }

    public void setHora_final(Time pHora_final) {
        mHora_final = pHora_final;
    }

    /**
     * When TRUE, the rule holds only on weekdays whose flag is TRUE; a null day flag counts as
     * off.
     */
    public Boolean getUtiliza_semanal() {
        return mUtiliza_semanal;
    }

    public void setUtiliza_semanal(Boolean pUtiliza_semanal) {
        mUtiliza_semanal = pUtiliza_semanal;
    }

    public Boolean getChk_domingo() {
        return mChk_domingo;
    }

    public void setChk_domingo(Boolean pChk_domingo) {
        mChk_domingo = pChk_domingo;
    }

    public Boolean getChk_segunda() {
        return mChk_segunda;
    }

    public void setChk_segunda(Boolean pChk_segunda) {
        mChk_segunda = pChk_segunda;
    }

    public Boolean getChk_terca() {
        return mChk_terca;
    }

    public void setChk_terca(Boolean pChk_terca) {
        mChk_terca = pChk_terca;
    }

    public Boolean getChk_quarta() {
        return mChk_quarta;
    }

    public void setChk_quarta(Boolean pChk_quarta) {
        mChk_quarta = pChk_quarta;
    }

    public Boolean getChk_quinta() {
        return mChk_quinta;
    }

    public void setChk_quinta(Boolean pChk_quinta) {
        mChk_quinta = pChk_quinta;
    }

    public Boolean getChk_sexta() {
        return mChk_sexta;
    }

    public void setChk_sexta(Boolean pChk_sexta) {
        mChk_sexta = pChk_sexta;
    }

    public Boolean getChk_sabado() {
        return mChk_sabado;
    }

    public void setChk_sabado(Boolean pChk_sabado) {
        mChk_sabado = pChk_sabado;
    }

    /**
     * Minimum total quantity, summed over all order items that belong to the multi-product rule,
     * before any of them get the discount.
     */
    public Float getMulti_quantidade() {
        return mMulti_quantidade;
    }

    public void setMulti_quantidade(Float pMulti_quantidade) {
        mMulti_quantidade = pMulti_quantidade;
    }

    /**
     * Percent set on every matching item once the minimum is reached; a value of 0 or less makes
     * aplicarDescontoMulti skip the rule.
     */
    public Float getMulti_desconto_variavel() {
        return mMulti_desconto_variavel;
    }

    public void setMulti_desconto_variavel(Float pMulti_desconto_variavel) {
        mMulti_desconto_variavel = pMulti_desconto_variavel;
    }
}
