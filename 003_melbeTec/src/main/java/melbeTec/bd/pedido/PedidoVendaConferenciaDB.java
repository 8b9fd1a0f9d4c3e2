/*
 * Loads and saves a sales check with its items, following the same steps as the separation loader.
 * Items come from pedido_conferencia_item ordered by sequencia_volume and then _id, so the items
 * of one volume end up next to each other. Saving writes the header and then the items in a single
 * transaction, rolling back and rethrowing on any failure.
 */
package melbeTec.bd.pedido;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.pedido.PedidoConferenciaVendaItem;
import melbeTec.model.pedido.PedidoVendaConferencia;

// Carga e gravação da conferência de venda com seus itens
public class PedidoVendaConferenciaDB {

    private static PedidoVendaConferenciaDB mInstance = null;

    private PedidoVendaConferenciaDB() {
    }

    public static PedidoVendaConferenciaDB getInstance() {
        if (mInstance == null)
            mInstance = new PedidoVendaConferenciaDB();
        return mInstance;
    }

    public boolean getPedidoConferencia(Integer pId, PedidoVendaConferencia pConferencia) throws Exception {
        // The item list is cleared directly, and no SetListItens call follows on either path.
        pConferencia.getPedidoConferenciaItens().clear();
        if (!pConferencia.LoadDB(pId)) {
            return false;
        }
        Cursor vCursor = BaseDados.getInstance().select("select _id from pedido_conferencia_item where fk_pedido_conferencia = ? order by sequencia_volume, _id",
                new String[]{String.valueOf(pId)});
        if (vCursor != null) {
            try {
                do {
                    PedidoConferenciaVendaItem vItem = new PedidoConferenciaVendaItem();
                    // An id whose item load returns false is skipped.
                    if (vItem.LoadDB(vCursor.getInt(0))) {
                        pConferencia.AddItem(vItem);
                    }
                } while (vCursor.moveToNext());
            } finally {
                vCursor.close();
            }
        }
        return true;
    }

    public void Save(PedidoVendaConferencia pConferencia, boolean pValidar) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            pConferencia.Save(pValidar);
            for (PedidoConferenciaVendaItem vItem : pConferencia.getPedidoConferenciaItens()) {
                // Each item takes the header id set by the save above as its foreign key and gets
                // the same pValidar flag.
                vItem.setFk_pedido_conferenciaInteger(pConferencia.getId());
                vItem.Save(pValidar);
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        }
    }
}
