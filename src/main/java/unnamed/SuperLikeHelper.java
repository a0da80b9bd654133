package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;

/**
 * Super likes on an article: taps that follow each other within half a second on an already liked
 * doc are counted as a super like (and logged) instead of taking the like back.
 */
public class SuperLikeHelper {
    private static final long BURST_MS = 500;
    private final ThumbsUpWithScaleAnimationView button;
    private final Activity activity;
    private long lastTap;
    private int count;

    public SuperLikeHelper(ThumbsUpWithScaleAnimationView button, Activity activity) {
        this.button = button;
        this.activity = activity;
    }

    /** True when the tap was taken as part of a super like. */
    public boolean handleLike(ThumbsUpWithScaleAnimationView view, boolean liked) {
        long now = System.currentTimeMillis();
        boolean burst = liked && now - lastTap < BURST_MS;
        lastTap = now;
        if (!burst) {
            count = 0;
            return false;
        }
        count++;
        new ReportEvent.Builder(3080).put("super_like", count).send();
        return true;
    }
}
