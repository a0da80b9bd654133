package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Preview paging: the page leaving to the left slides away, the page coming from the right stays
 * in place under it, fading in and growing from 85% to full size.
 */
public class PagePreviewTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f || position >= 1f) {
            page.setAlpha(position < -1f || position > 1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            return;
        }
        page.setAlpha(1f - position);
        page.setTranslationX(page.getWidth() * -position);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
