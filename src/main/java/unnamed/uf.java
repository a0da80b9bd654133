package unnamed;

import android.util.Log;

/** Debug log. */
public class uf {
    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
