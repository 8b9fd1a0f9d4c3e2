/*
 * Keeps one product lookup together with the selected company and price table, plus a unit value,
 * stock quantity and stock location typed in for it. The constructor seeds the company and the
 * price table from the Parametros singleton. A product is chosen by id through setProdutoInteger,
 * or by a typed code that setCarregarProdutoByType trims and passes to the inherited
 * carregarPorCodigo. The overridden carregarProduto loads the product with the current price
 * table, clears stock and location, and notifies the listener. Changing the company also clears
 * stock and location, and changing the price table reloads the current product. LimparEstoque
 * resets the product and all three typed values.
 */
package melbeTec.model.pedido;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.model.produto.ProdutoPorCodigo;
import melbeTec.model.produto.TabelaPreco;

// Produto em consulta/ajuste de estoque, preço e local de estoque de uma empresa
public class Estoque extends ProdutoPorCodigo {

    /**
     * Called only after a successful load in carregarProduto, with the loaded lookup. It is not
     * called when a load fails or when LimparEstoque runs.
     */
    public interface OnLoadProdutoListener {
        void onLoadProduto(ProdutoLoockup pProduto);
    }

    /**
     * Each lookup object is created here and then reloaded in place with LoadDB or
     * CarregarProduto; the shown code never replaces it. Id 0 means nothing is selected, and the
     * getters turn that into null.
     */
    private TrackableField<CadastroLoockup> mEmpresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    private TrackableField<TabelaPreco> mTabelaPreco = new TrackableField<TabelaPreco>(new TabelaPreco());
    private TrackableField<ProdutoLoockup> mProduto = new TrackableField<ProdutoLoockup>(new ProdutoLoockup());
    /**
     * The typed values start as null, meaning not yet informed.
     */
    private TrackableField<Float> mUnitValor = new TrackableField<Float>(null);
    private TrackableField<Float> mEstoque = new TrackableField<Float>(null);
    private TrackableField<String> mLocalEstoque = new TrackableField<String>(null);

    private OnLoadProdutoListener mOnLoadProdutoListener;

    /**
     * Each default is loaded in its own try, so a failing company lookup still lets the price
     * table load. Both errors only reach the log, and construction never fails.
     */
    public Estoque() {
        try {
            setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
        } catch (Exception ex) {
            Log.e("Estoque", "LoadEmpresa", ex);
        }
        try {
            setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
        } catch (Exception ex) {
            Log.e("Estoque", "LoadTabelaPreco", ex);
        }
    }

    public void setOnLoadProdutoListener(OnLoadProdutoListener pListener) {
        mOnLoadProdutoListener = pListener;
    }

    public Integer getEmpresaInteger() {
        if ((mEmpresa.get() == null) || (mEmpresa.get().getId() == 0))
            return null;
        return mEmpresa.get().getId();
    }

    /**
     * Null or 0 clears the company by loading id 0 and leaves stock and location as they are. A
     * company that loads but has getChk_empresa() false, or a status other than ATIVO, is cleared
     * again before the throw, so a rejected id never stays selected. Stock and location are reset
     * only once a company is accepted.
     */
    public void setEmpresaInteger(Integer pEmpresa) throws Exception {
        if ((pEmpresa == null) || (pEmpresa == 0)) {
            mEmpresa.get().LoadDB(0);
            return;
        }
        if (!mEmpresa.get().LoadDB(pEmpresa)) {
            throw new ExceptionRes(R.string.empresa_nao_encontrada);
        }
        if (!mEmpresa.get().getChk_empresa() || (mEmpresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO)) {
            mEmpresa.get().LoadDB(0);
            throw new ExceptionRes(R.string.empresa_nao_encontrada);
        }
        mEstoque.set(null);
        mLocalEstoque.set(null);
    }

    public String getEmpresaFantasia() {
        if ((mEmpresa.get() == null) || (mEmpresa.get().getId() == 0))
            return null;
        return mEmpresa.get().getFantasia();
    }

    public Integer getTabelaPrecoInteger() {
        if ((mTabelaPreco.get() == null) || (mTabelaPreco.get().getId() == 0))
            return null;
        return mTabelaPreco.get().getId();
    }

    /**
     * Null or 0 clears the table and returns without touching the product. With a valid table and
     * a product already chosen, the same product id is loaded again so its price follows the new
     * table. If that reload fails, carregarProduto clears everything and throws.
     */
    public void setTabelaPrecoInteger(Integer pTabelaPreco) throws Exception {
        if ((pTabelaPreco == null) || (pTabelaPreco == 0)) {
            mTabelaPreco.get().LoadDB(0);
            return;
        }
        if (!mTabelaPreco.get().LoadDB(pTabelaPreco)) {
            throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
        }
        if (getProdutoInteger() != null) {
            carregarProduto(getProdutoInteger(), null, null);
        }
    }

    public String getTabelaPrecoDescricao() {
        if ((mTabelaPreco.get() == null) || (mTabelaPreco.get().getId() == 0))
            return null;
        return mTabelaPreco.get().getDescricao();
    }

    public ProdutoLoockup getProdutoLoockup() {
        return mProduto.get();
    }

    public Integer getProdutoInteger() {
        if ((mProduto.get() == null) || (mProduto.get().getId() == 0))
            return null;
        return mProduto.get().getId();
    }

    public void setProdutoInteger(Integer pProduto) throws Exception {
        carregarProduto(pProduto, null, null);
    }

    public String getProdutoDescricao() {
        if (getProdutoInteger() == null)
            return null;
        return mProduto.get().getDescricao();
    }

    public Integer getProdutoPrecoID() {
        if (getProdutoInteger() == null)
            return null;
        return mProduto.get().getProdutoPrecoID();
    }

    /**
     * Returns 0 instead of null when there is no product or no cost, so callers can do arithmetic
     * without a null check.
     */
    public float getProdutoCusto() {
        if ((getProdutoInteger() == null) || (mProduto.get().getCusto() == null))
            return 0;
        return mProduto.get().getCusto();
    }

    public String getCarregarProdutoByType() {
        if (getProdutoInteger() == null)
            return null;
        return getCodigo(mProduto.get());
    }

    /**
     * A blank or whitespace-only code clears the whole state instead of searching. Otherwise the
     * code is trimmed first, so " 123 " searches for "123".
     */
    public void setCarregarProdutoByType(String pCodigo) throws Exception {
        if ((pCodigo == null) || pCodigo.trim().isEmpty()) {
            LimparEstoque();
            return;
        }
        carregarPorCodigo(pCodigo.trim());
    }

    /**
     * Loads in BROWSING state, passing the current price table id, which is null when no table is
     * selected. On failure the whole state is cleared before throwing, so no stale product stays
     * selected. On success stock and location are reset because they belonged to the previous
     * product, while the unit value is kept.
     */
    @Override
    protected void carregarProduto(Integer pProduto, String pCodigoBarra, String pReferencia) throws Exception {
        if (!mProduto.get().CarregarProduto(pProduto, pCodigoBarra, pReferencia, getTabelaPrecoInteger(), null, BaseCadastro.BaseCadastroState.BROWSING)) {
            LimparEstoque();
            throw new ExceptionRes(R.string.produto_nao_encontrado);
        }
        mEstoque.set(null);
        mLocalEstoque.set(null);
        if (mOnLoadProdutoListener != null) {
            mOnLoadProdutoListener.onLoadProduto(mProduto.get());
        }
    }

    public Float getUnitValor() {
        return mUnitValor.get();
    }

    public void setUnitValor(Float pUnitValor) {
        mUnitValor.set(pUnitValor);
    }

    public Float getEstoque() {
        return mEstoque.get();
    }

    public void setEstoque(Float pEstoque) {
        mEstoque.set(pEstoque);
    }

    public String getLocalEstoque() {
        return mLocalEstoque.get();
    }

    public void setLocalEstoque(String pLocalEstoque) {
        mLocalEstoque.set(pLocalEstoque);
    }

    /**
     * The product is reset by loading id 0. If that fails, the failure is only logged and the
     * three typed values are still cleared.
     */
    public void LimparEstoque() {
        try {
            mProduto.get().LoadDB(0);
        } catch (Exception ex) {
            Log.e("Estoque", "LimparEstoque", ex);
        }
        mUnitValor.set(null);
        mEstoque.set(null);
        mLocalEstoque.set(null);
    }
}
