/*
 * Application object that sets up app-wide pieces at launch: the local database, the import state
 * check, the activity controller, Firebase Cloud Messaging and, in dev builds, Stetho. It answers
 * the base application's configuration queries with fixed values such as the system id, the shared
 * preferences name, the main activity and the server endpoint. After a data import completes, it
 * stores the token and client id in DadosCliente and subscribes to the matching messaging topics.
 * The messaging callbacks later read these values back. When DadosCliente is empty, they fall back
 * to shared preferences or the stored device parameters.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import br.com.syrotix.ParametrosServidorFuturaMobile;
import br.com.syrotix.bd.creator.DataBaseFuturaMobile;
import br.com.syrotix.controle.ControleActivityFuturaMobile;

import com.facebook.stetho.Stetho;

import futura.android.application.br.BaseApplication;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.createdb.BaseDadosConstantes;
import futura.android.controle.ControleActivity;
import futura.android.firebase.FirebaseCloudMessagingController;
import futura.android.interfaces.br.InterfacesGerais;
import futura.android.util.br.FuncoesUteis;

import melbeTec.geral.DadosCliente;
import melbeTec.importardados.ImportarDados;
import melbeTec.importardados.ImportarDadosConfig;
import melbeTec.interfaces.IOnGetParametros;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosServidor;

public class FuturaMobile extends BaseApplication implements ImportarDados.ImportarDadosAppInterface,
        FirebaseCloudMessagingController.FirebaseCloudMessagingApp, IOnGetParametros {

    private static final String NOME_SHARED_PREFERENCES = "futura_mobile";

    private static final int ID_SISTEMA = 3201;
    private static final int ID_VENDASEXTERNAS = 6501;

    //region Firebase Cloud Messaging
    private static final String FCM_TOPIC_FUTURA_MOBILE = "app-android-futura";
    private static final boolean FCM_TOPIC_SUBSCRIBE_GLOBAL = true;
    //endregion

    private DataBaseFuturaMobile VendedorDB;
    private ControleActivityFuturaMobile mControleActivity;

    @Override
    public void onCreate() {

        super.onCreate();

        // createDatabase assigns VendedorDB, which getBaseDadosConstante returns, so that getter
        // gives null until this line has run.
        createDatabase();

        ImportarDados.verificarEstadoImportacao(getAppContext());

        mControleActivity = new ControleActivityFuturaMobile();

        FirebaseCloudMessagingController.init(this);

        // isDevBuild returns false here, so Stetho is skipped and getServidorIP and
        // getServidorPort give the release host and port 443.
        if (isDevBuild()) {
            Stetho.initializeWithDefaults(this);
        }
    }

    @Override
    public BaseDadosConstantes getBaseDadosConstante() {

        return VendedorDB;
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

        VendedorDB = new DataBaseFuturaMobile();

        // Registers the newly built constants with BaseDados using the application context.
        BaseDados.getInstance(getAppContext(), VendedorDB);
    }

    @Override
    public int getThemes() {

        // The theme is read from Parametros on each call, so it follows whatever theme the
        // parameters currently hold.
        return Parametros.getInstace().getTema().getResId();
    }

    @Override
    public String getSharedPreferencesName() {

        return NOME_SHARED_PREFERENCES;
    }

    @Override
    public int getSistemaID() {
        return ID_SISTEMA;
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

        return MainView.class;
    }

    @Override
    public boolean isDevBuild() {

        return false;
    }

    @Override
    public String getServidorIP() {

        // Dev builds use a local network address on port 8181; all other builds use the release
        // host.
        return isDevBuild() ? "192.168.1.9" : "replication-host.example";
    }

    @Override
    public Integer getServidorPort() {

        return isDevBuild() ? 8181 : 443;
    }

    @Override
    public InterfacesGerais.ReplicadorClasseTipo getReplicadorClasseTipo() {

        return InterfacesGerais.ReplicadorClasseTipo.PADRAO;
    }

    @Override
    public void onSetCrashlytics(Context context) {

    }

    @Override
    public void onImportarDadosCompleted(ImportarDadosConfig importarDadosConfig) {

        // The token stays null when the import had no token config, while the client id is always
        // taken from the config.
        String token = null;
        int clienteId;

        if (importarDadosConfig.getTokenConfig() != null) {
            token = importarDadosConfig.getTokenConfig().getToken();
        }

        clienteId = importarDadosConfig.getClienteId();

        DadosCliente.setToken(token);
        DadosCliente.setIdCliente(clienteId);

        // Both topic subscriptions are requested even when the token is null.
        FirebaseCloudMessagingController.subscribeToTopicToken(token);
        FirebaseCloudMessagingController.subscribeToTopicCliente(clienteId);
    }

    //region FirebaseCloudMessaging

    @Override
    public String onGetAppTopic() {
        return FCM_TOPIC_FUTURA_MOBILE;
    }

    @Override
    public boolean shouldSubscribeToGlobalTopic() {
        return FCM_TOPIC_SUBSCRIBE_GLOBAL;
    }

    @Override
    public String onGetToken() {

        String token = DadosCliente.getToken();

        // A null or blank token in memory triggers a read of the saved token from shared
        // preferences.
        if(token == null || token.trim().equals("")) {

            try {

                String tokenPrefs = FuncoesUteis.getStringSharedpreferences("token_atual_prefs");

                // If the preference is missing or blank, the original in-memory value is returned,
                // which may be null or blank.
                if(tokenPrefs == null)
                    return token;

                if(tokenPrefs.trim().equals("")) {

                    return token;
                }

                token = tokenPrefs;

                // The recovered token is cached in DadosCliente so later calls skip the preference
                // read.
                DadosCliente.setToken(token);

            } catch (Exception ex) {

                Log.e("FUTURA_FCM", "onGetToken: Erro ao obter Token dos SharedPreferences", ex);
            }
        }

        return token;
    }

    @Override
    public int onGetClienteId() {

        int idCliente = DadosCliente.getIdCliente();

        // Zero is treated as unknown. For example, if DadosCliente holds 0 and the device
        // parameters hold 42, then 42 is returned and cached; if the device value is null, 0 is
        // returned.
        if(idCliente == 0) {

            try {

                Integer idClienteServidor = Parametros.getInstace().getInstanceDispositivo().getServidor_Id_Cliente();

                if(idClienteServidor != null) {

                    idCliente = idClienteServidor;

                    DadosCliente.setIdCliente(idCliente);
                }

            } catch (Exception ex) {

                Log.e("FUTURA_FCM", "onGetClienteId: Erro ao obter ClienteID dos Parametros", ex);
            }
        }

        return idCliente;
    }
    //endregion

    //region IOnGetParametros
    @Override
    public Class<? extends ParametrosServidor> getParametrosServidor() {
        // Tells the shared code which ParametrosServidor subclass to use for this app's server
        // parameters.
        return ParametrosServidorFuturaMobile.class;
    }
    //endregion IOnGetParametros
}
