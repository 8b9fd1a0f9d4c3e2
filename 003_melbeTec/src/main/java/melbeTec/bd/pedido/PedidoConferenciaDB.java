/*
 * Loads an order under checking together with its items, and saves them back in one transaction.
 */
package melbeTec.bd.pedido;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.pedido.PedidoConferencia;
import melbeTec.model.pedido.PedidoConferenciaItem;

// Carga e gravação do pedido em conferência com os itens do pedido
public class PedidoConferenciaDB {

    public static boolean getPedido(Integer pId, PedidoConferencia pPedido) throws Exception {
        // Clearing first keeps repeated loads from duplicating items; an order that fails to load
        // returns false with no items.
        pPedido.getPedidoConferenciaItens().clear();
        if (!pPedido.LoadDB(pId)) {
            return false;
        }
        // Items are added in sequence order, and an id whose item fails to load is skipped.
        Cursor vCursor = BaseDados.getInstance().select("select _id from pedido_item where fk_pedido = ? order by sequencia",
                new String[]{String.valueOf(pId)});
        if (vCursor != null) {
            try {
                do {
                    PedidoConferenciaItem vItem = new PedidoConferenciaItem();
                    if (vItem.LoadDB(vCursor.getInt(0))) {
                        pPedido.AddItem(vItem);
                    }
                } while (vCursor.moveToNext());
            } finally {
                vCursor.close();
            }
        }
        return true;
    }

    public static void salvar(PedidoConferencia pPedido) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            // Header and items are saved in one transaction; any failure rolls them all back and
            // is rethrown.
            pPedido.Save(false);
            for (PedidoConferenciaItem vItem : pPedido.getPedidoConferenciaItens()) {
                vItem.Save();
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        }
    }
}
