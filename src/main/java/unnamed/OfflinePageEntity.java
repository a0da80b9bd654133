package unnamed;

import com.wellatro.news.data.Channel;

/**
 * The page a card was shown on (page id, group and channel), kept so that reports sent later for
 * the card can name that page.
 */
public class OfflinePageEntity {
    private int pageId;
    private String groupId;
    private String groupFromId;
    private Channel channel;

    public void setPageInfo(int pageId, String groupId, String groupFromId, Channel channel) {
        this.pageId = pageId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channel = channel;
    }

    public int getPageId() {
        return pageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupFromId() {
        return groupFromId;
    }

    public Channel getChannel() {
        return channel;
    }
}
