/*
 * Checks a discount percentage against a maximum and throws a resource-backed exception when the
 * maximum is exceeded. The discount parameter chooses where the maximum comes from: the customer's
 * row in the cadastro table, or each item's product. A null, zero or negative percentage passes,
 * and so does a null, zero or negative maximum.
 */
package melbeTec.geral;

import android.database.Cursor;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

// Valida o percentual de desconto contra o limite do produto ou do cliente (parâmetro desconto)
public final class ValidaDesconto {

    private ValidaDesconto() {
    }

    /**
     * Under CLIENTE the customer's limit is checked once for the whole order. Under PRODUTO every
     * item is checked against the same order percentage, and the check stops at the first item
     * whose product limit is lower; for example, 12% fails on an item capped at 10%. Any other
     * rule checks nothing.
     */
    public static void validarDesconto(Pedido pPedido, Float pPercentual) throws Exception {
        if (pPercentual == null || pPercentual <= 0) {
            return;
        }
        ParametrosTipos.DescontoTipo tipo = Parametros.getInstace().getDesconto();
        if (tipo == ParametrosTipos.DescontoTipo.CLIENTE) {
            Float limite = getLimiteCliente(pPedido.getCadastroInteger());
            if (limite != null && limite > 0 && pPercentual > limite) {
                throw new ExceptionRes(R.string.desconto_maximo_cliente_x, limite);
            }
        } else if (tipo == ParametrosTipos.DescontoTipo.PRODUTO) {
            for (PedidoItem item : pPedido.getPedidoItens()) {
                validarLimiteProduto(item, pPercentual);
            }
        }
    }

    /**
     * Only the PRODUTO rule applies per item, using the item's own percentage; the CLIENTE rule is
     * checked only by validarDesconto.
     */
    public static void validarDescontoItem(PedidoItem pItem) throws Exception {
        if (Parametros.getInstace().getDesconto() == ParametrosTipos.DescontoTipo.PRODUTO) {
            validarLimiteProduto(pItem, pItem.getDescontoPercentual());
        }
    }

    /**
     * Only a strictly greater percentage fails, so 10% against a limit of 10 passes; an item with
     * no product loaded is skipped.
     */
    private static void validarLimiteProduto(PedidoItem pItem, Float pPercentual) throws Exception {
        if (pPercentual == null || pPercentual <= 0 || pItem.getProduto() == null) {
            return;
        }
        Float limite = pItem.getProduto().getDescontoMaximo();
        if (limite != null && limite > 0 && pPercentual > limite) {
            throw new ExceptionRes(R.string.desconto_maximo_produto_x, pItem.getProdutoDescricao(), limite);
        }
    }

    /**
     * Returns null for a null id, for no matching row and for a NULL column, and validarDesconto
     * treats null as no limit.
     */
    private static Float getLimiteCliente(Integer pCadastroId) throws Exception {
        if (pCadastroId == null) {
            return null;
        }
        Cursor cursor = BaseDados.getInstance().select("select limite_desconto_percentual from cadastro where _id = ?",
                new String[]{String.valueOf(pCadastroId)});
        try {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getFloat(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
