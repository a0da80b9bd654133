package unnamed;

/**
 * The source channel an article page shows: name, image, booked count, ids and whether the user
 * has subscribed to it.
 */
public class ChannelInfoData {
    public String channelId;
    public String fromId;
    public String channelName;
    public String image;
    public String bookedInfo;
    public boolean subscribed;
}
