package unnamed;

/**
 * Whether a shelf guide (first-run hint) is on screen.
 */
public class GuideManager {
    private static final GuideManager sInstance = new GuideManager();
    private boolean mShowing;

    public static GuideManager getInstance() {
        return sInstance;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setShowing(boolean showing) {
        mShowing = showing;
    }
}
