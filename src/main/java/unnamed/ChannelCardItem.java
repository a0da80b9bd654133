package unnamed;

/**
 * One tab of a channel card's pager: a web page (value is its url), a channel, or a vertical
 * (value is its id).
 */
public class ChannelCardItem {
    public enum Type {
        URL, CHANNEL, VERTICAL
    }

    public Type type;
    public String name;
    public String title;
    public String value;
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }
}
