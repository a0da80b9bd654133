/*
 * Opens a channel's page by handing the activity, channel and action source on to
 * ChannelRouter.launchNormalChannel.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

/**
 * Opens a channel's page (see ChannelRouter.launchNormalChannel).
 */
public class ChannelLauncher {
    public static void launch(Activity activity, Channel channel, String actionSrc) {
        ChannelRouter.launchNormalChannel(activity, channel, actionSrc);
    }
}
