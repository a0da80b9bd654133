package unnamed;

import android.content.Context;

/**
 * Counts events: named app events (through EventTracker) and the exposure of a channel's
 * experiment, logged as an action record.
 */
public class StatsTracker {
    public static final String EVENT_PUSH_LAUNCH = "pushLaunch";
    private static final StatsTracker instance = new StatsTracker();

    public static StatsTracker getInstance() {
        return instance;
    }

    /** A null context means the application's. */
    public void track(Context context, String event) {
        EventTracker.trackEvent(context == null ? AppContext.getAppContext() : context, event);
    }

    public void reportEvent(String groupFromId, String channelFromId) {
        new ReportEvent.Builder(801).groupFromId(groupFromId).channelFromId(channelFromId).send();
    }
}
