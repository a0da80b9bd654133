package unnamed;

/**
 * Whether the current page was opened from an outside browser link, and whether a browser-opened
 * flow is still active.
 */
public final class BrowserState {
    private static final BrowserState INSTANCE = new BrowserState();
    private static boolean active;
    private boolean fromBrowser;

    private BrowserState() {
    }

    public static BrowserState getInstance() {
        return INSTANCE;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public void setFromBrowser(boolean fromBrowser) {
        this.fromBrowser = fromBrowser;
    }

}
