/*
 * Scans several order codes in one session and returns them all together. Each read code is added
 * to mListaPedido unless the same string is already there, and the RecyclerView below the camera
 * shows the list numbered from 1. The done button returns the whole list with RESULT_OK, or shows
 * a warning while the list is empty. The adapter, the duplicate check and the result all read the
 * same list, so it is the single source of truth.
 */
package br.com.syrotix.view;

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

import br.com.syrotix.genericmodel.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.barcodereader.BarcodeCaptureActivity;
import melbeTec.model.geral.Parametros;

import java.util.ArrayList;

public class QrCodePedidoListaActivity extends BarcodeCaptureActivity {
    /**
     * Extra key under which the caller finds the list of codes in the result Intent.
     */
    public static final String QR_CODE_VALUE_RETURN = "qr_code_codigo";

    /**
     * Holds the codes in scan order with no repeats; created in onCreate, before the adapter can
     * read it.
     */
    private ArrayList<String> mListaPedido;
    private FloatingActionButton mBotaoConcluido;

    // Lista dos pedidos lidos
    private RecyclerView mRegistros;

    // Adapter para preencher a lista
    private QrCodeArrayListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Animacao linha leitor
        View linha = findViewById(R.id.DialogBarcodeView_barcodeLine);
        FuncoesUteis.setBarcodeLineAnimation(linha);

        //Setar Flag para dar Wake in Lock
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must exist before the RecyclerView gets its adapter, because getItemCount reads its
        // size.
        mListaPedido = new ArrayList<>();

        // Cria o Adapter
        mAdapter = new QrCodeArrayListAdapter();

        // Seta a RecycleView com o layout e o adapter
        mRegistros = findViewById(R.id.qr_activity_recycler_view);
        mRegistros.setAdapter(mAdapter);
        // The LinearLayoutManager shows the rows as a vertical list.
        mRegistros.setLayoutManager(new LinearLayoutManager(this));

        // Comportamento do botao de "Concluído"
        mBotaoConcluido = findViewById(R.id.qr_activity_floatingbutton);
        mBotaoConcluido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list never finishes the screen; the user stays here until at least one
                // code is read.
                if (mListaPedido.isEmpty()) {
                    MensagemView.show(QrCodePedidoListaActivity.this, "Selecione pelo menos um pedido para continuar!", MensagemView.MensageTipo.AVISO);
                } else {
                    finishAndReturn();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_barcode_qr_code_view;
    }

    @Override
    public int getCameraSourceId() {
        // The reader type from Parametros picks the camera view; default falls into GOOGLE, so
        // only BARCODE selects the laser view.
        switch (Parametros.getInstace().getTipoLeitorCodigoBarras()) {
            default:
            case GOOGLE:
                // Each branch shows its view and hides the other, so only the returned view is
                // visible.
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

        // Add o item selecionado na lista, verificando se ele já não está na lista
        if (!mListaPedido.contains(codigo)) {
            mListaPedido.add(codigo);
            // Notifica o adpater da mudança na lista
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  notifyDataSetChanged();
                              }
                          }
            );

        } else {
            // The duplicate warning is posted the same way, because it touches the screen.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Avisa que o pedido já foi lido
                    MensagemView.show(QrCodePedidoListaActivity.this, "Pedido já inserido", MensagemView.MensageTipo.AVISO);
                }
            });
        }

    }

    // Notifica o adapter da mudança dos dados
    private void notifyDataSetChanged() {
        // Checks for null, so a RecyclerView without an adapter is skipped instead of failing.
        if (mRegistros.getAdapter() != null) {
            mRegistros.getAdapter().notifyDataSetChanged();
        }
    }

    public void finishAndReturn() {
        Intent returnIntent = new Intent();
        // ArrayList<String> matches Intent's Serializable overload of putExtra, so the caller
        // reads the list back with getSerializableExtra.
        returnIntent.putExtra(QR_CODE_VALUE_RETURN, mListaPedido);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Backing out returns no list, even when codes have been read.
        super.onBackPressed();
    }


    /********************************************
     * CLASSE PARA CRIAR A LISTA DE PEDIDOS
     ********************************************/

    public class QrCodeArrayListAdapter extends RecyclerView.Adapter<ViewHolderson> {

        @Override
        public ViewHolderson onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row layout's root must be a LinearLayout, because the cast and ViewHolderson
            // both expect one.
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.ompra_etiqueta_listadapter, parent, false);

            return new ViewHolderson(v);
        }

        @Override
        public void onBindViewHolder(ViewHolderson holder, final int position) {

            // The position indexes mListaPedido directly, so rows follow scan order.
            String pedido = mListaPedido.get(position);

            TextView tCodigoNumero = (TextView) holder.mCardView.findViewById(R.id.cpp_codigoNumeroTv);
            // Shows a 1-based number: position 0 shows "1" and position 2 shows "3".
            tCodigoNumero.setText(Integer.toString(position+1));

            TextView tCodigo = (TextView) holder.mCardView.findViewById(R.id.cpp_codigoTv);
            tCodigo.setText(pedido);

        }

        @Override
        public int getItemCount() {
            // Reads the live list, so the row count matches after each notifyDataSetChanged.
            return mListaPedido.size();
        }

    }


    /**
     * Keeps the row root so onBindViewHolder can find the number and code text views inside it.
     */
    public class ViewHolderson extends RecyclerView.ViewHolder {

        // O card é um LinearLayout

        public LinearLayout mCardView;

        public ViewHolderson(LinearLayout card) {
            super(card);
            mCardView = card;
        }

    }
}
