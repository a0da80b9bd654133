package unnamed;

/**
 * Whether the splash screen may show on this start (an entry screen turns it on or off).
 */
public class SplashController {
    private static final SplashController INSTANCE = new SplashController();
    private volatile boolean enabled;

    public static SplashController getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
