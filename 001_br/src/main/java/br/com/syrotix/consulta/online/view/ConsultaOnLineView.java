/*
 * Runs an online query whose kind and filters come from the launching intent, then shows each
 * returned row as a three-line list item. onCreate builds the parameters object, titles the screen
 * from its type and calls consultar. consultar attaches this Activity and a completion callback to
 * the parameters, then starts the query. On success, exibirResultado keeps the returned rows in
 * mResultado and gives that same list to the adapter, so onItemClick can read a tapped row by its
 * list position.
 */
package br.com.syrotix.consulta.online.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.ConsultaOnlineContasPagarView;
import br.com.syrotix.view.ConsultaOnlineContasReceberView;
import br.com.syrotix.view.ConsultaOnlineMovCaixaView;
import br.com.syrotix.view.ConsultaOnlineVendasView;
import br.com.syrotix.view.NavigationDrawerView;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Resultado de uma consulta on-line no servidor do ERP (vendas, contas a pagar/receber, movimentação de caixa).
// Os filtros vêm no intent (ConsultaOnLineParametros); o item tocado abre na ConsultaOnLineItemView
// e o menu Filtros abre a tela de filtros do tipo.
public class ConsultaOnLineView extends NavigationDrawerView implements AdapterView.OnItemClickListener
{
    /**
     * Each kind of online query pairs the string resource used as the screen title with the
     * Activity class that the Filtros menu item opens.
     */
    public enum ConsultaOnlineTipo
    {
        VENDAS( R.string.consulta_online_vendas, ConsultaOnlineVendasView.class ),
        CONTAS_PAGAR( R.string.consulta_online_contas_pagar, ConsultaOnlineContasPagarView.class ),
        CONTAS_RECEBER( R.string.consulta_online_contas_receber, ConsultaOnlineContasReceberView.class ),
        CONTAS_MOV_CAIXA( R.string.consulta_online_mov_caixa, ConsultaOnlineMovCaixaView.class );

        private final int mTitulo;
        private final Class mFiltros;

        ConsultaOnlineTipo( int pTitulo, Class pFiltros )
        {
            mTitulo = pTitulo;
            mFiltros = pFiltros;
        }
    }

    // campo da lista com os valores da linha de baixo
    private static final String CAMPO_DETALHE = "consulta_detalhe";

    private ConsultaOnLineParametros mParametros;
    /**
     * Starts empty and is replaced by exibirResultado. The adapter shows this same list, so list
     * positions index it directly.
     */
    private ArrayList<HashMap<String, String>> mResultado = new ArrayList<>( );

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        mParametros = new ConsultaOnLineParametros( getIntent( ) );
        // Needs mParametros first, because the title comes from the query type it read from the
        // intent.
        setTitle( mParametros.getTipo( ).mTitulo );

        ListView lista = (ListView) findViewById( R.id.ConsultaOnLine_lstResultado );
        // The ListView shows this empty view until exibirResultado sets an adapter, and again
        // whenever the result has no rows.
        lista.setEmptyView( findViewById( R.id.ConsultaOnLine_tvVazio ) );
        lista.setOnItemClickListener( this );

        consultar( );
    }

    @Override
    public int getLayoutId( )
    {
        return R.layout.activity_consulta_online;
    }

    public ConsultaOnLineParametros getParametros( )
    {
        return mParametros;
    }

    private void consultar( )
    {
        // The Activity and the callback are set before consultar() starts the query, so the finish
        // handler is in place when the query ends.
        mParametros.setActivity( this );
        mParametros.setOnFinalizada( new ReplicadorSincronoRunnable.ReplicacaoFinalizada( )
        {
            @Override
            public void OnSucesso( )
            {
                exibirResultado( );
            }

            @Override
            public void OnErro( String pMensagem )
            {
                // On failure the error text is prefixed with the resource message, and the list
                // keeps whatever it showed before.
                MensagemView.show( ConsultaOnLineView.this, FuncoesUteis.formatDoisPontos( R.string.erro_ao_consultar, pMensagem ), MensagemView.MensageTipo.ERRO );
            }
        } );
        mParametros.consultar( );
    }

    private void exibirResultado( )
    {
        String[] campos = mParametros.getCampos( );
        // A null result becomes an empty list, so the loop below does nothing and the empty view
        // appears.
        mResultado = mParametros.getResultado( ) != null ? mParametros.getResultado( ) : new ArrayList<HashMap<String, String>>( );

        for( HashMap<String, String> linha : mResultado )
        {
            StringBuilder detalhe = new StringBuilder( );

            // Fields from index 2 on form the detail line, joined by three spaces. With campos {a,
            // b, c, d}, the row shows a, then b, then "c-value   d-value". A field missing from
            // the row map appends the text null.
            for( int i = 2; i < campos.length; i++ )
                detalhe.append( i > 2 ? "   " : "" ).append( linha.get( campos[ i ] ) );

            // The detail is written into the row map itself, so the adapter binds it like any
            // other field. campos needs at least two entries for the adapter mapping below.
            linha.put( CAMPO_DETALHE, detalhe.toString( ) );
        }

        ( (ListView) findViewById( R.id.ConsultaOnLine_lstResultado ) ).setAdapter( new SimpleAdapter( this, mResultado,
                R.layout.dinamica_consulta_linha_padrao_tres_item,
                new String[]{ campos[ 0 ], campos[ 1 ], CAMPO_DETALHE },
                new int[]{ R.id.LinhaPadraoTres_tvID, R.id.LinhaPadraoTres_tvDescricao, R.id.LinhaPadraoTres_tvDescricaoAlternativa } ) );
    }

    @Override
    public void onItemClick( AdapterView<?> pParent, View pView, int pPosicao, long pId )
    {
        String[] campos = mParametros.getCampos( );
        String[] valores = new String[ campos.length ];

        for( int i = 0; i < campos.length; i++ )
            valores[ i ] = mResultado.get( pPosicao ).get( campos[ i ] );

        // os filtros vão junto para a consulta voltar igual
        Intent extras = new Intent( getIntent( ) );
        // getRotulos is an array resource id. It is resolved here to its strings and sent
        // alongside the values, which are collected in the order of campos.
        extras.putExtra( ConsultaOnLineItemView.EXTRA_ROTULOS, getResources( ).getStringArray( mParametros.getRotulos( ) ) );
        extras.putExtra( ConsultaOnLineItemView.EXTRA_VALORES, valores );
        abrirActivity( ConsultaOnLineItemView.class, extras );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        getMenuInflater( ).inflate( R.menu.filter, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId( ) == R.id.action_filter )
            abrirActivity( mParametros.getTipo( ).mFiltros, null );

        return super.onOptionsItemSelected( item );
    }
}
