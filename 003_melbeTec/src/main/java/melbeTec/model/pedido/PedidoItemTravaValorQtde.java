/*
 * Checks one sale line against the product's minimum unit price, minimum quantity and maximum
 * quantity. Each check runs only when its switch in Parametros is SIM. Both execute overloads
 * collect the description, limits, quantity and unit value and hand them to validar. validar makes
 * exactly one listener call: onTrava with the first failing message, or onSucesso.
 */
package melbeTec.model.pedido;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;

// Trava de venda do item: valor minimo, quantidade minima e maxima do produto, conforme os parametros.
public class PedidoItemTravaValorQtde {

    /**
     * This enum and the two below share the same shape. toString reads the resource text through
     * ApplicationContext, so it needs the application context to be available.
     */
    public enum TravaValorMinimoVendaTipo {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        private int mTexto;

        TravaValorMinimoVendaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum TravaQuantidadeMinimaVendaTipo {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        private int mTexto;

        TravaQuantidadeMinimaVendaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum TravaQuantidadeMaximaVendaTipo {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        private int mTexto;

        TravaQuantidadeMaximaVendaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public interface PedidoItemTravaValorQtdeListener {
        void onTrava(String pMensagem);

        void onSucesso();
    }

    /**
     * Takes the limits from the item's product lookup, and the quantity and unit value from the
     * item itself.
     */
    public static void execute(PedidoItem pItem, PedidoItemTravaValorQtdeListener pListener) {
        ProdutoLoockup produto = pItem.getProduto();
        validar(pItem.getProdutoDescricao(), produto.getValorMinimoVenda(), produto.getQuantidadeMinimaVenda(),
                produto.getQuantidadeMaximaVenda(), pItem.getQuantidade(), pItem.getUnitValor(), pListener);
    }

    public static void execute(Produto pProduto, Float pQuantidade, Float pValorUnitario, Float pValorTotal,
                               PedidoItemTravaValorQtdeListener pListener) {
        validar(pProduto.getDescricao(), pProduto.getValorMinimoVenda(), pProduto.getQuantidadeMinimaVenda(),
                pProduto.getQuantidadeMaximaVenda(), pQuantidade, pValorUnitario, pListener);
    }

    /**
     * Checks run in a fixed order, price, then minimum quantity, then maximum quantity, and the
     * first failure returns. A limit that is null or not above 0 turns its check off, as does a
     * null input. For example, with the price switch SIM, a minimum of 10 and a unit value of 9.5,
     * onTrava gets the price message and quantity is not checked. The comparisons are strict, so a
     * quantity of 5 against a maximum of 5 passes.
     */
    private static void validar(String pDescricao, Float pValorMinimo, Float pQtdMinima, Float pQtdMaxima,
                                Float pQuantidade, Float pValorUnitario, PedidoItemTravaValorQtdeListener pListener) {
        Parametros parametros = Parametros.getInstace();

        if (parametros.getTravaValorMinimoVenda() == TravaValorMinimoVendaTipo.SIM
                && pValorMinimo != null && pValorMinimo > 0 && pValorUnitario != null && pValorUnitario < pValorMinimo) {
            pListener.onTrava(ApplicationContext.get().getString(R.string.erro_trava_venda_valor_minimo, pDescricao, pValorMinimo));
            return;
        }

        if (parametros.getTravaQtdMinimaVenda() == TravaQuantidadeMinimaVendaTipo.SIM
                && pQtdMinima != null && pQtdMinima > 0 && pQuantidade != null && pQuantidade < pQtdMinima) {
            pListener.onTrava(ApplicationContext.get().getString(R.string.erro_trava_venda_qtd_minima, pDescricao, pQtdMinima));
            return;
        }

        if (parametros.getTravaQtdMaximaVenda() == TravaQuantidadeMaximaVendaTipo.SIM
                && pQtdMaxima != null && pQtdMaxima > 0 && pQuantidade != null && pQuantidade > pQtdMaxima) {
            pListener.onTrava(ApplicationContext.get().getString(R.string.erro_trava_venda_qtd_maxima, pDescricao, pQtdMaxima));
            return;
        }

        // Reached only when no enabled check failed.
        pListener.onSucesso();
    }
}
