package unnamed;

/**
 * The channel a card's source matched: a channel with its booked count, and whether it is already
 * in the user's local channel list.
 */
public class ChannelMatch extends Channel {
    public String bookedInfo;
    public boolean isInLocalList;
}
