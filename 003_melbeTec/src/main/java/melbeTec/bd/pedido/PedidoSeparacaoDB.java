/*
 * Loads and saves an order separation with its items. getPedidoSeparacao clears the given object,
 * loads its header and then each item id from pedido_separacao_item ordered by _id, adding every
 * item that loads. Save writes the header and then every item in one transaction, passing the same
 * validation flag to all of them, and rolls back and rethrows on failure.
 */
package melbeTec.bd.pedido;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.pedido.PedidoSeparacao;
import melbeTec.model.pedido.PedidoSeparacaoItem;

// Carga e gravação da separação de pedido com seus itens
public class PedidoSeparacaoDB {

    private static PedidoSeparacaoDB mInstance = null;

    private PedidoSeparacaoDB() {
    }

    public static PedidoSeparacaoDB getInstance() {
        if (mInstance == null)
            mInstance = new PedidoSeparacaoDB();
        return mInstance;
    }

    public boolean getPedidoSeparacao(Integer pId, PedidoSeparacao pSeparacao) throws Exception {
        // Items are cleared before the header load, so a false return leaves the object with no
        // items; SetListItens is not called on that path.
        pSeparacao.CleanItem();
        if (!pSeparacao.LoadDB(pId)) {
            return false;
        }
        Cursor vCursor = BaseDados.getInstance().select("select _id from pedido_separacao_item where fk_pedido_separacao = ? order by _id",
                new String[]{String.valueOf(pId)});
        if (vCursor != null) {
            try {
                do {
                    PedidoSeparacaoItem vItem = new PedidoSeparacaoItem();
                    // An id whose item fails to load is skipped and the loop carries on.
                    if (vItem.LoadDB(vCursor.getInt(0))) {
                        pSeparacao.AddItem(vItem);
                    }
                } while (vCursor.moveToNext());
            } finally {
                vCursor.close();
            }
        }
        pSeparacao.SetListItens();
        return true;
    }

    public void Save(PedidoSeparacao pSeparacao, boolean pValidar) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            pSeparacao.Save(pValidar);
            for (PedidoSeparacaoItem vItem : pSeparacao.getPedidoSeparacaoItens()) {
                // The header id, available after the save above, becomes each item's foreign key.
                vItem.setFk_pedido_separacaoInteger(pSeparacao.getId());
                vItem.Save(pValidar);
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        }
    }
}
