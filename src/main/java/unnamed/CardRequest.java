package unnamed;

/**
 * The next page of the immersive video list: the paging parameters and the channel and group the
 * list was opened in.
 */
public class CardRequest extends BaseRequest {
    public final ImmersiveRequest params;
    public final String channelId;
    public final String channelFromId;
    public final String groupId;

    public CardRequest(ImmersiveRequest params, String channelId, String channelFromId, String groupId) {
        this.params = params;
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.groupId = groupId;
    }
}
