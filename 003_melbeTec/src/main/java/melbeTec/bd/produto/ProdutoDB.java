/*
 * Loads a product and then fills its barcode and image lists from their tables by product id.
 * Barcodes are ordered by cod_bar_caixa and then _id, and images with principal ones first. Either
 * list is set to a new empty list when its loader returns null, and both are set empty when the
 * product is not found, so this method never passes null to either setter.
 */
package melbeTec.bd.produto;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastroUtil;

import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoCodigoBarra;
import melbeTec.model.produto.ProdutoImagem;

import java.util.ArrayList;

// Carga do produto com seus códigos de barras e imagens
public class ProdutoDB {

    private static ProdutoDB mInstance = null;

    private ProdutoDB() {
    }

    public static ProdutoDB getInstance() {
        if (mInstance == null)
            mInstance = new ProdutoDB();
        return mInstance;
    }

    public boolean LoadProduto(Integer pId, Produto pProduto) throws Exception {
        // When the product is not found, both lists are replaced with empty ones so nothing from a
        // previous load remains on pProduto.
        if (!pProduto.LoadDB(pId)) {
            pProduto.setProdutoCodigoBarras(new ArrayList<ProdutoCodigoBarra>());
            pProduto.setProdutoImagens(new ArrayList<ProdutoImagem>());
            return false;
        }
        BaseDados vDB = BaseDados.getInstance();
        // The product id is concatenated directly into the where text given to the loader.
        ArrayList<ProdutoCodigoBarra> vCodigos = BaseCadastroUtil.LoadBaseCadastro(vDB, ProdutoCodigoBarra.class,
                "produto_codigo_barra", "fk_produto = " + pId, "cod_bar_caixa, _id");
        pProduto.setProdutoCodigoBarras(vCodigos != null ? vCodigos : new ArrayList<ProdutoCodigoBarra>());
        ArrayList<ProdutoImagem> vImagens = BaseCadastroUtil.LoadBaseCadastro(vDB, ProdutoImagem.class,
                "produto_imagem", "fk_produto = " + pId, "principal desc, _id");
        pProduto.setProdutoImagens(vImagens != null ? vImagens : new ArrayList<ProdutoImagem>());
        return true;
    }
}
