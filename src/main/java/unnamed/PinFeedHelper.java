package unnamed;

import android.text.TextUtils;

import java.util.Iterator;

/**
 * A post changed on its own page (hidden or deleted) changes in the list it was opened from: the
 * list drops it and is told to redraw (FeedChangedEvent).
 */
public class PinFeedHelper {
    public static void updatePinStatus(String listId, boolean isUser, Feed feed, int pinStatus) {
        if (listId != null) {
            for (Iterator<Feed> it = FeedHeader.getFeeds(listId, isUser).iterator(); it.hasNext(); ) {
                Feed f = it.next();
                if (TextUtils.equals(f.id, feed.id)) {
                    f.pinStatus = pinStatus;
                    if (pinStatus != Feed.PIN_NORMAL) {
                        it.remove();
                    }
                }
            }
        }
        EventBusManager.getInstance().post(new FeedChangedEvent());
    }
}
