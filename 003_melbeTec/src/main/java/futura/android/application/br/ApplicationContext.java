/*
 * Tracks, through lifecycle callbacks registered by init, the Activity most recently created or
 * resumed and the Activity classes currently open. get() returns that Activity while it is alive
 * and not finishing, and otherwise the application context saved by init, which is null before
 * init runs. The open list holds classes rather than instances and is guarded by synchronizing on
 * the list itself.
 */
package futura.android.application.br;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Dá acesso ao contexto corrente (a tela em primeiro plano, ou a aplicação quando não há tela) e às telas abertas
public class ApplicationContext {

    private static Context mAppContext;
    private static WeakReference<Activity> mActivityAtual = new WeakReference<Activity>(null);
    private static final ArrayList<Class<?>> mActivitiesAbertas = new ArrayList<Class<?>>();

    static void init(Application application) {
        mAppContext = application.getApplicationContext();
        // a aplicação começa sem telas
        mActivityAtual = new WeakReference<Activity>(null);
        synchronized (mActivitiesAbertas) {
            mActivitiesAbertas.clear();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityAtual = new WeakReference<Activity>(activity);
                synchronized (mActivitiesAbertas) {
                    // A class is added on every creation, so two open instances of the same
                    // Activity add it twice, and destroying one still leaves it reported as open.
                    mActivitiesAbertas.add(activity.getClass());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivityAtual = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (mActivitiesAbertas) {
                    mActivitiesAbertas.remove(activity.getClass());
                }
                // The current reference is cleared only if it still points at the destroyed
                // Activity, since another screen may already have been resumed.
                if (mActivityAtual.get() == activity) {
                    mActivityAtual = new WeakReference<Activity>(null);
                }
            }
        });
    }

    public static Context get() {
        Activity activity = mActivityAtual.get();
        // A finishing Activity is skipped so callers get the application context instead of a
        // closing screen. A collected reference falls back the same way.
        if ((activity != null) && !activity.isFinishing()) {
            return activity;
        }
        return mAppContext;
    }

    public static boolean isActivityAberta(Class<?> activityClass) {
        synchronized (mActivitiesAbertas) {
            return mActivitiesAbertas.contains(activityClass);
        }
    }
}
