package unnamed;

import com.wellatro.news.data.Channel;

/**
 * What a share's log record needs from the thing shared: the action code, the page it was shared
 * from, and its doc, impression and channel.
 */
public interface ShareStatsAdapter {
    int getActionMethod();

    int getPage();

    String getId();

    String getImpId();

    String getChannelId();

    Channel getChannel();
}
