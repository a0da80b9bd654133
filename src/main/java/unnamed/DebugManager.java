package unnamed;

import android.content.Context;

/**
 * The developer options set on the debug page; reset drops them all when debug mode is closed.
 */
public final class DebugManager {

    private DebugManager() {
    }

    public static void reset() {
        AppContext.getContext().getSharedPreferences("debug_settings", Context.MODE_PRIVATE)
                .edit().clear().apply();
    }
}
