/*
 * Holds the product currently chosen for photos. ProdutoPorCodigo turns a typed or scanned code
 * into a call to carregarProduto, which resolves the product through ProdutoLoockup and then fills
 * mProduto from ProdutoDB. When the lookup fails, mProduto is loaded with id 0 and
 * produto_nao_encontrado is thrown. A grade choice goes through setProdutoInteger with a different
 * lookup state.
 */
package br.com.syrotix.produtoimagem;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.bd.produto.ProdutoDB;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.model.produto.ProdutoPorCodigo;

// Produto a fotografar: carregado pelo código digitado ou lido (conforme o tipo de código configurado), com suas imagens
public class ProdutoImagemCamera extends ProdutoPorCodigo {

    private final ProdutoLoockup mProdutoLoockup = new ProdutoLoockup();
    private final Produto mProduto = new Produto();

    public Produto getProduto() {
        return mProduto;
    }

    // Escolha pela grade: carrega mesmo inativo, quem chama avisa
    public void setProdutoInteger(Integer pProduto) throws Exception {
        carregarProduto(pProduto, null, null, BaseCadastro.BaseCadastroState.LOADING);
    }

    public String getProdutoCodigoBarra() {
        // A null or zero id means nothing is loaded, so there is no code to return.
        if (mProduto.getId() == null || mProduto.getId() == 0)
            return null;
        return getCodigo(mProdutoLoockup);
    }

    public void setCarregarProdutoByType(String pCodigo) throws Exception {
        // Blank input is ignored; anything else is trimmed first, so " 123 " is searched as "123".
        if (pCodigo == null || pCodigo.trim().isEmpty())
            return;
        carregarPorCodigo(pCodigo.trim());
    }

    /**
     * Code-based loads pass the BROWSING state, while the grade choice in setProdutoInteger passes
     * LOADING.
     */
    @Override
    protected void carregarProduto(Integer pProduto, String pCodigoBarra, String pReferencia) throws Exception {
        carregarProduto(pProduto, pCodigoBarra, pReferencia, BaseCadastro.BaseCadastroState.BROWSING);
    }

    private void carregarProduto(Integer pProduto, String pCodigoBarra, String pReferencia, BaseCadastro.BaseCadastroState pEstado) throws Exception {
        if (!mProdutoLoockup.CarregarProduto(pProduto, pCodigoBarra, pReferencia, null, null, pEstado)) {
            ProdutoDB.getInstance().LoadProduto(0, mProduto);
            throw new ExceptionRes(R.string.produto_nao_encontrado);
        }
        ProdutoDB.getInstance().LoadProduto(mProdutoLoockup.getId(), mProduto);
    }
}
