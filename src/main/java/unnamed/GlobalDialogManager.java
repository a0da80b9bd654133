package unnamed;

/**
 * Which global (server-pushed) dialog or shelf window is up, and whether a shelf window has been
 * shown in this run.
 */
public class GlobalDialogManager {
    private static final GlobalDialogManager sInstance = new GlobalDialogManager();
    private boolean mDialogShowing;
    private boolean mWindowShowing;
    private boolean mWindowShown;

    public static GlobalDialogManager getInstance() {
        return sInstance;
    }

    public boolean isShowing() {
        return mDialogShowing;
    }

    public void setShowing(boolean showing) {
        mDialogShowing = showing;
    }

    public boolean isShowingWindow() {
        return mWindowShowing;
    }

    public void setShowingWindow(boolean showing) {
        mWindowShowing = showing;
        mWindowShown |= showing;
    }

    public boolean hasWindowShown() {
        return mWindowShown;
    }
}
