package unnamed;

import android.content.Context;

/** Counts the openings of theme channels, by the place they were opened from. */
public class ChannelTracker {
    public static final String DEFAULT_SOURCE = "openThemeChannel";
    private static final ChannelTracker instance = new ChannelTracker();

    public static ChannelTracker getInstance() {
        return instance;
    }

    public void track(Context context, String event) {
        EventTracker.trackEvent(context == null ? AppContext.getAppContext() : context, event);
    }
}
