/*
 * Application base class whose onCreate, after super.onCreate, registers the running instance with
 * MobileApp.setInstance and then installs ApplicationContext's lifecycle tracking. The abstract
 * methods leave each concrete app to supply its database constants, creation and switching, theme,
 * preferences name, system id, server address and port, main screen, replicator type and
 * crash-reporting hook. Subclasses that override onCreate have to call super to keep both
 * registrations.
 */
package futura.android.application.br;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import futura.android.basedados.br.createdb.BaseDadosConstantes;
import futura.android.controle.ControleActivity;
import futura.android.interfaces.br.InterfacesGerais;

// Base da aplicação: guarda a instância corrente e declara o que cada app define (base de dados, tema, servidor, telas)
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileApp.setInstance(this);
        // Running this in onCreate puts the lifecycle callbacks in place before any Activity is
        // created, so the first screen is recorded.
        ApplicationContext.init(this);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public abstract BaseDadosConstantes getBaseDadosConstante();

    public abstract Class<? extends BaseDadosConstantes> getBaseDadosConstanteClass();

    public abstract boolean getUtilizaDataBase();

    public abstract void createDatabase();

    public abstract int getThemes();

    public abstract String getSharedPreferencesName();

    public abstract int getSistemaID();

    public abstract ControleActivity getControleActivity();

    public abstract void changeDB(String banco);

    public abstract String getLastDB();

    public abstract void setLastDB(String banco);

    public abstract Class<? extends Activity> getMainActivityClass();

    public abstract boolean isDevBuild();

    public abstract String getServidorIP();

    public abstract Integer getServidorPort();

    public abstract InterfacesGerais.ReplicadorClasseTipo getReplicadorClasseTipo();

    public abstract void onSetCrashlytics(Context context);
}
