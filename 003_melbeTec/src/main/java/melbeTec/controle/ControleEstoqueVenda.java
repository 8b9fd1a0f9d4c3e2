/*
 * Checks sale quantities against the stock already stored on each item and reports through a
 * listener. Both calcularEstoque overloads call onPreExecute, build a message only for items short
 * of stock, then hand it to validar, which applies the calculo_estoque_venda parameter. No
 * message, or a mode other than AVISA and BLOQUEIA, gives onResult; AVISA asks for confirmation
 * and gives onResult only after it; BLOQUEIA gives onError.
 */
package melbeTec.controle;

import java.util.List;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.utils.GenericUtils;

// Regra de estoque na venda (parametro calculo_estoque_venda): compara a quantidade do item com o estoque
// ja calculado no item (PedidoItem.getEstoque); AVISA pede confirmacao, BLOQUEIA recusa o item.
public class ControleEstoqueVenda {

    public interface CalculoEstoqueConfirmacaoListener {
        void onConfirmacao();
    }

    public interface CalculoEstoqueListener {
        void onPreExecute();

        void onShowConfirmacao(CalculoEstoqueConfirmacaoListener pListener, String pMensagem);

        void onResult();

        void onError(String pMensagem);
    }

    public void calcularEstoque(PedidoItem pPedidoItem, Pedido pPedido, final CalculoEstoqueListener pListener) {
        pListener.onPreExecute();
        String lMensagem = null;
        if (semEstoque(pPedidoItem))
            lMensagem = ApplicationContext.get().getString(R.string.estoque_venda_item_insuficiente,
                    pPedidoItem.getProdutoDescricao(), GenericUtils.formatarQuantidade(pPedidoItem.getEstoque()),
                    GenericUtils.formatarQuantidade(pPedidoItem.getQuantidade()));
        validar(lMensagem, pListener);
    }

    /**
     * Short items are listed one per line; an empty list or no short item means no message and a
     * direct onResult.
     */
    public void calcularEstoque(List<PedidoItem> pPedidoItens, final CalculoEstoqueListener pListener) {
        pListener.onPreExecute();
        String lProdutos = "";
        for (PedidoItem lItem : pPedidoItens) {
            if (semEstoque(lItem))
                lProdutos += "\n" + lItem.getProdutoDescricao();
        }
        validar(lProdutos.isEmpty() ? null : ApplicationContext.get().getString(R.string.estoque_venda_itens_insuficiente, lProdutos), pListener);
    }

    private boolean semEstoque(PedidoItem pItem) {
        // A null stock or quantity never counts as short; for example quantity 5 with stock 3 is
        // short, while 3 with 3 is not.
        return pItem.getEstoque() != null && pItem.getQuantidade() != null && pItem.getQuantidade() > pItem.getEstoque();
    }

    private void validar(String pMensagem, final CalculoEstoqueListener pListener) {
        if (pMensagem == null) {
            pListener.onResult();
            return;
        }
        switch (Parametros.getInstace().getCalculoEstoqueVenda()) {
            case AVISA:
                // onResult is reached only through onConfirmacao, so a caller that never confirms
                // gets no result call.
                pListener.onShowConfirmacao(new CalculoEstoqueConfirmacaoListener() {
                    @Override
                    public void onConfirmacao() {
                        pListener.onResult();
                    }
                }, pMensagem + "\n" + ApplicationContext.get().getString(R.string.estoque_venda_confirmar));
                break;
            case BLOQUEIA:
                // BLOQUEIA passes the bare message, without the confirmation question appended for
                // AVISA.
                pListener.onError(pMensagem);
                break;
            default:
                pListener.onResult();
                break;
        }
    }
}
