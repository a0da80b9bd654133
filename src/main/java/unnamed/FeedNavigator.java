package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

/**
 * Moves the home feed to a channel of a group, in place, and keeps which channel is current.
 */
public class FeedNavigator {
    private static final FeedNavigator instance = new FeedNavigator();

    public static FeedNavigator getInstance() {
        return instance;
    }

    public void openGroup(String groupFromId, String channelFromId) {
        ChannelRouter.gotoHomeChannel(groupFromId, channelFromId);
    }

    public void setCurrentChannel(String channelId) {
        ChannelState.getInstance().currentChannelId = channelId;
    }
}
