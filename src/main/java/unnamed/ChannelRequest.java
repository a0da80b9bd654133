package unnamed;

/**
 * A page of a channel's video list, by the channel and the group it is in.
 */
public class ChannelRequest extends BaseRequest {
    public final String channelId;
    public final String channelFromId;
    public final String groupId;
    public final String groupFromId;

    public ChannelRequest(String channelId, String channelFromId, String groupId, String groupFromId) {
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }
}
