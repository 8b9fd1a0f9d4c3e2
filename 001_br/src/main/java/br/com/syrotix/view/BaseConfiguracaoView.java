/*
 * Base for settings screens that edit one Parametros object. onCreate restores it from saved
 * state, else loads it from ParametrosDB, else uses the default instance. The save menu action
 * writes it back, reloads the stored parameters and then runs a callback or goes back. Pressing
 * back outside the drawer asks for confirmation before leaving.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;

public abstract class BaseConfiguracaoView extends NavigationDrawerView
{
    private static final String OBJECT_PARAMETROS = "object_parametros";

    protected Parametros mParametros;
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        if( hasSavedInstance( ) )
            mParametros = (Parametros) popObject( OBJECT_PARAMETROS );

        if( mParametros == null )
        {
            mParametros = ParametrosDB.getInstance( ).LoadParametros( this );

            if( mParametros == null )
                mParametros = Parametros.getInstace( );
        }
    }

    public Parametros getParametros( )
    {
        return mParametros;
    }

    public interface OnTask
    {
        void onSucesso( );
    }

    public void salvar( )
    {
    	salvar( null );
    }
    
    /**
     * If saving throws, the error is shown and neither the task nor voltar runs, so the screen
     * stays open with its edits. On success the parameters are reloaded with the application
     * context before the task runs. A null task means returning through voltar.
     */
    public void salvar( OnTask task )
    {
        clearFocus( );

        try
        {
            ParametrosDB.getInstance( ).save( this, getParametros( ) );
        }
        catch( Exception e )
        {
            MensagemView.show( this, FuncoesUteis.getExceptionMessage( e ), MensagemView.MensageTipo.ERRO );
            return;
        }
        
        ParametrosDB.getInstance( ).LoadParametros( ApplicationContext.get( ) );

        if( task != null )
        	task.onSucesso( );
        else
        	voltar( );
    }

    @Override
    public void clearFocus( )
    {
        if( getCurrentFocus( ) != null )
            getCurrentFocus( ).clearFocus( );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        MenuInflater menuInflater = getMenuInflater( );
        menuInflater.inflate( R.menu.menu_cadastro, menu );

        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId( );

        if( id == R.id.menu_cadastro_salvar )
            salvar( );

        // Returns false even after handling the save item.
        return false;
    }

    @Override
    protected void onSaveObjects( )
    {
        putObject( OBJECT_PARAMETROS, mParametros );
    }
    
    /**
     * With the drawer open, the inherited behaviour runs directly. Otherwise leaving waits for
     * confirmation. The qualified super call then reaches NavigationDrawerView's handler instead
     * of this override, which would ask again.
     */
    @Override
    public void onBackPressed( ) 
    {
    	if( isDrawerOpen( ) )
    		super.onBackPressed( );
        else
            FuncoesUteis.Confirmacao( getString( R.string.ConfiguracaoCancelarConfirmacaoTitulo ), getString( R.string.ConfiguracaoCancelarConfirmacaoMensagem ), this, new DialogInterface.OnClickListener( )
            {
                @Override
                public void onClick( DialogInterface dialog, int which )
                {
                    BaseConfiguracaoView.super.onBackPressed( );
                }
            }, null );
    }
}
