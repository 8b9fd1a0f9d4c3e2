package br.com.syrotix.produtoimagem;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.produtograde.IProdutoGradeListener;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.bd.produto.ProdutoDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;

// Produto a fotografar: carregado pelo código digitado ou lido (conforme o tipo de código configurado), com suas imagens
public class ProdutoImagemCamera {

    private final ProdutoLoockup mProdutoLoockup = new ProdutoLoockup();
    private final Produto mProduto = new Produto();

    private IProdutoGradeListener mProdutoGradeDialogListener;

    public void setProdutoGradeDialogListener(IProdutoGradeListener pListener) {
        mProdutoGradeDialogListener = pListener;
    }

    public Produto getProduto() {
        return mProduto;
    }

    // Escolha pela grade: carrega mesmo inativo, quem chama avisa
    public void setProdutoInteger(Integer pProduto) throws Exception {
        carregarProduto(pProduto, null, null, BaseCadastro.BaseCadastroState.LOADING);
    }

    public String getProdutoCodigoBarra() {
        if (mProduto.getId() == null || mProduto.getId() == 0)
            return null;
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case REFERENCIA:
            case REFERENCIA_CODIGO_BARRA:
                return mProdutoLoockup.getReferencia();
            case ID:
                return mProduto.getId().toString();
            default:
                return mProdutoLoockup.getCodigoBarra();
        }
    }

    public void setCarregarProdutoByType(String pCodigo) throws Exception {
        if (pCodigo == null || pCodigo.trim().isEmpty())
            return;
        pCodigo = pCodigo.trim();
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                carregarProdutoCodigoBarra(pCodigo, true);
                break;
            case REFERENCIA:
                carregarProduto(null, null, pCodigo, BaseCadastro.BaseCadastroState.BROWSING);
                break;
            case ID:
                Integer id;
                try {
                    id = Integer.valueOf(pCodigo);
                } catch (NumberFormatException e) {
                    throw new ExceptionRes(R.string.valor_maior_permitido_campos_id);
                }
                carregarProduto(id, null, null, BaseCadastro.BaseCadastroState.BROWSING);
                break;
            case CODIGO_BARRA_REFERENCIA:
                try {
                    carregarProdutoCodigoBarra(pCodigo, false);
                } catch (Exception e) {
                    carregarProduto(null, null, pCodigo, BaseCadastro.BaseCadastroState.BROWSING);
                }
                break;
            case REFERENCIA_CODIGO_BARRA:
                try {
                    carregarProduto(null, null, pCodigo, BaseCadastro.BaseCadastroState.BROWSING);
                } catch (Exception e) {
                    carregarProdutoCodigoBarra(pCodigo, true);
                }
                break;
        }
    }

    private void carregarProdutoCodigoBarra(String pCodigo, boolean pPesquisarGrade) throws Exception {
        try {
            carregarProduto(null, pCodigo, null, BaseCadastro.BaseCadastroState.BROWSING);
        } catch (Exception e) {
            if (pPesquisarGrade && mProdutoGradeDialogListener != null && mProdutoGradeDialogListener.showDialogProdutoGrade(pCodigo))
                return;
            throw e;
        }
    }

    private void carregarProduto(Integer pProduto, String pCodigoBarra, String pReferencia, BaseCadastro.BaseCadastroState pEstado) throws Exception {
        if (!mProdutoLoockup.CarregarProduto(pProduto, pCodigoBarra, pReferencia, null, null, pEstado)) {
            ProdutoDB.getInstance().LoadProduto(0, mProduto);
            throw new ExceptionRes(R.string.produto_nao_encontrado);
        }
        ProdutoDB.getInstance().LoadProduto(mProdutoLoockup.getId(), mProduto);
    }
}
