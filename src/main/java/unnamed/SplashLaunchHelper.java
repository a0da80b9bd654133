package unnamed;

/**
 * The running splash session as the splash ad fragments see it: the session type, whether a push
 * opened the app, and how the splash ends (closeSplash tells the splash handler that the ad has
 * been shown, which lets the next screen come up).
 */
public class SplashLaunchHelper {
    private final SplashHandler handler;
    private final int session;
    private final boolean pushSplash;

    public SplashLaunchHelper(SplashHandler handler, int session, boolean pushSplash) {
        this.handler = handler;
        this.session = session;
        this.pushSplash = pushSplash;
    }

    public int getSession() {
        return session;
    }

    public boolean isPushSplash() {
        return pushSplash;
    }

    public void closeSplash() {
        handler.notifyShownComplete();
    }
}
