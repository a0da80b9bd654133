package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row that can flash its background to point the user at it (a comment opened from a
 * link), fading from yellow to clear.
 */
public class HighlightableViewHolder extends CardViewHolder<Object, Object> {
    private static final int HIGHLIGHT_COLOR = 0x66FFD54F;
    private static final long DURATION_MS = 2000;
    private ValueAnimator animator;

    public HighlightableViewHolder(View itemView) {
        super(itemView);
    }

    public HighlightableViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public void animateBackground() {
        cancelAnimation();
        animator = ValueAnimator.ofInt(Color.alpha(HIGHLIGHT_COLOR), 0);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (Integer) animation.getAnimatedValue();
                itemView.setBackgroundColor((HIGHLIGHT_COLOR & 0x00FFFFFF) | (alpha << 24));
            }
        });
        animator.start();
    }

    /** Stops a running highlight and clears the background. */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
