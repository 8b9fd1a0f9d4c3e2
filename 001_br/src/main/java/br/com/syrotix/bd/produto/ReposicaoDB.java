/*
 * Loads, saves and deletes a reposição together with its items through one shared instance, in the
 * same way as ProdutoListaDB. getReposicao reads the header and then each item by id. Save writes
 * the header, deletes the removed items and saves the rest in one transaction. Delete removes the
 * items and then the header with a chosen replication flag, restoring the old one at the end.
 */
package br.com.syrotix.bd.produto;

import android.database.Cursor;

import br.com.syrotix.model.produto.Reposicao;
import br.com.syrotix.model.produto.ReposicaoItem;

import futura.android.basedados.br.BaseDados;

import java.util.Date;

// Carga, gravação e exclusão das reposições com seus itens
public class ReposicaoDB {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ReposicaoDB mInstance = null;

    private ReposicaoDB() {
    }

    public static ReposicaoDB getInstance() {
        if (mInstance == null)
            mInstance = new ReposicaoDB();
        return mInstance;
    }

    public boolean getReposicao(Integer pId, Reposicao pReposicao) throws Exception {
        // Clearing first keeps a reload from duplicating items; false is returned with the items
        // already cleared when the header is missing.
        pReposicao.LimpaItens();
        if (!pReposicao.LoadDB(pId)) {
            return false;
        }
        Cursor vCursor = BaseDados.getInstance().select("select _id from reposicao_item where fk_reposicao = ? order by _id",
                new String[]{String.valueOf(pId)});
        if (vCursor != null) {
            // Unlike ProdutoListaDB, no LOADING state is set while the items are added.
            try {
                // The current row is read before moveToNext, so the cursor must already be on its
                // first row.
                do {
                    ReposicaoItem vItem = new ReposicaoItem();
                    // An item that fails to load is skipped rather than treated as an error.
                    if (vItem.LoadDB(vCursor.getInt(0))) {
                        pReposicao.getReposicaoItens().add(vItem);
                    }
                } while (vCursor.moveToNext());
            } finally {
                vCursor.close();
            }
        }
        pReposicao.setListItens();
        return true;
    }

    public void Save(Reposicao pReposicao) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            // Novo registro: a data é a da gravação (SetDefault a deixa zerada)
            if (pReposicao.getDataHora() == null || pReposicao.getDataHora().getTime() == 0)
                pReposicao.setDataHora(new Date());
            // The header is saved first so getId below holds its id for the items.
            pReposicao.Save();
            for (ReposicaoItem vItem : pReposicao.getReposicaoItensDeletados()) {
                // An item with a null or zero id has no stored row, so nothing is deleted for it.
                if ((vItem.getId() != null) && (vItem.getId() != 0)) {
                    vItem.Delete();
                }
            }
            for (ReposicaoItem vItem : pReposicao.getReposicaoItens()) {
                // Each remaining item is pointed at the reposição id before its save.
                vItem.setReposicaoInteger(pReposicao.getId());
                vItem.Save();
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            // Rolls back the header and the items together, then rethrows.
            vDB.RollbackTransaction();
            throw e;
        }
        // Emptied only after a commit, so a failed save keeps the deletions queued.
        pReposicao.getReposicaoItensDeletados().clear();
    }

    public void Delete(Integer pId, boolean pReplicar) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        // The previous replication flag is kept so the finally block can restore it.
        Boolean vReplicacao = vDB.getReplicacao();
        String[] vArgs = new String[]{String.valueOf(pId)};
        vDB.setReplicacao(pReplicar);
        vDB.StartTransaction();
        try {
            // Items are deleted before the header; the second delete runs only when the first did
            // not return the error code.
            if (vDB.delete("reposicao_item", "fk_reposicao = ?", vArgs) == vDB.getCodigoErro()
                    || vDB.delete("reposicao", "_id = ?", vArgs) == vDB.getCodigoErro()) {
                // A failed delete raises the last error's Menssage, which leads to the rollback
                // below.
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
