package unnamed;

/**
 * Told when a channel leaves the subscribed grid, so it shows among the other channels again.
 */
public interface ChannelAddListener {
    void onChannelAdded(ChannelItem channel, int position);
}
