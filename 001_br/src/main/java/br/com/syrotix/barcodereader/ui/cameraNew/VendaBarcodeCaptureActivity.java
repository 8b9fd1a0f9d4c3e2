package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.barcodereader.BarcodeCaptureActivity;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;

/**
 * Leitura contínua pela câmera: cada código lido entra na lista como um produto (quantidade 1 ou o peso
 * do código de balança, valor da tabela de preço). Os itens que já existiam vêm marcados como pedido.
 * "Concluir" devolve a lista ao {@link OnArrayCaptureListener} de quem abriu a tela.
 */
public class VendaBarcodeCaptureActivity extends BarcodeCaptureActivity {

    public interface OnArrayCaptureListener {
        void onCapture(ArrayList<BarcodeReaderProdutoParcelable> produtos);
    }

    private static final String PRODUTOS_EXTRA = "barcode_produtos";
    private static final String TABELA_PRECO_EXTRA = "barcode_tabela_preco";
    private static final String TITULO_EXTRA = "barcode_titulo";

    private static OnArrayCaptureListener mOnArrayCaptureListener;

    private ArrayList<BarcodeReaderProdutoParcelable> mProdutos;
    private Integer mTabelaPreco;
    private RecyclerView mRegistros;

    public static void execute(Activity activity, OnArrayCaptureListener listener, Pedido pedido) {
        abrir(activity, VendaBarcodeCaptureActivity.class, listener, pedidoToParcelable(pedido), pedido.getTabelaPrecoInteger(), null);
    }

    protected static ArrayList<BarcodeReaderProdutoParcelable> pedidoToParcelable(Pedido pedido) {
        ArrayList<BarcodeReaderProdutoParcelable> produtos = new ArrayList<>();
        for (PedidoItem item : pedido.getPedidoItens()) {
            BarcodeReaderProdutoParcelable produto = new BarcodeReaderProdutoParcelable();
            produto.setIdProduto(item.getProdutoInteger());
            produto.setCodBarra(item.getProdutoCodigoBarra());
            produto.setDescricao(item.getProdutoDescricao());
            produto.setQuantidade(item.getQuantidade() == null ? 0 : item.getQuantidade());
            produto.setValor(item.getUnitValor() == null ? 0 : item.getUnitValor());
            produto.setIsPedido(true);
            produtos.add(produto);
        }
        return produtos;
    }

    protected static void abrir(Activity activity, Class<? extends VendaBarcodeCaptureActivity> tela, OnArrayCaptureListener listener,
                                ArrayList<BarcodeReaderProdutoParcelable> produtos, Integer tabelaPreco, String titulo) {
        mOnArrayCaptureListener = listener;
        Intent intent = new Intent(activity, tela);
        intent.putParcelableArrayListExtra(PRODUTOS_EXTRA, produtos);
        if (tabelaPreco != null)
            intent.putExtra(TABELA_PRECO_EXTRA, tabelaPreco.intValue());
        intent.putExtra(TITULO_EXTRA, titulo);
        activity.startActivity(intent);
        FuncoesUteis.setAnimacaoAbrirActivity(activity);
    }

    // Carrega o produto do código lido conforme o tipo de código configurado
    static boolean carregarProduto(ProdutoLoockup produto, String codigo, Integer tabelaPreco) throws Exception {
        BaseCadastro.BaseCadastroState estado = BaseCadastro.BaseCadastroState.BROWSING;
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case REFERENCIA:
                return produto.CarregarProduto(null, null, codigo, tabelaPreco, null, estado);
            case ID:
                try {
                    return produto.CarregarProduto(Integer.valueOf(codigo), null, null, tabelaPreco, null, estado);
                } catch (NumberFormatException e) {
                    return false;
                }
            case CODIGO_BARRA_REFERENCIA:
                return produto.CarregarProduto(null, codigo, null, tabelaPreco, null, estado)
                        || produto.CarregarProduto(null, null, codigo, tabelaPreco, null, estado);
            case REFERENCIA_CODIGO_BARRA:
                return produto.CarregarProduto(null, null, codigo, tabelaPreco, null, estado)
                        || produto.CarregarProduto(null, codigo, null, tabelaPreco, null, estado);
            default:
                return produto.CarregarProduto(null, codigo, null, tabelaPreco, null, estado);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Animacao linha leitor
        View linha = findViewById(R.id.DialogBarcodeView_barcodeLine);
        FuncoesUteis.setBarcodeLineAnimation(linha);

        //Tela ligada durante a leitura
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mProdutos = getIntent().getParcelableArrayListExtra(PRODUTOS_EXTRA);
        if (mProdutos == null)
            mProdutos = new ArrayList<>();
        mTabelaPreco = getIntent().hasExtra(TABELA_PRECO_EXTRA) ? getIntent().getIntExtra(TABELA_PRECO_EXTRA, 0) : null;

        String titulo = getIntent().getStringExtra(TITULO_EXTRA);
        TextView tvTitulo = findViewById(R.id.BarcodeCaptureLista_tvTitulo);
        tvTitulo.setText(titulo);
        tvTitulo.setVisibility(titulo == null ? View.GONE : View.VISIBLE);

        mRegistros = findViewById(R.id.BarcodeCaptureLista_rvItens);
        mRegistros.setLayoutManager(new LinearLayoutManager(this));
        mRegistros.setAdapter(new ProdutoAdapter());

        findViewById(R.id.BarcodeCaptureLista_fabConcluir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnArrayCaptureListener != null)
                    mOnArrayCaptureListener.onCapture(mProdutos);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.barcode_capture_lista_view;
    }

    @Override
    public int getCameraSourceId() {
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()) {
            default:
            case GOOGLE:
                findViewById(R.id.DialogBarcodeView_cameraSource).setVisibility(View.VISIBLE);
                findViewById(R.id.DialogBarcodeView_cameraSourceLaser).setVisibility(View.GONE);
                return R.id.DialogBarcodeView_cameraSource;
            case BARCODE:
                findViewById(R.id.DialogBarcodeView_cameraSource).setVisibility(View.GONE);
                findViewById(R.id.DialogBarcodeView_cameraSourceLaser).setVisibility(View.VISIBLE);
                return R.id.DialogBarcodeView_cameraSourceLaser;
        }
    }

    @Override
    public int getCaptureRegionLayoutId() {
        return R.id.DialogBarcodeView_barcodeRegion;
    }

    @Override
    public int getMainLayoutId() {
        return R.id.DialogBarcodeView_mainLayout;
    }

    @Override
    protected void onSelectCodBarra(final String codigo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    adicionarProduto(codigo);
            }
        });
    }

    private void adicionarProduto(String codigo) {
        try {
            ProdutoLoockup produto = new ProdutoLoockup();
            if (!carregarProduto(produto, codigo, mTabelaPreco)) {
                MensagemView.show(this, getString(R.string.produto_nao_encontrado) + "\n" + codigo, MensagemView.MensageTipo.AVISO);
                return;
            }

            BarcodeReaderProdutoParcelable item = new BarcodeReaderProdutoParcelable();
            item.setIdProduto(produto.getId());
            item.setIdCodBarra(produto.getCodigoBarraID());
            item.setCodBarra(produto.getCodigoBarra());
            item.setDescricao(produto.getDescricao());
            item.setQuantidade(produto.getPesoBalanca() != null ? produto.getPesoBalanca() : 1);
            item.setValor(produto.getValorVenda() != null ? produto.getValorVenda() : 0);
            mProdutos.add(item);

            mRegistros.getAdapter().notifyItemInserted(mProdutos.size() - 1);
            mRegistros.scrollToPosition(mProdutos.size() - 1);
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private class ProdutoAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder((LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.barcode_capture_lista_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            BarcodeReaderProdutoParcelable produto = mProdutos.get(position);
            holder.bind(produto.getDescricao(), produto.getCodBarra(), GenericUtils.formatarQuantidade(produto.getQuantidade()), produto.isPedido());
        }

        @Override
        public int getItemCount() {
            return mProdutos.size();
        }
    }

    // Linha da lista de leitura (também usada pela conferência)
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(LinearLayout linha) {
            super(linha);
        }

        void bind(String descricao, String codigo, String quantidade, boolean existente) {
            ((TextView) itemView.findViewById(R.id.BarcodeCaptureListaItem_tvDescricao)).setText(descricao);
            ((TextView) itemView.findViewById(R.id.BarcodeCaptureListaItem_tvCodigo)).setText(codigo);
            ((TextView) itemView.findViewById(R.id.BarcodeCaptureListaItem_tvQuantidade)).setText(quantidade);
            itemView.setAlpha(existente ? 0.5f : 1f);
        }
    }
}
