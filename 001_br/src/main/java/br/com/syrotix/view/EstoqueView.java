/*
 * Stock lookup screen with three tabs: parameters, main entry and extra product info. A single
 * Estoque model is shared by the tabs through getEstoque. When the model loads a product,
 * onLoadProduto puts the activity into edit status and pushes the product to the main and info
 * fragments. The model and all three fragment instances are saved and restored together, so the
 * pager shows the same objects after recreation. The clear menu action empties those tabs and
 * returns the status to normal.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.fragment.estoque.EstoqueParametrosFrag;
import br.com.syrotix.fragment.estoque.EstoquePrincipalFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.EstoqueListener;
import br.com.syrotix.produtograde.IProdutoGradeListener;
import br.com.syrotix.produtograde.IProdutoGradeResult;
import br.com.syrotix.produtograde.ProdutoGradeDialog;
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable;

import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.fragment.ProdutoMaisInfoFrag;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Estoque;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.util.ArrayList;

public class EstoqueView extends NavigationDrawerView implements Estoque.OnLoadProdutoListener,
        EstoqueListener, EstoquePrincipalFrag.OnCalcEstoque, MenuItem.OnMenuItemClickListener, ProdutoBarcodeCaptureActivity.OnCaptureListener,
        ProdutoMaisInfoFrag.ProdutoMaisInfoListener {

    private static final String FRAGMENT_PARAMETROS = "fragment_parametros";
    private static final String FRAGMENT_PRINCIPAL = "fragment_principal";
    private static final String FRAGMENT_MAIS_INFO = "fragment_mais_info";

    private final static String OBJECT_ESTOQUE = "object_estoque";

    /**
     * The model every tab reads; it is created once and kept across recreation by onSaveObjects.
     */
    private Estoque mEstoque;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    private EstoqueParametrosFrag mParametrosFrag;
    private EstoquePrincipalFrag mPrincipalFrag;
    private ProdutoMaisInfoFrag mMaisInfoFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On recreation the saved instances are restored first; anything that comes back null is
        // created fresh below.
        if (hasSavedInstance()) {

            mEstoque = (Estoque) popObject(OBJECT_ESTOQUE);
            mParametrosFrag = (EstoqueParametrosFrag) popFragment(FRAGMENT_PARAMETROS);
            mPrincipalFrag = (EstoquePrincipalFrag) popFragment(FRAGMENT_PRINCIPAL);
            mMaisInfoFrag = (ProdutoMaisInfoFrag) popFragment(FRAGMENT_MAIS_INFO);
        }

        if (mEstoque == null)
            mEstoque = new Estoque();

        if (mParametrosFrag == null)
            mParametrosFrag = new EstoqueParametrosFrag();

        if (mPrincipalFrag == null)
            mPrincipalFrag = new EstoquePrincipalFrag();

        if (mMaisInfoFrag == null)
            mMaisInfoFrag = new ProdutoMaisInfoFrag();

        // Set on every create, for restored and new objects alike, so the callbacks reach the
        // current activity instance.
        mPrincipalFrag.setOnCalcEstoque(this);

        mEstoque.setOnLoadProdutoListener(this);
        // The model calls this to let the user choose through ProdutoGradeDialog, limited to one
        // product and priced with the default table from Parametros; the dialog's return value is
        // passed back as is.
        mEstoque.setProdutoGradeDialogListener(new IProdutoGradeListener() {
            @Override
            public boolean showDialogProdutoGrade(String codBarra) {
                return ProdutoGradeDialog.show(EstoqueView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO,
                        codBarra, Parametros.getInstace().getTabelaPrecoPadraoInteger(), new IProdutoGradeResult() {
                            @Override
                            public void addVenda(ArrayList<ProdutoGradeItemParcelable> itens) {

                                try {

                                    // Only the first chosen item is used, matching
                                    // APENAS_UM_PRODUTO. An empty list throws inside the try and
                                    // is shown as an error message.
                                    mEstoque.setProdutoInteger(itens.get(0).getId());

                                } catch (Exception ex) {

                                    MensagemView.show(EstoqueView.this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        // With three pages, at most two are ever off screen, so a limit of 5 keeps every fragment
        // alive while swiping and the activity's references stay valid.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(mViewPager);

        // Opens on the main tab, index 1, only on a fresh start; after recreation the pager keeps
        // its restored page.
        if (!hasSavedInstance()) {

            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected void onSaveObjects() {

        putObject(OBJECT_ESTOQUE, mEstoque);

        putFragment(FRAGMENT_PARAMETROS, mParametrosFrag);
        putFragment(FRAGMENT_PRINCIPAL, mPrincipalFrag);
        putFragment(FRAGMENT_MAIS_INFO, mMaisInfoFrag);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Puts focus back on the code field each time the screen returns to the foreground.
        mPrincipalFrag.setFocusCodBarra();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // After recreation, the info tab is reloaded when the restored lookup holds a nonzero id.
        if (hasSavedInstance() && mEstoque.getProdutoLoockup().getId()!=0) {

            mMaisInfoFrag.loadProduto(mEstoque.getProdutoLoockup().getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_estoque;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_estoque, menu);

        menu.findItem(R.id.action_limpar).setOnMenuItemClickListener(this);

        return true;
    }

    @Override
    public void onLoadProduto(ProdutoLoockup pl) {

        // Switches to edit status first, then refreshes the navigation menu so its options match
        // that status.
        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);

        atualizarOpcoesNavigationMenu();

        mPrincipalFrag.loadProduto(pl);
        // The info tab is loaded by id alone, not from the lookup object.
        mMaisInfoFrag.loadProduto(pl.getId());
    }

    @Override
    public Estoque getEstoque() {
        return mEstoque;
    }

    @Override
    public void onAjuste() {

        // After an adjustment, the info tab is refreshed from the model's current product id.
        mMaisInfoFrag.loadProduto(mEstoque.getProdutoInteger());
    }

    @Override
    public void onLimparProduto() {

        mMaisInfoFrag.limparProduto();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        try {

            // Clears the main tab's data and images and the info tab, then returns to normal
            // status, reversing what onLoadProduto set.
            if (item.getItemId() == R.id.action_limpar) {

                mPrincipalFrag.limparEstoque();

                mPrincipalFrag.setFocusCodBarra();

                mPrincipalFrag.limparImagensSync();

                mMaisInfoFrag.limparProduto();

                getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.NORMAL);

                atualizarOpcoesNavigationMenu();
            }

        } catch (Exception ex) {

            MensagemView.show(this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }

        // Returning false leaves the click to the normal menu handling.
        return false;
    }

    @Override
    public void onCapture(String codBarra) {

        try {

            // Lookup errors are shown as a message, and focus returns to the code field only when
            // no exception was thrown.
            mEstoque.setCarregarProdutoByType(codBarra);

            mPrincipalFrag.setFocusCodBarra();

        } catch (Exception ex) {

            MensagemView.show(this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public Integer onGetProdutoId() {

        // Returns null when no model exists, as distinct from the model's own product id.
        if (mEstoque == null)
            return null;

        return mEstoque.getProdutoInteger();
    }

    @Override
    public void onLoadProdutoCompleto() {

        // Once the full product has loaded, the info tab fetches stock for every company.
        mMaisInfoFrag.carregaEstoqueTodasEmpresas();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        /**
         * Returns the activity's own fragment fields rather than new instances, so the pager and
         * the activity share the same objects; positions outside 0 to 2 give null.
         */
        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return mParametrosFrag;
                case 1:
                    return mPrincipalFrag;
                case 2:
                    return mMaisInfoFrag;
            }

            return null;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases handled in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    // Titles are upper-cased with the app locale from FuncoesUteis.
                    return getString(R.string.Parametros).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.Principal).toUpperCase(FuncoesUteis.getLocale());
                case 2:
                    return getString(R.string.MaisInfo).toUpperCase(FuncoesUteis.getLocale());
            }

            return null;
        }
    }
}
