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

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.barcodereader.BarcodeCaptureActivity;
import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;

/**
 * Conferência pela câmera: cada código lido soma 1 à contagem do primeiro item do produto.
 * "Concluir" devolve os itens, na mesma ordem, ao {@link OnArrayCaptureListener} de quem abriu a tela.
 */
public class ConferenciaBarcodeCaptureActivity extends BarcodeCaptureActivity {

    public interface OnArrayCaptureListener {
        void onCapture(ArrayList<BarcodeReaderConferenciaItemParcelable> itens);
    }

    private static final String ITENS_EXTRA = "barcode_conferencia_itens";
    private static final String TITULO_EXTRA = "barcode_titulo";

    private static OnArrayCaptureListener mOnArrayCaptureListener;

    private ArrayList<BarcodeReaderConferenciaItemParcelable> mItens;
    private RecyclerView mRegistros;

    public static void execute(Activity activity, OnArrayCaptureListener listener, ArrayList<BarcodeReaderConferenciaItemParcelable> itens) {
        abrir(activity, ConferenciaBarcodeCaptureActivity.class, listener, itens, null);
    }

    protected static void abrir(Activity activity, Class<? extends ConferenciaBarcodeCaptureActivity> tela, OnArrayCaptureListener listener,
                                ArrayList<BarcodeReaderConferenciaItemParcelable> itens, String titulo) {
        mOnArrayCaptureListener = listener;
        Intent intent = new Intent(activity, tela);
        intent.putParcelableArrayListExtra(ITENS_EXTRA, itens);
        intent.putExtra(TITULO_EXTRA, titulo);
        activity.startActivity(intent);
        FuncoesUteis.setAnimacaoAbrirActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Animacao linha leitor
        View linha = findViewById(R.id.DialogBarcodeView_barcodeLine);
        FuncoesUteis.setBarcodeLineAnimation(linha);

        //Tela ligada durante a leitura
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mItens = getIntent().getParcelableArrayListExtra(ITENS_EXTRA);
        if (mItens == null)
            mItens = new ArrayList<>();

        String titulo = getIntent().getStringExtra(TITULO_EXTRA);
        TextView tvTitulo = findViewById(R.id.BarcodeCaptureLista_tvTitulo);
        tvTitulo.setText(titulo);
        tvTitulo.setVisibility(titulo == null ? View.GONE : View.VISIBLE);

        mRegistros = findViewById(R.id.BarcodeCaptureLista_rvItens);
        mRegistros.setLayoutManager(new LinearLayoutManager(this));
        mRegistros.setAdapter(new ItemAdapter());

        findViewById(R.id.BarcodeCaptureLista_fabConcluir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnArrayCaptureListener != null)
                    mOnArrayCaptureListener.onCapture(mItens);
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
                    contarItem(codigo);
            }
        });
    }

    private void contarItem(String codigo) {
        try {
            int index = indexOf(codigo);
            if (index < 0) {
                MensagemView.show(this, getString(R.string.produto_nao_encontrado) + "\n" + codigo, MensagemView.MensageTipo.AVISO);
                return;
            }

            BarcodeReaderConferenciaItemParcelable item = mItens.get(index);
            item.setContagem(item.getContagem() + 1);

            mRegistros.getAdapter().notifyItemChanged(index);
            mRegistros.scrollToPosition(index);
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    // Item do código lido: pelo código do item, senão pelo produto que o código carrega
    private int indexOf(String codigo) throws Exception {
        for (int i = 0; i < mItens.size(); i++) {
            if (codigo.equalsIgnoreCase(mItens.get(i).getCodBarra()))
                return i;
        }

        ProdutoLoockup produto = new ProdutoLoockup();
        if (VendaBarcodeCaptureActivity.carregarProduto(produto, codigo, null)) {
            for (int i = 0; i < mItens.size(); i++) {
                if (produto.getId() == mItens.get(i).getIdProduto())
                    return i;
            }
        }
        return -1;
    }

    private class ItemAdapter extends RecyclerView.Adapter<VendaBarcodeCaptureActivity.ItemViewHolder> {

        @Override
        public VendaBarcodeCaptureActivity.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VendaBarcodeCaptureActivity.ItemViewHolder((LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.barcode_capture_lista_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VendaBarcodeCaptureActivity.ItemViewHolder holder, int position) {
            BarcodeReaderConferenciaItemParcelable item = mItens.get(position);
            holder.bind(item.getDescricao(), item.getCodBarra(),
                    GenericUtils.formatarQuantidade(item.getContagem()) + " / " + GenericUtils.formatarQuantidade(item.getQuantidade()),
                    item.getContagem() >= item.getQuantidade());
        }

        @Override
        public int getItemCount() {
            return mItens.size();
        }
    }
}
