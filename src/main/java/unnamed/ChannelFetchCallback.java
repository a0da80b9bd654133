package unnamed;

/**
 * Told when the edited channels are saved and the channel to open is known.
 */
public interface ChannelFetchCallback {
    void onChannelFetched(int errorCode, String channelId);
}
