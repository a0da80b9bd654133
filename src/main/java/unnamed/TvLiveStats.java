package unnamed;

import android.content.Context;

/**
 * The analytics of live TV sessions; the analytics SDK is not in the tree, so a session's start
 * and end are logged.
 */
public class TvLiveStats {
    private static final String TAG = "TvLiveStats";

    public static void onSessionStart(Context context, PlayInfo info) {
        Logger2.d(TAG, "session start " + (info == null ? "" : info.channelName));
    }

    public static void onSessionEnd(Context context, PlayInfo info) {
        Logger2.d(TAG, "session end " + (info == null ? "" : info.channelName + " " + info.playDuration + "ms"));
    }
}
