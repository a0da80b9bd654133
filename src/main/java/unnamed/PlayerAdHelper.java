package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The ads of the live TV player (0: portrait, 1: landscape screen). The live player's ad source is
 * not in the tree: no ad loads, and the container stays empty and hidden.
 */
public class PlayerAdHelper {
    private ViewGroup container;

    public PlayerAdHelper(Activity activity) {
    }

    public void setScreenMode(int screenMode) {
    }

    public void load(ViewGroup container, String channelId) {
        this.container = container;
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
