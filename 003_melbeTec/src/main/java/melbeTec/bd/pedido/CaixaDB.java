/*
 * Saves a cash register record and its movement items in one database transaction, rolling all of
 * them back if any save fails.
 */
package melbeTec.bd.pedido;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Caixa;
import melbeTec.model.pedido.CaixaItem;

// Gravação do caixa com seus movimentos numa única transação
public class CaixaDB {

    public static void save(Caixa pCaixa) throws Exception {
        BaseDados vDB = BaseDados.getInstance();
        vDB.StartTransaction();
        try {
            pCaixa.Save();
            for (CaixaItem vItem : pCaixa.getCaixaItens()) {
                // Each item receives the register's id after the register itself is saved, so the
                // item points to the id the register holds from that save.
                vItem.setFk_caixaInteger(pCaixa.getId());
                vItem.Save();
            }
            vDB.CommitTransaction();
        } catch (Exception e) {
            vDB.RollbackTransaction();
            throw e;
        }
    }
}
