/*
 * Runs the screen for checking the delivery of a sales order. It loads the check record named by
 * the "id" intent extra and shows it in two tabs: general data and items. The "operacao" extra
 * picks the mode. In INICIAR or EDITAR mode the user can edit, save and finalize; in VISUALIZAR
 * mode the screen is read-only. Saving runs in a background task that stores the check and copies
 * its volume, species and checked quantities into the linked order, and can mark that order
 * finished. After a successful save it replicates both records and then calls voltar. Both tab
 * fragments and the listener method share the mConferencia instance.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.dialog.PedidoConferenciaDialog;
import br.com.syrotix.dialog.PedidoConferenciaSubmenuDialog;
import br.com.syrotix.fragment.movimentacao.PedidoConferenciaItensFrag;
import br.com.syrotix.fragment.movimentacao.PedidoConferenciaVendaGeralFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoConferenciaVendaListener;
import br.com.syrotix.lib.tipo.TiposComum;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.bd.pedido.PedidoVendaConferenciaDB;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoConferenciaVendaItem;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.pedido.PedidoVendaConferencia;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.CustomAsyncTask;

import java.util.Date;

public class PedidoConferenciaEntregaView
        extends NavigationDrawerView
        implements MenuItem.OnMenuItemClickListener,
        PedidoConferenciaVendaListener
{
    /**
     * Keys for keeping the two fragment instances across recreation. onSaveObjects and onCreate
     * must use the same key for each fragment.
     */
    private static final String FRAGMENT_GERAL = "fragment_geral";
    private static final String FRAGMENT_ITEM = "fragment_item";
    /**
     * Filled by carregarPedidoConferencia, changed by the finalize callbacks and written by
     * salvar.
     */
    private PedidoVendaConferencia mConferencia;
    private ViewPager mViewPager;
    private PedidoConferenciaVendaGeralFrag mGeralFrag;
    private PedidoConferenciaItensFrag mItensFrag;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private PedidoConferenciaVendaItem mConferenciaItem;
    /**
     * True only for INICIAR and EDITAR. It decides whether the options menu appears and is passed
     * to the items fragment.
     */
    private boolean mEnabled;
    private PedidoConferenciaSubmenuDialog.PedidoConferenciaSubmenuSubMenuTipo mOperacao;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After recreation, the stored fragment instances are reused. Any still null are created
        // further down.
        if(hasSavedInstance())
        {
            this.mGeralFrag = (PedidoConferenciaVendaGeralFrag)popFragment(FRAGMENT_GERAL);
            this.mItensFrag = (PedidoConferenciaItensFrag)popFragment(FRAGMENT_ITEM);
        }

        ((FloatingActionButton)findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Validar throws when the check is not valid, so the confirmation dialog only
                    // opens for a valid check and the catch shows the message.
                    mConferencia.Validar();

                    PedidoConferenciaDialog.show(PedidoConferenciaEntregaView.this, mConferencia, new PedidoConferenciaDialog.Listener()
                    {
                        @Override
                        public void onFinalizar()
                        {
                            // The end time and the FINALIZADO status are set before salvar(false,
                            // true), so the stored check and the order are both marked finished in
                            // the same save.
                            mConferencia.setDataHoraFim(new Date(System.currentTimeMillis()));
                            mConferencia.setStatus(TiposComum.PedidoConferenciaVendaStatus.FINALIZADO);
                            salvar(false, true);
                        }
                    });
                }
                catch (Exception e)
                {
                    MensagemView.show(PedidoConferenciaEntregaView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }
        });
        // If the "id" extra is missing, the value is 0.
        Integer id = getIntent().getIntExtra("id", 0);
        // The extra is read as an ordinal. A missing extra selects the constant at ordinal 0, and
        // a value past the last constant throws ArrayIndexOutOfBoundsException.
        this.mOperacao = PedidoConferenciaSubmenuDialog.PedidoConferenciaSubmenuSubMenuTipo.values()[getIntent().getIntExtra("operacao", 0)];

        switch (this.mOperacao)
        {
            case INICIAR: case EDITAR:
                this.mEnabled = true;
                break;
            case VISUALIZAR:
                this.mEnabled = false;
                findViewById(R.id.fab).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Loads the check before the fragments are built. If loading fails, an error is shown and
        // mConferencia stays the empty object created in carregarPedidoConferencia.
        carregarPedidoConferencia(id);

        if(this.mGeralFrag == null)
            this.mGeralFrag = new PedidoConferenciaVendaGeralFrag();

        if(this.mItensFrag == null)
            this.mItensFrag = new PedidoConferenciaItensFrag();

        // Only the items fragment receives the edit flag; the general fragment does not get it
        // here.
        this.mItensFrag.setEnabled(this.mEnabled);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // A very large limit keeps both pages alive, so neither fragment is destroyed while the
        // user swipes between tabs.
        mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);

        // Only on a fresh start does the pager open on the items tab (index 1). After recreation
        // the pager keeps its restored page.
        if(!hasSavedInstance())
            mViewPager.setCurrentItem(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false shows no menu in read-only mode, so Save and Finalize cannot be reached
        // there.
        if(!this.mEnabled)
            return false;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_conferencia, menu);

        menu.findItem(R.id.menu_cadastro_salvar).setOnMenuItemClickListener(this);
        menu.findItem(R.id.menu_cadastro_finalizar).setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Save calls salvar without validation and without finishing the order. Finalize follows
        // the same path as the floating button.
        switch (item.getItemId()) {
            case R.id.menu_cadastro_salvar:
                this.salvar(false, false);
                break;
            case R.id.menu_cadastro_finalizar:
                try {
                    this.mConferencia.Validar();

                    PedidoConferenciaDialog.show(PedidoConferenciaEntregaView.this, mConferencia, new PedidoConferenciaDialog.Listener() {
                        @Override
                        public void onFinalizar() {
                            mConferencia.setDataHoraFim(new Date(System.currentTimeMillis()));
                            mConferencia.setStatus(TiposComum.PedidoConferenciaVendaStatus.FINALIZADO);
                            salvar(false, true);
                        }
                    });
                } catch (Exception e) {
                    MensagemView.show(PedidoConferenciaEntregaView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the normal menu handling still runs
        // afterwards.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            super.onBackPressed();
        } else {
            // In view mode the screen closes at once with RESULT_CANCELED. In editing modes the
            // user must confirm first; the negative button has no listener.
            if (this.mOperacao == PedidoConferenciaSubmenuDialog.PedidoConferenciaSubmenuSubMenuTipo.VISUALIZAR) {
                setResult(RESULT_CANCELED);
                super.onBackPressed();
            } else {
                FuncoesUteis.Confirmacao(R.string.cancelar_conferencia, R.string.cancelar_pedido_conferencia_edicao_confirmacao, this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        // The qualified super call runs the inherited back behaviour and not this
                        // override, so the confirmation is not shown again.
                        PedidoConferenciaEntregaView.super.onBackPressed();
                    }
                }, null);
            }
        }
    }

    /**
     * pValidar is passed to the check's Save; pFinalizar also marks the order finished. Every
     * caller shown passes false for pValidar.
     */
    private void salvar(final boolean pValidar, final boolean pFinalizar)
    {
        try
        {
            CustomAsyncTask.execute(this, R.string.gravando_pedido, new CustomAsyncTask.CustomAsyncTaskListener()
            {

                @Override
                public void doInBackground() throws Exception {
                    float qtdRestante = 0;

                    // The check is saved first. If that throws, the order below is left unchanged.
                    PedidoVendaConferenciaDB.getInstance().Save(mConferencia, pValidar);

                    Pedido pedido = new Pedido();
                    PedidoDB pedidoDB = PedidoDB.getInstance();
                    pedidoDB.getPedido(mConferencia.getPedidoInteger(), pedido);

                    pedido.setQtdVolume(mConferencia.getQuantidadeVolume());
                    pedido.setEspecie(mConferencia.getEspecie());

                    // Distribute the checked quantity of each product over the order items of that product
                    for (PedidoConferenciaVendaItem pedidoItemConferencia: mConferencia.getPedidoConferenciaItens()) {
                        // Each product's checked quantity is spread over its order items in list
                        // order. Example: checked 5 with items of 3 and 4 gives 3 (5-3=2 left),
                        // then 2, and any later item gets 0. If checked is 10, the items get 3 and
                        // 4 and the remaining 3 is dropped.
                        qtdRestante = pedidoItemConferencia.getQuantidadeConferida();

                        for (PedidoItem pedidoItem: pedido.getPedidoItens()) {
                            if (pedidoItemConferencia.getProdutoInteger() == pedidoItem.getProdutoInteger()) {
                                // An item whose quantity equals the remaining amount takes the
                                // else branch. That gives the same value and sets the remainder to
                                // 0.
                                if (pedidoItem.getQuantidade() < qtdRestante) {
                                    pedidoItem.setQuantidadeConfEntrega(pedidoItem.getQuantidade());
                                    qtdRestante = qtdRestante - pedidoItem.getQuantidade();
                                } else {
                                    pedidoItem.setQuantidadeConfEntrega(qtdRestante);
                                    qtdRestante = 0;
                                }
                            }
                        }
                    }

                    // The order keeps its status as the ordinal of
                    // PedidoSeparacaoStatus.FINALIZADO.
                    if (pFinalizar)
                        pedido.setProcessoStatusInteger(TiposComum.PedidoSeparacaoStatus.FINALIZADO.ordinal());

                    // The order is written once, after volume, species and all delivery quantities
                    // have been set.
                    pedidoDB.Save(pedido);
                }

                @Override
                public void onPostExecute() throws Exception
                {

                }

                @Override
                public void onSucesso()
                {
                    // After the background save succeeds, replication of the check and of this
                    // order starts. Both the success and error callbacks end with voltar; on error
                    // the message is shown first.
                    clearOnResultExtras();
                    ControleReplicacaoEnvioRegistro cerPedidoConferencia = new ControleReplicacaoEnvioRegistro();
                    cerPedidoConferencia.BuscaPedidoConferencia();
                    cerPedidoConferencia.BuscaPedidos(mConferencia.getPedidoInteger());
                    cerPedidoConferencia.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
                    {
                        @Override
                        public void OnSucesso()
                        {
                            voltar();
                        }

                        @Override
                        public void OnErro(String mensagem)
                        {
                            MensagemView.show(PedidoConferenciaEntregaView.this, mensagem, MensagemView.MensageTipo.ERRO);
                            voltar();
                        }
                    });
                    cerPedidoConferencia.execute(PedidoConferenciaEntregaView.this);
                }

                @Override
                public void onErro(Exception e)
                {
                }

                @Override
                public void onPreExecute()
                {

                }
            });

        }
        catch (Exception e)
        {
            // Catches exceptions thrown by the execute call itself.
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected void onSaveObjects()
    {
        // Stores the current fragment instances so onCreate can pop them again after the activity
        // is recreated.
        putFragment(FRAGMENT_GERAL, this.mGeralFrag);
        putFragment(FRAGMENT_ITEM, this.mItensFrag);
    }

    private void carregarPedidoConferencia(Integer idConferencia)
    {
        try
        {
            // A new object is created before the database fills it, so mConferencia is not null
            // even when the lookup throws.
            this.mConferencia = new PedidoVendaConferencia();
            PedidoVendaConferenciaDB.getInstance().getPedidoConferencia(idConferencia, mConferencia);
        }
        catch (Exception e)
        {
            Log.e("[PedidoConferenciaView]", "[carregarPedidoConferencia]", e);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_pedido, e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.conferencia_entrega_view_activity;
    }

    /**
     * Gives the shared check object to users of PedidoConferenciaVendaListener.
     */
    @Override
    public PedidoVendaConferencia getPedidoVendaConferencia() {
        return mConferencia;
    }

    /**
     * Returns the two fragments already built in onCreate and creates no new ones: position 0 is
     * the general data and position 1 is the items. Because getCount is 2, the null fallbacks are
     * not reached by the pager.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case 0:
                    return mGeralFrag;
                case 1:
                    return mItensFrag;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position)
            {
                case 0:
                    // Tab titles are upper-cased with the locale from FuncoesUteis, not the device
                    // default.
                    return getString(R.string.Pedido).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.Itens).toUpperCase(FuncoesUteis.getLocale());
            }
            return null;
        }

        @Override
        public int getCount()
        {
            return 2;
        }
    }
}
