/*
 * General settings screen that shares one Parametros object with its fragment. onCreate takes the
 * object from saved state, else ParametrosDB, else Parametros.getInstace(); unlike the section
 * screens it does not lock the drawer in PDV mode. voltar checks two cross-field rules, saves the
 * object, then asks the user whether to restart the app.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;

import br.com.syrotix.fragment.configuracoes.ConfiguracaoFrag;
import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

public class ConfiguracaoView extends NavigationDrawerView
                                 implements ConfiguracaoFrag.Listener
{
    private static final String OBJECT_PARAMETROS = "object_parametros";
    protected Parametros mParametros;
    private Tipos.PedidoBaixaTipo mBaixaTipo;

    private Parametros vParametros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(hasSavedInstance()){
            mParametros = (Parametros) popObject(OBJECT_PARAMETROS);
        }
        // Covers first launch and empty saved state; the fallback chain leaves mParametros
        // non-null.
        if(mParametros == null){
            mParametros = ParametrosDB.getInstance().LoadParametros(this);
            if(mParametros == null){
                mParametros = Parametros.getInstace();
            }
        }
        if(!hasSavedInstance()){
            mBaixaTipo = mParametros.getTipoPedidoBaixa();
        }
    }

    /**
     * Keeps edits that have not been saved across activity recreation.
     */
    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_PARAMETROS, mParametros);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_configuracao;
    }

    public Parametros getParametros() {
        return mParametros;
    }

    /**
     * Gives the fragment this exact instance, so its edits are what voltar checks and saves.
     */
    @Override
    public Parametros onGetParametros() {
        return getParametros();
    }

    @Override
    protected void voltar() {
        clearFocus();

        // An exception from validar is only printed and does not block the save.
        try {
            getParametros().validar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Per-item seller needs seller type USUARIO; otherwise the message is shown and voltar
        // returns unsaved. The exception exists only to produce that text.
        if(getParametros().getUtilizaVendedorPorItem()
                && (getParametros().getUsuarioVendedor() != ParametrosTipos.UsuarioVendedorTipo.USUARIO)) {
            try {
                throw new ExceptionRes(R.string.vendedor_por_item_deve_ser_usuario);
            } catch (Exception e) {
                MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                return;
            }
        }
        // E.g. controla_usuario false and a default user with id 0 shows indique_usuario_padrao
        // and nothing is saved.
        if(!getParametros().getControla_usuario() && getParametros().getUsuarioPadrao().getId() == 0) {
            try {
                throw new ExceptionRes(R.string.indique_usuario_padrao);
            } catch (Exception e) {
                MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                return;
            }
        }

        // On a save error the screen stays open and no restart is offered.
        try {
            ParametrosDB.getInstance().save(this, getParametros());
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            return;
        }

        // Shown only after a successful save; the first listener restarts the app, the second just
        // closes this screen.
        FuncoesUteis.Confirmacao(R.string.reiniciar_aplicativo, R.string.config_aviso_app_reiniciado,
            this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FuncoesUteis.reiniciarApp(ConfiguracaoView.this);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
    }

}
