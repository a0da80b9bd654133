package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * The experiment bucket of the hot-channel guide, kept in SharedPreferences. Buckets: 0 a resident
 * button, 1 a guide bubble in the feed, 2 a flashing red dot, 3 a news bubble in the feed, 4 a bubble
 * on the article page, 5 a pull-down signpost to the recommendations, 6 nothing.
 */
public class ChannelSpec {
    private static final String PREFS = "channel_spec";
    private static final String KEY_BUCKET = "bucket";
    private static final int NOTHING = 6;

    public ChannelSpec() {
    }

    public int getBucket() {
        int bucket = HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_BUCKET, 0);
        return bucket < 0 || bucket > NOTHING ? 0 : bucket;
    }

    public void setBucket(int bucket) {
        HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_BUCKET, bucket).apply();
    }

    /** The guide (button and bubbles) is shown at all. */
    public boolean isEnabled() {
        return getBucket() != NOTHING;
    }

    public boolean isAnimatedBubbleEnabled() {
        return getBucket() == 1;
    }

    public boolean isAutoHiddenBubbleEnabled() {
        return getBucket() == 3;
    }

    /** Only the resident-button bucket keeps the still bubble. */
    public boolean isUnanimatedBubbleHidden() {
        return getBucket() != 0;
    }

    public boolean isSignpostVisible() {
        return getBucket() == 5;
    }

    /** The signpost leads to the interest channel instead of the recommendations. */
    public boolean isInterestChannelEnabled() {
        return !isSignpostVisible();
    }
}
