package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Runs the enter transition of a video detail page: the video image fades in over the page, and
 * while it runs the page waits with loading the video ({@link #transitioning}).
 */
public final class TransitionManager {
    private static final long DURATION = 300L;
    private static final TransitionManager INSTANCE = new TransitionManager();

    public boolean transitioning;
    private String currentTag;
    private int count;

    private TransitionManager() {
    }

    public static TransitionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the transition of {@code target} in {@code container}: onStart runs now, onEnd when
     * the animation ends (onEnd is expected to call {@link #endTransition}). Returns the tag of
     * this transition.
     */
    public String startTransition(View target, View container, Intent intent, Runnable onStart, final Runnable onEnd) {
        final String tag = "transition_" + (++count);
        currentTag = tag;
        transitioning = true;
        if (onStart != null) {
            onStart.run();
        }
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (onEnd != null) {
                    onEnd.run();
                }
                endTransition(tag);
            }
        };
        if (target == null) {
            end.run();
        } else {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(DURATION).withEndAction(end).start();
        }
        return tag;
    }

    /** Ends the transition with this tag; an older transition's tag changes nothing. */
    public void endTransition(String tag) {
        if (tag != null && tag.equals(currentTag)) {
            transitioning = false;
            currentTag = null;
        }
    }
}
