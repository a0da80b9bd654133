/*
 * Slides a view in or out by animating its bottom margin. The margin moves from its current value
 * to zero when showing, or to minus the view's height when hiding. Each frame requests layout, and
 * a hidden view is set to GONE once the slide ends.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class BottomSlideAnimation extends Animation {

    public static final String TAG = BottomSlideAnimation.class.getSimpleName();
    private View view;
    private int originalBottomMargin;
    private int targetBottomMargin;
    private LinearLayout.LayoutParams layoutParams;
    private boolean shown;
    private boolean animating;
    private boolean endApplied = false;

    public BottomSlideAnimation(View v, int millis, boolean shown) {
        super();
        setDuration(millis);
        this.view = v;
        // The view must sit in a LinearLayout so that its params cast to
        // LinearLayout.LayoutParams.
        layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        this.shown = shown;

        originalBottomMargin = layoutParams.bottomMargin;
        if (this.shown) {
            targetBottomMargin = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            // A fixed declared height is used as is. MATCH_PARENT and WRAP_CONTENT are negative,
            // so those fall back to the measured getHeight().
            targetBottomMargin = layoutParams.height >= 0 ? -layoutParams.height : -view.getHeight();

        }
        // When the margin already equals the target, applyTransformation changes nothing, and a
        // hiding view is not set to GONE.
        if (targetBottomMargin == originalBottomMargin) {
            animating = false;
        } else {
            animating = true;
        }

    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (animating) {
            if (interpolatedTime < 1f) {
                // Linear and truncated toward zero: from 0 to -120 at time 0.25 gives 0 +
                // (int)(-30.0) = -30.
                layoutParams.bottomMargin = originalBottomMargin + (int) ((targetBottomMargin - originalBottomMargin) * interpolatedTime);
                logDebug("applyTransformation: bottomMargin" + layoutParams.bottomMargin);
                view.requestLayout();
            } else if (!endApplied) {
                logDebug("applyTransformation: marginend" + targetBottomMargin);
                layoutParams.bottomMargin = targetBottomMargin;

                view.requestLayout();
                if (!shown) {
                    view.setVisibility(View.GONE);
                }
                endApplied = true;
            }
        }
    }

    private void logDebug(String msg) {
        if (LogUtils.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }
}
