package unnamed;

/**
 * Records ad problems (a third-party ad that failed to render, for example) in the log.
 */
public class AdReportUtils {
    private static final String TAG = "AdReport";

    /**
     * ad is the ad concerned, or null.
     */
    public static void report(Object ad, String message) {
        LogUtils.logWarn(TAG, message + (ad != null ? " ad=" + ad : ""));
    }
}
