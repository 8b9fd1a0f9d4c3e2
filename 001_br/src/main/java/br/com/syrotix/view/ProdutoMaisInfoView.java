package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;

import melbeTec.fragment.ProdutoMaisInfoFrag;

public class ProdutoMaisInfoView
        extends NavigationDrawerView
        implements ProdutoMaisInfoFrag.ProdutoMaisInfoListener {
    public final static String PRODUTO_ID_EXTRA_NAME = "produto_id";
    public final static String PRODUTO_IMAGEM_ID = "produto_imagem_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the product id and image id extras, which default to 0 when missing. If the loaded
        // product's id is null or 0, showErrorAndFinish is called.
        loadProduto();
    }

    /***
     * Carregar o Fragment do Produto
     */
    private void loadProduto() {
        //Carrega o fragment
        ProdutoMaisInfoFrag produtoFrag = (ProdutoMaisInfoFrag) getSupportFragmentManager().findFragmentById(R.id.ProdutoMaisInfoView_fragProduto);

        //Busca o ID do produto
        Integer produtoId = getIntent().getIntExtra(PRODUTO_ID_EXTRA_NAME, 0);

        //Busca a imagem do Produto
        Integer produtoImagemId = getIntent().getIntExtra(PRODUTO_IMAGEM_ID, 0);

        //Define o ID desse produto
        produtoFrag.loadProduto(produtoId, produtoImagemId);

        //Verificar se foi carregado o produto pois nao houve sincronizacao
        if (produtoFrag.getProduto().getId() == null || produtoFrag.getProduto().getId() == 0) {
            //Forçar a interrupcao desta tela
            MensagemView.showErrorAndFinish(this, R.string.erro_carregar_produto_verifique_dados_replicados);
        }

        //Carrega o estoque de todas empresas
        produtoFrag.carregaEstoqueTodasEmpresas();
    }

    @Override
    public Integer onGetProdutoId() {
        // Uses the same extra and default as loadProduto, so both see the same id.
        return getIntent().getIntExtra(ProdutoMaisInfoView.PRODUTO_ID_EXTRA_NAME, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_produto_mais_info_view;
    }

    @Override
    public void onBackPressed() {
        // Only when opened with fromProdutosNovos does back go to MainView instead of the previous
        // screen.
        boolean fromProdutosNovos = getIntent().getBooleanExtra("fromProdutosNovos", false);
        if (fromProdutosNovos) {
            try {
                // MainView is looked up by name. If the class is not found, the default back
                // behaviour is used.
                Intent i = new Intent(this, Class.forName("br.com.syrotix.view.MainView"));
                // CLEAR_TOP removes the activities above an existing MainView instead of stacking
                // a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish(); // call this to finish the current activity

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // A classe MainView não foi encontrada
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
