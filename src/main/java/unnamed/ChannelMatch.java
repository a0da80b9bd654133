package unnamed;

/**
 * The channel a card's source matched: its ids, name, image and booked count, and whether it is
 * already in the user's local channel list.
 */
public class ChannelMatch {
    public String id;
    public String fromId;
    public String name;
    public String image;
    public String bookedInfo;
    public boolean isInLocalList;
}
