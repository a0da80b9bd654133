package unnamed;

/**
 * Where the share adapters get the sharing configuration from.
 */
public class ShareEnvironment {
    private static final ShareEnvironment instance = new ShareEnvironment();

    public static ShareEnvironment getInstance() {
        return instance;
    }

    public ShareConfig getShareConfig() {
        return ShareConfig.getInstance();
    }
}
