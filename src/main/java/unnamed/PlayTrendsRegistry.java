/*
 * Forwards a PlayTrendsView to AudioEntryUtil's register or unregister, adding nothing of its own.
 */
package unnamed;

import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

/**
 * Registers the shelf's audio-play entry with AudioEntryUtil.
 */
public class PlayTrendsRegistry {

    public static void register(PlayTrendsView view) {
        AudioEntryUtil.register(view);
    }

    public static void unregister(PlayTrendsView view) {
        AudioEntryUtil.unregister(view);
    }
}
