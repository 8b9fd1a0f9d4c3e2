package melbeTec.model.produto;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.produtograde.IProdutoGradeListener;

import futura.android.application.br.ExceptionRes;

import melbeTec.model.geral.Parametros;

// Produto carregado pelo código digitado ou lido, conforme o tipo de código configurado; o código de barras
// que não é de um produto abre a grade (quem a mostra carrega o produto escolhido)
public abstract class ProdutoPorCodigo {

    private IProdutoGradeListener mProdutoGradeDialogListener;

    public void setProdutoGradeDialogListener(IProdutoGradeListener pListener) {
        mProdutoGradeDialogListener = pListener;
    }

    // Carrega o produto pelo id, código de barras ou referência; sem produto, erro
    protected abstract void carregarProduto(Integer pProduto, String pCodigoBarra, String pReferencia) throws Exception;

    // O código do produto conforme o tipo configurado (referência, id ou código de barras)
    protected static String getCodigo(ProdutoLoockup pProduto) {
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case REFERENCIA:
            case REFERENCIA_CODIGO_BARRA:
                return pProduto.getReferencia();
            case ID:
                return String.valueOf(pProduto.getId());
            default:
                return pProduto.getCodigoBarra();
        }
    }

    /**
     * Which loader runs, and in what order, depends only on the configured code type.
     */
    protected void carregarPorCodigo(String pCodigo) throws Exception {
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                carregarProdutoCodigoBarra(pCodigo, true);
                break;
            case REFERENCIA:
                carregarProduto(null, null, pCodigo);
                break;
            case ID:
                Integer id;
                try {
                    id = Integer.valueOf(pCodigo);
                } catch (NumberFormatException e) {
                    // A non-numeric code, or one beyond int range, raises this message instead of
                    // a NumberFormatException.
                    throw new ExceptionRes(R.string.valor_maior_permitido_campos_id);
                }
                carregarProduto(id, null, null);
                break;
            // Barcode first, without opening the grid. Any failure falls back to the reference,
            // and that error is the one the caller sees.
            case CODIGO_BARRA_REFERENCIA:
                try {
                    carregarProdutoCodigoBarra(pCodigo, false);
                } catch (Exception e) {
                    carregarProduto(null, null, pCodigo);
                }
                break;
            // Reference first. If it fails, the barcode is tried with the grid allowed.
            case REFERENCIA_CODIGO_BARRA:
                try {
                    carregarProduto(null, null, pCodigo);
                } catch (Exception e) {
                    carregarProdutoCodigoBarra(pCodigo, true);
                }
                break;
        }
    }

    /**
     * When the grid dialog reports it took the code, the error is dropped and nothing is loaded
     * here. The caller must not assume a product was loaded. In every other case the original
     * error is rethrown.
     */
    private void carregarProdutoCodigoBarra(String pCodigo, boolean pPesquisarGrade) throws Exception {
        try {
            carregarProduto(null, pCodigo, null);
        } catch (Exception e) {
            if (pPesquisarGrade && (mProdutoGradeDialogListener != null) && mProdutoGradeDialogListener.showDialogProdutoGrade(pCodigo)) {
                return;
            }
            throw e;
        }
    }
}
