package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per tip position, the path of its downloaded tip image (in shared preferences).
 */
public final class TipImageStore {
    private static final String PREFS_NAME = "tip_images";

    private TipImageStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getTipPath(String position) {
        return prefs().getString(position, null);
    }

    /** A null path forgets the position's image. */
    public static void setTipPath(String position, String path) {
        if (path == null) {
            prefs().edit().remove(position).apply();
        } else {
            prefs().edit().putString(position, path).apply();
        }
    }
}
