/*
 * Shows an order check in two tabs, a main tab and an other-info tab, and saves it as checked. The
 * record lives in a small Controle holder that is kept across recreation through putObject and
 * popObject. Because of that it is read from the database only on a first start, using the
 * intent's "id" extra. The fragments read it through onGetPedidoConferencia. Saving validates it,
 * marks it CONFERIDO, writes it and returns its id to the caller.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.fragment.movimentacao.PedidoConferenciaFrag;
import br.com.syrotix.fragment.movimentacao.PedidoConferenciaOutrasInfoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido;

import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoConferenciaDB;
import melbeTec.model.pedido.PedidoConferencia;

public class PedidoConferenciaView extends NavigationDrawerView implements MenuItem.OnMenuItemClickListener, PedidoConferenciaFrag.Listener
{
    /**
     * Used both as the intent extra for the id to load and as the result extra that carries the
     * saved id back.
     */
    public static final String PEDIDO_CONFERENCIA_ID_EXTRA_NAME = "id";

    private static final String OBJECT_CONTROLE = "object_controle";
    private static final String OBJECT_PRINCIPAL_FRAG = "object_principal_frag";
    private static final String OBJECT_OUTRAS_FRAG = "object_outras_frag";

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * The holder is saved as one object, so the record with its unsaved edits survives recreation.
     */
    private Controle mControle;
    private PedidoConferenciaFrag mPrincipalFrag;
    private PedidoConferenciaOutrasInfoFrag mOutrasInfoFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard visible whenever the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        if (this.hasSavedInstance()) {
            this.mControle = (Controle) this.popObject(OBJECT_CONTROLE);
            this.mPrincipalFrag = (PedidoConferenciaFrag) this.popFragment(OBJECT_PRINCIPAL_FRAG);
            this.mOutrasInfoFrag = (PedidoConferenciaOutrasInfoFrag) this.popFragment(OBJECT_OUTRAS_FRAG);
        }

        // On a first start, or if nothing was restored, an empty record is created for loadPedido
        // to fill.
        if (this.mControle == null) {
            this.mControle = new Controle();
            this.mControle.mPedido = new PedidoConferencia();
        }

        if (this.mPrincipalFrag == null)
            this.mPrincipalFrag = new PedidoConferenciaFrag();

        if (this.mOutrasInfoFrag == null)
            this.mOutrasInfoFrag = new PedidoConferenciaOutrasInfoFrag();

        // A load failure is only shown as an error; the screen still opens with whatever the
        // record holds.
        try {
            this.loadPedido();
        } catch (Exception ex) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
        }

        this.mSectionsPagerAdapter = new PedidoConferenciaView.SectionsPagerAdapter(getSupportFragmentManager());
        this.mViewPager = findViewById(R.id.container);
        // Five is above the two pages, so both fragments stay alive.
        this.mViewPager.setOffscreenPageLimit(5);
        this.mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(this.mViewPager);
    }

    private void loadPedido() throws Exception {
        // After recreation the restored record is kept instead of being read again, which
        // preserves unsaved edits. The title and the fragment refresh run in both cases.
        if (!this.hasSavedInstance())
            PedidoConferenciaDB.getPedido(this.getIntent().getIntExtra(PEDIDO_CONFERENCIA_ID_EXTRA_NAME, 0),
                    this.getPedido());

            this.setTitle(String.format("%s %s", this.getString(R.string.pedido_nro), this.getPedido().getNroPedido()));
            this.mPrincipalFrag.notifyDataSetChanged();
    }

    @Override
    protected void onSaveObjects() {
        this.putObject(OBJECT_CONTROLE, this.mControle);
        this.putFragment(OBJECT_PRINCIPAL_FRAG, this.mPrincipalFrag);
        this.putFragment(OBJECT_OUTRAS_FRAG, this.mOutrasInfoFrag);
        // The superclass is called after this activity's own entries have been put.
        super.onSaveObjects();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_cadastro, menu);
        menu.findItem(R.id.menu_cadastro_salvar).setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_cadastro_salvar:
                this.salvar();
                break;
            default:
                break;
        }

        return false;
    }


    /*
    *
    *
    * MÉTODOS
    *
    *
     */

    private void salvar() {
        try
        {
            this.clearFocus();
            // A validation failure throws before the status change and the save, and is then shown
            // as an error.
            this.getPedido().Validar();
            this.getPedido().setSituacao(TiposPedido.PedidoSituacao.CONFERIDO);

            PedidoConferenciaDB.salvar(this.getPedido());
            // The saved id goes back to the caller under the same key that was used to request the
            // load.
            this.getOnResultExtras().putInt(PEDIDO_CONFERENCIA_ID_EXTRA_NAME, this.getPedido().getId());

            this.voltar();
        }
        catch (Exception ex)
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
        }
    }


    private PedidoConferencia getPedido(){
        return this.mControle.mPedido;
    }

    @Override
    public PedidoConferencia onGetPedidoConferencia() {
        return this.getPedido();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_conferencia;
    }

    /**
     * A plain holder so that the record can be stored and restored as a single object.
     */
    private static class Controle {
        private PedidoConferencia mPedido;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is the main fragment and position 1 the other-info fragment; any other
         * position gets null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return PedidoConferenciaView.this.mPrincipalFrag;
                case 1:
                    return PedidoConferenciaView.this.mOutrasInfoFrag;
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int mPosition) {
            switch (mPosition) {
                case 0:
                    return getString(R.string.PedidoConferenciaPrincipal).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.PedidoConferenciaOutrasInfo).toUpperCase(FuncoesUteis.getLocale());
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}
