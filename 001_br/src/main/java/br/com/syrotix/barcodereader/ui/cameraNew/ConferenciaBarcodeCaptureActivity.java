/*
 * Specialises the list reading screen for conference items. Each row shows counted over expected
 * quantity and dims once the count reaches the expected amount. Each scan finds a matching item
 * and raises its count in place rather than adding rows. Unknown codes show a warning and leave
 * the list unchanged, and exceptions during lookup show their message. Subclasses open the screen
 * through the protected abrir so they can add a title.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;

/**
 * Conferência pela câmera: cada código lido soma 1 à contagem do primeiro item do produto.
 * "Concluir" devolve os itens, na mesma ordem, ao {@link OnArrayCaptureListener} de quem abriu a tela.
 */
public class ConferenciaBarcodeCaptureActivity extends ListaBarcodeCaptureActivity<BarcodeReaderConferenciaItemParcelable> {

    public interface OnArrayCaptureListener extends OnCapture<BarcodeReaderConferenciaItemParcelable> {
    }

    public static void execute(Activity activity, OnArrayCaptureListener listener, ArrayList<BarcodeReaderConferenciaItemParcelable> itens) {
        abrir(activity, ConferenciaBarcodeCaptureActivity.class, listener, itens, null);
    }

    protected static void abrir(Activity activity, Class<? extends ConferenciaBarcodeCaptureActivity> tela, OnArrayCaptureListener listener,
                                ArrayList<BarcodeReaderConferenciaItemParcelable> itens, String titulo) {
        abrir(activity, novaIntent(activity, tela, itens, titulo), listener);
    }

    @Override
    protected void onBindItem(ItemViewHolder holder, BarcodeReaderConferenciaItemParcelable item) {
        // The text is the two quantities passed through formatarQuantidade and joined by " / ".
        // With count 3 and quantity 5 the row stays opaque. At count 5 or more it is dimmed, and a
        // zero-quantity item is dimmed from the start.
        holder.bind(item.getDescricao(), item.getCodBarra(),
                GenericUtils.formatarQuantidade(item.getContagem()) + " / " + GenericUtils.formatarQuantidade(item.getQuantidade()),
                item.getContagem() >= item.getQuantidade());
    }

    // O código lido soma 1 à contagem do item
    @Override
    protected void onCodigoLido(String codigo) {
        try {
            // Only one item is counted per scan: the first with the same barcode, otherwise the
            // first with the product the code loads. Later duplicates of that product are never
            // raised.
            int index = indexOf(codigo);
            if (index < 0) {
                MensagemView.show(this, getString(R.string.produto_nao_encontrado) + "\n" + codigo, MensagemView.MensageTipo.AVISO);
                return;
            }

            BarcodeReaderConferenciaItemParcelable item = mItens.get(index);
            item.setContagem(item.getContagem() + 1);

            exibirItem(index, false);
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    // Item do código lido: pelo código do item, senão pelo produto que o código carrega
    private int indexOf(String codigo) throws Exception {
        // The barcode comparison ignores case. Items with a null barcode never match here, because
        // equalsIgnoreCase(null) is false.
        for (int i = 0; i < mItens.size(); i++) {
            if (codigo.equalsIgnoreCase(mItens.get(i).getCodBarra()))
                return i;
        }

        ProdutoLoockup produto = new ProdutoLoockup();
        // Falls back to loading the product by the configured code type, with no price table. If
        // nothing loads, or no item has that product id, the result is -1.
        if (VendaBarcodeCaptureActivity.carregarProduto(produto, codigo, null)) {
            for (int i = 0; i < mItens.size(); i++) {
                if (produto.getId() == mItens.get(i).getIdProduto())
                    return i;
            }
        }
        return -1;
    }
}
