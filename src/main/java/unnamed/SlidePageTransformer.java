package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one of a gallery pager are drawn a little smaller, growing to full
 * size as they slide into place.
 */
public class SlidePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private final ViewPager viewPager;

    public SlidePageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // With page padding the current page sits at an offset; measure from there.
        float offset = viewPager.getMeasuredWidth() <= 0 ? 0
                : (float) viewPager.getPaddingLeft() / (viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight());
        float distance = Math.min(1f, Math.abs(position - offset));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
