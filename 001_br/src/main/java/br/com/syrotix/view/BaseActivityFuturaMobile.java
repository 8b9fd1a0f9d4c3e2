/*
 * Keeps the screen immersive and routes menu navigation through the static
 * ControleActivityFuturaMobile.ITEMS table. onOpenMenuItemActivity does nothing when the current
 * activity already represents the item. Otherwise it prefers a sub-activity of the item that is
 * reported running, and falls back to the item's main activity. openMenuItemActivity runs the
 * item's optional access check before abrirActivity starts the activity with any extras copied on.
 * Online query screens share one class, and the consulta_cliente extra tells them apart.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ModuloAcesso;
import melbeTec.view.BaseActivity;

public class BaseActivityFuturaMobile extends BaseActivity
{
	@Override
	public void onWindowFocusChanged( boolean hasFocus )
	{
		super.onWindowFocusChanged( hasFocus );

		// Reapplied each time the window regains focus, so bars revealed while it was unfocused
		// are hidden again.
		if( hasFocus )
			hideSystemUI( );
	}

	protected void hideSystemUI( )
	{
		// API 30 and later hide the system bars and cutout through WindowInsetsController and let
		// a swipe reveal them briefly. Older versions use the immersive-sticky visibility flags.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R )
		{
			getWindow( ).setDecorFitsSystemWindows( false );
			final WindowInsetsController controller = getWindow( ).getInsetsController( );

			if( controller != null )
			{
				controller.hide( WindowInsets.Type.systemBars( ) | WindowInsets.Type.displayCutout( ) );
				controller.setSystemBarsBehavior( WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE );
			}
		}
		else
			getWindow( ).getDecorView( ).setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
	}
	
	/**
	 * True only for an online query item while this is a ConsultaOnLineView whose parameters name
	 * the item's activity class as their cns activity.
	 */
	public boolean isSubActivityCnsOnline( ControleActivityFuturaMobile.AppMenuItem item )
	{		
		return ( item.getTipo( ) == ControleActivityFuturaMobile.Tipo.CONSULTA_ONLINE && this instanceof ConsultaOnLineView && ( (ConsultaOnLineView) this ).getParametros().getCnsActivity( ).equals( item.getActivityClass( ).getName( ) ) );
	}
	
	public boolean isActivityCnsOnline( ControleActivityFuturaMobile.AppMenuItem item )
	{		
		return ( item.getTipo( ) == ControleActivityFuturaMobile.Tipo.CONSULTA_ONLINE && this instanceof ConsultaOnLineView );
	}
	
	/**
	 * For online query items a class match alone would fit every query, so the consulta_cliente
	 * extra must also match. For example, the vendas entry matches only when the extra is VENDAS.
	 * Other items match on class alone.
	 */
	public boolean isActivityAtual( ControleActivityFuturaMobile.AppMenuItem item )
	{
		if( isActivityCnsOnline( item ) )
		{
			ConsultaOnLineView.ConsultaOnlineTipo cnsOnlineTipo = (ConsultaOnLineView.ConsultaOnlineTipo) getIntent( ).getSerializableExtra( "consulta_cliente" );
			
			// menu item ids of the online query entries
			switch( item.getMenuItemId( ) )
			{
				case R.id.menu_consulta_online_contas_pagar:
					return ( getClass( ) == item.getActivityClass( ) && cnsOnlineTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_PAGAR );
				case R.id.menu_consulta_online_contas_receber:
					return ( getClass( ) == item.getActivityClass( ) && cnsOnlineTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER );
				case R.id.menu_consulta_online_vendas:
					return ( getClass( ) == item.getActivityClass( ) && cnsOnlineTipo == ConsultaOnLineView.ConsultaOnlineTipo.VENDAS );
				case R.id.menu_consulta_online_mov_caixa:
					return ( getClass ( ) == item.getActivityClass( ) && cnsOnlineTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_MOV_CAIXA );
				default:
					return ( getClass( ) == item.getActivityClass() );
			}
		}
		else
			return ( getClass( ) == item.getActivityClass( ) );
	}
	
	/**
	 * True when the current class appears anywhere in the item's two-dimensional sub-activity
	 * table; a null table means false.
	 */
	public boolean isSubActivity( ControleActivityFuturaMobile.AppMenuItem item )
	{
		Class[][] subActivities = item.getSubActivities( );
		
		if( subActivities == null )
			return false;
		
		for( int i=0; i<subActivities.length; i++)
			for( int x=0; x<subActivities[i].length; x++ )
				if( subActivities[ i ][ x ] == getClass( ) )
					return true;

		return false;
	}

	public void onOpenMenuItemActivity( ControleActivityFuturaMobile.AppMenuItem item )
	{
		onOpenMenuItemActivity( item, null );
	}

	/**
	 * The query type and the calling class name travel as extras to whichever activity is opened.
	 * Exceptions from lookup or navigation, including an id that matches no item, are logged and
	 * shown as an error.
	 */
	public void AbrirConsultaOnline( int menuItemId, ConsultaOnLineView.ConsultaOnlineTipo tipo )
	{
		Intent intent = new Intent( this, ConsultaOnLineView.class );
		intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );

		try
		{
			intent.putExtra( "consulta_cliente", tipo );
			intent.putExtra( "consulta_activity", getClass( ).toString( ) );
			onOpenMenuItemActivity( getAppMenuItemById( menuItemId ), intent );
		}
		catch( Exception e )
		{
			Log.e("CnsOnlineVendasView", "consultar", e);
			MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO );
		}
	}
	
	public void onOpenMenuItemActivity( ControleActivityFuturaMobile.AppMenuItem item, Intent extras )
	{
		if( isActivityAtual( item ) || isSubActivity( item ) || isSubActivityCnsOnline( item ) )
			return;
		
		// Rows and entries are scanned from last to first, so among running sub-activities the
		// last-listed one is opened.
		if( item.getSubActivities( ) != null )
		{
			for( int i=item.getSubActivities().length-1; i >= 0; i-- )
			{
				for( int x=item.getSubActivities()[i].length-1; x>= 0; x-- )
				{
					Class subActivityClass = item.getSubActivities()[i][x];
					
					if( subActivityClass == getClass( ) )
						return;
					
					if( FuncoesUteis.isActivityRunning( subActivityClass ) )
					{
						openMenuItemActivity( item, subActivityClass, extras );
						return;
					}
				}
			}
		}
		
		openMenuItemActivity( item, item.getActivityClass( ), extras );
	}

	/**
	 * Without a validator the activity opens at once. Otherwise it opens only from
	 * onAcessoConcedido, and a denial shows the exception's message.
	 */
	public void openMenuItemActivity( ControleActivityFuturaMobile.AppMenuItem item, final Class activityClass, final Intent extras )
	{
		if( item.getValidacaoAcesso( ) == null )
			abrirActivity( activityClass, extras );
		else
		{
			item.getValidacaoAcesso( ).onValidar( this, new ControleActivityFuturaMobile.ValidacaoAcessoListener( )
			{
				@Override
				public void onAcessoConcedido( )
				{
					abrirActivity( activityClass, extras );
				}

				@Override
				public void onAcessoNegado( Exception ex )
				{
					MensagemView.show( BaseActivityFuturaMobile.this, FuncoesUteis.getExceptionMessage( ex ), MensagemView.MensageTipo.ERRO );
				}
			} );
		}
	}
	
	public void abrirActivity( Class activity, Intent extras )
	{
		// The current online query screen finishes before the next one starts, so it does not stay
		// on the back stack.
		if( this instanceof ConsultaOnLineView )
			finish( );

		abrirActivity( new Intent( this, activity ), extras );
	}
	
	public void abrirActivity( Intent intent )
	{
		abrirActivity( intent, null );
	}

	public void abrirActivity( Intent intent, Intent extras )
	{
		if( extras != null )
			intent.putExtras( extras );
		
		startActivity( intent );
	}

	/**
	 * Linear search of ITEMS by menu item id; returns null when nothing matches.
	 */
	public ControleActivityFuturaMobile.AppMenuItem getAppMenuItemById( int menuItemId )
	{
		for( int i=0; i < ControleActivityFuturaMobile.ITEMS.length; i++ )
			if( menuItemId == ControleActivityFuturaMobile.ITEMS[ i ].getMenuItemId( ) )
				return ControleActivityFuturaMobile.ITEMS[ i ];
		
		return null;
	}
	
	/**
	 * Returns the access module of the first item whose main activity or any sub-activity is the
	 * given class, or null.
	 */
	public ModuloAcesso getModuloByClass( Class activity )
	{
		for( int i=0; i < ControleActivityFuturaMobile.ITEMS.length; i++ )
		{
			ControleActivityFuturaMobile.AppMenuItem item = ControleActivityFuturaMobile.ITEMS[ i ];
			
			if( item.getActivityClass( ) == activity )
				return item.getModuloAcesso( );
			
			for( int x=0; item.getSubActivities() != null && x < item.getSubActivities( ).length; x++ )
				for( int y=0; y < item.getSubActivities( )[x].length; y++ )
					if( item.getSubActivities( )[x][y] == activity )
						return item.getModuloAcesso( );
		}
		
		return null;
	}
}
