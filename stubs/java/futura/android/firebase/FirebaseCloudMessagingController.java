// Stand-in for Firebase Cloud Messaging: records the topics the app subscribes to; sends and receives nothing.
package futura.android.firebase;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseCloudMessagingController {

    private static final String TOPICO_GLOBAL = "global";

    public interface FirebaseCloudMessagingApp {
        String onGetAppTopic();

        boolean shouldSubscribeToGlobalTopic();

        String onGetToken();

        int onGetClienteId();
    }

    private static FirebaseCloudMessagingApp mApp;
    private static final Set<String> mTopicos = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseCloudMessagingController() {}

    // Inscreve nos tópicos do aplicativo, do token e do cliente já conhecidos
    public static void init(FirebaseCloudMessagingApp pApp) {
        mApp = pApp;
        mTopicos.add(pApp.onGetAppTopic());
        if (pApp.shouldSubscribeToGlobalTopic())
            mTopicos.add(TOPICO_GLOBAL);
        subscribeToTopicToken(pApp.onGetToken());
        subscribeToTopicCliente(pApp.onGetClienteId());
    }

    public static void subscribeToTopicToken(String pToken) {
        if (pToken != null && !pToken.trim().isEmpty())
            mTopicos.add(getTopicoToken(pToken));
    }

    public static void unsubscribeFromTopicToken(String pToken) {
        if (pToken != null && !pToken.trim().isEmpty())
            mTopicos.remove(getTopicoToken(pToken));
    }

    public static void subscribeToTopicCliente(int pClienteId) {
        if (pClienteId != 0)
            mTopicos.add(getPrefixo() + "cliente-" + pClienteId);
    }

    // Tópicos inscritos até agora (registro do substituto)
    public static Set<String> getTopicosInscritos() {
        synchronized (mTopicos) {
            return new LinkedHashSet<String>(mTopicos);
        }
    }

    private static String getTopicoToken(String pToken) {
        return getPrefixo() + "token-" + pToken.trim();
    }

    private static String getPrefixo() {
        return mApp != null && mApp.onGetAppTopic() != null ? mApp.onGetAppTopic() + "-" : "";
    }
}
