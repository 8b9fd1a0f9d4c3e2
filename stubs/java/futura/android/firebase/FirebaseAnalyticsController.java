// Stand-in for Firebase Analytics: records whether collection is enabled; logs and sends nothing.
package futura.android.firebase;

public class FirebaseAnalyticsController {

    private static FirebaseAnalyticsController mInstance;

    private boolean mAnalyticsCollectionEnabled = true;

    private FirebaseAnalyticsController() {}

    public static synchronized FirebaseAnalyticsController getInstance() {
        if (mInstance == null)
            mInstance = new FirebaseAnalyticsController();
        return mInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean pEnabled) {
        mAnalyticsCollectionEnabled = pEnabled;
    }

    public boolean isAnalyticsCollectionEnabled() {
        return mAnalyticsCollectionEnabled;
    }
}
