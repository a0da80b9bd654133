package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Something that can be shared: on top of its log data it may carry a second title used by
 * platforms that show two lines.
 */
public interface ShareSource extends ShareStatsAdapter {
    int getPage();

    String getChannelId();

    String getId();

    String getImpId();

    Channel getChannel();

    String getDoubleTitle();

    int getActionMethod();
}
