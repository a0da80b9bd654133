package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

/**
 * Opens a channel's page from a recommendation, after recording the clicked channel as the current
 * one.
 */
public final class ChannelNavigator {
    private ChannelNavigator() {
    }

    /** Makes the channel the current one of ChannelState; the source tells where it was clicked. */
    public static void recordClick(Channel channel, int source) {
        if (channel == null) {
            return;
        }
        ChannelState state = ChannelState.getInstance();
        state.channelId = channel.id;
        state.channelFromId = channel.fromId;
        state.channelName = channel.name;
        state.channelSource = String.valueOf(source);
    }

    public static void open(Channel channel, boolean fromRecommend, Activity activity, String srcAction, String extra) {
        ChannelRouter.launchNormalChannel(activity, channel, srcAction);
    }
}
