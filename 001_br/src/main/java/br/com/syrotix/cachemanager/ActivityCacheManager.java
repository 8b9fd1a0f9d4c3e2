package br.com.syrotix.cachemanager;

import android.app.Activity;

import java.util.ArrayList;

// Telas abertas que fecham juntas no logout (MainView): a tela entra ao abrir e sai ao fechar
public class ActivityCacheManager
{
    private static final ArrayList<Activity> ACTIVITIES = new ArrayList<>( );

    public static void addActivity( Activity pActivity )
    {
        // No duplicate check: a screen added twice needs two removes.
        ACTIVITIES.add( pActivity );
    }

    public static void removeActivity( Activity pActivity )
    {
        ACTIVITIES.remove( pActivity );
    }

    public static void finishAllActivities( )
    {
        // Loops over a copy so a removeActivity during the loop cannot break the iteration.
        for( Activity activity : new ArrayList<>( ACTIVITIES ) )
            activity.finish( );

        ACTIVITIES.clear( );
    }
}
