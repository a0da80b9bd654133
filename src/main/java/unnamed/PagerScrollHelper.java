/*
 * Slows ViewPager page changes by putting this scroller into the pager's private mScroller field
 * through reflection. Both startScroll overloads then ignore any asked duration and scroll for 600
 * ms with a decelerating curve.
 */
package unnamed;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Gives a ViewPager a slower page change: its scroller is replaced by one that always takes
 * SCROLL_DURATION ms.
 */
public class PagerScrollHelper extends Scroller {
    private static final int SCROLL_DURATION = 600;

    public PagerScrollHelper(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void attach(ViewPager viewPager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // Must be called before paging starts. If the field is missing or can't be set, the
            // pager keeps its own scroller and only a debug log line is written.
            scroller.set(viewPager, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger2.d("PagerScrollHelper", "scroller not replaced: " + e);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager computed, for example for a fling, is replaced.
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
