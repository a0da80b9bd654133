package unnamed;

/**
 * A list entry that carries a subscribed media channel, kept among the sub items of the default
 * channel.
 */
public class SubItemEntry extends NewsItem {
    public Channel channel;
}
