/*
 * Runs continuous camera barcode reading over a list of Parcelable items. Each code read is handed
 * to the subclass through onCodigoLido on the UI thread; the subclass edits mItens and calls
 * exibirItem so the list shows the change. A caller builds the launch intent with novaIntent and
 * starts the screen with abrir, which keeps the listener in a static slot. The finish button hands
 * the list to that listener and closes the screen. The list is carried through recreation in the
 * saved-state bundle.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.FuncoesUteis;

import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.util.ArrayList;

/**
 * Leitura contínua pela câmera sobre uma lista de itens: cada código lido passa a {@link #onCodigoLido};
 * "Concluir" devolve a lista ao {@link OnCapture} de quem abriu a tela. A câmera e a área de leitura são as da
 * leitura de um produto.
 */
public abstract class ListaBarcodeCaptureActivity<T extends Parcelable> extends ProdutoBarcodeCaptureActivity {

    /**
     * Receives the list the screen edited, the same instance held in mItens, when the user taps
     * the finish button.
     */
    public interface OnCapture<T> {
        void onCapture(ArrayList<T> itens);
    }

    /**
     * Static so the listener stored by abrir, before the activity exists, can be reached from the
     * click handler set up in onCreate; there is one slot, so a later abrir replaces it.
     */
    private static OnCapture mOnCapture;

    /**
     * Same key for the launch extra and the saved-state entry, so onCreate reads both the same
     * way.
     */
    private static final String ITENS_EXTRA = "barcode_itens";
    private static final String TITULO_EXTRA = "barcode_titulo";

    /**
     * Shared with the subclass: onCodigoLido adds or edits entries here, and the adapter reads it
     * directly.
     */
    protected ArrayList<T> mItens;
    private RecyclerView mRegistros;

    /**
     * A null titulo is allowed; onCreate hides the title view in that case.
     */
    protected static Intent novaIntent(Activity activity, Class<? extends ListaBarcodeCaptureActivity> tela,
                                       ArrayList<? extends Parcelable> itens, String titulo) {
        return new Intent(activity, tela).putParcelableArrayListExtra(ITENS_EXTRA, itens).putExtra(TITULO_EXTRA, titulo);
    }

    protected static void abrir(Activity activity, Intent intent, OnCapture<?> listener) {
        // Stored before startActivity so the listener is in place before the screen can finish.
        mOnCapture = listener;
        activity.startActivity(intent);
        FuncoesUteis.setAnimacaoAbrirActivity(activity);
    }

    /**
     * Called on the UI thread, and only while the screen is not finishing; see onSelectCodBarra.
     */
    protected abstract void onCodigoLido(String codigo);

    /**
     * Fills one row, normally through holder.bind.
     */
    protected abstract void onBindItem(ItemViewHolder holder, T item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // a tela recriada (girada ou restaurada) segue com a lista já lida
        if (savedInstanceState != null)
            mItens = savedInstanceState.getParcelableArrayList(ITENS_EXTRA);
        else
            mItens = getIntent().getParcelableArrayListExtra(ITENS_EXTRA);
        // Neither the bundle nor the intent had a list: start empty so getItemCount and later
        // additions work.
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
                // With no listener the screen still closes, and the list read so far is dropped.
                if (mOnCapture != null)
                    mOnCapture.onCapture(mItens);
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when savedInstanceState is not null, so items already read survive
        // rotation.
        outState.putParcelableArrayList(ITENS_EXTRA, mItens);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.barcode_capture_lista_view;
    }

    @Override
    protected void onSelectCodBarra(final String codigo) {
        // The camera callback can arrive off the main thread, and onCodigoLido touches the list
        // and the views, so the call is moved to the UI thread; a code that arrives after
        // finishing is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    onCodigoLido(codigo);
            }
        });
    }

    // Mostra o item incluído ou alterado na posição dada
    protected void exibirItem(int posicao, boolean incluido) {
        // Precondition: mItens is already changed at posicao. For example, after appending,
        // posicao is mItens.size() - 1 and incluido is true.
        if (incluido)
            mRegistros.getAdapter().notifyItemInserted(posicao);
        else
            mRegistros.getAdapter().notifyItemChanged(posicao);
        // Keeps the item just read in view.
        mRegistros.scrollToPosition(posicao);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder((LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.barcode_capture_lista_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Rows are filled by the subclass; the adapter holds no copy, so every change needs
            // the matching notify call in exibirItem.
            onBindItem(holder, mItens.get(position));
        }

        @Override
        public int getItemCount() {
            return mItens.size();
        }
    }

    // Linha da lista de leitura: descrição, código, quantidade; a já existente ou completa fica esmaecida
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(LinearLayout linha) {
            super(linha);
        }

        void bind(String descricao, String codigo, String quantidade, boolean esmaecida) {
            ((TextView) itemView.findViewById(R.id.BarcodeCaptureListaItem_tvDescricao)).setText(descricao);
            ((TextView) itemView.findViewById(R.id.BarcodeCaptureListaItem_tvCodigo)).setText(codigo);
            ((TextView) itemView.findViewById(R.id.BarcodeCaptureListaItem_tvQuantidade)).setText(quantidade);
            // A faded row is drawn at half opacity, and a normal row at full opacity.
            itemView.setAlpha(esmaecida ? 0.5f : 1f);
        }
    }
}
