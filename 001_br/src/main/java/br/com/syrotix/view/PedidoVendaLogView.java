/*
 * Shows the server history of one sales order in two tabs: log entries and delivery entries. On
 * creation, the fragments and a Controle holder are restored from saved objects or created fresh,
 * and only then is the ViewPager built over them. The log fragment calls
 * onActivityExecutarServidor through IPedidoVendaLogs to start the log query. On success that
 * query stores its rows in Controle, refreshes the log tab, and only then starts the delivery
 * query, so the two run one after the other. Controle is the shared state: both fragments read and
 * write it through this activity, and it is saved on recreation.
 */
package br.com.syrotix.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.fragment.consultaservidor.PedidoVendaEntregaFrag;
import br.com.syrotix.fragment.consultaservidor.PedidoVendaLogFrag;
import br.com.syrotix.fragment.movimentacao.interfaces.IPedidoVendaLogs;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.consulta.PedidoVendaEntregaConsultaServidor;
import br.com.syrotix.replicador.consulta.PedidoVendaLogConsultaServidor;

import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

public class PedidoVendaLogView
        extends NavigationDrawerView
        implements IPedidoVendaLogs {

    /**
     * Intent extra key read by getPedidoId; when the extra is absent the id is null rather than 0.
     */
    public static final String PEDIDO_ID = "pedido_id_log";
    public static final String FRAGMENT_LOG = "fragment_log";
    public static final String FRAGMENT_ENTREGA = "fragment_entrega";
    /**
     * Key under which Controle is saved in onSaveObjects and popped back in createFragments.
     */
    private final static String CONTROLE_CONSULTA = "controle_consulta";

    private PedidoVendaEntregaFrag mEntrega;
    private PedidoVendaLogFrag mLog;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private Controle mControle;

    /*
        Ciclo de vida de aplicação
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Garantir a criação dos fragments e do ViewPager
        createFragments();
        // Runs after createFragments, so the adapter's getItem hands out the mLog and mEntrega
        // instances already set instead of null.
        createViewPager();
    }

    @Override
    protected void onSaveObjects() {
        // The keys here must match the ones popped in createFragments, or recreation builds empty
        // fragments and a new Controle.
        putFragment(FRAGMENT_LOG, mLog);
        putFragment(FRAGMENT_ENTREGA, mEntrega);
        putObject(CONTROLE_CONSULTA, mControle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_venda_log_view;
    }

    /*
        Controle
     */
    private void executeConsulta() {
        // Each run makes a new query object and replaces the previous one in Controle;
        // getConsultaLog then returns this newest one.
        mControle.mConsultaLog = new PedidoVendaLogConsultaServidor();
        mControle.mConsultaLog.setId(getPedidoId());
        mControle.mConsultaLog.setActivity(this);
        // The callbacks use mControle and mLog as they are when the query finishes, not as they
        // were when it started.
        mControle.mConsultaLog.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                //Carregando dados
                mControle.setLog(mControle.mConsultaLog.getResultado());
                mLog.atualizarFragment(mControle.getLog());

                //Executar Consulta Entrega
                executeConsultaEntrega();
            }

            @Override
            public void OnErro(String erro) {
                // On failure only a message is shown; the previous log rows stay in Controle
                // unchanged.
                MensagemView.show(PedidoVendaLogView.this, erro, MensagemView.MensageTipo.ERRO);
            }
        });
        mControle.mConsultaLog.consultar();
    }

    private void executeConsultaEntrega() {
        mControle.mConsultaEntrega = new PedidoVendaEntregaConsultaServidor();
        mControle.mConsultaEntrega.setId(getPedidoId());
        mControle.mConsultaEntrega.setActivity(this);
        mControle.mConsultaEntrega.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                //Carregando dados
                mControle.setEntrega(mControle.mConsultaEntrega.getResultado());
                // The delivery tab is refreshed from Controle after storing, which mirrors the log
                // path above.
                mEntrega.atualizarFragment(mControle.getEntrega());
            }

            @Override
            public void OnErro(String erro) {
                MensagemView.show(PedidoVendaLogView.this, erro, MensagemView.MensageTipo.ERRO);
            }
        });
        // The delivery query starts only from the log query's success callback.
        mControle.mConsultaEntrega.consultar();
    }

    /*
        Fragmentos
     */
    private void createViewPager() {
        //Criar o Adapter
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        //Configurar View Pager
        mViewPager = findViewById(R.id.container);
        // The adapter hands out the two held fragment instances, and the pager shows the one at
        // the current position.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        //Configurar Tabs
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
        // MODE_FIXED shows both tabs at equal width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void createFragments() {
        //Criar Fragmentos se nao existirem
        if (hasSavedInstance()) {
            // The popped values may be null when nothing was saved under a key; the null checks
            // below then create fresh ones.
            mControle = (Controle) popObject(CONTROLE_CONSULTA);
            mEntrega = (PedidoVendaEntregaFrag) popFragment(FRAGMENT_ENTREGA);
            mLog = (PedidoVendaLogFrag) popFragment(FRAGMENT_LOG);
        }

        // Each null check covers both a first start and a missing saved entry, so every field is
        // non-null after this method.
        if (mControle == null) {
            mControle = new Controle();
        }

        if (mEntrega == null) {
            mEntrega = new PedidoVendaEntregaFrag();
            // The delivery fragment receives the order id directly, while the log fragment below
            // gets this activity as its listener.
            mEntrega.setPedidoId(getPedidoId());
        }

        if (mLog == null) {
            mLog = new PedidoVendaLogFrag();
            // Through this listener the log fragment reaches onActivityExecutarServidor and the
            // Controle getters and setters.
            mLog.setPedidoVendaListener(this);
        }
    }


    /*
        Parametros
     */
    public Integer getPedidoId() {
        // Checked first, so a missing extra gives null instead of getInt's default of 0.
        if (!getIntent().hasExtra(PEDIDO_ID)) {
            return null;
        }
        return getIntent().getExtras().getInt(PEDIDO_ID);
    }

    /*
        Implementação da interface PedidoVendaLog
     */
    @Override
    public void onActivityExecutarServidor() {
        // Called through IPedidoVendaLogs; starts the chained log-then-delivery query.
        executeConsulta();
    }

    @Override
    public void saveLog(ArrayList<HashMap<String, String>> log) {
        // Fragments store their lists here so that they live in Controle, which onSaveObjects
        // saves.
        mControle.setLog(log);
    }

    @Override
    public void saveEntrega(ArrayList<HashMap<String, String>> entrega) {
        mControle.setEntrega(entrega);
    }

    @Override
    public ArrayList<HashMap<String, String>> getLog() {
        return mControle.getLog();
    }

    @Override
    public ArrayList<HashMap<String, String>> getEntrega() {
        return mControle.getEntrega();
    }

    @Override
    public PedidoVendaLogConsultaServidor getConsultaLog() {
        // Null until executeConsulta has run at least once.
        return mControle.mConsultaLog;
    }

    @Override
    public PedidoVendaEntregaConsultaServidor getConsultaEntrega() {
        return mControle.mConsultaEntrega;
    }

    /**
     * Holds the two result lists and the two query objects that the fragments and the query
     * callbacks share.
     */
    public class Controle {
        ArrayList<HashMap<String, String>> mLog;
        ArrayList<HashMap<String, String>> mEntrega;
        /**
         * Public so the activity's getConsultaLog and getConsultaEntrega can return them; each is
         * replaced on every new query.
         */
        public PedidoVendaLogConsultaServidor mConsultaLog;
        public PedidoVendaEntregaConsultaServidor mConsultaEntrega;

        public ArrayList<HashMap<String, String>> getLog() {
            return mLog;
        }

        public void setLog(ArrayList<HashMap<String, String>> log) {
            mLog = log;
        }

        public ArrayList<HashMap<String, String>> getEntrega() {
            return mEntrega;
        }

        public void setEntrega(ArrayList<HashMap<String, String>> entrega) {
            mEntrega = entrega;
        }
    }


    /***
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 and 1 return null; getCount keeps the pager within those two.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Returns the held instance rather than a new one, so updates through mLog
                    // reach the visible tab.
                    fragment = mLog;
                    break;
                case 1:
                    fragment = mEntrega;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Titles are upper-cased with the app locale from FuncoesUteis; for example,
                    // "Log" becomes "LOG".
                    return getString(R.string.LogPedido).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.EntregaPedido).toUpperCase(FuncoesUteis.getLocale());
            }
            return null;
        }
    }
}
