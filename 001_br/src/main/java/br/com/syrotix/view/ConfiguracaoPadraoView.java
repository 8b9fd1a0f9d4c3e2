/*
 * Settings screen holding one Parametros object that its fragment reads through onGetParametros
 * and that is saved when the user leaves. onCreate takes it from saved state, else from
 * ParametrosDB, else from Parametros.getInstace(), and in PDV mode locks the drawer. voltar checks
 * two cross-field rules, saves, and finishes only if all of them succeed.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import br.com.syrotix.fragment.configuracoes.ConfiguracaoPadraoFrag;
import br.com.syrotix.genericmodel.R;

import com.google.android.material.navigation.NavigationView;

import futura.android.application.br.ExceptionRes;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

public class ConfiguracaoPadraoView extends NavigationDrawerView
                                 implements ConfiguracaoPadraoFrag.Listener
{
    /**
     * Key shared by onCreate and onSaveObjects for carrying the in-progress Parametros across
     * recreation.
     */
    private static final String OBJECT_PARAMETROS = "object_parametros";
    protected Parametros mParametros;
    private Tipos.PedidoBaixaTipo mBaixaTipo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(hasSavedInstance()){
            mParametros = (Parametros) popObject(OBJECT_PARAMETROS);
        }
        // Runs on first launch or when saved state held nothing; the final fallback keeps
        // mParametros non-null.
        if(mParametros == null){
            mParametros = ParametrosDB.getInstance().LoadParametros(this);
            if(mParametros == null){
                mParametros = Parametros.getInstace();
            }
        }
        if(!hasSavedInstance()){
            mBaixaTipo = mParametros.getTipoPedidoBaixa();
        }

        // PDV mode locks the drawer closed, hides the NavigationView and turns off the toolbar
        // indicator, so no menu can be opened.
        if(getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
            DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawerlayout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setVisibility(View.GONE);
            toggle.setDrawerIndicatorEnabled(false);
        }
    }

    /**
     * Stores the edited, still unsaved object so a recreated activity resumes with it.
     */
    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_PARAMETROS, mParametros);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_configuracao_padrao;
    }

    public Parametros getParametros() {
        return mParametros;
    }

    @Override
    public Parametros onGetParametros() {
        return getParametros();
    }

    @Override
    protected void voltar() {
        clearFocus();

        // An exception from validar is only printed; the checks and the save below still run.
        try {
            getParametros().validar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Per-item seller requires seller type USUARIO; otherwise the error is shown and voltar
        // returns without saving. The throw is caught at once only to build the message text.
        if ((getParametros().getUtilizaVendedorPorItem()) &&
                (getParametros().getUsuarioVendedor() != ParametrosTipos.UsuarioVendedorTipo.USUARIO)) {
            try {
                throw new ExceptionRes(R.string.vendedor_por_item_deve_ser_usuario);
            } catch (Exception e) {
                MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                return;
            }
        }
        // E.g. controla_usuario false with a default user of id 0 shows indique_usuario_padrao and
        // skips the save.
        if ((!getParametros().getControla_usuario()) &&
                (getParametros().getUsuarioPadrao().getId() == 0)) {
            try {
                throw new ExceptionRes(R.string.indique_usuario_padrao);
            } catch (Exception e) {
                MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                return;
            }
        }

        // On a save error the screen stays open with the edits intact.
        try {
            ParametrosDB.getInstance().save(this, getParametros());
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            return;
        }

        finish();
    }

}
