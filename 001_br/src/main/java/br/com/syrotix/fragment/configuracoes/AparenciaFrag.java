/*
 * Shows a swipeable preview of each theme and lets the user pick one. The host activity supplies
 * the Parametros through Listener. onActivityCreated gets them first, then wires the arrow
 * buttons, then builds the pager. The pager has one TemaPreviewFrag per ParametrosTipos.TemaTipo
 * constant, in declaration order, and opens on the page of the current theme. getThemeId reports
 * the page now shown, and a TabLayout tracks the same pages.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

import java.util.ArrayList;

public class AparenciaFrag extends Fragment {

    /**
     * Contract the hosting activity must implement so this fragment can read the shared
     * Parametros.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    private Parametros mParametros;
    private ViewPager mViewPager;
    private ArrayList<TemaPreviewFrag> mTemaFragments;

    public AparenciaFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_aparencia, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without the host interface nothing below can run, because the pager's start page comes
        // from mParametros. So it shows an error and returns before any view is wired.
        if (getActivity() instanceof Listener) {
            mParametros = ((Listener) getActivity()).onGetParametros();
        } else {
            MensagemView.show(getActivity(), "Interface AparenciaFrag.Listener não implementada.", MensagemView.MensageTipo.ERRO);
            return;
        }

        iniciarComponentes();

        criarTemaFragments();

        dataBinding();
    }

    /**
     * Pages are added in TemaTipo.values() order, so the page index equals the ordinal of the
     * chosen theme; for example, the third page gives 2. This relies on mViewPager having been set
     * by criarTemaFragments.
     */
    public int getThemeId()
    {
        return mViewPager.getCurrentItem();
    }

    private void iniciarComponentes() {
        ImageButton btnAvancar = (ImageButton) getView().findViewById(R.id.BtnAvancar);
        btnAvancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the pager up on demand in case this click arrives before
                // criarTemaFragments has stored it.
                if(mViewPager == null){
                    mViewPager = (ViewPager) getView().findViewById(R.id.vpTemas);
                }
                // ViewPager clamps out-of-range indexes, so pressing forward on the last page
                // stays there. The same holds for back on the first page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        ImageButton btnVoltar = (ImageButton) getView().findViewById(R.id.BtnVoltar);
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mViewPager == null){
                    mViewPager = (ViewPager) getView().findViewById(R.id.vpTemas);
                }
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Page order must match TemaTipo.values(), because the start page and getThemeId both treat
     * the page index as the theme ordinal.
     */
    private void criarTemaFragments() {
        mTemaFragments = new ArrayList<>();

        ParametrosTipos.TemaTipo[] temas = ParametrosTipos.TemaTipo.values();
        for (int i = 0; i < temas.length; i++) {
            ParametrosTipos.TemaTipo tema = temas[i];
            TemaPreviewFrag f = new TemaPreviewFrag();
            f.setTemaId(tema.getResId());
            f.setTitulo(tema.toString());
            mTemaFragments.add(f);
        }

        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager = (ViewPager) getView().findViewById(R.id.vpTemas);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(mParametros.getTema().ordinal());

        // The page listener is attached only after the initial setCurrentItem, so the arrows for
        // the start page are tinted by hand here.
        setArrowButtonsTint(mParametros.getTema().ordinal(), pagerAdapter.getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setArrowButtonsTint(position, pagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tab_layout);
        // Links the tabs to the pager so they follow its pages and its selected page.
        tabLayout.setupWithViewPager(mViewPager, true);
    }

    /**
     * Dims an arrow to 0.3 alpha when there is no page in its direction; the buttons stay
     * clickable. With 4 pages, position 0 dims back and position 3 dims forward. With a single
     * page both are dimmed.
     */
    private void setArrowButtonsTint(int position, int count) {
        if (position == 0) {
            ((ImageButton) getView().findViewById(R.id.BtnVoltar)).setAlpha(0.3F);
        } else {
            ((ImageButton) getView().findViewById(R.id.BtnVoltar)).setAlpha(1F);
        }
        if (position == count - 1) {
            ((ImageButton) getView().findViewById(R.id.BtnAvancar)).setAlpha(0.3F);
        } else {
            ((ImageButton) getView().findViewById(R.id.BtnAvancar)).setAlpha(1F);
        }
    }

    private void dataBinding() {
    }

    /**
     * Serves the prebuilt TemaPreviewFrag instances from mTemaFragments by index, so the page
     * count always equals the number of themes.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mTemaFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTemaFragments.size();
        }
    }

}
