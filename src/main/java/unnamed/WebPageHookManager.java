package unnamed;

/**
 * What a web fragment does once its page finished loading, and the page it opens when it was
 * given none: the red-packet package's start page.
 */
public class WebPageHookManager {
    private static final WebPageHookManager INSTANCE = new WebPageHookManager();

    /** Takes over a loaded page; the default hook takes nothing. */
    public static class PageHook {
        /** True when the hook handled the page, so the default page is not loaded. */
        public boolean handle(JsBridgeHost bridge) {
            return false;
        }

        public String getDefaultUrl() {
            return RedPacketManager.getInstance().getConfig().getUrl();
        }
    }

    private final PageHook pageHook = new PageHook();

    public static WebPageHookManager getInstance() {
        return INSTANCE;
    }

    public PageHook getPageHook() {
        return pageHook;
    }
}
