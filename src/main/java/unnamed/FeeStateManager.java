/*
 * Holds a single process-wide flag telling whether the fee page is open; it reads false until
 * setActive is called.
 */
package unnamed;

/**
 * Whether the fee (re-order) page is open.
 */
public class FeeStateManager {
    private static final FeeStateManager sInstance = new FeeStateManager();
    private boolean mActive;

    public static FeeStateManager getInstance() {
        return sInstance;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }
}
