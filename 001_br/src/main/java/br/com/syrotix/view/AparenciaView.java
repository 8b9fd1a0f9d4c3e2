/*
 * Settings screen for the app theme, built on BaseConfiguracaoView's load-and-save flow. It
 * remembers the theme in effect when the screen opened and compares it with the fragment's
 * selection on save. An unchanged theme takes the normal save-and-return path. A changed one is
 * written into the parameters and, once the user confirms, saved before the app restarts.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;

import br.com.syrotix.fragment.configuracoes.AparenciaFrag;
import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

public class AparenciaView extends BaseConfiguracaoView implements AparenciaFrag.Listener
{
    private static final String OBJECT_TEMA = "object_tema";

    private AparenciaFrag mFragment;
    /**
     * Theme in effect when the screen opened, kept across recreation through putObject and
     * popObject so a pending choice is not taken for the original.
     */
    private ParametrosTipos.TemaTipo mTema;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        if( hasSavedInstance( ) )
            mTema = (ParametrosTipos.TemaTipo) popObject( OBJECT_TEMA );

        if( mTema == null )
            mTema = getParametros( ).getTema( );
    }

    @Override
    protected void onSaveObjects( )
    {
        putObject( OBJECT_TEMA, mTema );
    }

    private void confirmarReiniciarApp( )
    {
        FuncoesUteis.Confirmacao( R.string.reiniciar_aplicativo, R.string.reiniciar_aplicativo_confirmacao, this, new DialogInterface.OnClickListener( )
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                reiniciarApp( );
            }
        }, null );
    }

    private void reiniciarApp( )
    {
        clearFocus();

        try
        {
            ParametrosDB.getInstance( ).save( this, getParametros( ) );

            FuncoesUteis.reiniciarApp(this);
        }
        catch( Exception e )
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO );
        }
    }

    @Override
    public Parametros onGetParametros( )
    {
        return getParametros( );
    }

    @Override
    public void salvar( )
    {
        mFragment = (AparenciaFrag) getSupportFragmentManager( ).findFragmentById( R.id.aparencia_fragment );
        // The fragment's theme id is used as an ordinal of TemaTipo, so it must lie within
        // values(); for example, 1 selects the second constant.
        ParametrosTipos.TemaTipo tema = ParametrosTipos.TemaTipo.values( )[ mFragment.getThemeId( ) ];

        if( mTema != tema )
        {
            getParametros( ).setTema( tema );
            // The new theme is already set in the in-memory parameters, but it reaches storage
            // only if the user confirms the restart.
            confirmarReiniciarApp( );
        }
        else
            super.salvar( );
    }

    @Override
    public int getLayoutId( )
    {
        return R.layout.aparencia_view;
    }
}
