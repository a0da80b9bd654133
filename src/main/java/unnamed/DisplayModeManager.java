package unnamed;

import android.content.res.Configuration;

import com.wellatro.news.HipuApplication;

/**
 * Tells whether the app runs in a special display mode (split screen, or a window of its own), in
 * which the content width is known only after layout.
 */
public class DisplayModeManager {
    private static final DisplayModeManager instance = new DisplayModeManager();

    public static DisplayModeManager getInstance() {
        return instance;
    }

    public boolean isSpecialDisplayMode() {
        Configuration config = HipuApplication.getInstance().getResources().getConfiguration();
        int screenLayout = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || config.smallestScreenWidthDp >= 600 && config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
