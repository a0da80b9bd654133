package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * The discovery picture cards slide like the gallery pages (see SlidePageTransformer).
 */
public class CardPageTransformer extends SlidePageTransformer {
    public CardPageTransformer(ViewPager viewPager) {
        super(viewPager);
    }
}
