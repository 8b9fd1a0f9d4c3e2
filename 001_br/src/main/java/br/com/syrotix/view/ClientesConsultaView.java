/*
 * Client search screen. A ViewPager with tabs shows the filter fragment on page 0 and the results
 * fragment on page 1. Both fragments are brought back from saved state when there is one, and
 * otherwise created anew. The search menu item has the filter fragment write the criteria into the
 * shared ClienteConsultaDB, and then the results fragment runs the query with it. When the results
 * fragment reports completion, the pager switches to the results page. The new-client menu item
 * opens the registration screen given by getCadastroClass.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.fragment.clientes.ClientesConsultaFiltrosFrag;
import br.com.syrotix.fragment.clientes.ClientesConsultaResultadoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesConsultaListener;

import com.google.android.material.tabs.TabLayout;

import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ClienteConsultaDB;

/**
 * Consulta de clientes: filtros numa aba, resultado na outra; o cliente escolhido abre no ClientesCadastroView
 */
public class ClientesConsultaView extends ConsultaCadastroView implements ClientesConsultaListener {

    /**
     * These keys are used both by onSaveObjects and onCreate, so the two must stay equal for
     * restore to work.
     */
    private static final String FRAGMENT_FILTROS = "fragment_filtros";
    private static final String FRAGMENT_RESULTADO = "fragment_resultado";

    private ViewPager mViewPager;
    private ClientesConsultaFiltrosFrag mFiltrosFrag;
    private ClientesConsultaResultadoFrag mResultadoFrag;
    /**
     * A single query object reused by every search: the filter fragment writes into it and the
     * results fragment reads it.
     */
    private ClienteConsultaDB mConsulta = new ClienteConsultaDB();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the instances stored by onSaveObjects, so the fields keep pointing at the
        // fragments that survive recreation.
        if (hasSavedInstance()) {
            mFiltrosFrag = (ClientesConsultaFiltrosFrag) popFragment(FRAGMENT_FILTROS);
            mResultadoFrag = (ClientesConsultaResultadoFrag) popFragment(FRAGMENT_RESULTADO);
        }
        // Covers the first start and any key that had nothing saved.
        if (mFiltrosFrag == null)
            mFiltrosFrag = new ClientesConsultaFiltrosFrag();
        if (mResultadoFrag == null)
            mResultadoFrag = new ClientesConsultaResultadoFrag();

        mViewPager = findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal);
        // The adapter reads both fragment fields, so it is set only after they are non-null.
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout)).setupWithViewPager(mViewPager);
    }

    @Override
    protected void onSaveObjects() {
        putFragment(FRAGMENT_FILTROS, mFiltrosFrag);
        putFragment(FRAGMENT_RESULTADO, mResultadoFrag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager_padrao_cadastro_view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clientes_consulta, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clientes_consulta_pesquisar) {
            consultar();
            return true;
        }
        if (item.getItemId() == R.id.menu_clientes_consulta_novo) {
            // Opens the registration screen in NOVO mode, with no existing client selected.
            abrirCadastro(SubMenuDialog.SubMenuTipo.NOVO, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void consultar() {
        clearFocus();
        // filtrar must run before consultar, because consultar reads what filtrar wrote. An
        // exception from either is shown as an error, and the current page stays as it was.
        try {
            mFiltrosFrag.filtrar(mConsulta);
            mResultadoFrag.consultar(mConsulta);
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected Class<?> getCadastroClass() {
        return ClientesCadastroView.class;
    }

    @Override
    public void onConsultaCompleta() {
        // Page 1 is the results fragment, as getItem maps it.
        mViewPager.setCurrentItem(1);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the filters, and any other position gives the results.
            return position == 0 ? mFiltrosFrag : mResultadoFrag;
        }

        @Override
        public int getCount() {
            // Must match the two pages that getItem and getPageTitle handle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are upper-cased with the app's locale from FuncoesUteis.
            return getString(position == 0 ? R.string.Filtros : R.string.Resultado).toUpperCase(FuncoesUteis.getLocale());
        }
    }
}
