/*
 * Loads, saves and deletes a product list together with its items through one shared instance.
 * getProdutoLista fills the model from the header and then from each item id of the list. Save
 * writes the header, removes the items queued for deletion and saves the remaining items, all
 * inside one transaction. Delete removes the items and then the header under a chosen replication
 * flag, and restores the previous flag afterwards.
 */
package br.com.syrotix.bd.produto;

import android.database.Cursor;

import br.com.syrotix.model.produto.ProdutoLista;
import br.com.syrotix.model.produto.ProdutoListaItem;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;

import java.util.Date;

// Carga, gravação e exclusão das listas de produtos (etiquetas, balanço, compra) com seus itens
public class ProdutoListaDB {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ProdutoListaDB mInstance = null;

    private ProdutoListaDB() {
    }

    public static ProdutoListaDB getInstance() {
        if (mInstance == null)
            mInstance = new ProdutoListaDB();
        return mInstance;
    }

    public boolean getProdutoLista(Integer pId, final ProdutoLista pLista) throws Exception {
        // Items are cleared first so reloading into the same model does not duplicate them; when
        // the header is not found, false comes back with the items already cleared.
        pLista.LimpaItens();
        if (!pLista.LoadDB(pId)) {
            return false;
        }
        // Only ids are selected, in _id order; each item then loads its own row through LoadDB.
        Cursor vCursor = BaseDados.getInstance().select("select _id from produto_lista_item where fk_produto_lista = ? order by _id",
                new String[]{String.valueOf(pId)});
        if (vCursor != null) {
            // LOADING is held while items are added, and the finally block sets BROWSING even when
            // a load throws.
            pLista.setState(BaseCadastro.BaseCadastroState.LOADING);
            try {
                // The do-while reads the row the cursor is on before advancing, so the cursor must
                // already stand on its first row.
                do {
                    ProdutoListaItem vItem = new ProdutoListaItem();
                    // Each item gets a listener that returns this list, which is how an item
                    // reaches its parent.
                    vItem.setProdutoLista(new ProdutoListaItem.IProdutoListaListener() {
                        @Override
                        public ProdutoLista ongetProdutoLista() {
                            return pLista;
                        }
                    });
                    // An item whose LoadDB returns false is skipped rather than treated as an
                    // error.
                    if (vItem.LoadDB(vCursor.getInt(0))) {
                        pLista.getProdutoListaItens().add(vItem);
                    }
                } while (vCursor.moveToNext());
            } finally {
                vCursor.close();
                pLista.setState(BaseCadastro.BaseCadastroState.BROWSING);
            }
        }
        pLista.setListItens();
        return true;
    }

    public void Save(ProdutoLista pLista) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            // Novo registro: a data é a da gravação (SetDefault a deixa zerada)
            if (pLista.getDataHora() == null || pLista.getDataHora().getTime() == 0)
                pLista.setDataHora(new Date());
            // The header is saved first so getId below holds the list's id when the items are tied
            // to it.
            pLista.Save();
            for (ProdutoListaItem vItem : pLista.getProdutoListaItensDeletados()) {
                // An item with a null or zero id has no stored row, so it is only dropped from the
                // queue.
                if ((vItem.getId() != null) && (vItem.getId() != 0)) {
                    vItem.Delete();
                }
            }
            for (ProdutoListaItem vItem : pLista.getProdutoListaItens()) {
                // Every remaining item is pointed at the list's id before its save, so new items
                // get the key too.
                vItem.setFk_produto_listaInteger(pLista.getId());
                vItem.Save();
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            // Any failure rolls back the header and the items together and rethrows.
            vDB.RollbackTransaction();
            throw e;
        }
        // Cleared only after the commit; after a failure the queued items stay, so a later Save
        // deletes them again.
        pLista.getProdutoListaItensDeletados().clear();
    }

    public void Delete(Integer pId, boolean pReplicar) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        // The current replication flag is kept so the finally block can restore it whether the
        // delete succeeds or fails.
        Boolean vReplicacao = vDB.getReplicacao();
        String[] vArgs = new String[]{String.valueOf(pId)};
        vDB.setReplicacao(pReplicar);
        vDB.StartTransaction();
        try {
            // Items go before the header; the || short-circuits, so the header delete runs only if
            // the item delete did not return the error code.
            if (vDB.delete("produto_lista_item", "fk_produto_lista = ?", vArgs) == vDB.getCodigoErro()
                    || vDB.delete("produto_lista", "_id = ?", vArgs) == vDB.getCodigoErro()) {
                // The last database error's Menssage becomes the exception, which the catch turns
                // into a rollback.
                throw new Exception(vDB.getUltimoErro().Menssage);
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        } finally {
            vDB.setReplicacao(vReplicacao);
        }
    }
}
