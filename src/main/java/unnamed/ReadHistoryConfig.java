package unnamed;

/**
 * Whether a channel shows the read-history tip: unless the user closed it there.
 */
public class ReadHistoryConfig {
    private static final ReadHistoryConfig INSTANCE = new ReadHistoryConfig();

    public static ReadHistoryConfig getInstance() {
        return INSTANCE;
    }

    public boolean isReadHistoryEnabled(String channelFromId) {
        return channelFromId != null && !ReadHistoryTipManager.getInstance().isClosed(channelFromId);
    }
}
