package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Channel pages fade as they slide out and in.
 */
public class PagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance * 0.5f);
    }
}
