package unnamed;

/**
 * When the floating ad of a channel (in a group) was last shown; a row of the channel floating ad
 * expose table.
 */
public class ChannelFloatingAdExposeRecord {
    private Long id;
    private String channelId;
    private String groupId;
    private long exposeTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getExposeTime() {
        return exposeTime;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }
}
