/*
 * Activity screen for starting, editing, viewing or finishing an order separation record, shown as
 * two tabs: order data and items. onCreate reads the record id and operation from the intent,
 * loads the record from the local database and exposes it through getPedidoSeparacao. Saving runs
 * a chain of asynchronous steps. First it asks the server for another started separation of the
 * same order, then it writes locally in a background task, then it sends the records to the server
 * and closes through voltar. mEnabled, derived from the operation, decides whether the options
 * menu appears and whether items are editable.
 */
package br.com.syrotix.view;

import android.app.Activity;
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

import br.com.syrotix.dialog.PedidoSeparacaoSubmenuDialog.PedidoSeparacaoSubmenuSubMenuTipo;
import br.com.syrotix.fragment.movimentacao.PedidoSeparacaoGeralFrag;
import br.com.syrotix.fragment.movimentacao.PedidoSeparacaoItensFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoSeparacaoListener;
import br.com.syrotix.lib.tipo.TiposComum.PedidoSeparacaoStatus;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.base.ReplicadorBaseCmd;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.bd.pedido.PedidoSeparacaoDB;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoSeparacao;
import melbeTec.model.pedido.PedidoSeparacaoItem;
import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.utils.CustomAsyncTask.CustomAsyncTaskListener;

import java.util.ArrayList;
import java.util.Date;

public class PedidoSeparacaoView extends NavigationDrawerView implements MenuItem.OnMenuItemClickListener, PedidoSeparacaoListener {

    /**
     * Keys under which the two fragment instances are stored by onSaveObjects and taken back by
     * popFragment in onCreate after recreation.
     */
    private static final String FRAGMENT_GERAL = "fragment_geral";
    private static final String FRAGMENT_ITEM = "fragment_item";

    private PedidoSeparacaoGeralFrag mGeralFrag;
    private PedidoSeparacaoItensFrag mItensFrag;
    private PedidoSeparacao mSeparacao;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private PedidoSeparacaoItem mSeparacaoItem;
    /**
     * Taken from the intent as an ordinal. VISUALIZAR makes the screen read-only and lets back
     * close it without confirmation.
     */
    private PedidoSeparacaoSubmenuSubMenuTipo mOperacao;
    /**
     * True only for EDITAR and INICIAR. It gates the options menu and is passed to the items
     * fragment.
     */
    private boolean mEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_separacao_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the previously stored fragments are reused, so the adapter hands out
        // the same instances rather than new empty ones.
        if (hasSavedInstance()) {
            mGeralFrag = (PedidoSeparacaoGeralFrag) popFragment(FRAGMENT_GERAL);
            mItensFrag = (PedidoSeparacaoItensFrag) popFragment(FRAGMENT_ITEM);
        }

        FloatingActionButton fab = findViewById(R.id.pedido_separacao_view_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Validar runs before the end time and status are set, so a failed validation
                    // leaves both fields untouched and only shows the error.
                    mSeparacao.Validar();

                    mSeparacao.setDataHoraFim(new Date(System.currentTimeMillis()));
                    mSeparacao.setStatus(PedidoSeparacaoStatus.FINALIZADO);
                    // Validation already happened here, so Save is told not to validate again. The
                    // true flag also makes salvar update the parent order.
                    salvar(false, true);
                } catch (Exception ex) {
                    MensagemView.show(PedidoSeparacaoView.this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                }
            }
        });

        // Defaults to 0 when the caller passed no id.
        Integer vId = getIntent().getIntExtra("id", 0);
        // The extra is an index into values(). A missing extra selects the first constant, and a
        // number outside the range throws ArrayIndexOutOfBoundsException.
        mOperacao = PedidoSeparacaoSubmenuSubMenuTipo.values()[getIntent().getIntExtra("operacao", 0)];

        // A constant not listed here keeps mEnabled at its default false and leaves the button
        // visible.
        switch (mOperacao) {
            case EDITAR:
            case INICIAR:
                mEnabled = true;
            break;

            case VISUALIZAR:
                mEnabled = false;
                fab.setVisibility(View.GONE);
            break;
        }

        // Loaded before the fragments exist, so they find mSeparacao already filled when they ask
        // through getPedidoSeparacao.
        carregarPedidoSeparacao(vId);

        if (mGeralFrag == null) {
            mGeralFrag = new PedidoSeparacaoGeralFrag();
        }

        if (mItensFrag == null) {
            mItensFrag = new PedidoSeparacaoItensFrag();
        }

        // Applied to both new and restored instances, so a restored fragment also follows the
        // current operation.
        mItensFrag.setEnabled(mEnabled);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.pedido_separacao_view_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.pedido_separacao_view_tabs);
        tabLayout.setupWithViewPager(mViewPager);

        // Keeps both pages alive, so neither fragment is destroyed and loses edits when the user
        // swipes away.
        mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);

        // On the first creation only, the screen opens on the items tab (position 1). After
        // recreation the pager keeps the page it had.
        if (!hasSavedInstance()) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so view-only mode offers neither save nor finish.
        if (!mEnabled) {
            return false;
        }

        getMenuInflater().inflate(R.menu.menu_separacao, menu);

        menu.findItem(R.id.menu_cadastro_salvar).setOnMenuItemClickListener(this);
        menu.findItem(R.id.menu_cadastro_finalizar).setOnMenuItemClickListener(this);

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_cadastro_salvar:
                // A plain save with no validation and no finishing, so the status and the parent
                // order are not changed.
                salvar(false, false);
                break;

            case R.id.menu_cadastro_finalizar:
                try {
                    mSeparacao.Validar();

                    mSeparacao.setDataHoraFim(new Date(System.currentTimeMillis()));
                    mSeparacao.setStatus(PedidoSeparacaoStatus.FINALIZADO);
                    salvar(false, true);
                } catch (Exception ex) {
                    MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                }
                break;
        }

        // Returning false marks the click as not consumed, so the normal menu selection handling
        // still receives it.
        return false;
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes the drawer.
        if (this.isDrawerOpen()) {
            super.onBackPressed();
            return;
        } else if (mOperacao == PedidoSeparacaoSubmenuSubMenuTipo.VISUALIZAR) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
            return;
        }

        // Editing modes ask for confirmation first. The confirm callback calls the superclass back
        // handling directly, which bypasses this override so the dialog does not reopen.
        FuncoesUteis.Confirmacao(R.string.cancelar_separacao,
                                 R.string.cancelar_pedido_separacao_edicao_confirmacao,
                                 this, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(Activity.RESULT_CANCELED);
                PedidoSeparacaoView.super.onBackPressed();
            }
        }, null);
    }

    /**
     * pValidar is passed to the database Save. pFinalizar also updates the parent order and
     * includes it in the upload. Each step starts from the callback of the one before, so a
     * failure stops the chain at that point.
     */
    private void salvar(final boolean pValidar, final boolean pFinalizar) {
        try {
            // Looks on the server for another started separation of the same order
            final BaseConsultaServidor vBaseConsultaServidor = new BaseConsultaServidor() {

                @Override
                protected String getSQL() {
                    addCampo("id", ReplicadorBaseCmd.FormatTipo.INTEGER);
                    // Returns at most one row, which is enough to tell whether another started
                    // separation exists.
                    return "select first 1 id from pedido_separacao";
                }

                @Override
                protected String getFiltro() {
                    // Example: order 15 and separation 7 produce "fk_pedido =15 and id <> 7  and
                    // status=" followed by the INICIADO ordinal. The id test keeps this record
                    // from matching itself.
                    return "fk_pedido =" + mSeparacao.getPedidoInteger() + " and id <> " + mSeparacao.getId() + "  and status=" + PedidoSeparacaoStatus.INICIADO.ordinal();
                }

                @Override
                protected String getOrdem() {
                    return null;
                }

                @Override
                protected String getGroupBy() {
                    return null;
                }

                @Override
                protected String getHaving() {
                    return null;
                }

                @Override
                public void limparFiltro() {
                }
            };

            vBaseConsultaServidor.setOnFinalizada(new ReplicacaoFinalizada() {

                @Override
                public void OnSucesso() {
                    // Holds the rows found. An empty list means no other separation of this order
                    // is still started.
                    final ArrayList vHash = vBaseConsultaServidor.getResultado();
                    CustomAsyncTask.execute(PedidoSeparacaoView.this, R.string.gravando_pedido, new CustomAsyncTaskListener() {

                        @Override
                        public void onErro(Exception e) {
                            MensagemView.show(PedidoSeparacaoView.this, "Erro: " + e.getMessage(), MensagemView.MensageTipo.ERRO);
                        }

                        @Override
                        public void onSucesso() {
                            clearOnResultExtras();
                            ControleReplicacaoEnvioRegistro envioRegistro = new ControleReplicacaoEnvioRegistro();
                            // Gathers separation records for sending. When finishing, the order
                            // with this separation's order id is gathered as well.
                            envioRegistro.BuscaPedidoSeparacao();

                            if (pFinalizar) {
                                envioRegistro.BuscaPedidos(mSeparacao.getPedidoInteger());
                            }

                            envioRegistro.setOnFinalizada(new ReplicacaoFinalizada() {

                                @Override
                                public void OnSucesso() {
                                    voltar();
                                }

                                @Override
                                public void OnErro(String pErro) {
                                    MensagemView.show(PedidoSeparacaoView.this, pErro, MensagemView.MensageTipo.ERRO);
                                    // The screen closes even if sending fails, because the local
                                    // save already succeeded and the error has been shown.
                                    voltar();
                                }
                            });
                            envioRegistro.execute(PedidoSeparacaoView.this);
                        }

                        @Override
                        public void onPreExecute() {
                        }

                        @Override
                        public void doInBackground() throws Exception {
                            // Runs off the UI thread. Any exception here reaches onErro, and
                            // onSucesso is skipped.
                            PedidoSeparacaoDB.getInstance().Save(mSeparacao, pValidar);

                            if (pFinalizar) {
                                Pedido pedido = new Pedido();
                                PedidoDB.getInstance().getPedido(mSeparacao.getPedidoInteger(), pedido);

                                // Example: two separations started on one order. The first to
                                // finish still finds the other one started and saves the order
                                // unchanged. The last one finds none and marks the order
                                // FINALIZADO.
                                if (vHash.size() == 0) {
                                    pedido.setProcessoStatusInteger(PedidoSeparacaoStatus.FINALIZADO.ordinal());
                                }
                                PedidoDB.getInstance().Save(pedido);
                            }
                        }

                        @Override
                        public void onPostExecute() throws Exception {
                        }
                    });
                }

                @Override
                public void OnErro(String pErro) {
                    // A failed server query ends the chain, so nothing is written locally.
                    MensagemView.show(PedidoSeparacaoView.this, "Erro: " + pErro, MensagemView.MensageTipo.ERRO);
                }
            });

            vBaseConsultaServidor.setActivity(this);
            vBaseConsultaServidor.consultar();
        } catch (Exception ex) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected void onSaveObjects() {
        putFragment(FRAGMENT_GERAL, mGeralFrag);
        putFragment(FRAGMENT_ITEM, mItensFrag);
    }

    private void carregarPedidoSeparacao(Integer pId) {
        try {
            // The object is created before loading, so after a failed load mSeparacao is still
            // non-null and holds whatever the load left in it.
            mSeparacao = new PedidoSeparacao();
            PedidoSeparacaoDB.getInstance().getPedidoSeparacao(pId, mSeparacao);
        } catch (Exception e) {
            Log.e("[PedidoSeparacaoView]", "[carregarPedidoSeparacao]", e);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_pedido, e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public PedidoSeparacao getPedidoSeparacao() {
        return mSeparacao;
    }

    /**
     * Serves the two fragment instances held by the activity, so recreation and swiping always
     * show the same objects.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return mGeralFrag;

                case 1:
                    return mItensFrag;
            }

            // Not reached in practice, because getCount limits positions to 0 and 1.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Titles are upper-cased with the locale from FuncoesUteis, so the casing
                    // follows that locale rather than the device default.
                    return getString(R.string.Pedido).toUpperCase(FuncoesUteis.getLocale());

                case 1:
                    return getString(R.string.Itens).toUpperCase(FuncoesUteis.getLocale());
            }

            return null;
        }
    }
}
