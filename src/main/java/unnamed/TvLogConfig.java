package unnamed;

import android.util.Log;

/**
 * The lowest level the live TV screens log at.
 */
public class TvLogConfig {
    private static int logLevel = Log.INFO;

    public static int getLogLevel() {
        return logLevel;
    }
}
