package unnamed;

import android.content.Context;

/**
 * The application context (see AppContext).
 */
public class AppContextHolder {
    public static Context getContext() {
        return AppContext.getContext();
    }
}
