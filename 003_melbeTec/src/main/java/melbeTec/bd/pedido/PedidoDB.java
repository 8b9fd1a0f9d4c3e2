/*
 * Loads, saves and deletes an order together with its item rows through the shared BaseDados
 * instance. getPedido fills a caller-supplied Pedido, then reads that order's item ids in sequence
 * order and loads each PedidoItem, linking it back to the order and registering the order as its
 * calculation listener. Save writes the header, removes the items queued for deletion and writes
 * every remaining item inside one transaction, rolling back and rethrowing on any failure. Delete
 * removes the items before the header, also in one transaction, with the replication flag switched
 * for the duration and restored afterwards.
 */
package melbeTec.bd.pedido;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

// Carga, gravação e exclusão do pedido com seus itens
public class PedidoDB {

    /**
     * Single instance, created on the first getInstance call.
     */
    private static PedidoDB mInstance = null;

    private PedidoDB() {
    }

    public static PedidoDB getInstance() {
        if (mInstance == null)
            mInstance = new PedidoDB();
        return mInstance;
    }

    public boolean getPedido(Integer pId, final Pedido pPedido) throws Exception {
        // Items are cleared first, so a failed header load leaves the order with no items from a
        // previous call.
        pPedido.LimpaItens();
        if (!pPedido.LoadDB(pId)) {
            // SetListItens still runs on the not-found path, as it does on the success path,
            // before false is returned.
            pPedido.SetListItens();
            return false;
        }

        BaseDados vDB = BaseDados.getInstance();
        String[] vArgs = new String[]{String.valueOf(pId)};
        // The state stays LOADING while items are attached, and the finally block puts it back to
        // BROWSING even when a load throws.
        pPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            Cursor vCursor = vDB.select("select _id from pedido_item where fk_pedido = ? order by sequencia", vArgs);
            if (vCursor != null) {
                try {
                    do {
                        PedidoItem vItem = new PedidoItem();
                        if (vItem.LoadDB(vCursor.getInt(0))) {
                            // Each item gets a listener that returns this same order, which is why
                            // pPedido is declared final for use inside the anonymous class.
                            vItem.setPedido(new PedidoItem.IPedidoListener() {
                                @Override
                                public Pedido ongetPedido() {
                                    return pPedido;
                                }
                            });
                            // The order is registered to hear each item's calculations.
                            vItem.addOnCalculoListener(pPedido);
                            pPedido.getPedidoItens().add(vItem);
                        }
                    } while (vCursor.moveToNext());
                } finally {
                    vCursor.close();
                }
            }
        } finally {
            pPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
        }
        pPedido.SetListItens();
        return true;
    }

    public void Save(Pedido pPedido) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            pPedido.Save();

            // Deleted items whose id is null or 0 are skipped without a delete call.
            for (PedidoItem vItem : pPedido.getPedidoItensDeletados()) {
                if ((vItem.getId() != null) && (vItem.getId() != 0)) {
                    vItem.Delete();
                }
            }
            for (PedidoItem vItem : pPedido.getPedidoItens()) {
                // The header is saved first, so pPedido.getId() is available here as each item's
                // foreign key.
                vItem.setFk_pedidoInteger(pPedido.getId());
                vItem.Save(false);
            }

            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        }
        // The deleted-items list is cleared only after a commit; on failure the rethrow leaves the
        // method before this line, so the list is kept.
        pPedido.getPedidoItensDeletados().clear();
    }

    public void Delete(Integer pId, boolean pReplicar) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        // The caller's replication flag is saved so the finally block restores it whether the
        // delete commits or rolls back.
        Boolean vReplicacao = vDB.getReplicacao();
        String[] vArgs = new String[]{String.valueOf(pId)};
        vDB.setReplicacao(pReplicar);
        vDB.StartTransaction();
        try {
            // Items are deleted before the header, and both statements use the same id argument.
            excluir(vDB, "pedido_item", "fk_pedido = ?", vArgs);
            excluir(vDB, "pedido", "_id = ?", vArgs);
            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        } finally {
            vDB.setReplicacao(vReplicacao);
        }
    }

    private void excluir(BaseDados pDB, String pTabela, String pWhere, String[] pArgs) throws Exception {
        // A delete result equal to getCodigoErro() becomes an exception carrying the last error
        // message, which makes Delete roll back.
        if (pDB.delete(pTabela, pWhere, pArgs) == pDB.getCodigoErro()) {
            throw new Exception(pDB.getUltimoErro().Menssage);
        }
    }
}
