/*
 * Stores the application context in a static field when the app starts, so code that has no
 * Context of its own can reach it.
 */
package solrinia.boro.bodo.metai;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for SharedPrefManager.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }
}
