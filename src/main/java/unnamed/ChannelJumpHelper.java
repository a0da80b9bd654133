/*
 * Opens channel pages through ChannelRouter, and keeps an in-memory map of the last follow state
 * reported per channel. The map lives only as long as the class and is touched only inside
 * synchronized static methods.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a channel's page, and remembers the follow state last reported for a channel so cards can
 * show it.
 */
public final class ChannelJumpHelper {
    /**
     * Keyed by the channel's fromId, or its id when fromId is empty.
     */
    private static final Map<String, Boolean> followed = new HashMap<>();

    private ChannelJumpHelper() {
    }

    public static void jumpToChannel(Activity activity, Channel channel, String srcAction) {
        ChannelRouter.launchNormalChannel(activity, channel, srcAction);
    }

    /**
     * jump, openChannel, launchChannel and handleChannelJump all just call jumpToChannel.
     */
    public static void jump(Activity activity, Channel channel, String srcAction) {
        jumpToChannel(activity, channel, srcAction);
    }

    public static void openChannel(Activity activity, Channel channel, String srcAction) {
        jumpToChannel(activity, channel, srcAction);
    }

    public static void launchChannel(Activity activity, Channel channel, String srcAction) {
        jumpToChannel(activity, channel, srcAction);
    }

    public static void handleChannelJump(Activity activity, Channel channel, String srcAction) {
        jumpToChannel(activity, channel, srcAction);
    }

    /** A channel was just booked: remember it and open it. */
    public static void handleBooked(Activity activity, Channel channel, String srcAction) {
        // The booked state is stored before the page opens, so cards that read isSubscribed
        // already see it.
        notifyChannelUpdated(channel, true);
        jumpToChannel(activity, channel, srcAction);
    }

    public static synchronized void notifyChannelUpdated(Channel channel, boolean subscribed) {
        String key = key(channel);
        if (key != null) {
            followed.put(key, subscribed);
        }
    }

    /** The state last reported for the channel; the default when none was. */
    public static synchronized boolean isSubscribed(Channel channel, boolean defaultValue) {
        String key = key(channel);
        Boolean state = key == null ? null : followed.get(key);
        return state == null ? defaultValue : state;
    }

    /**
     * For example, fromId "" and id "c1" give "c1". A null channel gives null, which
     * notifyChannelUpdated ignores and isSubscribed answers with its default.
     */
    private static String key(Channel channel) {
        if (channel == null) {
            return null;
        }
        return TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId;
    }
}
