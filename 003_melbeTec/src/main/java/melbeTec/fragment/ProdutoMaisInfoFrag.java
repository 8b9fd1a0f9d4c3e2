/*
 * Shows one product's description, reference, barcode, note and image and, when asked, its stock
 * in each company fetched from the server. loadProduto and limparProduto set the state fields and
 * call exibirProduto, which paints only while the view exists, so data loaded before onCreateView
 * appears once the view is built. carregaEstoqueTodasEmpresas runs an asynchronous server query
 * whose answer is kept as text and painted the same way; tapping the image opens it full size.
 */
package melbeTec.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoImagem;
import melbeTec.replicador.controle.ControleReplicacaoGetEstoqueTodasEmpresas;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.view.ImageCompatView;

import java.io.File;

// Mais informações do produto: imagem, referência, código de barras, observação e o estoque em cada empresa (servidor)
public class ProdutoMaisInfoFrag extends Fragment {

    /**
     * Optional host callback giving the product id used for the stock query.
     */
    public interface ProdutoMaisInfoListener {
        Integer onGetProdutoId();
    }

    private ProdutoMaisInfoListener mListener;
    /**
     * Starts as an empty product so exibirProduto can run before anything is loaded.
     */
    private Produto mProduto = new Produto();
    private String mImagemCaminho;
    /**
     * Stock text already formatted; empty leaves that area blank.
     */
    private String mEstoqueEmpresas = "";

    private ImageView mImgProduto;
    private TextView mTvDescricao;
    private TextView mTvReferencia;
    private TextView mTvCodigoBarras;
    private TextView mTvObservacao;
    private TextView mTvEstoqueEmpresas;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and the stock query
        // then uses the loaded product.
        if (context instanceof ProdutoMaisInfoListener)
            mListener = (ProdutoMaisInfoListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_produto_mais_info, container, false);

        mImgProduto = view.findViewById(R.id.ProdutoMaisInfoFrag_imgProduto);
        mTvDescricao = view.findViewById(R.id.ProdutoMaisInfoFrag_tvDescricao);
        mTvReferencia = view.findViewById(R.id.ProdutoMaisInfoFrag_tvReferencia);
        mTvCodigoBarras = view.findViewById(R.id.ProdutoMaisInfoFrag_tvCodigoBarras);
        mTvObservacao = view.findViewById(R.id.ProdutoMaisInfoFrag_tvObservacao);
        mTvEstoqueEmpresas = view.findViewById(R.id.ProdutoMaisInfoFrag_tvEstoqueEmpresas);

        mImgProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirImagem();
            }
        });

        // Paints whatever was loaded before the view existed.
        exibirProduto();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // exibirProduto checks mImgProduto to know the views exist, so clearing it stops painting
        // into a destroyed view.
        mImgProduto = null;
    }

    public Produto getProduto() {
        return mProduto;
    }

    public void loadProduto(Integer pProdutoId) {
        // 0 means no specific image, so the product's main image is used.
        loadProduto(pProdutoId, 0);
    }

    public void loadProduto(Integer pProdutoId, Integer pProdutoImagemId) {
        try {
            // A failed load leaves an empty product and no image rather than partial data.
            mProduto = new Produto();
            mProduto.LoadDB(pProdutoId);
            mImagemCaminho = getImagemCaminho(pProdutoId, pProdutoImagemId);
        } catch (Exception e) {
            mProduto = new Produto();
            mImagemCaminho = null;
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
        // Stock of the previous product no longer applies, after a success and after a failure
        // alike.
        mEstoqueEmpresas = "";
        exibirProduto();
    }

    public void limparProduto() {
        mProduto = new Produto();
        mImagemCaminho = null;
        mEstoqueEmpresas = "";
        exibirProduto();
    }

    public void carregaEstoqueTodasEmpresas() {
        // The host's id takes precedence over the loaded product's.
        Integer produtoId = (mListener != null) ? mListener.onGetProdutoId() : mProduto.getId();

        // No id, id 0 or a detached fragment means no query is made.
        if (produtoId == null || produtoId == 0 || getActivity() == null)
            return;

        final ControleReplicacaoGetEstoqueTodasEmpresas controle = new ControleReplicacaoGetEstoqueTodasEmpresas();
        controle.setProdutoId(produtoId);
        controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // Stored and repainted only when the server answers; the text stays empty until
                // then.
                mEstoqueEmpresas = formatarEstoqueEmpresas(controle.getJSONArray());
                exibirProduto();
            }

            @Override
            public void OnErro(String aExcecao) {
                MensagemView.show(getActivity(), aExcecao, MensagemView.MensageTipo.ERRO);
            }
        });
        controle.execute(getActivity());
    }

    private String formatarEstoqueEmpresas(TJSONArray pEstoques) {
        // A missing or empty answer gives empty text, so not even the header appears.
        if (pEstoques == null || pEstoques.size() == 0)
            return "";

        StringBuilder result = new StringBuilder(getString(R.string.produto_mais_info_estoque_empresas));

        for (int i = 0; i < pEstoques.size(); i++) {
            TJSONObject estoque = pEstoques.getAsJsonObject(i);
            // A missing SALDO is shown as 0; each company adds one line below the header.
            Double saldo = estoque.getDouble("SALDO");
            result.append('\n').append(getString(R.string.produto_mais_info_estoque_empresa_item,
                    texto(estoque.getString("EMPRESA")),
                    Formatadores.getInstance().formataMoeda(saldo == null ? 0 : saldo, "#,##0.###")));
        }

        return result.toString();
    }

    // Caminho do arquivo da imagem indicada ou, sem ela, da imagem principal do produto
    private String getImagemCaminho(Integer pProdutoId, Integer pProdutoImagemId) throws Exception {
        ProdutoImagem imagem = new ProdutoImagem();

        // A given image id wins; when that image is not found the result is null instead of
        // falling back to the main image.
        if (pProdutoImagemId != null && pProdutoImagemId != 0) {
            if (!imagem.LoadDB(pProdutoImagemId))
                return null;
        } else if (pProdutoId == null || pProdutoId == 0
                || !imagem.LoadDB("fk_produto = " + pProdutoId + " order by principal desc, _id")) {
            return null;
        }

        // getFoto is the file path kept for the image.
        return imagem.getFoto();
    }

    private void exibirProduto() {
        if (mImgProduto == null)
            return;

        // A product counts as loaded only with a non-null, non-zero id; otherwise every text field
        // is blanked.
        boolean carregado = mProduto.getId() != null && mProduto.getId() != 0;

        mTvDescricao.setText(carregado ? mProduto.getDescricao() : "");
        // Labels come from formatted string resources, with null values shown as empty text.
        mTvReferencia.setText(carregado ? getString(R.string.produto_mais_info_referencia, texto(mProduto.getReferencia())) : "");
        mTvCodigoBarras.setText(carregado ? getString(R.string.produto_mais_info_codigo_barras, texto(mProduto.getFirstProdutoCodigoBarras())) : "");
        mTvObservacao.setText(carregado ? getString(R.string.produto_mais_info_observacao, texto(mProduto.getObservacao())) : "");
        mTvEstoqueEmpresas.setText(mEstoqueEmpresas);

        Bitmap bitmap = null;
        // Only an existing file is decoded, asking for a bitmap reduced to 400 by 400; with none
        // the image view is hidden.
        if (mImagemCaminho != null && new File(mImagemCaminho).isFile())
            bitmap = FuncoesUteis.getImagemRedimensionada(mImagemCaminho, 400, 400);

        mImgProduto.setImageBitmap(bitmap);
        mImgProduto.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    private void abrirImagem() {
        // Nothing to open without an image path or an attached activity.
        if (mImagemCaminho == null || getActivity() == null)
            return;

        Intent intent = new Intent(getActivity(), ImageCompatView.class);
        // The path goes as an extra for ImageCompatView to display.
        intent.putExtra(ImageCompatView.IMAGEM_CAMINHO_EXTRA_NAME, mImagemCaminho);
        startActivity(intent);
    }

    private static String texto(String pValor) {
        return pValor == null ? "" : pValor;
    }
}
