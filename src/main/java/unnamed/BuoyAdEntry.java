package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The floating ("buoy") ad entry of a page. The page gives its context and the id of the view that
 * holds the buoy (or of the view it hangs on). No ad source is wired in, so a refresh finds no ad
 * and the buoy stays hidden until shown. The static flags tell other pages whether a buoy is up,
 * loading, or was closed by the user.
 */
public abstract class BuoyAdEntry {
    public static boolean buoyShowing;
    public static boolean buoyLoading;
    public static boolean buoyClosed;

    private boolean showing;

    public abstract Context getContext();

    /** Id of the view holding the buoy; -1 when the page has none. */
    public int getBuoyLayoutId() {
        return -1;
    }

    /** Id of the view the buoy hangs on; -1 when the page has none. */
    public int getAnchorViewId() {
        return -1;
    }

    /** Asks for a buoy ad; with no ad source the request ends at once with none. */
    public void refresh(boolean force) {
        buoyLoading = true;
        prepare(false);
    }

    /** Ends a load: shows the buoy when an ad is ready. */
    public void prepare(boolean adReady) {
        buoyLoading = false;
        if (adReady && !buoyClosed) {
            show(true);
        }
    }

    public void show(boolean animate) {
        setVisible(true);
    }

    /** Hides the buoy; a close by the user keeps it closed. */
    public void close(boolean byUser) {
        setVisible(false);
        if (byUser) {
            buoyClosed = true;
        }
    }

    public void setVisible(boolean visible) {
        View view = findBuoyView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        setShowing(visible);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        buoyShowing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    private View findBuoyView() {
        Context context = getContext();
        int id = getBuoyLayoutId() != -1 ? getBuoyLayoutId() : getAnchorViewId();
        if (!(context instanceof Activity) || id == -1) {
            return null;
        }
        return ((Activity) context).findViewById(id);
    }
}
