/*
 * Sales settings screen built like the other section screens: one Parametros object, shared with
 * the fragment via onGetParametros, is restored from saved state, else ParametrosDB, else
 * Parametros.getInstace(). In PDV mode the drawer is locked. Leaving saves it, reloads parameters
 * with the application context, and goes back to the settings screen matching the mode.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import br.com.syrotix.fragment.configuracoes.ConfiguracaoVendaFrag;
import br.com.syrotix.genericmodel.R;

import com.google.android.material.navigation.NavigationView;

import futura.android.application.br.ApplicationContext;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;

public class ConfiguracaoVendaView extends NavigationDrawerView
                                 implements ConfiguracaoVendaFrag.Listener
{
    private static final String OBJECT_PARAMETROS = "object_parametros";
    protected Parametros mParametros;
    private Tipos.PedidoBaixaTipo mBaixaTipo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(hasSavedInstance()){
            mParametros = (Parametros) popObject(OBJECT_PARAMETROS);
        }
        // Reached on a first launch or when saved state had no object; a null load falls back to
        // the default instance.
        if(mParametros == null){
            mParametros = ParametrosDB.getInstance().LoadParametros(this);
            if(mParametros == null){
                mParametros = Parametros.getInstace();
            }
        }
        if(!hasSavedInstance()){
            mBaixaTipo = mParametros.getTipoPedidoBaixa();
        }

        // Locking the drawer closed and hiding the NavigationView and the indicator leaves no menu
        // access in PDV mode.
        if(getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
            DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawerlayout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setVisibility(View.GONE);
            toggle.setDrawerIndicatorEnabled(false);
        }
    }

    /**
     * Saves the live, unsaved object so rotation or recreation keeps the user's edits.
     */
    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_PARAMETROS, mParametros);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_configuracao_venda;
    }

    public Parametros getParametros() {
        return mParametros;
    }

    /**
     * Hands the fragment this exact instance, which voltar later persists.
     */
    @Override
    public Parametros onGetParametros() {
        return getParametros();
    }

    @Override
    protected void voltar() {
        clearFocus();

        // No validation runs first; any save error is shown and voltar stops before reloading or
        // navigating.
        try {
            ParametrosDB.getInstance().save(this, getParametros());
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            return;
        }

        // Only reached after a successful save; the loaded result is discarded here.
        ParametrosDB.getInstance().LoadParametros(ApplicationContext.get());

        // PDV mode returns to PDVConfiguracaoView, any other mode to ConfiguracaoView.
        if(getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
            voltarActivity(PDVConfiguracaoView.class);
        }else {
            voltarActivity(ConfiguracaoView.class);
        }
    }

}
