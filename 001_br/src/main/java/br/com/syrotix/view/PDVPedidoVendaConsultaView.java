/*
 * Sales order query screen used as a picker: it hides the new-order button, disables the drawer,
 * finishes on back, and returns the tapped local order's id in the "pedido" extra with RESULT_OK.
 * setConsulta chooses a cursor or list adapter from the query result's type.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.util.br.Formatadores;

import melbeTec.model.geral.Parametros;

import java.util.ArrayList;

public class PDVPedidoVendaConsultaView extends PedidoVendaConsultaView {

    @Override
    protected void iniciaComponentes() {

        super.iniciaComponentes();
        // Hidden after the base setup so the picker cannot create orders.
        findViewById(R.id.btn_novo).setVisibility(View.GONE);
    }
    protected void voltar() {
        // Only finishes, skipping the base class's menu-based navigation; the base finish still
        // resets the owner status.
        finish();
    }

    protected void setConsulta( Object valores, boolean mostrarMensagemDeNenhumRegistroEncontrado ) {

    	// Null clears both data sources; the list is emptied and, if asked, a no-records message
    	// is shown.
    	if( valores == null ) {
    		
    		mCursor = null;
    		mConsultaServidorResult = null;
            
        }
    	
        RecyclerView recyclerView = ( RecyclerView ) findViewById( R.id.rev_recyclerview_id );
        
        recyclerView.setAdapter( null );
 
        if( valores != null ) {
         	 
            // A cursor gets this class's adapter, while an ArrayList from a server query gets the
            // base list adapter.
            if( valores instanceof Cursor ) {
            	
            	mConsultaServidorResult = null;
                mCursor = ( Cursor ) valores;
                mPedidoAdapter = new PDVPedidoVendaCursorAdapter();
            }
            
            if( valores instanceof ArrayList<?> ) {
            	
            	mCursor = null;
                mConsultaServidorResult = ( ArrayList<ArrayList<Object>> ) valores;
                mPedidoAdapter = new PedidoVendaArrayListAdapter();
            }
            
            recyclerView.setAdapter( mPedidoAdapter );
            
        } else if( mostrarMensagemDeNenhumRegistroEncontrado )
                Toast.makeText( this, R.string.nenhum_registro_encontrado, Toast.LENGTH_SHORT ).show();
        
    }//setConsulta
    
    
    @Override
    public void onClickPedidoLocal() {
        // Reads _id at the query cursor's current row; the click listener moves it to the tapped
        // row first.
        int idPedido = (int) mVendaConsulta.getCnsCursor().getInt(mVendaConsulta.getCnsCursor().getColumnIndex("_id"));

        Intent i = new Intent();
        i.putExtra("pedido", idPedido);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    protected boolean shouldEnableDrawer() {
        return false;
    }




	public class PDVPedidoVendaCursorAdapter extends PedidoVendaConsultaView.PedidoVendaCursorAdapter {

		public PDVPedidoVendaCursorAdapter() {

		}

		@Override
		public void  onBindViewHolder( ViewHolder holder, final int position ) {

			// Each row repositions the shared cursor; origem and status integers index enum
			// values(), so they must be valid ordinals.
			mCursor.moveToPosition( position );

			((TextView) holder.mCardView.findViewById(R.id.numero)).setText(mCursor.getString(mCursor.getColumnIndex( "_id")));
			((TextView) holder.mCardView.findViewById(R.id.cliente)).setText(mCursor.getString(mCursor.getColumnIndex( "fantasia_cadastro")));
			((TextView) holder.mCardView.findViewById(R.id.data)).setText(Formatadores.getInstance().formataDataSqliteStringToDate(mCursor.getString(mCursor.getColumnIndex( "data"))));
			((TextView) holder.mCardView.findViewById(R.id.letra)).setText(mCursor.getString(mCursor.getColumnIndex( "nro_pedido")));

			((TextView) holder.mCardView.findViewById(R.id.total)).setText(Formatadores.getInstance().formataMoeda(mCursor.getFloat(mCursor.getColumnIndex( "total_pedido")), Parametros.getInstace().getCasasDecimaisMask()));

			((TextView) holder.mCardView.findViewById(R.id.vendedor)).setText(mCursor.getString(mCursor.getColumnIndex( "fantasia_empresa" )));

			((TextView) holder.mCardView.findViewById(R.id.origem)).setText(TiposPedido.PedidoOrigem.values()[mCursor.getInt(mCursor.getColumnIndex("origem"))].toString());

			atualizarStatusEnvioReplicacao(holder.mCardView);
			atualizarStatusPedido(holder.mCardView, TiposComum.PedidoStatus.values()[mCursor.getInt(mCursor.getColumnIndex( "status"))]);
			holder.mCardView.findViewById(R.id.parceiro).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Taps within 1500 ms of the last accepted one are ignored; for example a
					// second tap 1.2 s later does nothing.
					if( SystemClock.elapsedRealtime() - lastClickTime < 1500 ) return;
					lastClickTime = SystemClock.elapsedRealtime();

					// Moves the query cursor to the same position as the bound row, so both
					// cursors must list orders in the same order.
					mVendaConsulta.getCnsCursor().moveToPosition(position);
					onClickPedidoLocal();

				}//onClick
			});

		}

	}//PDV

}
