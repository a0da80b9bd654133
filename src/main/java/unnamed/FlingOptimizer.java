package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Lets a fling of a news list run smoothly: picture loads pause while the list flies and go on
 * when it settles.
 */
public final class FlingOptimizer {
    private static final long RESUME_DELAY_MS = 300;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable RESUME = new Runnable() {
        @Override
        public void run() {
            if (AppContext.getContext() != null) {
                Glide.with(AppContext.getContext()).resumeRequests();
            }
        }
    };

    private FlingOptimizer() {
    }

    public static void onFling() {
        if (AppContext.getContext() == null) {
            return;
        }
        Glide.with(AppContext.getContext()).pauseRequests();
        HANDLER.removeCallbacks(RESUME);
        HANDLER.postDelayed(RESUME, RESUME_DELAY_MS);
    }
}
