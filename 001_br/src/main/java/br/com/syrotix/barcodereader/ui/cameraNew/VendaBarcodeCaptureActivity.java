/*
 * Reading screen where each scanned code is looked up as a product and appended to the list. Items
 * that came from the order arrive marked and dimmed, while new rows stay fully opaque. The
 * optional price table travels as an int extra and is read again on each scan, so each lookup uses
 * its prices. The conference screen also uses carregarProduto to turn a code into a product.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;
import android.content.Intent;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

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
public class VendaBarcodeCaptureActivity extends ListaBarcodeCaptureActivity<BarcodeReaderProdutoParcelable> {

    public interface OnArrayCaptureListener extends OnCapture<BarcodeReaderProdutoParcelable> {
    }

    /**
     * This extra is present only when the opener supplies a price table. Its absence is how
     * onCodigoLido tells no table apart from table 0.
     */
    private static final String TABELA_PRECO_EXTRA = "barcode_tabela_preco";

    public static void execute(Activity activity, OnArrayCaptureListener listener, Pedido pedido) {
        abrir(activity, VendaBarcodeCaptureActivity.class, listener, pedidoToParcelable(pedido), pedido.getTabelaPrecoInteger(), null);
    }

    /**
     * Copies each order item. A null quantity or unit value becomes 0, and the barcode record id
     * stays null.
     */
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
        Intent intent = novaIntent(activity, tela, produtos, titulo);
        // A null table leaves the extra out entirely instead of storing a default.
        if (tabelaPreco != null)
            intent.putExtra(TABELA_PRECO_EXTRA, tabelaPreco.intValue());
        abrir(activity, intent, listener);
    }

    // Carrega o produto do código lido conforme o tipo de código configurado
    static boolean carregarProduto(ProdutoLoockup produto, String codigo, Integer tabelaPreco) throws Exception {
        // Every lookup uses BROWSING state. The configured code type decides which key of
        // CarregarProduto receives the text.
        BaseCadastro.BaseCadastroState estado = BaseCadastro.BaseCadastroState.BROWSING;
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case REFERENCIA:
                return produto.CarregarProduto(null, null, codigo, tabelaPreco, null, estado);
            case ID:
                try {
                    // The code must parse as an int: "0123" loads id 123. Text with letters, or a
                    // number beyond int range, throws NumberFormatException, which is reported as
                    // not found.
                    return produto.CarregarProduto(Integer.valueOf(codigo), null, null, tabelaPreco, null, estado);
                } catch (NumberFormatException e) {
                    return false;
                }
            case CODIGO_BARRA_REFERENCIA:
                // Tries the code as a barcode first and, only if that fails, as a reference. The
                // next case uses the reverse order.
                return produto.CarregarProduto(null, codigo, null, tabelaPreco, null, estado)
                        || produto.CarregarProduto(null, null, codigo, tabelaPreco, null, estado);
            case REFERENCIA_CODIGO_BARRA:
                return produto.CarregarProduto(null, null, codigo, tabelaPreco, null, estado)
                        || produto.CarregarProduto(null, codigo, null, tabelaPreco, null, estado);
            default:
                // Any other configured type looks up by barcode only.
                return produto.CarregarProduto(null, codigo, null, tabelaPreco, null, estado);
        }
    }

    @Override
    protected void onBindItem(ItemViewHolder holder, BarcodeReaderProdutoParcelable produto) {
        // Only the quantity is shown, and rows that came from the order are dimmed.
        holder.bind(produto.getDescricao(), produto.getCodBarra(), GenericUtils.formatarQuantidade(produto.getQuantidade()), produto.isPedido());
    }

    // O código lido entra na lista como um produto
    @Override
    protected void onCodigoLido(String codigo) {
        try {
            // The default 0 is never used, because hasExtra is checked first. Without the extra,
            // the lookup gets null.
            Integer tabelaPreco = getIntent().hasExtra(TABELA_PRECO_EXTRA) ? getIntent().getIntExtra(TABELA_PRECO_EXTRA, 0) : null;
            ProdutoLoockup produto = new ProdutoLoockup();
            if (!carregarProduto(produto, codigo, tabelaPreco)) {
                MensagemView.show(this, getString(R.string.produto_nao_encontrado) + "\n" + codigo, MensagemView.MensageTipo.AVISO);
                return;
            }

            BarcodeReaderProdutoParcelable item = new BarcodeReaderProdutoParcelable();
            item.setIdProduto(produto.getId());
            item.setIdCodBarra(produto.getCodigoBarraID());
            item.setCodBarra(produto.getCodigoBarra());
            item.setDescricao(produto.getDescricao());
            // The quantity is the scale weight when the code carries one, otherwise 1. So two
            // scans of the same plain code add two rows of 1, not one row of 2.
            item.setQuantidade(produto.getPesoBalanca() != null ? produto.getPesoBalanca() : 1);
            // A product with no sale value enters the list at 0.
            item.setValor(produto.getValorVenda() != null ? produto.getValorVenda() : 0);
            mItens.add(item);
            // The new row is at the last index, so it is inserted there and scrolled into view.
            exibirItem(mItens.size() - 1, true);
        } catch (Exception e) {
            // If the lookup fails, its message is shown and no row is added.
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }
}
