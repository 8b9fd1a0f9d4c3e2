/*
 * Loads BaseCadastro records from the database. LoadBaseCadastro selects the _id values that match
 * Where and OrderBy, creates a new instance for each id and fills it through LoadDB. It keeps only
 * the items where LoadDB returns true, and any exception makes it return null. LoadForeginKey
 * loads a child record by key and rethrows failures unless the parent is in the LOADING state.
 * jsonToObject sets that state during deserialisation.
 */
package futura.android.basedados.br.sistema;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import java.util.ArrayList;

public class BaseCadastroUtil {
	/**
	 * A key that is not found becomes an exception, and so does any LoadDB error. Both are
	 * swallowed only while the parent is LOADING, so loading can continue with the child left
	 * unfilled.
	 */
	public static void LoadForeginKey(BaseCadastro pai,BaseCadastro filho,Integer PrimaryKey) throws Exception {
		try {
			if (!filho.LoadDB(PrimaryKey)) {
				throw new Exception("Código não encontrado!");
			}
		} catch (Exception e) {
			if (pai.getState()!=BaseCadastro.BaseCadastroState.LOADING) {
				throw e;
			}
		}
	}
	
	public static<T extends  BaseCadastro> ArrayList<T> LoadBaseCadastro(BaseDados ohShop,Class<T> classe,String Tabela,String Where,String OrderBy,Boolean incluirvazio) {
		ArrayList<T> ListaBase;
		ListaBase = LoadBaseCadastro(ohShop,classe,Tabela,Where,OrderBy);
		// incluirvazio is unboxed, so it must be non-null. The blank item with a null primary key
		// is appended after the loaded rows.
		if ((incluirvazio) && (ListaBase!=null)) {
			try {
				T Item;
				Item = classe.newInstance();
				Item.setPrimarykey(null);
				ListaBase.add(Item);
			} catch (Exception e) {
				// Returns null if the blank item cannot be created, which discards the rows
				// already loaded.
				return null;
			}
		}
		return ListaBase;
	}
	
	public static <T extends  BaseCadastro> ArrayList<T> LoadBaseCadastro(BaseDados ohShop,Class<T> classe,String Tabela,String Where,String OrderBy) {
		ArrayList<T> ListaBase;
		Cursor cursor;
		try {
			ListaBase = new ArrayList<T>();

			// Only _id is selected; each record's full data comes from its own LoadDB call.
			cursor = ohShop.select(Tabela, new String[] {"_id"}, Where, null, null, null, OrderBy);
			if (cursor!=null) {
				if (cursor.moveToFirst()) {
					do {
						T Item = classe.newInstance();
						if (Item.LoadDB(cursor.getInt(cursor.getColumnIndex("_id")))) {
							ListaBase.add(Item);
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		} catch (Exception e) {
			return null;
		}
		return ListaBase;
	}

}
