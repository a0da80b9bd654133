package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context for code that has none at hand, and checks whether a context can still
 * show UI.
 */
public class AppContext {
    private static Context appContext;

    /**
     * Keeps the application context of the given context.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * The context given to init (the application's, from HipuApplication.attach).
     */
    public static Context getContext() {
        return appContext;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Context getApplication() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(String name) {
        return getSharedPreferences(name);
    }

    /**
     * True for no context, or an activity that is finishing or destroyed.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static boolean isContextFinishing(Context context) {
        return isContextInvalid(context);
    }

    /**
     * A guide is not shown where the screen is already gone.
     */
    public static boolean shouldSkipGuide(Context context) {
        return isContextInvalid(context);
    }
}
