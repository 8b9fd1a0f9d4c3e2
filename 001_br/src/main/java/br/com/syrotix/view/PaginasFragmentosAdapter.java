/*
 * Builds the two-page tab layout of a screen: montar finds the ViewPager container and the tabs in
 * the given activity, sets this adapter with the two fragments and their title resources, and
 * links the tabs to the pager.
 */
package br.com.syrotix.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.genericmodel.R;

import com.google.android.material.tabs.TabLayout;

import futura.android.util.br.FuncoesUteis;

// As duas páginas (abas) das telas de envio de pedidos: monta o container e as abas da tela
public class PaginasFragmentosAdapter extends FragmentPagerAdapter
{
    private final AppCompatActivity mTela;
    private final Fragment[] mPaginas;
    private final int[] mTitulos;

    /**
     * Private, so instances come only from montar; the fragment and title arrays share indexes.
     */
    private PaginasFragmentosAdapter(AppCompatActivity pTela, Fragment[] pPaginas, int[] pTitulos)
    {
        super(pTela.getSupportFragmentManager());
        mTela = pTela;
        mPaginas = pPaginas;
        mTitulos = pTitulos;
    }

    public static void montar(AppCompatActivity pTela, Fragment pPrimeira, int pTituloPrimeira, Fragment pSegunda, int pTituloSegunda)
    {
        ViewPager viewPager = pTela.findViewById(R.id.container);
        viewPager.setAdapter(new PaginasFragmentosAdapter(pTela, new Fragment[] { pPrimeira, pSegunda }, new int[] { pTituloPrimeira, pTituloSegunda }));
        // Keeps every page alive off screen, so switching tabs does not destroy a page's fragment
        // and its state.
        viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        ((TabLayout) pTela.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public Fragment getItem(int position)
    {
        return mPaginas[position];
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Title resource in upper case, using the locale from FuncoesUteis.getLocale.
        return mTela.getString(mTitulos[position]).toUpperCase(FuncoesUteis.getLocale());
    }

    @Override
    public int getCount()
    {
        return mPaginas.length;
    }
}
