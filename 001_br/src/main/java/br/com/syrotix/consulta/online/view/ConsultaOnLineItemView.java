/*
 * Shows one result row of the on-line query as "label: value" lines, with the row's first value as
 * the title. Every extra it received is copied into the result extras, so the filters go back to
 * the screen that opened it.
 */
package br.com.syrotix.consulta.online.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.NavigationDrawerView;

// Um registro da consulta on-line, campo a campo; ao voltar, a ConsultaOnLineView refaz a consulta com os mesmos filtros
public class ConsultaOnLineItemView extends NavigationDrawerView
{
    /**
     * The label and value arrays are parallel: the label at index i belongs to the value at index
     * i.
     */
    static final String EXTRA_ROTULOS = "consulta_item_rotulos";
    static final String EXTRA_VALORES = "consulta_item_valores";

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // All incoming extras, filters included, are copied back so the caller can run the query
        // again with them.
        getOnResultExtras( ).putAll( getIntent( ).getExtras( ) );

        String[] rotulos = getIntent( ).getStringArrayExtra( EXTRA_ROTULOS );
        String[] valores = getIntent( ).getStringArrayExtra( EXTRA_VALORES );
        // Sized by the values, so the labels must have at least as many entries.
        String[] linhas = new String[ valores.length ];

        for( int i = 0; i < valores.length; i++ )
            linhas[ i ] = rotulos[ i ] + ": " + ( valores[ i ] == null ? "" : valores[ i ] );

        // In ConsultaOnLineParametros' field order the first value is the code, for example the
        // order number or the document.
        setTitle( valores[ 0 ] );
        ( (ListView) findViewById( R.id.ConsultaOnLine_lstResultado ) ).setAdapter( new ArrayAdapter<>( this, android.R.layout.simple_list_item_1, linhas ) );
    }

    @Override
    public int getLayoutId( )
    {
        // Reuses the query screen's layout, whose ConsultaOnLine_lstResultado list shows the
        // lines.
        return R.layout.activity_consulta_online;
    }
}
