/*
 * Loads a product grade and its items in two steps. First the grade id is looked up by reference
 * and the grade row is loaded. Then every item whose product is active is loaded with the given
 * price table and appended to the grade. It returns false when the reference is not found, the row
 * does not load, or the grade is inactive. A single shared instance is handed out through
 * getInstance.
 */
package br.com.syrotix.produtograde;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.produto.ProdutoLoockup;

public class ProdutoGradeDB {

	private static ProdutoGradeDB mInstance = null;

	private ProdutoGradeDB() {
	}

	/**
	 * The instance is created lazily on the first call and reused afterwards.
	 */
	public static ProdutoGradeDB getInstance() {
		if (mInstance == null)
			mInstance = new ProdutoGradeDB();
		return mInstance;
	}

	public Boolean LoadProdutoReferencia(String aReferencia,
			ProdutoGrade aRowColRef, Integer aTabelaPreco) throws Exception {
		Boolean vResult = false;
		// Asks BaseDados for the _id of the produto_grade row whose referencia equals aReferencia,
		// as a string. A null or blank result is treated as not found.
		String vId = BaseDados.getInstance().getLoockup(aReferencia,
				"produto_grade",
				"referencia",
				"_id", "");
		if ((vId != null) && (!vId.trim().equals(""))) {
			// Integer.valueOf throws NumberFormatException if the looked-up value is not numeric.
			return LoadProdutoGrade(Integer.valueOf(vId), aRowColRef,
					aTabelaPreco);
		}
		return vResult;
	}

	private Boolean LoadProdutoGrade(Integer aRowCol, ProdutoGrade aRowColRef,
			Integer aTabelaPreco) throws Exception {
		if (aRowColRef.LoadDB(aRowCol)) {

			// An inactive grade returns false even though aRowColRef already holds the loaded row.
			if (aRowColRef.getStatus() == ProdutoLoockup.ProdutoStatus.INATIVO)
				return false;

			BaseDados vDB = BaseDados.getInstance();
			Cursor vCursor = null;
			try {
				// The grade stays in LOADING while its items load, and the finally block puts it
				// back in BROWSING even when the query or an item load throws.
				aRowColRef.setState(BaseCadastro.BaseCadastroState.LOADING);
				// The two parameters are the grade id and the ATIVO ordinal, so items whose
				// product is not active are left out.
				vCursor = vDB
						.select("select Pgi._id"
								+ " from "
								+ "produto_grade_item"
								+ " Pgi inner join "
								+ "produto"
								+ " p on (p._id = Pgi."
								+ "fk_produto" + ")"
								+ " where (Pgi."
								+ "fk_produto_grade" + " = ?)"
								+ " and (p." + "status" + "  = ?)",
								new String[] { String.valueOf(aRowCol),
										String.valueOf(ProdutoLoockup.ProdutoStatus.ATIVO.ordinal()) });

				if (vCursor != null && vCursor.moveToFirst()) {
					do {
						ProdutoGradeItem vProdGradeItem = new ProdutoGradeItem();
						// The price table is set before LoadDB so that it is in place when the
						// item loads its product through setProdutoInteger.
						vProdGradeItem.setTabelaPreco(aTabelaPreco);
						vProdGradeItem.LoadDB(vCursor.getInt(0));
						// Items are appended to whatever the grade already holds; the list is not
						// cleared first.
						aRowColRef.addGradeItem(vProdGradeItem);
					} while (vCursor.moveToNext());
				}
			} finally {
				aRowColRef.setState(BaseCadastro.BaseCadastroState.BROWSING);
				if (vCursor != null)
					vCursor.close();
			}
		} else
			return false;

		return true;
	}
}
