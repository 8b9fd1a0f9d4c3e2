/*
 * Loads the kit of a product into a ProdutoKit the caller supplies. It finds the kit row, loads
 * the kit itself with LoadDB, then appends its items, read through BaseCadastroUtil, in _id order.
 * The class is a lazy singleton that keeps no state between calls.
 */
package melbeTec.bd.produto;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastroUtil;

import melbeTec.model.produto.ProdutoKit;
import melbeTec.model.produto.ProdutoKitItem;

import java.util.ArrayList;

// Carga do kit de um produto com seus itens
public class ProdutoKitDB {

    private static ProdutoKitDB mInstance = null;

    private ProdutoKitDB() {
    }

    public static ProdutoKitDB getInstance() {
        if (mInstance == null)
            mInstance = new ProdutoKitDB();
        return mInstance;
    }

    public boolean LoadProdutoKit(Integer pProdutoId, ProdutoKit pProdutoKit) throws Exception {
        // Items from an earlier load are dropped first, before any lookup, so a reused kit does
        // not keep items of another product.
        pProdutoKit.getProdutoKitItens().clear();
        BaseDados vDB = BaseDados.getInstance();
        // A product with several kits uses only the one with the lowest _id. A null cursor is read
        // as "no kit" and gives false.
        Cursor vCursor = vDB.select("select _id from produto_kit where fk_produto = ? order by _id limit 1",
                new String[]{String.valueOf(pProdutoId)});
        if (vCursor == null) {
            return false;
        }
        int vKitId;
        try {
            vKitId = vCursor.getInt(0);
        } finally {
            vCursor.close();
        }
        if (!pProdutoKit.LoadDB(vKitId)) {
            return false;
        }
        ArrayList<ProdutoKitItem> vItens = BaseCadastroUtil.LoadBaseCadastro(vDB, ProdutoKitItem.class,
                "produto_kit_item", "fk_produto_kit = " + vKitId, "_id");
        if (vItens == null) {
            return false;
        }
        // Items are added one by one through addProdutoKitItem, not by replacing the list.
        for (ProdutoKitItem vItem : vItens) {
            pProdutoKit.addProdutoKitItem(vItem);
        }
        // True only when at least one item was added, so a kit with no items counts as not loaded.
        return !vItens.isEmpty();
    }
}
