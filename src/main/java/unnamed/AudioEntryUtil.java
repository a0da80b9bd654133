package unnamed;

import android.os.Bundle;

import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio-play entries (PlayTrendsView) on screen: they are shown and animate while audio plays.
 * Names differ by caller (attach, register, addEntry ...) but all use one list.
 */
public class AudioEntryUtil {
    private static final List<PlayTrendsView> sViews = new ArrayList<PlayTrendsView>();
    private static boolean sPlaying;

    public static void attach(PlayTrendsView view) {
        if (view != null && !sViews.contains(view)) {
            sViews.add(view);
            apply(view);
        }
    }

    public static void detach(PlayTrendsView view) {
        sViews.remove(view);
    }

    public static void addEntry(PlayTrendsView view) {
        attach(view);
    }

    public static void addView(PlayTrendsView view) {
        attach(view);
    }

    public static void bindPlayTrendsView(PlayTrendsView view) {
        attach(view);
    }

    public static void register(PlayTrendsView view) {
        attach(view);
    }

    public static void removeEntry(PlayTrendsView view) {
        detach(view);
    }

    public static void removeView(PlayTrendsView view) {
        detach(view);
    }

    public static void unregister(PlayTrendsView view) {
        detach(view);
    }

    public static void unregisterTrendsView(PlayTrendsView view) {
        detach(view);
    }

    private static void apply(PlayTrendsView view) {
        view.setVisible();
        if (sPlaying) {
            view.startAnim();
        } else {
            view.endAnim();
        }
    }

    /** Starts or stops the animation of every entry. */
    public static void setAnimating(boolean animating) {
        sPlaying = animating;
        update();
    }

    /** Brings every entry to the current play state. */
    public static void update() {
        for (PlayTrendsView view : new ArrayList<PlayTrendsView>(sViews)) {
            apply(view);
        }
    }

    /** Audio started (isNeedPlay) or stopped; task describes what plays. */
    public static void update(boolean isNeedPlay, Bundle task) {
        sPlaying = isNeedPlay;
        update();
    }

    /** Audio of the book's chapter plays now. */
    public static void update(int bookId, int chapterId) {
        sPlaying = true;
        update();
    }
}
