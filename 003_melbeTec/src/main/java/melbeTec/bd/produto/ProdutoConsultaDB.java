/*
 * Builds the SQL for a product search over the local tables. getSQL selects each product with its
 * price from the chosen price table (0 when none is found), its unit codes, its first non-box
 * barcode and its main image; getFiltro adds one where condition for each filter field that is
 * set, and getOrdem picks the sort order plus optional paging. The fields are set through the
 * accessors and cleared all at once by limpaFiltro or one group at a time by removerFiltro.
 * Consulta keeps the last cursor so getCnsCursor can return it.
 */
package melbeTec.bd.produto;

import android.database.Cursor;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.util.br.FuncoesUteis;

import melbeTec.config.promocao.PedidoDesconto;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

// Consulta local de produtos do catálogo: filtros de pesquisa, categoria, promoção e lançamentos, com o preço da tabela
public class ProdutoConsultaDB extends BaseConsulta {

    /**
     * Age in days that counts as a release, measured back from today when mLancamento is set.
     */
    public static final int LANCAMENTO_DIAS = 30;

    /**
     * Sort choices read by getOrdem; they are ignored while the release filter is on.
     */
    public enum ProdutoCnsOrdem {
        DESCRICAO,
        ID,
        REFERENCIA,
        MENOR_PRECO,
        MAIOR_PRECO
    }

    /**
     * Filter groups that removerFiltro can clear one at a time.
     */
    public enum Filtro {
        PESQUISA,
        SUBGRUPO,
        PROMOCAO,
        LANCAMENTO
    }

    /**
     * Featured catalog entries, each pairing a string resource for its label with a drawable id
     * for its list icon.
     */
    public enum CatalogoDestaque {
        PROMOCOES(R.string.catalogo_destaque_promocoes, R.drawable.ic_catalogo_promocoes),
        LANCAMENTOS(R.string.catalogo_destaque_lancamentos, R.drawable.ic_catalogo_lancamentos);

        private final int mDescricao;
        private final int mListIconId;

        CatalogoDestaque(int pDescricao, int pListIconId) {
            mDescricao = pDescricao;
            mListIconId = pListIconId;
        }

        /**
         * The label is resolved from resources through the application context on every call.
         */
        public String getDescricao() {
            return ApplicationContext.get().getString(mDescricao);
        }

        public int getListIconId() {
            return mListIconId;
        }
    }

    private Integer mId;
    private String mDescricao;
    private ProdutoLoockup.ProdutoStatus mStatus;
    private String mCodigoBarra;
    private Integer mGrupoId;
    /**
     * Subgroup ids, kept free of duplicates by addSubgrupoId; a non-empty list becomes an IN
     * condition.
     */
    private final ArrayList<Integer> mSubGrupos = new ArrayList<Integer>();
    private Integer mTamanhoId;
    private Integer mCorId;
    private Integer mMarca;
    /**
     * Free search text matched against description, reference and barcodes.
     */
    private String mPesquisa;
    /**
     * Product type ordinals, kept free of duplicates by addProdutoTipo.
     */
    private final ArrayList<Integer> mProdutoTipos = new ArrayList<Integer>();
    private boolean mLancamento = false;
    /**
     * Promotion id mapped to its description, in insertion order; entries are added only when the
     * lookup finds a description.
     */
    private final LinkedHashMap<Integer, String> mPromocoes = new LinkedHashMap<Integer, String>();
    /**
     * When true, products with an active discount that belongs to no promotion and is valid today
     * also match.
     */
    private boolean mOutrasPromocoes = false;
    /**
     * Public field that setProdutosIds can replace; a non-empty list restricts the results to
     * these ids.
     */
    public ArrayList<Integer> mProdutosIds = new ArrayList<Integer>();
    /**
     * Ids to exclude, following the same rules as mProdutosIds.
     */
    public ArrayList<Integer> mProdutosNotIn = new ArrayList<Integer>();
    /**
     * Sort used instead of mOrdenacao while the release filter is on: newest first, then by
     * description.
     */
    public String ordem = "PROD.data_cadastro desc, PROD.descricao";
    private ProdutoCnsOrdem mOrdenacao = ProdutoCnsOrdem.DESCRICAO;
    private Integer mTabelaPrecoId;
    private boolean mCatalogo = false;
    private boolean mSomenteComPreco = false;
    /**
     * 0 means no paging; a positive value appends limit and offset to the order clause.
     */
    private int mLimit = 0;
    private int mSkip = 0;
    /**
     * Last cursor returned by Consulta, or null before the first call.
     */
    private Cursor mCnsCursor = null;

    @Override
    public Cursor Consulta() throws Exception {
        mCnsCursor = super.Consulta();
        return mCnsCursor;
    }

    public Cursor getCnsCursor() {
        return mCnsCursor;
    }

    @Override
    protected String getSQL() {
        // With no price table chosen, the price subquery compares against table id 0, and coalesce
        // turns a missing price into 0.
        String vTabelaId = (mTabelaPrecoId != null) ? String.valueOf(mTabelaPrecoId) : "0";
        // The valor alias is what the MENOR_PRECO and MAIOR_PRECO orders and the mSomenteComPreco
        // filter refer to; both photo subqueries use the same ordering, so foto and foto_low come
        // from the same image row, with principal images first.
        return "select prod._id, prod.referencia, prod.descricao, prod.status, prod.tipo,"
                + " prod.fator_conversao, prod.fator_conversao_tipo, prod.itens_caixa, prod.data_cadastro,"
                + " coalesce((select pp.valor from produto_preco pp where pp.fk_produto = prod._id and pp.fk_tabela_preco = " + vTabelaId + " limit 1), 0) valor,"
                + " (select u1.sigla from produto_unidade u1 where u1._id = prod.fk_produto_unidade) unidade1,"
                + " (select u2.sigla from produto_unidade u2 where u2._id = prod.fk_produto_unidade_2) unidade2,"
                + " (select pr.codigo_barra from produto_codigo_barra pr where pr.fk_produto = prod._id and pr.cod_bar_caixa = 'N' order by pr._id limit 1) codigo_barra,"
                + " (select pi.foto from produto_imagem pi where pi.fk_produto = prod._id order by pi.principal desc, pi._id limit 1) foto,"
                + " (select pi.foto_low from produto_imagem pi where pi.fk_produto = prod._id order by pi.principal desc, pi._id limit 1) foto_low"
                + " from produto prod"
                + " where (1 = 1)";
    }

    @Override
    protected String getFiltro() {
        // Each field that is set adds one condition to vFiltro; an empty string means no
        // condition.
        String vFiltro = "";

        if (mId != null)
            vFiltro = BaseDadosUtil.SetFiltroInteger("prod._id", vFiltro, mId, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // The description is trimmed and uppercased with the app locale before the contains match.
        if ((mDescricao != null) && !mDescricao.trim().isEmpty())
            vFiltro = BaseDadosUtil.SetFiltroString("prod.descricao", vFiltro, mDescricao.trim().toUpperCase(FuncoesUteis.getLocale()), BaseDadosUtil.FiltroStringTipo.CONTENDO);

        if (mStatus != null)
            vFiltro = BaseDadosUtil.SetFiltroInteger("prod.status", vFiltro, getStatusInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // Single quotes are doubled because the barcode is embedded as an SQL literal, so O'B
        // becomes O''B; the product matches when any of its barcodes is exactly equal.
        if ((mCodigoBarra != null) && !mCodigoBarra.trim().isEmpty())
            vFiltro = BaseDadosUtil.SetFiltro("exists(select 1 from produto_codigo_barra pcb where pcb.fk_produto = prod._id and pcb.codigo_barra = '"
                    + mCodigoBarra.trim().replace("'", "''") + "')", vFiltro);

        // The group is reached through the product's subgroup: a product matches when its subgroup
        // belongs to mGrupoId.
        if (mGrupoId != null)
            vFiltro = BaseDadosUtil.SetFiltro("exists(select 1 from produto_subgrupo sg where sg._id = prod.fk_produto_subgrupo and sg.fk_produto_grupo = " + mGrupoId + ")", vFiltro);

        // getSubGrupoIds hands over a copy of the list.
        if (!mSubGrupos.isEmpty())
            vFiltro = BaseDadosUtil.SetFiltroIntegerIn("prod.fk_produto_subgrupo", vFiltro, getSubGrupoIds());

        if (mTamanhoId != null)
            vFiltro = BaseDadosUtil.SetFiltroInteger("prod.fk_produto_tamanho", vFiltro, mTamanhoId, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (mCorId != null)
            vFiltro = BaseDadosUtil.SetFiltroInteger("prod.fk_produto_cor", vFiltro, mCorId, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (mMarca != null)
            vFiltro = BaseDadosUtil.SetFiltroInteger("prod.fk_produto_marca", vFiltro, mMarca, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // One term feeds three conditions that are built with the true flag in a separate string
        // and then added as one group; for example "abc" becomes ABC and is checked against
        // description, reference and, as %ABC%, against the barcodes.
        if ((mPesquisa != null) && !mPesquisa.trim().isEmpty()) {
            String vTermo = mPesquisa.trim().toUpperCase(FuncoesUteis.getLocale());
            String vFiltroPesquisa = BaseDadosUtil.SetFiltroString("prod.descricao", "", vTermo, BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltroPesquisa = BaseDadosUtil.SetFiltroString("prod.referencia", vFiltroPesquisa, vTermo, BaseDadosUtil.FiltroStringTipo.CONTENDO, true);
            vFiltroPesquisa = BaseDadosUtil.SetFiltro("exists(select 1 from produto_codigo_barra pcb where pcb.fk_produto = prod._id and pcb.codigo_barra like '%"
                    + vTermo.replace("'", "''") + "%')", vFiltroPesquisa, true);
            vFiltro = BaseDadosUtil.SetFiltro(vFiltroPesquisa, vFiltro);
        }

        if (!mProdutoTipos.isEmpty())
            vFiltro = BaseDadosUtil.SetFiltroIntegerIn("prod.tipo", vFiltro, mProdutoTipos);

        // Release means data_cadastro on or after the date LANCAMENTO_DIAS days back, compared as
        // formatted text.
        if (mLancamento)
            vFiltro = BaseDadosUtil.SetFiltro("prod.data_cadastro >= '" + FuncoesUteis.fastFormatDate(FuncoesUteis.getDateRetroativo(LANCAMENTO_DIAS)) + "'", vFiltro);

        // Promotion conditions are collected on their own and then wrapped in a single exists over
        // the product's pedido_desconto rows.
        String vFiltroPromocao = "";
        if (!mPromocoes.isEmpty())
            vFiltroPromocao = BaseDadosUtil.SetFiltroIntegerIn("pdesc.fk_pedido_promocao", "", getPromocoesIds());
        // A discount with neither date set counts as valid, while one with only one date set
        // fails, because an SQL comparison with null is not true; today's date is formatted once
        // and used for both bounds.
        if (mOutrasPromocoes) {
            String vHoje = FuncoesUteis.fastFormatDate(new Date());
            String vValidade = "(pdesc.fk_pedido_promocao is null) and (pdesc.status = " + PedidoDesconto.PedidoDescontoStatus.Ativo.ordinal() + ")"
                    + " and (((pdesc.data_inicio is null) and (pdesc.data_final is null))"
                    + " or ((pdesc.data_inicio <= '" + vHoje + "') and (pdesc.data_final >= '" + vHoje + "')))";
            // The validity condition is combined with any promotion id condition using the true
            // flag.
            vFiltroPromocao = BaseDadosUtil.SetFiltro(vValidade, vFiltroPromocao, true);
        }
        if (!vFiltroPromocao.isEmpty())
            vFiltro = BaseDadosUtil.SetFiltro("exists(select 1 from pedido_desconto pdesc where pdesc.fk_produto = prod._id and ("
                    + vFiltroPromocao + "))", vFiltro);

        if (!mProdutosIds.isEmpty())
            vFiltro = BaseDadosUtil.SetFiltroIntegerIn("prod._id", vFiltro, mProdutosIds);

        if (!mProdutosNotIn.isEmpty())
            vFiltro = BaseDadosUtil.SetFiltroIntegerNotIn("prod._id", vFiltro, mProdutosNotIn);

        // Catalog mode keeps only products whose status_mobile equals the ATIVO ordinal.
        if (mCatalogo)
            vFiltro = BaseDadosUtil.SetFiltroInteger("prod.status_mobile", vFiltro, ProdutoLoockup.ProdutoStatus.ATIVO.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // This condition refers to the select alias valor, so products with no price in the table,
        // coalesced to 0, are left out.
        if (mSomenteComPreco)
            vFiltro = BaseDadosUtil.SetFiltro("valor > 0", vFiltro);

        return vFiltro;
    }

    /**
     * This query neither groups rows nor filters groups, so this method and getHaving both return
     * null.
     */
    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        return null;
    }

    @Override
    protected String getOrdem() {
        String vOrdem;
        // While the release filter is on, the public ordem string is used and mOrdenacao is
        // ignored.
        if (isProdutoNovo()) {
            vOrdem = ordem;
        } else {
            switch (mOrdenacao) {
                case ID:
                    vOrdem = "prod._id";
                    break;
                case REFERENCIA:
                    vOrdem = "prod.referencia";
                    break;
                case MENOR_PRECO:
                    vOrdem = "valor";
                    break;
                case MAIOR_PRECO:
                    vOrdem = "valor desc";
                    break;
                default:
                    vOrdem = "prod.descricao, prod._id";
                    break;
            }
        }
        // Paging is appended to the order text; for example, a limit of 20 and a skip of 40 on the
        // default order give "prod.descricao, prod._id limit 20 offset 40".
        if (mLimit > 0) {
            vOrdem = vOrdem + " limit " + mLimit + " offset " + mSkip;
        }
        return vOrdem;
    }

    /**
     * Resets every filter field, the sort choice, the price table, catalog mode, the price-only
     * flag and the paging; the public ordem string and the last cursor are left unchanged.
     */
    public void limpaFiltro() {
        mId = null;
        mDescricao = null;
        mStatus = null;
        mCodigoBarra = null;
        mGrupoId = null;
        mSubGrupos.clear();
        mTamanhoId = null;
        mCorId = null;
        mMarca = null;
        mPesquisa = null;
        mProdutoTipos.clear();
        mLancamento = false;
        mPromocoes.clear();
        mOutrasPromocoes = false;
        mProdutosIds.clear();
        mProdutosNotIn.clear();
        mOrdenacao = ProdutoCnsOrdem.DESCRICAO;
        mTabelaPrecoId = null;
        mCatalogo = false;
        mSomenteComPreco = false;
        mLimit = 0;
        mSkip = 0;
    }

    /**
     * Clears only the fields of one group; PROMOCAO clears both the chosen promotions and the
     * other-promotions flag.
     */
    public void removerFiltro(Filtro pFiltro) {
        switch (pFiltro) {
            case PESQUISA:
                mPesquisa = null;
                break;
            case SUBGRUPO:
                mSubGrupos.clear();
                break;
            case PROMOCAO:
                mPromocoes.clear();
                mOutrasPromocoes = false;
                break;
            case LANCAMENTO:
                mLancamento = false;
                break;
        }
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer pId) {
        mId = pId;
    }

    public String getDescricao() {
        return mDescricao;
    }

    public void setDescricao(String pDescricao) {
        mDescricao = pDescricao;
    }

    public ProdutoLoockup.ProdutoStatus getStatus() {
        return mStatus;
    }

    /**
     * Ordinal of the status used by the SQL filter, or null when no status is set.
     */
    public Integer getStatusInteger() {
        return (mStatus == null) ? null : mStatus.ordinal();
    }

    public void setStatus(ProdutoLoockup.ProdutoStatus pStatus) {
        mStatus = pStatus;
    }

    public String getCodigoBarra() {
        return mCodigoBarra;
    }

    public void setCodigoBarra(String pCodigoBarra) {
        mCodigoBarra = pCodigoBarra;
    }

    public Integer getGrupoId() {
        return mGrupoId;
    }

    public void setGrupoId(Integer pGrupoId) {
        mGrupoId = pGrupoId;
    }

    /**
     * Returns the live list, so a caller's changes affect the next query; getSubGrupoIds returns a
     * copy instead.
     */
    public ArrayList<Integer> getSubGrupos() {
        return mSubGrupos;
    }

    public ArrayList<Integer> getSubGrupoIds() {
        return new ArrayList<Integer>(mSubGrupos);
    }

    /**
     * Adds the id only if it is not already in the list.
     */
    public void addSubgrupoId(Integer pSubGrupoId) {
        if (!mSubGrupos.contains(pSubGrupoId)) {
            mSubGrupos.add(pSubGrupoId);
        }
    }

    /**
     * Replaces all chosen subgroups with this single id.
     */
    public void setSubgrupoId(Integer pSubGrupoId) {
        mSubGrupos.clear();
        addSubgrupoId(pSubGrupoId);
    }

    public Integer getTamanhoId() {
        return mTamanhoId;
    }

    public void setTamanhoId(Integer pTamanhoId) {
        mTamanhoId = pTamanhoId;
    }

    public Integer getCorId() {
        return mCorId;
    }

    public void setCorId(Integer pCorId) {
        mCorId = pCorId;
    }

    public Integer getMarca() {
        return mMarca;
    }

    public void setMarca(Integer pMarca) {
        mMarca = pMarca;
    }

    public String getPesquisa() {
        return mPesquisa;
    }

    public void setPesquisa(String pPesquisa) {
        mPesquisa = pPesquisa;
    }

    /**
     * Returns the live list of type ordinals.
     */
    public ArrayList<Integer> getProdutoTipos() {
        return mProdutoTipos;
    }

    public void addProdutoTipo(Produto.ProdutoTipo pTipo) {
        if (!mProdutoTipos.contains(pTipo.ordinal())) {
            mProdutoTipos.add(pTipo.ordinal());
        }
    }

    public boolean isLancamento() {
        return mLancamento;
    }

    public void setLancamento(boolean pLancamento) {
        mLancamento = pLancamento;
    }

    /**
     * Reads the same flag as isLancamento; getOrdem uses it to choose the release ordering.
     */
    public boolean isProdutoNovo() {
        return mLancamento;
    }

    public LinkedHashMap<Integer, String> getPromocoes() {
        return mPromocoes;
    }

    public ArrayList<Integer> getPromocoesIds() {
        return new ArrayList<Integer>(mPromocoes.keySet());
    }

    /**
     * Adds the promotion only when pedido_promocao has a description for it; a null lookup or any
     * exception returns false and leaves the map unchanged, and adding an id again replaces its
     * stored description.
     */
    public boolean addPromocaoId(Integer pPromocaoId) {
        try {
            String vDescricao = BaseDados.getInstance().getLoockup(String.valueOf(pPromocaoId), "pedido_promocao", "_id", "descricao", null);
            if (vDescricao == null) {
                return false;
            }
            mPromocoes.put(pPromocaoId, vDescricao);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isOutrasPromocoes() {
        return mOutrasPromocoes;
    }

    public void setOutrasPromocoes(boolean pOutrasPromocoes) {
        mOutrasPromocoes = pOutrasPromocoes;
    }

    /**
     * Null becomes a new empty list, so getFiltro and limpaFiltro can use the field directly; any
     * other list is stored as the same reference.
     */
    public void setProdutosIds(ArrayList<Integer> pProdutosIds) {
        mProdutosIds = (pProdutosIds == null) ? new ArrayList<Integer>() : pProdutosIds;
    }

    public void setProdutosNotIn(ArrayList<Integer> pProdutosNotIn) {
        mProdutosNotIn = (pProdutosNotIn == null) ? new ArrayList<Integer>() : pProdutosNotIn;
    }

    public ProdutoCnsOrdem getOrdenacao() {
        return mOrdenacao;
    }

    public void setOrdenacao(ProdutoCnsOrdem pOrdenacao) {
        mOrdenacao = pOrdenacao;
    }

    public Integer getTabelaPrecoId() {
        return mTabelaPrecoId;
    }

    public void setTabelaPrecoId(Integer pTabelaPrecoId) {
        mTabelaPrecoId = pTabelaPrecoId;
    }

    /**
     * Returns the chosen price table's description, or null when no table is chosen or the lookup
     * throws.
     */
    public String getTabelaPrecoDescricao() {
        if (mTabelaPrecoId == null) {
            return null;
        }
        try {
            return BaseDados.getInstance().getLoockup(String.valueOf(mTabelaPrecoId), "tabela_preco", "_id", "descricao", null);
        } catch (Exception e) {
            return null;
        }
    }

    public void setCatalogo(boolean pCatalogo) {
        mCatalogo = pCatalogo;
    }

    public void setSomenteComPreco(boolean pSomenteComPreco) {
        mSomenteComPreco = pSomenteComPreco;
    }

    public void setLimit(int pLimit) {
        mLimit = pLimit;
    }

    public void setSkip(int pSkip) {
        mSkip = pSkip;
    }
}
