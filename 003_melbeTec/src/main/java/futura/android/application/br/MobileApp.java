/*
 * Static holder for the running BaseApplication. getInstance returns null until setInstance, which
 * only this package can call, has stored it.
 */
package futura.android.application.br;

// Acesso estático à aplicação em execução
public class MobileApp {

    public static final int FUTURA_VENDAS_EXTERNAS_ID = 6501;

    private static BaseApplication mInstance;

    static void setInstance(BaseApplication application) {
        mInstance = application;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }
}
