package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Gallery look of a pager showing its neighbours: side pages are smaller and fainter. attach sets
 * it on the pager and keeps the neighbours laid out.
 */
public class GalleryPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    public GalleryPageTransformer(Context context) {
    }

    public void attach(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(Math.max(2, viewPager.getOffscreenPageLimit()));
        viewPager.setPageTransformer(false, this);
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
