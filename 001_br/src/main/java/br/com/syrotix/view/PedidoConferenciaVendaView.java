/*
 * Edits, views or finishes a check of a sales order in a screen with two tabs, one for general
 * data and one for items. The tab fragments read the shared record through
 * getPedidoVendaConferencia. The intent's "id" extra picks the record to load. The "operacao"
 * extra is an ordinal into PedidoConferenciaSubmenuSubMenuTipo and decides whether the screen can
 * be edited. Saving and finishing both go through salvar. In a background task it writes the check
 * and copies its volume count and species onto the linked order. On success it queues the check,
 * and when finishing also the order, for replication, then leaves once that ends.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.dialog.PedidoConferenciaDialog;
import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog.PedidoConferenciaSubmenuSubMenuTipo;
import br.com.syrotix.fragment.movimentacao.PedidoConferenciaItensFrag;
import br.com.syrotix.fragment.movimentacao.PedidoConferenciaVendaGeralFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoConferenciaVendaListener;
import br.com.syrotix.lib.tipo.TiposComum;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.bd.pedido.PedidoVendaConferenciaDB;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoConferenciaVendaItem;
import melbeTec.model.pedido.PedidoVendaConferencia;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.CustomAsyncTask;

import java.util.Date;

public class PedidoConferenciaVendaView extends NavigationDrawerView implements MenuItem.OnMenuItemClickListener, PedidoConferenciaVendaListener
{
    /**
     * Keys under which onSaveObjects stores the two tab fragments, so that popFragment can recover
     * them after the activity is recreated.
     */
    private static final String FRAGMENT_GERAL = "fragment_geral";
    private static final String FRAGMENT_ITEM = "fragment_item";

    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * True for EDITAR and INICIAR, false for VISUALIZAR. When false, the options menu is not
     * shown, and the value is also handed to the items fragment.
     */
    private boolean mEnabled;
    private ViewPager mViewPager;

    private PedidoConferenciaVendaGeralFrag mGeralFrag;
    private PedidoConferenciaItensFrag mItensFrag;
    /**
     * Loaded once by carregarPedidoConferencia and then shared by every save path and by both
     * fragments.
     */
    private PedidoVendaConferencia mConferencia;
    private PedidoConferenciaVendaItem mConferenciaItem;
    private PedidoConferenciaSubmenuSubMenuTipo mOperacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The restored fragment instances are reused, so the pager is not handed fresh copies that
        // would lose their state.
        if (hasSavedInstance()){
            this.mGeralFrag = (PedidoConferenciaVendaGeralFrag)popFragment(FRAGMENT_GERAL);
            this.mItensFrag = (PedidoConferenciaItensFrag)popFragment(FRAGMENT_ITEM);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // If Validar throws, the user may still confirm and go through the same finishing dialog.
        // In that case the order is saved with EMERRO instead of FINALIZADO.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                try
                {
                    mConferencia.Validar();
                    // The callback runs only when the dialog completes. It stamps the end time and
                    // the FINALIZADO status first, then saves with pFinalizar set, so the order's
                    // process status is also updated.
                    PedidoConferenciaDialog.show(PedidoConferenciaVendaView.this, mConferencia, ()-> {
                        mConferencia.setDataHoraFim(new Date(System.currentTimeMillis()));
                        mConferencia.setStatus(TiposComum.PedidoConferenciaVendaStatus.FINALIZADO);
                        salvar(false, true);
                    });
                }
                catch (final Exception ex) {
                    // The validation message is shown with a "continue?" prompt; declining leaves
                    // the record as it was.
                    FuncoesUteis.Confirmacao(R.string.Erro, ex.getMessage() + "\n" + FuncoesUteis.getString(R.string.confirmacao_deseja_continuar),
                            PedidoConferenciaVendaView.this, (dialog, which) -> {
                                try
                                {
                                    PedidoConferenciaDialog.show(PedidoConferenciaVendaView.this, mConferencia, ()->{
                                        mConferencia.setDataHoraFim(new Date(System.currentTimeMillis()));
                                        mConferencia.setStatus(TiposComum.PedidoConferenciaVendaStatus.FINALIZADO);
                                        salvar(false, true, TiposComum.ProcessoPedidoSituacao.EMERRO);
                                    });
                                }
                                catch (final Exception e)
                                {
                                    MensagemView.show(PedidoConferenciaVendaView.this,
                                            FuncoesUteis.getExceptionMessage(e), MensageTipo.ERRO);
                                }

                            }, null);
                }
            }
        });

        Integer id = this.getIntent().getIntExtra("id", 0);
        // A missing extra gives ordinal 0, the first constant. A value at or past the number of
        // constants makes values()[...] throw.
        this.mOperacao = PedidoConferenciaSubmenuSubMenuTipo.values()[this.getIntent().getIntExtra("operacao", 0)];

        switch (this.mOperacao)
        {
            case EDITAR:
            case INICIAR:
                this.mEnabled = true;
                break;
            case VISUALIZAR:
                this.mEnabled = false;
                fab.setVisibility(View.GONE);
                break;
        }

        // The record is loaded before the fragments and pager are set up, so the fragments find it
        // when they ask the listener for it.
        carregarPedidoConferencia(id);
        if (mGeralFrag == null)
            this.mGeralFrag = new PedidoConferenciaVendaGeralFrag();

        if (mItensFrag == null)
            this.mItensFrag = new PedidoConferenciaItensFrag();

        // The items fragment gets the same editable flag that controls the menu and the button.
        mItensFrag.setEnabled(mEnabled);

        this.mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        this.mViewPager = (ViewPager) findViewById(R.id.container);
        this.mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(this.mViewPager);

        // Every page is kept alive, so neither tab fragment is torn down and rebuilt while
        // switching tabs.
        this.mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);

        // A fresh start opens on the items tab, position 1. After recreation the pager keeps the
        // page it restored.
        if (!hasSavedInstance())
            this.mViewPager.setCurrentItem(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false shows no menu, so the view-only mode has neither save nor finish.
        if (!this.mEnabled)
            return false;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_conferencia, menu);
        menu.findItem(R.id.menu_cadastro_salvar).setOnMenuItemClickListener(this);
        menu.findItem(R.id.menu_cadastro_finalizar).setOnMenuItemClickListener(this);
        return true;
    }

    /**
     * Save stores the record without validating and without finishing. Finish validates first and
     * goes through the finishing dialog, showing any validation error as a message. The method
     * always returns false.
     */
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_cadastro_salvar:
                this.salvar(false, false);
                break;
            case R.id.menu_cadastro_finalizar:

                try
                {
                    mConferencia.Validar();
                    PedidoConferenciaDialog.show(this, mConferencia, ()-> {
                        mConferencia.setDataHoraFim(new Date(System.currentTimeMillis()));
                        mConferencia.setStatus(TiposComum.PedidoConferenciaVendaStatus.FINALIZADO);
                        salvar(false, true);
                    });
                }
                catch (Exception ex)
                {
                    MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
                }

                break;
            default:
                break;
        }

        return false;
    }

    /**
     * An open drawer is closed first. In view-only mode the screen leaves at once with
     * RESULT_CANCELED. Otherwise the user must confirm discarding the edits before it leaves.
     */
    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            super.onBackPressed();
            return;
        }

        if (this.mOperacao == PedidoConferenciaSubmenuSubMenuTipo.VISUALIZAR)
        {
            this.setResult(RESULT_CANCELED);
            super.onBackPressed();
            return;
        }

        FuncoesUteis.Confirmacao(R.string.cancelar_conferencia, R.string.cancelar_pedido_conferencia_edicao_confirmacao, this, (dialog, which) -> {
            PedidoConferenciaVendaView.this.setResult(RESULT_CANCELED);
            PedidoConferenciaVendaView.super.onBackPressed();
        }, null);
    }

    /**
     * Uses FINALIZADO as the target process status, which is applied only when pFinalizar is true.
     */
    private void salvar(final boolean pValidar, final boolean pFinalizar){
        salvar(pValidar, pFinalizar, TiposComum.ProcessoPedidoSituacao.FINALIZADO);
    }

    /**
     * The status is stored on the order as its ordinal. For example, the button path after a
     * failed validation passes EMERRO, so the order gets EMERRO.ordinal().
     */
    private void salvar(final boolean pValidar, final boolean pFinalizar,
                        TiposComum.ProcessoPedidoSituacao status) {
        try
        {
            CustomAsyncTask.execute(PedidoConferenciaVendaView.this, R.string.gravando_pedido, new CustomAsyncTask.CustomAsyncTaskListener() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void doInBackground() throws Exception {
                    // The check is saved first. The order is then read fresh by its id, so only
                    // the volume count, the species and, when finishing, the status change on it.
                    PedidoVendaConferenciaDB.getInstance().Save(mConferencia, pValidar);

                    Pedido pedido = new Pedido();
                    PedidoDB.getInstance().getPedido(mConferencia.getPedidoInteger(), pedido);

                    pedido.setQtdVolume(mConferencia.getQuantidadeVolume());
                    pedido.setEspecie(mConferencia.getEspecie());

                    // Plain saves leave the order's process status as it was.
                    if (pFinalizar)
                        pedido.setProcessoStatusInteger(status.ordinal());

                    PedidoDB.getInstance().Save(pedido);
                }

                @Override
                public void onPostExecute() throws Exception {

                }

                @Override
                public void onSucesso() {
                    clearOnResultExtras();

                    ControleReplicacaoEnvioRegistro registro = new ControleReplicacaoEnvioRegistro();
                    // The check is always queued for sending, while the order itself is queued
                    // only when finishing.
                    registro.BuscaPedidoConferencia();

                    if (pFinalizar)
                        registro.BuscaPedidos(mConferencia.getPedidoInteger());

                    // Both outcomes end by returning to the previous screen; on error the message
                    // is shown first.
                    registro.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                        @Override
                        public void OnSucesso() {
                            voltar();
                        }

                        @Override
                        public void OnErro(String erro) {
                            MensagemView.show(PedidoConferenciaVendaView.this, erro, MensageTipo.ERRO);
                            voltar();
                        }
                    });

                    // Replication starts only from onSucesso, so nothing is sent unless both
                    // database writes finished without throwing.
                    registro.execute(PedidoConferenciaVendaView.this);
                }

                @Override
                public void onErro(Exception ex) {

                }
            });
        }
        catch (Exception ex)
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
        }
    }

    /**
     * Only the fragments are saved. The record is not saved here; onCreate reloads it from the
     * database using the intent id.
     */
    @Override
    protected void onSaveObjects() {
        this.putFragment(FRAGMENT_GERAL, this.mGeralFrag);
        this.putFragment(FRAGMENT_ITEM, this.mItensFrag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_conferencia_venda;
    }


    /**
     * A new object is assigned before the load. If the load fails, the field holds an empty record
     * instead of null, and an error message is shown.
     */
    private void carregarPedidoConferencia(Integer id) {
        try
        {
            this.mConferencia = new PedidoVendaConferencia();
            PedidoVendaConferenciaDB.getInstance().getPedidoConferencia(id, this.mConferencia);
        }
        catch (Exception ex)
        {
            Log.e("[PedidoConferenciaView]", "[carregarPedidoConferencia]", ex);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_pedido, ex), MensageTipo.ERRO);
        }
    }

    @Override
    public PedidoVendaConferencia getPedidoVendaConferencia() {
        return this.mConferencia;
    }

    /**
     * Page 0 is the general data and page 1 the items. Each returns the activity's own fragment
     * instances, so restored fragments are reused.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return PedidoConferenciaVendaView.this.mGeralFrag;
                case 1:
                    return PedidoConferenciaVendaView.this.mItensFrag;
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int mPosition) {
            switch (mPosition) {
                case 0:
                    // Tab titles are upper-cased using the app's locale from FuncoesUteis.
                    return getString(R.string.Pedido).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.Itens).toUpperCase(FuncoesUteis.getLocale());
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
