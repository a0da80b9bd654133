package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the push settings follow the signed-in account; turning it on binds the push token
 * again so the server links it to the account.
 */
public class PushSyncManager {

    private static PushSyncManager instance;

    private final SharedPreferences prefs;

    private PushSyncManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_sync", Context.MODE_PRIVATE);
    }

    public static synchronized PushSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushSyncManager(context);
        }
        return instance;
    }

    public boolean isSyncEnabled() {
        return prefs.getBoolean("sync_enabled", false);
    }

    public void setSyncEnabled(boolean enabled) {
        prefs.edit().putBoolean("sync_enabled", enabled).apply();
        if (enabled && PushConfig.isGeneralPushEnabled) {
            new GeneralPushDispatcher(null).dispatch();
        }
    }
}
