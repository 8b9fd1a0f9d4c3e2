/*
 * Shows the replication screen, which lists records waiting to be sent and records received, and
 * gives buttons to send the pending ones, refresh both lists, or wipe the app's data. At creation
 * the two list fragments are either set up in a tabbed pager or taken from the layout, depending
 * on whether the pager view exists. Button clicks go through onClick, which hands off to sendAll,
 * atualizarDados or zerarDados. atualizarDados refreshes both fragments, and with its loop flag it
 * reposts this activity as a Runnable. That makes refreshes repeat every 15 seconds once run has
 * been called.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.fragment.replicacao.ReplicacaoOutrasAguardandoEnvioInfoFrag;
import br.com.syrotix.fragment.replicacao.ReplicacaoReceberFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import com.google.android.material.tabs.TabLayout;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import java.util.ArrayList;

public class ReplicacaoView extends NavigationDrawerView implements View.OnClickListener, Runnable{

    /**
     * Save-state keys for the two fragment instances, used only when the pager layout is present.
     */
    private static final String FRAGMENT_OUTRAS_INFO = "fragment_outras_info";
    private static final String FRAGMENT_RECEBER = "fragment_receber";
    private static final String FRAGMENT_OUTRAS_INFO_NOTIFICACAO = "fragment_outras_info_notificacao";

    private ViewPager mViewPager;

    private ReplicacaoOutrasAguardandoEnvioInfoFrag aguardandoEnvioOutrasInfo;
    private SectionsPagerAdapter notificacaoOutrasInfomSectionsPagerAdapter;
    private ReplicacaoReceberFrag receberFrag;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Posts the delayed refresh from atualizarDados on the thread that creates the activity.
     */
    private Handler HandlerInterface = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments must exist before any adapter or click handler can reach them.
        IniciaFragments();
        IniciaComponents();

    }


    /**
     * With the pager layout, instances restored from saved state are reused and only the missing
     * ones are created. Without it, the fragments are looked up by id from the inflated layout.
     */
    private void IniciaFragments(){
        if (findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal) != null){
            if (hasSavedInstance()){
                aguardandoEnvioOutrasInfo = (ReplicacaoOutrasAguardandoEnvioInfoFrag) popFragment(FRAGMENT_OUTRAS_INFO);
                receberFrag = (ReplicacaoReceberFrag) popFragment(FRAGMENT_RECEBER);

            }

            if (aguardandoEnvioOutrasInfo == null){
                aguardandoEnvioOutrasInfo = new ReplicacaoOutrasAguardandoEnvioInfoFrag();
            }

            if (receberFrag == null){
                receberFrag = new ReplicacaoReceberFrag();
            }

            // The adapter reads the fragment fields in its constructor, so it has to be built
            // after both are set.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal);

            ((TabLayout) findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout)).setupWithViewPager(mViewPager);
            ((TabLayout) findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout)).setTabMode(TabLayout.MODE_FIXED);
            mViewPager.setAdapter(mSectionsPagerAdapter);
        }else{
            FragmentManager fragmentManager = getSupportFragmentManager();
            aguardandoEnvioOutrasInfo = ((ReplicacaoOutrasAguardandoEnvioInfoFrag) fragmentManager.findFragmentById(R.id.main_replicacao_frgOutrasInformacoesNotificacao));
            receberFrag = ((ReplicacaoReceberFrag) fragmentManager.findFragmentById(R.id.main_replicacao_frgReceberNotificacao));
        }

    }

    @Override
    protected void onSaveObjects() {
        // Only the pager branch keeps its own fragment instances, so only that branch saves them.
        if (findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal) != null){
            putFragment(FRAGMENT_OUTRAS_INFO, aguardandoEnvioOutrasInfo);
            putFragment(FRAGMENT_RECEBER, receberFrag);
        }
        super.onSaveObjects();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void IniciaComponents(){
        findViewById(R.id.main_replicacao_btnEnviarAguardandoEnvio).setOnClickListener(this);
        findViewById(R.id.main_replicacao_btnAtualizar).setOnClickListener(this);
        findViewById(R.id.main_replicacao_btnLimparDados).setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_replicacao_btnAtualizar){
            atualizarDados(false);
        }

        if (v.getId() == R.id.main_replicacao_btnLimparDados){
            // The data is wiped only when the user confirms. No action is given for the negative
            // answer.
            FuncoesUteis.Confirmacao(R.string.limpar_dados_aplicativo, R.string.limpar_dados_aplicativo_confirmacao, ReplicacaoView.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    zerarDados();
                }
            }, null);
        }

        if (v.getId() == R.id.main_replicacao_btnEnviarAguardandoEnvio){
            sendAll();
        }
    }

    /**
     * Clears the sender's record lists, then searches for pending records. Replication starts only
     * when some are found; otherwise the user gets a notice.
     */
    private void sendAll(){
        final ControleReplicacaoEnvioRegistro registro = new ControleReplicacaoEnvioRegistro();

        registro.clearRegistros();
        registro.clearRegistrosRecalculo();
        if (registro.BuscaRegistroPendente()){
            registro.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                @Override
                public void OnSucesso() {
                    // After a successful send, both lists are refreshed before the success notice
                    // appears. A failure during the refresh is shown as an error instead.
                    try{
                        atualizarDados(false);
                        MensagemView.show(ReplicacaoView.this, R.string.registros_replicados_sucesso, MensagemView.MensageTipo.AVISO);
                    }catch (Exception e){
                        MensagemView.show(ReplicacaoView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                    }
                }

                @Override
                public void OnErro(String Message) {
                    MensagemView.show(ReplicacaoView.this, R.string.erro_enviar_registros, MensagemView.MensageTipo.ERRO);
                }
            });

            registro.execute(this);
        }else{
            MensagemView.show(this, R.string.sem_registros_para_envio, MensagemView.MensageTipo.AVISO);
        }

    }

    /**
     * Each run refreshes with the loop flag set, which schedules the next run 15 seconds later.
     */
    @Override
    public void run() {
        atualizarDados(true);
    }

    private void zerarDados(){
        try{

            FuncoesUteis.limparDadosApp();
            // The app is restarted right after its data is cleared. Any failure in either step is
            // shown as an error message.
            FuncoesUteis.reiniciarApp(ReplicacaoView.this);

        }catch (Exception e){
            MensagemView.show(ReplicacaoView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Either fragment may be null when it was not found in the layout, so each one is checked. For
     * example, atualizarDados(true) refreshes both and queues run for 15000 ms later.
     */
    private void atualizarDados(boolean loop){
        if (receberFrag != null){
            receberFrag.atualizarDados();
        }

        if (aguardandoEnvioOutrasInfo != null){
            aguardandoEnvioOutrasInfo.atualizarDados();
        }

        if (loop){
            HandlerInterface.postDelayed(this, 15000);
        }
    }

    /**
     * Pairs a pager page's fragment with the tab title shown for it.
     */
    private class FragmentItem{
        private final Fragment mFragment;
        private final String mTitle;

        public FragmentItem(Fragment mFragment, String mTitle) {
            this.mFragment = mFragment;
            this.mTitle = mTitle;
        }

        public Fragment getFragment() {
            return mFragment;
        }

        public String getTitle() {
            return mTitle;
        }
    }


    /**
     * Holds two pages in fixed order: waiting-to-send at position 0 and received at position 1.
     * Their titles are upper-cased using the app's locale.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<FragmentItem> mFragments = new ArrayList<>();
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragments.add(new FragmentItem(aguardandoEnvioOutrasInfo, ReplicacaoView.this.getString(R.string.AguardandoEnvio).toUpperCase(FuncoesUteis.getLocale())));
            mFragments.add(new FragmentItem(receberFrag, ReplicacaoView.this.getString(R.string.Receb).toUpperCase(FuncoesUteis.getLocale())));

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position).getFragment();

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).getTitle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replicacao;
    }
}
