package br.com.syrotix;

import android.app.Activity;
import android.content.Context;

import br.com.syrotix.bd.creator.DataBaseFuturaMobile;

import futura.android.application.br.BaseApplication;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.createdb.BaseDadosConstantes;
import futura.android.basedados.br.createdb.BaseDadosCriador;
import futura.android.controle.ControleActivity;
import futura.android.interfaces.br.InterfacesGerais;

import melbeTec.interfaces.IOnGetParametros;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosServidor;

// A aplicação nos testes, como FuturaMobile (que entra no build com as telas): cria a base de dados na partida
public class AplicacaoTeste extends BaseApplication implements IOnGetParametros {

    private DataBaseFuturaMobile mBase;
    private final ControleActivity mControleActivity = new ControleActivity();

    // Cada teste parte de uma base nova
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            BaseDados.getInstance("FuturaMobile").beforeDeleteDb("FuturaMobile");
        } catch (Exception e) {
            // nenhuma base aberta
        }
        BaseDadosCriador.DeleteDatabase(this, "FuturaMobile");
        createDatabase();
    }

    @Override
    public BaseDadosConstantes getBaseDadosConstante() {
        return mBase;
    }

    @Override
    public Class<? extends BaseDadosConstantes> getBaseDadosConstanteClass() {
        return DataBaseFuturaMobile.class;
    }

    @Override
    public boolean getUtilizaDataBase() {
        return true;
    }

    @Override
    public void createDatabase() {
        mBase = new DataBaseFuturaMobile();
        BaseDados.getInstance(getAppContext(), mBase);
    }

    @Override
    public int getThemes() {
        return Parametros.getInstace().getTema().getResId();
    }

    @Override
    public String getSharedPreferencesName() {
        return "futura_mobile";
    }

    @Override
    public int getSistemaID() {
        return 3201;
    }

    @Override
    public ControleActivity getControleActivity() {
        return mControleActivity;
    }

    @Override
    public void changeDB(String banco) {
    }

    @Override
    public String getLastDB() {
        return null;
    }

    @Override
    public void setLastDB(String banco) {
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return null;
    }

    @Override
    public boolean isDevBuild() {
        return true;
    }

    @Override
    public String getServidorIP() {
        return "127.0.0.1";
    }

    @Override
    public Integer getServidorPort() {
        return 0;
    }

    @Override
    public InterfacesGerais.ReplicadorClasseTipo getReplicadorClasseTipo() {
        return InterfacesGerais.ReplicadorClasseTipo.PADRAO;
    }

    @Override
    public void onSetCrashlytics(Context context) {
    }

    @Override
    public Class<? extends ParametrosServidor> getParametrosServidor() {
        return ParametrosServidorFuturaMobile.class;
    }
}
