/*
 * Lists records saved on the device and not yet sent, lets the user mark them, and discards the
 * marked ones after a confirmation. LixeiraControle runs the query and keeps the marks. The filter
 * fragment gets this screen as its listener for onConsulta, and each change in marks ends in
 * onSelectRegistro, which puts the marked count in the toolbar subtitle.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.fragment.LixeiraConsultaFiltroFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lixeira.controle.LixeiraControle;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

// Lixeira: registros gravados no aparelho e não enviados (vendas, listas, reposições); os marcados são descartados
public class LixeiraView extends NavigationDrawerView implements LixeiraControle.Listener, LixeiraConsultaFiltroFrag.OnConsultaLixeiraFiltroFrag
{
    private LixeiraControle mControle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Built anew on every onCreate; the filter, the menu and the delete action all use this
        // instance.
        mControle = new LixeiraControle();
        mControle.setActivity(this);
        mControle.setListener(this);

        ((RecyclerView) findViewById(R.id.RecyclerViewLixeira)).setLayoutManager(new LinearLayoutManager(this));

        // o filtro (fragment da plataforma) volta sozinho depois de girar a tela: só precisa da consulta nova
        LixeiraConsultaFiltroFrag filtro = (LixeiraConsultaFiltroFrag) getFragmentManager().findFragmentById(R.id.Lixeira_lyFiltro);
        // A new filter is added only when none was restored, but inicializar runs in both cases,
        // so the filter always gets this controller's query and this activity as listener.
        if (filtro == null)
        {
            filtro = new LixeiraConsultaFiltroFrag();
            getFragmentManager().beginTransaction().replace(R.id.Lixeira_lyFiltro, filtro).commit();
        }
        filtro.inicializar(mControle.getLixeiraConsulta(), this);

        findViewById(R.id.Lixeira_fabExcluir).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                excluir();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_lixeira;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.lixeira, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_filter)
        {
            View filtro = findViewById(R.id.Lixeira_lyFiltro);
            // Toggles the filter panel between visible and gone.
            filtro.setVisibility(filtro.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        if (item.getItemId() == R.id.Lixeira_menuMarcarTodos)
        {
            // Marks all records when none is marked and unmarks all otherwise; for example, with 3
            // marked it calls marcarTodos(false).
            mControle.marcarTodos(mControle.getQuantMarcados() == 0);
            onSelectRegistro();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConsulta()
    {
        try
        {
            // The subtitle is refreshed after each query; a failure shows the exception message
            // and leaves the subtitle as it was.
            mControle.consultar();
            onSelectRegistro();
        }
        catch (Exception e)
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void onSelectRegistro()
    {
        if (getSupportActionBar() != null)
            getSupportActionBar().setSubtitle(getString(R.string.lixeira_marcados, mControle.getQuantMarcados()));
    }

    private void excluir()
    {
        // With nothing marked, only a warning is shown and no confirmation opens.
        if (mControle.getQuantMarcados() == 0)
        {
            MensagemView.show(this, R.string.lixeira_nenhum_marcado, MensagemView.MensageTipo.AVISO);
            return;
        }

        FuncoesUteis.Confirmacao(R.string.Lixeira, R.string.lixeira_excluir_confirmacao, this, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    // Runs only on the positive answer; the query runs again and the count is
                    // refreshed, so the list and subtitle reflect the deletion.
                    mControle.excluir();
                    mControle.consultar(false);
                    onSelectRegistro();
                }
                catch (Exception e)
                {
                    MensagemView.show(LixeiraView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }
        }, null);
    }
}
