/*
 * Fragment that lists ProdutoLista query results for a host implementing
 * ListaEtiquetaConsultaListener. consultar sets the list type from the host, closes the previous
 * cursor and runs the query. setCnsCursor then builds a SimpleCursorAdapter whose columns depend
 * on that type, with a view binder that turns the send-status ordinal and the SQLite date into
 * display text. Item clicks are forwarded to the host.
 */
package br.com.syrotix.fragment.produtolista;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.syrotix.bd.produto.ProdutoListaConsultaDB;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ListaEtiquetaConsultaListener;
import br.com.syrotix.model.produto.ProdutoLista;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.ViewBinderZebrado;

public class ProdutoListaConsultaResultadosFrag extends Fragment implements AdapterView.OnItemClickListener {

	private SimpleCursorAdapter listAdapter = null;
	/**
	 * Cursor held by the fragment for the adapter. consultar closes it before each new query.
	 */
	private Cursor mCursor = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.produtolisconsres, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			if(getActivity() instanceof ListaEtiquetaConsultaListener){
				iniciaComponentes();
			} else 
				throw new Exception("Interface ListaEtiquetaConsultaListener não implementada!");
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", e);
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}

	private void iniciaComponentes() {
		((ListView)getView().findViewById(R.id.lstProLisConsResLista)).setOnItemClickListener(this);		
	}

	public void consultar(ProdutoListaConsultaDB cnsProdutoLista){
		// Focus is cleared first, so no field is left focused while results are replaced.
		if(getActivity().getCurrentFocus() != null) getActivity().getCurrentFocus().clearFocus();
		try {
			cnsProdutoLista.setTipo(((ListaEtiquetaConsultaListener)getActivity()).onGetTipo());
			// The previous cursor is closed before the new query replaces it.
			if(mCursor != null) mCursor.close();
			setCnsCursor(cnsProdutoLista.Consulta());
		} catch (Exception e) {
			MensagemView.show(getActivity(), FuncoesUteis.formatErro(R.string.erro_consulta, e), MensagemView.MensageTipo.ERRO);
		}
	}
	
	/**
	 * A null or empty cursor only shows a toast. The list adapter is not replaced, and the host's
	 * onConsultaCompleta is not called.
	 */
	public void setCnsCursor(Cursor mCursor){
		this.mCursor = mCursor;
		if(this.mCursor != null && this.mCursor.moveToFirst()){
			// ETIQUETA lists show description and price table. Other types show company and
			// date/time. Both layouts map the produtolistaenvio column to the status label.
			if(((ListaEtiquetaConsultaListener)getActivity()).onGetTipo() == ProdutoLista.ProdutoListaTipo.ETIQUETA) {
				listAdapter = new SimpleCursorAdapter(getActivity(), 
						R.layout.produtolisconsresitensetiqueta, 
						this.mCursor,
						new String[] {"produtolistaenvio", 
									  "descricao",
									  "tabela_preco",}, 
						new int[] {R.id.lblProLisConsResStatus,
								   R.id.lblProLisConsResEtqDescricao,
								   R.id.lblProLisConsResEtqTabelaPreco});
			} else {
				listAdapter = new SimpleCursorAdapter(getActivity(), 
						R.layout.produtolisconsresitens, 
						this.mCursor,
						new String[] {"produtolistaenvio", 
									  "empresa_fantasia", 
									  "data_hora"}, 
						new int[] {R.id.lblProLisConsResStatus,
								   R.id.lblProLisConsResEmpresa,
								   R.id.lblProLisConsResDataHora});
			}
			
			listAdapter.setViewBinder(new ViewBinderZebrado(){
				@Override
				public boolean onSetZebrado(View view, Cursor cursor, int index) {
					// The stored int indexes ProdutoListaEnvio.values(), so a value outside that
					// range throws ArrayIndexOutOfBoundsException. ENVIADO rows show the row's _id
					// instead of a status text.
					if(view.getId() == R.id.lblProLisConsResStatus){
						// The send status column holds the ordinal of ProdutoListaEnvio
						switch (ProdutoListaConsultaDB.ProdutoListaEnvio.values()[cursor.getInt(index)]) {
							case PRODUTO_LISTA_PENDENTE:
								((TextView)view).setText(R.string.AguardandoEnvio);
								break;
							case PRODUTO_LISTA_ITEM_PENDENTE:
								((TextView)view).setText(R.string.itens_pendente_envio);
								break;
							case DADOS_PENDENTE:
								((TextView)view).setText(R.string.dados_pendente_envio);
								break;
							case ENVIADO:
								((TextView)view).setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
								break;						
						}
					}
					else if(view.getId() == R.id.lblProLisConsResDataHora)
						((TextView)view).setText(Formatadores.getInstance().formataDataHoraSqliteStringToDate(cursor.getString(index))); 
					else
						return false;
					return true;
				}
			});
			((ListaEtiquetaConsultaListener)getActivity()).onConsultaCompleta();
			((ListView)getView().findViewById(R.id.lstProLisConsResLista)).setAdapter(listAdapter);
		} else 
			Toast.makeText(getActivity(), R.string.ConsultaSemResultado, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Clicks are forwarded only once a query has produced a cursor.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mCursor != null) ((ListaEtiquetaConsultaListener)getActivity()).onItemClick(parent, view, position, id);
	}
}
