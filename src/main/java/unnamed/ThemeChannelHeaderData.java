package unnamed;

import com.wellatro.news.data.Channel;

/**
 * What the header of a theme channel shows: the channel, its summary and image, the background
 * image (none: plain header), how many apps and favourites it has, and an extra state (non-zero
 * shows the label row).
 */
public class ThemeChannelHeaderData {
    private final Channel channel;
    private final String summary;
    private final String imageUrl;
    private final String backgroundUrl;
    private final int appCount;
    private final int favCount;
    private final int extraState;

    public ThemeChannelHeaderData(Channel channel, String summary, String imageUrl, String backgroundUrl,
                                  int appCount, int favCount, int extraState) {
        this.channel = channel;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.backgroundUrl = backgroundUrl;
        this.appCount = appCount;
        this.favCount = favCount;
        this.extraState = extraState;
    }

    public Channel getChannel() { return channel; }
    public String getSummary() { return summary; }
    public String getImageUrl() { return imageUrl; }
    public String getBackgroundUrl() { return backgroundUrl; }
    public int getAppCount() { return appCount; }
    public int getFavCount() { return favCount; }
    public int getExtraState() { return extraState; }
}
